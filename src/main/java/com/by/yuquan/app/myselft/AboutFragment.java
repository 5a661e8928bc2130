/*
 * Shows the about screen: the app version, a version-details dialog, links to three agreement
 * pages and an update status. onCreateView inflates and binds the layout, fills the static labels,
 * creates the Handler and then starts an update check that reports back through that Handler. The
 * Handler writes the result into isupdate_app_txt, and updateApp later reads that label's text to
 * decide whether to start the update, so the label is the only place the check result is kept.
 */
package com.by.yuquan.app.myselft;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.appupdate.UpdateAppUtil;
import com.by.yuquan.app.base.dialog.CommomDialog;
import com.by.yuquan.base.AppUtils;
import com.by.yuquan.base.ClickUtils;

public class AboutFragment extends BaseFragment{
    /**
     * Created in initHander and passed to the update check, which sends its result codes here.
     */
    private Handler handler;
    @BindView(R.id.version)
    public TextView version;
    @BindView(R.id.rl_version)
    public RelativeLayout rl_version;
    @BindView(R.id.isupdate_app_txt)
    public TextView isupdate_app_txt;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView =inflater.inflate(R.layout.aboutfragment_layout,null);
        unbinder = ButterKnife.bind(this, mView);
        initView();
        //判断版本更新
        try {
            initHander();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs after initHander so the Handler passed in is already built. The first argument
        // is false here and true in updateApp().
        UpdateAppUtil.getInstance(getContext()).updateApp(false,handler);

        return mView;
    }
    private void initHander() throws Exception{
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                try {
                    // Code 0 sets the "new version found" text that updateApp matches, and 201
                    // sets "no update". Any other code leaves the label as the layout set it, and
                    // any exception, for example once the views are unbound, is swallowed.
                    switch (msg.what) {
                            case 0:
                                //有新的版本
                                isupdate_app_txt.setText("发现新版本");
                                break;
                            case 201:
                                //没有新的版本
                                isupdate_app_txt.setText("暂无更新");
                                break;
                    }
                }catch (Exception e){}
                // Returning false lets the Handler also call its own handleMessage, which a plain
                // Handler leaves empty.
                return false;
            }
        });
    }
    private void initView(){
        setTitleName("关于我们");
        version.setText(AppUtils.getVerName(getContext()));
        // Html.fromHtml turns the <br/> into a line break between the app and API versions, and
        // String.valueOf keeps the plain text. The dialog hides its cancel button and its close
        // callback does nothing.
        rl_version.setOnClickListener(a->{
            CommomDialog commomDialog = new CommomDialog(getContext(), R.style.dialog, String.valueOf(Html.fromHtml("App版本："+AppUtils.getVerName(getContext())+"<br/>接口版本："+ AppUtils.getAppVersion())), new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {

                }
            }).setTitle("");
            commomDialog.isShowCancel(View.GONE);
            commomDialog.show();
        });
    }
    @OnClick(R.id.jiaoyixieyi)
    public void jiaoyixieyi(){
        // The method returns early when isFastClick reports false, so only clicks it accepts open
        // a page.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        Intent intent=new Intent(getContext(), AboutAgreementActivity.class);
        // The three agreement links open the same activity and differ only in the "type" extra:
        // "3" here, "2" for userxieyi and "1" for yinsizhengce.
        intent.putExtra("type","3");
        startActivity(intent);

    }
    @OnClick(R.id.userxieyi)
    public void userxieyi(){
        if (!ClickUtils.isFastClick()) {
            return;
        }
        Intent intent=new Intent(getContext(), AboutAgreementActivity.class);
        intent.putExtra("type","2");
        startActivity(intent);
    }
    @OnClick(R.id.yinsizhengce)
    public void yinsizhengce(){
        if (!ClickUtils.isFastClick()) {
            return;
        }
        Intent intent=new Intent(getContext(), AboutAgreementActivity.class);
        intent.putExtra("type","1");
        startActivity(intent);
    }

    @OnClick(R.id.updateApp)
    public void updateApp(){
        if (!ClickUtils.isFastClick()) {
            return;
        }
        // The update starts only when the label holds exactly the text set for code 0. Before any
        // reply, or after 201, a tap does nothing.
        String updateTxt= String.valueOf(isupdate_app_txt.getText());
        if("发现新版本".equals(updateTxt)){
            UpdateAppUtil.getInstance(getContext()).updateApp(true,null);
        }


    }
}
