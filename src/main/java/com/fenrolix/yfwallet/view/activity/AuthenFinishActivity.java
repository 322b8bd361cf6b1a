/*
 * Shows a completion screen with a spinning loader. After 2000 ms its handler closes the
 * activities of this task with finishAffinity and opens MainActivity through
 * startAcvityWithNoData, with no transition animation. The back arrow finishes the screen
 * directly.
 */
package com.fenrolix.yfwallet.view.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.victor.loading.rotate.RotateLoading;
import com.fenrolix.yfwallet.R;

public class AuthenFinishActivity extends BaseActivity {
    @BindView(R.id.loading) RotateLoading mLoading;
    @BindView(R.id.rl_actionbar) RelativeLayout mRlActionBar;
    @BindView(R.id.tv_title) TextView mTvTitle;


    @Override
    protected int getContentView() {
        return R.layout.activity_authen_finish;
    }

    @Override
    protected void initViews() {
        mTvTitle.setText("基础认证");
        mRlActionBar.setBackgroundColor(getResources().getColor(R.color.color_007ee1));
        mLoading.start();
        // An empty message is enough, because handleMessage ignores its content and acts only on
        // its arrival.
        handler.sendMessageDelayed(handler.obtainMessage(), 2000);
    }


    @OnClick({R.id.iv_back})
    void onClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // finishAffinity runs before the start, so activities below this one in the task are
            // closed and back from MainActivity does not return to them.
            finishAffinity();
            // 跳首页
            startAcvityWithNoData(AuthenFinishActivity.this, MainActivity.class);
            // Passing 0, 0 removes the enter and exit animations for the switch to MainActivity.
            overridePendingTransition(0, 0);
        }
    };

}
