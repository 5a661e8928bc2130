/*
 * Binds the views of a profit screen to fields of ProfitMainActivity and routes clicks on twelve
 * views to its handlers, with an unbind step that reverses both. Construction resolves each
 * required id under a root view, assigns typed references to the activity's fields, and attaches a
 * debounced listener to each clickable view while keeping its own handle to that view. Every
 * listener captures the activity, so unbind clears the listeners as well as the fields. Binding
 * belongs on the UI thread after the layout is inflated, and unbind may run once.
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

public class ProfitMainActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null value means the binding has already
     * been released.
     */
    private ProfitMainActivity target;

    /**
     * Every view with a click listener is kept here, including those the activity has no field
     * for. unbind needs these handles to detach the listeners, which capture the activity.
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
     * Uses the window's decor view as the root, so setContentView must have run first. Otherwise
     * every required lookup fails with an exception.
     */
    @UiThread
    public ProfitMainActivity_ViewBinding(ProfitMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequiredView call throws an exception whose message includes the description string
     * if the id is missing under source. The typed lookups also throw on a class mismatch, so a
     * layout change fails here at bind time.
     */
    @UiThread
    public ProfitMainActivity_ViewBinding(final ProfitMainActivity target, View source) {
        this.target = target;

        // One local serves every clickable view in turn. Each value is saved to a field before the
        // next lookup replaces it.
        View view;
        // The same object is both the right_text_layout field, cast to LinearLayout, and the view
        // that gets the details click listener.
        view = Utils.findRequiredView(source, R.id.right_text_layout, "field 'right_text_layout' and method 'onMingxiBtnClick'");
        target.right_text_layout = Utils.castView(view, R.id.right_text_layout, "field 'right_text_layout'", LinearLayout.class);
        rightTextLayoutView = view;
        // Repeated fast taps reach onMingxiBtnClick once, because DebouncingOnClickListener passes
        // only the first click of a burst to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMingxiBtnClick();
            }
        });
        // The views bound from here through pdd_checked are display-only and get no listener.
        // unbind only sets these fields to null.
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
        // These three ids must name LinearLayout views or subclasses, or the cast throws.
        target.tb_checked = Utils.findRequiredViewAsType(source, R.id.tb_checked, "field 'tb_checked'", LinearLayout.class);
        target.jd_checked = Utils.findRequiredViewAsType(source, R.id.jd_checked, "field 'jd_checked'", LinearLayout.class);
        target.pdd_checked = Utils.findRequiredViewAsType(source, R.id.pdd_checked, "field 'pdd_checked'", LinearLayout.class);
        // The withdraw button is bound only for its click and has no field in the activity.
        view = Utils.findRequiredView(source, R.id.tixianBtn, "method 'onTixianClick'");
        tixianBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTixianClick();
            }
        });
        // One handler serves tb, jd and pdd and receives the clicked view. onTbJdPddClick has to
        // tell the three apart through v.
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
        // remind1 through remind7 all call onRemindClick with the clicked view. Each one also
        // needs a matching listener removal in unbind.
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
        ProfitMainActivity target = this.target;
        // Once target is null, a further call throws an IllegalStateException with the message
        // "Bindings already cleared."
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that a repeated call fails at the check above.
        this.target = null;

        // Activity code that runs after unbind sees null in all these fields and must check before
        // use.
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

        // Each listener is an anonymous class holding the final target. Detaching it stops the
        // view tree from keeping the activity reachable, and nulling the handle drops this
        // binding's reference to the view.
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
