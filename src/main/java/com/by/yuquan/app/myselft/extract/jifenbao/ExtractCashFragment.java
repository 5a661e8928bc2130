/*
 * Shows the user's balance, withdrawable and pending amounts, Alipay account and rules from
 * MySelfService.getExtractInfo, and submits a withdrawal with extract. Replies are applied on the
 * main thread through a Handler made in onCreateView, so loadInfo must run after that Handler
 * exists. The withdrawable figure kept from the last reply bounds what submit accepts. A
 * successful submit clears the input and reloads, and editing the Alipay account reloads through
 * SettingMainActivity.editField.
 */
package com.by.yuquan.app.myselft.extract.jifenbao;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.myselft.AboutAgreementActivity;
import com.by.yuquan.app.myselft.setting.SettingMainActivity;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

/**
 * Withdrawal of the settled earnings to the user's Alipay account.
 */
public class ExtractCashFragment extends BaseFragment {
    @BindView(R.id.right_text_layout)
    LinearLayout right_text_layout;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.jifenbaoNum)
    TextView jifenbaoNum;
    @BindView(R.id.ketixian)
    TextView ketixian;
    @BindView(R.id.tixianzhong)
    TextView tixianzhong;
    @BindView(R.id.zhifubao_logo)
    ImageView zhifubao_logo;
    @BindView(R.id.zhifuName)
    TextView zhifuName;
    @BindView(R.id.changedZhiFuType)
    TextView changedZhiFuType;
    @BindView(R.id.tixian_guize)
    TextView tixian_guize;
    @BindView(R.id.tishi_guize)
    TextView tishi_guize;
    @BindView(R.id.zhanghao)
    TextView zhanghao;
    @BindView(R.id.tixian_edt)
    EditText tixian_edt;
    @BindView(R.id.jifenbaoNum_txt)
    TextView jifenbaoNum_txt;
    @BindView(R.id.ketixian_txt)
    TextView ketixian_txt;
    @BindView(R.id.tixianzhong_txt)
    TextView tixianzhong_txt;
    /**
     * Created in onCreateView on the UI thread, and service callbacks post their view updates
     * through it.
     */
    private Handler handler;
    /** The withdrawable amount of the last reply. */
    private double withdrawable;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.extractcashfragment_layout, container, false);
        unbinder = ButterKnife.bind(this, mView);
        handler = new Handler();
        setTitleName("提现");
        right_text.setText("提现记录");
        // Called after handler is set, since the reply is posted through it.
        loadInfo();
        return mView;
    }

    private void loadInfo() {
        MySelfService.getInstance(getContext()).getExtractInfo(new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                HashMap data = (HashMap) map.get("data");
                // A reply is shown only when its code reads "0" and it carries a data map.
                // Otherwise the screen keeps its old values and withdrawable keeps its last value,
                // which is 0 before any reply.
                if (data == null || !"0".equals(String.valueOf(map.get("code")))) {
                    return;
                }
                handler.post(() -> {
                    // Parsed from the same value that ketixian shows, so the limit in submit
                    // matches the figure on screen; for example, "12.5" makes 12.5 the largest
                    // amount accepted.
                    withdrawable = Double.parseDouble(String.valueOf(data.get("ketixian")));
                    jifenbaoNum.setText(String.valueOf(data.get("balance")));
                    ketixian.setText(String.valueOf(data.get("ketixian")));
                    tixianzhong.setText(String.valueOf(data.get("tixianzhong")));
                    zhanghao.setText(String.valueOf(data.get("alipay")));
                    zhifuName.setText(String.valueOf(data.get("realname")));
                    tixian_guize.setText(String.valueOf(data.get("tixian_guize")));
                    tishi_guize.setText(String.valueOf(data.get("tishi_guize")));
                });
            }

            @Override
            public void fail(HashMap map) {

            }
        }, this));
    }

    @OnClick(R.id.tiquAll_layout)
    public void onAllClick() {
        // Copies the displayed withdrawable text, which submit later parses back.
        tixian_edt.setText(ketixian.getText());
    }

    @OnClick(R.id.submit)
    public void submit() {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        String amount = tixian_edt.getText().toString().trim();
        double value;
        // Text that is not a number becomes 0, which the next check rejects; for example, "" and
        // "abc" both produce the invalid-amount toast.
        try {
            value = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            value = 0;
        }
        // The negated form also rejects NaN, which parsing "NaN" yields, as well as zero and
        // negative amounts.
        if (!(value > 0)) {
            ToastUtils.showCenter(getContext(), "请输入正确的提现金额");
            return;
        }
        // For example, with withdrawable 10, an input of 10.01 stops here and an input of 10
        // passes.
        if (value > withdrawable) {
            ToastUtils.showCenter(getContext(), "超出可提现金额");
            return;
        }
        // The trimmed text is sent as typed, not the parsed value, so "010" goes to the service as
        // "010".
        MySelfService.getInstance(getContext()).extract(amount, new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                handler.post(() -> {
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        ToastUtils.showCenter(getContext(), "提现申请已提交");
                        tixian_edt.setText("");
                        loadInfo();
                    } else {
                        ToastUtils.showCenter(getContext(), String.valueOf(map.get("msg")));
                    }
                });
            }

            // Failures are shown the same way as a non-zero reply: the map's msg appears in a
            // toast.
            @Override
            public void fail(HashMap map) {
                success(map);
            }
        }, this));
    }

    @OnClick(R.id.changedZhiFuType)
    public void changedZhiFuType() {
        // Field 3 is the changeUserInfo slot that SettingMainActivity also uses for the Alipay
        // account, and loadInfo runs after the save so the account shown here refreshes.
        SettingMainActivity.editField(getActivity(), this, "支付宝账号", 3, this::loadInfo);
    }

    @OnClick(R.id.zhifu_layout)
    public void zhifuLayoutClick() {
        changedZhiFuType();
    }

    @OnClick(R.id.right_text_layout)
    public void right_text_layout() {
        if (ClickUtils.isFastClick()) {
            // The record list is a route of the web site, shown by AboutAgreementActivity.
            AboutAgreementActivity.open(getContext(), "提现记录", "/extract/records");
        }
    }
}
