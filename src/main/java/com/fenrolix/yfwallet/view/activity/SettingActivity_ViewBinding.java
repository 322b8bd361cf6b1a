/*
 * Binds SettingActivity's action bar, title, exit button and version text. It gives six clickable
 * views (the exit button, back icon, and the about, reset-password, ll_call and ll_weixin rows)
 * separate debouncing listeners that all forward to onClicked. The clickable views are stored so
 * unbind can detach their listeners and clear the fields, and unbind may run only once.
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

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View ivBackView;

  private View llAboutView;

  private View llResetpwdView;

  private View btnView;

  private View llCallView;

  private View llWeixinView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the decor view, so any view in the activity's window can satisfy the ids below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.mRlActionBar = Utils.findRequiredViewAsType(source, R.id.rl_actionbar, "field 'mRlActionBar'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The exit button is both the mBtnExitLogin field and a click source; castView fails if it is
    // not a Button.
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtnExitLogin' and method 'onClicked'");
    target.mBtnExitLogin = Utils.castView(view, R.id.btn, "field 'mBtnExitLogin'", Button.class);
    btnView = view;
    // The debouncing listener ignores rapid repeated clicks before forwarding to onClicked, which
    // must tell the six views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // The about, reset-password, call and ll_weixin rows have no fields on the activity; these
    // stored views are the only way unbind can reach them.
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'onClicked'");
    llAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_resetpwd, "method 'onClicked'");
    llResetpwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_call, "method 'onClicked'");
    llCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weixin, "method 'onClicked'");
    llWeixinView = view;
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
    SettingActivity target = this.target;
    // Fails on a repeat call because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlActionBar = null;
    target.mTvTitle = null;
    target.mBtnExitLogin = null;
    target.mTvVersion = null;

    // Detaching every listener drops the activity reference each one captured, so the views cannot
    // keep the activity alive after unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llAboutView.setOnClickListener(null);
    llAboutView = null;
    llResetpwdView.setOnClickListener(null);
    llResetpwdView = null;
    btnView.setOnClickListener(null);
    btnView = null;
    llCallView.setOnClickListener(null);
    llCallView = null;
    llWeixinView.setOnClickListener(null);
    llWeixinView = null;
  }
}
