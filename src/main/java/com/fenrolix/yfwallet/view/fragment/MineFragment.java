/*
 * Shows the signed-in user's masked phone number on a profile tab and sends taps on its rows to
 * other screens. The host activity is kept from onAttach and used for navigation, login gating and
 * dialogs. The stored "user_phone" and "user_idcard" preferences decide whether a row opens its
 * screen, sends the user to login or shows a toast. The contact row asks for the phone-call
 * permission at runtime before offering a confirmation dialog that places the call.
 */
package com.fenrolix.yfwallet.view.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.SPUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.fenrolix.yfwallet.R;
import com.fenrolix.yfwallet.conpoment.utils.StringUtil;
import com.fenrolix.yfwallet.view.activity.BaseActivity;
import com.fenrolix.yfwallet.view.activity.CardListActivity;
import com.fenrolix.yfwallet.view.activity.InviteRewardActivity;
import com.fenrolix.yfwallet.view.activity.LoanRecordActivity;
import com.fenrolix.yfwallet.view.activity.LoginActivity;
import com.fenrolix.yfwallet.view.activity.MainActivity;
import com.fenrolix.yfwallet.view.activity.MineMsgActivity;
import com.fenrolix.yfwallet.view.activity.SettingActivity;
import com.fenrolix.yfwallet.view.dialog.NoTitleDialog;

import io.reactivex.functions.Consumer;

public class MineFragment extends BaseFragment {

    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.iv_server)
    ImageView mIvServer;
    /**
     * Host activity cast in onAttach; every click branch except the last relies on it being set.
     */
    private MainActivity mMainActivity;

    @Override
    protected int getContentView() {
        return R.layout.fragment_main_mine;
    }

    @Override
    protected void initViews() {
        // Pushes the service icon down by the status bar height, so a top margin of 8 px with a 24
        // px status bar becomes 32 px; the casts require the icon's parent to be a LinearLayout
        // and the host to be a BaseActivity.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mIvServer.getLayoutParams();
        int left = layoutParams.leftMargin;
        int top = layoutParams.topMargin;
        int right = layoutParams.rightMargin;
        int bottom = layoutParams.bottomMargin;

        layoutParams.setMargins(left, top + ((BaseActivity) getActivity()).getStatusBarHeight(), right, bottom);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any other activity.
        mMainActivity = (MainActivity) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so the label updates after the user comes back from logging in;
        // a missing or empty value shows the logged-out label, otherwise the number is masked
        // before display.
        if (EmptyUtils.isEmpty(SPUtils.getInstance().getString("user_phone"))) {
            mTvPhone.setText("未登录");
        } else {
            mTvPhone.setText(StringUtil.replacrPhoneNum2Star(SPUtils.getInstance().getString("user_phone")));
        }
    }

    @OnClick({R.id.tv_phone, R.id.ll_loanrecord, R.id.ll_renewal, R.id.ll_bankcard, R.id.ll_mine_msg, R.id.ll_invitereward, R.id.ll_contact_server, R.id.ll_setting})
    void onClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_phone:
                // Tapping the phone label opens login only when no phone is stored; when signed in
                // it does nothing.
                if (EmptyUtils.isEmpty(SPUtils.getInstance().getString("user_phone"))) {
                    mMainActivity.startAcvityWithNoData(mMainActivity, LoginActivity.class);
                }
                break;
            case R.id.ll_loanrecord:
            // Both rows fall through to the same loan record screen.
            case R.id.ll_renewal:
                // Navigation happens only when this call returns true; the call itself handles the
                // not-logged-in case.
                if (mMainActivity.ifNotLoginTurnToLogin()) {
                    ((MainActivity) getActivity()).startAcvityWithNoData(getActivity(), LoanRecordActivity.class);
                }
                break;
            case R.id.ll_bankcard:
                if (mMainActivity.ifNotLoginTurnToLogin()) {
                    // A signed-in user without a stored ID card number gets a toast instead of the
                    // card list.
                    if (EmptyUtils.isEmpty(SPUtils.getInstance().getString("user_idcard")) || SPUtils.getInstance().getString("user_idcard").equals("")) {
                        Toast.makeText(mMainActivity, "请先完成实名认证!", Toast.LENGTH_SHORT).show();
                    } else {
                        ((MainActivity) getActivity()).startAcvityWithNoData(getActivity(), CardListActivity.class);
                    }
                }
                break;
            case R.id.ll_mine_msg:
                if (mMainActivity.ifNotLoginTurnToLogin()) {
                    ((MainActivity) getActivity()).startAcvityWithNoData(getActivity(), MineMsgActivity.class);
                }
                break;
            case R.id.ll_invitereward:
                if (mMainActivity.ifNotLoginTurnToLogin()) {
                    ((MainActivity) getActivity()).startAcvityWithNoData(getActivity(), InviteRewardActivity.class);
                }
                break;
            case R.id.ll_contact_server:
                // The permission is requested on every tap; ACTION_CALL dials directly and needs
                // CALL_PHONE granted.
                RxPermissions rxPermissions = new RxPermissions(mMainActivity);
                rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        // A grant shows the confirmation dialog; a denial shows a toast pointing
                        // to the permission settings.
                        if (aBoolean) {
                            NoTitleDialog noTitleDialog = NoTitleDialog.getInstance();
                            noTitleDialog.setParams(new NoTitleDialog.OnButtonClickedListener() {
                                @Override
                                public void onCheckButtonClicked() {
                                    Intent intent = new Intent(Intent.ACTION_CALL);
                                    Uri data = Uri.parse("tel:" + "400-000-0000");
                                    intent.setData(data);
                                    // Starting the call is wrapped so a missing dialer or a
                                    // security error is logged instead of crashing.
                                    try {
                                        startActivity(intent);
                                    } catch (Exception ex) {
                                        Log.e("==", ex.getMessage());
                                    }

                                }
                            }, "400-000-0000", "呼叫", "取消");
                            noTitleDialog.show(mMainActivity.getSupportFragmentManager(), "");
                        } else {
                            Toast.makeText(mMainActivity, "拨打电话权限获取失败,请在权限管理中开启!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            case R.id.ll_setting:
                ((MainActivity) getActivity()).startAcvityWithNoData(getActivity(), SettingActivity.class);
                break;
        }
    }
}
