/*
 * Home screen fragment that shows a picture banner, a scrolling notice strip and a borrow amount
 * chosen on a SeekBar in steps of 500 above 1000, and sends the borrow button either to a loan
 * check or to the next verification screen. initBanner, initNotice, initQuota and
 * changeButtonStatus are public entry points that fill the bound views, while initViews sets the
 * starting label and registers the fragment as the SeekBar listener. SeekBar progress p is the
 * only source of the amount, 1000 + 500p, read both by onProgressChanged for the label and by
 * onClicked for the request. The saved "user_status" value decides what the amount label shows and
 * where the button leads, with 4 treated as fully verified.
 */
package com.fenrolix.yfwallet.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.taobao.library.VerticalBannerView;
import com.fenrolix.yfwallet.R;
import com.fenrolix.yfwallet.conpoment.utils.GlideImageLoader;
import com.fenrolix.yfwallet.entity.NoticeDTO;
import com.fenrolix.yfwallet.view.activity.BaseAuthenActivity;
import com.fenrolix.yfwallet.view.activity.BaseMainActivity;
import com.fenrolix.yfwallet.view.activity.ContactAuthenActivity;
import com.fenrolix.yfwallet.view.activity.MainActivity;
import com.fenrolix.yfwallet.view.activity.OperatorAuthenActivity_BaiQiShi;
import com.fenrolix.yfwallet.view.activity.ZhimaCreditAuthenActivity;
import com.fenrolix.yfwallet.view.adapter.NoticeAdapter;
import com.youth.banner.Banner;

import java.util.List;

public class HomeFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener {
    @BindView(R.id.iv_wx)
    ImageView mIvWx;
    @BindView(R.id.tv_borrow_money)
    TextView mTvCash;
    @BindView(R.id.sk_borrow)
    SeekBar mSkBorrow;
    @BindView(R.id.banner_pic)
    Banner mBanner;
    @BindView(R.id.notice)
    VerticalBannerView mNotice;
    @BindView(R.id.tv_borrowday)
    TextView mTvBorrowDay;
    @BindView(R.id.btn_borrow_now)
    Button mBtnBorrowNow;
    private NoticeAdapter mNoticeAdapter;
    /**
     * Host activity captured in onAttach; onClicked uses it for the login check and the loan
     * request.
     */
    private MainActivity mMainActivity;

    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not a MainActivity, so this fragment
        // can only be attached to that activity.
        mMainActivity = ((MainActivity) context);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_main_home;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 功能描述: 初始化Banner
     */
    public void initBanner(List<String> url) {
        // A null or empty list is ignored, leaving the banner as it was.
        if (url != null && url.size() > 0) {
            //加载图片
            mBanner.setImages(url)

                    //设置图片加载器
                    .setImageLoader(new GlideImageLoader())
                    //启动
                    .start();
        }
    }

    /**
     * 功能描述: 初始化公告
     */
    public void initNotice(List<NoticeDTO> noticeList) {
        if (noticeList != null&&noticeList.size()>0) {
            // A new adapter is built on every call, so each call replaces the whole notice list
            // before scrolling starts.
            mNoticeAdapter = new NoticeAdapter(noticeList);
            mNotice.setAdapter(mNoticeAdapter);
            mNotice.start();
        }
    }

