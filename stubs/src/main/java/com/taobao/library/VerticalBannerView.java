// Replaces the vertical banner view of com.taobao.library, which no registry serves: shows one
// adapter entry at a time and scrolls the next one in from below every few seconds.
package com.taobao.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

public class VerticalBannerView extends LinearLayout {

    private static final int GAP = 4000;
    private BaseBannerAdapter mAdapter;
    private View mItemView;
    private int mPosition;
    private final Runnable mNext = new Runnable() {
        @Override
        @SuppressWarnings("unchecked")
        public void run() {
            mPosition = (mPosition + 1) % mAdapter.getCount();
            // One item view is refilled at once and slid in from below, while the library swaps
            // two item views so the old entry also scrolls out.
            mAdapter.setItem(mItemView, mAdapter.getItem(mPosition));
            TranslateAnimation animation = new TranslateAnimation(0, 0, getHeight(), 0);
            animation.setDuration(1000);
            mItemView.startAnimation(animation);
            postDelayed(this, GAP);
        }
    };

    public VerticalBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(BaseBannerAdapter adapter) {
        removeCallbacks(mNext);
        removeAllViews();
        mAdapter = adapter;
        mPosition = 0;
        mItemView = adapter.getView(this);
        if (adapter.getCount() > 0) {
            adapter.setItem(mItemView, adapter.getItem(0));
        }
        addView(mItemView);
    }

    public void start() {
        removeCallbacks(mNext);
        if (mAdapter != null && mAdapter.getCount() > 1) {
            postDelayed(mNext, GAP);
        }
    }
}
