/*
 * Lets the user edit the WeChat-number field of the locally cached user profile and send it to the
 * server. On start the profile JSON is read from shared preferences and the current number is
 * shown in the text box. Submit sends the trimmed number through MySelfService. When the server
 * replies with code "0", a handler updates the cached profile and closes the screen. Every close
 * reports result code 2 with the last accepted number to the calling activity.
 */
package com.by.yuquan.app.myselft.setting;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;

public class WeixNumberActivity extends BaseActivity {

    @BindView(R.id.weixNumber)
    public EditText weixNumber;
    @BindView(R.id.clearEdit)
    public LinearLayout clearEdit;
    /**
     * Parsed copy of the cached profile; it is written back whole after a successful change.
     */
    private JsonObject USERINFO;
    /**
     * Stays at its initial value unless the server accepted a number on this screen, so finish can
     * tell callers whether anything changed.
     */
    private String backWeiXinNumber = "";

    /**
     * Created in onCreate on the main thread, so the success path runs its UI and preference work
     * there, whatever thread delivered the reply.
     */
    private Handler handler;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weixnumberactivity_layout);
        unbinder = ButterKnife.bind(this);
        initView();
        // Runs after the server accepted the new number: store it locally and close
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                ToastUtils.showCenter(WeixNumberActivity.this, "微信号修改成功");
                USERINFO.remove("wx_number");
                // The number that was sent is stored, whatever the field holds now.
                USERINFO.addProperty("wx_number", (String) msg.obj);
                SharedPreferencesUtils.put(WeixNumberActivity.this, "USERINFO", new Gson().toJson(USERINFO));
                backWeiXinNumber = (String) msg.obj;
                WeixNumberActivity.this.finish();
                // Returning false reports the message as unhandled; the handler has no other
                // processing for it.
                return false;
            }
        });
    }

    private void initView() {
        String infoString = String.valueOf(SharedPreferencesUtils.get(this, "USERINFO", ""));
        try {
            // If parsing throws, setup stops here: no title, no prefilled number and no watcher
            // for the clear button.
            USERINFO = new Gson().fromJson(infoString, JsonObject.class);
        } catch (Exception e) {
            return;
        }
        setTitleName("微信号");
        // JsonElement's string form keeps the JSON quotes, so they are stripped: a stored "abc"
        // becomes abc. A missing key or a JSON null gives "null", which the next check skips.
        String wx_number = String.valueOf(USERINFO.get("wx_number")).replace("\"", "");
        if (!"null".equals(wx_number)) {
            weixNumber.setText(wx_number);
        }
        // The watcher is attached after the prefill, so the prefilled text does not change the
        // clear button's visibility. Only later edits do.
        weixNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    clearEdit.setVisibility(View.VISIBLE);
                } else {
                    clearEdit.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Taps on this screen reach clearEdit and submit through the generated binding, not through
     * this method.
     */
    @Override
    public void onClick(View v) {

    }

    @OnClick(R.id.clearEdit)
    public void clearEdit() {
        weixNumber.setText("");
    }

    @OnClick(R.id.submit)
    public void submit() {
        String number = weixNumber.getText().toString().trim();
        // Empty or blank input stops here with a toast, and no request is sent.
        if (TextUtils.isEmpty(number)) {
            Toast.makeText(this, "微信号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        OnLoadListener<HashMap> onLoadListener = new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap model) {
                // Hands an accepted number off to the main-thread handler. On a refusal or a
                // failure nothing happens and the screen stays open.
                if ("0".equals(String.valueOf(model.get("code")))) {
                    // The trimmed number travels as the message object (what = 0), and the handler
                    // stores it.
                    handler.sendMessage(handler.obtainMessage(0, number));
                }
            }

            @Override
            public void fail(HashMap loadListData) {

            }
        };
        // The number is the sixth argument. The other fields are passed as empty strings.
        MySelfService.getInstance(this).changeUserInfo("", "", "", "", "", number, new OnLoadLifefulListener<>(onLoadListener, this));
    }

    /**
     * Every exit, whether from the handler or from elsewhere, reports code 2. The extra holds the
     * accepted number, or its initial value if none was accepted.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("wx_number", backWeiXinNumber);
        setResult(2, intent);
        super.finish();
    }
}
