/*
 * Binds a BaseAuthenActivity's action bar and title fields and sends back-button clicks to its
 * onClicked method. unbind clears the fields and detaches the listener, and a second call throws.
 */
package com.fenrolix.yfwallet.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolix.yfwallet.R;

public class BaseAuthenActivity_ViewBinding implements Unbinder {
  private BaseAuthenActivity target;

  /**
   * Kept so the click listener can be removed from this exact view in unbind.
   */
  private View ivBackView;

  @UiThread
  public BaseAuthenActivity_ViewBinding(BaseAuthenActivity target) {
    // With no source given, the whole window's decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseAuthenActivity_ViewBinding(final BaseAuthenActivity target, View source) {
    this.target = target;

    View view;
    target.mRlActionBar = Utils.findRequiredViewAsType(source, R.id.rl_actionbar, "field 'mRlActionBar'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The back button is looked up only as a click target. No field on the activity receives it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseAuthenActivity target = this.target;
    // target is nulled right after this check, so repeated unbinding is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlActionBar = null;
    target.mTvTitle = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
