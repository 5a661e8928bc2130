/*
 * Base screen for one goods. onCreate binds the shared layout, reads the goods map and calls
 * showGoods. Each shop's subclass overrides showGoods to fill its own section after calling this
 * one. Buttons pass ClickUtils.isFastClick, and collecting and sharing also pass loggedIn, before
 * acting. The collection toggle updates goods in place, so later uses of the map, such as the
 * share screen's extra, carry the new flag.
 */
package com.by.yuquan.app.shopinfo;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.MainActivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.banner.Banner;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.login.LoginSelectActivity;
import com.by.yuquan.app.myselft.AboutAgreementActivity;
import com.by.yuquan.app.service.ShopService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * What the goods screens of both shops share: the goods map (extra "data") shown in the common
 * views, and the common buttons.
 */
public abstract class ShopInfoActivity extends BaseActivity {
    @BindView(R.id.good_from_logo)
    ImageView good_from_logo;
    @BindView(R.id.shopinfo_tablayout)
    TabLayout shopinfo_tablayout;
    @BindView(R.id.shopinfo_banner)
    Banner shopinfo_banner;
    @BindView(R.id.superTitleLayout)
    RelativeLayout superTitleLayout;
    @BindView(R.id.shopinfo_scrollView)
    NestedScrollView shopinfo_scrollView;
    @BindView(R.id.gotoTop_btn)
    FloatingActionButton gotoTop_btn;
    @BindView(R.id.volume)
    TextView volume;
    @BindView(R.id.shopinfo_jiage_x)
    TextView shopinfo_jiage_x;
    @BindView(R.id.yujishouyi)
    TextView yujishouyi;
    @BindView(R.id.shopinfo_jiage_y)
    TextView shopinfo_jiage_y;
    @BindView(R.id.shopinfo_yhq_num)
    TextView shopinfo_yhq_num;
    @BindView(R.id.coupon_at_time)
    TextView coupon_at_time;
    @BindView(R.id.noquna_txt)
    TextView noquna_txt;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.copy_bu)
    TextView copy_bu;
    @BindView(R.id.shengjizhuan)
    TextView shengjizhuan;
    @BindView(R.id.share_zhuan)
    TextView share_zhuan;
    @BindView(R.id.zigou_zhuan)
    TextView zigou_zhuan;
    @BindView(R.id.shops_down_layout)
    LinearLayout shops_down_layout;
    @BindView(R.id.goodName)
    TextView goodName;
    @BindView(R.id._colletion_img)
    ImageView _colletion_img;
    @BindView(R.id._colletion_txt)
    TextView _colletion_txt;
    @BindView(R.id.purchase_btn)
    LinearLayout purchase_btn;
    @BindView(R.id.onGetYhqLayout)
    LinearLayout ongetyhqlayout;
    @BindView(R.id.rl_shengji)
    RelativeLayout rl_shengji;
    @BindView(R.id.yugushouyi_layout)
    LinearLayout yugushouyi_layout;
    @BindView(R.id.shegnjiyunyingshang)
    TextView shegnjiyunyingshang;
    protected HashMap goods;
    /**
     * Used to move HttpRequest callbacks, which arrive on a worker thread, back onto the main
     * thread.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shopinfoactivity_layout);
        unbinder = ButterKnife.bind(this);
        // Created here on the main thread so that its posts run there.
        handler = new Handler();
        goods = (HashMap) getIntent().getSerializableExtra("data");
        // Called after binding so that subclass overrides can use their own bound views.
        showGoods();
        // The purchase button and the coupon row, through its @OnClick, both run startApp and open
        // coupon_url.
        purchase_btn.setOnClickListener(v -> startApp());
        gotoTop_btn.setOnClickListener(v -> shopinfo_scrollView.smoothScrollTo(0, 0));
    }

    /**
     * A missing key becomes "", so each label shows only its fixed text.
     */
    protected String text(String key) {
        Object value = goods.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    /** Shows the goods in the common views; each shop's screen adds its own. */
    protected void showGoods() {
        shopinfo_banner.setImages((ArrayList<String>) goods.get("images"));
        goodName.setText(text("title"));
        shopinfo_jiage_x.setText("券后￥" + text("coupon_price"));
        shopinfo_jiage_y.setText("原价￥" + text("price"));
        volume.setText("已售" + text("volume"));
        yujishouyi.setText("预估收益￥" + text("commission"));
        share_zhuan.setText("分享赚￥" + text("commission"));
        zigou_zhuan.setText("自购省￥" + text("commission"));
        description.setText(text("description"));
        // The coupon row shows only when coupon is neither empty nor "0": "5" shows the 5元优惠券 row,
        // while "0" or a missing key shows noquna_txt instead.
        boolean coupon = !TextUtils.isEmpty(text("coupon")) && !"0".equals(text("coupon"));
        ongetyhqlayout.setVisibility(coupon ? View.VISIBLE : View.GONE);
        noquna_txt.setVisibility(coupon ? View.GONE : View.VISIBLE);
        shopinfo_yhq_num.setText(text("coupon") + "元优惠券");
        coupon_at_time.setText("使用期限：" + text("coupon_start") + " - " + text("coupon_end"));
        // Only "1" counts as collected; any other value, or none, shows the plain label.
        _colletion_txt.setText("1".equals(text("collected")) ? "已收藏" : "收藏");
    }

    /** True when a user is logged in; otherwise the login screen opens. */
    protected boolean loggedIn() {
        // No saved user counts as logged out; callers stop when this returns false.
        if (LoginSelectActivity.savedUser(this) == null) {
            startActivity(new Intent(this, LoginSelectActivity.class));
            return false;
        }
        return true;
    }

    /** Opens a link with the system: the shop's app where it takes it, else the browser. */
    protected void openLink(String url) {
        try {
            // The system picks the handler for the URL. When there is none, startActivity throws
            // ActivityNotFoundException, which is caught here.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            ToastUtils.showCenter(this, "没有可以打开链接的应用");
        }
    }

    @OnClick(R.id.copy_bu)
    public void copyDes() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text("description")));
        ToastUtils.showCenter(this, "复制成功");
    }

    @OnClick(R.id.onGetYhqLayout)
    public void startApp() {
        // Proceeds only when ClickUtils.isFastClick() returns true, the same guard the other
        // buttons use.
        if (ClickUtils.isFastClick()) {
            openLink(text("coupon_url"));
        }
    }

    @OnClick(R.id._colletion_layout)
    public void _colletion_layout() {
        // Stops on a guarded click or when not logged in; in the second case, loggedIn has already
        // opened the login screen.
        if (!ClickUtils.isFastClick() || !loggedIn()) {
            return;
        }
        ShopService.getInstance(this).collect(text("id"), new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                // Posted to handler because HttpRequest calls back on its worker thread, and views
                // may be touched only on the main thread.
                handler.post(() -> {
                    HashMap data = (HashMap) map.get("data");
                    // Needs code "0" (toJava turned the number into a string) and a data object.
                    // The flag is also saved into goods.
                    if ("0".equals(String.valueOf(map.get("code"))) && data != null) {
                        goods.put("collected", data.get("collected"));
                        _colletion_txt.setText("1".equals(data.get("collected")) ? "已收藏" : "收藏");
                    } else {
                        ToastUtils.showCenter(ShopInfoActivity.this, String.valueOf(map.get("msg")));
                    }
                });
            }

            @Override
            public void fail(HashMap map) {
                // A failure map holds only "msg", so its code reads as "null", and success takes
                // the toast branch with the network error.
                success(map);
            }
        }, this));
    }

    @OnClick(R.id.share_layout)
    public void shareOnClick() {
        if (ClickUtils.isFastClick() && loggedIn()) {
            // The whole goods map goes on as the "data" extra; toJava builds it from HashMaps,
            // ArrayLists and Strings, which are all Serializable.
            startActivity(new Intent(this, ShareActivityV3_2.class).putExtra("data", goods));
        }
    }

    @OnClick(R.id.shegnjiyunyingshang)
    public void shegnjiyunyingshang() {
        if (ClickUtils.isFastClick()) {
            AboutAgreementActivity.open(this, "升级运营商", "/upgrade");
        }
    }

    @OnClick(R.id.home_layout)
    public void gohome() {
        // CLEAR_TOP removes the screens above an existing MainActivity, and finish closes this
        // one.
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    @OnClick(R.id.back_layout)
    public void onBackClick() {
        finish();
    }

    @Override
    public void onClick(View v) {

    }
}
