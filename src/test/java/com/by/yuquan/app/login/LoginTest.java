package com.by.yuquan.app.login;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.by.yuquan.app.AppTestCase;
import com.by.yuquan.app.R;
import com.by.yuquan.app.myselft.AboutAgreementActivity;
import com.by.yuquan.app.wxapi.WXEntryActivity;
import com.by.yuquan.base.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestCase {
    private ActivityController<LoginSelectActivity> controller;
    private LoginSelectActivity screen;

    @Before
    public void openLoginScreen() {
        controller = Robolectric.buildActivity(LoginSelectActivity.class).setup();
        screen = controller.get();
    }

    /**
     * Unlike AppTestCase.click, this only runs work that is due now, without moving looper time
     * forward by 100 ms.
     */
    private void click(int id) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private PhoneLoginActivity phoneLogin(String mobile, String password) {
        // Ticking tv_login_check first is needed; without it the phone button only shows the
        // agreement toast.
        click(R.id.tv_login_check);
        click(R.id.rl_phone_login);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(PhoneLoginActivity.class.getName(), intent.getComponent().getClassName());
        PhoneLoginActivity activity = Robolectric.buildActivity(PhoneLoginActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.mobile)).setText(mobile);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // Clicked without waiting; callers wait for the reply, which arrives on a worker thread.
        activity.findViewById(R.id.login).performClick();
        return activity;
    }

    @Test
    public void phoneLoginWithRightPasswordSavesUserAndClosesLoginScreens() {
        PhoneLoginActivity activity = phoneLogin("13800000002", "abcdef");
        // PhoneLoginActivity finishing marks the end of a successful login, so only then are the
        // saved user and token checked.
        waitFor(activity::isFinishing);
        assertEquals("1002", LoginSelectActivity.savedUser(app).get("id"));
        assertFalse(((String) SharedPreferencesUtils.get(app, "TOKEN", "")).isEmpty());
        // The select screen is expected to close itself when it resumes after the login.
        controller.pause().resume();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void wrongPasswordIsRefusedAndStays() {
        PhoneLoginActivity activity = phoneLogin("13800000002", "wrong");
        // A refused login toasts the error, keeps the phone screen open and saves no user.
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertNull(LoginSelectActivity.savedUser(app));
    }

    @Test
    public void uncheckedAgreementBlocksBothLogins() {
        click(R.id.ll_login_bottom);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.other_login_layout).getVisibility());
        for (int id : new int[]{R.id.rl_phone_login, R.id.rl_wx_login}) {
            // Cleared so each button's toast is checked on its own, not left over from the
            // previous button.
            ShadowToast.reset();
            click(id);
            assertEquals("请先阅读并同意《用户协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());
        }
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void weChatLoginWithoutWeChatShowsToast() {
        click(R.id.tv_login_check);
        click(R.id.rl_wx_login);
        // Robolectric has no WeChat app installed, so the not-installed toast is expected.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatReplyWithKnownCodeLogsThatUserIn() {
        // weChatReply builds the extras the SDK checks, so onResp runs with this code, expected to
        // belong to user 1001.
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, weChatReply("wxcode-fish", "login")).setup().get();
        waitFor(activity::isFinishing);
        assertEquals("1001", LoginSelectActivity.savedUser(app).get("id"));
    }

    @Test
    public void weChatReplyScreenClosesOnARefusalAndOnAnotherIntent() {
        ActivityController<WXEntryActivity> reply = Robolectric.buildActivity(WXEntryActivity.class, weChatReply("wxcode-other", "login")).setup();
        // An unbound code is refused with a toast, yet the screen still finishes and no user is
        // saved.
        waitFor(() -> "该微信未绑定账号".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(reply.get().isFinishing());
        assertNull(LoginSelectActivity.savedUser(app));
        // An intent without WeChat's extras is not handled by the SDK, so onNewIntent finishes the
        // screen at once.
        assertTrue(Robolectric.setupActivity(WXEntryActivity.class).isFinishing());
    }

    @Test
    public void agreementLinksOpenTheirPagesAndCloseCloses() {
        // The user agreement link passes type 2 and the privacy link opens AboutAgreementActivity
        // with type 1; the close icon finishes the screen.
        click(R.id.tv_yhxy);
        assertEquals("2", shadowOf(screen).getNextStartedActivity().getStringExtra("type"));
        click(R.id.tv_ysxy);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(AboutAgreementActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("type"));
        click(R.id.iv_close);
        assertTrue(screen.isFinishing());
    }
}
