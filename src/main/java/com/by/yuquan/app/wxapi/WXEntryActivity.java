package com.by.yuquan.app.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.login.LoginSelectActivity;
import com.by.yuquan.app.service.LoginService;
import com.by.yuquan.app.service.MySelfService;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The screen WeChat returns to with its reply to an auth request: the code signs the user in, or,
 * for a request with state "bind", binds that WeChat account to the signed-in user.
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    /** The app's id at WeChat's open platform. */
    public static final String APP_ID = "wx0000000000000000";

    /** Asks WeChat to sign the user in; state comes back with the reply. Without WeChat, a toast. */
    public static void sendAuth(Context context, String state) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showCenter(context, "您还未安装微信客户端");
            return;
        }
        api.registerApp(APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = state;
        api.sendReq(req);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onNewIntent(getIntent());
    }

    /** Hands each Intent to the SDK; one that is not WeChat's reply closes this screen. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!WXAPIFactory.createWXAPI(this, APP_ID, true).handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode != BaseResp.ErrCode.ERR_OK || !(resp instanceof SendAuth.Resp)) {
            finish();
            return;
        }
        SendAuth.Resp auth = (SendAuth.Resp) resp;
        if ("bind".equals(auth.state)) {
            MySelfService.getInstance(this).bindWx(auth.code, LoginSelectActivity.loginListener(this));
        } else {
            LoginService.getInstance(this).wxLogin(auth.code, LoginSelectActivity.loginListener(this));
        }
    }

    @Override
    public void onClick(View v) {

    }
}
