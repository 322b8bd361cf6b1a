/*
 * Shows bound bank cards as a list, one TextView per card with the bank name, a debit or credit
 * label, the last four digits and the bound phone. setData wraps each card in a BankCardItem,
 * replaces the items and notifies the list, and getView reads them back through getCardItem; the
 * item id is just the position.
 */
package com.zenbevio.secure.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.ui.res.Strings;
import com.zenbevio.secure.util.BankCardChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * 已绑定银行卡列表
 */
public class BankCardAdapter2 extends BaseAdapter {
    private final Context context;
    private final List<BankCardItem> items = new ArrayList<>();

    public static class BankCardItem {
        public final BankCard card;

        BankCardItem(BankCard card) {
            this.card = card;
        }
    }

    public BankCardAdapter2(Context context, PayInfo payInfo) {
        this.context = context;
    }

    /**
     * cards must be non-null; an empty list clears the adapter.
     */
    public void setData(List<BankCard> cards) {
        items.clear();
        for (BankCard card : cards) {
            items.add(new BankCardItem(card));
        }
        notifyDataSetChanged();
    }

    public BankCardItem getCardItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getCardItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled TextView is reused, otherwise a new one is made; padding is set again each
        // time.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        BankCard card = getCardItem(position).card;
        // A null number counts as empty, and Math.max keeps the start index at zero or above:
        // "6228480012345671" shows "5671", and "12" shows "12".
        String cardNo = card.cardno == null ? "" : card.cardno;
        // Only cardtype "2" is labelled debit; any other value, null included, is labelled credit.
        view.setText(card.bankname + " " + (BankCardChecker.isDebitCard(card) ? Strings.DEBIT_CARD : Strings.CREDIT_CARD)
                + " " + Strings.CARD_TAIL + cardNo.substring(Math.max(0, cardNo.length() - 4))
                + "\n" + Strings.PHONE_LABEL + card.bind_mob);
        return view;
    }
}
