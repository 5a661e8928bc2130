/*
 * Robolectric tests of goods search in MainActivity, the JD and PDD goods screens and the share
 * screen, all fed from the stub's goods data. The goods helper fetches search results straight
 * from the stub through request, and open passes one row as the "data" extra, the way a tapped
 * search row does. addGoods clones the first stub goods record to seed rows with chosen prices,
 * commissions and volumes. The tests cover search states, goods details, link buttons and login
 * gating, the sort bar and column switch, paging, collecting, and the share text and image
 * actions.
 */
package com.by.yuquan.app.shopinfo;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.by.yuquan.app.AppTestCase;
import com.by.yuquan.app.MainActivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.login.LoginSelectActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShopTest extends AppTestCase {

    private static String started(Activity activity) {
        // Class name of the next activity started, which also removes that intent from the queue.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private HashMap goods(String keyword, int index) {
        // Returns the index-th row of data.list in the stub's search reply for the keyword.
        return (HashMap) ((ArrayList) ((HashMap) request("goods/search", "keyword", keyword).get("data")).get("list")).get(index);
    }

    private <T extends Activity> T open(Class<T> screen, HashMap goods) {
        return Robolectric.buildActivity(screen, new Intent(app, screen).putExtra("data", goods)).setup().get();
    }

    /** Adds goods rows to the stand-in's data: each {title, coupon_price, commission, volume}. */
    private static void addGoods(String[]... rows) {
        for (String[] row : rows) {
            // deepCopy keeps the first record untouched while the clone gets its own id and
            // fields; the id is set to the title.
            JsonObject goods = stub.data.getAsJsonArray("goods").get(0).getAsJsonObject().deepCopy();
            goods.addProperty("id", row[0]);
            goods.addProperty("title", row[0]);
            goods.addProperty("coupon_price", row[1]);
            goods.addProperty("commission", row[2]);
            goods.addProperty("volume", row[3]);
            stub.data.getAsJsonArray("goods").add(goods);
        }
    }

    /** The search tab after a search for the keyword. */
    private static MainActivity search(String keyword) {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ((EditText) activity.findViewById(R.id.search_edit)).setText(keyword);
        // search_quxiao_btn acts as the search button once text is entered.
        click(activity, R.id.search_quxiao_btn);
        return activity;
    }

    /** The titles of the rows on show, in order. */
    private static String titles(RecyclerView list) {
        StringBuilder titles = new StringBuilder();
        // Only children laid out on screen are read, not every adapter item, so the list must be
        // tall enough to show the rows being checked.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.append(((TextView) list.getChildAt(i).findViewById(R.id.goods_title)).getText()).append(' ');
        }
        return titles.toString().trim();
    }

    @Test
    public void searchListsTheMatchingGoodsAndEachRowOpensItsShopsScreen() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = activity.findViewById(R.id.search_result_listview);
        click(activity, R.id.search_quxiao_btn);
        // An empty query is refused with a toast before any search.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.search_edit)).setText("冰箱");
        click(activity, R.id.search_quxiao_btn);
        // A keyword with no matches shows nomessage_layout.
        waitFor(() -> activity.findViewById(R.id.nomessage_layout).getVisibility() == View.VISIBLE);

        ((EditText) activity.findViewById(R.id.search_edit)).setText("保温杯");
        click(activity, R.id.search_quxiao_btn);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, activity.findViewById(R.id.nomessage_layout).getVisibility());
        // Idling 100 ms lets the list lay out its rows so findViewHolderForAdapterPosition finds
        // them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        String[] titles = {"京东 保温杯 不锈钢 500ml", "拼多多 保温杯 儿童款"};
        Class<?>[] screens = {ShopJingDongInfoactivity.class, ShopPddInfoactivity.class};
        // Each row starts its own shop's screen and passes its row map as the "data" extra.
        for (int i = 0; i < 2; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.goods_title)).getText().toString());
            row.performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals(titles[i], ((HashMap) intent.getSerializableExtra("data")).get("title"));
        }
        click(activity, R.id.titleBar_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void goodsScreensShowTheirGoods() {
        ShopJingDongInfoactivity jd = open(ShopJingDongInfoactivity.class, goods("京东", 0));
        assertEquals("京东 保温杯 不锈钢 500ml", text(jd, R.id.goodName));
        // 99.00 original price less the 20-yuan coupon gives the 79.00 shown.
        assertEquals("券后￥79.00", text(jd, R.id.shopinfo_jiage_x));
        assertEquals("20元优惠券", text(jd, R.id.shopinfo_yhq_num));
        assertEquals(View.GONE, jd.findViewById(R.id.noquna_txt).getVisibility());
        assertEquals("京东自营旗舰店", text(jd, R.id.shopName));
        // The second JD row has no coupon: the no-coupon text shows and the coupon button is
        // hidden.
        ShopJingDongInfoactivity noCoupon = open(ShopJingDongInfoactivity.class, goods("京东", 1));
        assertEquals(View.VISIBLE, noCoupon.findViewById(R.id.noquna_txt).getVisibility());
        assertEquals(View.GONE, noCoupon.findViewById(R.id.onGetYhqLayout).getVisibility());
        ShopPddInfoactivity pdd = open(ShopPddInfoactivity.class, goods("拼多多", 0));
        assertEquals("4.8", text(pdd, R.id.score_1));
        assertEquals("4.9", text(pdd, R.id.score_3));
        assertEquals("已售8800", text(pdd, R.id.volume));
    }

    @Test
    public void goodsButtonsCopyOpenLinksAndNeedLoginToCollectOrShare() {
        ShopJingDongInfoactivity jd = open(ShopJingDongInfoactivity.class, goods("京东", 0));
        click(jd, R.id.copy_bu);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("双层真空保温，24小时保温保冷。", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(jd, R.id.onGetYhqLayout);
        // The coupon button opens the coupon link with ACTION_VIEW.
        Intent buy = shadowOf(jd).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, buy.getAction());
        assertEquals("https://item.jd.example/jd-1?coupon=20", buy.getDataString());
        click(jd, R.id.gotoShop);
        assertEquals("https://shop.jd.example/1", shadowOf(jd).getNextStartedActivity().getDataString());
        click(jd, R.id.shegnjiyunyingshang);
        assertEquals("/upgrade", shadowOf(jd).getNextStartedActivity().getStringExtra("url"));
        // Without a login, both collect and share lead to LoginSelectActivity.
        click(jd, R.id._colletion_layout);
        assertEquals(LoginSelectActivity.class.getName(), started(jd));
        click(jd, R.id.share_layout);
        assertEquals(LoginSelectActivity.class.getName(), started(jd));
        // Home starts MainActivity and finishes the goods screen.
        click(jd, R.id.home_layout);
        assertEquals(MainActivity.class.getName(), started(jd));
        assertTrue(jd.isFinishing());
        ShopPddInfoactivity pdd = open(ShopPddInfoactivity.class, goods("拼多多", 0));
        click(pdd, R.id.back_layout);
        assertTrue(pdd.isFinishing());
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void sortBarOrdersByEachFieldTurnsOnASecondTapAndColumnsSwitch() {
        // Commission over coupon price gives A 0.20, B 0.10, C 0.30; prices 30, 10, 20; volumes
        // 100, 300, 200.
        addGoods(new String[]{"测A", "30", "6", "100"}, new String[]{"测B", "10", "1", "300"}, new String[]{"测C", "20", "6", "200"});
        MainActivity activity = search("测");
        RecyclerView list = activity.findViewById(R.id.search_result_listview);
        // With no sort chosen the rows come in the order they were added.
        waitFor(() -> "测A 测B 测C".equals(titles(list)));
        int[] items = {R.id.search_result_yjbl_layout, R.id.search_result_qhj_layout, R.id.search_result_xl_layout};
        // 佣金比例 (6/20 > 6/30 > 1/10), 券后价 (low to high first), 销量: each order, then turned.
        String[][] orders = {{"测C 测A 测B", "测B 测A 测C"}, {"测B 测C 测A", "测A 测C 测B"}, {"测B 测C 测A", "测A 测C 测B"}};
        // Each sort item is tapped twice: the first tap gives the first order, the second reverses
        // it; volume goes 300, 200, 100 first.
        for (int i = 0; i < items.length; i++) {
            for (String order : orders[i]) {
                click(activity, items[i]);
                waitFor(() -> order.equals(titles(list)));
            }
        }
        // The last-tapped sort label keeps the highlight colour.
        assertEquals(0xFFE53935, ((TextView) activity.findViewById(R.id.search_result_xl_txt)).getCurrentTextColor());
        // The 综合 item brings back the default order.
        click(activity, R.id.search_result_zh_layout);
        waitFor(() -> "测A 测B 测C".equals(titles(list)));

        // The column switch turns the list into a two-span grid and a second tap turns it back.
        click(activity, R.id.search_result_chenged_layout);
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        click(activity, R.id.search_result_chenged_layout);
        assertFalse(list.getLayoutManager() instanceof GridLayoutManager);
    }

    @Test
    public void theEndOfTheResultsLoadsTheNextPage() {
        // Twelve matching rows make the first reply fill 10 and leave 2 for the next page.
        for (int i = 1; i <= 12; i++) {
            addGoods(new String[]{"分页" + i, "10", "1", "1"});
        }
        RecyclerView list = search("分页").findViewById(R.id.search_result_listview);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Scrolling far past the end reaches the last row and triggers the next-page load.
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void purchaseButtonBuysAGoodsWithoutACoupon() {
        ShopJingDongInfoactivity noCoupon = open(ShopJingDongInfoactivity.class, goods("京东", 1));
        click(noCoupon, R.id.purchase_btn);
        Intent buy = shadowOf(noCoupon).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, buy.getAction());
        // Without a coupon the buy button opens the plain item link, with no coupon part.
        assertEquals("https://item.jd.example/jd-2", buy.getDataString());
    }

    @Test
    public void collectTogglesAndTheStandInHoldsIt() {
        loginAs("13800000001", "123456");
        ShopPddInfoactivity pdd = open(ShopPddInfoactivity.class, goods("拼多多", 0));
        assertEquals("收藏", text(pdd, R.id._colletion_txt));
        click(pdd, R.id._colletion_layout);
        waitFor(() -> "已收藏".equals(text(pdd, R.id._colletion_txt)));
        // A fresh search shows the stub's collected flag flipping to "1" and back to "0" with each
        // tap.
        assertEquals("1", goods("拼多多", 0).get("collected"));
        click(pdd, R.id._colletion_layout);
        waitFor(() -> "收藏".equals(text(pdd, R.id._colletion_txt)));
        assertEquals("0", goods("拼多多", 0).get("collected"));
    }

    @Test
    public void shareTextFollowsTheBoxesAndGoesToWeChatCopyOrSave() throws Exception {
        loginAs("13800000001", "123456");
        HashMap goods = goods("京东", 0);
        ShopJingDongInfoactivity jd = open(ShopJingDongInfoactivity.class, goods);
        click(jd, R.id.share_layout);
        // The intent the share button started is replayed to build ShareActivityV3_2; it starts
        // with 2 images selected.
        ShareActivityV3_2 share = Robolectric.buildActivity(ShareActivityV3_2.class, shadowOf(jd).getNextStartedActivity()).setup().get();
        assertEquals("京东 保温杯 不锈钢 500ml", text(share, R.id.title));
        assertEquals("已选2张", text(share, R.id.selectImg_txt));

        // Toggling the earnings and link boxes changes the copied text to the price, saving and
        // download-link lines checked below.
        click(share, R.id.show_shouyi_box);
        click(share, R.id.show_tkl_box);
        click(share, R.id.copy_wenan_button);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        String text = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertEquals("京东 保温杯 不锈钢 500ml\n【原价】￥99.00\n【券后价】￥79.00\n【再省】￥7.90\n【下载APP】"
                + com.by.yuquan.base.Url.getInstance().BASE_HTML_URL + "/download?invite_code=YQ1001\n【推荐理由】双层真空保温，24小时保温保冷。", text);
        click(share, R.id.cope_tkl);
        // The link copy button puts the coupon link on the clipboard.
        assertEquals("https://item.jd.example/jd-1?coupon=20", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(share, R.id.weinxin_layout);
        assertEquals("您还未安装微信", ShadowToast.getTextOfLatestToast());
        // Registers an activity that accepts ACTION_SEND of text/plain, so the second WeChat tap
        // finds a target instead of showing the toast.
        ComponentName weChat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(weChat);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("text/plain");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(weChat, filter);
        click(share, R.id.weinxin_layout);
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", sent.getComponent().getClassName());
        // The share goes to that activity with the same text the copy button produced.
        assertEquals(text, sent.getStringExtra(Intent.EXTRA_TEXT));

        click(share, R.id.bc_layout);
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // Saving enqueues one download per selected image, 2 in all; the first lands in the
        // Pictures directory as jd-1a.png.
        assertEquals(2, shadowOf(manager).getRequestCount());
        Uri saved = ((ShadowDownloadManager.ShadowRequest) Shadow.extract(shadowOf(manager).getRequest(0))).getDestination();
        assertTrue(saved.getPath().endsWith("/" + Environment.DIRECTORY_PICTURES + "/jd-1a.png"));
        click(share, R.id.quanxuan_box);
        // Tapping select-all clears it and deselects the images, so saving shows the choose-images
        // toast and no new request is added.
        assertFalse(((android.widget.CheckBox) share.findViewById(R.id.quanxuan_box)).isChecked());
        click(share, R.id.down_copy_wenan_layout);
        assertEquals("请选择要保存的图片", ShadowToast.getTextOfLatestToast());
        assertEquals(2, shadowOf(manager).getRequestCount());
    }
}
