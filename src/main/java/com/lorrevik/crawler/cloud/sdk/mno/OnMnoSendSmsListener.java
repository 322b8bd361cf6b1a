/*
 * Outcome of an SMS-code request; failure carries "CCOM-1" for local errors or the server's code
 * and message.
 */
package com.lorrevik.crawler.cloud.sdk.mno;

/**
 * 发送短信监听
 */
public interface OnMnoSendSmsListener {
  void onSendSmsSuccess();

  void onSendSmsFailure(String errorCode, String errorMessage);
}
