/*
 * Shows a list of email services and starts the crawler flow for the row tapped, mapping each row
 * to a service id. It registers itself in RequestHelper.activity, so CrawlerCloudActivity can
 * finish it once a result is reported. It also passes on a child result that returns with the
 * SDK's request and result codes. The title bar is themed from the shared SDK params.
 */
package com.lorrevik.crawler.cloud.sdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrevik.crawler.cloud.sdk.util.Logger;
import com.lorrevik.crawler.cloud.sdk.util.SdkUtils;

public class EmailCrawlerActivity extends Activity implements View.OnClickListener {
    private RelativeLayout qqLayout;
    private RelativeLayout mail163Layout;
    private RelativeLayout aliLayout;
    private RelativeLayout sinaLayout;
    private RelativeLayout mail126Layout;
    private RelativeLayout mail139Layout;
    private RelativeLayout hotmailLayout;
    private RelativeLayout sohuLayout;
    private ImageView backButton;
    private TextView titleText;
    private RelativeLayout titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Same two-step no-title request as the crawler screen; both must come before
        // setContentView.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            Logger.logException(e);
        }
        try {
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            Logger.logException(e);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bqs_activity_email_list);
        // Kept statically; CrawlerCloudActivity.finishWithResult finishes this instance and clears
        // the reference.
        RequestHelper.activity = this;
        qqLayout = (RelativeLayout) findViewById(R.id.bqs_qq_rl);
        mail163Layout = (RelativeLayout) findViewById(R.id.bqs_163_rl);
        aliLayout = (RelativeLayout) findViewById(R.id.bqs_ali_rl);
        sinaLayout = (RelativeLayout) findViewById(R.id.bqs_sina_rl);
        mail126Layout = (RelativeLayout) findViewById(R.id.bqs_126_rl);
        mail139Layout = (RelativeLayout) findViewById(R.id.bqs_139_rl);
        hotmailLayout = (RelativeLayout) findViewById(R.id.bqs_hotmail_rl);
        sohuLayout = (RelativeLayout) findViewById(R.id.bqs_sohu_rl);
        titleBar = (RelativeLayout) findViewById(R.id.bqs_titlebar);

        backButton = (ImageView) findViewById(R.id.bqs_iv_back);
        titleText = (TextView) findViewById(R.id.bqs_tv_title);
        // Back only closes the list. It sets no result and notifies no listener.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        qqLayout.setOnClickListener(this);
        mail163Layout.setOnClickListener(this);
        aliLayout.setOnClickListener(this);
        sinaLayout.setOnClickListener(this);
        mail126Layout.setOnClickListener(this);
        mail139Layout.setOnClickListener(this);
        hotmailLayout.setOnClickListener(this);
        sohuLayout.setOnClickListener(this);
        applyTheme();

    }

    /**
     * Themes only the title bar, the back icon and the title. A supplied back image is not tinted.
     */
    private void applyTheme() {
        if (RequestHelper.params != null) {
            final BqsParams params = RequestHelper.params;
            titleBar.setBackgroundColor(params.getThemeColor());
            Drawable drawable = null;
            if (null == params.getBackIndicatorImage()) {
                drawable = SdkUtils.tintDrawable(getResources(),
                        getResources().getDrawable(R.drawable.bqs_ic_back), params.getForeColor());
            } else {
                drawable = params.getBackIndicatorImage();
            }
            backButton.setImageDrawable(drawable);
            titleText.setTextColor(params.getForeColor());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for BqsCrawlerCloudSDK.REQUEST_CODE that carry RESULT_CODE are passed on
        // with the child's data before this list closes.
        if (requestCode == BqsCrawlerCloudSDK.REQUEST_CODE && resultCode == BqsCrawlerCloudSDK.RESULT_CODE) {
            setResult(resultCode, data);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Maps the tapped row to a service id; for example, the 163 row gives 15. A view other
        // than the eight rows leaves 0, which is still passed to startCrawler.
        int serviceId = 0;
        int viewId = v.getId();
        if (viewId == R.id.bqs_qq_rl) {
            serviceId = 14;
        } else if (viewId == R.id.bqs_163_rl) {
            serviceId = 15;
        } else if (viewId == R.id.bqs_ali_rl) {
            serviceId = 20;
        } else if (viewId == R.id.bqs_sina_rl) {
            serviceId = 18;
        } else if (viewId == R.id.bqs_126_rl) {
            serviceId = 16;
        } else if (viewId == R.id.bqs_139_rl) {
            serviceId = 17;
        } else if (viewId == R.id.bqs_hotmail_rl) {
            serviceId = 21;
        } else if (viewId == R.id.bqs_sohu_rl) {
            serviceId = 19;
        }
        BqsCrawlerCloudSDK.startCrawler(serviceId);
    }
}
