/*
 * Connects BaseAuthenStepTwoFragment's annotated fields to views in an inflated layout and routes
 * the confirm button's clicks to its onClicked. The constructor finds each required view by id,
 * casts it and assigns it to the fragment, failing if one is missing. unbind reverses this once by
 * nulling the fields and detaching the click listener.
 */
package com.fenrolix.yfwallet.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolix.yfwallet.R;

/**
 * View binding for BaseAuthenStepTwoFragment
 */
public class BaseAuthenStepTwoFragment_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses the null state to reject a second
     * call.
     */
    private BaseAuthenStepTwoFragment target;

    /**
     * Kept so unbind can detach the click listener after the field on the fragment is cleared.
     */
    private View btnView;

    @UiThread
    public BaseAuthenStepTwoFragment_ViewBinding(final BaseAuthenStepTwoFragment target, View source) {
        this.target = target;

        View view;
        // Fails with an exception that names this field and method if the layout lacks R.id.btn.
        view = Utils.findRequiredView(source, R.id.btn, "field 'mBtnConfirm' and method 'onClicked'");
        target.mBtnConfirm = Utils.castView(view, R.id.btn, "field 'mBtnConfirm'", Button.class);
        btnView = view;
        // The debouncing listener drops taps that arrive while the previous click is still being
        // handled, so a quick double tap calls onClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        // Each of these requires the view to exist and be of the stated class, or binding fails
        // with a message naming the field.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvIdNum = Utils.findRequiredViewAsType(source, R.id.tv_idno, "field 'mTvIdNum'", TextView.class);
        target.mIvLivePhoto = Utils.findRequiredViewAsType(source, R.id.iv_livephoto, "field 'mIvLivePhoto'", ImageView.class);
        target.mIvIdCardFore = Utils.findRequiredViewAsType(source, R.id.iv_idcard_fore, "field 'mIvIdCardFore'", ImageView.class);
        target.mIvIdCardBack = Utils.findRequiredViewAsType(source, R.id.iv_idcard_back, "field 'mIvIdCardBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseAuthenStepTwoFragment target = this.target;
        // A second unbind throws instead of silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnConfirm = null;
        target.mTvName = null;
        target.mTvIdNum = null;
        target.mIvLivePhoto = null;
        target.mIvIdCardFore = null;
        target.mIvIdCardBack = null;

        // Detaching the listener stops a late click from reaching a fragment whose fields are
        // already null.
        btnView.setOnClickListener(null);
        btnView = null;
    }
}
