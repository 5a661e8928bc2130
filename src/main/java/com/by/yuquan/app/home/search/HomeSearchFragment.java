/*
 * Search screen for goods. A keyword from the box goes through ShopService with a page number,
 * sort key and direction, and the reply's data.list fills the RecyclerView through goods. Page 1
 * replaces the rows; reaching the bottom asks for the next page until an empty page comes back.
 * The sort bar sets sort and desc and reloads page 1, and a toggle switches between a list and a
 * two-column grid. Replies are posted through handler before any field or view is touched.
 */
package com.by.yuquan.app.home.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.ShopService;
import com.by.yuquan.app.shopinfo.ShopJingDongInfoactivity;
import com.by.yuquan.app.shopinfo.ShopPddInfoactivity;
import com.by.yuquan.base.view.SwipeRefreshLayoutHorizontal;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The home tab: search goods of both shops by a keyword; a result opens that shop's goods screen.
 */
public class HomeSearchFragment extends BaseFragment {
    /**
     * These views are bound by ButterKnife from homesearchfragment_layout in onCreateView, and
     * they are valid only between that bind and the unbind in onDestroyView.
     */
    @BindView(R.id.titleBar_back)
    LinearLayout titleBar_back;
    @BindView(R.id.title_left)
    TextView title_left;
    @BindView(R.id.search_edit)
    EditText search_edit;
    @BindView(R.id.search_quxiao_btn)
    LinearLayout search_quxiao_btn;
    @BindView(R.id.search_submit_text)
    TextView search_submit_text;
    @BindView(R.id.title_center)
    TextView title_center;
    @BindView(R.id.search_layout)
    RelativeLayout search_layout;
    @BindView(R.id.search_result_zh_text)
    TextView search_result_zh_text;
    @BindView(R.id.search_result_yjbl_txt)
    TextView search_result_yjbl_txt;
    @BindView(R.id.search_result_qhj_txt)
    TextView search_result_qhj_txt;
    @BindView(R.id.search_result_xl_txt)
    TextView search_result_xl_txt;
    @BindView(R.id.search_result_zh_img)
    ImageView search_result_zh_img;
    @BindView(R.id.search_result_chenged_img)
    ImageView search_result_chenged_img;
    @BindView(R.id.yongjin_1)
    ImageView yongjin_1;
    @BindView(R.id.yongjin_2)
    ImageView yongjin_2;
    @BindView(R.id.youhuiquan_1)
    ImageView youhuiquan_1;
    @BindView(R.id.youhuiquan_2)
    ImageView youhuiquan_2;
    @BindView(R.id.xiaoliang_1)
    ImageView xiaoliang_1;
    @BindView(R.id.xiaoliang_2)
    ImageView xiaoliang_2;
    @BindView(R.id.search_result_chenged_layout)
    LinearLayout search_result_chenged_layout;
    @BindView(R.id.paixu_layout_2)
    LinearLayout paixu_layout_2;
    @BindView(R.id.search_result_zh_layout)
    LinearLayout search_result_zh_layout;
    @BindView(R.id.search_result_yjbl_layout)
    LinearLayout search_result_yjbl_layout;
    @BindView(R.id.search_result_qhj_layout)
    LinearLayout search_result_qhj_layout;
    @BindView(R.id.search_result_xl_layout)
    LinearLayout search_result_xl_layout;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayoutHorizontal swiperefreshlayout;
    @BindView(R.id.nomessage_layout)
    LinearLayout nomessage_layout;
    @BindView(R.id.nomessage_txt)
    TextView nomessage_txt;
    @BindView(R.id.nomessage_logo)
    ImageView nomessage_logo;
    @BindView(R.id.coordinatorlayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.search_result_listview)
    RecyclerView search_result_listview;
    /** The sort of each sort-bar item, in the order of the bar (综合, 佣金比例, 券后价, 销量). */
    private static final String[] SORTS = {"", "rate", "coupon_price", "volume"};
    private final ArrayList<HashMap> goods = new ArrayList<>();
    /**
     * Created in onCreateView on the main thread, so runnables posted to it from reply callbacks
     * run there.
     */
    private Handler handler;
    /**
     * The keyword of the last accepted search; it stays null until one, which keeps a sort tap
     * from loading anything.
     */
    private String keyword;
    /**
     * Key of the selected sort-bar item from SORTS; the empty string is the first item, which is
     * selected at start.
     */
    private String sort = "";
    private boolean desc;
    private boolean grid;
    /**
     * Last page shown; it is set only when a reply is shown, so after a failure the next scroll
     * asks for the same page again.
     */
    private int page;
    private boolean loading;
    /**
     * Whether the last shown page had any rows; an empty page stops further paging until page 1 is
     * loaded again.
     */
    private boolean more;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.homesearchfragment_layout, container, false);
        unbinder = ButterKnife.bind(this, mView);
        handler = new Handler();
        title_center.setText("搜索");
        search_result_listview.setLayoutManager(new LinearLayoutManager(getContext()));
        search_result_listview.setAdapter(new GoodsAdapter());
        swiperefreshlayout.setOnRefreshListener(this::onSearchClick);
        search_edit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                onSearchClick();
                return true;
            }
            return false;
        });
        LinearLayout[] sortLayouts = {search_result_zh_layout, search_result_yjbl_layout, search_result_qhj_layout, search_result_xl_layout};
        // Each item's listener captures its own key, so sortLayouts must list the items in SORTS
        // order.
        for (int i = 0; i < SORTS.length; i++) {
            String key = SORTS[i];
            sortLayouts[i].setOnClickListener(v -> onSortClick(key));
        }
        search_result_chenged_layout.setOnClickListener(v -> {
            grid = !grid;
            // Swapping the layout manager keeps the same adapter and rows and only rearranges
            // them, into two columns in grid mode.
            search_result_listview.setLayoutManager(grid ? new GridLayoutManager(getContext(), 2) : new LinearLayoutManager(getContext()));
            search_result_chenged_img.setImageResource(grid ? R.mipmap.search_grid : R.mipmap.search_list);
        });
        search_result_listview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // At the end of the results: the next page.
                if (more && !loading && !view.canScrollVertically(1)) {
                    // onScrolled fires on every scroll step at the bottom, so the guards matter:
                    // loading stays true until the reply is shown or fails, and more is false
                    // after an empty page.
                    load(page + 1);
                }
            }
        });
        showSort();
        return mView;
    }

    /** A second tap on the same item turns the direction; 券后价 starts low to high, the others high to low. */
    private void onSortClick(String key) {
        // A first tap on coupon_price gives desc false (low to high), and a second tap gives true.
        // A first tap on rate or volume gives desc true. The first item's key is already selected
        // at start, so its first tap flips desc from false to true.
        desc = sort.equals(key) ? !desc : !"coupon_price".equals(key);
        sort = key;
        showSort();
        // Before the first search there is nothing to reload; the new order then applies to the
        // next search.
        if (keyword != null) {
            load(1);
        }
    }

    /** The selected item in red; its upper arrow lit for low to high, its lower one for high to low. */
    private void showSort() {
        TextView[] texts = {search_result_zh_text, search_result_yjbl_txt, search_result_qhj_txt, search_result_xl_txt};
        // The first item has a single arrow image, listed twice so the loop treats every item
        // alike; it lights whenever that item is selected, whatever desc is.
        ImageView[][] arrows = {{search_result_zh_img, search_result_zh_img}, {yongjin_1, yongjin_2},
                {youhuiquan_1, youhuiquan_2}, {xiaoliang_1, xiaoliang_2}};
        for (int i = 0; i < SORTS.length; i++) {
            boolean selected = SORTS[i].equals(sort);
            texts[i].setTextColor(selected ? 0xFFE53935 : 0xFF757575);
            arrows[i][0].setColorFilter(selected && (i == 0 || !desc) ? 0xFFE53935 : 0xFFBDBDBD);
            arrows[i][1].setColorFilter(selected && (i == 0 || desc) ? 0xFFE53935 : 0xFFBDBDBD);
        }
    }

    /**
     * Bound to taps on the search box and on search_quxiao_btn, and also called by pull to refresh
     * and by the keyboard's search action.
     */
    @OnClick({R.id.search_edit, R.id.search_quxiao_btn})
    public void onSearchClick() {
        String keyword = search_edit.getText().toString().trim();
        // An empty or blank box stops any refresh spinner a pull started and keeps the previous
        // keyword and results.
        if (TextUtils.isEmpty(keyword)) {
            swiperefreshlayout.setRefreshing(false);
            ToastUtils.showCenter(getContext(), "请输入搜索内容");
            return;
        }
        this.keyword = keyword;
        load(1);
    }

    private void load(int page) {
        loading = true;
        // page here is the argument, not the field, so the reply is shown as the page that was
        // asked for; the callback is wrapped with this fragment as its Lifeful.
        ShopService.getInstance(getContext()).search(keyword, page, sort, desc, new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                HashMap data = (HashMap) map.get("data");
                // A reply with no data or no list is shown as an empty page, which clears the
                // results on page 1 and stops paging.
                handler.post(() -> showGoods(page, data == null || data.get("list") == null ? new ArrayList() : (ArrayList) data.get("list")));
            }

            @Override
            public void fail(HashMap map) {
                handler.post(() -> {
                    loading = false;
                    swiperefreshlayout.setRefreshing(false);
                    ToastUtils.showCenter(getContext(), String.valueOf(map.get("msg")));
                });
            }
        }, this));
    }

    /** Page 1 replaces the results; a later page is added below them. */
    private void showGoods(int page, ArrayList list) {
        loading = false;
        swiperefreshlayout.setRefreshing(false);
        if (page == 1) {
            goods.clear();
        }
        this.page = page;
        // For example, a page 3 with 20 rows keeps more true and the next scroll asks for page 4;
        // an empty page 4 sets more false and leaves three pages shown.
        more = !list.isEmpty();
        goods.addAll(list);
        search_result_listview.getAdapter().notifyDataSetChanged();
        // The empty-state layout shows only when no rows are held at all, not when a later page
        // comes back empty.
        nomessage_layout.setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.titleBar_back)
    public void back() {
        getActivity().finish();
    }

    /**
     * Binds one search_goods_item row per map in goods, reading its pic, title, coupon_price,
     * coupon and commission values, and looks views up again on each bind.
     */
    private class GoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_goods_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            HashMap item = goods.get(position);
            View view = holder.itemView;
            Glide.with(view).load(String.valueOf(item.get("pic"))).into((ImageView) view.findViewById(R.id.goods_pic));
            ((TextView) view.findViewById(R.id.goods_title)).setText(String.valueOf(item.get("title")));
            ((TextView) view.findViewById(R.id.goods_price)).setText("券后￥" + item.get("coupon_price"));
            ((TextView) view.findViewById(R.id.goods_coupon)).setText("券￥" + item.get("coupon"));
            ((TextView) view.findViewById(R.id.goods_commission)).setText("预估收益￥" + item.get("commission"));
            view.setOnClickListener(v -> {
                // Rows whose shop is "pdd" open the Pdd screen; any other value, or none, opens
                // the JingDong one.
                Class<?> screen = "pdd".equals(item.get("shop")) ? ShopPddInfoactivity.class : ShopJingDongInfoactivity.class;
                startActivity(new Intent(getContext(), screen).putExtra("data", item));
            });
        }

        @Override
        public int getItemCount() {
            return goods.size();
        }
    }
}
