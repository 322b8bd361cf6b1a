/*
 * Holds the login page address for one service.
 */
package com.lorrevik.crawler.cloud.sdk.model;

/**
 * 服务的登录配置
 */
public class LoginConfig {
    /* 登录页面地址 */
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
