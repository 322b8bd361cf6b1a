/*
 * Asks the user to type a code. onCreateView inflates dialog_numselect, binds mEdtNum, drops the
 * title bar and makes the window background transparent. onResume then sizes the window from the
 * dimen_250dp and dimen_150dp resources. The tv_left button passes the typed text to the listener
 * and closes the dialog, and tv_right closes it and reports a cancel. Both buttons call the
 * listener directly, so setOnNumButtonClickedListener must run before the user can click.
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
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrolix.yfwallet.R;
import com.fenrolix.yfwallet.conpoment.utils.StringUtil;

public class CheckNumInputDialog extends DialogFragment {
    private static CheckNumInputDialog instance;
    private View mRootView;

    private OnNumButtonClickedListener listener;

    public void setOnNumButtonClickedListener(OnNumButtonClickedListener listener) {
        this.listener = listener;
    }

    @BindView(R.id.edt_input)
    EditText mEdtNum;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.dialog_numselect, null);
        ButterKnife.bind(this, mRootView);
        // This must run before the dialog's content view is set, which DialogFragment does only
        // after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        // A colour of 0 is fully transparent, so no default window background is drawn behind the
        // inflated layout.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        return mRootView;
    }

    @Override
    public void onResume() {
        // By onResume the dialog has been shown in onStart, so this size applies to the live
        // window.
        getDialog().getWindow().setLayout(getResources().getDimensionPixelSize(R.dimen.dimen_250dp), getResources().getDimensionPixelSize(R.dimen.dimen_150dp));
        super.onResume();
    }

    @OnClick({R.id.tv_left, R.id.tv_right})
    void onClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                // Only non-empty input, as judged by StringUtil, reaches the listener. Otherwise
                // the dialog stays open and a toast says the code can't be empty.
                if (StringUtil.checkIsNotEmpty(mEdtNum)) {
                    listener.onCheckButtonClicked(mEdtNum.getText().toString());
                    dismiss();

                }else{
                    Toast.makeText(getActivity(),"验证码不能为空", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_right:
                // The dialog is dismissed before the cancel callback, while on confirm the
                // listener runs first and then the dialog closes.
                dismiss();
                listener.onButtonCancleClicked();
                break;
        }
    }

    public interface OnNumButtonClickedListener {
        void onCheckButtonClicked(String num);

        void onButtonCancleClicked();
    }
}
