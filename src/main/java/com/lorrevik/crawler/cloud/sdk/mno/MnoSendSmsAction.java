/*
 * Base for the operator actions: holds the SMS listener map and the smsType tag, and sends an
 * SMS-code request to a URL the subclass chooses. It builds no handler itself; requestSms passes
 * the inherited handler, which each subclass shown here assigns in its constructor and which
 * routes replies by msg.arg1. A request is sent only while token is non-empty.
 */
package com.lorrevik.crawler.cloud.sdk.mno;

import android.text.TextUtils;
import android.util.SparseArray;

import com.lorrevik.crawler.cloud.sdk.RequestHelper;
import com.lorrevik.crawler.cloud.sdk.core.BaseAction;
import com.lorrevik.crawler.cloud.sdk.core.HttpRequestTask;
import com.lorrevik.crawler.cloud.sdk.util.Logger;
import com.lorrevik.crawler.cloud.sdk.util.SdkException;

import org.json.JSONObject;

/**
 * 电信运营商 发送短信
 */
class MnoSendSmsAction extends BaseAction {

  /**
   * Tag 3 marks SMS replies; each subclass's actionType must be a different value.
   */
  protected final int smsType = 3;

  protected SparseArray<OnMnoSendSmsListener> smsListeners;

  MnoSendSmsAction() {
    smsListeners = new SparseArray<>();
  }

  /**
   * 请求短信验证码
   *
   * @param url      请求短信接口
   * @param listener 回调
   */
  protected void requestSms(String url, OnMnoSendSmsListener listener) {
    // A token is needed from an earlier login or reset reply; without it the listener gets
    // "CCOM-1" at once and nothing is sent.
    if (TextUtils.isEmpty(token)) {
      if (listener != null) {
        listener.onSendSmsFailure("CCOM-1", "非法操作");
      }
      Logger.logMessage("非法请求(用户绕过login请求)");
      return;
    }
    // Replaces any earlier SMS listener, so only the latest caller is notified.
    smsListeners.clear();
    if (listener != null) {
      int hashCode = listener.hashCode();
      smsListeners.put(hashCode, listener);
    }
    try {
      // The body has only what buildRequestBody derives from the token; the URL alone tells the
      // server which code to send.
      JSONObject body = RequestHelper.buildRequestBody(token);
      HttpRequestTask task = new HttpRequestTask(url,
          body.toString(),
          RequestHelper.getTimeoutMillis(),
          smsType,
          handler);
      new Thread(task).start();
    } catch (SdkException s) {
      Logger.logException(s);
      if (listener != null) {
        listener.onSendSmsFailure("CCOM-1", s.getMessage());
      }
    } catch (Exception e) {
      Logger.logException(e);
      if (listener != null) {
        listener.onSendSmsFailure("CCOM-1", "未知异常");
      }
    }
  }

}
