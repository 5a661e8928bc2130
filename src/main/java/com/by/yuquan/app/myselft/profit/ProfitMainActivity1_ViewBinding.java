/*
 * Binds the views of a profit screen to fields of ProfitMainActivity1 and sends clicks from twelve
 * views to its handler methods, then undoes both on unbind. The constructor finds each required
 * view under a source view tree and stores typed references in the activity's fields. It also sets
 * a debounced click listener on each clickable view and keeps its own reference to that view.
 * Every listener captures the activity, so unbind clears the listeners as well as the fields. It
 * must be built on the UI thread after the layout exists, and unbind may run once.
 */
package com.by.yuquan.app.myselft.profit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;

public class ProfitMainActivity1_ViewBinding implements Unbinder {
    /**
     * Held only until unbind. A null value marks the binding as already cleared, and unbind checks
     * for it.
     */
    private ProfitMainActivity1 target;

    /**
     * Every view that gets a click listener is kept here, including those with no matching
     * activity field, so that unbind can remove the listeners. Without these references the
     * listeners, which capture the activity, would stay attached to the views.
     */
    private View tixianBtnView;
    private View rightTextLayoutView;
    private View tbLayoutView;
    private View jdLayoutView;
    private View pddLayoutView;
    private View remind1View;
    private View remind2View;
    private View remind3View;
    private View remind4View;
    private View remind5View;
    private View remind6View;
    private View remind7View;

