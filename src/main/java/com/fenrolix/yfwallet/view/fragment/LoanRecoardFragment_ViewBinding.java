/*
 * Binds LoanRecoardFragment's RecyclerView from the inflated layout in the constructor, which
 * throws if rv_list is missing or is not a RecyclerView. unbind clears the field and throws if
 * called a second time.
 */
package com.fenrolix.yfwallet.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrolix.yfwallet.R;

public class LoanRecoardFragment_ViewBinding implements Unbinder {
  private LoanRecoardFragment target;

  @UiThread
  public LoanRecoardFragment_ViewBinding(LoanRecoardFragment target, View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanRecoardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
  }
}
