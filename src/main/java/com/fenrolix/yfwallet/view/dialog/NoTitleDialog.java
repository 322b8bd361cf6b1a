/*
 * Shows a two-button message dialog held in a lazily created static instance. setParams stores the
 * listener and the three texts, and onResume sizes the window and copies those texts into the
 * bound views. For them to appear, setParams must run before the dialog resumes. The tv_left
 * button calls the listener and then dismisses, and tv_right only dismisses. onDestroy clears the
 * static instance, so the next getInstance builds a new dialog.
 */
package com.fenrolix.yfwallet.view.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrolix.yfwallet.R;

public class NoTitleDialog extends DialogFragment {
    /**
     * While this is set, every getInstance caller gets the same object, so a later setParams call
     * replaces the earlier listener and texts.
     */
    private static NoTitleDialog instance;
    private View mRootView;

    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.tv_right)
    TextView mTvRight;

    private OnButtonClickedListener listener;

    /**
     * A new dialog is created on the first call, or after onDestroy has reset the instance to
     * null.
     */
    public static NoTitleDialog getInstance() {
        if (instance == null) {
            instance = new NoTitleDialog();
        }
        return instance;
    }
    /**
     * These default to empty, so if setParams never ran the content and both buttons show blank
     * text.
     */
    private String topText = "";
    private String bottomLeftText = "";
    private String bottomRightText = "";


    public void setParams(OnButtonClickedListener listener, String topText, String bottomLeftText, String bottomRightText) {
        this.listener = listener;
        this.topText = topText;
        this.bottomLeftText = bottomLeftText;
        this.bottomRightText = bottomRightText;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.dialog_common_notitle, null);
        ButterKnife.bind(this, mRootView);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        return mRootView;
    }

    @Override
    public void onResume() {
        getDialog().getWindow().setLayout(getResources().getDimensionPixelSize(R.dimen.dimen_250dp), getResources().getDimensionPixelSize(R.dimen.dimen_100dp));
        // The views were bound in onCreateView, which runs before onResume. Setting the text here
        // shows the latest setParams values on every resume.
        mTvContent.setText(topText);
        mTvLeft.setText(bottomLeftText);
        mTvRight.setText(bottomRightText);
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing this after destruction stops getInstance from handing out a destroyed fragment.
        instance = null;
    }

    @OnClick({R.id.tv_left, R.id.tv_right})
    void onClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                // The listener must be set by setParams before this click; it runs before the
                // dialog is dismissed.
                listener.onCheckButtonClicked();
                dismiss();
                break;
            case R.id.tv_right:
                dismiss();
                break;
        }
    }

    public interface OnButtonClickedListener {
        void onCheckButtonClicked();
    }
}
