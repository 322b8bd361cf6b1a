/*
 * Runs the operator authentication step through a crawler SDK. initViews fills the SDK parameters
 * from the user's stored name, ID number and phone and registers this activity as the login result
 * listener, and the button starts the SDK login. A successful SDK login sends a confirmation
 * request. A successful reply in handler stores the new user status, opens AuthenFinishActivity
 * and closes this screen.
 */
package com.fenrolix.yfwallet.view.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.lorrevik.crawler.cloud.sdk.BqsCrawlerCloudSDK;
import com.lorrevik.crawler.cloud.sdk.BqsParams;
import com.lorrevik.crawler.cloud.sdk.OnLoginResultListener;
import com.fenrolix.yfwallet.R;
import com.fenrolix.yfwallet.conpoment.widget.StepProcessView;
import com.fenrolix.yfwallet.entity.AddCardResultDTO;
import com.fenrolix.yfwallet.request.Api;

/**
 * 运营商认证(白骑士)
 */
public class OperatorAuthenActivity_BaiQiShi extends BaseActivity implements OnLoginResultListener {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.spv_process)
    StepProcessView mSpvProcess;

    @Override
    protected int getContentView() {
        return R.layout.activity_operator_authen;
    }

    @Override
    protected void initViews() {
        mApi = new Api(handler, this);
        mSpvProcess.setStep(2);
        mTvTitle.setText("基础认证");

        BqsParams params = new BqsParams();
        params.setName(SPUtils.getInstance().getString("user_name"));
        params.setCertNo(SPUtils.getInstance().getString("user_idcard"));
        params.setMobile(SPUtils.getInstance().getString("user_phone"));
        params.setPartnerId("YOUR_PARTNER_ID");
        params.setDefaultUseWebViewLogin(true);
        params.setDisableOneKeyLogin(true);
        // These static setters run in initViews, before the button can trigger loginMno, so the
        // SDK has its parameters, calling activity and listener by the time login starts.
        BqsCrawlerCloudSDK.setParams(params);
        BqsCrawlerCloudSDK.setFromActivity(this);
        BqsCrawlerCloudSDK.setOnLoginResultListener(this);
    }

    @OnClick({R.id.iv_back, R.id.btn})
    void onClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn:
                BqsCrawlerCloudSDK.loginMno();
                break;
        }
    }

    @Override
    public void onLoginSuccess(int serviceId) {
        // Only the server confirmation moves the flow on; the SDK's service id is not used.
        mApi.confirmOperateStatus(11, SPUtils.getInstance().getString("user_id"));
    }

    @Override
    public void onLoginFailure(String resultCode, String resultDesc, int serviceId) {
        // An SDK failure just shows its description, and the button stays available for another
        // try.
        showToast(resultDesc);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 == -1) {
                showToast("认证失败,请重新点击认证!");
                return;
            }
            // Every reply is read as AddCardResultDTO without checking msg.what, since code 11 is
            // the only request this screen sends.
            AddCardResultDTO dto = mGson.fromJson(msg.obj.toString(), AddCardResultDTO.class);
            if (dto.isSuccess()) {
                // Writes 4 under user_status, the key MainActivity also fills from the quota
                // reply.
                SPUtils.getInstance().put("user_status", 4);
                startActivity(new Intent(OperatorAuthenActivity_BaiQiShi.this, AuthenFinishActivity.class));
                finish();
            } else {
                showToast(dto.getMsg());
            }
        }
    };
}
