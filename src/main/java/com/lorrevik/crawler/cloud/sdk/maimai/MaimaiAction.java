/*
 * Sends a Maimai account login to the remote service on a background thread and reports the result
 * to one listener on the main thread. login checks that account and password are non-empty,
 * replaces any earlier listener, builds a JSON body from the inherited token plus the credentials,
 * and starts an HttpRequestTask that hands its ActionResponse to the handler built in the
 * constructor. The handler calls onLoginSuccess when the code is "CCOM1000" and onLoginFailure
 * with the server's code and message for any other code.
 */
package com.lorrevik.crawler.cloud.sdk.maimai;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import com.lorrevik.crawler.cloud.sdk.RequestHelper;
import com.lorrevik.crawler.cloud.sdk.model.ActionResponse;
import com.lorrevik.crawler.cloud.sdk.core.BaseAction;
import com.lorrevik.crawler.cloud.sdk.core.HttpRequestTask;
import com.lorrevik.crawler.cloud.sdk.util.Logger;
import com.lorrevik.crawler.cloud.sdk.util.SdkException;

import org.json.JSONObject;

/**
 * 脉脉
 */
public final class MaimaiAction extends BaseAction {

  /**
   * Listeners keyed by their hashCode; login clears this map before each request, so at most one
   * listener, the latest, is held.
   */
  private SparseArray<OnMaimaiLoginListener> listeners;

  public MaimaiAction() {
    listeners = new SparseArray<>();
    // Bound to the main looper so listener callbacks run on the UI thread even though the request
    // runs on a worker thread.
    handler = new Handler(Looper.getMainLooper()) {
      @Override
      public void handleMessage(Message msg) {
        super.handleMessage(msg);
        final SparseArray<OnMaimaiLoginListener> listeners = MaimaiAction.this.listeners;
        if (listeners == null) {
          return;
        }
        // A message without an ActionResponse payload is dropped and no listener is called.
        if (msg.obj == null || !(msg.obj instanceof ActionResponse)) {
          return;
        }
        ActionResponse response = (ActionResponse) msg.obj;
        OnMaimaiLoginListener listener;
        for (int i = 0; i < listeners.size(); i++) {
          listener = listeners.valueAt(i);
          if (TextUtils.equals(response.getCode(), "CCOM1000")) {
            if (listener != null) {
              listener.onLoginSuccess();
            }
          } else {
            if (listener != null) {
              listener.onLoginFailure(response.getCode(), response.getMessage());
            }
          }
        }
      }
    };
  }

  /**
   * 登录
   *
   * @param account  登录账号
   * @param password 登录密码
   * @param listener 登录回调
   */
  public void login(String account, String password, OnMaimaiLoginListener listener) {
    // 登录账号
    if (TextUtils.isEmpty(account)) {
      // Input errors are reported synchronously on the caller's thread with the local code
      // "CCOM-1", before any request is made.
      if (listener != null) {
        listener.onLoginFailure("CCOM-1", "请输入登录账号");
      }
      return;
    }
    // 登录密码
    if (TextUtils.isEmpty(password)) {
      if (listener != null) {
        listener.onLoginFailure("CCOM-1", "请输入登录密码");
      }
      return;
    }
    // Clearing first means a response to an earlier, still running login is delivered to this new
    // listener; a null listener leaves the map empty and the response is ignored.
    listeners.clear();
    if (listener != null) {
      int hashCode = listener.hashCode();
      listeners.put(hashCode, listener);
    }
    try {
      JSONObject body = RequestHelper.buildRequestBody(token);
      body.put("userName", account);
      body.put("pwd", password);
      HttpRequestTask task = new HttpRequestTask("https://api.example/clweb/api/maimai/login",
          body.toString(),
          RequestHelper.getTimeoutMillis(),
          handler);
      // Returns at once; the outcome arrives later through the handler.
      new Thread(task).start();
    } catch (SdkException s) {
      // Failures while building the request are reported synchronously with "CCOM-1", the
      // SdkException's own message, or a generic message for any other exception.
      Logger.logException(s);
      if (listener != null) {
        listener.onLoginFailure("CCOM-1", s.getMessage());
      }
    } catch (Exception e) {
      Logger.logException(e);
      if (listener != null) {
        listener.onLoginFailure("CCOM-1", "未知异常");
      }
    }
  }


}
