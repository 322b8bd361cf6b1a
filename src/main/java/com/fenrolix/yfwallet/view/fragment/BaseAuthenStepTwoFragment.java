/*
 * Shows the second step of the identity form, a read-only review of the face-check result with a
 * confirm button. Each time the fragment becomes visible it copies the name and ID number from the
 * host activity's stored result and loads the live photo and both ID-card images with Glide.
 * Confirming hands off to the activity's postData2Server.
 */
package com.fenrolix.yfwallet.view.fragment;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.fenrolix.yfwallet.R;
import com.fenrolix.yfwallet.conpoment.utils.StringUtil;
import com.fenrolix.yfwallet.entity.UdCreditResultDto;
import com.fenrolix.yfwallet.view.activity.BaseAuthenActivity;

public class BaseAuthenStepTwoFragment extends BaseFragment {

    private BaseAuthenActivity mBaseAuthenActivity;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the host so onHiddenChanged can read the shared face-check result and the confirm
        // button can trigger the post.
        mBaseAuthenActivity = (BaseAuthenActivity) context;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Filling happens only when the fragment is being shown, which happens when the first
        // step's showFragment switches to it. A null result leaves the views as they were.
        if (!hidden) {
            UdCreditResultDto udDto = mBaseAuthenActivity.getUdResultDto();
            if (udDto != null) {
                mTvName.setText(StringUtil.replaceNull(udDto.getId_name()));
                mTvIdNum.setText(StringUtil.replaceNull(udDto.getId_no()));
                Glide.with(mBaseAuthenActivity).load(udDto.getUrl_photoliving()).into(mIvLivePhoto);
                Glide.with(mBaseAuthenActivity).load(udDto.getUrl_frontcard()).into(mIvIdCardFore);
                Glide.with(mBaseAuthenActivity).load(udDto.getUrl_backcard()).into(mIvIdCardBack);
            }
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_authen_base_steptwo;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Enter and exit use fixed slide-from-right animations whatever transit or nextAnim is
        // passed.
        return enter ? AnimationUtils.loadAnimation(getActivity(), R.anim.anim_right_in) : AnimationUtils.loadAnimation(getActivity(), R.anim.anim_right_out);
    }

    @Override
    protected void initViews() {
        mBtnConfirm.setText("确定");
    }

    @OnClick(R.id.btn)
    void onClicked(View view) {
        switch (view.getId()) {
            case R.id.btn:
                // Sending is delegated to the activity, which holds the approval object filled by
                // the first step.
                mBaseAuthenActivity.postData2Server();
                break;
            default:
                break;
        }
    }

    @BindView(R.id.btn)
    Button mBtnConfirm;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_idno)
    TextView mTvIdNum;
    @BindView(R.id.iv_livephoto)
    ImageView mIvLivePhoto;
    @BindView(R.id.iv_idcard_fore)
    ImageView mIvIdCardFore;
    @BindView(R.id.iv_idcard_back)
    ImageView mIvIdCardBack;
}
