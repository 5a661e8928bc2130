/*
 * Fills the PDD part of the goods screen from the goods map: the shop's name and logo, and its
 * three scores.
 */
package com.by.yuquan.app.shopinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;

/**
 * A PDD goods: the shop with its three scores.
 */
public class ShopPddInfoactivity extends ShopInfoActivity {
    @BindView(R.id.shopcomment_from_logo)
    ImageView shopcomment_from_logo;
    @BindView(R.id.shopName)
    TextView shopName;
    @BindView(R.id.shopIcon)
    ImageView shopIcon;
    @BindView(R.id.score_1)
    TextView score_1;
    @BindView(R.id.score_2)
    TextView score_2;
    @BindView(R.id.score_3)
    TextView score_3;
    @BindView(R.id.score_1_txt)
    TextView score_1_txt;
    @BindView(R.id.score_2_txt)
    TextView score_2_txt;
    @BindView(R.id.score_3_txt)
    TextView score_3_txt;

    @Override
    protected void showGoods() {
        // super runs first so that the common views are filled before this section is shown.
        super.showGoods();
        findViewById(R.id.pdd_section).setVisibility(View.VISIBLE);
        shopName.setText(text("shop_name"));
        Glide.with(this).load(text("shop_logo")).into(shopIcon);
        // score_1 to score_3 show desc_score, serv_score and lgst_score in that order; a missing
        // score shows empty.
        score_1.setText(text("desc_score"));
        score_2.setText(text("serv_score"));
        score_3.setText(text("lgst_score"));
    }
}
