/*
 * A ScrollView that passes every scroll position change to one optional listener, after the base
 * class has handled it.
 */
package com.fenrolix.yfwallet.conpoment.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听滚动的ScrollView
 */
public class ScrollListenableView extends ScrollView {
    /**
     * Only one listener is held. Setting another replaces it, and setting null stops forwarding.
     */
    private ScrollListener mScrollListener;

    /**
     * Only this two-argument constructor exists, so the view can be inflated from XML but not
     * built from a Context alone.
     */
    public ScrollListenableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(ScrollListener scrollListener) {
        mScrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (mScrollListener != null) {
            mScrollListener.onScrollviewScroll(this, x, y, oldx, oldy);
        }
    }

    public interface ScrollListener {
        void onScrollviewScroll(ScrollListenableView scrollView, int x, int y, int oldx, int oldy);
    }
}
