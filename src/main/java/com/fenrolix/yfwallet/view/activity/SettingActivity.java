/*
 * Settings screen that shows login state and the app version and dispatches taps on its rows. Rows
 * open the about and reset-password screens, ask for the call permission before offering to dial
 * the service number, or copy a fixed number to the clipboard. The bottom button reads the
 * "islogin" preference. When that flag is set, the button clears stored user data and closes the
 * screen; otherwise it opens LoginActivity.
 */
package com.fenrolix.yfwallet.view.activity;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CleanUtils;
import com.blankj.utilcode.util.SPUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.fenrolix.yfwallet.R;
import com.fenrolix.yfwallet.view.dialog.NoTitleDialog;

import io.reactivex.functions.Consumer;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.rl_actionbar)
    RelativeLayout mRlActionBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * One button serves both logout and login, depending on the "islogin" flag.
     */
    @BindView(R.id.btn)
    Button mBtnExitLogin;
    @BindView(R.id.tv_version)
    TextView mTvVersion;

    @Override
    protected int getContentView() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews() {
        mRlActionBar.setBackgroundColor(getResources().getColor(R.color.color_007ee1));
        mTvTitle.setText("设置");
        // The label follows the same stored flag that the btn case reads to choose its action.
        mBtnExitLogin.setText(SPUtils.getInstance().getBoolean("islogin") ? "退出登录" : "登录");
        // The version name comes from the installed package, with a fixed suffix appended.
        mTvVersion.setText("当前版本: " + AppUtils.getAppVersionName()+"_hotfix_version_0");
    }

    @OnClick({R.id.iv_back, R.id.ll_about,R.id.ll_resetpwd, R.id.btn, R.id.ll_call, R.id.ll_weixin})
    void onClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_about:
                startAcvityWithNoData(this, AboutMeActivity.class);
                break;
            case R.id.ll_call:
                // request emits true only when the call permission is granted, and false when it
                // is refused.
                RxPermissions rxPermissions = new RxPermissions(this);
                //请求拨打电话权限
                rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        if (aBoolean) {
                            // ACTION_CALL dials without the dialer's own confirmation, so the
                            // dialog asks the user first.
                            NoTitleDialog noTitleDialog = NoTitleDialog.getInstance();
                            noTitleDialog.setParams(new NoTitleDialog.OnButtonClickedListener() {
                                @Override
                                public void onCheckButtonClicked() {
                                    Intent intent = new Intent(Intent.ACTION_CALL);
                                    Uri data = Uri.parse("tel:" + "400-000-0000");
                                    intent.setData(data);
                                    // startActivity can throw, for example when no activity
                                    // handles the intent. The error is only logged, so the tap
                                    // silently does nothing.
                                    try {
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        Log.e("==", e.getMessage());
                                    }
                                }
                            }, "400-000-0000", "呼叫", "取消");
                            noTitleDialog.show(getSupportFragmentManager(), "");
                        } else {
                            Toast.makeText(SettingActivity.this, "拨打电话权限获取失败,请在权限管理中开启!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });


                break;

            case R.id.ll_weixin:
                // setText replaces the current clipboard contents with plain text.
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cmb.setText("123456789");
                Toast.makeText(SettingActivity.this, "QQ号已复制", Toast.LENGTH_SHORT).show();
                break;

            case R.id.btn:
                if (SPUtils.getInstance().getBoolean("islogin")) {
                    // Clearing runs before finish, so the stored flag already reads false once
                    // this screen closes.
                    cleanData();
                    Toast.makeText(SettingActivity.this, "您已退出登录!", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    startAcvityWithNoData(this, LoginActivity.class);
                    finish();
                }
                break;
            case R.id.ll_resetpwd:
                startAcvityWithNoData(this, ResetPasswordActivity.class);
                break;
        }
    }

    /**
     * Sets "islogin" to false and removes each stored user key, including the token and the saved
     * password. It then empties the app folder on external storage.
     */
    private void cleanData() {
        SPUtils.getInstance().put("islogin", false);
        SPUtils.getInstance().remove("user_id");
        SPUtils.getInstance().remove("user_phone");
        SPUtils.getInstance().remove("token");
        SPUtils.getInstance().remove("user_pwd");
        SPUtils.getInstance().remove("user_name");
        SPUtils.getInstance().remove("user_idcard");
        SPUtils.getInstance().remove("user_latest_logintime");
        SPUtils.getInstance().remove("user_status");
        SPUtils.getInstance().remove("user_default_card_no");
        // Deleting on external storage can throw; the exception is only logged, so logout still
        // completes.
        try {
            CleanUtils.deleteFilesInDir(Environment.getExternalStorageDirectory().getPath() + "/CashLoan");

        } catch (Exception e) {
            Log.e("cleanData", e.getMessage());
        }
    }
}
