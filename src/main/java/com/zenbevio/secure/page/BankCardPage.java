/*
 * Lists the cards bound to the current payment session and lets the user unbind a card or change
 * its bound phone number. Cards come from the basic info of the stored payment info; a tap records
 * the selected item and opens an action dialog whose buttons depend on the pay product. Unbinding
 * goes through a request task and, on success, removes the card from the shared list and refreshes
 * the adapter. A phone change comes back under request code 6 and updates the selected card in
 * place; when the user then leaves with back, that card is removed from the list and RESULT_OK is
 * set for the caller.
 */
package com.zenbevio.secure.page;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.adapter.BankCardAdapter2;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.BasicInfo;
import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.model.PayRequest;
import com.zenbevio.secure.request.RequestTask;
import com.zenbevio.secure.ui.ListPageLoader;
import com.zenbevio.secure.ui.res.Strings;
import com.zenbevio.secure.ui.res.ViewIds;
import com.zenbevio.secure.util.BankCardChecker;
import com.zenbevio.secure.util.BankCardUtil;
import com.zenbevio.secure.util.DialogUtil;
import com.zenbevio.secure.util.PayInfoStore;
import com.zenbevio.secure.widget.dialog.BaseDialog;
import com.zenbevio.secure.widget.dialog.MessageDialog;

import java.util.List;

import org.json.JSONObject;

/**
 * 银行卡列表
 */
public class BankCardPage extends BasePage implements View.OnClickListener, AdapterView.OnItemClickListener {
    private ListView listView;

    private BankCardAdapter2 adapter;

    private PayInfo payInfo;

    private BasicInfo basicInfo;

    /**
     * 解绑确认
     */
    private BaseDialog unbindDialog = null;

    /**
     * Action dialog for the selected card; kept so it can be dismissed before a new one is shown
     * and when the page pauses.
     */
    private BaseDialog productDialog = null;

    /**
     * Set by onItemClick and read later by the dialog buttons, onActivityResult and onBackPressed,
     * so those act on the last tapped card.
     */
    private BankCardAdapter2.BankCardItem selectedItem;

    /**
     * Becomes true once a phone change result arrives and stays true for the life of the page.
     */
    private boolean phoneChanged = false;

    private void showUnbindConfirm(final BankCard card) {
        // Any earlier confirm dialog is closed first so at most one is on screen.
        DialogUtil.dismiss(unbindDialog);
        unbindDialog = MessageDialog.show(activity, Strings.UNBIND_CONFIRM_MESSAGE, null, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unbindCard(card);
                DialogUtil.dismiss(unbindDialog);
            }
        }, Strings.UNBIND_BUTTON);
    }

    private void unbindCard(final BankCard card) {
        // The request receives "1" for a debit card and "0" otherwise, along with the card's
        // agreement number.
        final String bankcardType = BankCardChecker.isDebitCard(card) ? "1" : "0";
        RequestTask requestTask = new RequestTask(activity, payInfo, Strings.UNBIND_LOADING_MESSAGE) {
            @Override
            public void onSuccess(JSONObject rsp) {
                if (basicInfo != null && basicInfo.bindcards != null) {
                    List<BankCard> bankCards = basicInfo.bindcards;
                    // Removes the first card whose agreement number matches and returns at once,
                    // since removing shifts later indexes; with no match or no list, the local
                    // list is left as it was.
                    for (int i = 0; i < bankCards.size(); i++) {
                        if (bankCards.get(i).agreementno.equals(card.agreementno)) {
                            basicInfo.bindcards.remove(i);
                            refreshBindCards();
                            return;
                        }
                    }
                }
            }
        };
        requestTask.execute(card.agreementno, bankcardType);
    }

    private void showActionDialog() {
        PayRequest payRequest = payInfo.getPayRequest();
        // With no pay request no dialog is shown.
        if (payRequest == null) return;
        String pay_product = payRequest.pay_product;
        // Products other than "1", "6" and "7" get unbind and modify-phone buttons; those three
        // get cancel and modify-phone, so unbinding is not offered for them.
        if (!"1".equals(pay_product) && !"6".equals(pay_product) && !"7".equals(pay_product)) {
            productDialog = MessageDialog.show(activity, Strings.CARD_ACTION_MESSAGE, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.dismiss(productDialog);
                    if (selectedItem.card != null) {
                        showUnbindConfirm(selectedItem.card);
                    }
                }
            }, Strings.UNBIND_BUTTON, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.dismiss(productDialog);
                    Intent intent = new Intent(activity, BaseActivity.class);
                    intent.putExtra("activity_proxy", "ModifyPhoneNum");
                    intent.putExtra("intent_extra_bank_card", selectedItem.card);
                    // Request code 6 must match the code onActivityResult checks.
                    activity.startActivityForResult(intent, 6);
                }
            }, Strings.MODIFY_PHONE_BUTTON);
        } else {
            productDialog = MessageDialog.show(activity, Strings.CARD_ACTION_MESSAGE, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.dismiss(productDialog);
                }
            }, Strings.CANCEL_BUTTON, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.dismiss(productDialog);
                    Intent intent = new Intent(activity, BaseActivity.class);
                    intent.putExtra("activity_proxy", "ModifyPhoneNum");
                    intent.putExtra("intent_extra_bank_card", selectedItem.card);
                    activity.startActivityForResult(intent, 6);
                }
            }, Strings.MODIFY_PHONE_BUTTON);
        }
    }

    private void refreshBindCards() {
        if (this.basicInfo != null && this.basicInfo.bindcards != null) {
            this.adapter.setData(basicInfo.bindcards);
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(new ListPageLoader(activity));
        setBackMode(0);
        setTitle(Strings.BANK_CARD_TITLE);
        payInfo = PayInfoStore.load(activity.payData);
        if (payInfo != null) {
            basicInfo = payInfo.getBasicInfo();
            if (basicInfo != null) {
                // The list, adapter and click listener exist only when both payment info and basic
                // info load; otherwise no cards show and taps do nothing, which also keeps payInfo
                // non-null whenever showActionDialog runs.
                listView = (ListView) findView(ViewIds.CARD_LIST);
                adapter = new BankCardAdapter2(activity, payInfo);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(this);

                refreshBindCards();
            }
        }
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request code 6 with data and a selected card counts; the new
        // number is written onto that card object in place.
        if (requestCode == 6
                && Activity.RESULT_OK == resultCode
                && data != null && selectedItem != null && selectedItem.card != null) {
            String phoneNum = data.getStringExtra("intent_extra_phone_num");
            selectedItem.card.bind_mob = phoneNum;
            phoneChanged = true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
        // Both dialogs are closed so none stays open while the page is paused.
        DialogUtil.dismiss(unbindDialog);
        DialogUtil.dismiss(productDialog);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onBackPressed() {
        // Only the last selected card is removed; an empty intent carries RESULT_OK back before
        // the default back handling runs.
        if (phoneChanged && selectedItem != null) {
            BankCard reserveCard = selectedItem.card;
            if (reserveCard != null) {
                BankCardUtil.removeCard(payInfo.getBasicInfo().bindcards, reserveCard);
                Intent data = new Intent();
                activity.setResult(Activity.RESULT_OK, data);
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Closes any open action dialog before opening one for the newly tapped card.
        selectedItem = adapter.getCardItem(position);
        DialogUtil.dismiss(productDialog);
        showActionDialog();
    }
}
