/*
 * Feeds a fixed list of loan-record fragments to a ViewPager and gives each tab a title: position
 * 0, 1 and 2 get their own labels. setFragmentList must be called first; it supplies the pages and
 * the Context that getTabView uses to inflate a custom tab whose colour shows whether it is
 * selected.
 */
package com.fenrolix.yfwallet.view.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenrolix.yfwallet.R;

import java.util.List;

/**
 * @desc:LoanRecordPageAdapter
 */
public class LoanRecordPageAdapter extends FragmentPagerAdapter {

    private Context context;
    private List<Fragment> fragmentList;

    public LoanRecordPageAdapter (FragmentManager fm) {
        super(fm);
    }

    /**
     * The context is stored here and not in the constructor, so getTabView fails until this has
     * been called.
     */
    public void setFragmentList (Context context, List<Fragment> fragmentList) {
        this.context = context;
        this.fragmentList = fragmentList;
    }

    @Override
    public CharSequence getPageTitle (int position) {
        // Any position above 2 gets an empty title.
        String s = "";
        switch (position) {
            case 0:
                s = "全部";
                break;
            case 1:
                s = "进行中";
                break;
            case 2:
                s = "已结清";
                break;
        }
        return s;
    }

    @Override
    public Fragment getItem (int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount () {
        // A null or empty list gives zero pages, so getItem is never called on it.
        return fragmentList != null && fragmentList.size() > 0 ? fragmentList.size() : 0;
    }

    public View getTabView (int i, boolean isSelected) {
        // Inflated with no parent, so the caller attaches the view, usually as a custom tab view.
        View view = LayoutInflater.from(this.context).inflate(R.layout.tab_outdoor_tab, null);
        TextView mTv = (TextView) view.findViewById(R.id.tv_text);
        mTv.setText(getPageTitle(i));
        // Selected tabs use one colour resource and unselected tabs another.
        mTv.setTextColor(isSelected ? this.context.getResources().getColor(R.color.color_00aefa)
                : this.context.getResources().getColor(R.color.color_999999));
        return view;
    }
}
