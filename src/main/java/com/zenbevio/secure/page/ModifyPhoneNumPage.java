/*
 * Builds a form in code with a phone field and a confirm button, wraps it in a PageLoader, and
 * calls setBackMode(0) and setTitle. Confirm validates the trimmed number; a valid one is returned
 * with RESULT_OK under intent_extra_phone_num and the page finishes, otherwise a toast is shown
 * and the page stays open. The other lifecycle hooks do nothing.
 */
package com.zenbevio.secure.page;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zenbevio.secure.ui.PageLoader;
import com.zenbevio.secure.ui.res.Strings;
import com.zenbevio.secure.ui.res.ViewIds;

/**
 * 修改银行卡的预留手机号：返回 intent_extra_phone_num
 */
public class ModifyPhoneNumPage extends BasePage {
    private EditText phoneInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LinearLayout form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        phoneInput = new EditText(activity);
        // The id lets the framework save and restore the typed text when the activity is
        // recreated.
        phoneInput.setId(ViewIds.PHONE_INPUT);
        phoneInput.setHint(Strings.PHONE_HINT);
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        form.addView(phoneInput);
        Button confirm = new Button(activity);
        confirm.setId(ViewIds.CONFIRM_BUTTON);
        confirm.setText(Strings.CONFIRM_BUTTON);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        form.addView(confirm);
        setContentView(new PageLoader(activity, form));
        setBackMode(0);
        setTitle(Strings.MODIFY_PHONE_TITLE);
    }

    private void submit() {
        String phone = phoneInput.getText().toString().trim();
        // Requires exactly 11 digits, a 1 followed by 3 to 9: "13812345678" passes, while
        // "12812345678" and "1381234567" fail.
        if (!phone.matches("1[3-9]\\d{9}")) {
            // An empty field after trimming gets the empty message; any other rejected input gets
            // the invalid-format message.
            Toast.makeText(activity, phone.length() == 0 ? Strings.PHONE_EMPTY : Strings.PHONE_INVALID, Toast.LENGTH_SHORT).show();
            return;
        }
        // The result is set before finishing so that the caller receives it in onActivityResult.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("intent_extra_phone_num", phone));
        finishActivity();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false leaves every key to the activity's default handling.
        return false;
    }
}
