/*
 * Binds MineFragment's phone text and server icon fields and attaches click handlers to the phone
 * text and to seven menu rows: loan record, renewal, bank card, messages, invite reward, contact
 * service and settings. All eight clickable views call the same onClicked, so the fragment must
 * branch on the clicked view's id. Only the phone text is both a field and a click target; the
 * rows are held here only for unbind. unbind nulls both fields, removes all eight listeners and
 * throws if called again.
 */
package com.fenrolix.yfwallet.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolix.yfwallet.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Each of these views has a listener set in the constructor and removed in unbind; none is
   * exposed to the fragment.
   */
  private View tvPhoneView;

  private View llLoanrecordView;

  private View llRenewalView;

  private View llBankcardView;

  private View llMineMsgView;

  private View llInviterewardView;

  private View llContactServerView;

  private View llSettingView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // One lookup feeds both the mTvPhone field and its listener; castView throws unless it is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone' and method 'onClicked'");
    target.mTvPhone = Utils.castView(view, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // The server icon is a field only; it has no listener bound here.
    target.mIvServer = Utils.findRequiredViewAsType(source, R.id.iv_server, "field 'mIvServer'", ImageView.class);
    // From here each menu row is bound only as a click target; adding a row means adding a field
    // here, a block here and a matching pair of lines in unbind.
    view = Utils.findRequiredView(source, R.id.ll_loanrecord, "method 'onClicked'");
    llLoanrecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_renewal, "method 'onClicked'");
    llRenewalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bankcard, "method 'onClicked'");
    llBankcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_msg, "method 'onClicked'");
    llMineMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invitereward, "method 'onClicked'");
    llInviterewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact_server, "method 'onClicked'");
    llContactServerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onClicked'");
    llSettingView = view;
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
    MineFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPhone = null;
    target.mIvServer = null;

    // Listeners are removed before the references are dropped, so the views stop pointing at the
    // fragment.
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    llLoanrecordView.setOnClickListener(null);
    llLoanrecordView = null;
    llRenewalView.setOnClickListener(null);
    llRenewalView = null;
    llBankcardView.setOnClickListener(null);
    llBankcardView = null;
    llMineMsgView.setOnClickListener(null);
    llMineMsgView = null;
    llInviterewardView.setOnClickListener(null);
    llInviterewardView = null;
    llContactServerView.setOnClickListener(null);
    llContactServerView = null;
    llSettingView.setOnClickListener(null);
    llSettingView = null;
  }
}
