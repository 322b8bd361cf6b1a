/*
 * Holds one WebView and changes its settings so pages fit the screen width.
 */
package com.fenrolix.yfwallet.conpoment.utils;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView设置管理
 */
public class WebViewManager {
    private WebView mWebView;

    public WebViewManager(WebView webView) {
        mWebView = webView;
    }

    /**
     * 页面自适应屏幕
     */
    public void enableAdaptive() {
        WebSettings settings = mWebView.getSettings();
        // Wide viewport plus overview mode make the page honour its viewport width and open zoomed
        // out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }
}
