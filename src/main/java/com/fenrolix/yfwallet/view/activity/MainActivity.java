/*
 * Drives the home screen's data and the multi-step loan application. initViews creates an Api
 * bound to handler and requests the banner and notice lists, and onResume refreshes the loan quota
 * whenever the stored login flag is set. checkUserCanLoan starts a chain in which each successful
 * reply in handler sends the next request: 23 eligibility, 24 bank cards, 25 fee calculation, 26
 * application, then a quota refresh under 12. loanMoney and bankCardId carry values between these
 * steps. A failed step ends through endLoan, which shows the message and re-enables the home
 * fragment's button.
 */
package com.fenrolix.yfwallet.view.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.fenrolix.yfwallet.R;
import com.fenrolix.yfwallet.entity.AddCardResultDTO;
import com.fenrolix.yfwallet.entity.BankCardListDTO;
import com.fenrolix.yfwallet.entity.BannerListDTO;
import com.fenrolix.yfwallet.entity.CalculateSumDTO;
import com.fenrolix.yfwallet.entity.NoticeListDTO;
import com.fenrolix.yfwallet.entity.UserLoanQuotaDTO;
import com.fenrolix.yfwallet.request.Api;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseMainActivity {

    /**
     * Amount saved by checkUserCanLoan and reused by steps 25 and 26 of the chain; a new call
     * overwrites it even while a chain is still running.
     */
    private int loanMoney;
    /**
     * Card chosen in step 24 and sent with the application in step 26.
     */
    private String bankCardId;

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mApi = new Api(handler, this);
        mApi.bannerList(21);
        mApi.noticeList(22);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (SPUtils.getInstance().getBoolean("islogin")) {
            // Runs on every return to the screen, so the quota shown in both fragments reflects
            // the latest application.
            mApi.getUserLoanQuota(12, SPUtils.getInstance().getString("user_id"));
        }
    }

    /**
     * 未登录时跳到登录页面
     *
     * @return 是否已登录
     */
    public boolean ifNotLoginTurnToLogin() {
        if (SPUtils.getInstance().getBoolean("islogin")) {
            return true;
        }
        startAcvityWithNoData(this, LoginActivity.class);
        return false;
    }

    /**
     * 检查用户能否借款, 能则计算费用并申请
     */
    public void checkUserCanLoan(int money) {
        loanMoney = money;
        // Only records the amount and asks for eligibility; the rest of the chain continues from
        // handler's case 23.
        mApi.whetherToLoan(23, SPUtils.getInstance().getString("user_id"), AppUtils.getAppVersionName());
    }

    private void endLoan(String msg) {
        showToast(msg);
        // Passes true back to the home fragment on every ending, success or failure, so a new
        // application can be started.
        mHomeFragment.changeButtonStatus(true);
    }

    /**
     * Created with the no-argument constructor, so it runs messages on the looper of the thread
     * that builds the activity. msg.what selects the reply type, and an arg1 of -1 is handled as a
     * failed request.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 == -1) {
                // Only codes 23 and up belong to the loan chain, so just those failures end the
                // loan and restore the button; banner, notice and quota failures are dropped
                // silently.
                if (msg.what >= 23) {
                    endLoan("网络异常,请稍后再试!");
                }
                return;
            }
            String userId = SPUtils.getInstance().getString("user_id");
            switch (msg.what) {
                case 21:
                    BannerListDTO banners = mGson.fromJson(msg.obj.toString(), BannerListDTO.class);
                    if (banners.isSuccess()) {
                        List<String> urls = new ArrayList<>();
                        for (BannerListDTO.BannerBean bean : banners.getPptList()) {
                            urls.add(bean.getImgUrl());
                        }
                        mHomeFragment.initBanner(urls);
                    }
                    break;
                case 22:
                    NoticeListDTO notices = mGson.fromJson(msg.obj.toString(), NoticeListDTO.class);
                    if (notices.isSuccess()) {
                        mHomeFragment.initNotice(notices.getNewsList());
                    }
                    break;
                case 12:
                    UserLoanQuotaDTO quota = mGson.fromJson(msg.obj.toString(), UserLoanQuotaDTO.class);
                    if (quota.isSuccess()) {
                        // Stores the server's status under user_status, the same key
                        // OperatorAuthenActivity_BaiQiShi writes after authentication, then pushes
                        // the same quota into both fragments.
                        SPUtils.getInstance().put("user_status", quota.getStatus());
                        mHomeFragment.initQuota(quota.getQuota());
                        mAuthenFragment.initQuota(quota.getQuota());
                        mAuthenFragment.setStep();
                    }
                    break;
                case 23:
                    AddCardResultDTO canLoan = mGson.fromJson(msg.obj.toString(), AddCardResultDTO.class);
                    if (canLoan.isSuccess()) {
                        mApi.bankList(24, userId);
                    } else {
                        endLoan(canLoan.getMsg());
                    }
                    break;
                case 24:
                    // Reset first so a card from an earlier application cannot carry over into
                    // this one.
                    bankCardId = null;
                    for (BankCardListDTO.BankListBean card : mGson.fromJson(msg.obj.toString(), BankCardListDTO.class).getBankList()) {
                        // The first card is taken as a fallback and any card flagged "1" replaces
                        // it. For example, cards A (flag 0), B (flag 1), C (flag 0) give B, and
                        // with no card flagged "1" the result is A.
                        if (bankCardId == null || "1".equals(card.getDefaultFlag())) {
                            bankCardId = String.valueOf(card.getId());
                        }
                    }
                    // An empty card list leaves bankCardId null, which ends the loan and opens the
                    // card-binding screen instead of calculating fees.
                    if (bankCardId == null) {
                        endLoan("请先添加银行卡!");
                        startActivity(new Intent(MainActivity.this, BindCardActivity.class));
                    } else {
                        mApi.enterLoanPage(25, String.valueOf(loanMoney));
                    }
                    break;
                case 25:
                    CalculateSumDTO sum = mGson.fromJson(msg.obj.toString(), CalculateSumDTO.class);
                    if (sum.isSuccess()) {
                        // Repay amount and fee come from the step 25 reply, so the application
                        // sends the server's figures rather than locally computed ones.
                        mApi.applyForLoan(26, userId, String.valueOf(loanMoney), sum.getRepayAmount(), bankCardId, sum.getFee());
                    } else {
                        endLoan(sum.getMsg());
                    }
                    break;
                case 26:
                    AddCardResultDTO apply = mGson.fromJson(msg.obj.toString(), AddCardResultDTO.class);
                    endLoan(apply.isSuccess() ? "借款申请成功!" : apply.getMsg());
                    // Requested after both success and failure so the displayed quota matches the
                    // server.
                    mApi.getUserLoanQuota(12, userId);
                    break;
            }
        }
    };
}
