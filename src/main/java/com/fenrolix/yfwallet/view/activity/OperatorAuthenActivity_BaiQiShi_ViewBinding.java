/*
 * Binds the title and step view of OperatorAuthenActivity_BaiQiShi and routes clicks on the back
 * icon and main button through one debouncing listener to onClicked. unbind detaches both
 * listeners and clears the fields, and it may be called only once.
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
import com.fenrolix.yfwallet.conpoment.widget.StepProcessView;

public class OperatorAuthenActivity_BaiQiShi_ViewBinding implements Unbinder {
  private OperatorAuthenActivity_BaiQiShi target;

  private View ivBackView;
  private View btnView;

  @UiThread
  public OperatorAuthenActivity_BaiQiShi_ViewBinding(OperatorAuthenActivity_BaiQiShi target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OperatorAuthenActivity_BaiQiShi_ViewBinding(final OperatorAuthenActivity_BaiQiShi target, View source) {
    this.target = target;

    View view;
    // Shared by both clickable views; onClicked switches on the view id to tell back from login.
    View.OnClickListener clicked = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    };
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mSpvProcess = Utils.findRequiredViewAsType(source, R.id.spv_process, "field 'mSpvProcess'", StepProcessView.class);
    // Neither clickable view has a field on the activity, so ivBackView and btnView are the only
    // references unbind has to them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClicked'");
    ivBackView = view;
    view.setOnClickListener(clicked);
    view = Utils.findRequiredView(source, R.id.btn, "method 'onClicked'");
    btnView = view;
    view.setOnClickListener(clicked);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperatorAuthenActivity_BaiQiShi target = this.target;
    // A second call throws here because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mSpvProcess = null;

    // Removing the listeners drops the activity reference they captured, so the views cannot keep
    // the activity alive.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
