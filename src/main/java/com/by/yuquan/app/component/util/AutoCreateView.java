package com.by.yuquan.app.component.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.myselft.AboutAgreementActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Builds rows from the app's config into a group: one row per item, showing its "title" and
 * opening its "route" of the H5 site when tapped.
 */
public class AutoCreateView {
    private final Context context;
    private final LinearLayout group;

    public AutoCreateView(Context context, LinearLayout group) {
        this.context = context;
        this.group = group;
    }

    public void createView(ArrayList config) {
        for (Object item : config) {
            HashMap row = (HashMap) item;
            TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.autocreateview_item, group, false);
            view.setText(String.valueOf(row.get("title")));
            view.setOnClickListener(v -> AboutAgreementActivity.open(context, String.valueOf(row.get("title")), String.valueOf(row.get("route"))));
            group.addView(view);
        }
    }
}
