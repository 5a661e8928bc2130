package com.by.yuquan.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import backend.BackendStub;

import com.by.yuquan.app.service.HttpRequest;
import com.by.yuquan.app.wxapi.WXEntryActivity;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against a fresh backend stand-in, to which the app is pointed through
 * its own server setting (ip_state 3, ip_zdy_url) as restored at the app's start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeferredAppApplication.class)
public abstract class AppTestCase {
    protected static BackendStub stub;
    protected DeferredAppApplication app;

    @After
    public void stopStub() {
        stub.stop();
    }

    @Before
    public void pointAppAtStub() throws Exception {
        stub = new BackendStub(0);
        // Robolectric keeps the app's statics between tests: singletons and click gates start anew.
        for (String name : new String[]{"com.by.yuquan.base.Url", "com.by.yuquan.app.AppApplication", "com.by.yuquan.base.ScreenTools",
                "com.by.yuquan.app.service.MySelfService", "com.by.yuquan.app.service.LoginService",
                "com.by.yuquan.app.service.ShopService", "com.by.yuquan.app.base.appupdate.UpdateAppUtil",
                "com.by.yuquan.base.ClickUtils", "butterknife.internal.DebouncingOnClickListener"}) {
            Class<?> type;
            try {
                type = Class.forName(name);
            } catch (ClassNotFoundException e) {
                continue;
            }
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(null, field.getType() == boolean.class ? (Object) true
                            : field.getType() == long.class ? (Object) 0L : null);
                }
            }
        }
        app = (DeferredAppApplication) RuntimeEnvironment.getApplication();
        SharedPreferencesUtils.put(app, "ip_state", 3);
        SharedPreferencesUtils.put(app, "ip_zdy_url", stub.url());
        app.start();
    }

    /** Logs in through the backend as a login would, saving TOKEN and USERINFO; returns the user. */
    protected HashMap loginAs(String mobile, String password) {
        HashMap user = (HashMap) request("user/login", "mobile", mobile, "password", password).get("data");
        SharedPreferencesUtils.put(app, "TOKEN", user.get("token"));
        SharedPreferencesUtils.put(app, "USERINFO", new Gson().toJson(user));
        return user;
    }

    /** One request through the app's request helper, waited for. */
    protected HashMap request(String path, String... fields) {
        AtomicReference<HashMap> reply = new AtomicReference<>();
        HttpRequest.post(app, path, new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                reply.set(map);
            }

            @Override
            public void fail(HashMap map) {
                reply.set(map);
            }
        }, fields);
        waitFor(() -> reply.get() != null);
        return reply.get();
    }

    /** WeChat's reply to an auth request, as WeChat hands it to the app's WXEntryActivity. */
    protected Intent weChatReply(String code, String state) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = state;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        extras.putString("_mmessage_appPackage", "com.tencent.mm");
        extras.putByteArray("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(null, 0, "com.tencent.mm"));
        return new Intent(app, WXEntryActivity.class).putExtras(extras);
    }

    /** Taps a view a while after the last tap (ClickUtils refuses a tap within a second of one). */
    protected static void click(Activity activity, int id) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the condition holds (replies arrive on worker threads). */
    protected static void waitFor(BooleanSupplier condition) {
        for (int tries = 0; ; tries++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (tries == 500) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
