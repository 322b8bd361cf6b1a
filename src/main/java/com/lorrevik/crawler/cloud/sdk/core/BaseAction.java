/*
 * Holds a handler for request results, a session id per action and a token shared statically by
 * all actions.
 */
package com.lorrevik.crawler.cloud.sdk.core;

import android.os.Handler;

/**
 * 原生登录操作的基类：接收请求结果的handler，以及服务端返回的token/session
 */
public abstract class BaseAction {
    protected Handler handler;
    protected static String token;
    protected String sessionId;
}
