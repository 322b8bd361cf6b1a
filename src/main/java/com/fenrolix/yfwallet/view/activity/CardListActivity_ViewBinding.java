/*
 * Binds a CardListActivity's title, action bar and card RecyclerView, and sends back and add-card
 * clicks to its onClicked method. The constructor does the lookups and the wiring. unbind clears
 * the three fields, detaches both listeners, and rejects a second call.
 */
package com.fenrolix.yfwallet.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolix.yfwallet.R;

public class CardListActivity_ViewBinding implements Unbinder {
  private CardListActivity target;

  /**
   * The back view, kept for listener removal in unbind.
   */
  private View ivBackView;

  /**
   * The add-card button view, kept so unbind can detach its listener.
   */
  private View btnAddcardView;

  @UiThread
  public CardListActivity_ViewBinding(CardListActivity target) {
    // The window's decor view is the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardListActivity_ViewBinding(final CardListActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRlActionBar = Utils.findRequiredViewAsType(source, R.id.rl_actionbar, "field 'mRlActionBar'", RelativeLayout.class);
    // The card list must be a RecyclerView, or the typed lookup fails with the quoted field name.
    target.mRvCardList = Utils.findRequiredViewAsType(source, R.id.rv_cardlist, "field 'mRvCardList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // Add-card is bound only as a click target. onClicked receives this view and must check its
    // id.
    view = Utils.findRequiredView(source, R.id.btn_addcard, "method 'onClicked'");
    btnAddcardView = view;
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
    CardListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here means any later unbind fails on the check above.
    this.target = null;

    target.mTvTitle = null;
    target.mRlActionBar = null;
    target.mRvCardList = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    // Detaches the add-card listener so the button no longer refers to the activity.
    btnAddcardView.setOnClickListener(null);
    btnAddcardView = null;
  }
}
