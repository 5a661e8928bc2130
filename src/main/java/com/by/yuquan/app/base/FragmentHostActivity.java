/*
 * Shows any fragment full-size: intent stores the fragment's class name as an extra, and onCreate
 * builds it by reflection with Fragment.instantiate, so that fragment needs a public no-argument
 * constructor.
 */
package com.by.yuquan.app.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

/**
 * Hosts one fragment screen, named by the extra "fragment" (its class name).
 */
public class FragmentHostActivity extends AppCompatActivity {

    public static Intent intent(Context context, Class<? extends Fragment> fragment) {
        return new Intent(context, FragmentHostActivity.class).putExtra("fragment", fragment.getName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, Fragment.instantiate(this, getIntent().getStringExtra("fragment"))).commit();
        }
    }
}
