/*
 * Builds a share screen for one goods map passed in the intent: a horizontal strip of its images
 * with a check box on each, and labels filled from the map. The set selected is shared by the
 * strip's adapter, the select-all box and saveImages. showSelected runs after each change so that
 * the counter and the select-all box match the set. The four show boxes hide or show label rows,
 * and shareText reads back only the rows left visible, so those boxes decide which lines each
 * share or copy sends.
 */
package com.by.yuquan.app.shopinfo;

import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.login.LoginSelectActivity;
import com.by.yuquan.base.Url;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

/**
 * Shares a goods (extra "data"): its images, each with a check, and a text built from the goods,
 * the user's invite code and the boxes that pick its lines, sent to another app, copied or saved.
 */
public class ShareActivity_2 extends BaseActivity {
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_before_price)
    TextView tv_before_price;
    @BindView(R.id.tv_after_price)
    TextView tv_after_price;
    @BindView(R.id.tishi)
    TextView tishi;
    @BindView(R.id.coupon_money_txt)
    TextView coupon_money_txt;
    @BindView(R.id.top_coupon_money_layout)
    RelativeLayout top_coupon_money_layout;
    @BindView(R.id.zaisheng_left_txt)
    TextView zaisheng_left_txt;
    @BindView(R.id.zaisheng_txt)
    TextView zaisheng_txt;
    @BindView(R.id.cope_tkl)
    Button cope_tkl;
    @BindView(R.id.downloadpath_left_txt)
    TextView downloadpath_left_txt;
    @BindView(R.id.downloadpath_txt)
    TextView downloadpath_txt;
    @BindView(R.id.show_path_box_layout)
    LinearLayout show_path_box_layout;
    @BindView(R.id.lingquan_txt)
    TextView lingquan_txt;
    @BindView(R.id.tuijian_txt)
    TextView tuijian_txt;
    @BindView(R.id.zaisheng_layout)
    LinearLayout zaisheng_layout;
    @BindView(R.id.downloadpath_layout)
    LinearLayout downloadpath_layout;
    @BindView(R.id.tishi_layout)
    LinearLayout tishi_layout;
    @BindView(R.id.tuijian_layout)
    LinearLayout tuijian_layout;
    @BindView(R.id.quanxuan_layout)
    LinearLayout quanxuan_layout;
    @BindView(R.id.quanxuan_box)
    CheckBox quanxuan_box;
    @BindView(R.id.scrollview_layout)
    ScrollView scrollview_layout;
    @BindView(R.id.tkl_checkbox_layout)
    LinearLayout tkl_checkbox_layout;
    @BindView(R.id.show_tjwa_box_layout)
    LinearLayout show_tjwa_box_layout;
    @BindView(R.id.selectImg_txt)
    TextView selectImg_txt;
    /**
     * The map from the "data" extra, holding strings and lists as toJava produced them.
     */
    protected HashMap goods;
    private List<String> images;
    /** The positions of the checked images. */
    private final TreeSet<Integer> selected = new TreeSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shareactivity_layout);
        unbinder = ButterKnife.bind(this);
        setTitleName("分享商品");
        // "images" is read as a list of image URL strings; the adapter and saveImages index into
        // it by strip position.
        goods = (HashMap) getIntent().getSerializableExtra("data");
        images = (ArrayList<String>) goods.get("images");
        title.setText(text("title"));
        tv_before_price.setText("原价￥" + text("price"));
        tv_after_price.setText("券后价￥" + text("coupon_price"));
        coupon_money_txt.setText(text("coupon") + "元券");
        zaisheng_txt.setText("￥" + text("commission"));
        lingquan_txt.setText("【领券下单】" + text("coupon_url"));
        // The download line is built once, with the invite code of the user saved at this moment.
        downloadpath_txt.setText(downloadPath());
        tuijian_txt.setText(text("description"));
        listView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        listView.setAdapter(new ImageAdapter());
        // This is a click listener, not a checked-change listener, so the setChecked calls in
        // showSelected never loop back into select. When it runs, the click has already toggled
        // the box, so isChecked is the new state.
        quanxuan_box.setOnClickListener(v -> select(quanxuan_box.isChecked()));
        // Starts with every image checked.
        select(true);
    }

    /**
     * A missing key becomes "", so a label shows only its fixed text rather than "null".
     */
    protected String text(String key) {
        Object value = goods.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    /** The app's download page with the user's invite code. */
    private String downloadPath() {
        HashMap user = LoginSelectActivity.savedUser(this);
        // With no saved user the invite code is left empty, and the link ends in "invite_code=".
        return Url.getInstance().BASE_HTML_URL + "/download?invite_code=" + (user == null ? "" : user.get("invite_code"));
    }

    /**
     * With all true, positions 0 to size-1 are added. With false, the loop condition fails at once
     * and the set stays empty. Notifying the adapter rebinds each visible check box from the set.
     */
    private void select(boolean all) {
        selected.clear();
        for (int i = 0; all && i < images.size(); i++) {
            selected.add(i);
        }
        listView.getAdapter().notifyDataSetChanged();
        showSelected();
    }

    private void showSelected() {
        // The select-all box is checked only when every image is checked. With 3 images and 2
        // checked, it shows unchecked and "已选2张". With no images, 0 equals 0, so it shows checked.
        quanxuan_box.setChecked(selected.size() == images.size());
        selectImg_txt.setText("已选" + selected.size() + "张");
    }

    /** The share text: the goods and the lines that the boxes leave shown. */
    protected String shareText() {
        // The title and both prices are always included. The other lines are read from the text
        // views themselves, so they carry what onCreate put there.
        StringBuilder text = new StringBuilder(text("title"))
                .append("\n【原价】￥").append(text("price")).append("\n【券后价】￥").append(text("coupon_price"));
        if (zaisheng_layout.getVisibility() == View.VISIBLE) {
            text.append("\n【再省】").append(zaisheng_txt.getText());
        }
        // lingquan_txt already holds its own 【领券下单】 label, so only a line break is added; its box
        // toggles this view itself rather than a layout.
        if (lingquan_txt.getVisibility() == View.VISIBLE) {
            text.append("\n").append(lingquan_txt.getText());
        }
        if (downloadpath_layout.getVisibility() == View.VISIBLE) {
            text.append("\n【下载APP】").append(downloadpath_txt.getText());
        }
        if (tuijian_layout.getVisibility() == View.VISIBLE) {
            text.append("\n【推荐理由】").append(tuijian_txt.getText());
        }
        return text.toString();
    }

    @OnCheckedChanged({R.id.show_shouyi_box, R.id.show_tkl_box, R.id.show_path_box, R.id.show_tjwa_box})
    public void onCheckBoxCheckedChanged(CompoundButton box, boolean checked) {
        // The two arrays are paired by index: the box at i controls the row at i. For example,
        // show_path_box hides downloadpath_layout, which drops the download line from shareText.
        // Reordering one array without the other breaks the pairing.
        int[] boxes = {R.id.show_shouyi_box, R.id.show_tkl_box, R.id.show_path_box, R.id.show_tjwa_box};
        View[] lines = {zaisheng_layout, lingquan_txt, downloadpath_layout, tuijian_layout};
        for (int i = 0; i < boxes.length; i++) {
            if (boxes[i] == box.getId()) {
                lines[i].setVisibility(checked ? View.VISIBLE : View.GONE);
            }
        }
    }

    private void copy(String text) {
        ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("text", text));
        ToastUtils.showCenter(this, "复制成功");
    }

    @OnClick(R.id.cope_tkl)
    public void cope_tkl() {
        // Copies the bare coupon link, without the label that lingquan_txt shows.
        copy(text("coupon_url"));
    }

    @OnClick(R.id.copy_wenan_button)
    public void onFuzhiClick() {
        copy(shareText());
    }

    @OnClick({R.id.bc_layout, R.id.pyq_layout, R.id.weinxin_layout, R.id.qq_layout, R.id.qqkongjian_layout, R.id.down_copy_wenan_layout})
    public void shareLayoutClick(View v) {
        switch (v.getId()) {
            case R.id.weinxin_layout:
                // Each share target is a fixed package and activity, and send hands it only text,
                // never the images.
                send("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI", "微信");
                break;
            case R.id.pyq_layout:
                send("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI", "微信");
                break;
            case R.id.qq_layout:
                send("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity", "QQ");
                break;
            case R.id.qqkongjian_layout:
                send("com.qzone", "com.qzonex.module.operation.ui.QZonePublishMoodActivity", "QQ空间");
                break;
            case R.id.bc_layout:
                saveImages();
                break;
            case R.id.down_copy_wenan_layout:
                // The text is copied only when saving started; with no image checked, only the
                // prompt appears.
                if (saveImages()) {
                    copy(shareText());
                }
                break;
        }
    }

    /** Sends the share text to a screen of another app, or says that app is not installed. */
    private void send(String app, String screen, String name) {
        Intent intent = new Intent(Intent.ACTION_SEND).setComponent(new ComponentName(app, screen))
                .setType("text/plain").putExtra(Intent.EXTRA_TEXT, shareText());
        // An explicit component that resolves to nothing, because the app or that screen is
        // absent, would make startActivity throw, so it is checked first.
        if (getPackageManager().resolveActivity(intent, 0) == null) {
            ToastUtils.showCenter(this, "您还未安装" + name);
            return;
        }
        startActivity(intent);
    }

    /** Hands the checked images to the system's DownloadManager, into Pictures; false when none is checked. */
    private boolean saveImages() {
        if (selected.isEmpty()) {
            ToastUtils.showCenter(this, "请选择要保存的图片");
            return false;
        }
        DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // A TreeSet iterates positions in ascending order, so downloads are queued in strip order.
        for (int position : selected) {
            Uri image = Uri.parse(images.get(position));
            // Each file is named from the URL's last path segment: ".../img/a1.jpg" is saved as
            // Pictures/a1.jpg.
            manager.enqueue(new DownloadManager.Request(image)
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, image.getLastPathSegment())
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED));
        }
        ToastUtils.showCenter(this, "图片已开始保存");
        return true;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Adapter over images that reads and writes the activity's selected set directly.
     */
    private class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.share_image_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Glide.with(holder.itemView).load(images.get(position)).into((ImageView) holder.itemView.findViewById(R.id.share_img));
            CheckBox check = holder.itemView.findViewById(R.id.share_check);
            // Rows are recycled, so each bind restores the box from the set and replaces the
            // listener, so a reused row records its new position.
            check.setChecked(selected.contains(position));
            check.setOnClickListener(v -> {
                if (check.isChecked()) {
                    selected.add(position);
                } else {
                    selected.remove(position);
                }
                // Only the counter and the select-all box refresh; the other rows keep their drawn
                // state.
                showSelected();
            });
        }

        @Override
        public int getItemCount() {
            return images.size();
        }
    }
}
