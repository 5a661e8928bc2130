/*
 * Keeps one shared instance that forwards each sign-in or user-info call to HttpRequest.post with
 * its path and form fields.
 */
package com.by.yuquan.app.service;

import android.content.Context;

import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

/**
 * Signing in (by phone and password, or by a WeChat auth code) and the signed-in user's info.
 */
public class LoginService {
    private static LoginService loginService;
    private final Context context;

    private LoginService(Context context) {
        // Only the application context is kept, because the instance lives in a static field and
        // would otherwise hold on to the first activity passed in.
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so that concurrent first calls create only one instance; the context passed on
     * later calls is ignored.
     */
    public static synchronized LoginService getInstance(Context context) {
        if (loginService == null) {
            loginService = new LoginService(context);
        }
        return loginService;
    }

    public void login(String mobile, String password, OnLoadListener<HashMap> listener) {
        HttpRequest.post(context, "user/login", listener, "mobile", mobile, "password", password);
    }

    public void wxLogin(String code, OnLoadListener<HashMap> listener) {
        HttpRequest.post(context, "user/wxlogin", listener, "code", code);
    }

    /**
     * Sends no fields beyond the token that HttpRequest always adds.
     */
    public void getUserInfo(OnLoadListener<HashMap> listener) {
        HttpRequest.post(context, "user/info", listener);
    }
}
