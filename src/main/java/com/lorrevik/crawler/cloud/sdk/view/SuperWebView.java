/*
 * A WebView subclass from the imported smtt SDK, set up for login pages. It turns JavaScript on,
 * turns off form saving and caching, hides the zoom controls, and allows remote debugging only
 * when the host app is debuggable. Page start and finish, progress, title and URL-override events
 * go to a single JavascriptBridge set through setWebViewListener. Any SSL error cancels the load.
 * Subclasses run scripts through execJs, and a main-looper handler runs scripts that arrive as
 * messages; removeCallbacks clears that handler and is also called on detach.
 */
package com.lorrevik.crawler.cloud.sdk.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;

import com.lorrevik.crawler.cloud.sdk.security.CertificateHelper;
import com.lorrevik.crawler.cloud.sdk.util.Logger;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class SuperWebView extends WebView {

    /**
     * The message "what" code the handler accepts; such a message must carry the script as a
     * String in obj.
     */
    private final int execJsMessage = 0x01;
    private WebSettings webSettings;
    private Handler mhandler;

    /**
     * From KITKAT on, evaluateJavascript runs the script and discards its result because the
     * callback is null. Older versions load it as a javascript: URL. Exceptions are logged and not
     * rethrown.
     */
    protected void execJs(String script){
        Logger.logInfo("execJs=" + script);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                evaluateJavascript(script, null);
            } else {
                loadUrl("javascript:" + script);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public SuperWebView(Context context) {
        super(context);
        // webSettings has to be set before initWebView, because initWebView configures it straight
        // away.
        webSettings = getSettings();
        initWebView(context);
    }

    public SuperWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        webSettings = getSettings();
        initWebView(context);
    }

    public SuperWebView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        webSettings = getSettings();
        initWebView(context);
    }

    private void initWebView(Context context) {
        // Runs on the main looper so that the scripts reach the WebView on the UI thread.
        mhandler = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == execJsMessage) {
                    try {
                        // If obj is not a String, the cast throws and the exception is caught and
                        // logged, so the message is skipped.
                        String script = (String) msg.obj;
                        execJs(script);
                    } catch (Exception e) {
                        Logger.logException(e);
                    }
                }
            }

        };

        // 启用JS
        webSettings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging follows the host app's debuggable flag; this call exists only from
            // KITKAT on.
            WebView.setWebContentsDebuggingEnabled((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        webSettings.setSaveFormData(false);

        webSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        webSettings.setBuiltInZoomControls(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webSettings.setDisplayZoomControls(false);
        }

        // 不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 缩放到合适的屏幕大小
        webSettings.setLoadWithOverviewMode(true);

        // 加载进度与标题回调
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (webViewListener != null) {
                    webViewListener.onProgressChanged(view.getUrl(), newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (webViewListener != null) {
                    webViewListener.onReceivedTitle(view.getUrl(), title);
                }
            }
        });

        // 页面加载事件回调
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (webViewListener != null) {
                    webViewListener.onPageStarted(url);
                }
            }

            // 在页面加载结束时执行
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (webViewListener != null) {
                    webViewListener.onPageFinished(url);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                if (webViewListener != null) {
                    return webViewListener.shouldOverrideUrlLoading(url);
                } else {
                    return false;
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // CertificateHelper is notified first, and then the load is cancelled. Each step
                // has its own try block, so an error in the helper call does not skip the cancel.
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                try {
                    CertificateHelper.handleSslError();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // 证书错误时不继续加载
                try {
                    sslErrorHandler.cancel();
                }catch (Exception e){
                    Logger.logException(e);
                }
            }
        });
    }

    /**
     * Passing null removes every pending message and runnable on this handler, including queued
     * scripts.
     */
    protected void removeCallbacks() {
        if (mhandler != null) {
            mhandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing on detach means no queued script runs against a view that has left the window.
        super.onDetachedFromWindow();
        removeCallbacks();
    }

    public void setUserAgent(String userAgent) {
        webSettings.setUserAgentString(userAgent);
    }

    public String getUserAgent() {
        return webSettings.getUserAgentString();
    }

    /**
     * Only one bridge is held; setWebViewListener replaces it. Each client callback checks it for
     * null, so it may be left unset.
     */
    private JavascriptBridge webViewListener;

    /**
     * 注入到页面的JS接口对象
     */
    public interface WebViewListener {

    }

    /**
     * 设置WebViewListener监听
     */
    public void setWebViewListener(JavascriptBridge webViewListener) {
        this.webViewListener = webViewListener;
    }

    /**
     * All of these are called from the WebViewClient and WebChromeClient set in initWebView, and
     * only while a bridge is set.
     */
    public interface JavascriptBridge {

        /**
         * 页面开始加载
         *
         * @param url 页面地址
         */
        void onPageStarted(String url);

        /**
         * 页面加载结束
         *
         * @param url 页面地址
         */
        void onPageFinished(String url);

        /**
         * 加载的进度
         *
         * @param newProgress 进度
         */
        void onProgressChanged(String url, int newProgress);

        /**
         * 拦截URL处理
         *
         * @param url 当前URL
         * @return true/false
         */
        boolean shouldOverrideUrlLoading(String url);

        /**
         * 加载到动态标题
         *
         * @param url   当前页面URL
         * @param title 动态标题
         */
        void onReceivedTitle(String url, String title);
    }

    /**
     * 设置注入页面的JS接口，页面中名称为bqssdk
     */
    @SuppressLint({"SetJavaScriptEnabled", "InlinedApi"})
    public void setWebViewJavaScript(WebViewListener webViewJavaScriptListener) {
        // A null listener is ignored. Otherwise the object is exposed to page scripts under the
        // name bqssdk, and since WebViewListener has no methods, what the page can call comes from
        // the implementing class.
        if (webViewJavaScriptListener != null) {
            addJavascriptInterface(webViewJavaScriptListener, "bqssdk");
        }
    }
}
