/*
 * Runs one authorization flow for a service id. It reads caller parameters from an intent URI or
 * from extras, picks a title, and fills the content area with either an embedded WebView (ids 3,
 * 5, 10, 12) or a LoginView. It then loads the service's login config from RequestHelper's session
 * cache, or from a CrawlTask started on a background thread that calls back through
 * ConfigListener. Results are reported through finishWithResult, which notifies
 * RequestHelper.listener, closes the activity stored in RequestHelper.activity, sets this
 * activity's result and finishes. The static RequestHelper.params, listener and activity are
 * shared with the SDK entry point and with EmailCrawlerActivity.
 */
package com.lorrevik.crawler.cloud.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrevik.crawler.cloud.sdk.model.LoginConfig;
import com.lorrevik.crawler.cloud.sdk.net.ConfigListener;
import com.lorrevik.crawler.cloud.sdk.net.CrawlTask;
import com.lorrevik.crawler.cloud.sdk.util.Logger;
import com.lorrevik.crawler.cloud.sdk.util.SdkException;
import com.lorrevik.crawler.cloud.sdk.util.SdkUtils;
import com.lorrevik.crawler.cloud.sdk.view.LoginView;
import com.lorrevik.crawler.cloud.sdk.view.OnLoginViewListener;
import com.lorrevik.crawler.cloud.sdk.view.StateView;
import com.lorrevik.crawler.cloud.sdk.view.progress.NumberProgressBar;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * Acts as the click listener for the login-type toggle, the ConfigListener for CrawlTask, the
 * listener for LoginView events and the StateView retry handler.
 */
