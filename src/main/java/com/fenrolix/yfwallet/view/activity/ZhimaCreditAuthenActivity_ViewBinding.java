/*
 * Binds the views and click handlers of ZhimaCreditAuthenActivity. The constructor looks up each
 * required view in the source view, stores it in the matching field and sends clicks on the button
 * and the back icon to onClicked. unbind undoes this: it clears the fields and removes the two
 * click listeners.
 */
package com.fenrolix.yfwallet.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolix.yfwallet.R;
import com.fenrolix.yfwallet.conpoment.widget.StepProcessView;

public class ZhimaCreditAuthenActivity_ViewBinding implements Unbinder {
    private ZhimaCreditAuthenActivity target;

    /**
     * The clickable views are kept so unbind can remove their listeners after the target fields
     * are cleared.
     */
    private View viewBtn;
    private View viewBack;

    @UiThread
    public ZhimaCreditAuthenActivity_ViewBinding (ZhimaCreditAuthenActivity target) {
        // Uses the window decor view as the root, so every id is looked up in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZhimaCreditAuthenActivity_ViewBinding (final ZhimaCreditAuthenActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mSpvProcess = Utils.findRequiredViewAsType(source, R.id.spv_process, "field 'mSpvProcess'", StepProcessView.class);
        target.mRlActionBar = Utils.findRequiredViewAsType(source, R.id.rl_actionbar, "field 'mRlActionBar'", RelativeLayout.class);

        // The button is both a field and a click target, so it is found once, cast to Button, and
        // then given the listener.
        view = Utils.findRequiredView(source, R.id.btn, "field 'mBtnNext' and method 'onClicked'");
        target.mBtnNext = Utils.castView(view, R.id.btn, "field 'mBtnNext'", Button.class);
        viewBtn = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so one tap does not start
        // two logins.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View clickedView) {
                target.onClicked(clickedView);
            }
        });

        target.mLlStepOne = Utils.findRequiredViewAsType(source, R.id.ll_stepone, "field 'mLlStepOne'", LinearLayout.class);
        target.mLlStepTwo = Utils.findRequiredViewAsType(source, R.id.ll_steptwo, "field 'mLlStepTwo'", LinearLayout.class);
        target.mTvProtocol1 = Utils.findRequiredViewAsType(source, R.id.tv_protocol_1, "field 'mTvProtocol1'", TextView.class);
        target.mTvProtocol2 = Utils.findRequiredViewAsType(source, R.id.tv_protocol_2, "field 'mTvProtocol2'", TextView.class);
        target.mTvProtocol3 = Utils.findRequiredViewAsType(source, R.id.tv_protocol_3, "field 'mTvProtocol3'", TextView.class);

        // The back icon has no field; it is looked up only to attach the click handler.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View clickedView) {
                target.onClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind () {
        ZhimaCreditAuthenActivity target = this.target;
        // A second unbind throws, because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mSpvProcess = null;
        target.mRlActionBar = null;
        target.mBtnNext = null;
        target.mLlStepOne = null;
        target.mLlStepTwo = null;
        target.mTvProtocol1 = null;
        target.mTvProtocol2 = null;
        target.mTvProtocol3 = null;

        // Removing the listeners drops the anonymous listeners' reference to the activity.
        viewBtn.setOnClickListener(null);
        viewBtn = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
