/*
 * Builds a three-tab main screen for subclasses. initViews adds the home, mine and authen
 * fragments to one container with only home visible. Each bottom-bar click highlights its tab with
 * refreshBottomMenu, then shows the matching fragment with the inherited showFragment. Back needs
 * two presses within two seconds and then ends the whole process.
 */
package com.fenrolix.yfwallet.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.fenrolix.yfwallet.R;
import com.fenrolix.yfwallet.view.fragment.AuthenFragment;
import com.fenrolix.yfwallet.view.fragment.HomeFragment;
import com.fenrolix.yfwallet.view.fragment.MineFragment;

import java.util.Stack;

public abstract class BaseMainActivity extends BaseActivity {

    @BindView(R.id.iv_borrow) ImageView mIvBorrow;
    @BindView(R.id.tv_borrow) TextView mTvBorrow;
    @BindView(R.id.iv_authen) ImageView mIvAuthen;
    @BindView(R.id.tv_authen) TextView mTvAuthen;
    @BindView(R.id.iv_mine) ImageView mIvMine;
    @BindView(R.id.tv_mine) TextView mTvMine;

    protected HomeFragment mHomeFragment;
    protected AuthenFragment mAuthenFragment;
    protected MineFragment mMineFragment;
    /**
     * Holds the time of the last back press that showed the exit toast. Starting at 0 makes the
     * first press always count as a first press, since the current time minus 0 far exceeds 2000
     * ms.
     */
    private long exitTime = 0L;   // 双击退出用到

    @Override
    protected void initViews() {
        BarUtils.setStatusBarAlpha(this, 60);
        mFragStack = new Stack<>();
        mHomeFragment = new HomeFragment();
        mMineFragment = new MineFragment();
        mAuthenFragment = new AuthenFragment();
        // Stack order is home, mine, authen, which differs from the bottom-bar index order used by
        // refreshBottomMenu: 0 home, 1 authen, 2 mine.
        mFragStack.add(mHomeFragment);
        mFragStack.add(mMineFragment);
        mFragStack.add(mAuthenFragment);


        // All three fragments stay attached and are only shown or hidden, so switching tabs keeps
        // each one's state.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fl_container, mHomeFragment, "home")
                .add(R.id.fl_container, mMineFragment, "mine")
                .add(R.id.fl_container, mAuthenFragment, "authen")
                .show(mHomeFragment)
                .hide(mMineFragment)
                .hide(mAuthenFragment)
                .commitAllowingStateLoss();

        // Highlights tab 0 to match the home fragment shown at start.
        refreshBottomMenu(0);
    }


    /**
     * Each case highlights the tab before showing its fragment, so the bar and the visible page
     * change together on one click.
     */
    @OnClick({R.id.ll_borrow, R.id.ll_authen, R.id.ll_mine})
    void onClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_borrow:
                refreshBottomMenu(0);
                showFragment(mHomeFragment, true);
                break;
            case R.id.ll_authen:
                refreshBottomMenu(1);
                showFragment(mAuthenFragment, true);
                break;
            case R.id.ll_mine:
                refreshBottomMenu(2);
                showFragment(mMineFragment, true);
                break;
        }
    }

    /**
     * Resets all three tabs to the unselected icon and the color_666666 text, then highlights only
     * the tab at index; any index outside 0 to 2 leaves every tab unselected.
     */
    protected void refreshBottomMenu(int index) {
        mIvBorrow.setImageResource(R.drawable.icon_home_borrow_unselect);
        mTvBorrow.setTextColor(getResources().getColor(R.color.color_666666));
        mIvAuthen.setImageResource(R.drawable.icon_home_authentication_unselect);
        mTvAuthen.setTextColor(getResources().getColor(R.color.color_666666));
        mIvMine.setImageResource(R.drawable.icon_home_mine_unselect);
        mTvMine.setTextColor(getResources().getColor(R.color.color_666666));
        switch (index) {
            case 0:
                mIvBorrow.setImageResource(R.drawable.icon_home_borrow_select);
                mTvBorrow.setTextColor(getResources().getColor(R.color.color_ec3724));
                break;
            case 1:
                mIvAuthen.setImageResource(R.drawable.icon_home_authentication_select);
                mTvAuthen.setTextColor(getResources().getColor(R.color.color_ec3724));
                break;
            case 2:
                mIvMine.setImageResource(R.drawable.icon_home_mine_select);
                mTvMine.setTextColor(getResources().getColor(R.color.color_ec3724));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Example: a first press at time t shows the toast and records t. A second press at t+1500
        // ms is within 2000, so the process ends. A press at t+2500 shows the toast again and
        // resets t. A gap of exactly 2000 ms also exits.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            // Ends the whole process rather than finishing the activity, so every activity and
            // component in it stops too.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }
}
