/*
 * Fills the JD part of the goods screen: the shop's name and logo, a link to the shop, and a web
 * view whose page is one full-width image for each detail image URL.
 */
package com.by.yuquan.app.shopinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;
import com.by.yuquan.base.ClickUtils;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;

/**
 * A JD goods: the shop with its link, and the goods' detail images in a web view.
 */
public class ShopJingDongInfoactivity extends ShopInfoActivity {
    @BindView(R.id.shopName_layout)
    RelativeLayout shopName_layout;
    @BindView(R.id.shopLogo)
    ImageView shopLogo;
    @BindView(R.id.shopName)
    TextView shopName_txt;
    @BindView(R.id.gotoShop)
    TextView gotoShop;
    @BindView(R.id.shopdetailsfragment_layout)
    WebView shopdetailsfragment_webveiw;
    @BindView(R.id.tv_detail_more)
    TextView tv_detail_more;
    @BindView(R.id.v_line)
    View v_line;

    @Override
    protected void showGoods() {
        // super runs first so that the common views are filled before this section is shown.
        super.showGoods();
        findViewById(R.id.jd_section).setVisibility(View.VISIBLE);
        shopName_txt.setText(text("shop_name"));
        Glide.with(this).load(text("shop_logo")).into(shopLogo);
        // Two URLs give two img tags. Margin 0 and width 100% stretch each image to the view's
        // width, stacked in list order.
        StringBuilder html = new StringBuilder("<html><body style=\"margin:0\">");
        for (Object image : (ArrayList) goods.get("detail_images")) {
            html.append("<img src=\"").append(image).append("\" style=\"width:100%\"/>");
        }
        // The page is passed inline as HTML, with a null base URL.
        shopdetailsfragment_webveiw.loadDataWithBaseURL(null, html.append("</body></html>").toString(), "text/html", "utf-8", null);
    }

    @OnClick(R.id.gotoShop)
    public void gotoShop() {
        if (ClickUtils.isFastClick()) {
            // shop_url opens through openLink, so a missing handler shows a toast instead of
            // crashing.
            openLink(text("shop_url"));
        }
    }
}
