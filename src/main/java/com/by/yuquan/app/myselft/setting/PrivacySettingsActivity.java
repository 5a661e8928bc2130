/*
 * Shows two privacy switches and keeps them in step with the server through MySelfService.
 * onCreate binds the views, creates a Handler and then loads the current settings; each result is
 * posted through that Handler before it touches the switches. A tap reads the switch's new state,
 * stores it in userIsTrue or orderIsTrue and sends the inverse to the server. A response whose
 * code is not "0" flips the flag back and resets the switch.
 */
package com.by.yuquan.app.myselft.setting;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.HashMap;

//隐私设置
public class PrivacySettingsActivity extends BaseActivity {


    @BindView(R.id.sb_ios_ddyc)
    SwitchButton sbIosDdyc;
    @BindView(R.id.sb_ios_grxxyc)
    SwitchButton sbIosGrxxyc;
    private Handler handler;
    /**
     * These mirror the checked state of the two switches; a switch is checked when the server's
     * matching if_show_* value is anything other than "1".
     */
    private boolean userIsTrue,orderIsTrue;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_settings);
        unbinder = ButterKnife.bind(this);

        // initView must run before dealData, because the response callbacks post through handler
        // and would hit a null field otherwise.
        initView();
        dealData();
    }

    private void initView(){
        setTitleName("隐私设置");
        // Created on the UI thread without a Looper argument, so posted work runs on the main
        // thread, where the switches may be changed.
        handler =  new Handler();
    }
    private void dealData(){
        requestResult();
    }

    private void requestResult(){
        MySelfService.getInstance(this).getPrivacySettings(new OnLoadLifefulListener(
                new OnLoadListener<HashMap>() {
                    @Override
                    public void success(HashMap msg) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The settings sit under the "data" key; if that entry is
                                    // missing or is not a HashMap, the exception is caught and the
                                    // switches stay as they are.
                                    if (msg!=null&&msg.size()>0) {
                                        HashMap hashMap=(HashMap) msg.get("data");
                                        // String.valueOf turns a missing value into "null", which
                                        // counts as not "1".
                                        String userIsTrueStr = String.valueOf(hashMap.get("if_show_user"));
                                        String orderIsTrueStr = String.valueOf(hashMap.get("if_show_order"));
                                        // Example: if_show_user of 1 gives userIsTrue = false and
                                        // an unchecked switch, while 0 gives a checked one.
                                        userIsTrue = !userIsTrueStr.equals("1");
                                        sbIosGrxxyc.setChecked(userIsTrue);
                                        orderIsTrue = !orderIsTrueStr.equals("1");
                                        sbIosDdyc.setChecked(orderIsTrue);
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void fail(HashMap msg) {

                    }
                },this));
    }
    /**
     * type is "user" or "order" and picks which flag and switch to revert on failure; isTrue is
     * the value sent to the server.
     */
    private void requestSetResult(final String type, boolean isTrue){
        MySelfService.getInstance(this).setPrivacySettings(type, isTrue, new OnLoadLifefulListener(
                new OnLoadListener<HashMap>() {
                    @Override
                    public void success(HashMap msg) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (msg!=null&&msg.size()>0) {
                                    String code = msg.get("code") + "";
                                    // Any code other than "0", including a missing one read as
                                    // "null", counts as a failure.
                                    if (TextUtils.isEmpty(code) || !"0".equals(code)) {
                                        ToastUtils.showCenter(PrivacySettingsActivity.this, "设置失败,请重试");
                                        // revert the switch to its previous state
                                        if(type.equals("user")){
                                            userIsTrue = !userIsTrue;
                                            sbIosGrxxyc.setChecked(userIsTrue);
                                        }else{
                                            orderIsTrue = !orderIsTrue;
                                            sbIosDdyc.setChecked(orderIsTrue);
                                        }
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void fail(HashMap msg) {
                        // Failures reuse the success path, so the same code check decides whether
                        // to revert; a null or empty message reverts nothing.
                        success(msg);
                    }
                },this));
    }
    @OnClick({R.id.sb_ios_grxxyc,R.id.sb_ios_ddyc})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.sb_ios_grxxyc:
                // By click time the switch has already toggled, so isChecked() is the new state
                // and the server receives its inverse. Example: switching this on sends false for
                // "user".
                userIsTrue = sbIosGrxxyc.isChecked();
                requestSetResult("user", !userIsTrue);
                break;
            case R.id.sb_ios_ddyc:
                orderIsTrue = sbIosDdyc.isChecked();
                requestSetResult("order", !orderIsTrue);
                break;
        }
    }

    @Override
    public void onClick(View view) {

    }
}