public class CrawlerCloudActivity extends Activity implements View.OnClickListener, ConfigListener,
        OnLoginViewListener, StateView.OnRetryClickListener {
    private ImageView backButton;
    private ImageView refreshButton;
    private NumberProgressBar progressBar;
    private StateView stateView;
    private TextView titleText;
    /**
     * Login config for serviceId. It is null until a cached session is found, and loadContent
     * treats null as an unknown service.
     */
    private LoginConfig serviceConfig;
    /**
     * The current background config fetch. startCrawl destroys any previous task before replacing
     * it.
     */
    private CrawlTask crawlTask;
    /**
     * Set once onGetConfigSuccess runs. Until then, refresh reloads the config instead of the
     * page.
     */
    private boolean configLoaded;
    /**
     * Decides the title, the content type and the id sent with results. It stays 0 if neither the
     * URI nor the extras supply one.
     */
    private int serviceId;
    /**
     * onCreate creates exactly one of webView and loginView and leaves the other null; the null
     * checks throughout depend on this.
     */
    private WebView webView;
    private TextView loginTypeButton;
    private LoginView loginView;
    private RelativeLayout titleBar;
    private View titleDivider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title request is tried twice, once through the activity and once through the
        // window. Each attempt only logs a failure, and both must happen before setContentView.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            Logger.logException(e);
        }
        try {
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            Logger.logException(e);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bqs_activity_crawler_cloud);
        // A data URI means the caller passed its parameters as query strings. They are validated
        // and published as the SDK-wide params, whereas intent extras carry only the service id.
        if (getIntent() != null && getIntent().getData() != null) {
            Uri uri = getIntent().getData();
            String partnerId = uri.getQueryParameter("partnerId");
            String certNo = uri.getQueryParameter("certNo");
            String mobile = uri.getQueryParameter("mobile");
            String themeColor = uri.getQueryParameter("themeColor");
            String foreColor = uri.getQueryParameter("foreColor");
            // parseInt throws NumberFormatException when serviceId is missing or not numeric,
            // because getQueryParameter then returns null or non-numeric text.
            serviceId = Integer.parseInt(uri.getQueryParameter("serviceId"));

            String name = null;
            try {
                name = uri.getQueryParameter("name");
            } catch (Exception e) {
                Logger.logException(e);
            }

            BqsParams params = new BqsParams();
            params.setCertNo(certNo);
            params.setName(name);
            params.setMobile(mobile);
            params.setPartnerId(partnerId);
            // Colors are set only when given. Color.parseColor accepts forms such as #RRGGBB and
            // throws IllegalArgumentException for other text.
            if (!TextUtils.isEmpty(themeColor)) {
                params.setThemeColor(Color.parseColor(themeColor));
            }
            if (!TextUtils.isEmpty(foreColor)) {
                params.setFontColor(Color.parseColor(foreColor));
            }

            // When the params are invalid, the caller gets a CCOM-1 failure carrying the
            // validation message, and onCreate returns before any view is set up.
            try {
                SdkUtils.checkParams(params);
            } catch (SdkException sdkException) {
                Logger.logException(sdkException);
                finishWithResult("CCOM-1", sdkException.getMessage(), serviceId);
                finish();
                return;
            }
            BqsCrawlerCloudSDK.setParams(params);
        } else {
            // Without a URI, the service id comes from the extras, falling back to the saved-state
            // bundle. If neither exists, a CCOM-1 failure ends the activity with serviceId still
            // 0.
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                extras = savedInstanceState;
            }
            if (null == extras) {
                finishWithResult("CCOM-1", "未知错误", serviceId);
                return;
            }
            serviceId = extras.getInt("serviceId");
        }

        FrameLayout content = (FrameLayout) findViewById(R.id.bqs_content);
        progressBar = (NumberProgressBar) findViewById(R.id.bqs_number_progress);
        // The bar color is applied only when SDK params exist. A failure here is logged and does
        // not stop setup.
        if (RequestHelper.params != null) {
            try {
                progressBar.setReachedBarColor(RequestHelper.params.getProgressBarColor());
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
        backButton = (ImageView) findViewById(R.id.bqs_iv_back);
        // Back cancels the authorization: it reports CCOM-1 to the caller, then tears down the
        // crawl task and the login view.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult("CCOM-1", "取消授权", serviceId);
                releaseResources();
            }
        });
        refreshButton = (ImageView) findViewById(R.id.bqs_iv_refresh);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        stateView = (StateView) findViewById(R.id.bqs_state_view);
        titleText = (TextView) findViewById(R.id.bqs_tv_title);
        loginTypeButton = (TextView) findViewById(R.id.bqs_tv_login_type);
        loginTypeButton.setOnClickListener(this);
        // Hidden from the start when the params disable one-key login. loadContent only makes it
        // visible for services 1 and 2 when that option is off.
        if (RequestHelper.params != null && RequestHelper.params.isDisableOneKeyLogin()) {
            loginTypeButton.setVisibility(View.GONE);
        }
        titleBar = (RelativeLayout) findViewById(R.id.bqs_titlebar);
        titleDivider = findViewById(R.id.bqs_right_divider);

        // Services 3, 5, 12 and 10 are shown in a web page, the others in the login view
        boolean isWebView = false;
        // Ids not listed here keep the layout's default title and get the login view.
        if (serviceId == 1) {
            titleText.setText("京东授权");
        } else if (serviceId == 2) {
            titleText.setText("淘宝授权");
        } else if (serviceId == 4) {
            titleText.setText("支付宝授权");
        } else if (serviceId == 11) {
            titleText.setText("领英授权");
        } else if (serviceId == 13) {
            titleText.setText("QQ授权");
        } else if (serviceId == 22) {
            titleText.setText("微博授权");
        } else if (serviceId == 14) {
            titleText.setText("QQ邮箱授权");
        } else if (serviceId == 15) {
            titleText.setText("163邮箱授权");
        } else if (serviceId == 16) {
            titleText.setText("126邮箱授权");
        } else if (serviceId == 17) {
            titleText.setText("139邮箱授权");
        } else if (serviceId == 20) {
            titleText.setText("阿里邮箱授权");
        } else if (serviceId == 19) {
            titleText.setText("搜狐邮箱授权");
        } else if (serviceId == 18) {
            titleText.setText("新浪邮箱授权");
        } else if (serviceId == 21) {
            titleText.setText("Hotmail邮箱授权");
        } else if (serviceId == 3) {
            isWebView = true;
            titleText.setText("运营商授权");
        } else if (serviceId == 5) {
            isWebView = true;
            titleText.setText("学信网授权");
        } else if (serviceId == 12) {
            isWebView = true;
            titleText.setText("个人征信授权");
        } else if (serviceId == 10) {
            isWebView = true;
            titleText.setText("脉脉授权");
        }
        // The chosen content view fills the whole bqs_content frame.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        if (isWebView) {
            webView = new WebView(this);
            content.addView(webView, layoutParams);
        } else {
            loginView = new LoginView(this);
            content.addView(loginView, layoutParams);
        }
        loadConfig();
        applyTheme();
    }

    /**
     * Without SDK params, the activity ends with CCOM-1. Otherwise a cached session goes straight
     * to onGetConfigSuccess, and a cache miss starts a crawl.
     */
    private void loadConfig() {
        if (RequestHelper.params == null) {
            finishWithResult("CCOM-1", "缺失必要参数", serviceId);
        } else {
            serviceConfig = RequestHelper.getCachedSession(serviceId, true);
            if (serviceConfig == null) {
                startCrawl();
            } else {
                onGetConfigSuccess();
            }
        }
    }

    /**
     * Any previous task is destroyed before the field is replaced. The loading state stays up
     * until CrawlTask calls back through ConfigListener.
     */
    private void startCrawl() {
        if (crawlTask != null) {
            crawlTask.destroy();
        }
        stateView.showLoading();
        crawlTask = new CrawlTask(serviceId, this);
        new Thread(crawlTask).start();
    }

    /**
     * Tints the back and refresh icons, the title, the toggle text and the divider with the fore
     * color. A back image supplied by the caller is used as given, without tinting.
     */
    private void applyTheme() {
        if (RequestHelper.params != null) {
            final BqsParams params = RequestHelper.params;
            titleBar.setBackgroundColor(params.getThemeColor());
            Drawable drawable = null;
            if (null == params.getBackIndicatorImage()) {
                drawable = SdkUtils.tintDrawable(getResources(),
                        getResources().getDrawable(R.drawable.bqs_ic_back), params.getForeColor());
            } else {
                drawable = params.getBackIndicatorImage();
            }
            backButton.setImageDrawable(drawable);
            titleText.setTextColor(params.getForeColor());
            refreshButton.setImageDrawable(SdkUtils.tintDrawable(getResources(),
                    getResources().getDrawable(R.drawable.bqs_ic_refresh), params.getForeColor()));
            loginTypeButton.setTextColor(params.getForeColor());
            titleDivider.setBackgroundColor(params.getForeColor());
        }
    }

    /**
     * Runs from loadContent on every config success, just before loadUrl. It does nothing for
     * login-view services, where webView is null.
     */
    private void setupWebView() {
        if (webView != null) {
            webView.setInitialScale(0);
            webView.setVerticalScrollBarEnabled(false);
            webView.requestFocusFromTouch();

            WebSettings settings = webView.getSettings();
            settings.setSaveFormData(false);
            settings.setJavaScriptEnabled(true);
            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);
            settings.setSupportMultipleWindows(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            settings.setDatabaseEnabled(true);
            // Database and geolocation storage share one private app directory. The app cache uses
            // another directory, capped at 8 * 1024 * 1024 = 8388608 bytes.
            String storePath = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
            settings.setDatabasePath(storePath);
            settings.setDomStorageEnabled(true);
            settings.setGeolocationDatabasePath(storePath);
            settings.setGeolocationEnabled(true);
            settings.setAppCacheMaxSize(8 * 1024 * 1024);
            String appCachePath = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
            settings.setAppCachePath(appCachePath);
            settings.setAllowFileAccess(true);
            settings.setAppCacheEnabled(true);
            settings.setSavePassword(false);
            // LOAD_NO_CACHE makes every load go to the network, whatever the app cache settings
            // above.
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            // Pages reach JsBridge as window.bqssdk, and its methods report that login has
            // finished.
            webView.addJavascriptInterface(new JsBridge(), "bqssdk");

            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            // HONEYCOMB is API 11. Both calls inside need that level, so older devices skip them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                settings.setDisplayZoomControls(false);
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            webView.requestFocusFromTouch();

            // Cookies and cache are cleared on each setup, so every load starts with no earlier
            // session.
            CookieManager.getInstance().removeAllCookie();
            webView.clearCache(true);

            webView.setHorizontalScrollBarEnabled(false);
            webView.setVerticalScrollBarEnabled(false);
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView webView, int newProgress) {
                    // Page progress drives the shared progress bar through updateProgress, which
                    // hides the bar at 100.
                    super.onProgressChanged(webView, newProgress);
                    updateProgress(newProgress);
                }

                @Override
                public void onReceivedTitle(WebView webView, String title) {
                    super.onReceivedTitle(webView, title);
                    if (!title.matches("((.*)://)(.*)")) {
                        titleText.setText(title);
                    }
                }
            });
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Logger.logInfo("load url=" + url);
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError sslError) {
                    super.onReceivedSslError(view, handler, sslError);
                    if (handler != null) {
                        try {
                            handler.cancel();
                        } catch (Exception e) {
                            Logger.logException(e);
                        }
                    }
                }
            });

            // A non-null X5 extension means the Tencent X5 core is active; otherwise the system
            // WebView core is in use. Only the log line differs.
            if (webView.getX5WebViewExtension() != null) {
                Logger.logInfo("浏览器内核：X5core");
            } else {
                Logger.logInfo("浏览器内核：syscore");
            }
        }
    }

    /**
     * Before any config success, this retries the config fetch. Afterwards it either resets a
     * visible login view to its current type or reloads the web page.
     */
    private void refresh() {
        if (!configLoaded) {
            loadConfig();
        } else {
            if (loginView != null && loginView.getVisibility() == View.VISIBLE) {
                loginView.setLoginType(loginView.getLoginType(), serviceId);
            } else if (webView != null) {
                webView.reload();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bqs_tv_login_type) {
            // The bar is hidden on each tap; new progress arrives later through onLoadUrlProgress.
            progressBar.setVisibility(View.GONE);
            if (loginView != null && (serviceId == 1 || serviceId == 2)) {
                LoginView.LoginType loginType;
                // Only services 1 and 2 switch modes. Leaving one-key login sets the button to the
                // one-key label, so the text always names the mode the next tap leads to.
                if (!RequestHelper.params.isDisableOneKeyLogin() && loginView.getLoginType() == LoginView.LoginType.ONEKEY_LOGIN) {
                    loginTypeButton.setText("一键登录");
                    loginType = LoginView.LoginType.WEBVIEW_LOGIN;
                } else {
                    loginTypeButton.setText("账号登录");
                    loginType = LoginView.LoginType.ONEKEY_LOGIN;
                }
                loginView.setLoginType(loginType, serviceId);
            }
        }
    }

    @Override
    public void onGetConfigSuccess() {
        // Reached both from a cache hit in loadConfig and as the CrawlTask callback. It rereads
        // the cache, with false, before building the content.
        configLoaded = true;
        serviceConfig = RequestHelper.getCachedSession(serviceId, false);
        loadContent();
    }

    private void loadContent() {
        // A config that arrives after the activity has started finishing is dropped.
        if (isFinishing()) {
            return;
        }
        if (serviceConfig == null) {
            // Null means the cache still has no session for this id, and that is reported as
            // CCOM-1.
            finishWithResult("CCOM-1", "未知服务", serviceId);
        } else {
            stateView.showContent();
            switch (serviceId) {
                case 3:
                case 5:
                case 10:
                case 12:
                    setupWebView();
                    // Builds the config URL plus these query parameters: name, URL-encoded as
                    // UTF-8; certNo, mobile and partnerId as given; fixed fromType and
                    // platformVersion; the device API level; and pageConfig as an encoded JSON
                    // object. For example, an empty page config map becomes pageConfig=%7B%7D. A
                    // failure encoding name or pageConfig is logged, and that parameter is left
                    // out.
                    StringBuilder urlBuilder = new StringBuilder(serviceConfig.getUrl());
                    if (RequestHelper.params != null) {
                        try {
                            urlBuilder.append("?name=" + URLEncoder.encode(RequestHelper.params.getName(), "UTF-8"));
                        } catch (Exception e) {
                            Logger.logException(e);
                        }
                        urlBuilder.append("&certNo=" + RequestHelper.params.getCertNo());
                        urlBuilder.append("&mobile=" + RequestHelper.params.getMobile());
                        urlBuilder.append("&partnerId=" + RequestHelper.params.getPartnerId());
                        urlBuilder.append("&fromType=sdk");
                        urlBuilder.append("&platformVersion=2.2.3");
                        urlBuilder.append("&sysVersion=" + Build.VERSION.SDK_INT);

                        try {
                            urlBuilder.append("&pageConfig=" + URLEncoder.encode(new JSONObject(RequestHelper.params.getPageConfigMap()).toString(), "UTF-8"));
                        } catch (Exception e) {
                            Logger.logException(e);
                        }
                    }
                    Logger.logInfo(serviceConfig.getUrl());
                    if (webView != null) {
                        webView.loadUrl(urlBuilder.toString());
                    }
                    progressBar.setVisibility(View.VISIBLE);
                    break;
                default:
                    // Login-view services default to WebView login. Services 1 and 2 start in
                    // one-key mode unless the params prefer WebView login by default; when one-key
                    // login is not disabled, they also show the toggle and divider and hide the
                    // progress bar.
                    LoginView.LoginType loginType = LoginView.LoginType.WEBVIEW_LOGIN;
                    if (RequestHelper.params != null && !RequestHelper.params.isDisableOneKeyLogin() &&
                            (serviceId == 2 || serviceId == 1)) {
                        if (!RequestHelper.params.isDefaultUseWebViewLogin()) {
                            loginType = LoginView.LoginType.ONEKEY_LOGIN;
                            loginTypeButton.setText("账号登录");
                        } else {
                            loginTypeButton.setText("一键登录");
                        }
                        loginTypeButton.setVisibility(View.VISIBLE);
                        titleDivider.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    // The listener is attached after the type is set, so this activity receives
                    // the LoginView's results and progress.
                    if (loginView != null) {
                        loginView.setLoginType(loginType, serviceId);
                        loginView.setOnLoginViewListener(this);
                    }
                    break;
            }
        }
    }

    @Override
    public void onGetConfigFailure(String resultCode, String resultDesc) {
        Logger.logMessage("onGetConfigFailure resultCode=" + resultCode + ", resultDesc=" + resultDesc);
        // A network failure is recognized by an exact match on its description and shows the
        // generic retry state. CCOM-1 ends the activity, and any other code shows retry with the
        // server's description. The retry listener is attached on every failure.
        if (TextUtils.equals(resultDesc, "网络似乎有点问题")) {
            stateView.showRetry();
        } else if (TextUtils.equals(resultCode, "CCOM-1")) {
            finishWithResult(resultCode, resultDesc, serviceId);
        } else {
            stateView.showRetry(resultDesc);
        }
        stateView.setOnRetryClickListener(this);
    }

    @Override
    public void onLoginSuccess(int serviceId) {
        // CCOM1000 is the only code finishWithResult treats as success.
        finishWithResult("CCOM1000", "授权成功", serviceId);
    }

    @Override
    public void onLoginFailure(String resultCode, String resultDesc, int serviceId) {
        finishWithResult(resultCode, resultDesc, serviceId);
    }

    @Override
    public void onLoadUrlStart() {

    }

    @Override
    public void onLoadUrlProgress(int progress) {
        updateProgress(progress);
    }

    @Override
    public void onLoadUrlFinish() {

    }

    /**
     * Shared by WebView progress and LoginView progress. A value of 100 hides the bar; any other
     * value, including 0, shows it.
     */
    private void updateProgress(int newProgress) {
        progressBar.setProgress(newProgress);
        if (newProgress == 100) {
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The serviceId parameter shadows the field, so JsBridge and LoginView can report their own
     * id. CCOM1000 goes to the listener's success callback, and every other code goes to failure.
     */
    private void finishWithResult(String resultCode, String resultDesc, int serviceId) {
        if (RequestHelper.listener != null) {
            if ("CCOM1000".equals(resultCode)) {
                RequestHelper.listener.onLoginSuccess(serviceId);
            } else {
                RequestHelper.listener.onLoginFailure(resultCode, resultDesc, serviceId);
            }
        }
        // The email list activity is finished and the static reference cleared, so a later result
        // does not reach a stale instance.
        Activity emailActivity = RequestHelper.activity;
        if (emailActivity != null && !emailActivity.isFinishing()) {
            emailActivity.finish();
        }
        RequestHelper.activity = null;
        try {
            // The code, description and id ride on this activity's own intent and are returned
            // with BqsCrawlerCloudSDK.RESULT_CODE. A failure here is only logged.
            Intent intent = getIntent();
            intent.putExtra("resultCode", resultCode);
            intent.putExtra("resultDesc", resultDesc);
            intent.putExtra("serviceId", serviceId);
            setResult(BqsCrawlerCloudSDK.RESULT_CODE, intent);
            finish();
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // Back first walks back through WebView history. When none is left, it acts like the back
        // button and cancels with CCOM-1. The event is consumed either way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                backButton.performClick();
            }
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public void onRetryClick() {
        // loadConfig checks the cache again first, so a session cached since the failure is used
        // without another crawl.
        loadConfig();
    }

    /**
     * Each step is guarded separately, so one failure does not skip the rest. It runs from the
     * back button and again from onDestroy. loginView is nulled, so the second run skips it, while
     * crawlTask stays set and is destroyed both times.
     */
    private void releaseResources() {
        try {
            if (crawlTask != null) {
                crawlTask.destroy();
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        try {
            if (loginView != null) {
                loginView.destroy();
                loginView = null;
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        try {
            finish();
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseResources();
        // The WebView is destroyed after releaseResources.
        if (webView != null) {
            webView.destroy();
        }
    }

    /**
     * JavaScript interface methods run on a WebView background thread, so each one posts to the UI
     * thread before touching views. Each reports success with its fixed service id, and only when
     * fromLoginPage passes.
     */
    final class JsBridge {
        /* 只有登录页面所在主机的页面可以通知授权结果 */
        private boolean fromLoginPage() {
            // Compares hosts only; scheme, port and path are ignored. A page whose current URL is
            // null is refused.
            return webView.getUrl() != null && TextUtils.equals(Uri.parse(webView.getUrl()).getHost(), Uri.parse(serviceConfig.getUrl()).getHost());
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void mnoLoginFinish() {
            // The call is logged before the host check, so rejected calls are logged too.
            Logger.logInfo("mnoLoginFinish");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (fromLoginPage()) {
                        finishWithResult("CCOM1000", "授权成功", 3);
                    }
                }
            });
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void chsiLoginFinish() {
            // Same flow as mnoLoginFinish, but for service 5.
            Logger.logInfo("chsiLoginFinish");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (fromLoginPage()) {
                        finishWithResult("CCOM1000", "授权成功", 5);
                    }
                }
            });
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void rhzxLoginFinish() {
            // Same flow as mnoLoginFinish, but for service 12.
            Logger.logInfo("rhzxLoginFinish");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (fromLoginPage()) {
                        finishWithResult("CCOM1000", "授权成功", 12);
                    }
                }
            });
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void maimaiLoginFinish() {
            // Same flow as mnoLoginFinish, but for service 10.
            Logger.logInfo("maimaiLoginFinish");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (fromLoginPage()) {
                        finishWithResult("CCOM1000", "授权成功", 10);
                    }
                }
            });
        }
    }
}
