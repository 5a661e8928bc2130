package com.by.yuquan.app.myselft;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.base.Url;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * The app's one web screen: a page of the H5 site. Extra "type" picks an agreement ("1" privacy
 * policy, "2" user agreement, "3" transaction agreement); otherwise extras "url" (a route of the
 * site) and "title" name the page.
 */
public class AboutAgreementActivity extends BaseActivity {
    private static final String[][] AGREEMENTS = {
            {"/privacy", "隐私政策"}, {"/agreement", "用户协议"}, {"/transaction", "交易协议"}};

    public static void open(Context context, String title, String route) {
        Intent intent = new Intent(context, AboutAgreementActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", route);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aboutagreementactivity_layout);
        String type = getIntent().getStringExtra("type");
        String route = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        if (type != null) {
            route = AGREEMENTS[Integer.parseInt(type) - 1][0];
            title = AGREEMENTS[Integer.parseInt(type) - 1][1];
        }
        setTitleName(title);
        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(Url.getInstance().BASE_HTML_URL + route);
    }

    @Override
    public void onClick(View v) {

    }
}
