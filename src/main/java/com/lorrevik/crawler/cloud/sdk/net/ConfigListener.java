/*
 * Receives the outcome of fetching a service's login configuration.
 */
package com.lorrevik.crawler.cloud.sdk.net;

/**
 * 获取登录配置的结果
 */
public interface ConfigListener {
    void onGetConfigSuccess();

    void onGetConfigFailure(String resultCode, String resultDesc);
}
