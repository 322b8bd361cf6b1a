/*
 * Lists banks for the user to pick one. initViews sends request 16 through Api with this
 * activity's handler and sets up an empty adapter. When the reply arrives, the handler parses it
 * as BankInfoDTO and appends its getBankXFs entries. Tapping a row returns that entry to the
 * caller as the extra dto, with result code 1, and closes the screen.
 */
package com.fenrolix.yfwallet.view.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrolix.yfwallet.R;
import com.fenrolix.yfwallet.conpoment.CommonItemDecoration;
import com.fenrolix.yfwallet.entity.BankInfoDTO;
import com.fenrolix.yfwallet.request.Api;
import com.fenrolix.yfwallet.view.adapter.BankInfoListAdapter;

public class BankInfoListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rl_actionbar) RelativeLayout mRlActionBar;
    @BindView(R.id.tv_title) TextView mTvTitle;
    @BindView(R.id.rv_list) RecyclerView mRvList;
    private BankInfoListAdapter mListAdapter;


    @Override
    protected int getContentView() {
        return R.layout.activity_banklist;
    }

    @Override
    protected void initViews() {
        mRlActionBar.setBackgroundColor(getResources().getColor(R.color.color_007ee1));
        mTvTitle.setText("银行列表");

        mApi = new Api(handler, this);
        // 16 is the request code that the handler's switch matches when the reply comes back.
        mApi.bankInfo(16);

        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setHasFixedSize(true);
        mRvList.addItemDecoration(new CommonItemDecoration(10, 10, 10, 10));
        // The adapter starts with no data, so rows appear only once the handler appends them.
        mListAdapter = new BankInfoListAdapter(null);
        mListAdapter.setOnItemClickListener(this);
        mRvList.setAdapter(mListAdapter);
    }


    @OnClick({R.id.iv_back})
    void onClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Toast.makeText(BankInfoListActivity.this, "msg.obj:" + msg.obj, Toast.LENGTH_SHORT).show();
            // An arg1 of -1 marks a failed request, and the list stays as it was.
            if (msg.arg1 == -1) return; // 失败
            switch (msg.what) {
                case 16:
                    BankInfoDTO dto = mGson.fromJson(msg.obj.toString(), BankInfoDTO.class);
                    // addData appends, so each successful reply adds its banks after any rows
                    // already shown.
                    mListAdapter.addData(dto.getBankXFs());
                    break;
            }
        }
    };

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // 返回
        Intent data = new Intent();
        // position indexes the adapter's own data list, the same list the handler fills, so the
        // extra is the bank that was tapped.
        data.putExtra("dto", mListAdapter.getData().get(position));
        setResult(1, data);
        finish();
    }
}
