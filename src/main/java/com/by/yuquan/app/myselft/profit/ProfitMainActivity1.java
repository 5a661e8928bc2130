package com.by.yuquan.app.myselft.profit;

/**
 * The earnings screen under its other name.
 */
public class ProfitMainActivity1 extends ProfitMainActivity {
}
