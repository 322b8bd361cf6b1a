/*
 * Loan record screen with three pages, each a LoanRecoardFragment given a status of 0, 1 or 2,
 * shown in a ViewPager. A tab row sits above the pager. Tab views come from the adapter, and the
 * whole row is rebuilt whenever the selected page changes. Tapping a tab moves the pager to that
 * page, which in turn triggers the rebuild.
 */
package com.fenrolix.yfwallet.view.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.fenrolix.yfwallet.R;
import com.fenrolix.yfwallet.view.adapter.LoanRecordPageAdapter;
import com.fenrolix.yfwallet.view.fragment.LoanRecoardFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 借款记录: 全部 / 进行中 / 已结清
 */
public class LoanRecordActivity extends BaseActivity {
    private LinearLayout mLlTabs;
    private ViewPager mVpLoanRecord;
    private LoanRecordPageAdapter mPageAdapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_loanrecord;
    }

    @Override
    protected void initViews() {
        initTitle("借款记录");
        mLlTabs = (LinearLayout) findViewById(R.id.ll_tabs);
        mVpLoanRecord = (ViewPager) findViewById(R.id.vp_loanrecord);
        List<Fragment> fragmentList = new ArrayList<>();
        // The page position becomes the status, so position 0 gets status 0, 1 gets 1, and 2 gets
        // 2.
        for (int i = 0; i < 3; i++) {
            LoanRecoardFragment fragment = new LoanRecoardFragment();
            fragment.setStatus(i);
            fragmentList.add(fragment);
        }
        mPageAdapter = new LoanRecordPageAdapter(getSupportFragmentManager());
        mPageAdapter.setFragmentList(this, fragmentList);
        // A limit of 2 keeps both neighbours of any page alive, so all three fragments stay
        // loaded.
        mVpLoanRecord.setOffscreenPageLimit(2);
        mVpLoanRecord.setAdapter(mPageAdapter);
        mVpLoanRecord.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                refreshTabs(position);
            }
        });
        // The page listener fires only on changes, so the first tab row must be drawn here.
        refreshTabs(0);
    }

    private void refreshTabs(int selected) {
        // The row is cleared and rebuilt each time, because getTabView takes the selected flag
        // when the tab is made.
        mLlTabs.removeAllViews();
        for (int i = 0; i < mPageAdapter.getCount(); i++) {
            // The loop index is copied to a final local so each tab's listener keeps its own page
            // number.
            final int position = i;
            View tab = mPageAdapter.getTabView(i, i == selected);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mVpLoanRecord.setCurrentItem(position);
                }
            });
            // Zero width with weight 1 gives each tab an equal share of the row's width.
            mLlTabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
    }
}