    /**
     * Binds against the decor view of the activity's window, so the content view must already be
     * set. Otherwise the required lookups below find nothing and throw.
     */
    @UiThread
    public ProfitMainActivity1_ViewBinding(ProfitMainActivity1 target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup starts from source. findRequiredView throws an exception whose message includes
     * the description string when the id is absent, and the typed lookups also throw when the view
     * is of another class. A layout change therefore fails here rather than as a null later.
     */
    @UiThread
    public ProfitMainActivity1_ViewBinding(final ProfitMainActivity1 target, View source) {
        this.target = target;

        // One local is reused for each clickable view in turn. Its value is copied into a field
        // before the next lookup overwrites it.
        View view;
        // This view is both a field and a click target. It is looked up once, cast to LinearLayout
        // for the field, and the same object is kept for listener removal.
        view = Utils.findRequiredView(source, R.id.right_text_layout, "field 'right_text_layout' and method 'onMingxiBtnClick'");
        target.right_text_layout = Utils.castView(view, R.id.right_text_layout, "field 'right_text_layout'", LinearLayout.class);
        rightTextLayoutView = view;
        // DebouncingOnClickListener runs doClick only for the first of a burst of rapid clicks, so
        // a double tap calls onMingxiBtnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMingxiBtnClick();
            }
        });
        // The lookups from here through pdd_checked bind display-only views. None gets a listener,
        // so unbind only nulls these fields.
        target.right_text = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'right_text'", TextView.class);
        target.credit3 = Utils.findRequiredViewAsType(source, R.id.credit3, "field 'credit3'", TextView.class);
        target.sum_price = Utils.findRequiredViewAsType(source, R.id.sum_price, "field 'sum_price'", TextView.class);
        target.withdraw = Utils.findRequiredViewAsType(source, R.id.withdraw, "field 'withdraw'", TextView.class);
        target.unliquidated = Utils.findRequiredViewAsType(source, R.id.unliquidated, "field 'unliquidated'", TextView.class);
        target.tb_sum_price = Utils.findRequiredViewAsType(source, R.id.tb_sum_price, "field 'tb_sum_price'", TextView.class);
        target.jd_sum_price = Utils.findRequiredViewAsType(source, R.id.jd_sum_price, "field 'jd_sum_price'", TextView.class);
        target.pdd_sum_price = Utils.findRequiredViewAsType(source, R.id.pdd_sum_price, "field 'pdd_sum_price'", TextView.class);
        target.last_month_Settlement = Utils.findRequiredViewAsType(source, R.id.last_month_Settlement, "field 'last_month_Settlement'", TextView.class);
        target.thismonth_settlement = Utils.findRequiredViewAsType(source, R.id.thismonth_settlement, "field 'thismonth_settlement'", TextView.class);
        target.last_month_payment = Utils.findRequiredViewAsType(source, R.id.last_month_payment, "field 'last_month_payment'", TextView.class);
        target.today_payment = Utils.findRequiredViewAsType(source, R.id.today_payment, "field 'today_payment'", TextView.class);
        target.today_payment_share = Utils.findRequiredViewAsType(source, R.id.today_payment_share, "field 'today_payment_share'", TextView.class);
        target.yesterday_payment = Utils.findRequiredViewAsType(source, R.id.yesterday_payment, "field 'yesterday_payment'", TextView.class);
        target.yesterday_share = Utils.findRequiredViewAsType(source, R.id.yesterday_share, "field 'yesterday_share'", TextView.class);
        // The three checked views must be LinearLayout or a subclass in the layout, or the cast
        // throws.
        target.tb_checked = Utils.findRequiredViewAsType(source, R.id.tb_checked, "field 'tb_checked'", LinearLayout.class);
        target.jd_checked = Utils.findRequiredViewAsType(source, R.id.jd_checked, "field 'jd_checked'", LinearLayout.class);
        target.pdd_checked = Utils.findRequiredViewAsType(source, R.id.pdd_checked, "field 'pdd_checked'", LinearLayout.class);
        // The withdraw button has no activity field, so this binding holds the only reference kept
        // for it.
        view = Utils.findRequiredView(source, R.id.tixianBtn, "method 'onTixianClick'");
        tixianBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTixianClick();
            }
        });
        // The tb, jd and pdd layouts share one handler that receives the clicked view, so
        // onTbJdPddClick must tell them apart through v, for example by its id.
        view = Utils.findRequiredView(source, R.id.tb_layout, "method 'onTbJdPddClick'");
        tbLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTbJdPddClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.jd_layout, "method 'onTbJdPddClick'");
        jdLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTbJdPddClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pdd_layout, "method 'onTbJdPddClick'");
        pddLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTbJdPddClick(v);
            }
        });
        // The seven remind views likewise share onRemindClick and pass the clicked view. Adding
        // another one needs its own lookup, field and listener removal in unbind.
        view = Utils.findRequiredView(source, R.id.remind1, "method 'onRemindClick'");
        remind1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRemindClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.remind2, "method 'onRemindClick'");
        remind2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRemindClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.remind3, "method 'onRemindClick'");
        remind3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRemindClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.remind4, "method 'onRemindClick'");
        remind4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRemindClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.remind5, "method 'onRemindClick'");
        remind5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRemindClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.remind6, "method 'onRemindClick'");
        remind6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRemindClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.remind7, "method 'onRemindClick'");
        remind7View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRemindClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProfitMainActivity1 target = this.target;
        // A second call throws instead of passing quietly, because the target reference is gone
        // after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any repeated call stops at the check above.
        this.target = null;

        // After this, code in the activity that reads these fields gets null and must not touch
        // them.
        target.right_text_layout = null;
        target.right_text = null;
        target.credit3 = null;
        target.sum_price = null;
        target.withdraw = null;
        target.unliquidated = null;
        target.tb_sum_price = null;
        target.jd_sum_price = null;
        target.pdd_sum_price = null;
        target.last_month_Settlement = null;
        target.thismonth_settlement = null;
        target.last_month_payment = null;
        target.today_payment = null;
        target.today_payment_share = null;
        target.yesterday_payment = null;
        target.yesterday_share = null;
        target.tb_checked = null;
        target.jd_checked = null;
        target.pdd_checked = null;

        // Removing each listener breaks the link from the view to the anonymous listener. That
        // listener holds the final target and would otherwise keep the activity reachable through
        // the view tree.
        rightTextLayoutView.setOnClickListener(null);
        rightTextLayoutView = null;
        tixianBtnView.setOnClickListener(null);
        tixianBtnView = null;
        tbLayoutView.setOnClickListener(null);
        tbLayoutView = null;
        jdLayoutView.setOnClickListener(null);
        jdLayoutView = null;
        pddLayoutView.setOnClickListener(null);
        pddLayoutView = null;
        remind1View.setOnClickListener(null);
        remind1View = null;
        remind2View.setOnClickListener(null);
        remind2View = null;
        remind3View.setOnClickListener(null);
        remind3View = null;
        remind4View.setOnClickListener(null);
        remind4View = null;
        remind5View.setOnClickListener(null);
        remind5View = null;
        remind6View.setOnClickListener(null);
        remind6View = null;
        remind7View.setOnClickListener(null);
        remind7View = null;
    }
}
