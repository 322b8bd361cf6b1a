/*
 * Shows a static about screen: getContentView supplies activity_about_me, initViews colours the
 * action bar with color_007ee1 and sets its title, and the back arrow closes the screen.
 */
package com.fenrolix.yfwallet.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrolix.yfwallet.R;

public class AboutMeActivity extends BaseActivity {
    @BindView(R.id.rl_actionbar) RelativeLayout mRlActionBar;
    @BindView(R.id.tv_title) TextView mTvTitle;


    @Override
    protected int getContentView() {
        return R.layout.activity_about_me;
    }

    @Override
    protected void initViews() {
        mRlActionBar.setBackgroundColor(getResources().getColor(R.color.color_007ee1));
        mTvTitle.setText("关于我们");
    }


    @OnClick({R.id.iv_back})
    void onClicked(View v) {
        // Only iv_back is bound, so the switch has a single case and any other id does nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
