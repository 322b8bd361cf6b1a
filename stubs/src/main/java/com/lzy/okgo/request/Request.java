// Replaces OkGo 3.x's request builders (no registry serves OkGo): form, multipart or JSON body,
// sent by okhttp3; the api.server setting replaces scheme and host; replies reach the main thread.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class Request<T> {
    private final String method;
    private final String url;
    private Object tag;
    private String json;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();

    public Request(String method, String url) {
        this.method = method;
        this.url = url;
    }

    public Request<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public Request<T> params(String key, String value) {
        if (value != null) params.put(key, value);
        return this;
    }

    public Request<T> params(String key, File file) {
        files.put(key, file);
        return this;
    }

    public Request<T> headers(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public Request<T> upJson(String json) {
        this.json = json;
        return this;
    }

    public void execute(final Callback<T> callback) {
        okhttp3.Request.Builder builder;
        try {
            builder = new okhttp3.Request.Builder().url(serverUrl(url)).tag(tag);
        } catch (RuntimeException e) { // no or a malformed URL: a failed request, as OkGo reports it
            deliver(callback, null, e);
            return;
        }
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        // Only POST gets a body; for GET, params and files are ignored, while OkGo's GET request
        // appends its params to the URL's query.
        if ("POST".equals(method)) builder.post(body());
        OkGo.getInstance().getOkHttpClient().newCall(builder.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) deliver(callback, null, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try (okhttp3.Response reply = response) {
                    // Any status outside 200 to 299 is an error here, while OkGo 3.x fails only on
                    // 404 and 5xx and converts other replies.
                    if (!reply.isSuccessful()) throw new IOException("HTTP " + reply.code());
                    deliver(callback, callback.convertResponse(reply), null);
                } catch (Throwable e) {
                    deliver(callback, null, e);
                }
            }
        });
    }

    private RequestBody body() {
        if (json != null) {
            return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        }
        if (!files.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.entrySet()) {
                multipart.addFormDataPart(param.getKey(), param.getValue());
            }
            for (Map.Entry<String, File> file : files.entrySet()) {
                multipart.addFormDataPart(file.getKey(), file.getValue().getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file.getValue()));
            }
            return multipart.build();
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        return form.build();
    }

    private static String serverUrl(String url) {
        // OkGo reads no such property; when it is set, scheme, host and port come from it, while
        // path and query stay from the given URL.
        String server = System.getProperty("api.server");
        if (server == null || server.isEmpty()) return url;
        HttpUrl to = HttpUrl.get(server);
        return HttpUrl.get(url).newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build().toString();
    }

    private void deliver(final Callback<T> callback, final T body, final Throwable error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Response<T> response = new Response<>(body, error);
                if (error == null) callback.onSuccess(response);
                else callback.onError(response);
            }
        });
    }
}
