package com.by.yuquan.app.myselft;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.AppTestCase;
import com.by.yuquan.app.MainActivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.login.LoginSelectActivity;
import com.by.yuquan.app.login.PhoneLoginActivity;
import com.by.yuquan.app.myselft.profit.ProfitMainActivity;
import com.by.yuquan.app.myselft.setting.MySettingMainActivity;
import com.by.yuquan.app.myselft.setting.SettingMainActivity;
import com.by.yuquan.base.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MyselftFragmentTest extends AppTestCase {

    /** The app's start, on its 我的 tab. */
    private static MainActivity start() {
        // setupActivity runs create through resume; the click then switches to the profile tab.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        click(activity, R.id.tab_myselft);
        return activity;
    }

    private static String started(MainActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity removes what it returns, so each call sees only what was started
        // since the last one, or null.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void loggedOutShowsLoginAndEveryButtonOpensTheLoginScreen() {
        MainActivity activity = start();
        assertEquals("点击登录", text(activity, R.id.userName));
        for (int id : new int[]{R.id.shangyuejiesuan, R.id.shangyueyugu, R.id.benyuyugu, R.id.jinriyugu}) {
            assertEquals("￥0.00", text(activity, id));
        }
        click(activity, R.id.user_logo);
        assertEquals(LoginSelectActivity.class.getName(), started(activity));
        // Clicked at the same clock time as the user_logo tap, so the click gate is expected to
        // refuse it and start nothing.
        activity.findViewById(R.id.login_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(started(activity));
        // Each of these, clicked two seconds apart, sends a logged-out user to the login screen.
        for (int id : new int[]{R.id.login_layout, R.id.setting, R.id.myprofit}) {
            click(activity, id);
            assertEquals(LoginSelectActivity.class.getName(), started(activity));
        }
    }

    @Test
    public void loggedInShowsUserFiguresAndConfigRowsAndOpensItsScreens() {
        // The app is restarted after saving the login so its start-up requests carry the token,
        // then the test waits for MYSELFTCONFIG.
        loginAs("13800000001", "123456");
        app.start();
        waitFor(() -> AppApplication.MYSELFTCONFIG != null);
        HashMap figures = (HashMap) request("user/shouyi", "type", "1").get("data");
        MainActivity activity = start();
        // Each figure is the currency sign followed by the matching field of the user/shouyi reply
        // fetched above, so the test waits until both name and figure are filled.
        waitFor(() -> "小鱼".equals(text(activity, R.id.userName)) && text(activity, R.id.jinriyugu).equals("￥" + figures.get("today_payment_share")));
        assertEquals("YQ1001", text(activity, R.id.user_yqm));
        assertEquals("V1", text(activity, R.id.user_level));
        assertEquals("￥" + figures.get("thismonth_payment"), text(activity, R.id.benyuyugu));
        assertEquals("￥" + figures.get("last_month_payment"), text(activity, R.id.shangyueyugu));
        assertEquals("￥" + figures.get("last_month_Settlement"), text(activity, R.id.shangyuejiesuan));

        LinearLayout group = activity.findViewById(R.id.grounp);
        assertEquals(2, group.getChildCount());
        assertEquals("常见问题", ((TextView) group.getChildAt(1)).getText().toString());
        group.getChildAt(1).performClick();
        assertEquals("/faq", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));

        click(activity, R.id.setting);
        assertEquals(MySettingMainActivity.class.getName(), started(activity));
        click(activity, R.id.myprofit);
        Intent profit = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfitMainActivity.class.getName(), profit.getComponent().getClassName());
        // The profit screen receives the earnings map as its data extra; credit3 serves as one
        // sample field.
        assertEquals(figures.get("credit3"), ((HashMap) profit.getSerializableExtra("data")).get("credit3"));
        click(activity, R.id.fuzhi);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("YQ1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void userWithAnEmptyOrNoNicknameIsShownByMobile() {
        loginAs("13800000002", "abcdef");
        MainActivity activity = start();
        waitFor(() -> "13800000002".equals(text(activity, R.id.userName)));

        // Removing the nickname from users[1] and logging in again covers a missing field; loginAs
        // overwrites USERINFO.
        stub.data.getAsJsonArray("users").get(1).getAsJsonObject().remove("nickname");
        loginAs("13800000002", "abcdef");
        MainActivity noNickname = start();
        waitFor(() -> "13800000002".equals(text(noNickname, R.id.userName)));
    }

    @Test
    public void profileTabFollowsALoginAndALogoutAndKeepsItsTabWhenRecreated() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get(), R.id.tab_myselft);
        click(main.get(), R.id.login_layout);
        LoginSelectActivity select = Robolectric.buildActivity(LoginSelectActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
        // Stopped as if covered by the login screens; after the login, the restart below shows the
        // logged-in user.
        main.pause().stop();
        click(select, R.id.tv_login_check);
        click(select, R.id.rl_phone_login);
        PhoneLoginActivity phone = Robolectric.buildActivity(PhoneLoginActivity.class, shadowOf(select).getNextStartedActivity()).setup().get();
        ((EditText) phone.findViewById(R.id.mobile)).setText("13800000001");
        ((EditText) phone.findViewById(R.id.password)).setText("123456");
        click(phone, R.id.login);
        waitFor(phone::isFinishing);
        main.restart().resume();
        assertEquals("小鱼", text(main.get(), R.id.userName));
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.yqm_layout).getVisibility());

        main.recreate();
        // After recreate the profile tab is still selected, as its highlight colour shows.
        assertEquals(0xFFE53935, ((TextView) main.get().findViewById(R.id.tab_myselft)).getCurrentTextColor());
        click(main.get(), R.id.setting);
        MySettingMainActivity settings = Robolectric.buildActivity(MySettingMainActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
        main.pause().stop();
        click(settings, R.id.rl_accountnumber);
        SettingMainActivity account = Robolectric.buildActivity(SettingMainActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        click(account, R.id.exit_login);
        Intent back = shadowOf(account).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // Logout returns to MainActivity with CLEAR_TOP and leaves TOKEN empty.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertEquals("", SharedPreferencesUtils.get(app, "TOKEN", ""));
        // The CLEAR_TOP intent reaches the existing MainActivity as a new intent, after which it
        // shows the logged-out name and hides the invite row.
        main.newIntent(back).restart().resume();
        assertEquals("点击登录", text(main.get(), R.id.userName));
        assertEquals(View.INVISIBLE, main.get().findViewById(R.id.yqm_layout).getVisibility());
    }

    @Test
    public void tokenTheBackendNoLongerKnowsKeepsTheSavedUser() {
        // With a token the backend does not know, the saved user must still show and USERINFO must
        // stay as it was.
        loginAs("13800000001", "123456");
        SharedPreferencesUtils.put(app, "TOKEN", "forgotten");
        String saved = (String) SharedPreferencesUtils.get(app, "USERINFO", "");
        MainActivity activity = start();
        // No event marks the end here, so a second of real time is allowed for replies to arrive.
        long until = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > until);
        assertEquals("小鱼", text(activity, R.id.userName));
        // A failed earnings reply must not leave null printed in the figures.
        assertFalse(text(activity, R.id.jinriyugu).contains("null"));
        assertEquals(saved, SharedPreferencesUtils.get(app, "USERINFO", ""));
    }
}
