/*
 * Shows the invite reward text in the shared activity_text layout, filling the string resource
 * with the phone number stored at login.
 */
package com.fenrolix.yfwallet.view.activity;

import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.fenrolix.yfwallet.R;

/**
 * 邀请奖励
 */
public class InviteRewardActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_text;
    }

    @Override
    protected void initViews() {
        // The title bar helper needs tv_title and iv_back, and tv_content must also exist in this
        // layout.
        initTitle("邀请奖励");
        ((TextView) findViewById(R.id.tv_content)).setText(getString(R.string.string_invite_reward, SPUtils.getInstance().getString("user_phone")));
    }
}
