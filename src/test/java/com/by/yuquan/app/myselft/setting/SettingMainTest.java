/*
 * Robolectric tests of the two settings screens, MySettingMainActivity and SettingMainActivity,
 * against the stub's users data. They check what the screens show of the saved user, and how each
 * field edit goes from a row click through a one-field AlertDialog to the stub's record and back
 * onto the screen. Further tests cover which screen or page each row starts, cache size and
 * clearing, the update download and WeChat binding. The answer helper fills and confirms the
 * latest dialog, stored reads the stub's first user record, and assertOpens checks a table of
 * navigation rows.
 */
package com.by.yuquan.app.myselft.setting;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.by.yuquan.app.AppTestCase;
import com.by.yuquan.app.R;
import com.by.yuquan.app.login.LoginSelectActivity;
import com.by.yuquan.app.myselft.AboutFragment;
import com.by.yuquan.app.myselft.AboutAgreementActivity;
import com.by.yuquan.app.wxapi.WXEntryActivity;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SettingMainTest extends AppTestCase {

    @Before
    public void logIn() {
        loginAs("13800000001", "123456");
    }

    /**
     * Depth-first search of the view tree for the first EditText; a plain View fails the
     * instanceof test and ends the loop at once, and null means none was found.
     */
    private static EditText edit(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = edit(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Answers the one-field input dialog that a click opened. */
    private static void answer(String value) {
        // Always acts on the most recent dialog, so it must be called right after the click that
        // opened it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        edit(dialog.getWindow().getDecorView()).setText(value);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the work posted by the positive click, such as a toast or a
        // request, run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String stored(String key) {
        // Reads a key of the first record in the stub's users array as a string.
        return stub.data.getAsJsonArray("users").get(0).getAsJsonObject().get(key).getAsString();
    }

    @Test
    public void bothScreensShowTheSavedUser() {
        MySettingMainActivity my = Robolectric.setupActivity(MySettingMainActivity.class);
        assertEquals("小鱼", text(my, R.id.tv_nickname));
        assertEquals("1001", text(my, R.id.tv_userid));
        assertEquals("张三", text(my, R.id.tv_realname));
        assertEquals("fish_wx", text(my, R.id.tv_weixin_number));
        // The version row shows "1.0.0".
        assertEquals("1.0.0", text(my, R.id.tv_version_value));
        SettingMainActivity main = Robolectric.setupActivity(SettingMainActivity.class);
        assertEquals("13800000001", text(main, R.id.bingding_mobile_txt));
        assertEquals("zhangsan@alipay.test", text(main, R.id.zfbNumber_text));
        assertEquals("已绑定", text(main, R.id.weixin_binding_right_txt));
    }

    @Test
    public void nicknameChangeIsStoredAndShownOnBothScreensAndEmptySendsNothing() {
        ActivityController<MySettingMainActivity> controller = Robolectric.buildActivity(MySettingMainActivity.class).setup();
        MySettingMainActivity my = controller.get();
        click(my, R.id.rl_nickname);
        // An empty answer is refused with a toast, and the stored nickname below stays "小鱼", so no
        // update was sent.
        answer("");
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("小鱼", stored("nickname"));

        click(my, R.id.rl_nickname);
        answer("大鱼");
        // The screen updates only after the reply, hence the wait; a freshly built
        // SettingMainActivity then shows the same new value.
        waitFor(() -> "大鱼".equals(text(my, R.id.tv_nickname)));
        assertEquals("大鱼", stored("nickname"));
        assertEquals("大鱼", text(Robolectric.setupActivity(SettingMainActivity.class), R.id.nicheng_text));
    }

    @Test
    public void eachFieldEditOfAccountScreenIsStored() {
        SettingMainActivity main = Robolectric.setupActivity(SettingMainActivity.class);
        // Each row is {row clicked, value typed, stored key, view showing it}; two different rows
        // edit mobile, and the same activity is reused, so each row sees the edits before it.
        Object[][] edits = {{R.id.changeRealname, "王五", "realname", R.id.realname_text},
                {R.id.bingding_mobile_layout, "13900000009", "mobile", R.id.bingding_mobile_txt},
                {R.id.chagedPhone, "13900000010", "mobile", R.id.bingding_mobile_txt},
                {R.id.bingding_zfb_layout, "new@alipay.test", "alipay", R.id.zfbNumber_text},
                {R.id.right_text_layout, "新昵称", "nickname", R.id.nicheng_text}};
        for (Object[] edit : edits) {
            click(main, (Integer) edit[0]);
            answer((String) edit[1]);
            // The lambda captures the loop variable, which is effectively final on each pass.
            waitFor(() -> edit[1].equals(text(main, (Integer) edit[3])));
            assertEquals(edit[1], stored((String) edit[2]));
        }
    }

    @Test
    public void rowsOpenTheirScreensAndPages() {
        MySettingMainActivity my = Robolectric.setupActivity(MySettingMainActivity.class);
        // Each row maps a clicked view id to the class it should start, an activity or a hosted
        // fragment, or to the url string of a page.
        Object[][] rows = {{R.id.rl_setting_ip, SettingIpActivity.class}, {R.id.rl_weixin, WeixNumberActivity.class},
                {R.id.rl_privacy, PrivacySettingsActivity.class}, {R.id.rl_version, AboutFragment.class},
                {R.id.rl_accountnumber, SettingMainActivity.class}, {R.id.rl_address, "/address"},
                {R.id.rl_feedback, "/feedback"}, {R.id.rl_notice, "/notice"}};
        assertOpens(my, rows);
        SettingMainActivity main = Robolectric.setupActivity(SettingMainActivity.class);
        Object[][] mainRows = {{R.id.setting_ip, SettingIpActivity.class}, {R.id.weixNumber_layout, WeixNumberActivity.class},
                {R.id.privacy_settings_layout, PrivacySettingsActivity.class}, {R.id.messageremind_layout, "/notice"},
                {R.id.myLabelLayout, "/label"}, {R.id.chagedPWD, "/password"}, {R.id.rl_set_password, "/paypassword"},
                {R.id.taobaorenzheng, "/taobao"}};
        assertOpens(main, mainRows);
    }

    /**
     * A String target means a page in AboutAgreementActivity with that "url" extra; a Fragment
     * subclass is checked by the "fragment" extra, any other class by the started component.
     * getNextStartedActivity removes the intent it returns, so each click is matched against its
     * own start.
     */
    private static void assertOpens(Activity activity, Object[][] rows) {
        for (Object[] row : rows) {
            click(activity, (Integer) row[0]);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (row[1] instanceof String) {
                assertEquals(AboutAgreementActivity.class.getName(), intent.getComponent().getClassName());
                assertEquals(row[1], intent.getStringExtra("url"));
            } else {
                Class<?> screen = (Class<?>) row[1];
                assertEquals(screen.getName(), Fragment.class.isAssignableFrom(screen)
                        ? intent.getStringExtra("fragment") : intent.getComponent().getClassName());
            }
        }
    }

    @Test
    public void weixNumberSavedElsewhereShowsOnReturn() {
        ActivityController<MySettingMainActivity> controller = Robolectric.buildActivity(MySettingMainActivity.class).setup();
        // The user is changed straight in the USERINFO preference, bypassing the screen, to
        // simulate an edit made on another screen.
        HashMap user = LoginSelectActivity.savedUser(app);
        user.put("wx_number", "saved_wx");
        SharedPreferencesUtils.put(app, "USERINFO", new Gson().toJson(user));
        // Pausing and resuming the existing activity must be enough for it to reread the saved
        // user.
        controller.pause().resume();
        assertEquals("saved_wx", text(controller.get(), R.id.tv_weixin_number));
    }

    @Test
    public void clearingTheCacheShowsTheNewSize() throws Exception {
        try (FileOutputStream out = new FileOutputStream(new java.io.File(app.getCacheDir(), "img"))) {
            // 1,048,576 bytes is 1024 × 1024, which the screen formats as "1.00M".
            out.write(new byte[1048576]);
        }
        MySettingMainActivity my = Robolectric.setupActivity(MySettingMainActivity.class);
        assertEquals("1.00M", text(my, R.id.tv_cache_value));
        click(my, R.id.tv_clear);
        // Clearing the cache reads the size again and shows it, here "0.00M".
        assertEquals("0.00M", text(my, R.id.tv_cache_value));
    }

    @Test
    public void checkUpdateEnqueuesTheNewerVersion() {
        click(Robolectric.setupActivity(SettingMainActivity.class), R.id.checkappupdate);
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // Checking for an update ends with exactly one DownloadManager request.
        waitFor(() -> shadowOf(manager).getRequestCount() == 1);
    }

    @Test
    public void bindingWeChatStoresTheWeChatAccount() {
        // Logs in as the second user, so the binding below must land on that account.
        loginAs("13800000002", "abcdef");
        click(Robolectric.setupActivity(SettingMainActivity.class), R.id.bingding_wx_layout);
        // With no WeChat client present the bind click stops at a toast.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        // The reply is delivered straight to WXEntryActivity with a code and the "bind" purpose;
        // the activity finishes once the bind is handled.
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, weChatReply("wxcode-other", "bind")).setup().get();
        waitFor(activity::isFinishing);
        // The openid is written to the second users record, and the saved user is marked bound
        // with id 1002, the logged-in account.
        assertEquals("wx_openid_other", stub.data.getAsJsonArray("users").get(1).getAsJsonObject().get("wx_openid").getAsString());
        HashMap user = LoginSelectActivity.savedUser(app);
        assertEquals("1", user.get("wx_bound"));
        assertEquals("1002", user.get("id"));
    }
}
