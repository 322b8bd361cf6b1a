// Stand-in for the face and ID-card recognition SDK (com.authreal.api), an outside service not
// rebuilt here: a plain dialog asks for name and ID number and returns them in the result JSON, with
// the URLs of the ID-card and face photos on the api.server host when that setting is set, else on a placeholder host.
package com.authreal.api;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthBuilder {

    private final OnResultListener mListener;

    // the order id, partner key and notify URL belong to the outside service, which the stand-in doesn't call
    public AuthBuilder(String orderId, String partnerKey, String notifyUrl, OnResultListener listener) {
        mListener = listener;
    }

    public void setUserId(String userId) {
        // the partner's user id only matters to the outside service
    }

    public void faceAuth(Context context) {
        LinearLayout form = new LinearLayout(context);
        form.setOrientation(LinearLayout.VERTICAL);
        final EditText name = new EditText(context);
        name.setHint("姓名");
        final EditText idNo = new EditText(context);
        idNo.setHint("身份证号");
        form.addView(name);
        form.addView(idNo);
        new AlertDialog.Builder(context).setTitle("身份认证").setView(form).setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String idName = name.getText().toString().trim();
                        String idNumber = idNo.getText().toString().trim();
                        answer("000000", "认证完成", idName.isEmpty() || idNumber.isEmpty() ? "F" : "T", idName, idNumber);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        answer("900001", "用户取消认证", "F", null, null);
                    }
                }).show();
    }

    private void answer(String retCode, String retMsg, String resultAuth, String idName, String idNo) {
        try {
            JSONObject result = new JSONObject().put("ret_code", retCode).put("ret_msg", retMsg)
                    .put("result_auth", resultAuth).putOpt("id_name", idName).putOpt("id_no", idNo);
            String server = System.getProperty("api.server", "https://auth.example");
            for (String photo : "T".equals(resultAuth) ? new String[]{"frontcard", "backcard", "photoget", "photoliving"} : new String[0]) {
                result.put("url_" + photo, server + "/authreal/" + photo + ".png");
            }
            mListener.onResult(result.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
