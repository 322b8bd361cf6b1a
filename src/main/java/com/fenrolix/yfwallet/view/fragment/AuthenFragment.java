/*
 * Shows the verification tab inside MainActivity: four step labels, a finished or unfinished
 * panel, and a quota number. State comes from the integer "user_status" in SPUtils. Values 0 or -1
 * mean no step is done, 1 means the base step is done, 2 adds Zhima, 3 adds contact, and 4 marks
 * all four done. setStep redraws the labels from that value, and btn_authen reads it again to open
 * the next step's activity. initViews pushes the action bar below the status bar and links
 * scrolling to the bottom button bar.
 */
package com.fenrolix.yfwallet.view.fragment;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.fenrolix.yfwallet.R;
import com.fenrolix.yfwallet.conpoment.widget.ScrollListenableView;
import com.fenrolix.yfwallet.view.activity.BaseActivity;
import com.fenrolix.yfwallet.view.activity.BaseAuthenActivity;
import com.fenrolix.yfwallet.view.activity.ContactAuthenActivity;
import com.fenrolix.yfwallet.view.activity.MainActivity;
import com.fenrolix.yfwallet.view.activity.OperatorAuthenActivity_BaiQiShi;
import com.fenrolix.yfwallet.view.activity.ZhimaCreditAuthenActivity;

/**
 * 个人认证
 */

public class AuthenFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_actionbar)
    RelativeLayout mRlActionBar;
    @BindView(R.id.include_finish)
    View mViewFinish;
    @BindView(R.id.include_uninish)
    View mViewUnfinish;
    @BindView(R.id.sl_scroll)
    ScrollListenableView mSlContainer;
    @BindView(R.id.ll_bottombtn)
    LinearLayout mLlBottomBtn;
    @BindView(R.id.tv_baseauthen)
    TextView mTvBaseAuthen;
    @BindView(R.id.tv_zhimaauthen)
    TextView mTvZhiMa;
    @BindView(R.id.tv_operateauthen)
    TextView mTvOperate;
    @BindView(R.id.tv_contact)
    TextView mTvContact;
    @BindView(R.id.tv_quota)
    TextView mTvQuota;


    private MainActivity mMainActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast makes this fragment usable only inside MainActivity; any other host throws a
        // ClassCastException here.
        mMainActivity = (MainActivity) context;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_main_authen;
    }

    @Override
    protected void initViews() {

        // The cast assumes the action bar's parent is a LinearLayout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mRlActionBar.getLayoutParams();
        // The top margin grows by BaseActivity's status bar height. For example, a top margin of
        // 8px with a 24px status bar becomes 32px.
        lp.setMargins(lp.leftMargin, lp.topMargin + ((BaseActivity) getActivity()).getStatusBarHeight(), lp.rightMargin, lp.bottomMargin);
        mRootView.findViewById(R.id.iv_back).setVisibility(View.GONE);
        // Assigning the params back makes the changed margin take effect in the next layout pass.
        mRlActionBar.setLayoutParams(lp);

        mTvTitle.setText("基础认证");
        // The unfinished panel shows until setStep runs with status 4.
        mViewFinish.setVisibility(View.GONE);
        mViewUnfinish.setVisibility(View.VISIBLE);

        mSlContainer.setScrollListener(new ScrollListenableView.ScrollListener() {
            @Override
            public void onScrollviewScroll(ScrollListenableView scrollView, int x, int y, int oldx, int oldy) {
                // Scrolling the bar's content to -y shifts it down by as much as the page scrolled
                // up. At y=40, the buttons are drawn 40px lower, while x is left unchanged.
                mLlBottomBtn.scrollTo(mLlBottomBtn.getScrollX(), -y);
            }
        });
    }

    public void initQuota(int quota) {
        // The number is shown as plain digits, so 5000 becomes "5000".
        mTvQuota.setText(String.valueOf(quota));
    }

    /**
     * 设置认证的步骤
     */
    public void setStep() {
        // Any value outside -1 to 4 matches no case and leaves the labels and panels as they were.
        switch (SPUtils.getInstance().getInt("user_status")) {
            case 0:
            case -1:
                mTvBaseAuthen.setText("未完成");
                mTvZhiMa.setText("未完成");
                mTvOperate.setText("未完成");
                mTvContact.setText("未完成");
                mViewFinish.setVisibility(View.GONE);
                mViewUnfinish.setVisibility(View.VISIBLE);
                break;
            case 1:
                mTvBaseAuthen.setText("已完成");
                mTvZhiMa.setText("未完成");
                mTvOperate.setText("未完成");
                mTvContact.setText("未完成");
                mViewFinish.setVisibility(View.GONE);
                mViewUnfinish.setVisibility(View.VISIBLE);
                break;
            case 2:
                mTvBaseAuthen.setText("已完成");
                mTvZhiMa.setText("已完成");
                mTvOperate.setText("未完成");
                mTvContact.setText("未完成");
                mViewFinish.setVisibility(View.GONE);
                mViewUnfinish.setVisibility(View.VISIBLE);
                break;
            // At status 3 the contact step shows as done while the operator step stays pending.
            // The click handler follows the same order and sends 3 to the operator activity.
            case 3:
                mTvBaseAuthen.setText("已完成");
                mTvZhiMa.setText("已完成");
                mTvOperate.setText("未完成");
                mTvContact.setText("已完成");
                mViewFinish.setVisibility(View.GONE);
                mViewUnfinish.setVisibility(View.VISIBLE);

                break;
            case 4:
                mTvBaseAuthen.setText("已完成");
                mTvZhiMa.setText("已完成");
                mTvOperate.setText("已完成");
                mTvContact.setText("已完成");
                mViewFinish.setVisibility(View.VISIBLE);
                mViewUnfinish.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick({R.id.btn_authen})
    void onClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_authen:
                // The status is read again on tap rather than taken from setStep, so the target
                // activity follows the latest stored value.
                if (mMainActivity.ifNotLoginTurnToLogin()) {
                    switch (SPUtils.getInstance().getInt("user_status")) {
                        case 0:
                        case -1:
                            ((MainActivity) getActivity()).startAcvityWithNoData(getActivity(), BaseAuthenActivity.class);
                            break;
                        case 1:
                            ((MainActivity) getActivity()).startAcvityWithNoData(getActivity(), ZhimaCreditAuthenActivity.class);
                            break;
                        case 2:
                            ((MainActivity) getActivity()).startAcvityWithNoData(getActivity(), ContactAuthenActivity.class);
                            break;
                        case 3:
                            ((MainActivity) getActivity()).startAcvityWithNoData(getActivity(), OperatorAuthenActivity_BaiQiShi.class);
                            break;
                        // The default catches status 4 and any unknown value, which send the user
                        // back to the base verification activity.
                        default:
                            ((MainActivity) getActivity()).startAcvityWithNoData(getActivity(), BaseAuthenActivity.class);
                            break;
                    }
                }
                break;
        }
    }
}
