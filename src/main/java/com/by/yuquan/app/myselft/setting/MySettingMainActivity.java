/*
 * Reuses SettingMainActivity's lifecycle by overriding its hooks: layoutId supplies another
 * layout, initTitle sets only the title, and showUser fills this screen's own views whenever the
 * parent's onResume calls it. onViewClicked routes each row by view id to a parent handler. The
 * exceptions are the version row, which opens AboutFragment, and the account row, which opens
 * SettingMainActivity itself.
 */
package com.by.yuquan.app.myselft.setting;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.FragmentHostActivity;
import com.by.yuquan.app.myselft.AboutFragment;
import com.by.yuquan.base.AppUtils;

import java.util.HashMap;

/**
 * The settings screen of the profile tab; its rows use SettingMainActivity's handlers.
 */
public class MySettingMainActivity extends SettingMainActivity {
    @BindView(R.id.iv_user_logo)
    ImageView ivUserLogo;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_userid)
    TextView tvUserid;
    @BindView(R.id.tv_realname)
    TextView tvRealname;
    @BindView(R.id.tv_weixin_number)
    TextView tvWeixinNumber;
    @BindView(R.id.tv_version_value)
    TextView tvVersionValue;
    @BindView(R.id.tv_cache_value)
    TextView tvCacheValue;
    @BindView(R.id.rl_setting_ip)
    RelativeLayout rlSettingIp;

    @Override
    protected int layoutId() {
        // Read by the parent's onCreate, which inflates this layout and then binds views.
        return R.layout.mysettingmainactivity_layout;
    }

    @Override
    protected void initTitle() {
        // Replaces the parent's title step, so the edit button text is not set on this screen.
        setTitleName("设置");
    }

    @Override
    protected void showUser(HashMap user) {
        // Uses the parent's helpers: a missing key shows as an empty string, and a failed avatar
        // load shows the default image.
        showAvatar(user, ivUserLogo);
        tvNickname.setText(text(user, "nickname"));
        tvUserid.setText(text(user, "id"));
        tvRealname.setText(text(user, "realname"));
        tvWeixinNumber.setText(text(user, "wx_number"));
        tvVersionValue.setText(AppUtils.getVerName(this));
        // cacheSize(false) only measures the cache; deleting happens through clearMemory.
        tvCacheValue.setText(cacheSize(false));
    }

    @OnClick({R.id.rl_setting_ip, R.id.rl_nickname, R.id.rl_realname, R.id.rl_address, R.id.rl_accountnumber, R.id.rl_weixin,
            R.id.rl_notice, R.id.rl_privacy, R.id.rl_feedback, R.id.rl_version, R.id.tv_clear, R.id.exit_login})
    public void onViewClicked(View view) {
        // Each of the twelve ids listed in @OnClick has a case below.
        switch (view.getId()) {
            case R.id.rl_setting_ip:
                onSettingIPClcik(view);
                break;
            case R.id.rl_nickname:
                changeNickname();
                break;
            case R.id.rl_realname:
                changeRealname();
                break;
            case R.id.rl_weixin:
                addWeiNumber();
                break;
            case R.id.rl_privacy:
                setPrivacy();
                break;
            case R.id.rl_version:
                // Unlike the rows that go through the parent's open helpers, this start is not
                // gated by ClickUtils.
                startActivity(FragmentHostActivity.intent(this, AboutFragment.class));
                break;
            case R.id.tv_clear:
                clearMemory();
                break;
            case R.id.exit_login:
                exitLoginClick();
                break;
            case R.id.rl_accountnumber:
                // Opens the parent class as its own screen, with its default layout and title.
                startActivity(new Intent(this, SettingMainActivity.class));
                break;
            case R.id.rl_address:
                openAddress();
                break;
            case R.id.rl_feedback:
                openFeedback();
                break;
            case R.id.rl_notice:
                settingMsgRemid();
                break;
        }
    }
}
