/*
 * Opens a web page for Zhima score authorization. initViews sets up the WebView, then asks Api for
 * the page URL with request code 45. The handler loads the URL taken from the response's "data"
 * field. The WebViewClient checks each navigation, and when a URL contains the marker string the
 * screen sets result code 1 and closes, so the caller learns that authorization finished.
 */
package com.fenrolix.yfwallet.view.activity;

import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.fenrolix.yfwallet.R;
import com.fenrolix.yfwallet.conpoment.utils.WebViewManager;
import com.fenrolix.yfwallet.request.Api;

import java.util.Map;

public class ZhiMaFenActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_actionbar)
    RelativeLayout mRlActionBar;
    @BindView(R.id.webview)
    WebView mWebView;

    @Override
    protected int getContentView() {
        return R.layout.activity_zhimafen;
    }

    @Override
    protected void initViews() {
        mApi = new Api(mHandler, this);
        mRlActionBar.setBackgroundColor(getResources().getColor(R.color.color_007ee1));
        mTvTitle.setText("芝麻分授权");

        // WebViewManager applies adaptive layout before the settings below.
        WebViewManager manager = new WebViewManager(mWebView);
        manager.enableAdaptive();

        mWebView.getSettings().setJavaScriptEnabled(true);

        mWebView.getSettings().setBlockNetworkImage(false);
        mWebView.setWebViewClient(new WebViewClient(){

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The match is a substring test on the whole URL, including its query.
                if (url.contains("xxxxxx")) {
                    Toast.makeText(ZhiMaFenActivity.this, "芝麻分授权完成", Toast.LENGTH_SHORT).show();
                    // The caller receives result code 1 in onActivityResult.
                    setResult(1);
                    finish();
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
                // Returning false lets the WebView keep loading the URL while the screen closes.
                return false;
            }
        });


        // Sends the stored user id; code 45 pairs with the handler case below.
        mApi.getZhiMaFenUrl(45, SPUtils.getInstance().getString("user_id"));
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // An arg1 of -1 marks a failed request, which is shown as a server error.
            if (msg.arg1 == -1) {
                Toast.makeText(ZhiMaFenActivity.this, "服务器内部错误!", Toast.LENGTH_SHORT).show();
            } else {
                switch (msg.what) {
                    //获取芝麻分授权跳转的url
                    case 45:
                        // Gson parses the JSON into a map; a present "data" value is converted
                        // with toString and loaded, and an absent one produces a toast.
                        Map<String, Object> result = mGson.fromJson(msg.obj.toString(), Map.class);
                        if (result.containsKey("data")) {
                            mWebView.loadUrl(result.get("data").toString());
                        } else {
                            Toast.makeText(ZhiMaFenActivity.this, "获取芝麻分认证路径失败!", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            }
        }
    };

    @OnClick(R.id.iv_back)
    void onClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }
    }
}
