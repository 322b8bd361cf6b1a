/*
 * Shows the loan agreement text in the shared text layout, formatted with the userId intent extra
 * (0 when absent) and the stored user_name.
 */
package com.fenrolix.yfwallet.view.activity;

import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.fenrolix.yfwallet.R;

/**
 * 借款协议
 */
public class LoanProtocolActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_text;
    }

    @Override
    protected void initViews() {
        initTitle("借款协议");
        ((TextView) findViewById(R.id.tv_content)).setText(getString(R.string.string_loan_protocol,
                getIntent().getIntExtra("userId", 0), SPUtils.getInstance().getString("user_name")));
    }
}
