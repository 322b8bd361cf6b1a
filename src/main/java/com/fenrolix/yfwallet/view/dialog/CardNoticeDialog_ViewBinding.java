/*
 * Wires a CardNoticeDialog to its inflated view. The constructor looks up btn_confirm, keeps it,
 * and sends its clicks through a debouncing listener to the dialog's onClicked. unbind clears that
 * listener and both references, and it can succeed only once.
 */
package com.fenrolix.yfwallet.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolix.yfwallet.R;

public class CardNoticeDialog_ViewBinding implements Unbinder {
  private CardNoticeDialog target;

  private View btnConfirmView;

  @UiThread
  public CardNoticeDialog_ViewBinding(final CardNoticeDialog target, final View source) {
    this.target = target;

    View view;
    // If btn_confirm is absent from source, findRequiredView throws, and the quoted text names the
    // bound method in that error.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClicked'");
    btnConfirmView = view;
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
    // target is nulled on the first call, so a second unbind on the same binding throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
