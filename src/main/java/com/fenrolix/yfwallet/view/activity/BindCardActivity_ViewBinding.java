/*
 * Binds a BindCardActivity's form: title, action bar, phone, name, card number, bank name,
 * check-code input, two check boxes, and the save and check-code buttons. Save, check-code and
 * back clicks all go to the activity's onClicked. The two buttons are both fields and click
 * targets, so each is found once and then cast. unbind nulls every field and detaches the three
 * listeners, and it may be called only once.
 */
package com.fenrolix.yfwallet.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolix.yfwallet.R;

public class BindCardActivity_ViewBinding implements Unbinder {
  private BindCardActivity target;

  /**
   * Kept so unbind can detach the check-code button's listener.
   */
  private View btnChecknumView;

  /**
   * The save button view, kept for the same reason.
   */
  private View btnView;

  private View ivBackView;

  @UiThread
  public BindCardActivity_ViewBinding(BindCardActivity target) {
    // The decor view lets the lookups reach any view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindCardActivity_ViewBinding(final BindCardActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // One lookup serves both the mBtnSave field and the click binding, so the error text names
    // both uses.
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtnSave' and method 'onClicked'");
    // castView checks that the view found is a Button and fails with the quoted field name if it
    // is not.
    target.mBtnSave = Utils.castView(view, R.id.btn, "field 'mBtnSave'", Button.class);
    btnView = view;
    // Save clicks reach onClicked with the btn view, and the activity tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.mRlActionBar = Utils.findRequiredViewAsType(source, R.id.rl_actionbar, "field 'mRlActionBar'", RelativeLayout.class);
    // The check-code button is bound the same way as save: looked up once, cast to Button, then
    // given a click listener.
    view = Utils.findRequiredView(source, R.id.btn_checknum, "field 'mBtnCheckNum' and method 'onClicked'");
    target.mBtnCheckNum = Utils.castView(view, R.id.btn_checknum, "field 'mBtnCheckNum'", Button.class);
    btnChecknumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // The input fields below are bound by type only and have no click handling.
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phonenum, "field 'mEdtPhone'", EditText.class);
    target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'mEdtName'", EditText.class);
    target.mEdtBankCardNo = Utils.findRequiredViewAsType(source, R.id.edt_bankcardnum, "field 'mEdtBankCardNo'", EditText.class);
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'mTvBankName'", TextView.class);
    target.mEdtCheckNum = Utils.findRequiredViewAsType(source, R.id.edt_checknum, "field 'mEdtCheckNum'", EditText.class);
    // Both check boxes are bound as fields, so their checked state is read by the activity, not
    // through listeners here.
    target.mCbDefault = Utils.findRequiredViewAsType(source, R.id.cb_setdefault, "field 'mCbDefault'", CheckBox.class);
    target.mCbRepay = Utils.findRequiredViewAsType(source, R.id.cb_setrepay, "field 'mCbRepay'", CheckBox.class);
    // The back button has no field and only forwards clicks to onClicked.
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
    BindCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a second unbind throws above.
    this.target = null;

    target.mTvTitle = null;
    target.mBtnSave = null;
    target.mRlActionBar = null;
    target.mBtnCheckNum = null;
    target.mEdtPhone = null;
    target.mEdtName = null;
    target.mEdtBankCardNo = null;
    target.mTvBankName = null;
    target.mEdtCheckNum = null;
    target.mCbDefault = null;
    target.mCbRepay = null;

    // Listener removal uses the stored views, because the activity's own button fields are already
    // null at this point.
    btnChecknumView.setOnClickListener(null);
    btnChecknumView = null;
    btnView.setOnClickListener(null);
    btnView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
