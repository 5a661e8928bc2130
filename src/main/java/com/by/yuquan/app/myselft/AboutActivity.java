package com.by.yuquan.app.myselft;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Hosts AboutFragment.
 */
public class AboutActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new AboutFragment()).commit();
        }
    }
}
