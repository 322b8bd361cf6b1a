/*
 * Runs a bank-card unbind call off the main thread: onPreExecute shows a progress dialog,
 * doInBackground posts a JSON body with the partner, user, agreement number and card type, and
 * onPostExecute closes the dialog and then either calls the subclass's onSuccess or shows a toast.
 * Any failure while building, sending or parsing becomes a null result, which shows the network
 * error text. The api.server system property can replace the scheme, host and port.
 */
package com.zenbevio.secure.request;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.model.PayRequest;
import com.zenbevio.secure.ui.res.Strings;
import com.zenbevio.secure.util.DialogUtil;

import org.json.JSONObject;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 解绑银行卡请求：后台发送，显示页面的加载提示；应答成功（ret_code 0000）时在主线程调用 onSuccess，否则提示应答的消息
 */
public abstract class RequestTask extends AsyncTask<String, Void, JSONObject> {
    private static final String UNBIND_URL = "https://queryapi.lianlianpay.com/bankcardunbind.htm";
    /**
     * One client is reused by all tasks, so they share its connection pool.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Context context;
    private final PayInfo payInfo;
    private final String loadingMessage;
    private Dialog loadingDialog;

    public RequestTask(Context context, PayInfo payInfo, String loadingMessage) {
        this.context = context;
        this.payInfo = payInfo;
        this.loadingMessage = loadingMessage;
    }

    public abstract void onSuccess(JSONObject rsp);

    @Override
    protected void onPreExecute() {
        // Indeterminate and not cancelable, so the user cannot close it before the reply arrives.
        loadingDialog = ProgressDialog.show(context, null, loadingMessage, true, false);
    }

    /** params: 协议号, 卡类型（1 储蓄卡, 0 信用卡） */
    @Override
    protected JSONObject doInBackground(String... params) {
        try {
            PayRequest payRequest = payInfo.getPayRequest();
            JSONObject body = new JSONObject();
            body.put("oid_partner", payRequest.oid_partner);
            body.put("user_id", payRequest.user_id);
            // params must hold at least two values; with fewer, the index error is caught below
            // and the result is null.
            body.put("no_agree", params[0]);
            body.put("card_type", params[1]);
            Request request = new Request.Builder().url(server(UNBIND_URL))
                    .post(RequestBody.create(MediaType.get("application/json; charset=utf-8"), body.toString())).build();
            // try-with-resources closes the response even when its body is not valid JSON.
            try (Response response = CLIENT.newCall(request).execute()) {
                return new JSONObject(response.body().string());
            }
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject rsp) {
        DialogUtil.dismiss(loadingDialog);
        // Success needs ret_code to be exactly "0000"; a missing code reads as an empty string and
        // fails.
        if (rsp != null && "0000".equals(rsp.optString("ret_code"))) {
            onSuccess(rsp);
        } else {
            // A server-side failure shows its ret_msg, which is empty when absent.
            Toast.makeText(context, rsp == null ? Strings.NETWORK_ERROR : rsp.optString("ret_msg"), Toast.LENGTH_SHORT).show();
        }
    }

    /** api.server 设置时替换请求地址的协议和主机（路径和参数不变） */
    private static HttpUrl server(String url) {
        String server = System.getProperty("api.server");
        HttpUrl target = HttpUrl.get(url);
        // Unset or empty keeps the built-in address.
        if (server == null || server.length() == 0) {
            return target;
        }
        HttpUrl host = HttpUrl.get(server);
        // Only the scheme, host and port come from api.server, so the path and query of UNBIND_URL
        // stay; a malformed value makes HttpUrl.get throw, which doInBackground turns into null.
        return target.newBuilder().scheme(host.scheme()).host(host.host()).port(host.port()).build();
    }
}
