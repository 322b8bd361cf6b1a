/*
 * Base for pages that run inside a BaseActivity, with abstract hooks that mirror activity
 * lifecycle callbacks and helpers that forward title, content, navigation and result calls to that
 * activity. attachActivity must run before onCreate or any helper, since every helper dereferences
 * the activity field.
 */
package com.zenbevio.secure.page;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.BankItem;

/**
 * 基类
 */
public abstract class BasePage {
    /**
     * Null until attachActivity is called; subclasses also use it directly for intents, payment
     * data and dialogs.
     */
    public BaseActivity activity;

    public void attachActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public abstract void onStart();

    public void onStop() {
    }

    public void onRestart() {
    }

    public abstract void onCreate(Bundle savedInstanceState);

    public abstract void onRestoreState(Bundle savedInstanceState);

    public abstract void onResume();

    public void onNewIntent() {
    }

    public abstract void onPause();

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public void setBackMode(int mode) {
        activity.setBackMode(mode);
    }

    public View findView(int id) {
        // Searches the whole activity window, so the content view must already be set.
        return activity.getWindow().findViewById(id);
    }

    public void setTitle(CharSequence title) {
        this.activity.setTitle(title);
    }

    public void setIcon(Drawable drawable) {
        this.activity.setIcon(drawable);
    }

    public void startActivity(Intent intent) {
        this.activity.startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        this.activity.startActivityForResult(intent, requestCode);
    }

    public void onProgressChanged(int progress) {
    }

    public void setContentView(View view) {
        activity.setContentView(view);
    }

    protected void setLoadingVisible(boolean visible) {
        activity.setLoadingVisible(visible);
    }

    /**
     * Default back handling delegates to the activity; a subclass that overrides it should call
     * this after its own work, as the card list does.
     */
    public void onBackPressed() {
        activity.handleBack();
    }

    public void finishActivity() {
        activity.finish();
    }

    public abstract boolean onKeyDown(int keyCode, KeyEvent event);

    public void afterTextChanged(Editable editable) {
    }

    public void onTextEdited(Editable editable) {
    }

    /**
     * Pages that offer no bank selection return null.
     */
    public BankItem getBankItem() {
        return null;
    }
}
