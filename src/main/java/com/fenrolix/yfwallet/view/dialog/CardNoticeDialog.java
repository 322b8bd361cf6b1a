/*
 * Shows a one-button notice dialog from a fixed layout, without a title bar, and closes it when
 * the confirm button is tapped.
 */
package com.fenrolix.yfwallet.view.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrolix.yfwallet.R;

/**
 * 绑卡提示
 */
public class CardNoticeDialog extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent; the dialog window hosts the returned view.
        View rootView = inflater.inflate(R.layout.dialog_cardnotice, null);
        ButterKnife.bind(this, rootView);
        // Removes the title bar from this fragment's dialog window.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return rootView;
    }

    /**
     * The confirm button has no other effect; it only closes the dialog.
     */
    @OnClick({R.id.btn_confirm})
    void onClicked(View view) {
        dismiss();
    }
}
