/*
 * Posts the files given to execute as a multipart upload to the url set at construction. The text
 * reply goes back through HttpRequest.Reply under the stored what id.
 */
package com.fenrolix.yfwallet.request;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.Request;

import java.io.File;
import java.util.Map;

/**
 * 文件上传(multipart): 结果以 what 发给 handler
 */
public class HttpRequest2 {
    private Handler mHandler;
    private int what;
    private String url;

    public HttpRequest2(Handler handler, Map<String, File> files, int what, String url) {
        mHandler = handler;
        this.what = what;
        this.url = url;
    }

    public void execute(Map<String, File> files) {
        Request<String> request = OkGo.<String>post(url);
        for (Map.Entry<String, File> file : files.entrySet()) {
            // Adding File params makes OkGo send multipart form data, with each map key as the
            // part name.
            request.params(file.getKey(), file.getValue());
        }
        request.execute(new HttpRequest.Reply(mHandler, what));
    }
}
