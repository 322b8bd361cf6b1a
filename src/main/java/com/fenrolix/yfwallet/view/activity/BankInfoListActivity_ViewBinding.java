/*
 * Binds a BankInfoListActivity's title bar and list views into the activity's fields, and routes
 * back-button clicks to the activity's onClicked method. The constructor fills the fields and
 * attaches the listener. unbind reverses both steps and may run only once.
 */
package com.fenrolix.yfwallet.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolix.yfwallet.R;

public class BankInfoListActivity_ViewBinding implements Unbinder {
  private BankInfoListActivity target;

  /**
   * Holds the back view so that unbind can detach its click listener after the activity fields are
   * cleared.
   */
  private View ivBackView;

  @UiThread
  public BankInfoListActivity_ViewBinding(BankInfoListActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole window
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankInfoListActivity_ViewBinding(final BankInfoListActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails if the id is absent or has another type, and the quoted text names
    // the field in that error.
    target.mRlActionBar = Utils.findRequiredViewAsType(source, R.id.rl_actionbar, "field 'mRlActionBar'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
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
    BankInfoListActivity target = this.target;
    // Because target is set to null on the next line, a second unbind call ends here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlActionBar = null;
    target.mTvTitle = null;
    target.mRvList = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
