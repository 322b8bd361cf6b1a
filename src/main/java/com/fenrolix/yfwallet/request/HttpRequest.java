/*
 * Sends HTTP requests with OkGo and reports each outcome to one Handler as a Message whose what is
 * the caller's request id. Form, JSON and GET calls share the Reply callback, downloads use an
 * OkGo FileCallback, and every path ends in send. send picks success or failure from the
 * response's exception. Messages are handled on the Handler's own looper thread, so the handler
 * decides where results are processed.
 */
package com.fenrolix.yfwallet.request;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.Request;

import java.io.File;
import java.util.Map;

/**
 * 网络请求: 结果以 what 发给 handler, obj 为返回内容(下载为 File); 失败时 arg1 = -1, obj 为错误
 */
public class HttpRequest {
    private Handler mHandler;

    public HttpRequest(Handler handler, Context context) {
        mHandler = handler;
    }

    public void postDataString(String url, int what, String tag, Map<String, String> params, boolean flag) {
        // The tag groups requests, so OkGo can cancel all requests with that tag together, for
        // example when a screen closes.
        Request<String> request = OkGo.<String>post(url).tag(tag);
        // Null params sends a POST with no form fields rather than failing.
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                request.params(param.getKey(), param.getValue());
            }
        }
        request.execute(new Reply(mHandler, what));
    }

    public void postDataString2(String url, int what, String tag, Map<String, String> params, boolean flag) {
        postDataString(url, what, tag, params, flag);
    }

    public void postDataString3(String url, int what, String tag, String json, boolean flag) {
        // The JSON string becomes the request body with a JSON content type, instead of form
        // fields.
        OkGo.<String>post(url).tag(tag).upJson(json).execute(new Reply(mHandler, what));
    }

    public void getData(String url, int what, boolean flag) {
        OkGo.<String>get(url).execute(new Reply(mHandler, what));
    }

    public void downLoadFile(String url, final int what, String path, String fileName, boolean flag) {
        // The folder is path appended to the external storage root, so path needs a leading
        // separator: "/yf" gives <root>/yf.
        String dir = Environment.getExternalStorageDirectory().getPath() + path;
        OkGo.<File>get(url).execute(new FileCallback(dir, fileName) {
            @Override
            public void onSuccess(Response<File> response) {
                send(mHandler, what, response);
            }

            @Override
            public void onError(Response<File> response) {
                send(mHandler, what, response);
            }
        });
    }

    /**
     * A null exception counts as success even if body() is null. Success leaves arg1 at 0, so a
     * handler must check arg1 before casting obj.
     */
    static void send(Handler handler, int what, Response<?> response) {
        if (response.getException() == null) {
            handler.sendMessage(handler.obtainMessage(what, response.body()));
        } else {
            handler.sendMessage(handler.obtainMessage(what, -1, 0, response.getException()));
        }
    }

    /** 文本结果回调 */
    static class Reply extends StringCallback {
        /**
         * Each Reply is bound to one handler and request id. It is package-private, and
         * HttpRequest2 reuses it for uploads.
         */
        private final Handler handler;
        private final int what;

        Reply(Handler handler, int what) {
            this.handler = handler;
            this.what = what;
        }

        @Override
        public void onSuccess(Response<String> response) {
            send(handler, what, response);
        }

        @Override
        public void onError(Response<String> response) {
            // Errors take the same send path, which finds the exception and marks the message with
            // arg1 -1.
            send(handler, what, response);
        }
    }
}
