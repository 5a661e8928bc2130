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

    /** The goods whose title holds the keyword, a page (from 1) at a time. */
    public void search(String keyword, int page, OnLoadListener<HashMap> listener) {
        HttpRequest.post(context, "goods/search", listener, "keyword", keyword, "page", String.valueOf(page));
    }

    /** Adds the goods to the collection or takes it out; the reply says whether it is collected. */
    public void collect(String goodsId, OnLoadListener<HashMap> listener) {
        HttpRequest.post(context, "goods/collect", listener, "goods_id", goodsId);
    }
}
