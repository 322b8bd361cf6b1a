/*
 * Connects a RenewActivity to its layout. The constructor looks up each required view by id under
 * a source view, stores it in the activity's fields, and routes clicks on the main button and the
 * back icon to the activity's onClicked. unbind reverses this by nulling those fields and
 * detaching both listeners, and it may run only once per binding.
 */
package com.fenrolix.yfwallet.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolix.yfwallet.R;

public class RenewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private RenewActivity target;

  /**
   * Kept only so unbind can detach this listener later.
   */
  private View btnClickedView;

  private View ivBackView;

  @UiThread
  public RenewActivity_ViewBinding(RenewActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RenewActivity_ViewBinding(final RenewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mRlActionBar = Utils.findRequiredViewAsType(source, R.id.rl_actionbar, "field 'mRlActionBar'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The button is both stored in a field and clicked, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onClicked'");
    target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", Button.class);
    btnClickedView = view;
    // The debouncing listener drops rapid repeat taps and passes one click through to onClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.mTvOldLoan = Utils.findRequiredViewAsType(source, R.id.tv_oldloanmoney, "field 'mTvOldLoan'", TextView.class);
    target.mTvOldTime = Utils.findRequiredViewAsType(source, R.id.tv_oldtime, "field 'mTvOldTime'", TextView.class);
    target.mTvOverDueDay = Utils.findRequiredViewAsType(source, R.id.tv_overdue, "field 'mTvOverDueDay'", TextView.class);
    target.mTvOverdueMoney = Utils.findRequiredViewAsType(source, R.id.tv_overdue_money, "field 'mTvOverdueMoney'", TextView.class);
    target.mTvServiceCharge = Utils.findRequiredViewAsType(source, R.id.tv_servicecharge, "field 'mTvServiceCharge'", TextView.class);
    target.mTvNextRepayTime = Utils.findRequiredViewAsType(source, R.id.tv_nextrepaytime, "field 'mTvNextRepayTime'", TextView.class);
    // The back icon gets a click listener but no field on the activity.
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
    RenewActivity target = this.target;
    // A second unbind fails loudly instead of passing without effect.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlActionBar = null;
    target.mTvTitle = null;
    target.mBtn = null;
    target.mTvOldLoan = null;
    target.mTvOldTime = null;
    target.mTvOverDueDay = null;
    target.mTvOverdueMoney = null;
    target.mTvServiceCharge = null;
    target.mTvNextRepayTime = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    btnClickedView.setOnClickListener(null);
    btnClickedView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
