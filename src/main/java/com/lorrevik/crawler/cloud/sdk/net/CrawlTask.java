/*
 * Fetches one service's login configuration on whichever thread runs it, caches it in
 * RequestHelper on success, and reports the outcome on the main thread. run builds a request body
 * from the shared params, posts it, parses the reply and then always calls report with a code and
 * message. Only the code CCOM1000 counts as success; any other code, including one set on failure,
 * goes to onGetConfigFailure. destroy clears the listener so a late result is dropped.
 */
package com.lorrevik.crawler.cloud.sdk.net;

import android.os.Handler;
import android.os.Looper;

import com.lorrevik.crawler.cloud.sdk.RequestHelper;
import com.lorrevik.crawler.cloud.sdk.core.HttpRequestTask;
import com.lorrevik.crawler.cloud.sdk.model.LoginConfig;
import com.lorrevik.crawler.cloud.sdk.util.Logger;
import com.lorrevik.crawler.cloud.sdk.util.SdkException;

import org.json.JSONObject;

/**
 * 获取服务的登录配置，缓存到RequestHelper，在主线程通知ConfigListener
 */
public class CrawlTask implements Runnable {
    private static final String CONFIG_URL = "https://credit.service.example/clweb/api/common/config";

    private final int serviceId;
    /**
     * Bound to the main looper so listener callbacks run on the UI thread whichever thread runs
     * this task.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Volatile because destroy may clear it from the UI thread while run is working on another
     * thread.
     */
    private volatile ConfigListener listener;

    public CrawlTask(int serviceId, ConfigListener listener) {
        this.serviceId = serviceId;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Stays the code reported when building the request body throws an SdkException.
        String code = "CCOM-1";
        String message;
        try {
            // No token is sent when fetching the configuration.
            JSONObject body = RequestHelper.buildRequestBody(null);
            body.put("serviceId", serviceId);
            JSONObject reply = new JSONObject(HttpRequestTask.post(CONFIG_URL, body.toString(), RequestHelper.getTimeoutMillis()));
            code = reply.optString("code");
            message = reply.optString("message");
            if ("CCOM1000".equals(code)) {
                LoginConfig config = new LoginConfig();
                // getString throws if the reply has no url, which the generic catch turns into a
                // network failure report.
                config.setUrl(reply.getString("url"));
                RequestHelper.cacheSession(serviceId, config);
            }
        } catch (SdkException e) {
            message = e.getMessage();
        } catch (Exception e) {
            Logger.logException(e);
            // Reset because the failure may come after code was already taken from the reply.
            code = "CCOM-1";
            message = "网络似乎有点问题";
        }
        // Reached on every path, so the listener always gets one callback unless it was cleared.
        report(code, message);
    }

    private void report(final String code, final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The listener is read once so a concurrent destroy cannot make it null between
                // the check and the call.
                ConfigListener target = listener;
                if (target == null) {
                    return;
                }
                if ("CCOM1000".equals(code)) {
                    target.onGetConfigSuccess();
                } else {
                    target.onGetConfigFailure(code, message);
                }
            }
        });
    }

    /**
     * 不再通知结果
     */
    public void destroy() {
        listener = null;
    }
}
