/*
 * Runs a two-login credit check: the button first starts an Alipay login through the crawler SDK,
 * then a Taobao login, and then asks the server to confirm the result. The field loginStaus holds
 * the step (0, 1, 2). Login callbacks move it forward, and the server reply that reaches handler
 * either moves the screen to step two or resets it to 0. The SDK must be set up in initViews
 * before any click can call a login, because the SDK reports back through this activity.
 */
package com.fenrolix.yfwallet.view.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.lorrevik.crawler.cloud.sdk.BqsCrawlerCloudSDK;
import com.lorrevik.crawler.cloud.sdk.BqsParams;
import com.lorrevik.crawler.cloud.sdk.OnLoginResultListener;
import com.fenrolix.yfwallet.R;
import com.fenrolix.yfwallet.conpoment.widget.StepProcessView;
import com.fenrolix.yfwallet.entity.ZhimaCallbackResultDTO;
import com.fenrolix.yfwallet.request.Api;

/**
 * @classname: ZhimaCreditAuthenActivity
 * @desc: 芝麻信用认证
 */
public class ZhimaCreditAuthenActivity extends BaseActivity implements OnLoginResultListener {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.spv_process)
    StepProcessView mSpvProcess;
    @BindView(R.id.rl_actionbar)
    RelativeLayout mRlActionBar;
    @BindView(R.id.btn)
    Button mBtnNext;
    @BindView(R.id.ll_stepone)
    LinearLayout mLlStepOne;
    @BindView(R.id.ll_steptwo)
    LinearLayout mLlStepTwo;
    @BindView(R.id.tv_protocol_1)
    TextView mTvProtocol1;
    @BindView(R.id.tv_protocol_2)
    TextView mTvProtocol2;
    @BindView(R.id.tv_protocol_3)
    TextView mTvProtocol3;

    /**
     * Step of the login flow: 0 waits for Alipay, 1 waits for Taobao, 2 means both logins are done
     * (or confirmation is pending). Every failure sets it back to 0.
     */
    private int loginStaus;
    private ProgressDialog mProgressDialog;

    @Override
    protected int getContentView() {
        return R.layout.activity_zhimacredit;
    }

    @Override
    protected void initViews() {
        // Api is built with handler, so the confirmation reply comes back through handleMessage on
        // the main thread.
        mApi = new Api(handler, this);
        mSpvProcess.setStep(0);
        mBtnNext.setText("下一步");
        mTvTitle.setText("基础认证");
        mRlActionBar.setBackgroundColor(getResources().getColor(R.color.color_007ee1));
        mLlStepOne.setVisibility(View.VISIBLE);
        mLlStepTwo.setVisibility(View.GONE);
        // Each agreement line is a format string filled with the user name kept in SPUtils.
        mTvProtocol1.setText(String.format(getResources().getString(R.string.string_zhima_protocol_1), SPUtils.getInstance().getString("user_name")));
        mTvProtocol2.setText(String.format(getResources().getString(R.string.string_zhima_protocol_2), SPUtils.getInstance().getString("user_name")));
        mTvProtocol3.setText(String.format(getResources().getString(R.string.string_zhima_protocol_3), SPUtils.getInstance().getString("user_name")));
        mProgressDialog = new ProgressDialog(this);
        // Each time the screen opens, the flow starts again at the Alipay step.
        loginStaus = 0;
        initBaiQiShiSDK();
    }

    /**
     * 初始化SDK所需参数
     */
    private void initBaiQiShiSDK() {
        // The SDK parameters come from the name, ID number and phone stored in SPUtils, so these
        // must be saved before this screen opens.
        BqsParams params = new BqsParams();
        params.setName(SPUtils.getInstance().getString("user_name")); //用户名
        params.setCertNo(SPUtils.getInstance().getString("user_idcard"));  //身份证号
        params.setMobile(SPUtils.getInstance().getString("user_phone"));  //手机号
        params.setPartnerId("YOUR_PARTNER_ID");         //渠道号
        //默认使用WebView登录
        params.setDefaultUseWebViewLogin(true);
        //关闭一键登录功能
        params.setDisableOneKeyLogin(true);

        // Params, calling activity and result listener are all set here, before the button can
        // call loginAlipay or loginTaobao.
        BqsCrawlerCloudSDK.setParams(params);
        BqsCrawlerCloudSDK.setFromActivity(this);
        BqsCrawlerCloudSDK.setOnLoginResultListener(this);

    }

    @OnClick({R.id.btn, R.id.iv_back})
    void onClicked(View view) {
        switch (view.getId()) {
            case R.id.btn:
                // The step chooses the action: 0 starts Alipay, 1 starts Taobao, 2 opens the
                // contact step and closes this screen; any other value falls back to Alipay.
                switch (loginStaus) {
                    case 0:
                        BqsCrawlerCloudSDK.loginAlipay();
                        break;
                    case 1:
                        BqsCrawlerCloudSDK.loginTaobao();
                        break;
                    case 2:
                        startActivity(new Intent(this, ContactAuthenActivity.class));
                        finish();
                        break;
                    default:
                        BqsCrawlerCloudSDK.loginAlipay();
                        break;
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onLoginSuccess(int source) {
        // Only steps 0 and 1 react; a success that arrives at step 2 changes nothing.
        if (loginStaus == 0) {
            loginStaus = 1;
            Toast.makeText(this, "您的支付宝认证已完成,请进行下一步认证!", Toast.LENGTH_SHORT).show();
        } else if (loginStaus == 1) {
            loginStaus = 2;
            // The dialog cannot be cancelled, so it stays up until handler dismisses it after the
            // server reply.
            mProgressDialog = ProgressDialog.show(this, "", "认证中，请稍候");
            mProgressDialog.setCancelable(false);
            // The confirmation request goes out 4000 ms after the second login; request code 37
            // matches case 37 in handler.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mApi.confirmSesameApprove(37, SPUtils.getInstance().getString("user_id"));
                }
            }, 4000);
        }
    }

    @Override
    public void onLoginFailure(String resultCode, String resultDesc, int source) {
        // Any failure, even during the Taobao step, sends the user back to the Alipay step.
        loginStaus = 0;
        // Each listed result code gets its own toast; any unlisted code gets the generic retry
        // message.
        switch (resultCode) {
            case "CCOM3016":
            case "CCOM3004":
                Toast.makeText(this, "认证失败!", Toast.LENGTH_SHORT).show();
                break;
            case "CCOM3010":
                Toast.makeText(this, "请勿频繁认证!", Toast.LENGTH_SHORT).show();
                break;
            case "CCOM3017":
                Toast.makeText(this, "授权失败!", Toast.LENGTH_SHORT).show();
                break;
            case "CCOM9999":
                Toast.makeText(this, "认证异常,请联系客服!", Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(this, "请重新认证!", Toast.LENGTH_SHORT).show();
                break;
        }

    }

    /**
     * Receives Api replies. arg1 of -1 marks a failed request; otherwise msg.what picks the
     * request and msg.obj carries the JSON text.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 != -1) {
                switch (msg.what) {
                    case 37:
                        // The reply text is parsed into a ZhimaCallbackResultDTO; a code of "0"
                        // counts as success.
                        ZhimaCallbackResultDTO result = mGson.fromJson(msg.obj.toString(), ZhimaCallbackResultDTO.class);
                        if (result.getCode().equals("0")) {
                            mLlStepTwo.setVisibility(View.VISIBLE);
                            mLlStepOne.setVisibility(View.GONE);
                            mBtnNext.setText("完成授权,下一步");
                            // On success the step stays at 2, so the next click moves on to
                            // ContactAuthenActivity.
                            loginStaus = 2;
                            mProgressDialog.dismiss();
                        } else {
                            loginStaus = 0;
                            mProgressDialog.dismiss();
                            Toast.makeText(ZhimaCreditAuthenActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            } else {
                // When the request fails, the step resets and the progress dialog closes, so the
                // user can click again.
                loginStaus = 0;
                Toast.makeText(ZhimaCreditAuthenActivity.this, "认证失败,请重新点击认证!", Toast.LENGTH_SHORT).show();
                mProgressDialog.dismiss();
            }
        }
    };
}
