/*
 * Fills the earnings views first from the map passed as the "data" extra, then from
 * MySelfService.getMyShouyiInfo, posting each reply to the main thread through a Handler. Type 1
 * is requested on start, and tapping one of the three shop rows marks that row and requests type
 * 2, 3 or 4. showData writes each key it finds to its view and leaves missing keys untouched, so a
 * partial reply keeps earlier values. The remind rows open a dialog with the matching explanation,
 * and the withdraw and details buttons open the cash-out fragment and a web page.
 */
package com.by.yuquan.app.myselft.profit;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.FragmentHostActivity;
import com.by.yuquan.app.base.dialog.CommomDialog;
import com.by.yuquan.app.myselft.AboutAgreementActivity;
import com.by.yuquan.app.myselft.extract.jifenbao.ExtractCashFragment;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

/**
 * My earnings: balances over all shops, and the day and month figures of all shops or of the
 * chosen one.
 */
public class ProfitMainActivity extends BaseActivity {
    /**
     * Indexed in the same order as the remind ids in onRemindClick, so remind1 shows the first
     * text; both lists must stay aligned and of equal length.
     */
    private static final String[] REMINDS = {
            "可提现：已结算的收益减去已提现和提现中的金额。",
            "累计收益：全部订单的预估收益之和。",
            "已提现：已经到账的提现金额。",
            "未结算：订单尚未结算的预估收益。",
            "结算收益：当月已结算订单的收益，每月结算上月收益。",
            "今日：今天付款的订单数和预估收益。",
            "昨日：昨天付款的订单数和预估收益。"};
    @BindView(R.id.right_text_layout)
    LinearLayout right_text_layout;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.credit3)
    TextView credit3;
    @BindView(R.id.sum_price)
    TextView sum_price;
    @BindView(R.id.withdraw)
    TextView withdraw;
    @BindView(R.id.unliquidated)
    TextView unliquidated;
    @BindView(R.id.tb_sum_price)
    TextView tb_sum_price;
    @BindView(R.id.jd_sum_price)
    TextView jd_sum_price;
    @BindView(R.id.pdd_sum_price)
    TextView pdd_sum_price;
    @BindView(R.id.last_month_Settlement)
    TextView last_month_Settlement;
    @BindView(R.id.thismonth_settlement)
    TextView thismonth_settlement;
    @BindView(R.id.last_month_payment)
    TextView last_month_payment;
    @BindView(R.id.today_payment)
    TextView today_payment;
    @BindView(R.id.today_payment_share)
    TextView today_payment_share;
    @BindView(R.id.yesterday_payment)
    TextView yesterday_payment;
    @BindView(R.id.yesterday_share)
    TextView yesterday_share;
    @BindView(R.id.tb_checked)
    LinearLayout tb_checked;
    @BindView(R.id.jd_checked)
    LinearLayout jd_checked;
    @BindView(R.id.pdd_checked)
    LinearLayout pdd_checked;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profitmainactivity_layout);
        unbinder = ButterKnife.bind(this);
        handler = new Handler();
        setTitleName("我的收益");
        right_text.setText("明细");
        // A missing extra gives null, which showData ignores, so the views keep their layout text
        // until loadData answers.
        showData((HashMap) getIntent().getSerializableExtra("data"));
        // Type 1 is the request made before any shop row is tapped; the rows use types 2 to 4.
        loadData(1);
    }

    private void loadData(int type) {
        MySelfService.getInstance(this).getMyShouyiInfo(type, new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                // The code field is not checked, and a reply without a data map gives null, which
                // changes nothing.
                handler.post(() -> showData((HashMap) map.get("data")));
            }

            @Override
            public void fail(HashMap map) {

            }
        }, this));
    }

    private void showData(HashMap data) {
        if (data == null) {
            return;
        }
        // views and keys are parallel arrays in which views[i] shows data.get(keys[i]), so an
        // entry added to one must go at the same index in the other.
        TextView[] views = {credit3, sum_price, withdraw, unliquidated, tb_sum_price, jd_sum_price, pdd_sum_price,
                last_month_Settlement, thismonth_settlement, last_month_payment, today_payment, today_payment_share,
                yesterday_payment, yesterday_share};
        String[] keys = {"credit3", "sum_price", "withdraw", "unliquidated", "tb_sum_price", "jd_sum_price", "pdd_sum_price",
                "last_month_Settlement", "thismonth_settlement", "last_month_payment", "today_payment", "today_payment_share",
                "yesterday_payment", "yesterday_share"};
        for (int i = 0; i < views.length; i++) {
            // Only keys with a non-null value overwrite their view; for example, a shop reply
            // without credit3 keeps the credit3 shown before.
            if (data.get(keys[i]) != null) {
                views[i].setText(String.valueOf(data.get(keys[i])));
            }
        }
    }

    @OnClick({R.id.tb_layout, R.id.jd_layout, R.id.pdd_layout})
    public void onTbJdPddClick(View v) {
        // For example, tapping jd_layout (index 1) shows jd_checked, hides the other two marks and
        // calls loadData(3).
        int[] layouts = {R.id.tb_layout, R.id.jd_layout, R.id.pdd_layout};
        LinearLayout[] checks = {tb_checked, jd_checked, pdd_checked};
        for (int i = 0; i < layouts.length; i++) {
            // INVISIBLE rather than GONE keeps each mark's space, so the rows do not shift when
            // the mark moves.
            checks[i].setVisibility(layouts[i] == v.getId() ? View.VISIBLE : View.INVISIBLE);
            if (layouts[i] == v.getId()) {
                loadData(i + 2);
            }
        }
    }

    @OnClick({R.id.remind1, R.id.remind2, R.id.remind3, R.id.remind4, R.id.remind5, R.id.remind6, R.id.remind7})
    public void onRemindClick(View v) {
        // The position of the clicked id picks the REMINDS text.
        int[] reminds = {R.id.remind1, R.id.remind2, R.id.remind3, R.id.remind4, R.id.remind5, R.id.remind6, R.id.remind7};
        for (int i = 0; i < reminds.length; i++) {
            if (reminds[i] == v.getId()) {
                // The close listener ignores which button was pressed, so the dialog only shows
                // the text.
                CommomDialog dialog = new CommomDialog(this, R.style.dialog, REMINDS[i], new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {

                    }
                }).setTitle("说明");
                dialog.isShowCancel(View.GONE);
                dialog.show();
            }
        }
    }

    @OnClick(R.id.tixianBtn)
    public void onTixianClick() {
        if (ClickUtils.isFastClick()) {
            // The withdraw screen is ExtractCashFragment, hosted by FragmentHostActivity.
            startActivity(FragmentHostActivity.intent(this, ExtractCashFragment.class));
        }
    }

    @OnClick(R.id.right_text_layout)
    public void onMingxiBtnClick() {
        if (ClickUtils.isFastClick()) {
            AboutAgreementActivity.open(this, "收益明细", "/profit/details");
        }
    }

    @Override
    public void onClick(View v) {

    }
}
