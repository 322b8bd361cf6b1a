/*
 * Shows the renewal terms for one loan and starts the renewal. initViews sets the title and button
 * text from the intent and asks for the renewal page under 28. handler fills in the old amount,
 * due date, overdue days and fee, service charge and next due date. Pressing the button once the
 * page has loaded sends the renewal application under 29. A successful reply opens
 * PayMathodActivity with the new loan number, the service charge as the amount and this screen's
 * loanId and payToken, then closes this screen.
 */
package com.fenrolix.yfwallet.view.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.fenrolix.yfwallet.R;
import com.fenrolix.yfwallet.entity.ReloanPageDTO;
import com.fenrolix.yfwallet.entity.UpdateLoanNumberResultDTO;
import com.fenrolix.yfwallet.request.Api;

/**
 * 续借
 */
public class RenewActivity extends BaseActivity {
    @BindView(R.id.rl_actionbar)
    RelativeLayout mRlActionBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn)
    Button mBtn;
    @BindView(R.id.tv_oldloanmoney)
    TextView mTvOldLoan;
    @BindView(R.id.tv_oldtime)
    TextView mTvOldTime;
    @BindView(R.id.tv_overdue)
    TextView mTvOverDueDay;
    @BindView(R.id.tv_overdue_money)
    TextView mTvOverdueMoney;
    @BindView(R.id.tv_servicecharge)
    TextView mTvServiceCharge;
    @BindView(R.id.tv_nextrepaytime)
    TextView mTvNextRepayTime;

    private String loanId;
    /**
     * Stays null until a successful code 28 reply; it gates the button and later becomes the
     * payment amount.
     */
    private String serviceCharge;

    @Override
    protected int getContentView() {
        return R.layout.activity_renew;
    }

    @Override
    protected void initViews() {
        mApi = new Api(handler, this);
        mTvTitle.setText(getIntent().getStringExtra("title"));
        mBtn.setText(getIntent().getStringExtra("button"));
        mRlActionBar.setBackgroundColor(getResources().getColor(R.color.color_007ee1));
        // A missing extra gives 0, which is sent as the string "0".
        loanId = String.valueOf(getIntent().getIntExtra("loanId", 0));
        mApi.enterReloanPage(28, loanId);
    }

    @OnClick({R.id.iv_back, R.id.btn})
    void onClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn:
                // 续借页面(服务费)未加载时不申请续借
                if (serviceCharge != null) {
                    mApi.applyForReloan(29, SPUtils.getInstance().getString("user_id"), loanId);
                }
                break;
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Failures of either request only show the network toast. serviceCharge keeps its old
            // value, so the button stays inactive if the page never loaded.
            if (msg.arg1 == -1) {
                showToast("网络异常,请稍后再试!");
                return;
            }
            switch (msg.what) {
                case 28:
                    ReloanPageDTO page = mGson.fromJson(msg.obj.toString(), ReloanPageDTO.class);
                    if (page.isSuccess()) {
                        mTvOldLoan.setText(page.getLoanAmount() + "元");
                        mTvOldTime.setText(page.getRepayTime());
                        mTvOverDueDay.setText(page.getOverdueDays() + "天");
                        mTvOverdueMoney.setText(page.getOverdueFee() + "元");
                        serviceCharge = page.getServiceCharge();
                        mTvServiceCharge.setText(serviceCharge + "元");
                        mTvNextRepayTime.setText(page.getNextRepayTime());
                    } else {
                        showToast(page.getMsg());
                    }
                    break;
                case 29:
                    UpdateLoanNumberResultDTO dto = mGson.fromJson(msg.obj.toString(), UpdateLoanNumberResultDTO.class);
                    if (dto.isSuccess()) {
                        Intent intent = new Intent(RenewActivity.this, PayMathodActivity.class);
                        // Key spelling must match what PayMathodActivity reads.
                        intent.putExtra("loanNumer", dto.getLoanNumber());
                        intent.putExtra("isReloan", true);
                        intent.putExtra("orderMoney", serviceCharge);
                        intent.putExtra("loanId", loanId);
                        // payToken is not used on this screen, only passed on from its own intent
                        // to the payment screen.
                        intent.putExtra("payToken", getIntent().getStringExtra("payToken"));
                        startActivity(intent);
                        // Finishing removes this screen, so going back from payment does not
                        // return here.
                        finish();
                    } else {
                        showToast(dto.getMsg());
                    }
                    break;
            }
        }
    };
}
