/*
 * Covers content with a white panel showing either a spinner or a tappable retry message, and
 * hides itself completely when content is to be shown. It starts hidden; showLoading and showRetry
 * make it visible and switch which child is shown. A tap anywhere on the retry text calls the
 * registered OnRetryClickListener, if there is one.
 */
package com.lorrevik.crawler.cloud.sdk.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 状态视图：加载中、失败重试，显示内容时隐藏
 */
public class StateView extends FrameLayout {

    public interface OnRetryClickListener {
        void onRetryClick();
    }

    private ProgressBar loadingView;
    private TextView retryView;
    private OnRetryClickListener retryClickListener;

    public StateView(Context context) {
        this(context, null);
    }

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The opaque background hides whatever lies under this view while loading or retry is
        // shown.
        setBackgroundColor(Color.WHITE);
        loadingView = new ProgressBar(context);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        retryView = new TextView(context);
        retryView.setGravity(Gravity.CENTER);
        retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryClickListener != null) {
                    retryClickListener.onRetryClick();
                }
            }
        });
        // The retry text fills the whole view, so a tap anywhere on it triggers a retry.
        addView(retryView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Starts hidden until loading or retry is requested.
        showContent();
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        loadingView.setVisibility(VISIBLE);
        retryView.setVisibility(GONE);
    }

    /**
     * Hides the whole view; the children keep their last visibility for the next show call.
     */
    public void showContent() {
        setVisibility(GONE);
    }

    public void showRetry() {
        // Uses a fixed network-problem message.
        showRetry("网络似乎有点问题");
    }

    public void showRetry(String message) {
        setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        retryView.setVisibility(VISIBLE);
        // A fixed prompt to tap and retry is appended to the given message, so callers pass only
        // the reason.
        retryView.setText(message + "，点击重试");
    }

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        retryClickListener = listener;
    }
}
