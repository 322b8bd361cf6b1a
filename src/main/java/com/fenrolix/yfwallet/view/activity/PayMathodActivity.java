/*
 * Handles paying for either a repayment or a renewal. initViews reads the loan details from the
 * intent and shows the amount. The button sends either the renewal or the repayment order request,
 * both under code 40. A successful order reply stores orderId and opens a verification-code
 * dialog, whose confirm button sends the code with that orderId under 41, and a successful
 * confirmation closes the screen.
 */
package com.fenrolix.yfwallet.view.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.fenrolix.yfwallet.R;
import com.fenrolix.yfwallet.entity.AddCardResultDTO;
import com.fenrolix.yfwallet.entity.PayOrderDTO;
import com.fenrolix.yfwallet.request.Api;
import com.fenrolix.yfwallet.view.dialog.CheckNumInputDialog;

/**
 * 支付方式: 还款 / 续借支付
 */
public class PayMathodActivity extends BaseActivity implements CheckNumInputDialog.OnNumButtonClickedListener {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_money)
    TextView mTvMoney;

    /**
     * Chooses between the renewal and repayment requests and sets the title; defaults to repayment
     * when the extra is absent.
     */
    private boolean isReloan;
    private String loanNumber;
    private String loanId;
    private String payToken;
    private String orderMoney;
    /**
     * Set only by a successful code 40 reply, just before the dialog that uses it is shown.
     */
    private String orderId;

    @Override
    protected int getContentView() {
        return R.layout.activity_paymethod;
    }

    @Override
    protected void initViews() {
        mApi = new Api(handler, this);
        isReloan = getIntent().getBooleanExtra("isReloan", false);
        // The key is spelled "loanNumer" to match what RenewActivity puts, so both sides must
        // change together.
        loanNumber = getIntent().getStringExtra("loanNumer");
        loanId = getIntent().getStringExtra("loanId");
        payToken = getIntent().getStringExtra("payToken");
        // Read through get so the amount may arrive as any extra type; RenewActivity sends it as a
        // String.
        orderMoney = String.valueOf(getIntent().getExtras().get("orderMoney"));
        mTvTitle.setText(isReloan ? "续借支付" : "还款");
        mTvMoney.setText(orderMoney + "元");
    }

    @OnClick({R.id.iv_back, R.id.btn})
    void onClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn:
                String userId = SPUtils.getInstance().getString("user_id");
                if (isReloan) {
                    // The two requests take payToken at different argument positions, so keep each
                    // argument order as written.
                    mApi.ysbReloan(40, userId, payToken, loanNumber, loanId);
                } else {
                    mApi.ysbRepayment(40, userId, loanNumber, loanId, payToken, orderMoney);
                }
                break;
        }
    }

    @Override
    public void onCheckButtonClicked(String num) {
        // orderId comes from the code 40 reply; this callback is only reachable through the dialog
        // opened there.
        mApi.ysbConfirmPay(41, orderId, num, SPUtils.getInstance().getString("user_id"));
    }

    /**
     * Cancelling leaves orderId and the screen as they are, so pressing the button again requests
     * a fresh order.
     */
    @Override
    public void onButtonCancleClicked() {
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 == -1) {
                showToast("网络异常,请稍后再试!");
                return;
            }
            switch (msg.what) {
                case 40:
                    PayOrderDTO order = mGson.fromJson(msg.obj.toString(), PayOrderDTO.class);
                    if (order.isSuccess()) {
                        orderId = order.getOrderId();
                        CheckNumInputDialog dialog = new CheckNumInputDialog();
                        dialog.setOnNumButtonClickedListener(PayMathodActivity.this);
                        dialog.show(getSupportFragmentManager(), "checknum");
                    } else {
                        showToast(order.getMsg());
                    }
                    break;
                case 41:
                    AddCardResultDTO dto = mGson.fromJson(msg.obj.toString(), AddCardResultDTO.class);
                    showToast(dto.isSuccess() ? "支付成功!" : dto.getMsg());
                    if (dto.isSuccess()) {
                        finish();
                    }
                    break;
            }
        }
    };
}
