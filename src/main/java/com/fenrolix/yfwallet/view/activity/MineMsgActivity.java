/*
 * Shows the user's message list. initViews sets up a vertical RecyclerView with an empty adapter
 * and requests the first page of messages, and handler fills the adapter when a successful reply
 * arrives.
 */
package com.fenrolix.yfwallet.view.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.fenrolix.yfwallet.R;
import com.fenrolix.yfwallet.conpoment.CommonItemDecoration;
import com.fenrolix.yfwallet.entity.MessageListDTO;
import com.fenrolix.yfwallet.request.Api;
import com.fenrolix.yfwallet.view.adapter.MineMsgAdapter;

/**
 * 我的消息
 */
public class MineMsgActivity extends BaseActivity {

    private MineMsgAdapter mMineMsgAdapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_minemsg;
    }

    @Override
    protected void initViews() {
        initTitle("我的消息");
        RecyclerView rvList = (RecyclerView) findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new CommonItemDecoration(10, 10, 10, 10));
        // Starts with null data so the list stays empty until the reply arrives.
        mMineMsgAdapter = new MineMsgAdapter(null);
        rvList.setAdapter(mMineMsgAdapter);
        mApi = new Api(handler, this);
        // Only page 1 is requested; no further pages are loaded anywhere here.
        mApi.messageList(27, SPUtils.getInstance().getString("user_id"), 1);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Failed requests and unsuccessful replies leave the list unchanged and show the user
            // nothing.
            if (msg.arg1 != -1) {
                MessageListDTO dto = mGson.fromJson(msg.obj.toString(), MessageListDTO.class);
                if (dto.isSuccess()) {
                    mMineMsgAdapter.setNewData(dto.getMessageList());
                }
            }
        }
    };
}
