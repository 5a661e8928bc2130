package com.by.yuquan.base;

import android.os.SystemClock;

public class ClickUtils {
    private static final int MIN_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * True when the last accepted click is at least a second ago; only then is this click
     * accepted and its time kept.
     */
    public static boolean isFastClick() {
        long currentClickTime = SystemClock.elapsedRealtime();
        boolean flag = lastClickTime == 0 || currentClickTime - lastClickTime >= MIN_DELAY_TIME;
        if (flag) {
            lastClickTime = currentClickTime;
        }
        return flag;
    }
}
