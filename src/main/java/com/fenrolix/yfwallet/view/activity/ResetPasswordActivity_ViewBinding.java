/*
 * Binds ResetPasswordActivity's phone, code and two password inputs, its action bar and its title.
 * It gives the get-code button, back icon and reset button each their own debouncing listener, and
 * all three call onClicked. The three clickable views are kept so unbind can remove their
 * listeners and clear every field; a second unbind throws.
 */
package com.fenrolix.yfwallet.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolix.yfwallet.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  private View ivBackView;

  private View btnGetcheckcodeView;

  private View btnResetView;

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // Searches the whole window from the decor view, so all ids below must be present somewhere in
    // the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", EditText.class);
    // This view serves both as the mBtnGetCheckCode field and as a click source, so it is found
    // once and then cast to Button, failing if it is another type.
    view = Utils.findRequiredView(source, R.id.btn_getcheckcode, "field 'mBtnGetCheckCode' and method 'onClicked'");
    target.mBtnGetCheckCode = Utils.castView(view, R.id.btn_getcheckcode, "field 'mBtnGetCheckCode'", Button.class);
    btnGetcheckcodeView = view;
    // Each clickable view gets a separate listener instance, but all three end in the same
    // onClicked, which must switch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.mEdtCheckNum = Utils.findRequiredViewAsType(source, R.id.edt_checknum, "field 'mEdtCheckNum'", EditText.class);
    target.mEdtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'mEdtPwd'", EditText.class);
    target.mEdtPwd2 = Utils.findRequiredViewAsType(source, R.id.edt_pwd2, "field 'mEdtPwd2'", EditText.class);
    target.mRlActionBar = Utils.findRequiredViewAsType(source, R.id.rl_actionbar, "field 'mRlActionBar'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // The reset button has no field on the activity; btnResetView is the only reference to it,
    // used by unbind.
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onClicked'");
    btnResetView = view;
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
    ResetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated call hits the exception above.
    this.target = null;

    target.mEdtPhone = null;
    target.mBtnGetCheckCode = null;
    target.mEdtCheckNum = null;
    target.mEdtPwd = null;
    target.mEdtPwd2 = null;
    target.mRlActionBar = null;
    target.mTvTitle = null;

    // Removing each listener frees the target that the anonymous listener captured.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnGetcheckcodeView.setOnClickListener(null);
    btnGetcheckcodeView = null;
    btnResetView.setOnClickListener(null);
    btnResetView = null;
  }
}
