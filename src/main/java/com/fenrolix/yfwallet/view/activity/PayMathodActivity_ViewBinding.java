/*
 * Connects PayMathodActivity's title and amount texts and sends clicks on the back icon and pay
 * button through one debouncing listener to onClicked. unbind reverses all of this, and only once.
 */
package com.fenrolix.yfwallet.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolix.yfwallet.R;

public class PayMathodActivity_ViewBinding implements Unbinder {
  private PayMathodActivity target;

  private View ivBackView;
  private View btnView;

  @UiThread
  public PayMathodActivity_ViewBinding(PayMathodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayMathodActivity_ViewBinding(final PayMathodActivity target, View source) {
    this.target = target;

    View view;
    // One listener serves both views; the activity tells them apart by id.
    View.OnClickListener clicked = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    };
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClicked'");
    ivBackView = view;
    view.setOnClickListener(clicked);
    // Throws if R.id.btn is missing from the window, naming onClicked in the message.
    view = Utils.findRequiredView(source, R.id.btn, "method 'onClicked'");
    btnView = view;
    view.setOnClickListener(clicked);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayMathodActivity target = this.target;
    // Clearing target first makes any repeat unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvMoney = null;

    // Clearing the listeners releases their hold on the activity captured in the constructor.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
