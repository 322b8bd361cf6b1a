/*
 * Shows the user's messages, one row per item: the sender with a label prefix, the title and the
 * content, each passed through replaceNull.
 */
package com.fenrolix.yfwallet.view.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolix.yfwallet.R;
import com.fenrolix.yfwallet.conpoment.utils.StringUtil;
import com.fenrolix.yfwallet.entity.MessageListDTO;

import java.util.List;

/**
 * @classname: MineMsgAdapter
 * @desc: 消息listAdapter
 */
public class MineMsgAdapter extends BaseQuickAdapter<MessageListDTO.MessageListBean, BaseViewHolder> {

    public MineMsgAdapter (@Nullable List<MessageListDTO.MessageListBean> data) {
        super(R.layout.item_minemsg, data);
    }

    @Override
    protected void convert (BaseViewHolder helper, MessageListDTO.MessageListBean item) {
        // All three texts are set through one chained call on the same holder.
        helper.setText(R.id.tv_senduser, "发送人: " + StringUtil.replaceNull(item.getSentUser()))
                .setText(R.id.tv_title, StringUtil.replaceNull(item.getName()))
                .setText(R.id.tv_content, StringUtil.replaceNull(item.getContent()));
    }
}
