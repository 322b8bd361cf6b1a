/*
 * Logs into an operator account with a service password and handles server requests for an extra
 * SMS code over repeated calls. login sends the password, an optional SMS code and the current
 * token; the handler routes arg1 1 to login listeners and arg1 3 to SMS listeners. Codes
 * "CCOM3014" and "CCOM3069" store the response token and ask for an authorization or login SMS
 * code; the caller can then call sendLoginSmsCode, which needs that token, and call login again
 * with the code. "CCOM1000" clears the token, and any other code is a failure.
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
 * 电信运营商 登录
 */
public class MnoLoginAction extends MnoSendSmsAction {

  /**
   * Routing tag for login replies; must differ from smsType (3) for the switch to compile.
   */
  private final int actionType = 1;

  private SparseArray<OnMnoLoginListener> loginListeners;

  public MnoLoginAction() {
    loginListeners = new SparseArray<>();
    handler = new Handler(Looper.getMainLooper()) {
      @Override
      public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Returns only when both maps are null; each case checks its own map.
        if (loginListeners == null && smsListeners == null) {
          return;
        }
        if (msg.obj == null || !(msg.obj instanceof ActionResponse)) {
          return;
        }
        ActionResponse response = (ActionResponse) msg.obj;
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
            if (loginListeners == null) {
              return;
            }
            OnMnoLoginListener loginListener;
            for (int i = 0; i < loginListeners.size(); i++) {
              loginListener = loginListeners.valueAt(i);
              if (TextUtils.equals(response.getCode(), "CCOM1000")) {
                // 登录成功
                token = null;
                if (loginListener != null) {
                  loginListener.onLoginSuccess();
                }
              } else if (TextUtils.equals(response.getCode(), "CCOM3014")) {
                // 用户需要输入短信验证码
                // update token
                token = response.getToken();
                if (loginListener != null) {
                  loginListener.onInputAuthSmsCode();
                }
              } else if (TextUtils.equals(response.getCode(), "CCOM3069")) {
                // 用户需要输入登录验证码
                token = response.getToken();
                if (loginListener != null) {
                  loginListener.onInputLoginSmsCode();
                }
              } else {
                if (loginListener != null) {
                  loginListener.onLoginFailure(response.getCode(), response.getMessage());
                }
              }
            }
            break;
        }
      }
    };
  }

  /**
   * 登录
   *
   * @param password 登录密码
   * @param listener 登录监听
   */
  public void login(String password, OnMnoLoginListener listener) {
    // A null code makes the full overload drop any stored token and start a fresh session.
    login(password, null, listener);
  }

  /**
   * 登录
   *
   * @param password 登录密码
   * @param authCode 短信验证码
   * @param listener 登录监听
   */
  public void login(String password, String authCode, OnMnoLoginListener listener) {
    // 登录短信验证码
    if (TextUtils.isEmpty(authCode)) {
      // Runs before the password check, so even a call rejected for an empty password drops a
      // session token saved from a "CCOM3014" or "CCOM3069" reply.
      token = null;
    }
    // 登录密码
    if (TextUtils.isEmpty(password)) {
      if (listener != null) {
        listener.onLoginFailure("CCOM-1", "请输入服务密码");
      }
      return;
    }
    // Replaces any earlier login listener; a null listener leaves the map empty and the reply is
    // ignored.
    loginListeners.clear();
    if (listener != null) {
      int hashCode = listener.hashCode();
      loginListeners.put(hashCode, listener);
    }
    try {
      JSONObject body = RequestHelper.buildRequestBody(token);
      body.put("pwd", password);
      // org.json removes the key when the value is null, so a first-round login sends no smsCode
      // field; an empty string is sent as is.
      body.put("smsCode", authCode);
      HttpRequestTask task = new HttpRequestTask("https://api.example/clweb/api/mno/login",
          body.toString(),
          RequestHelper.getTimeoutMillis(),
          actionType, // 登录类型
          handler);
      new Thread(task).start();
    } catch (SdkException s) {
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

  /**
   * 发送登录短信验证码
   *
   * @param listener 回调
   */
  public void sendLoginSmsCode(OnMnoSendSmsListener listener) {
    // Only succeeds after a prompt reply has stored a token; otherwise requestSms fails with
    // "非法操作".
    requestSms("https://api.example/clweb/api/mno/sendloginsms", listener);
  }

}
