/*
 * Reads a mobile number and password from the login screen and, once both are non-empty, passes
 * them to LoginService, whose reply is handled by the listener that
 * LoginSelectActivity.loginListener builds for this activity.
 */
package com.by.yuquan.app.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.LoginService;
import com.by.yuquan.base.ClickUtils;

/**
 * Login with mobile number and password.
 */
public class PhoneLoginActivity extends BaseActivity {
    private EditText mobile;
    private EditText password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phoneloginactivity_layout);
        setTitleName("手机号登录");
        mobile = findViewById(R.id.mobile);
        password = findViewById(R.id.password);
        // onClick never checks the view id, so each view registered with this activity starts a
        // login.
        findViewById(R.id.login).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Work goes on only when ClickUtils.isFastClick() returns true; otherwise the tap is
        // dropped with no message.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        // The mobile number is trimmed but the password is not, so spaces in a password reach the
        // service as typed.
        String mobileText = mobile.getText().toString().trim();
        String passwordText = password.getText().toString();
        if (TextUtils.isEmpty(mobileText) || TextUtils.isEmpty(passwordText)) {
            ToastUtils.showCenter(this, "请输入手机号和密码");
            return;
        }
        LoginService.getInstance(this).login(mobileText, passwordText, LoginSelectActivity.loginListener(this));
    }
}
