/*
 * Drives the bound-card page that BaseActivity shows for the BankCard proxy, on pay data with
 * cards A001 and A002. Each test clicks a card, works the dialog it raises through its left and
 * right buttons, then checks the adapter, toasts or activity results. Unbinding goes through
 * StubServer.
 */
package com.zenbevio.secure;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.adapter.BankCardAdapter2;
import com.zenbevio.secure.ui.res.Strings;
import com.zenbevio.secure.ui.res.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

import static com.fenrolix.yfwallet.view.activity.MainActivityTest.await;
import static com.zenbevio.secure.SecurePayExample.open;
import static com.zenbevio.secure.SecurePayExample.payData;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BankCardPageTest {

    /**
     * Passes a row built by the adapter to performItemClick so the item-click listener runs as on
     * a tap, then returns the adapter for count checks.
     */
    private static BankCardAdapter2 clickCard(BaseActivity activity, int position) {
        ListView list = (ListView) activity.findViewById(ViewIds.CARD_LIST);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return (BankCardAdapter2) list.getAdapter();
    }

    /**
     * Reads the most recently shown dialog, so call it only after the click that opens it.
     */
    private static Button dialogButton(int id) {
        return (Button) ShadowDialog.getLatestDialog().findViewById(id);
    }

    @Test
    public void unbindGoesToTheServerAndDropsTheCard() throws Exception {
        StubServer.start();
        // An empty user id must be refused with a toast, leaving both cards; u1001 must remove
        // A001 and leave A002.
        for (String userId : new String[]{"", "u1001"}) {
            BankCardAdapter2 adapter = clickCard(open("BankCard", payData("2", false, userId), null), 0);
            assertEquals(2, adapter.getCount());
            dialogButton(ViewIds.DIALOG_LEFT_BUTTON).performClick();
            // Looked up after the left click; on product 2 the right button of the latest dialog
            // must then read Strings.UNBIND_BUTTON.
            Button confirm = dialogButton(ViewIds.DIALOG_RIGHT_BUTTON);
            assertEquals(Strings.UNBIND_BUTTON, confirm.getText().toString());
            confirm.performClick();
            // Waits until the dialog is no longer showing before checking the toast and the count.
            await(() -> !ShadowDialog.getLatestDialog().isShowing());
            if (userId.isEmpty()) {
                assertEquals("缺少参数 user_id", ShadowToast.getTextOfLatestToast());
                assertEquals(2, adapter.getCount());
            } else {
                assertEquals(1, adapter.getCount());
                assertEquals("A002", adapter.getCardItem(0).card.agreementno);
            }
        }
    }

    @Test
    public void modifiedPhoneComesBackAndBackReportsOk() throws Exception {
        BaseActivity cardPage = open("BankCard", payData("2", false, "u1001"), null);
        clickCard(cardPage, 0);
        // The right button starts the phone page for a result. Robolectric only records that
        // start, so the page is built from the recorded intent.
        dialogButton(ViewIds.DIALOG_RIGHT_BUTTON).performClick();
        ShadowActivity.IntentForResult request = shadowOf(cardPage).getNextStartedActivityForResult();
        BaseActivity phonePage = Robolectric.buildActivity(BaseActivity.class, request.intent).setup().get();
        EditText input = (EditText) phonePage.findViewById(ViewIds.PHONE_INPUT);
        // Each pair is an input and its expected toast: empty, ten digits, and eleven digits
        // starting with 2 are refused, and the page stays open.
        String[][] refused = {{"", Strings.PHONE_EMPTY}, {"1380013800", Strings.PHONE_INVALID}, {"23800138000", Strings.PHONE_INVALID}};
        for (String[] entry : refused) {
            input.setText(entry[0]);
            phonePage.findViewById(ViewIds.CONFIRM_BUTTON).performClick();
            assertEquals(entry[1], ShadowToast.getTextOfLatestToast());
            assertFalse(phonePage.isFinishing());
        }
        input.setText("13700137000");
        phonePage.findViewById(ViewIds.CONFIRM_BUTTON).performClick();
        assertTrue(phonePage.isFinishing());
        Intent result = shadowOf(phonePage).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(phonePage).getResultCode());
        // The accepted number comes back under the extra intent_extra_phone_num with RESULT_OK.
        assertEquals("13700137000", result.getStringExtra("intent_extra_phone_num"));

        // The result is delivered as if the phone page had returned; back must then finish the
        // card page with RESULT_OK.
        shadowOf(cardPage).receiveResult(request.intent, Activity.RESULT_OK, result);
        cardPage.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(cardPage).getResultCode());
        assertTrue(cardPage.isFinishing());

        // the card page recreated while the phone page was open gets the result with no card selected
        BaseActivity recreated = open("BankCard", cardPage.payData, null);
        shadowOf(recreated).receiveResult(request.intent, Activity.RESULT_OK, result);
        recreated.onBackPressed();
        assertTrue(recreated.isFinishing());
    }

    @Test
    public void productsOneSixSevenOfferCancelInsteadOfUnbind() throws Exception {
        // Products 1, 6 and 7 put a cancel button on the left, which closes the dialog.
        for (String product : new String[]{"1", "6", "7"}) {
            clickCard(open("BankCard", payData(product, false, "u1001"), null), 1);
            Dialog dialog = ShadowDialog.getLatestDialog();
            Button left = dialogButton(ViewIds.DIALOG_LEFT_BUTTON);
            assertEquals(Strings.CANCEL_BUTTON, left.getText().toString());
            left.performClick();
            assertFalse(dialog.isShowing());
        }
    }
}
