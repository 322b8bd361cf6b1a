/*
 * Binds NoTitleDialog's content text and its left and right buttons to the dialog's fields, and
 * sends taps on both buttons to the single onClicked method. Each button view is looked up once
 * and used both as a field and as a click target. unbind nulls the three fields, detaches both
 * listeners and throws if called again.
 */
package com.fenrolix.yfwallet.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolix.yfwallet.R;

public class NoTitleDialog_ViewBinding implements Unbinder {
  private NoTitleDialog target;

  private View tvLeftView;

  private View tvRightView;

  @UiThread
  public NoTitleDialog_ViewBinding(final NoTitleDialog target, View source) {
    this.target = target;

    View view;
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    // One lookup serves both the mTvLeft field and the click binding; castView throws if the view
    // is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'mTvLeft' and method 'onClicked'");
    target.mTvLeft = Utils.castView(view, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // The right button goes to the same onClicked, which has to branch on the clicked view's id.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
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
    NoTitleDialog target = this.target;
    // The target is cleared first, so a repeated unbind fails on this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;
    target.mTvLeft = null;
    target.mTvRight = null;

    // Removing the listeners ends the buttons' references to the dialog.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
