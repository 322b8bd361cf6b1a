/*
 * Shows a prompt to photograph one side of an ID card. setType picks the front or the back, and
 * setListener supplies the confirm callback. onCreateView inflates and binds the layout, removes
 * the title and clears the window background. onResume sizes the window and fills in the notice
 * text and sample image for the chosen type. Confirm only notifies the listener, and the close
 * icon dismisses the dialog.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrolix.yfwallet.R;

public class TakePhotoDialog extends DialogFragment {
    private View mRootView;
    /**
     * The default is 0, which matches neither constant, so onResume keeps the layout's own text
     * and image until setType sets 1 or 2.
     */
    private int type;
    public static final int TYPE_IDCARD_FORE = 1;
    public static final int TYPE_IDCARD_BACK = 2;

    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.tv_notice)
    TextView mTvNotice;

    private OnTakePhotoClickListener listener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.dialog_takephoto, null);
        ButterKnife.bind(this, mRootView);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        return mRootView;
    }



    public void setType(int type) {
        this.type = type;
    }

    public void setListener(OnTakePhotoClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onResume() {
        getDialog().getWindow().setLayout(getResources().getDimensionPixelSize(R.dimen.dimen_330dp), getResources().getDimensionPixelSize(R.dimen.dimen_450dp));
        // For example, type 2 shows the notice about placing the back of the ID card in the frame,
        // with icon_takephoto_back. Any value other than 1 or 2 changes nothing.
        switch (type) {
            case TYPE_IDCARD_FORE:
                mTvNotice.setText("请将身份证正面置于取景框内,确保图像和文字清晰可见");
                mIvImg.setImageResource(R.drawable.icon_takephoto_fore);
                break;
            case TYPE_IDCARD_BACK:
                mTvNotice.setText("请将身份证背面置于取景框内,确保图像和文字清晰可见");
                mIvImg.setImageResource(R.drawable.icon_takephoto_back);
                break;
        }
        super.onResume();
    }

    @OnClick({R.id.btn_confirm, R.id.iv_close})
    void onClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // The dialog is not dismissed here and stays open unless the listener closes it.
                // The listener must already be set.
                listener.onConfirmBtnClicked();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    public interface OnTakePhotoClickListener {
        void onConfirmBtnClicked();
    }
}
