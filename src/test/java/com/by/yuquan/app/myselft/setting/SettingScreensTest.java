/*
 * Robolectric tests of SettingIpActivity, WeixNumberActivity and PrivacySettingsActivity, reading
 * their public view fields directly. They check that a custom server chosen on the IP screen
 * survives an app restart and serves a real service call. They also check that the WeChat number
 * is saved only on a valid submission, and that privacy switches revert when the request is
 * refused or cannot be sent. The local click helper clicks a view and idles the main looper so
 * handlers posted by the click run before asserting.
 */
package com.by.yuquan.app.myselft.setting;

import android.content.Intent;
import android.os.Looper;

import com.by.yuquan.app.AppTestCase;
import com.by.yuquan.app.R;
import com.by.yuquan.app.login.LoginSelectActivity;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingScreensTest extends AppTestCase {

    /**
     * Takes the view itself, because these tests hold view fields instead of ids.
     */
    private static void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void customServerChosenInSettingIpIsCalledAndKeptAcrossRestart() {
        // With ip_state 1 the screen opens with zhengshi checked and ceshi unchecked.
        SharedPreferencesUtils.put(app, "ip_state", 1);
        SettingIpActivity activity = Robolectric.setupActivity(SettingIpActivity.class);
        assertTrue(activity.zhengshi.isChecked());
        assertFalse(activity.ceshi.isChecked());

        // Choosing zidingyi clears the zhengshi choice, and the custom url field then takes the
        // stub's address.
        click(activity.zidingyi);
        assertFalse(activity.zhengshi.isChecked());
        activity.serviceUrl.setText(stub.url());
        click(activity.findViewById(R.id.submit));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // BASEURL is pointed elsewhere so that only a reload at app.start() can bring back the
        // stub's address.
        Url.getInstance().BASEURL = "http://elsewhere.invalid";
        app.start();
        assertEquals(stub.url(), Url.getInstance().BASEURL);
        loginAs("13800000002", "abcdef");
        AtomicReference<HashMap> reply = new AtomicReference<>();
        // A service call after the restart reaching the stub and getting code "0" shows the
        // restored address is in use.
        MySelfService.getInstance(app).getPrivacySettings(new OnLoadListener<HashMap>() {
            public void success(HashMap map) {
                reply.set(map);
            }

            public void fail(HashMap map) {
            }
        });
        waitFor(() -> reply.get() != null);
        assertEquals("0", reply.get().get("code"));
    }

    @Test
    public void weixNumberIsStoredSavedAndHandedBackAndARefusalStoresNothing() {
        HashMap user = loginAs("13800000001", "123456");
        WeixNumberActivity activity = Robolectric.setupActivity(WeixNumberActivity.class);
        assertEquals("fish_wx", activity.weixNumber.getText().toString());

        // An empty number is refused with a toast and the activity stays open.
        activity.weixNumber.setText("");
        click(activity.findViewById(R.id.submit));
        assertEquals("微信号不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // With an unknown token the save is expected to fail.
        SharedPreferencesUtils.put(app, "TOKEN", "forgotten");
        activity.weixNumber.setText("other_wx");
        click(activity.findViewById(R.id.submit));
        // waitFor serves here as a fixed one-second pause, after which the activity is still open
        // and the saved wx_number unchanged.
        long until = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > until);
        assertFalse(activity.isFinishing());
        assertEquals("fish_wx", LoginSelectActivity.savedUser(app).get("wx_number"));

        // Restores the token returned by loginAs so the last submission is accepted.
        SharedPreferencesUtils.put(app, "TOKEN", user.get("token"));
        activity.weixNumber.setText("new_wx");
        click(activity.findViewById(R.id.submit));
        waitFor(activity::isFinishing);
        assertEquals("new_wx", stub.data.getAsJsonArray("users").get(0).getAsJsonObject().get("wx_number").getAsString());
        HashMap saved = LoginSelectActivity.savedUser(app);
        assertEquals("new_wx", saved.get("wx_number"));
        // On success the activity finishes with result code 2 and hands back the new number in the
        // wx_number extra.
        assertEquals(2, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("new_wx", result.getStringExtra("wx_number"));
    }

    @Test
    public void privacyFlagsAreShownStoredAndRevertedWhenRefusedOrUnsent() {
        loginAs("13800000001", "123456");
        PrivacySettingsActivity activity = Robolectric.setupActivity(PrivacySettingsActivity.class);
        // Waiting for sbIosDdyc to turn on shows the flags from the stub have loaded.
        waitFor(() -> activity.sbIosDdyc.isChecked());
        assertFalse(activity.sbIosGrxxyc.isChecked());

        click(activity.sbIosGrxxyc);
        assertTrue(activity.sbIosGrxxyc.isChecked());
        // The switch turns on at once, and the stub's if_show_user becomes "0", so a checked
        // switch corresponds to "0".
        waitFor(() -> "0".equals(user1("if_show_user")));

        SharedPreferencesUtils.put(app, "TOKEN", "unknown");
        click(activity.sbIosDdyc);
        // A refused request shows the failure toast, the switch returns to checked and the stored
        // flag stays "0".
        waitFor(() -> "设置失败,请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.sbIosDdyc.isChecked());
        assertEquals("0", user1("if_show_order"));

        stub.stop();
        // Resetting toasts makes the next wait see only a new failure toast, not the earlier one.
        ShadowToast.reset();
        click(activity.sbIosGrxxyc);
        waitFor(() -> "设置失败,请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.sbIosGrxxyc.isChecked());
    }

    private static String user1(String key) {
        return stub.data.getAsJsonArray("users").get(0).getAsJsonObject().get(key).getAsString();
    }
}
