package com.by.yuquan.app.service;

import android.content.Context;

import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

/**
 * The signed-in user's own data: profile, privacy flags, earnings and withdrawals.
 */
public class MySelfService {
    private static MySelfService mySelfService;
    private final Context context;

    private MySelfService(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized MySelfService getInstance(Context context) {
        if (mySelfService == null) {
            mySelfService = new MySelfService(context);
        }
        return mySelfService;
    }

    public void getPrivacySettings(OnLoadListener<HashMap> listener) {
        HttpRequest.post(context, "user/privacy", listener);
    }

    /** type is "user" or "order"; isTrue says whether that information may be shown. */
    public void setPrivacySettings(String type, boolean isTrue, OnLoadListener<HashMap> listener) {
        HttpRequest.post(context, "user/privacy/set", listener, "type", type, "if_show", isTrue ? "1" : "0");
    }

    /** An empty value leaves that field unchanged. */
    public void changeUserInfo(String nickname, String realname, String mobile, String alipay, String avatar, String wx_number, OnLoadListener<HashMap> listener) {
        HttpRequest.post(context, "user/change", listener, "nickname", nickname, "realname", realname,
                "mobile", mobile, "alipay", alipay, "avatar", avatar, "wx_number", wx_number);
    }

    /** Binds the WeChat account that an auth code names to the user. */
    public void bindWx(String code, OnLoadListener<HashMap> listener) {
        HttpRequest.post(context, "user/bindwx", listener, "code", code);
    }

    /** type: 1 all shops, 2 Taobao, 3 JD, 4 PDD. */
    public void getMyShouyiInfo(int type, OnLoadListener<HashMap> listener) {
        HttpRequest.post(context, "user/shouyi", listener, "type", String.valueOf(type));
    }

    public void getExtractInfo(OnLoadListener<HashMap> listener) {
        HttpRequest.post(context, "user/extractinfo", listener);
    }

    public void extract(String amount, OnLoadListener<HashMap> listener) {
        HttpRequest.post(context, "user/extract", listener, "amount", amount);
    }
}
