/*
 * Holds static state shared across the SDK: the collection parameters and result listener set by
 * the caller, an activity reference, and a per-service cache of login configurations with the time
 * each was stored. Network code reads params to build request bodies and the timeout, and
 * CrawlTask stores fetched configurations here for later lookup. The cache methods are
 * synchronized on the class, since writes come from the background thread that fetches
 * configurations.
 */
package com.lorrevik.crawler.cloud.sdk;

import android.app.Activity;
import android.text.TextUtils;

import com.lorrevik.crawler.cloud.sdk.model.LoginConfig;
import com.lorrevik.crawler.cloud.sdk.util.SdkException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK的共享状态：采集参数、结果监听、登录配置缓存，以及请求参数
 */
public class RequestHelper {
    /* 登录配置的有效时间 */
    private static final long SESSION_LIFETIME_MILLIS = 30 * 60 * 1000;
    /**
     * Used when params is unset or its timeout is not positive.
     */
    private static final int DEFAULT_TIMEOUT_MILLIS = 30 * 1000;

    /**
     * Must be set before buildRequestBody is called, or that call throws.
     */
    public static BqsParams params;
    public static OnLoginResultListener listener;
    /* 邮箱列表页面，授权结束时一并关闭 */
    public static Activity activity;

    /**
     * Both maps are keyed by service id and always written together in cacheSession.
     */
    private static final Map<Integer, LoginConfig> sessions = new HashMap<>();
    private static final Map<Integer, Long> sessionTimes = new HashMap<>();

    /**
     * 取缓存的登录配置
     *
     * @param serviceId   服务Id
     * @param checkExpiry 为true时过期的配置不返回
     */
    public static synchronized LoginConfig getCachedSession(int serviceId, boolean checkExpiry) {
        // Reads as: no time stored, or (checkExpiry and expired). For a config cached 31 minutes
        // ago, checkExpiry true gives null, while false still returns it.
        Long time = sessionTimes.get(serviceId);
        if (time == null || checkExpiry && System.currentTimeMillis() - time > SESSION_LIFETIME_MILLIS) {
            return null;
        }
        return sessions.get(serviceId);
    }

    /**
     * Replaces any earlier config for the same service and restarts its lifetime.
     */
    public static synchronized void cacheSession(int serviceId, LoginConfig config) {
        sessions.put(serviceId, config);
        sessionTimes.put(serviceId, System.currentTimeMillis());
    }

    /**
     * 请求体：采集参数加上本次会话的token
     */
    public static JSONObject buildRequestBody(String token) throws SdkException, JSONException {
        // Without collection parameters no request can be built.
        if (params == null) {
            throw new SdkException();
        }
        JSONObject body = new JSONObject();
        body.put("partnerId", params.getPartnerId());
        body.put("name", params.getName());
        body.put("certNo", params.getCertNo());
        body.put("mobile", params.getMobile());
        // A null token is passed through to put, which with org.json leaves no token key in the
        // body.
        body.put("token", token);
        return body;
    }

    public static int getTimeoutMillis() {
        // A timeout of 15 seconds gives 15000 ms; 0 or a negative value gives 30000 ms.
        return params != null && params.getTimeout() > 0 ? params.getTimeout() * 1000 : DEFAULT_TIMEOUT_MILLIS;
    }

    /**
     * 设置了api.server时，用它替换地址的协议和主机（路径和参数不变）
     */
    public static String serverUrl(String url) {
        // When the api.server system property is set and non-empty, requests are redirected to it.
        String server = System.getProperty("api.server");
        int hostStart = url.indexOf("://");
        // A URL with no scheme separator is returned unchanged, as is any URL when the property is
        // empty.
        if (TextUtils.isEmpty(server) || hostStart < 0) {
            return url;
        }
        int pathStart = url.indexOf('/', hostStart + 3);
        return server.replaceAll("/+$", "") + (pathStart < 0 ? "" : url.substring(pathStart));
    }
}
