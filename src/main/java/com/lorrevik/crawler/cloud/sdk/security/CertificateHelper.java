/*
 * Logs a failed page certificate check; stopping the page load is left to the caller.
 */
package com.lorrevik.crawler.cloud.sdk.security;

import com.lorrevik.crawler.cloud.sdk.util.Logger;

/**
 * 证书错误的处理：页面证书不可信时记录下来，由调用方取消加载
 */
public class CertificateHelper {
    public static void handleSslError() {
        Logger.logMessage("页面证书校验失败，停止加载");
    }
}
