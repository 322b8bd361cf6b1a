/*
 * Runs the operator authorization step: requesting an authorization SMS code and verifying the
 * code the user typed, both tied to the inherited token. The two requests share one main-thread
 * handler, which tells them apart by msg.arg1: smsType (3) goes to the SMS listeners and
 * actionType (2) to the authorization listeners. A "CCOM1000" verification clears the token, so
 * any later verify or SMS request fails locally with "非法操作" until token is set again. Both methods
 * reject an empty token before any network call.
 */
package com.lorrevik.crawler.cloud.sdk.mno;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import com.lorrevik.crawler.cloud.sdk.RequestHelper;
import com.lorrevik.crawler.cloud.sdk.model.ActionResponse;
import com.lorrevik.crawler.cloud.sdk.core.HttpRequestTask;
import com.lorrevik.crawler.cloud.sdk.util.Logger;
import com.lorrevik.crawler.cloud.sdk.util.SdkException;

import org.json.JSONObject;

/**
 * 电信运营商授权
 */
public class MnoAuthAction extends MnoSendSmsAction {

  /**
   * Passed to the task and compared with msg.arg1; it must stay a constant and differ from smsType
   * (3), or the switch below will not compile.
   */
  private final int actionType = 2;

  private SparseArray<OnMnoAuthListener> authListeners;

  public MnoAuthAction() {
    authListeners = new SparseArray<>();
    handler = new Handler(Looper.getMainLooper()) {
      @Override
      public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Returns only when both maps are null; each case below checks its own map.
        if (authListeners == null && smsListeners == null) {
          return;
        }
        if (msg.obj == null || !(msg.obj instanceof ActionResponse)) {
          return;
        }
        ActionResponse response = (ActionResponse) msg.obj;

        // A message whose arg1 matches neither type falls through the switch and no listener is
        // called.
        switch (msg.arg1) {
          case smsType:
            if (smsListeners == null) {
              return;
            }
            OnMnoSendSmsListener smsListener;
            for (int i = 0; i < smsListeners.size(); i++) {
              smsListener = smsListeners.valueAt(i);
              if (TextUtils.equals(response.getCode(), "CCOM1000")) {
                if (smsListener != null) {
                  smsListener.onSendSmsSuccess();
                }
              } else {
                if (smsListener != null) {
                  smsListener.onSendSmsFailure(response.getCode(), response.getMessage());
                }
              }
            }
            break;
          case actionType:
            if (authListeners == null) {
              return;
            }
            OnMnoAuthListener authListener;
            for (int i = 0; i < authListeners.size(); i++) {
              authListener = authListeners.valueAt(i);
              if (TextUtils.equals(response.getCode(), "CCOM1000")) {
                // 授权成功
                token = null;
                if (authListener != null) {
                  authListener.onAuthSuccess();
                }
              } else {
                if (authListener != null) {
                  authListener.onAuthFailure(response.getCode(), response.getMessage());
                }
              }
            }
            break;
        }

      }
    };
  }

  /**
   * 验证用户收到的短信验证码是否正确
   *
   * @param authCode 授权码
   * @param listener 授权监听
   */
  public void verifyAuthSmsCode(String authCode, OnMnoAuthListener listener) {
    // Precondition: a token from an earlier step must be present; without it the call fails
    // locally with "CCOM-1".
    if (TextUtils.isEmpty(token)) {
      if (listener != null) {
        listener.onAuthFailure("CCOM-1", "非法操作");
      }
      Logger.logMessage("非法请求(用户绕过login请求)");
      return;
    }
    // 用户输入的短信认证码
    if (TextUtils.isEmpty(authCode)) {
      if (listener != null) {
        listener.onAuthFailure("CCOM-1", "请输入短信验证码");
      }
      Logger.logMessage("输入短信验证码为空");
      return;
    }
    // Replaces any earlier listener, so a still running request reports to this one.
    authListeners.clear();
    if (listener != null) {
      int hashCode = listener.hashCode();
      authListeners.put(hashCode, listener);
    }
    try {
      JSONObject body = RequestHelper.buildRequestBody(token);
      body.put("smsCode", authCode);
      HttpRequestTask task = new HttpRequestTask("https://api.example/clweb/api/mno/verifyauthsms",
          body.toString(),
          RequestHelper.getTimeoutMillis(),
          actionType, // 授权
          handler);
      new Thread(task).start();
    } catch (SdkException s) {
      Logger.logException(s);
      if (listener != null) {
        listener.onAuthFailure("CCOM-1", s.getMessage());
      }
    } catch (Exception e) {
      Logger.logException(e);
      if (listener != null) {
        listener.onAuthFailure("CCOM-1", "未知异常");
      }
    }
  }

  /**
   * 发送授权短信验证码
   *
   * @param listener 回调
   */
  public void sendAuthSmsCode(OnMnoSendSmsListener listener) {
    // Delegates to requestSms, which also requires a non-empty token and tags the reply with
    // smsType.
    requestSms("https://api.example/clweb/api/mno/sendauthsms", listener);
  }


}
