/*
 * Shows the profile tab: the saved user from the USERINFO preference and earnings figures fetched
 * from the backend. onCreateView inflates and binds the layout, adds any configured entries from
 * AppApplication.MYSELFTCONFIG into group and creates the Handler. onStart calls initView to draw
 * the cached user, then initData to request earnings and fresh user info when someone is logged
 * in. Replies reach the Handler: what 0 carries the earnings map to initDataView, and what 1
 * follows a saved user-info reply so initView redraws from the new cache. Logged in means USERINFO
 * parses to a non-null map, and the click handlers use that test to send logged-out users to the
 * login screen.
 */
package com.by.yuquan.app.myselft;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.CenterCropRoundCornerTransform;
import com.by.yuquan.app.component.util.AutoCreateView;
import com.by.yuquan.app.login.LoginSelectActivity;
import com.by.yuquan.app.myselft.profit.ProfitMainActivity;
import com.by.yuquan.app.myselft.setting.MySettingMainActivity;
import com.by.yuquan.app.service.LoginService;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.ScreenTools;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;

import java.util.HashMap;

public class MyselftFragment extends BaseFragment {
    @BindView(R.id.lv_layout)
    public LinearLayout lv_layout;
    @BindView(R.id.user_logo)
    public ImageView user_logo;
    @BindView(R.id.userName)
    public TextView userName;
    @BindView(R.id.user_yqm)
    public TextView user_yqm;
    @BindView(R.id.yqm_layout)
    public RelativeLayout yqm_layout;
    @BindView(R.id.shangyuejiesuan)
    public TextView shangyuejiesuan;
    @BindView(R.id.shangyueyugu)
    public TextView shangyueyugu;
    @BindView(R.id.benyuyugu)
    public TextView benyuyugu;
    @BindView(R.id.jinriyugu)
    public TextView jinriyugu;
    @BindView(R.id.grounp)
    public LinearLayout group;
    @BindView(R.id.user_level)
    public TextView user_level;
    /**
     * Built in onCreateView, before onStart can start requests, so replies always find it set.
     */
    private Handler handler;
    /**
     * The last earnings map shown, later handed to ProfitMainActivity.
     */
    private HashMap shouyiData;
    @Nullable
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.myselftfragment_layout,null);
        unbinder = ButterKnife.bind(this, view);
        // When no config is loaded, group keeps only what the layout declares.
        if(AppApplication.MYSELFTCONFIG!=null){
            AutoCreateView autoCreateView =new AutoCreateView(getContext(),group);
            autoCreateView.createView(AppApplication.MYSELFTCONFIG);
        }
        // Any exception is swallowed. If the Handler were never built, later replies would fail on
        // a null handler.
        try {
            initHandler();
        }catch (Exception e){}
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each time the tab comes into view: the saved user at once, then the backend's figures.
        initView();
        initData();
    }

    private void initHandler() throws Exception{
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (!isAlive()) {
                    // The reply came after this tab was left (or its screen re-created).
                    return false;
                }
                // 0 carries earnings data, and 1 means fresh user info was just saved. Other codes
                // are ignored.
                switch (msg.what) {
                    case 0:
                        // msg.obj is the reply's "data" entry and may be null, which initDataView
                        // ignores.
                        HashMap data = (HashMap) msg.obj;
                        initDataView(data);
                        break;
                    case 1:
                        initView();
                        break;
                }
                return false;
            }
        });
    }
    private void initDataView(HashMap data){
        if(data!=null){
            // The map is kept so onProfotClick can pass it to ProfitMainActivity. A null map leaves
            // both the labels and this cache unchanged.
            shouyiData=data;
            // Each label is "￥" joined to the raw value, so a value "12.50" shows "￥12.50" and a
            // missing key shows "￥null".
            this.benyuyugu.setText("￥"+data.get("thismonth_payment"));
            this.shangyueyugu.setText("￥"+data.get("last_month_payment"));
            this.shangyuejiesuan.setText("￥"+data.get("last_month_Settlement"));
            this.jinriyugu.setText("￥"+data.get("today_payment_share"));
        }
    }
    private void initData(){
        // The same parse-USERINFO test appears in every handler here, and a null map means logged
        // out.
        String localUserInfo= String.valueOf(SharedPreferencesUtils.get(getContext(), "USERINFO", ""));
        Gson gson = new Gson();
        HashMap map =null;
        try {
           map= gson.fromJson(localUserInfo, HashMap.class);
        }catch (Exception e){
            return;
        }
        // Logged out: the avatar and all four earnings labels are reset to placeholders, and no
        // request is sent.
        if(map==null){
            user_logo.setBackgroundResource(R.mipmap.userlogo);
            userName.setText("点击登录");
            this.benyuyugu.setText("￥0.00");
            this.shangyueyugu.setText("￥0.00");
            this.shangyuejiesuan.setText("￥0.00");
            this.jinriyugu.setText("￥0.00");
        }else {
            //获取收益信息
            MySelfService.getInstance(getContext()).getMyShouyiInfo(1, new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap map) {
                    HashMap data = (HashMap) map.get("data");
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = data;
                    handler.sendMessage(msg);
                }

                @Override
                public void fail(HashMap map) {

                }
            }, this));
            // This runs alongside the earnings request, and this code does not fix which reply
            // lands first.
            LoginService.getInstance(getContext()).getUserInfo(new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap map) {
                    HashMap data = (HashMap) map.get("data");
                    if(data!=null){
                        //保存缓存
                        SharedPreferencesUtils.put(getContext(),"USERINFO",new Gson().toJson(data));
                        handler.sendEmptyMessage(1);
                    }
                }


                @Override
                public void fail(HashMap map) {

                }
            }, this));
        }
    }
    /**
     * Both views act alike: they open login only when logged out, and a tap while logged in does
     * nothing.
     */
    @OnClick({R.id.user_logo,R.id.login_layout})
    public void onLoginClick(View v){
        if (!ClickUtils.isFastClick()) {
            return;
        }
        String localUserInfo= String.valueOf(SharedPreferencesUtils.get(getContext(), "USERINFO", ""));
        Gson gson = new Gson();
        HashMap map =null;
        try {
            map= gson.fromJson(localUserInfo, HashMap.class);
        }catch (Exception e){}
        switch (v.getId()){
            case R.id.user_logo:
                //判断是否已经登录
                if(map==null){
                    startActivity(new Intent(getActivity(),LoginSelectActivity.class));
                }
                break;
            case R.id.login_layout:
                //判断是否已经登录
                if(map==null){
                    startActivity(new Intent(getActivity(),LoginSelectActivity.class));
                }
                break;
        }
    }
    /**
     * Shows the saved user; runs on each onStart and again after a successful getUserInfo reply.
     */
    private void initView(){
        String localUserInfo= String.valueOf(SharedPreferencesUtils.get(getContext(), "USERINFO", ""));
        Gson gson = new Gson();
        HashMap targetUserInfo =null;
        try {
            targetUserInfo= gson.fromJson(localUserInfo, HashMap.class);
        }catch (Exception e){}
        // INVISIBLE hides the invite-code and level rows but keeps their space, so the layout does
        // not shift on login.
        if(targetUserInfo==null){
            yqm_layout.setVisibility(View.INVISIBLE);
            lv_layout.setVisibility(View.INVISIBLE);
        }else{
            yqm_layout.setVisibility(View.VISIBLE);
            lv_layout.setVisibility(View.VISIBLE);
            String avatar= String.valueOf(targetUserInfo.get("avatar"));
            // The corner radius is 30dp converted to pixels for this screen.
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(ScreenTools.instance(getContext()).dip2px(30))).diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(false);
            //头像
            RequestOptions options = requestOptions.transform(new CenterCropRoundCornerTransform(ScreenTools.instance(getContext()).dip2px(30)));
            // An empty avatar gives a null model, which Glide shows as the userlogo fallback. A
            // failed load shows the same image through error.
            GlideUrl logo = !TextUtils.isEmpty(avatar) ? new GlideUrl(avatar, new LazyHeaders.Builder().build()) : null;
            Glide.with(this).load(logo).apply(options).error(R.mipmap.userlogo).fallback(R.mipmap.userlogo).into(user_logo);

            String nickname= String.valueOf(targetUserInfo.get("nickname"));
            // The name shown is the nickname if present, otherwise the mobile number, otherwise
            // the placeholder text. A missing field reads as "null".
            if(TextUtils.isEmpty(nickname) || "null".equals(nickname)){
                nickname= String.valueOf(targetUserInfo.get("mobile"));
                if(TextUtils.isEmpty(nickname) || "null".equals(nickname)){
                    nickname="暂无昵称";
                }
            }
            userName.setText(nickname);
            // Values go through String.valueOf, so a missing invite_code or lv shows "null".
            user_yqm.setText(String.valueOf(targetUserInfo.get("invite_code")));
            //等级
            String level= String.valueOf(targetUserInfo.get("lv"));
            user_level.setText(level);

        }
    }
    @OnClick({R.id.setting})
    public void settingClick(){
        if (!ClickUtils.isFastClick()) {
            return;
        }
        String localUserInfo= String.valueOf(SharedPreferencesUtils.get(getContext(), "USERINFO", ""));
        Gson gson = new Gson();
        HashMap map =null;
        try {
            map= gson.fromJson(localUserInfo, HashMap.class);
        }catch (Exception e){}
        //判断是否已经登录
        if(map==null){
            // Logged out leads to login, and logged in opens settings.
            startActivity(new Intent(getActivity(),LoginSelectActivity.class));
        }else {
            //查看更多设置
            startActivity(new Intent(getActivity(), MySettingMainActivity.class));
        }
    }
    @OnClick(R.id.myprofit)
    public void onProfotClick(){
        if (!ClickUtils.isFastClick()) {
            return;
        }
        String localUserInfo= String.valueOf(SharedPreferencesUtils.get(getContext(), "USERINFO", ""));
        Gson gson = new Gson();
        HashMap map =null;
        try {
            map= gson.fromJson(localUserInfo, HashMap.class);
        }catch (Exception e){

        }
        //判断是否已经登录
        if(map==null){
            startActivity(new Intent(getActivity(),LoginSelectActivity.class));
        }else {
            //查看我的收益
            Intent intent = new Intent(getContext(), ProfitMainActivity.class);
            // shouyiData is set only after an earnings reply arrives. Before that,
            // ProfitMainActivity gets no "data" extra.
            if(shouyiData!=null){
                //数据不为空
                intent.putExtra("data",shouyiData);
            }
            startActivity(intent);
        }
    }
    @OnClick(R.id.fuzhi)
    public void onFuzhiClick(){
        if (!ClickUtils.isFastClick()) {
            return;
        }
        // This copies whatever the invite-code label shows, even while its row is hidden for a
        // logged-out user.
        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cmb.setPrimaryClip(ClipData.newPlainText("text", user_yqm.getText().toString()));
        Toast toast = Toast.makeText(getContext(), "复制成功", Toast.LENGTH_SHORT);
        //  show in the middle
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }


}
