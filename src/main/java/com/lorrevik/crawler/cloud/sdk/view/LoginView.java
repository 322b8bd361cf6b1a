/*
 * Stacks a login web page and a loading/retry state view in one RelativeLayout and decides which
 * page the web view loads. Calling setLoginType starts the process: if a config for the service is
 * cached it loads the page at once, otherwise a CrawlTask runs on a background thread, and its
 * ConfigListener callbacks show the page, show a retry prompt or report failure. One-key login
 * loads a quick-login URL built from RequestHelper.params, while webview login loads the cached
 * session config. destroy() stops the config task and tears down the web view.
 */
package com.lorrevik.crawler.cloud.sdk.view;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.lorrevik.crawler.cloud.sdk.RequestHelper;
import com.lorrevik.crawler.cloud.sdk.net.CrawlTask;
import com.lorrevik.crawler.cloud.sdk.net.ConfigListener;
import com.lorrevik.crawler.cloud.sdk.model.LoginConfig;
import com.lorrevik.crawler.cloud.sdk.util.Logger;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * 登录组件
 */

public class LoginView extends RelativeLayout implements StateView.OnRetryClickListener, ConfigListener {

    /* 登录视图 */
    private H5LoginWebView webView;
    /* 状态视图 */
    private StateView stateView;

    /**
     * The type decides where the login URL comes from and whether back navigation is passed to the
     * web view.
     */
    public enum LoginType {
        /* 当前登录界面是以一键登录方式加载的登录界面 */
        ONEKEY_LOGIN,
        /* 登录界面是以WebView登录 */
        WEBVIEW_LOGIN
    }

    /**
     * Both fields stay unset until setLoginType is called, and getConfig and loadLoginPage depend
     * on them.
     */
    private LoginType loginType;
    private int serviceId;
    private CrawlTask configTask;
    private OnLoginViewListener loginViewListener;
    /* 一键授权登录地址 */
    private String oneKeyLoginUrl;

    /**
     * 登录组件
     */
    public LoginView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * 登录组件
     */
    public LoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * 初始化视图
     */
    private void initViews(Context context) {
        // Both children fill the parent. The state view is added second, so it is drawn over the
        // web view.
        webView = new H5LoginWebView(context);
        webView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(webView);

        stateView = new StateView(context);
        stateView.setOnRetryClickListener(this);
        stateView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(stateView);
    }

    /**
     * 设置登录组件类型
     * @param loginType 类型
     * @param serviceId 服务Id
     */
    public void setLoginType(LoginType loginType, int serviceId){
        this.loginType = loginType;
        this.serviceId = serviceId;

        // A null cached config triggers a network fetch, and the page loads only after
        // onGetConfigSuccess. Otherwise the page loads right away.
        final LoginConfig loginConfig = RequestHelper.getCachedSession(serviceId, true);
        if (loginConfig == null){
            getConfig();
        }else {
            loadLoginPage();
        }
    }

    /**
     * 获取配置
     */
    private void getConfig(){
        // The previous task is destroyed before a new one starts, so a retry click that arrives
        // during a fetch replaces it rather than running two fetches.
        if (configTask != null){
            configTask.destroy();
        }

        // The web view stays hidden until the config arrives and onGetConfigSuccess shows it
        // again.
        webView.setVisibility(View.GONE);
        stateView.showLoading();
        configTask = new CrawlTask(serviceId, this);
        new Thread(configTask).start();
    }

    @Override
    public void onGetConfigSuccess() {
        /* 隐藏状态视图/显示登录界面 */
        stateView.showContent();
        webView.setVisibility(View.VISIBLE);
        loadLoginPage();
    }

    @Override
    public void onGetConfigFailure(String errorCode, String errorMessage) {
        /* 网络问题显示重试，否则回调登录失败 */
        if (TextUtils.equals(errorMessage, "网络似乎有点问题")){
            webView.setVisibility(GONE);
            stateView.showRetry(errorMessage);
        }else {
            if (loginViewListener != null){
                loginViewListener.onLoginFailure(errorCode, errorMessage, serviceId);
            }
        }
    }

