/*
 * Checks the login fields for the pbccrc service, sends them as a JSON body to a login endpoint on
 * a new background thread, and reports the result to the caller's listener on the main thread.
 * login() replaces the stored listeners with the new one before it starts the request. The
 * HttpRequestTask is given the handler built in the constructor, which turns each message carrying
 * an ActionResponse into a callback to every stored listener. Code CCOM1000 counts as success; any
 * other code is a failure carrying the server's code and message.
 */
package com.lorrevik.crawler.cloud.sdk.pbccrc;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import com.lorrevik.crawler.cloud.sdk.RequestHelper;
import com.lorrevik.crawler.cloud.sdk.core.BaseAction;
import com.lorrevik.crawler.cloud.sdk.core.HttpRequestTask;
import com.lorrevik.crawler.cloud.sdk.model.ActionResponse;
import com.lorrevik.crawler.cloud.sdk.util.Logger;
import com.lorrevik.crawler.cloud.sdk.util.SdkException;

import org.json.JSONObject;

/**
 * 人行征信
 */

public final class PbccrcAction extends BaseAction {

    /**
     * Keyed by the listener's hashCode. login() clears it each time, so at most one listener is
     * held.
     */
    private SparseArray<OnPbccrcLoginListener> listeners = new SparseArray<>();
    /**
     * 构造函数
     */
    public PbccrcAction() {
        // Bound to the main looper, so the listener callbacks run on the UI thread whichever
        // thread sends the message.
        this.handler = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Messages whose obj is null or not an ActionResponse are dropped without any
                // callback.
                if (listeners == null || msg.obj == null || !(msg.obj instanceof ActionResponse)) {
                    return;
                }

                final ActionResponse actionResponse = (ActionResponse) msg.obj;
                for (int i = 0; i < listeners.size(); i++){
                    final OnPbccrcLoginListener listener = listeners.valueAt(i);
                    // TextUtils.equals treats a null code as unequal, so a response with no code
                    // is reported as a failure.
                    if (TextUtils.equals(actionResponse.getCode(), "CCOM1000")){
                        if (listener != null){
                            listener.onLoginSuccess();
                        }
                    }else {
                        if (listener != null){
                            listener.onLoginFailure(actionResponse.getCode(), actionResponse.getMessage());
                        }
                    }
                }
            }

        };
    }

    /**
     * 登录
     *
     * @param userName 用户名
     * @param password 密码
     * @param codeId   身份校验码
     */
    public void login(String userName, String password, String codeId, OnPbccrcLoginListener listener) {

        // Fields are checked in the order user name, password, code id. The first empty one
        // reports CCOM-1 and returns before any request is made or any listener is stored.
        if (TextUtils.isEmpty(userName)) {
            if (listener != null) {
                listener.onLoginFailure("CCOM-1", "请输入登录账号");
            }
            return;
        }
        if (TextUtils.isEmpty(password)) {
            if (listener != null) {
                listener.onLoginFailure("CCOM-1", "请输入登录密码");
            }
            return;
        }

        if (TextUtils.isEmpty(codeId)) {
            if (listener != null) {
                listener.onLoginFailure("CCOM-1", "请输入身份校验码");
            }
            return;
        }

        // After this point, any response that reaches the handler, including one from an earlier
        // request still running, is delivered only to this listener.
        listeners.clear();
        if (listener != null){
            // With a null listener the array stays empty, so the handler receives the result and
            // notifies no one.
            final int hashCode = listener.hashCode();
            listeners.put(hashCode, listener);
        }

        try {
            // The shared base body comes first; the credentials are then added under the keys
            // userName, pwd and codeId.
            final JSONObject jsonSend = RequestHelper.buildRequestBody(null);
            jsonSend.put("userName", userName);
            jsonSend.put("pwd", password);
            jsonSend.put("codeId", codeId);
            final HttpRequestTask jobTask = new HttpRequestTask("https://credit.service.example/clweb/api/rhzx/login",
                    jsonSend.toString(), RequestHelper.getTimeoutMillis(), handler);
            // Each call starts its own thread, and nothing here cancels a request once it has
            // started.
            new Thread(jobTask).start();
        } catch (SdkException e) {
            Logger.logException(e);
            if (listener != null) {
                listener.onLoginFailure("CCOM-1", e.getMessage());
            }
        } catch (Exception e) {
            Logger.logException(e);
            if (listener != null) {
                listener.onLoginFailure("CCOM-1", "未知异常");
            }
        }
    }
}
