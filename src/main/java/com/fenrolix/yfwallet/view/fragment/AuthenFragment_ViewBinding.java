/*
 * Binds AuthenFragment's annotated fields to views found by id under source. Each lookup throws if
 * the id is missing, or if a typed lookup finds a view of another class. Clicks on btn_authen go
 * through a debouncing listener to the fragment's onClicked. unbind reverses this: it nulls every
 * bound field and removes the click listener, and throws if called twice. It assigns
 * package-private fields directly, which the language allows only because it shares the fragment's
 * package.
 */
package com.fenrolix.yfwallet.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolix.yfwallet.R;
import com.fenrolix.yfwallet.conpoment.widget.ScrollListenableView;

public class AuthenFragment_ViewBinding implements Unbinder {
  private AuthenFragment target;

  private View btnAuthenView;

  @UiThread
  public AuthenFragment_ViewBinding(final AuthenFragment target, final View source) {
    this.target = target;

    // The quoted text is the description used in the exception message if this lookup fails.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRlActionBar = Utils.findRequiredViewAsType(source, R.id.rl_actionbar, "field 'mRlActionBar'", RelativeLayout.class);
    // The two included panels are bound as plain View, so no type check is made for them.
    target.mViewFinish = Utils.findRequiredView(source, R.id.include_finish, "field 'mViewFinish'");
    target.mViewUnfinish = Utils.findRequiredView(source, R.id.include_uninish, "field 'mViewUnfinish'");
    target.mSlContainer = Utils.findRequiredViewAsType(source, R.id.sl_scroll, "field 'mSlContainer'", ScrollListenableView.class);
    target.mLlBottomBtn = Utils.findRequiredViewAsType(source, R.id.ll_bottombtn, "field 'mLlBottomBtn'", LinearLayout.class);
    target.mTvBaseAuthen = Utils.findRequiredViewAsType(source, R.id.tv_baseauthen, "field 'mTvBaseAuthen'", TextView.class);
    target.mTvZhiMa = Utils.findRequiredViewAsType(source, R.id.tv_zhimaauthen, "field 'mTvZhiMa'", TextView.class);
    target.mTvOperate = Utils.findRequiredViewAsType(source, R.id.tv_operateauthen, "field 'mTvOperate'", TextView.class);
    target.mTvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'mTvContact'", TextView.class);
    target.mTvQuota = Utils.findRequiredViewAsType(source, R.id.tv_quota, "field 'mTvQuota'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_authen, "method 'onClicked'");
    btnAuthenView = view;
    // DebouncingOnClickListener drops quick repeat clicks, so one burst of taps can't run
    // onClicked twice in a row.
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
    // A local copy is kept so the fragment's fields can still be cleared after this.target is
    // nulled.
    AuthenFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing anything makes any later unbind throw at the check above.
    this.target = null;

    target.mTvTitle = null;
    target.mRlActionBar = null;
    target.mViewFinish = null;
    target.mViewUnfinish = null;
    target.mSlContainer = null;
    target.mLlBottomBtn = null;
    target.mTvBaseAuthen = null;
    target.mTvZhiMa = null;
    target.mTvOperate = null;
    target.mTvContact = null;
    target.mTvQuota = null;

    // Removing the listener drops the anonymous class that holds the fragment, so the button no
    // longer references it.
    btnAuthenView.setOnClickListener(null);
    btnAuthenView = null;
  }
}
