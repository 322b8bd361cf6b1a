/*
 * Connects a HomeFragment to its inflated layout: the constructor looks up each view by id, stores
 * it in the fragment's fields and wires the borrow button to onClicked, and unbind reverses all of
 * it. findRequiredViewAsType and castView throw if a view is missing or has the wrong type, so the
 * layout must contain every id listed. The constructor must run before the fragment uses its
 * views, and unbind may run only once.
 */
package com.fenrolix.yfwallet.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taobao.library.VerticalBannerView;
import com.fenrolix.yfwallet.R;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View btnBorrowNowView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.mIvWx = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'mIvWx'", ImageView.class);
    target.mTvCash = Utils.findRequiredViewAsType(source, R.id.tv_borrow_money, "field 'mTvCash'", TextView.class);
    target.mSkBorrow = Utils.findRequiredViewAsType(source, R.id.sk_borrow, "field 'mSkBorrow'", SeekBar.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_pic, "field 'mBanner'", Banner.class);
    target.mNotice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'mNotice'", VerticalBannerView.class);
    target.mTvBorrowDay = Utils.findRequiredViewAsType(source, R.id.tv_borrowday, "field 'mTvBorrowDay'", TextView.class);
    // The button is both a field and a click target, so it is looked up once, cast, and kept in
    // btnBorrowNowView for unbind.
    view = Utils.findRequiredView(source, R.id.btn_borrow_now, "field 'mBtnBorrowNow' and method 'onClicked'");
    target.mBtnBorrowNow = Utils.castView(view, R.id.btn_borrow_now, "field 'mBtnBorrowNow'", Button.class);
    btnBorrowNowView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onClicked.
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
    HomeFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvWx = null;
    target.mTvCash = null;
    target.mSkBorrow = null;
    target.mBanner = null;
    target.mNotice = null;
    target.mTvBorrowDay = null;
    target.mBtnBorrowNow = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    btnBorrowNowView.setOnClickListener(null);
    btnBorrowNowView = null;
  }
}
