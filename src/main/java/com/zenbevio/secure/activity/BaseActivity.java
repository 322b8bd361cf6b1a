/*
 * Hosts one page object chosen by the activity_proxy extra and forwards lifecycle callbacks,
 * results, back presses and key events to it. onCreate must create and attach the page before any
 * other callback, because every override dereferences page. The title-bar helpers find views by
 * ViewIds ids, so they need a content view that contains those ids.
 */
package com.zenbevio.secure.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbevio.secure.page.AgreementPage;
import com.zenbevio.secure.page.BankCardPage;
import com.zenbevio.secure.page.BankListPage;
import com.zenbevio.secure.page.BasePage;
import com.zenbevio.secure.page.ModifyPhoneNumPage;
import com.zenbevio.secure.ui.res.ViewIds;

/**
 * 页面宿主：按 activity_proxy 选出页面，把生命周期、返回和按键交给它；pay_data 是支付数据
 */
public class BaseActivity extends Activity {
    public String payData;
    private BasePage page;

    /**
     * String.valueOf turns a null extra into the text "null", so a missing activity_proxy reaches
     * the default branch and throws IllegalArgumentException instead of a NullPointerException
     * from the switch.
     */
    private static BasePage createPage(String proxy) {
        switch (String.valueOf(proxy)) {
            case "BankCard":
                return new BankCardPage();
            case "BankList":
                return new BankListPage();
            case "Agreement":
                return new AgreementPage();
            case "ModifyPhoneNum":
                return new ModifyPhoneNumPage();
            default:
                throw new IllegalArgumentException("unknown page: " + proxy);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the page is created, so payData is already set while the page attaches and
        // runs its onCreate.
        payData = getIntent().getStringExtra("pay_data");
        page = createPage(getIntent().getStringExtra("activity_proxy"));
        // Attach must come first because the page's onCreate builds its views with the attached
        // activity.
        page.attachActivity(this);
        page.onCreate(savedInstanceState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        page.onRestoreState(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        page.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        page.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        page.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        page.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        page.onStop();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The stored intent is replaced before the page is notified, so getIntent returns the new
        // extras; the page's hook takes no argument.
        setIntent(intent);
        page.onNewIntent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        page.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never finishes the activity by itself; closing happens only
        // if the page does it, for example through handleBack.
        page.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The page sees each key first, and the default handling runs only when it returns false,
        // as ModifyPhoneNumPage always does.
        return page.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    /** 0：显示标题栏的返回，其它值：隐藏 */
    public void setBackMode(int mode) {
        findViewById(ViewIds.BACK).setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Sets both the window title and the TextView in the code-built title bar.
        super.setTitle(title);
        ((TextView) findViewById(ViewIds.TITLE)).setText(title);
    }

    public void setIcon(Drawable drawable) {
        ImageView icon = (ImageView) findViewById(ViewIds.ICON);
        icon.setImageDrawable(drawable);
        // A null drawable hides the icon view instead of leaving an empty slot.
        icon.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
    }

    public void setLoadingVisible(boolean visible) {
        findViewById(ViewIds.LOADING).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void handleBack() {
        // Finishing the host also ends the page, which lives only inside it.
        finish();
    }
}
