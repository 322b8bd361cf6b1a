/*
 * A single screen toggles between login and registration, and isRegist decides the title, button
 * text, switch text and whether the check-code row shows. Clicks are checked locally, then sent
 * through mApi with numbers 1 (login), 2 (send SMS code) and 3 (register). These match the
 * msg.what cases in the handler that parses each reply. A successful login stores session values
 * that other screens read, such as user_id, user_phone and user_name. After a code is sent, a
 * countdown runs on the get-code button, and onStop cancels it.
 */
package com.fenrolix.yfwallet.view.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.fenrolix.yfwallet.R;
import com.fenrolix.yfwallet.conpoment.utils.CountDownTimerUtils;
import com.fenrolix.yfwallet.conpoment.utils.PlantformUtil;
import com.fenrolix.yfwallet.conpoment.utils.PwdCheckUtil;
import com.fenrolix.yfwallet.conpoment.utils.StringUtil;
import com.fenrolix.yfwallet.entity.AddCardResultDTO;
import com.fenrolix.yfwallet.entity.LoginResultDTO;
import com.fenrolix.yfwallet.entity.SendCheckNumDTO;
import com.fenrolix.yfwallet.request.Api;

/**
 * 登录 / 注册
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.edt_phone)
    EditText mEdtPhone;
    @BindView(R.id.edt_pwd)
    EditText mEdtPwd;
    @BindView(R.id.ll_checknum)
    View mLlCheckNum;
    @BindView(R.id.edt_checknum)
    EditText mEdtCheckNum;
    @BindView(R.id.btn_getcheckcode)
    Button mBtnGetCheckCode;
    @BindView(R.id.btn)
    Button mBtn;
    @BindView(R.id.tv_switch)
    TextView mTvSwitch;

    /**
     * Changed only through showMode, which keeps the labels and the check-code row in step with
     * it.
     */
    private boolean isRegist;
    /**
     * Created on the first successful code send and reused afterwards. It stays null until then.
     */
    private CountDownTimerUtils countDownTimerUtils;

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        // The Api reports back through this activity's handler, which branches on msg.what.
        mApi = new Api(handler, this);
        // The screen always opens in login mode.
        showMode(false);
    }

    private void showMode(boolean regist) {
        isRegist = regist;
        mTvTitle.setText(regist ? "注册" : "登录");
        mBtn.setText(regist ? "注册" : "登录");
        mTvSwitch.setText(regist ? "已有账号?去登录" : "没有账号?立即注册");
        // In login mode the check-code row is GONE, so it takes no space.
        mLlCheckNum.setVisibility(regist ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.iv_back, R.id.btn_getcheckcode, R.id.btn, R.id.tv_switch, R.id.tv_forgetpwd})
    void onClicked(View view) {
        // Both inputs are read before the switch, even for clicks that do not use them.
        String phone = mEdtPhone.getText().toString().trim();
        String pwd = mEdtPwd.getText().toString().trim();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_switch:
                showMode(!isRegist);
                break;
            case R.id.tv_forgetpwd:
                startAcvityWithNoData(this, ResetPasswordActivity.class);
                break;
            case R.id.btn_getcheckcode:
                // The code request is sent only when the phone has exactly 11 characters;
                // otherwise checkPhone shows a toast.
                if (checkPhone(phone)) {
                    mApi.sendCheckCode(2, phone);
                }
                break;
            case R.id.btn:
                // Both modes check the phone first; the toast has already been shown when this
                // fails.
                if (!checkPhone(phone)) {
                    break;
                }
                // Login needs only a non-empty password. Registration then checks, in order, the
                // code, the password length and the password makeup, and only the first failure is
                // shown.
                if (pwd.isEmpty()) {
                    showToast("密码不能为空!");
                } else if (!isRegist) {
                    mApi.userLogin(1, phone, pwd, AppUtils.getAppVersionName());
                } else if (!StringUtil.checkIsNotEmpty(mEdtCheckNum)) {
                    showToast("请输入验证码!");
                } else if (!StringUtil.isPwdLength(pwd)) {
                    showToast("请输入长度为6-16位的密码!");
                } else if (!PwdCheckUtil.ispsd(pwd)) {
                    showToast("密码必须为字母与数字组合!");
                } else {
                    // The platform id is sent as a string together with the trimmed code.
                    mApi.userRegist(3, phone, mEdtCheckNum.getText().toString().trim(), pwd, String.valueOf(PlantformUtil.getPlantformId(this)));
                }
                break;
        }
    }

    /**
     * Returns false and shows a toast unless the trimmed phone has exactly 11 characters. An empty
     * phone gets the enter-phone message, and any other wrong length, such as "138", gets the
     * length message.
     */
    private boolean checkPhone(String phone) {
        if (phone.length() != 11) {
            showToast(phone.isEmpty() ? "请输入手机号!" : "手机号长度不正确!");
            return false;
        }
        return true;
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // An arg1 of -1 means the request failed, so the reply is not parsed.
            if (msg.arg1 == -1) {
                showToast("网络异常,请稍后再试!");
                return;
            }
            switch (msg.what) {
                case 1:
                    LoginResultDTO login = mGson.fromJson(msg.obj.toString(), LoginResultDTO.class);
                    if (login.isSuccess()) {
                        SPUtils sp = SPUtils.getInstance();
                        sp.put("islogin", true);
                        sp.put("user_id", login.getUserId());
                        sp.put("token", login.getToken());
                        // The phone is read from the input field when the reply arrives, not taken
                        // from the reply itself.
                        sp.put("user_phone", mEdtPhone.getText().toString().trim());
                        sp.put("user_status", login.getStatus());
                        sp.put("user_name", StringUtil.replaceNull(login.getUserName()));
                        sp.put("user_idcard", StringUtil.replaceNull(login.getIdCard()));
                        showToast("登录成功!");
                        finish();
                    } else {
                        showToast(login.getMsg());
                    }
                    break;
                case 2:
                    SendCheckNumDTO checkNumDto = mGson.fromJson(msg.obj.toString(), SendCheckNumDTO.class);
                    if (checkNumDto.isSuccess()) {
                        showToast("短信验证码发送成功!");
                        // The timer is built once around the get-code button and started again on
                        // each later send.
                        if (countDownTimerUtils == null) {
                            countDownTimerUtils = new CountDownTimerUtils(mBtnGetCheckCode);
                        }
                        countDownTimerUtils.start();
                    } else {
                        showToast(checkNumDto.getMsg());
                    }
                    break;
                case 3:
                    AddCardResultDTO regist = mGson.fromJson(msg.obj.toString(), AddCardResultDTO.class);
                    // The toast shows either the success text or the server message. On success
                    // the screen returns to login mode, and the typed phone and password stay in
                    // place.
                    showToast(regist.isSuccess() ? "注册成功,请登录!" : regist.getMsg());
                    if (regist.isSuccess()) {
                        showMode(false);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        // Null when no code was ever sent successfully. Otherwise the countdown stops whenever the
        // screen is no longer visible.
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
        }
    }
}
