/*
 * Counts down 60 seconds in 1-second ticks on a verification-code button: it disables the button
 * and shows the seconds left, then re-enables it and restores the prompt text.
 */
package com.fenrolix.yfwallet.conpoment.utils;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 发送验证码倒计时
 *
 */
public final class CountDownTimerUtils extends CountDownTimer {
    private Button mBtnGetCheckCode;

    public CountDownTimerUtils(Button btnGetCheckCode) {
        super(60000, 1000);
        mBtnGetCheckCode = btnGetCheckCode;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mBtnGetCheckCode.setEnabled(false);
        // Integer division truncates, so 59,400 ms left shows as 59s.
        mBtnGetCheckCode.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        mBtnGetCheckCode.setEnabled(true);
        mBtnGetCheckCode.setText("获取验证码");
    }
}
