/*
 * Shows a list of banks, one bank name per row, with replaceNull applied to the name before it is
 * shown.
 */
package com.fenrolix.yfwallet.view.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolix.yfwallet.R;
import com.fenrolix.yfwallet.conpoment.utils.StringUtil;
import com.fenrolix.yfwallet.entity.BankInfoDTO;

import java.util.List;

/**
 * @desc:银行信息列表adapter
 */
public class BankInfoListAdapter extends BaseQuickAdapter<BankInfoDTO.BankXFsBean, BaseViewHolder> {

    public BankInfoListAdapter (@Nullable List<BankInfoDTO.BankXFsBean> data) {
        super(R.layout.item_bank, data);
    }

    @Override
    protected void convert (BaseViewHolder helper, BankInfoDTO.BankXFsBean item) {
        // The bank name is the only field bound to the row.
        helper.setText(R.id.tv_bank, StringUtil.replaceNull(item.getBankName()));
    }

}