    /**
     * 功能描述：初始化用户额度
     */
    public void initQuota(int quota) {
        // Any status other than 4, including a missing key, shows the fixed range text and leaves
        // the SeekBar untouched.
        if (SPUtils.getInstance().getInt("user_status") != 4) {//未完成认证
            SpannableString ss = new SpannableString("1000∼10000元");
            RelativeSizeSpan ssBoldSpan1 = new RelativeSizeSpan(0.7f);
            RelativeSizeSpan ssBoldSpan2 = new RelativeSizeSpan(0.3f);
            // The text has 11 characters: indices 0 to 9 (digits and tilde) get size 0.7, and
            // index 10, the unit character, gets 0.3.
            ss.setSpan(ssBoldSpan1, 0, 10, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(ssBoldSpan2, 10, 11, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvCash.setText(ss);
        } else {
            if (quota > 0) {
                String str = quota + "元";
                SpannableString ss = new SpannableString(str);
                RelativeSizeSpan ssBoldSpan1 = new RelativeSizeSpan(1.0f);
                RelativeSizeSpan ssBoldSpan2 = new RelativeSizeSpan(0.3f);
                // Span bounds come from the last '0': for 3500 the text is "3500元", lastIndexOf
                // gives 3, so indices 0 to 2 get size 1.0 and 4 to 5, the unit, get 0.3.
                ss.setSpan(ssBoldSpan1, 0, str.lastIndexOf("0"), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
                ss.setSpan(ssBoldSpan2, str.lastIndexOf("0") + 1, str.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
                mTvCash.setText(ss);
                // With exactly 1000 there is nothing above the minimum, so the bar is pinned at
                // max 0, which onProgressChanged and onClicked both read as 1000.
                if (quota == 1000) {//最小额度1000不算进去
                    mSkBorrow.setMax(0);
                    mSkBorrow.setProgress(0);
                } else {
                    // Each step is 500 above 1000: 3500 gives (3500 − 1000) / 500 = 5, and the
                    // thumb starts at the top. Integer division drops a remainder, so 3700 also
                    // gives 5, which is 3500 at most. When this changes the progress,
                    // onProgressChanged rewrites mTvCash as 1000 + 500 × progress.
                    int max = (quota - 1000) / 500;
                    mSkBorrow.setMax(max);
                    mSkBorrow.setProgress(max);
                }
            } else {
                // A zero or negative quota shows "0元" and collapses the bar to one position.
                SpannableString ss = new SpannableString("0元");
                RelativeSizeSpan ssBoldSpan1 = new RelativeSizeSpan(1.0f);
                RelativeSizeSpan ssBoldSpan2 = new RelativeSizeSpan(0.3f);
                ss.setSpan(ssBoldSpan1, 0, 1, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
                ss.setSpan(ssBoldSpan2, 1, 2, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
                mTvCash.setText(ss);
                mSkBorrow.setMax(0);
                mSkBorrow.setProgress(0);
            }
        }
    }

    //改变申请按钮状态、true为可用、false不可用
    public void changeButtonStatus(boolean isClickable) {
        // The drawable and the clickable flag change together; once onClicked disables the button,
        // only another call with true makes it clickable again.
        if (isClickable) {
            mBtnBorrowNow.setBackground(getResources().getDrawable(R.drawable.shape_home_btn_apply));
            mBtnBorrowNow.setClickable(true);
        } else {
            mBtnBorrowNow.setBackground(getResources().getDrawable(R.drawable.shape_home_btn_apply_gray));
            mBtnBorrowNow.setClickable(false);
        }
    }

    /**
     * 功能描述: 初始化页面内容
     */
    @Override
    protected void initViews() {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mIvWx.getLayoutParams();
        // Moves the icon down by the status bar height on top of its layout margin; the cast
        // requires the host to be a BaseMainActivity.
        lp.setMargins(lp.leftMargin, lp.topMargin + ((BaseMainActivity) getActivity()).getStatusBarHeight(), lp.rightMargin, lp.bottomMargin);
        mIvWx.setLayoutParams(lp);
        SpannableString ss = new SpannableString("1000元");
        RelativeSizeSpan ssBoldSpan1 = new RelativeSizeSpan(1.0f);
        RelativeSizeSpan ssBoldSpan2 = new RelativeSizeSpan(0.3f);
        // Starting label for the minimum amount; index 4, the unit character, is shrunk to 0.3.
        ss.setSpan(ssBoldSpan1, 0, 3, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(ssBoldSpan2, 4, 5, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvCash.setText(ss);
        // Registering here means every later progress change, whether from the user or from
        // initQuota, updates the amount label.
        mSkBorrow.setOnSeekBarChangeListener(this);
        mSkBorrow.setMax(mSkBorrow.getMax());

        mTvBorrowDay.setText("7天");
    }

    @OnClick({R.id.btn_borrow_now})
    void onClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_borrow_now:
                if (mMainActivity.ifNotLoginTurnToLogin()) {//如果登录了才执行下面的逻辑，否则跳到登录页面
                    if (SPUtils.getInstance().getInt("user_status") == 4) {//认证已完成
                        changeButtonStatus(false);//禁用按钮
                        // The button is disabled before the request so a second tap cannot send
                        // another; the amount is 1000 + 500 × progress, so progress 4 requests
                        // 3000.
                        mMainActivity.checkUserCanLoan(mSkBorrow.getProgress() * 500 + 1000);
                    } else {
                        Toast.makeText(getActivity(), "请先完成认证!", Toast.LENGTH_SHORT).show();
                        // Each unfinished status opens its own step: 1 opens
                        // ZhimaCreditAuthenActivity, 2 opens ContactAuthenActivity, 3 opens
                        // OperatorAuthenActivity_BaiQiShi; -1, 0 and any other value go back to
                        // BaseAuthenActivity.
                        switch (SPUtils.getInstance().getInt("user_status")) {
                            case -1:
                            case 0:
                                ((MainActivity) getActivity()).startAcvityWithNoData(getActivity(), BaseAuthenActivity.class);
                                break;
                            case 1:
                                ((MainActivity) getActivity()).startAcvityWithNoData(getActivity(), ZhimaCreditAuthenActivity.class);
                                break;
                            case 2:
                                ((MainActivity) getActivity()).startAcvityWithNoData(getActivity(), ContactAuthenActivity.class);
                                break;
                            case 3://白骑士认证状态
                                ((MainActivity) getActivity()).startAcvityWithNoData(getActivity(), OperatorAuthenActivity_BaiQiShi.class);
                                break;
                            default:
                                ((MainActivity) getActivity()).startAcvityWithNoData(getActivity(), BaseAuthenActivity.class);
                                break;
                        }
                    }
                }
                break;
            default:
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int seekProgress, boolean fromUser) {
        // Maps progress to amount in steps of 500 from 1000, so progress 3 gives "2500". The
        // number stays full size and the unit after it is shrunk to 0.3, and because the span
        // bounds come from str.length() this works for any number of digits.
        String str = String.valueOf(seekProgress * 500 + 1000);
        SpannableString ss = new SpannableString(str + "元");
        RelativeSizeSpan ssBoldSpan1 = new RelativeSizeSpan(1.0f);
        RelativeSizeSpan ssBoldSpan2 = new RelativeSizeSpan(0.3f);
        ss.setSpan(ssBoldSpan1, 0, str.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(ssBoldSpan2, str.length(), ss.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvCash.setText(ss);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
