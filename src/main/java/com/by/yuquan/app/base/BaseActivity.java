/*
 * Base for screens that bind views with ButterKnife and report whether they are still alive:
 * isAlive turns false once the screen is finishing or destroyed, and onDestroy releases the
 * bindings a subclass stored in unbinder.
 */
package com.by.yuquan.app.base;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.by.yuquan.app.R;
import com.by.yuquan.base.liftful.Lifeful;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, Lifeful {
    protected Unbinder unbinder;

    /** Shows the title in the shared title bar, whose back button closes the screen. */
    public void setTitleName(String title) {
        ((TextView) findViewById(R.id.title_center)).setText(title);
        // Both title views must exist in the content view, so call this only after setContentView.
        findViewById(R.id.titleBar_back).setOnClickListener(v -> finish());
    }

    @Override
    public boolean isAlive() {
        return !isFinishing() && !isDestroyed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
