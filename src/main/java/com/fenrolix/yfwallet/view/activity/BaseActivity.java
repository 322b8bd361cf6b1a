/*
 * Base class for the app's screens. onCreate sets the layout from getContentView, binds annotated
 * fields with ButterKnife, then calls initViews, so subclasses can use bound views inside
 * initViews. The class also offers helpers for fragment show and hide, a title bar with a back
 * button, toasts and the status bar height. mApi and mFragStack are never assigned here;
 * subclasses that need them set them themselves.
 */
package com.fenrolix.yfwallet.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.fenrolix.yfwallet.R;
import com.fenrolix.yfwallet.request.Api;
import com.google.gson.Gson;

import java.util.Stack;

public abstract class BaseActivity extends FragmentActivity {

    protected Api mApi;
    protected Gson mGson = new Gson();
    /**
     * Nothing here assigns this stack, so showFragment skips the hiding step while it stays null.
     */
    protected Stack<Fragment> mFragStack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        // Binding has to follow setContentView, because the views must be inflated first, and
        // precede initViews, which reads the bound fields.
        ButterKnife.bind(this);
        initViews();
    }

    protected abstract int getContentView();

    protected abstract void initViews();

    public void startAcvityWithNoData(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    public void showFragment(Fragment fragment, boolean hideOthers) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // With hideOthers set, every stacked fragment except the one being shown is hidden in the
        // same transaction.
        if (hideOthers && mFragStack != null) {
            for (Fragment f : mFragStack) {
                if (f != fragment) {
                    transaction.hide(f);
                }
            }
        }
        // commitAllowingStateLoss lets the commit go through even after the activity has saved its
        // state.
        transaction.show(fragment).commitAllowingStateLoss();
    }

    public void hideFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
    }

    //标题栏: 标题与返回
    protected void initTitle(String title) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        // The layout must contain tv_title and iv_back, otherwise findViewById returns null and
        // these calls throw. The back button only finishes the activity.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public int getStatusBarHeight() {
        // Looks up the framework's status bar dimension by name. An id of 0 means it was not
        // found, and the method then returns 0.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }
}
