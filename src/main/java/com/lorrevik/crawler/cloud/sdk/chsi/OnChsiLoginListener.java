/*
 * Login callback that adds a captcha prompt with image bytes and a message.
 */
package com.lorrevik.crawler.cloud.sdk.chsi;

import com.lorrevik.crawler.cloud.sdk.ILoginListener;

public interface OnChsiLoginListener extends ILoginListener {
    void onInputCaptcha(byte[] imageByte, String message);
}
