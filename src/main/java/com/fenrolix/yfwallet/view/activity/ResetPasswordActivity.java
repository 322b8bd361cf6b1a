/*
 * Resets a login password by phone number. The user enters an 11-character phone number, requests
 * an SMS code, then submits the code with a new password typed twice. Each click validates the
 * fields locally and, if they pass, starts a request through Api with a request code: 19 sends the
 * code and 20 resets the password. The shared handler receives each response under that code in
 * msg.what, parses its JSON and shows the outcome. A successful send starts a countdown on the
 * code button, which onStop cancels, and a successful reset opens LoginActivity and closes this
 * screen.
 */
package com.fenrolix.yfwallet.view.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.fenrolix.yfwallet.R;
import com.fenrolix.yfwallet.conpoment.utils.CountDownTimerUtils;
import com.fenrolix.yfwallet.conpoment.utils.PwdCheckUtil;
import com.fenrolix.yfwallet.conpoment.utils.StringUtil;
import com.fenrolix.yfwallet.entity.AddCardResultDTO;
import com.fenrolix.yfwallet.entity.SendCheckNumDTO;
import com.fenrolix.yfwallet.request.Api;

public class ResetPasswordActivity extends BaseActivity {
    @BindView(R.id.edt_phone)
    EditText mEdtPhone;
    @BindView(R.id.btn_getcheckcode)
    Button mBtnGetCheckCode;
    @BindView(R.id.edt_checknum)
    EditText mEdtCheckNum;
    @BindView(R.id.edt_pwd)
    EditText mEdtPwd;
    @BindView(R.id.edt_pwd2)
    EditText mEdtPwd2;
    @BindView(R.id.rl_actionbar)
    RelativeLayout mRlActionBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * Created on the first successful code send and reused for later sends.
     */
    private CountDownTimerUtils countDownTimerUtils;

    @Override
    protected int getContentView() {
        return R.layout.activity_resetpwd;
    }

    @Override
    protected void initViews() {
        mRlActionBar.setBackgroundColor(getResources().getColor(R.color.color_007ee1));
        mTvTitle.setText("重置密码");

        // The handler is passed in so that responses come back through handleMessage with the
        // request code in msg.what.
        mApi = new Api(handler, this);
    }

    @OnClick({R.id.iv_back,R.id.btn_getcheckcode,R.id.btn_reset})
    void onClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            //获取验证码
            case R.id.btn_getcheckcode:
                if (checkPhoneIsCorrect()) {
                    // Code 19 must match the handler case that parses SendCheckNumDTO.
                    mApi.sendCodeForFindLoginPswd(19,mEdtPhone.getText().toString());
                }
                break;

            case R.id.btn_reset:
                if (resetPwdCheck()){
                    // Only the new password is trimmed; the phone and code are sent as typed. Code
                    // 20 pairs with the reset case in the handler.
                    mApi.resetPwd(20,mEdtPhone.getText().toString(),mEdtCheckNum.getText().toString(),mEdtPwd.getText().toString().trim());
                }

                break;
        }
    }

    /**
     * msg.obj carries the response as JSON text, parsed per request code with mGson.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Responses with arg1 of -1 are dropped here and the user sees no message.
            if (msg.arg1 != -1) {
                switch (msg.what) {
                    case 19:
                        SendCheckNumDTO checkNumDto = mGson.fromJson(msg.obj.toString(), SendCheckNumDTO.class);
                        if (checkNumDto.isSuccess()) {
                            Toast.makeText(ResetPasswordActivity.this, "短信验证码发送成功!", Toast.LENGTH_SHORT).show();
                            if (countDownTimerUtils == null) {
                                // Bound to the code button, so the countdown is shown on that
                                // button.
                                countDownTimerUtils = new CountDownTimerUtils(mBtnGetCheckCode);
                            }
                            countDownTimerUtils.start();
                        } else {
                            Toast.makeText(ResetPasswordActivity.this, checkNumDto.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                        break;

                    case 20:

                        AddCardResultDTO dto = mGson.fromJson(msg.obj.toString(), AddCardResultDTO.class);
                        if (dto.isSuccess()) {
                            Toast.makeText(ResetPasswordActivity.this, "密码已重置,请重新登录!", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(ResetPasswordActivity.this,LoginActivity.class);
                            // The extra tells LoginActivity that the user arrived from a password
                            // reset.
                            intent.putExtra("fromReset", true);
                            startActivity(intent);
                            finish();
                        } else {
                            Toast.makeText(ResetPasswordActivity.this, dto.getMsg(), Toast.LENGTH_SHORT).show();
                        }

                        break;


                }
            }
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        // Still null if no code was ever sent successfully.
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
        }
    }


    /**
     * Checks run in the order phone, code, password and stop at the first failure, so each tap
     * shows at most one toast.
     */
    private boolean resetPwdCheck() {
        if (checkPhoneIsCorrect()) {
            if (!StringUtil.checkIsNotEmpty(mEdtCheckNum)) {
                Toast.makeText(ResetPasswordActivity.this, "请输入验证码!", Toast.LENGTH_SHORT).show();
                return false;
            }

            if (checkPwdIsCorrect()) {
                return true;
            }

            return false;
        }
        return false;
    }


    private boolean checkPwdIsCorrect() {
        // Both entries are trimmed first, so leading or trailing spaces never count toward
        // emptiness, equality or the character check.
        String strPwd = mEdtPwd.getText().toString().trim();
        String strPwd2 = mEdtPwd2.getText().toString().trim();
        if (EmptyUtils.isEmpty(strPwd) || EmptyUtils.isEmpty(strPwd2)) {
            Toast.makeText(ResetPasswordActivity.this, "密码不能为空!", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!StringUtil.isPwdLength(strPwd) && !StringUtil.isPwdLength(strPwd2)) {
            Toast.makeText(ResetPasswordActivity.this, "请输入长度为6-16位的密码!", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!strPwd.equals(strPwd2)) {
            Toast.makeText(ResetPasswordActivity.this, "两次输入的密码不一致!", Toast.LENGTH_SHORT).show();

            return false;
        }
        // PwdCheckUtil decides the letter and digit rule, and it runs only after the two entries
        // match.
        if (!PwdCheckUtil.ispsd(strPwd)) {
            Toast.makeText(ResetPasswordActivity.this, "密码必须为字母与数字组合!", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    private boolean checkPhoneIsCorrect() {
        if (EmptyUtils.isEmpty(mEdtPhone.getText()) || mEdtPhone.getText().length() <= 0) {
            Toast.makeText(ResetPasswordActivity.this, "请输入手机号!", Toast.LENGTH_SHORT).show();
            return false;
        }

        // Only the length is checked, not the characters: "1380013800" (10 characters) is
        // rejected, while any 11 characters pass. The text is not trimmed, so a trailing space
        // counts toward the 11.
        if (mEdtPhone.getText().toString().length() != 11) {
            Toast.makeText(ResetPasswordActivity.this, "手机号长度不正确!", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }
}
