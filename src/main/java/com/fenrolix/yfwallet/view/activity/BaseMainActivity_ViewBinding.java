package com.fenrolix.yfwallet.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolix.yfwallet.R;

/**
 * Binds the three bottom tabs of a BaseMainActivity (borrow, authen, mine), each with an icon and
 * a label field. Clicks on each tab's container go to the activity's single onClicked method. The
 * constructor does all the lookups and listener wiring. unbind nulls the six fields and detaches
 * the three listeners, and it may be called only once.
 */
public class BaseMainActivity_ViewBinding implements Unbinder {
  private BaseMainActivity target;

  /**
   * The three container views are kept only so unbind can remove their listeners.
   */
  private View llBorrowView;

  private View llAuthenView;

  private View llMineView;

  @UiThread
  public BaseMainActivity_ViewBinding(BaseMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run against source; the single-argument constructor passes the activity's decor view
   * here.
   */
  @UiThread
  public BaseMainActivity_ViewBinding(final BaseMainActivity target, View source) {
    this.target = target;

    View view;
    // Icon and label fields are looked up by type, and a missing or mistyped id fails right away
    // with the quoted field name.
    target.mIvBorrow = Utils.findRequiredViewAsType(source, R.id.iv_borrow, "field 'mIvBorrow'", ImageView.class);
    target.mTvBorrow = Utils.findRequiredViewAsType(source, R.id.tv_borrow, "field 'mTvBorrow'", TextView.class);
    target.mIvAuthen = Utils.findRequiredViewAsType(source, R.id.iv_authen, "field 'mIvAuthen'", ImageView.class);
    target.mTvAuthen = Utils.findRequiredViewAsType(source, R.id.tv_authen, "field 'mTvAuthen'", TextView.class);
    target.mIvMine = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'mIvMine'", ImageView.class);
    target.mTvMine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'mTvMine'", TextView.class);
    // Each tab container gets its own debouncing listener, and all three call the same onClicked,
    // which must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_borrow, "method 'onClicked'");
    llBorrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // The local view variable is reused for each container, so the stored field is the only
    // lasting reference to it.
    view = Utils.findRequiredView(source, R.id.ll_authen, "method 'onClicked'");
    llAuthenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine, "method 'onClicked'");
    llMineView = view;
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
    BaseMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    target.mIvBorrow = null;
    target.mTvBorrow = null;
    target.mIvAuthen = null;
    target.mTvAuthen = null;
    target.mIvMine = null;
    target.mTvMine = null;

    // The container listeners are detached so the views stop pointing back to this activity.
    llBorrowView.setOnClickListener(null);
    llBorrowView = null;
    llAuthenView.setOnClickListener(null);
    llAuthenView = null;
    llMineView.setOnClickListener(null);
    llMineView = null;
  }
}
