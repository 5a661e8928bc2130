/*
 * Shows the logged-in user saved by LoginSelectActivity and edits single fields through a dialog
 * that calls MySelfService.changeUserInfo, saves the reply as USERINFO and redraws the screen.
 * onCreate inflates and binds the layout named by layoutId, then calls initTitle, and onResume
 * redraws through showUser, so subclasses change the screen by overriding those three hooks. Most
 * rows open another screen, or a web route through AboutAgreementActivity, gated by ClickUtils.
 * The rest clear the cache, check for updates, bind WeChat or log out.
 */
package com.by.yuquan.app.myselft.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.by.yuquan.app.MainActivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.appupdate.UpdateAppUtil;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.login.LoginSelectActivity;
import com.by.yuquan.app.myselft.AboutAgreementActivity;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.app.wxapi.WXEntryActivity;
import com.by.yuquan.base.AppUtils;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.liftful.Lifeful;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

/**
 * Account and security: the saved user, each field editable, and the app's settings. Its handlers
 * also serve MySettingMainActivity, which shows the user in views of its own.
 */
public class SettingMainActivity extends BaseActivity {
    @BindView(R.id.right_text_layout)
    public LinearLayout right_text_layout;
    @BindView(R.id.right_text)
    public TextView right_text;
    @BindView(R.id.userid)
    public TextView userid;
    @BindView(R.id.nicheng_text)
    public TextView nicheng_text;
    @BindView(R.id.wxNumber_text)
    public TextView wxNumber_text;
    @BindView(R.id.user_logo)
    public ImageView user_logo;
    @BindView(R.id.totalcachesize)
    public TextView totalcachesize;
    @BindView(R.id.weixin_right_txt)
    public TextView weixin_right_txt;
    @BindView(R.id.bingding_mobile_layout)
    public RelativeLayout bingding_mobile_layout;
    @BindView(R.id.bingding_mobile_txt)
    public TextView bingding_mobile_txt;
    @BindView(R.id.bingding_zfb_txt)
    public TextView bingding_zfb_txt;
    @BindView(R.id.zfbNumber_text)
    public TextView zfbNumber_text;
    @BindView(R.id.weixin_binding_right_txt)
    public TextView weixin_binding_right_txt;
    @BindView(R.id.versionName)
    public TextView versionName;
    @BindView(R.id.taobao_shouquan)
    public TextView taobao_shouquan;
    @BindView(R.id.realname_label)
    public TextView realname_label;
    @BindView(R.id.realname_text)
    public TextView realname_text;
    @BindView(R.id.changeRealname)
    public TextView changeRealname;
    @BindView(R.id.setting_ip)
    public RelativeLayout setting_ip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // layoutId and initTitle run in this order, so an override of initTitle sees an inflated
        // and bound layout.
        setContentView(layoutId());
        unbinder = ButterKnife.bind(this);
        initTitle();
    }

    protected int layoutId() {
        return R.layout.settingmainactivity_layout;
    }

    protected void initTitle() {
        setTitleName("账号与安全");
        right_text.setText("编辑");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redrawn on every resume, so edits made on screens opened from here appear on return.
        showUser(savedUser());
    }

    protected HashMap savedUser() {
        HashMap user = LoginSelectActivity.savedUser(this);
        // A missing saved user becomes an empty map, which showUser turns into empty texts.
        return user == null ? new HashMap() : user;
    }

    protected static String text(HashMap user, String key) {
        Object value = user.get(key);
        // For example, an id holding 1024 gives "1024", and a missing key gives "".
        return value == null ? "" : String.valueOf(value);
    }

    protected void showAvatar(HashMap user, ImageView view) {
        // The avatar is cropped to a circle, and a failed load shows R.mipmap.userlogo.
        Glide.with(this).load(text(user, "avatar")).apply(RequestOptions.circleCropTransform())
                .error(R.mipmap.userlogo).into(view);
    }

    /** Shows the user, the version and the cache size. */
    protected void showUser(HashMap user) {
        showAvatar(user, user_logo);
        nicheng_text.setText(text(user, "nickname"));
        userid.setText(text(user, "id"));
        realname_text.setText(text(user, "realname"));
        wxNumber_text.setText(text(user, "wx_number"));
        bingding_mobile_txt.setText(text(user, "mobile"));
        zfbNumber_text.setText(text(user, "alipay"));
        // The Alipay state comes from whether the account text is empty, and the WeChat state from
        // wx_bound being exactly "1".
        bingding_zfb_txt.setText(TextUtils.isEmpty(text(user, "alipay")) ? "未绑定" : "已绑定");
        weixin_binding_right_txt.setText("1".equals(text(user, "wx_bound")) ? "已绑定" : "未绑定");
        versionName.setText(AppUtils.getVerName(this));
        totalcachesize.setText(cacheSize(false));
    }

    /** The size of the app's cache, deleted first when clear is true. */
    protected String cacheSize(boolean clear) {
        // Bytes divided by 1048576 give megabytes with two decimals, and Locale.US keeps the
        // decimal point a dot; for example, 3145728 bytes gives "3.00M".
        return String.format(Locale.US, "%.2fM", cache(getCacheDir(), clear) / 1048576f);
    }

    private static long cache(File dir, boolean delete) {
        long size = 0;
        // listFiles returns null when dir cannot be listed, and that counts as 0.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // A subdirectory's contents are summed and deleted before the directory itself,
                // and the returned size is what existed before deletion.
                size += file.isDirectory() ? cache(file, delete) : file.length();
                if (delete) {
                    file.delete();
                }
            }
        }
        return size;
    }

    /**
     * Asks for one field of the user (its place in changeUserInfo's parameters), stores it with
     * the backend, saves the reply as USERINFO and then runs onSaved.
     */
    public static void editField(Context context, Lifeful lifeful, String title, int field, Runnable onSaved) {
        EditText input = new EditText(context);
        // Created on the calling thread, which must have a Looper (normally the UI thread), and
        // replies are posted back to it.
        Handler handler = new Handler();
        new AlertDialog.Builder(context).setTitle(title).setView(input).setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    String value = input.getText().toString().trim();
                    // An empty value saves nothing and shows a toast; the dialog still closes,
                    // because an AlertDialog button dismisses it.
                    if (TextUtils.isEmpty(value)) {
                        ToastUtils.showCenter(context, title + "不能为空");
                        return;
                    }
                    // There are six slots, one per changeUserInfo parameter. Only the slot at
                    // field is filled, so field 3 sends "", "", "", value, "", "", and a field
                    // outside 0 to 5 throws ArrayIndexOutOfBoundsException.
                    String[] fields = {"", "", "", "", "", ""};
                    fields[field] = value;
                    MySelfService.getInstance(context).changeUserInfo(fields[0], fields[1], fields[2], fields[3], fields[4], fields[5],
                            new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
                                @Override
                                public void success(HashMap map) {
                                    handler.post(() -> {
                                        if ("0".equals(String.valueOf(map.get("code")))) {
                                            // The reply's data is written as JSON under USERINFO
                                            // before onSaved runs, so a callback that reloads the
                                            // saved user runs after the write.
                                            SharedPreferencesUtils.put(context, "USERINFO", new Gson().toJson(map.get("data")));
                                            onSaved.run();
                                            ToastUtils.showCenter(context, "修改成功");
                                        } else {
                                            ToastUtils.showCenter(context, String.valueOf(map.get("msg")));
                                        }
                                    });
                                }

                                @Override
                                public void fail(HashMap map) {
                                    // Failures take the same path, so the failed reply's msg is
                                    // toasted unless its code is "0".
                                    success(map);
                                }
                            }, lifeful));
                }).show();
    }

    private void editField(String title, int field) {
        // The callback redraws this screen from the saved user.
        editField(this, this, title, field, () -> showUser(savedUser()));
    }

    private void openPage(String title, String route) {
        // Both helpers do nothing unless ClickUtils.isFastClick() returns true.
        if (ClickUtils.isFastClick()) {
            AboutAgreementActivity.open(this, title, route);
        }
    }

    private void open(Class<?> screen) {
        if (ClickUtils.isFastClick()) {
            startActivity(new Intent(this, screen));
        }
    }

    @OnClick(R.id.right_text_layout)
    public void onEditBtnClick() {
        // The edit button edits the nickname.
        changeNickname();
    }

    @OnClick(R.id.changeNickname)
    public void changeNickname() {
        // Field indexes map to changeUserInfo's parameters: 0 is the nickname, 1 the real name, 2
        // the mobile number and 3 the Alipay account.
        editField("昵称", 0);
    }

    @OnClick(R.id.changeRealname)
    public void changeRealname() {
        editField("真实姓名", 1);
    }

    @OnClick(R.id.bingding_mobile_layout)
    public void setMobile() {
        editField("手机号", 2);
    }

    @OnClick(R.id.chagedPhone)
    public void chagedPhone() {
        setMobile();
    }

    @OnClick(R.id.bingding_zfb_layout)
    public void bindingZFB() {
        editField("支付宝账号", 3);
    }

    @OnClick(R.id.weixNumber_layout)
    public void addWeiNumber() {
        open(WeixNumberActivity.class);
    }

    @OnClick(R.id.bingding_wx_layout)
    public void bindingWX() {
        if (ClickUtils.isFastClick()) {
            WXEntryActivity.sendAuth(this, "bind");
        }
    }

    @OnClick(R.id.setting_ip)
    public void onSettingIPClcik(View view) {
        open(SettingIpActivity.class);
    }

    @OnClick(R.id.privacy_settings_layout)
    public void setPrivacy() {
        open(PrivacySettingsActivity.class);
    }

    @OnClick(R.id.checkappupdate)
    public void checkappupdate() {
        if (ClickUtils.isFastClick()) {
            UpdateAppUtil.getInstance(this).updateApp(true, null);
        }
    }

    /** Clears Glide's memory cache and the app's cache (where Glide keeps its disk cache). */
    @OnClick(R.id.setting_clear)
    public void clearMemory() {
        // Glide's memory cache is cleared first, then cacheSize(true) deletes the cache
        // directory's files, and showUser redraws the size from the emptied directory.
        Glide.get(this).clearMemory();
        cacheSize(true);
        showUser(savedUser());
        ToastUtils.showCenter(this, "清除成功");
    }

    @OnClick(R.id.exit_login)
    public void exitLoginClick() {
        // Both saved entries are removed before leaving, so later screens find no saved user or
        // token.
        SharedPreferencesUtils.remove(this, "USERINFO");
        SharedPreferencesUtils.remove(this, "TOKEN");
        // Back to the app's start, closing every screen above it.
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }

    @OnClick(R.id.messageremind_layout)
    public void settingMsgRemid() {
        // A web route of the site, opened in AboutAgreementActivity under the given title.
        openPage("消息提醒", "/notice");
    }

    @OnClick(R.id.myLabelLayout)
    public void myLabelClick() {
        openPage("我的标签", "/label");
    }

    @OnClick(R.id.chagedPWD)
    public void chagedPWD() {
        openPage("登录密码", "/password");
    }

    @OnClick(R.id.rl_set_password)
    public void setTransactionPWD() {
        openPage("交易密码", "/paypassword");
    }

    @OnClick(R.id.taobaorenzheng)
    public void taobaorenzheng() {
        openPage("淘宝授权", "/taobao");
    }

    /**
     * Not bound to a view here; MySettingMainActivity calls this and openFeedback from its rows.
     */
    protected void openAddress() {
        openPage("收货地址", "/address");
    }

    protected void openFeedback() {
        openPage("意见反馈", "/feedback");
    }

    @Override
    public void onClick(View v) {

    }
}
