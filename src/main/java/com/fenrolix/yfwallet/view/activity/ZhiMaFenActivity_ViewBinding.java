/*
 * Wires ZhiMaFenActivity's back button, title, action bar and WebView from a layout into the
 * activity's fields, and routes back-button taps to onClicked. The constructor looks up each view
 * by id; findRequiredView and the cast helpers throw if a view is missing or has the wrong type.
 * unbind reverses the work once: it nulls the activity's fields and detaches the click listener,
 * so the views and the activity are no longer held through this object.
 */
package com.fenrolix.yfwallet.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolix.yfwallet.R;

public class ZhiMaFenActivity_ViewBinding implements Unbinder {
  private ZhiMaFenActivity target;

  /**
   * Kept only so unbind can remove the listener it set on this view.
   */
  private View ivBackView;

  @UiThread
  public ZhiMaFenActivity_ViewBinding(ZhiMaFenActivity target) {
    // Binds against the window's decor view, so every id is searched in the activity's whole view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhiMaFenActivity_ViewBinding(final ZhiMaFenActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // Butter Knife's debouncing listener drops a further click that arrives while the previous one
    // is still being dispatched, so onClicked is not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRlActionBar = Utils.findRequiredViewAsType(source, R.id.rl_actionbar, "field 'mRlActionBar'", RelativeLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhiMaFenActivity target = this.target;
    // A second unbind call fails here instead of nulling fields on an activity that may have been
    // rebound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRlActionBar = null;
    target.mWebView = null;

    // Detaching the listener drops the anonymous class's reference to the activity, which the view
    // would otherwise keep.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
