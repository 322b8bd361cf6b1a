/*
 * Shows a list of bank cards. Each row shows the card number in groups of four and the bank name.
 * The default card cannot be deleted, and its checkbox cannot be unchecked. Checking a non-default
 * card's default box, or any card's repay box, calls the listener set with setListener, passing
 * the item and the checkbox.
 */
package com.fenrolix.yfwallet.view.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolix.yfwallet.R;
import com.fenrolix.yfwallet.conpoment.utils.StringUtil;
import com.fenrolix.yfwallet.entity.BankCardListDTO;

import java.util.List;

/**
 * @desc:银行卡列表adapter
 */
public class BankCardAdapter extends BaseQuickAdapter<BankCardListDTO.BankListBean, BaseViewHolder> {

    /**
     * Must be set before any checkbox is checked, because both checkbox listeners call it without
     * a null check.
     */
    private onItemCheckedChangeListener listener;

    public BankCardAdapter (@Nullable List<BankCardListDTO.BankListBean> data) {
        super(R.layout.item_bankcard, data);
    }

    public void setListener (onItemCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert (BaseViewHolder helper, BankCardListDTO.BankListBean item) {
        // Clears the listener a recycled row may still hold, so the setChecked below does not fire
        // it for this item.
        helper.<CheckBox>getView(R.id.cb_default).setOnCheckedChangeListener(null);
        helper.setText(R.id.tv_cardno, StringUtil.insertSpacePerFour(item.getBankNo()))
                .setText(R.id.tv_bankname, StringUtil.replaceNull(item.getBankName()))
                .setChecked(R.id.cb_default, item.getDefaultFlag().equals("1"))
                .addOnClickListener(R.id.btn_delete)
                .setVisible(R.id.btn_delete, !item.getDefaultFlag().equals("1"));
        final CheckBox cb = helper.getView(R.id.cb_default);
        // Only a non-default card gets a listener and stays clickable; the default card's box is
        // locked in the checked state.
        if (!cb.isChecked()) {
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged (CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        listener.onItemCheckChanged(item, cb);
                    }
                }
            });
            helper.getView(R.id.cb_default).setClickable(true);
        } else {
            helper.getView(R.id.cb_default).setClickable(false);
        }
        // Replaced on every bind. The repay box itself is passed as the view, so the receiver can
        // tell which box fired.
        helper.<CheckBox>getView(R.id.cb_repay).setOnCheckedChangeListener((button, checked) -> {
            if (checked) listener.onItemCheckChanged(item, button);
        });
    }

    /**
     * item中选中状态改变listener
     */
    public interface onItemCheckedChangeListener {
        void onItemCheckChanged (BankCardListDTO.BankListBean bankCardBean, View view);
    }
}
