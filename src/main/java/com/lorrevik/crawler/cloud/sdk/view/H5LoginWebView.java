/*
 * Shows a service's login page in a web view and reports page progress and completed logins to an
 * OnLoginViewListener. startLogin applies the server override to the config URL, records that
 * URL's host and loads it. The page signals completion by calling loginFinish on the bridge
 * object; that call is moved to the main thread and accepted only while the current page's host
 * matches the recorded one. stopLogin halts loading and clears pending posts, so a queued
 * completion is not reported after stopping.
 */
package com.lorrevik.crawler.cloud.sdk.view;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.lorrevik.crawler.cloud.sdk.RequestHelper;
import com.lorrevik.crawler.cloud.sdk.model.LoginConfig;
import com.lorrevik.crawler.cloud.sdk.util.Logger;

/**
 * H5登录页面：加载登录配置中的地址，页面通过bqssdk接口通知登录完成
 */
public class H5LoginWebView extends SuperWebView implements SuperWebView.JavascriptBridge {
    /**
     * Posts bridge calls onto the main thread; cleared in removeCallbacks.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnLoginViewListener loginViewListener;
    private int serviceId;
    /**
     * The host of the page loaded by startLogin, used to check where loginFinish came from.
     */
    private String loginHost;

    public H5LoginWebView(Context context) {
        super(context);
        // The view registers itself for its own page events and installs the bridge that pages can
        // call.
        setWebViewListener(this);
        setWebViewJavaScript(new LoginBridge());
    }

    public void setOnLoginViewListener(OnLoginViewListener listener) {
        loginViewListener = listener;
    }

    /**
     * 开始登录：加载登录页面
     */
    public void startLogin(int serviceId, LoginConfig loginConfig) {
        this.serviceId = serviceId;
        // With no config or no URL nothing is loaded and the previous host is kept.
        if (loginConfig != null && loginConfig.getUrl() != null) {
            String url = RequestHelper.serverUrl(loginConfig.getUrl());
            // The host is taken after the server override so it matches the page actually loaded.
            loginHost = Uri.parse(url).getHost();
            loadUrl(url);
        }
    }

    /**
     * 停止登录：停止加载，不再通知页面的结果
     */
    public void stopLogin() {
        stopLoading();
        // Also clears posts queued by loginFinish, so stopping prevents a late onLoginSuccess.
        removeCallbacks();
    }

    @Override
    protected void removeCallbacks() {
        super.removeCallbacks();
        // Removing every callback and message drops any pending loginFinish post.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPageStarted(String url) {
        if (loginViewListener != null) {
            loginViewListener.onLoadUrlStart();
        }
    }

    @Override
    public void onPageFinished(String url) {
        if (loginViewListener != null) {
            loginViewListener.onLoadUrlFinish();
        }
    }

    @Override
    public void onProgressChanged(String url, int newProgress) {
        if (loginViewListener != null) {
            loginViewListener.onLoadUrlProgress(newProgress);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(String url) {
        // Returning false leaves every navigation to the web view itself.
        return false;
    }

    @Override
    public void onReceivedTitle(String url, String title) {
    }

    /**
     * The object exposed to page scripts; only methods marked with JavascriptInterface can be
     * called from the page.
     */
    final class LoginBridge implements WebViewListener {
        @SuppressWarnings("unused")
        @JavascriptInterface
        public void loginFinish() {
            Logger.logInfo("loginFinish");
            // Bridge methods are not called on the main thread, so the check and the listener call
            // are posted to it, where getUrl may be read.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // 只有登录页面所在主机的页面可以通知登录完成
                    if (loginViewListener != null && getUrl() != null && TextUtils.equals(Uri.parse(getUrl()).getHost(), loginHost)) {
                        loginViewListener.onLoginSuccess(serviceId);
                    }
                }
            });
        }
    }
}
