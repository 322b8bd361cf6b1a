/*
 * Drives an operator service-password reset as an exchange of several rounds. resetPwd(listener)
 * clears the token and sends a request with no fields; a "CCOM4211" reply stores the returned
 * token and calls onResetPwdInputExtraData with the response's flags, texts, count and message.
 * The caller then resubmits through the four-argument resetPwd with an SMS code, a new password or
 * call numbers, and can use sendResetPwdSmsCode once that token exists. The handler routes arg1 4
 * to reset listeners and 3 to SMS listeners; "CCOM1000" clears the token and any other code
 * reports failure.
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

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 电信运营商 重置密码
 */
public class MnoResetPwdAction extends MnoSendSmsAction {

  /**
   * Routing tag for reset replies; must differ from smsType (3) for the switch to compile.
   */
  private final int actionType = 4;

  private SparseArray<OnMnoResetPwdListener> resetPwdListeners;

  public MnoResetPwdAction() {
    resetPwdListeners = new SparseArray<>();
    handler = new Handler(Looper.getMainLooper()) {
      @Override
      public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Returns only when both maps are null; each case checks its own map.
        if (smsListeners == null && resetPwdListeners == null) {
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
            if (resetPwdListeners == null) {
              return;
            }
            OnMnoResetPwdListener resetPwdListener;
            for (int i = 0; i < resetPwdListeners.size(); i++) {
              resetPwdListener = resetPwdListeners.valueAt(i);
              if (TextUtils.equals(response.getCode(), "CCOM1000")) {
                // 重置服务密码成功
                token = null;
                if (resetPwdListener != null) {
                  resetPwdListener.onResetPwdSuccess();
                }
              } else if (TextUtils.equals(response.getCode(), "CCOM4211")) {
                // 需要重新提交的相关字段
                // update token
                token = response.getToken();
                if (resetPwdListener != null) {
                  // Arguments are taken straight from the response getters in the same order as
                  // the listener's parameters, so reordering either side changes what the caller
                  // receives.
                  resetPwdListener.onResetPwdInputExtraData(
                      response.isFlag1(),
                      response.isFlag2(),
                      response.getText1(),
                      response.isFlag3(),
                      response.getCount(),
                      response.getText2(),
                      response.getMessage()
                  );
                }
              } else {
                if (resetPwdListener != null) {
                  resetPwdListener.onResetPwdFailure(response.getCode(), response.getMessage());
                }
              }
            }
            break;
        }
      }
    };
  }

  /**
   * 重置密码
   *
   * @param listener 重置密码监听
   */
  public void resetPwd(OnMnoResetPwdListener listener) {
    // Clearing first keeps an old session token out of the opening request.
    token = null;
    resetPwd(null, null, null, listener);
  }

  /**
   * 重置密码
   *
   * @param smsCode      短信验证码
   * @param newPassword  新密码
   * @param callNumbers  通话号码列表
   * @param listener     重置密码监听
   */
  public void resetPwd(String smsCode, String newPassword, List<String> callNumbers, OnMnoResetPwdListener listener) {
    // Unlike login, no field is checked here; nulls and empty strings go straight into the
    // request.
    resetPwdListeners.clear();
    if (listener != null) {
      int hashCode = listener.hashCode();
      resetPwdListeners.put(hashCode, listener);
    }
    try {
      JSONObject body = RequestHelper.buildRequestBody(token);
      // org.json drops keys whose value is null, so the opening round sends only what
      // buildRequestBody adds from the null token.
      body.put("smsCode", smsCode);
      body.put("pwd", newPassword);
      // A list of two numbers becomes a two-element JSON array; a null list leaves the key out.
      body.put("callNumbers", callNumbers == null ? null : new JSONArray(callNumbers));
      HttpRequestTask task = new HttpRequestTask("https://api.example/clweb/api/mno/resetpwd",
          body.toString(),
          RequestHelper.getTimeoutMillis(),
          actionType,
          handler);
      new Thread(task).start();
    } catch (SdkException s) {
      Logger.logException(s);
      if (listener != null) {
        listener.onResetPwdFailure("CCOM-1", s.getMessage());
      }
    } catch (Exception e) {
      Logger.logException(e);
      if (listener != null) {
        listener.onResetPwdFailure("CCOM-1", "未知异常");
      }
    }
  }

  /**
   * 发送重置密码短信验证码
   */
  public void sendResetPwdSmsCode(OnMnoSendSmsListener listener) {
    // Repeats the token check that requestSms makes so the log names the reset flow; with a token
    // present requestSms passes straight to the request.
    if (TextUtils.isEmpty(token)) {
      if (listener != null) {
        listener.onSendSmsFailure("CCOM-1", "非法操作");
      }
      Logger.logMessage("非法请求(用户绕过resetpwd请求)");
      return;
    }
    requestSms("https://api.example/clweb/api/mno/sendresetpwdsms", listener);
  }

}
