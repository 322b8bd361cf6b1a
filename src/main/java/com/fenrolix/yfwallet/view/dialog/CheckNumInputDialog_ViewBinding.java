/*
 * Binds CheckNumInputDialog's number input field and sends taps on its left and right buttons to
 * the dialog's onClicked. Both buttons share the one handler, so onClicked must tell them apart by
 * the view it receives. unbind nulls the field and detaches both listeners, and it may run only
 * once.
 */
package com.fenrolix.yfwallet.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolix.yfwallet.R;

public class CheckNumInputDialog_ViewBinding implements Unbinder {
  private CheckNumInputDialog target;

  /**
   * The two button views have no fields on the dialog; they are stored here only so unbind can
   * clear their listeners.
   */
  private View tvLeftView;

  private View tvRightView;

  @UiThread
  public CheckNumInputDialog_ViewBinding(final CheckNumInputDialog target, View source) {
    this.target = target;

    View view;
    target.mEdtNum = Utils.findRequiredViewAsType(source, R.id.edt_input, "field 'mEdtNum'", EditText.class);
    // Only a listener is bound to this view, so the dialog gets no field for it.
    view = Utils.findRequiredView(source, R.id.tv_left, "method 'onClicked'");
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // Same handler as the left button; onClicked distinguishes them by view id.
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClicked'");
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
    CheckNumInputDialog target = this.target;
    // Calling unbind twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtNum = null;

    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
