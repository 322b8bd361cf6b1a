/*
 * Wires LoginActivity's layout to its fields and click handling through Butter Knife. The
 * constructor looks up each view by id in the source view and assigns the typed views into the
 * activity's fields. It then attaches one shared debouncing listener that forwards each click on
 * the five clickable views to target.onClicked. The view fields keep those clickable views so
 * unbind can later detach their listeners and clear every reference, after which a second unbind
 * throws.
 */
package com.fenrolix.yfwallet.view.activity;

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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View ivBackView;
  private View btnGetcheckcodeView;
  private View btnView;
  private View tvSwitchView;
  private View tvForgetpwdView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // One listener instance serves all five clickable views, and onClicked tells them apart by the
    // view passed in, so any new clickable id needs a matching case there.
    View.OnClickListener clicked = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    };
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", EditText.class);
    target.mEdtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'mEdtPwd'", EditText.class);
    target.mLlCheckNum = Utils.findRequiredViewAsType(source, R.id.ll_checknum, "field 'mLlCheckNum'", View.class);
    target.mEdtCheckNum = Utils.findRequiredViewAsType(source, R.id.edt_checknum, "field 'mEdtCheckNum'", EditText.class);
    // findRequiredView throws if the id is absent, and castView throws if the view is not a
    // Button; the quoted text only feeds those error messages.
    view = Utils.findRequiredView(source, R.id.btn_getcheckcode, "field 'mBtnGetCheckCode' and method 'onClicked'");
    target.mBtnGetCheckCode = Utils.castView(view, R.id.btn_getcheckcode, "field 'mBtnGetCheckCode'", Button.class);
    btnGetcheckcodeView = view;
    view.setOnClickListener(clicked);
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onClicked'");
    target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", Button.class);
    btnView = view;
    view.setOnClickListener(clicked);
    view = Utils.findRequiredView(source, R.id.tv_switch, "field 'mTvSwitch' and method 'onClicked'");
    target.mTvSwitch = Utils.castView(view, R.id.tv_switch, "field 'mTvSwitch'", TextView.class);
    tvSwitchView = view;
    view.setOnClickListener(clicked);
    // The back icon and forgot-password text get no field on the activity, only the click route,
    // so ivBackView and tvForgetpwdView are the only references unbind has to them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClicked'");
    ivBackView = view;
    view.setOnClickListener(clicked);
    view = Utils.findRequiredView(source, R.id.tv_forgetpwd, "method 'onClicked'");
    tvForgetpwdView = view;
    view.setOnClickListener(clicked);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before anything else makes a second unbind call fail fast with the exception
    // below instead of touching fields that are already null.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEdtPhone = null;
    target.mEdtPwd = null;
    target.mLlCheckNum = null;
    target.mEdtCheckNum = null;
    target.mBtnGetCheckCode = null;
    target.mBtn = null;
    target.mTvSwitch = null;

    // Removing each listener drops the activity reference that the listener captured in the
    // constructor, so the views no longer keep the activity alive.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnGetcheckcodeView.setOnClickListener(null);
    btnGetcheckcodeView = null;
    btnView.setOnClickListener(null);
    btnView = null;
    tvSwitchView.setOnClickListener(null);
    tvSwitchView = null;
    tvForgetpwdView.setOnClickListener(null);
    tvForgetpwdView = null;
  }
}