    @Override
    public void onRetryClick() {
        getConfig();
    }

    /**
     * 加载登录页面
     */
    private void loadLoginPage() {
        // Here the URL is built on the first load only and reused afterwards. Later changes to
        // RequestHelper.params or serviceId therefore do not reach it while oneKeyLoginUrl is
        // non-empty.
        if (loginType == LoginType.ONEKEY_LOGIN) {
            /* 停止登录操作 */
            webView.stopLogin();
            if (TextUtils.isEmpty(oneKeyLoginUrl)){
                oneKeyLoginUrl = getOneKeyLoginUrl();
            }
            // The config handed to the web view holds only the URL; no other field is set here.
            final LoginConfig loginConfig = new LoginConfig();
            loginConfig.setUrl(oneKeyLoginUrl);
            webView.startLogin(serviceId, loginConfig);
        } else {
            // In webview mode the cached session config is used as it is.
            webView.startLogin(serviceId, RequestHelper.getCachedSession(serviceId, false));
        }
    }

    /**
     * 一键授权登录H5地址
     */
    private String getOneKeyLoginUrl() {
        // If RequestHelper.params is null, the bare endpoint is returned with no query string.
        // Otherwise the name and pageConfig are URL-encoded and the other values are appended as
        // they are, e.g. serviceId 5 gives "&serviceId=5".
        final StringBuilder loginUrl = new StringBuilder();
        loginUrl.append("https://credit.service.example/clweb/api/common/quicklogin");
        if (RequestHelper.params != null) {
            try {
                loginUrl.append("?name=" + URLEncoder.encode(RequestHelper.params.getName(), "UTF-8"));
            } catch (Exception e) {
                Logger.logException(e);
            }
            loginUrl.append("&certNo=" + RequestHelper.params.getCertNo());
            loginUrl.append("&mobile=" + RequestHelper.params.getMobile());
            loginUrl.append("&partnerId=" + RequestHelper.params.getPartnerId());
            loginUrl.append("&fromType=sdk");
            loginUrl.append("&serviceId=" + serviceId);
            loginUrl.append("&platformVersion=2.2.3");
            loginUrl.append("&sysVersion=" + Build.VERSION.SDK_INT);
            loginUrl.append("&platform=android");
            try {
                // The page-config map is serialised to JSON and then URL-encoded so that it fits
                // in a single query value.
                loginUrl.append("&pageConfig=" + URLEncoder.encode(new JSONObject(RequestHelper.params.getPageConfigMap()).toString(), "UTF-8"));
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
        Logger.logInfo("OneKeyLoginView=" + loginUrl.toString());
        return loginUrl.toString();
    }

    /**
     * 获取登录组件类型
     *
     * @return LoginType
     */
    public LoginType getLoginType() {
        return this.loginType;
    }

    /**
     * 设置登录监听
     *
     * @param loginViewListener 监听
     */
    public void setOnLoginViewListener(OnLoginViewListener loginViewListener) {
        // The same listener receives the web view's page events and this view's config failures.
        this.loginViewListener = loginViewListener;
        this.webView.setOnLoginViewListener(this.loginViewListener);
    }

    /**
     * 返回
     */
    public void goBack() {
        // In one-key mode back navigation is ignored, and canGoBack below likewise returns false.
        if (this.loginType == LoginType.WEBVIEW_LOGIN && this.webView != null) {
            this.webView.goBack();
        }
    }

    /**
     * 是否可以返回
     *
     * @return true/false
     */
    public boolean canGoBack() {
        return this.loginType == LoginType.WEBVIEW_LOGIN && this.webView != null && this.webView.canGoBack();
    }

    /**
     * 关闭/销毁
     */
    public void destroy() {
        /* 停止获取配置 */
        try {
            if (configTask != null) {
                configTask.destroy();
            }
        } catch (Exception e) {
            Logger.logException(e);
        }

        /* 停止登录，销毁页面 */
        try {
            if (this.webView != null) {
                // Pending scripts queued on the web view's handler are dropped before the view is
                // destroyed.
                this.webView.removeCallbacks();
                this.webView.destroy();
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }
}
