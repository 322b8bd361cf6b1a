/*
 * Base for fragments that inflate a layout chosen by the subclass, bind its views with Butter
 * Knife and then let the subclass set them up. onCreateView runs these steps in order: inflate the
 * getContentView layout, bind, call initViews, return the root. Subclasses therefore can use their
 * bound fields inside initViews.
 */
package com.fenrolix.yfwallet.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.fenrolix.yfwallet.request.Api;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;

public abstract class BaseFragment extends Fragment {

    protected View mRootView;
    /**
     * mApi and mRxPermissions stay null unless a subclass assigns them.
     */
    protected Api mApi;
    /**
     * Each fragment instance gets its own Gson.
     */
    protected Gson mGson = new Gson();
    protected RxPermissions mRxPermissions;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing the container with attachToRoot false keeps its layout params while leaving the
        // attach step to the fragment system.
        mRootView = inflater.inflate(getContentView(), container, false);
        // Binding must come before initViews, or the subclass would find its view fields still
        // null.
        ButterKnife.bind(this, mRootView);
        initViews();
        return mRootView;
    }

    /**
     * Must return a layout resource id; it is used for every onCreateView call.
     */
    protected abstract int getContentView();

    protected abstract void initViews();
}
