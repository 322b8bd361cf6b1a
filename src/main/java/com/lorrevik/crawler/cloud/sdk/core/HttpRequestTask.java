package com.lorrevik.crawler.cloud.sdk.core;

import android.os.Handler;

import com.lorrevik.crawler.cloud.sdk.RequestHelper;
import com.lorrevik.crawler.cloud.sdk.model.ActionResponse;
import com.lorrevik.crawler.cloud.sdk.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * 提交JSON请求，把解析出的ActionResponse发给handler（arg1为操作类型）
 */
public class HttpRequestTask implements Runnable {
    private final String url;
    private final String body;
    private final int timeoutMillis;
    private final int actionType;
    private final Handler handler;

    public HttpRequestTask(String url, String body, int timeoutMillis, Handler handler) {
        // actionType defaults to 0.
        this(url, body, timeoutMillis, 0, handler);
    }

    public HttpRequestTask(String url, String body, int timeoutMillis, int actionType, Handler handler) {
        this.url = url;
        this.body = body;
        this.timeoutMillis = timeoutMillis;
        this.actionType = actionType;
        this.handler = handler;
    }

    @Override
    public void run() {
        ActionResponse response;
        try {
            // Any failure, including a non-200 code or a reply that is not JSON, becomes a CCOM-1
            // response. The handler therefore always receives exactly one message.
            response = new ActionResponse(new JSONObject(post(url, body, timeoutMillis)));
        } catch (Exception e) {
            Logger.logException(e);
            response = new ActionResponse("CCOM-1", "网络似乎有点问题");
        }
        // arg1 carries actionType and obj carries the response.
        handler.obtainMessage(0, actionType, 0, response).sendToTarget();
    }

    /**
     * POST请求，返回应答文本
     */
    public static String post(String url, String body, int timeoutMillis) throws IOException {
        // The address goes through serverUrl, so api.server redirects every post.
        HttpURLConnection connection = (HttpURLConnection) new URL(RequestHelper.serverUrl(url)).openConnection();
        try {
            connection.setConnectTimeout(timeoutMillis);
            connection.setReadTimeout(timeoutMillis);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            // Only 200 counts as success. Other 2xx codes also throw.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                reply.write(buffer, 0, count);
            }
            in.close();
            // The reply is always decoded as UTF-8, whatever charset the response declares.
            return reply.toString("UTF-8");
        } finally {
            // Runs on every path, including the exception thrown for a non-200 code.
            connection.disconnect();
        }
    }
}
