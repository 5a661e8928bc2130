/*
 * Hosts the two bottom tabs and swaps the fragment in main_content when one is tapped, colouring
 * the tapped tab red and the other grey. On first launch it acts as if the home tab were tapped.
 * After recreation the fragment manager has already restored the fragment, so only the highlight
 * is rebuilt, from that fragment's type.
 */
package com.by.yuquan.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.by.yuquan.app.home.search.HomeSearchFragment;
import com.by.yuquan.app.myselft.MyselftFragment;

/**
 * The app's start: the tabs at the bottom switch the fragment shown above them.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private final int[] tabs = {R.id.tab_home, R.id.tab_myselft};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainactivity_layout);
        for (int tab : tabs) {
            findViewById(tab).setOnClickListener(this);
        }
        if (savedInstanceState == null) {
            onClick(findViewById(tabs[0]));
        } else {
            highlight(getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof MyselftFragment ? tabs[1] : tabs[0]);
        }
    }

    private void highlight(int selected) {
        for (int tab : tabs) {
            ((TextView) findViewById(tab)).setTextColor(tab == selected ? 0xFFE53935 : 0xFF757575);
        }
    }

    @Override
    public void onClick(View v) {
        // Any id other than tab_home gives the profile fragment, and a tap on the tab already
        // shown still replaces it with a fresh instance.
        Fragment fragment = v.getId() == R.id.tab_home ? new HomeSearchFragment() : new MyselftFragment();
        highlight(v.getId());
        getSupportFragmentManager().beginTransaction().replace(R.id.main_content, fragment).commit();
    }
}
