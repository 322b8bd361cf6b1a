/*
 * Binds the first step of a profile form: a step progress view, a start button, job, education and
 * current-address text fields, a detail-address input and a next button. Taps on the start and
 * next buttons and on the job, education and address rows all go to the fragment's single
 * onClicked, so it must branch on the clicked view's id. The constructor fills the fragment's
 * fields first and attaches listeners as it goes. unbind nulls all seven fields, detaches all five
 * listeners and throws if called a second time.
 */
package com.fenrolix.yfwallet.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolix.yfwallet.R;
import com.fenrolix.yfwallet.conpoment.widget.StepProcessView;

public class BaseAuthenStepOneFragment_ViewBinding implements Unbinder {
  private BaseAuthenStepOneFragment target;

  /**
   * These five views carry click listeners; they are stored so unbind can remove each listener.
   */
  private View btnAuthenstartView;

  private View llJobView;

  private View llEducationView;

  private View llAddressView;

  private View btnView;

  @UiThread
  public BaseAuthenStepOneFragment_ViewBinding(final BaseAuthenStepOneFragment target, View source) {
    this.target = target;

    View view;
    target.mSpvProcess = Utils.findRequiredViewAsType(source, R.id.spv_process, "field 'mSpvProcess'", StepProcessView.class);
    // The start button is both a field and a click target, so one lookup feeds both.
    view = Utils.findRequiredView(source, R.id.btn_authenstart, "field 'mBtnAuthenStart' and method 'onClicked'");
    target.mBtnAuthenStart = Utils.castView(view, R.id.btn_authenstart, "field 'mBtnAuthenStart'", Button.class);
    btnAuthenstartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // The job, education and address text views are display-only fields; taps are handled by the
    // enclosing rows bound further down.
    target.mTvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'mTvJob'", TextView.class);
    target.mTvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'mTvEducation'", TextView.class);
    target.mTvNowAddr = Utils.findRequiredViewAsType(source, R.id.tv_nowAddr, "field 'mTvNowAddr'", TextView.class);
    target.mEdtDetailAddr = Utils.findRequiredViewAsType(source, R.id.edt_detailaddr, "field 'mEdtDetailAddr'", EditText.class);
    // The layout id is plain btn, yet it fills the mBtnNext field; a change to the layout id must
    // be matched here.
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtnNext' and method 'onClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn, "field 'mBtnNext'", Button.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // The job, education and address rows get listeners but no fields; the fragment reaches them
    // only through onClicked.
    view = Utils.findRequiredView(source, R.id.ll_job, "method 'onClicked'");
    llJobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_education, "method 'onClicked'");
    llEducationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onClicked'");
    llAddressView = view;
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
    BaseAuthenStepOneFragment target = this.target;
    // A second unbind throws because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpvProcess = null;
    target.mBtnAuthenStart = null;
    target.mTvJob = null;
    target.mTvEducation = null;
    target.mTvNowAddr = null;
    target.mEdtDetailAddr = null;
    target.mBtnNext = null;

    // Each stored click view has its listener removed so none of them keeps the fragment reachable
    // after unbind.
    btnAuthenstartView.setOnClickListener(null);
    btnAuthenstartView = null;
    llJobView.setOnClickListener(null);
    llJobView = null;
    llEducationView.setOnClickListener(null);
    llEducationView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
