/*
 * Sends login and captcha requests for one account flow and delivers the server's replies to
 * listeners on the main thread. Each public call checks its input, keeps only the newest listener,
 * builds a JSON body from RequestHelper with the current sessionId, and runs an HttpRequestTask on
 * a new thread with a type (1 for login, 2 for captcha) and the shared handler. The handler reads
 * the ActionResponse and treats arg1 == 1 as a login reply and any other value as a captcha reply.
 * sessionId links the calls: a plain login clears it, a CCOM3066 reply sets it, and getCaptcha and
 * a captcha login both rely on it.
 */
package com.lorrevik.crawler.cloud.sdk.chsi;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import com.lorrevik.crawler.cloud.sdk.OnGetCaptchaListener;
import com.lorrevik.crawler.cloud.sdk.RequestHelper;
import com.lorrevik.crawler.cloud.sdk.model.ActionResponse;
import com.lorrevik.crawler.cloud.sdk.core.BaseAction;
import com.lorrevik.crawler.cloud.sdk.core.HttpRequestTask;
import com.lorrevik.crawler.cloud.sdk.util.ByteUtils;
import com.lorrevik.crawler.cloud.sdk.util.Logger;
import com.lorrevik.crawler.cloud.sdk.util.SdkException;

import org.json.JSONObject;

public final class ChsiAction extends BaseAction {
    /**
     * Listeners are keyed by their hashCode. Each request clears its array first, so each array
     * holds at most one listener at a time.
     */
    private SparseArray<OnChsiLoginListener> loginListeners;
    private SparseArray<OnGetCaptchaListener> captchaListeners;

    {
        // The instance initializer runs before the constructor body, so both arrays exist before
        // the handler can ever read them.
        loginListeners = new SparseArray<OnChsiLoginListener>();
        captchaListeners = new SparseArray<OnGetCaptchaListener>();
    }

    public ChsiAction() {
        // The handler is bound to the main looper, so every listener callback runs on the UI
        // thread whichever thread the request task runs on.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (loginListeners != null || captchaListeners != null) {
                    if (msg.obj != null && msg.obj instanceof ActionResponse) {
                        ActionResponse response = (ActionResponse) msg.obj;
                        // An arg1 of 1 is handled as a login reply; every other value falls to the
                        // captcha branch.
                        if (msg.arg1 == 1) {
                            if (loginListeners != null) {
                                for (int i = 0; i < loginListeners.size(); i++) {
                                    OnChsiLoginListener listener = loginListeners.valueAt(i);
                                    // CCOM1000 means success and CCOM3066 means a captcha is
                                    // required. Any other code is passed on as a failure with the
                                    // server's code and message.
                                    if (TextUtils.equals(response.getCode(), "CCOM1000")) {
                                        if (listener != null) {
                                            listener.onLoginSuccess();
                                        }
                                    } else if (TextUtils.equals(response.getCode(), "CCOM3066")) {
                                        // 需要验证码
                                        sessionId = response.getSession();
                                        // The session from this reply is kept so that getCaptcha
                                        // and the follow-up login with a captcha reuse it. The
                                        // image decodes to null when the reply has no Base64 text.
                                        if (listener != null) {
                                            listener.onInputCaptcha(ByteUtils.decodeBase64(response.getImageBase64()), response.getMessage());
                                        }
                                    } else {
                                        if (listener != null) {
                                            // 返回错误消息和错误信息码
                                            listener.onLoginFailure(response.getCode(), response.getMessage());
                                        }
                                    }
                                }
                            }
                        } else {
                            if (captchaListeners != null) {
                                for (int i = 0; i < captchaListeners.size(); i++) {
                                    OnGetCaptchaListener listener = captchaListeners.valueAt(i);
                                    if (TextUtils.equals(response.getCode(), "CCOM1000")) {
                                        if (listener != null) {
                                            listener.onGetCaptchaSuccess(ByteUtils.decodeBase64(response.getImageBase64()));
                                        }
                                    } else {
                                        if (listener != null) {
                                            // 返回错误消息和错误信息码
                                            listener.onGetCaptchaFailure(response.getCode(), response.getMessage());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        };
    }

    /**
     * 不带验证码的登录
     *
     * @param name
     * @param password
     * @param listener
     */
    public void login(String name, String password, OnChsiLoginListener listener) {
        // Passing a null captcha makes the four-argument login clear sessionId, so every plain
        // login starts without a session.
        login(name, password, null, listener);
    }

    /**
     * 带验证码参数的登录请求
     *
     * @param name     登录账号
     * @param password 登录密码
     * @param captcha  验证码
     * @param listener
     */
    public void login(String name, String password, String captcha, OnChsiLoginListener listener) {
        // Without a captcha the attempt is a fresh one, so any session left from an earlier
        // CCOM3066 reply is dropped. With a captcha, the stored session is kept and sent in the
        // body.
        if (TextUtils.isEmpty(captcha)) {
            sessionId = null;
        }
        // An empty name or password fails on the caller's thread with code CCOM-1, before any
        // listener is registered or any request is sent.
        if (TextUtils.isEmpty(name)) {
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
        // Clearing the array first means only the newest login listener receives the reply, even
        // though the handler loops over the whole array.
        loginListeners.clear();
        if (listener != null) {
            int hashCode = listener.hashCode();
            loginListeners.put(hashCode, listener);
        }
        try {
            // sessionId is null for a plain login and holds the stored session for a captcha
            // login.
            JSONObject params = RequestHelper.buildRequestBody(sessionId);
            params.put("userName", name);
            params.put("pwd", password);
            if (!TextUtils.isEmpty(captcha)) {
                params.put("captcha", captcha);
            }
            // Type 1 marks a login request (getCaptcha uses 2), and the shared handler is passed
            // along with it.
            HttpRequestTask requestTask = new HttpRequestTask(
                    "https://api.example/clweb/api/chsi/login",
                    params.toString(),
                    RequestHelper.getTimeoutMillis(),
                    1,
                    handler
            );
            // The request runs on its own thread, so login returns at once and results arrive
            // later through the handler.
            new Thread(requestTask).start();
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

    /**
     * 获取登录验证码
     *
     * @param listener
     */
    public void getCaptcha(OnGetCaptchaListener listener) {
        // A captcha can only be fetched within a session opened by a CCOM3066 login reply. Without
        // one, the listener gets CCOM-1 at once and nothing is sent.
        if (TextUtils.isEmpty(sessionId)) {
            if (listener != null) {
                listener.onGetCaptchaFailure("CCOM-1", "非法操作");
            }
            Logger.logMessage("非法请求(用户绕过login请求)");
        } else {
            captchaListeners.clear();
            if (listener != null) {
                int hashCode = listener.hashCode();
                captchaListeners.put(hashCode, listener);
            }
            try {
                // The body carries only the session and no credentials.
                JSONObject params = RequestHelper.buildRequestBody(sessionId);
                HttpRequestTask requestTask = new HttpRequestTask(
                        "https://api.example/clweb/api/chsi/getcaptcha",
                        params.toString(),
                        RequestHelper.getTimeoutMillis(),
                        2,
                        handler
                );
                new Thread(requestTask).start();
            } catch (SdkException e) {
                Logger.logException(e);
                if (listener != null) {
                    listener.onGetCaptchaFailure("CCOM-1", e.getMessage());
                }
            } catch (Exception e) {
                Logger.logException(e);
                if (listener != null) {
                    listener.onGetCaptchaFailure("CCOM-1", "未知异常");
                }
            }
        }
    }
}
