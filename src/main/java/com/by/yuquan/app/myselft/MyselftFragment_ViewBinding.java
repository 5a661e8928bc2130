/*
 * Wires MyselftFragment's views. The constructor looks up each required view in the inflated
 * layout, stores it in the fragment's fields, and attaches debouncing click listeners that call
 * the fragment's handlers. unbind undoes all of this. The constructor must run first, and unbind
 * may run only once, since a second call throws. Both the avatar and the login layout lead to
 * onLoginClick.
 */
package com.by.yuquan.app.myselft;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;

/**
 * Binds the profile tab: the user's avatar (field and click), name, invite code, level, the four
 * earnings figures and the group that takes the config rows; the login, settings, earnings and
 * copy clicks.
 */
public class MyselftFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null marks the binding as cleared.
   */
  private MyselftFragment target;

  /**
   * These are the views that got a click listener, kept so unbind can detach each one.
   */
  private View userLogoView;
  private View loginLayoutView;
  private View settingView;
  private View myprofitView;
  private View fuzhiView;

  @UiThread
  public MyselftFragment_ViewBinding(final MyselftFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted text names what was being bound.
    target.lv_layout = Utils.findRequiredViewAsType(source, R.id.lv_layout, "field 'lv_layout'", LinearLayout.class);
    // Looked up once and then cast separately, because the same view is both the user_logo field
    // and a click source.
    view = Utils.findRequiredView(source, R.id.user_logo, "field 'user_logo' and method 'onLoginClick'");
    target.user_logo = Utils.castView(view, R.id.user_logo, "field 'user_logo'", ImageView.class);
    userLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick(p0);
      }
    });
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.user_yqm = Utils.findRequiredViewAsType(source, R.id.user_yqm, "field 'user_yqm'", TextView.class);
    target.yqm_layout = Utils.findRequiredViewAsType(source, R.id.yqm_layout, "field 'yqm_layout'", RelativeLayout.class);
    target.shangyuejiesuan = Utils.findRequiredViewAsType(source, R.id.shangyuejiesuan, "field 'shangyuejiesuan'", TextView.class);
    target.shangyueyugu = Utils.findRequiredViewAsType(source, R.id.shangyueyugu, "field 'shangyueyugu'", TextView.class);
    target.benyuyugu = Utils.findRequiredViewAsType(source, R.id.benyuyugu, "field 'benyuyugu'", TextView.class);
    target.jinriyugu = Utils.findRequiredViewAsType(source, R.id.jinriyugu, "field 'jinriyugu'", TextView.class);
    // The field is named group but the layout id is grounp, so renaming either side means changing
    // this lookup.
    target.group = Utils.findRequiredViewAsType(source, R.id.grounp, "field 'group'", LinearLayout.class);
    target.user_level = Utils.findRequiredViewAsType(source, R.id.user_level, "field 'user_level'", TextView.class);
    // Bound for its click only, and it calls onLoginClick with the clicked view, the same handler
    // the avatar uses.
    view = Utils.findRequiredView(source, R.id.login_layout, "method 'onLoginClick'");
    loginLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick(p0);
      }
    });
    // settingClick, onProfotClick and onFuzhiClick take no argument, so the clicked view is
    // dropped.
    view = Utils.findRequiredView(source, R.id.setting, "method 'settingClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.myprofit, "method 'onProfotClick'");
    myprofitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfotClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fuzhi, "method 'onFuzhiClick'");
    fuzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFuzhiClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyselftFragment target = this.target;
    // A second unbind fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the guard above catches any later call.
    this.target = null;

    target.lv_layout = null;
    target.user_logo = null;
    target.userName = null;
    target.user_yqm = null;
    target.yqm_layout = null;
    target.shangyuejiesuan = null;
    target.shangyueyugu = null;
    target.benyuyugu = null;
    target.jinriyugu = null;
    target.group = null;
    target.user_level = null;

    // Listeners are removed through the kept views, because the fragment's fields were already
    // nulled above.
    userLogoView.setOnClickListener(null);
    userLogoView = null;
    loginLayoutView.setOnClickListener(null);
    loginLayoutView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    myprofitView.setOnClickListener(null);
    myprofitView = null;
    fuzhiView.setOnClickListener(null);
    fuzhiView = null;
  }
}
