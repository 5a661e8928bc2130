package com.by.yuquan.app.service;

import android.content.Context;

import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

/**
 * Goods: search by keyword, and the signed-in user's collection.
 */
public class ShopService {
    private static ShopService shopService;
    private final Context context;

    private ShopService(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ShopService getInstance(Context context) {
        if (shopService == null) {
            shopService = new ShopService(context);
        }
        return shopService;
    }

    /**
     * The goods whose title holds the keyword, a page (from 1) at a time, ordered by sort ("rate",
     * "coupon_price" or "volume"; "" for the backend's own order) in that direction.
     */
    public void search(String keyword, int page, String sort, boolean desc, OnLoadListener<HashMap> listener) {
        HttpRequest.post(context, "goods/search", listener, "keyword", keyword, "page", String.valueOf(page),
                "sort", sort, "order", desc ? "desc" : "asc");
    }

    /** Adds the goods to the collection or takes it out; the reply says whether it is collected. */
    public void collect(String goodsId, OnLoadListener<HashMap> listener) {
        HttpRequest.post(context, "goods/collect", listener, "goods_id", goodsId);
    }
}
