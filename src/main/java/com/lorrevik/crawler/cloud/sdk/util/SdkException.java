/*
 * Checked SDK error whose no-argument form says the SDK must be initialized first.
 */
package com.lorrevik.crawler.cloud.sdk.util;

public class SdkException extends Exception {
    public SdkException() {
        super("请先初始化SDK");
    }

    public SdkException(String detailMessage) {
        super(detailMessage);
    }
}
