package com.by.yuquan.app.login;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.wxapi.WXEntryActivity;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * The login screen (MyLoginSelectFragment). It closes itself once a login has been saved.
 */
public class LoginSelectActivity extends AppCompatActivity {

    /**
     * What a login (or WeChat binding) reply does on the screen that asked: an accepted one saves
     * USERINFO (and a login's TOKEN) and closes that screen; a refused one shows its msg, and
     * WeChat's reply screen then closes too.
     */
    public static OnLoadListener<HashMap> loginListener(BaseActivity screen) {
        Handler handler = new Handler();
        return new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                handler.post(() -> {
                    HashMap data = (HashMap) map.get("data");
                    if ("0".equals(String.valueOf(map.get("code"))) && data != null) {
                        if (data.containsKey("token")) {
                            SharedPreferencesUtils.put(screen, "TOKEN", String.valueOf(data.get("token")));
                        }
                        SharedPreferencesUtils.put(screen, "USERINFO", new Gson().toJson(data));
                        screen.finish();
                    } else {
                        ToastUtils.showCenter(screen, String.valueOf(map.get("msg")));
                        if (screen instanceof WXEntryActivity) {
                            screen.finish();
                        }
                    }
                });
            }

            @Override
            public void fail(HashMap map) {
                success(map);
            }
        }, screen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new MyLoginSelectFragment()).commit();
        }
    }

    /** The saved user (USERINFO), or null when nobody is logged in. */
    public static HashMap savedUser(Context context) {
        try {
            return new Gson().fromJson(String.valueOf(SharedPreferencesUtils.get(context, "USERINFO", "")), HashMap.class);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (savedUser(this) != null) {
            finish();
        }
    }
}
