/*
 * Collects the details of a new bank card, checks them on the device, and submits them through
 * Api, whose replies come back to handler as messages whose what equals the number passed with
 * each request. When the card-number field loses focus it triggers a bank-name lookup, and the
 * bank can also be picked from BankInfoListActivity; either path fills the bank name that the save
 * check requires. A verification code must be requested first, which starts a countdown on the
 * send button. On a successful save the card number may be stored as the user's default in shared
 * preferences before the page closes.
 */
package com.fenrolix.yfwallet.view.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.fenrolix.yfwallet.R;
import com.fenrolix.yfwallet.conpoment.pay.lianlianpay.BaseHelper;
import com.fenrolix.yfwallet.conpoment.pay.lianlianpay.MobileSecurePayer;
import com.fenrolix.yfwallet.conpoment.pay.lianlianpay.PayUtils;
import com.fenrolix.yfwallet.conpoment.utils.CountDownTimerUtils;
import com.fenrolix.yfwallet.conpoment.utils.StringUtil;
import com.fenrolix.yfwallet.entity.AddBankCardYSBResultDTO;
import com.fenrolix.yfwallet.entity.AddCardResultDTO;
import com.fenrolix.yfwallet.entity.BankInfoDTO;
import com.fenrolix.yfwallet.entity.BorrowBean;
import com.fenrolix.yfwallet.entity.LianLianBindBankResultDTO;
import com.fenrolix.yfwallet.entity.QueryBankNameResultDTO;
import com.fenrolix.yfwallet.entity.SendCheckNumDTO;
import com.fenrolix.yfwallet.request.Api;
import com.fenrolix.yfwallet.view.dialog.CardNoticeDialog;

/**
 * 添加银行卡页面
 */


public class BindCardActivity extends BaseActivity implements View.OnFocusChangeListener {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn)
    Button mBtnSave;
    @BindView(R.id.rl_actionbar)
    RelativeLayout mRlActionBar;
    @BindView(R.id.btn_checknum)
    Button mBtnCheckNum;
    @BindView(R.id.edt_phonenum)
    EditText mEdtPhone;
    @BindView(R.id.edt_name)
    EditText mEdtName;
    @BindView(R.id.edt_bankcardnum)
    EditText mEdtBankCardNo;
    @BindView(R.id.tv_bank)
    TextView mTvBankName;
    @BindView(R.id.edt_checknum)
    EditText mEdtCheckNum;
    @BindView(R.id.cb_setdefault)
    CheckBox mCbDefault;
    @BindView(R.id.cb_setrepay)
    CheckBox mCbRepay;
    /**
     * Bank chosen on the list screen; the object is kept but only its name is shown and submitted.
     */
    private BankInfoDTO.BankXFsBean mBank;
    private AddCardResultDTO mAddCardResultDTO;
    private CardNoticeDialog mCardNoticeDialog;
    private CountDownTimerUtils countDownTimerUtils;
    /**
     * Card number to record as the default after a successful save, or null when this card should
     * not become the default; recomputed on every save press before the request goes out.
     */
    private String defaultBankCardNo;

    @Override
    protected int getContentView() {
        return R.layout.activity_bindcrad;
    }

    @Override
    protected void initViews() {
        mRlActionBar.setBackgroundColor(getResources().getColor(R.color.color_007ee1));
        mTvTitle.setText("添加银行卡");
        mBtnSave.setText("保存");
        // Replies to requests made through mApi from this page are delivered to handler below.
        mApi = new Api(handler, this);
        // Focus changes on the card-number field drive the bank-name lookup in onFocusChange.
        mEdtBankCardNo.setOnFocusChangeListener(this);
        // Request code 1 is matched in onActivityResult to read the chosen bank.
        mTvBankName.setOnClickListener(v -> startActivityForResult(new Intent(this, BankInfoListActivity.class), 1));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling here stops the countdown from updating the send button once the page is no
        // longer visible; the timer object is kept and started again on the next successful send.
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
        }
    }


    @OnClick({R.id.btn_checknum, R.id.btn, R.id.iv_back})
    void onClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_checknum: {
                // The phone must be non-empty and match the exact mobile pattern before request 15
                // is sent; each failure shows its own toast and sends nothing.
                if (StringUtil.checkIsNotEmpty(mEdtPhone)) {
                    if (RegexUtils.isMobileExact(mEdtPhone.getText().toString())) {
                        mApi.sendCodeForAddBankCard(15, mEdtPhone.getText().toString());
                    } else {
                        Toast.makeText(BindCardActivity.this, "手机号格式错误!", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(BindCardActivity.this, "请输入手机号!", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.btn: {
                if (checkBankSave()) {
                    // Reset on every press so a value from an earlier attempt cannot carry into
                    // this save.
                    defaultBankCardNo = null;
                    // A missing extra also reads as zero, so with no cards yet the new card always
                    // becomes the default whatever the checkbox says. Example: cardCount 0 stores
                    // the number; cardCount 2 with the box unchecked leaves it null and the stored
                    // default unchanged.
                    if (getIntent().getIntExtra("cardCount", 0) == 0) {
                        defaultBankCardNo = mEdtBankCardNo.getText().toString();
                    }
                    if (getIntent().getIntExtra("cardCount", 0) > 0 && mCbDefault.isChecked()) {
                        defaultBankCardNo = mEdtBankCardNo.getText().toString();
                    }
                    // Request 47 carries the stored user id and the form values; its reply is
                    // handled in case 47 below, which reads defaultBankCardNo.
                    mApi.addBankCardForYSB(47, SPUtils.getInstance().getString("user_id"),
                            mEdtName.getText().toString(),
                            mTvBankName.getText().toString(),
                            mEdtBankCardNo.getText().toString(),
                            mEdtPhone.getText().toString(),
                            mEdtCheckNum.getText().toString());
                }
                break;
            }
            case R.id.iv_back: {
                finish();
                break;
            }
        }
    }

    // 绑定连连支付银行卡
    private void bingLianLianBank() {
        // Identity, name and phone come from shared preferences rather than the form; only the
        // card number is read from this page.
        BorrowBean borrowBean = new BorrowBean(SPUtils.getInstance().getString("user_idcard"),
                SPUtils.getInstance().getString("user_name"), 0, mEdtBankCardNo.getText().toString(),
                SPUtils.getInstance().getString("user_phone"), "");
        MobileSecurePayer mobileSecurePayer = new MobileSecurePayer();
        String str = BaseHelper.toJSONString(PayUtils.bindBank(borrowBean));
        // The signing result is reported to bindBankHandler, not to handler.
        mobileSecurePayer.paySign(str, bindBankHandler, 1, this, false);
    }

    /**
     * Checks fields in screen order and stops at the first failure, so the user sees one toast at
     * a time; returns true only when name, bank, card number (format via
     * StringUtil.checkBankCard), phone (exact mobile pattern) and code all pass.
     */
    private boolean checkBankSave() {
        if (!StringUtil.checkIsNotEmpty(mEdtName)) {
            Toast.makeText(this, "请填写持卡人姓名!", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!StringUtil.checkIsNotEmpty(mTvBankName)) {
            Toast.makeText(this, "请选择银行!", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!StringUtil.checkIsNotEmpty(mEdtBankCardNo)) {
            Toast.makeText(this, "请填写卡号!", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!StringUtil.checkBankCard(mEdtBankCardNo.getText().toString())) {
            Toast.makeText(this, "银行卡号格式错误!", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!StringUtil.checkIsNotEmpty(mEdtPhone)) {
            Toast.makeText(this, "请填写手机号!", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!RegexUtils.isMobileExact(mEdtPhone.getText().toString())) {
            Toast.makeText(this, "手机号格式错误!", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!StringUtil.checkIsNotEmpty(mEdtCheckNum)) {
            Toast.makeText(this, "请填写验证码!", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 for request 1 is read; the chosen bank arrives as the serializable
        // "dto" extra and its name replaces the shown bank.
        if (requestCode == 1 && resultCode == 1) {
            // 选择银行卡返回
            mBank = (BankInfoDTO.BankXFsBean) data.getSerializableExtra("dto");
            mTvBankName.setText(mBank.getBankName());
        }
    }

    // 连连引用绑定银行卡结果回调
    private Handler bindBankHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LianLianBindBankResultDTO dto = mGson.fromJson(msg.obj.toString(), LianLianBindBankResultDTO.class);
            // Return code "0000" is the only success: the card is then saved through request 17
            // with the agreement number from the result and the default checkbox state; any other
            // code shows the returned message.
            if (dto.getRet_code().equals("0000")) {
                // 添加银行卡
                mApi.addBankCard(17,
                        SPUtils.getInstance().getString("user_id"),
                        mEdtName.getText().toString(),
                        mTvBankName.getText().toString(),
                        mEdtBankCardNo.getText().toString(),
                        mEdtPhone.getText().toString(),
                        mEdtCheckNum.getText().toString(),
                        mCbDefault.isChecked(), dto.getNo_agree().toString());
            } else {
                Toast.makeText(BindCardActivity.this, dto.getRet_msg()
                        , Toast.LENGTH_SHORT)
                        .show();
            }
        }
    };


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Replies with arg1 of -1 are dropped before any parsing, so no case below runs for
            // them.
            if (msg.arg1 == -1) return;
            switch (msg.what) {
                case 15: {
                    SendCheckNumDTO checkNumDto = mGson.fromJson(msg.obj.toString(), SendCheckNumDTO.class);
                    if (checkNumDto.isSuccess()) {
                        Toast.makeText(BindCardActivity.this, "短信验证码发送成功!", Toast.LENGTH_SHORT).show();
                        mBtnCheckNum.setText("已发送");
                        // The timer is created on the first successful send and reused for later
                        // sends.
                        if (countDownTimerUtils == null) {
                            countDownTimerUtils = new CountDownTimerUtils(mBtnCheckNum);
                        }
                        countDownTimerUtils.start();
                    } else {
                        Toast.makeText(BindCardActivity.this, checkNumDto.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case 38:
                    QueryBankNameResultDTO bankName = mGson.fromJson(msg.obj.toString(), QueryBankNameResultDTO.class);
                    // Only retCode "200" fills the bank name; the name was already cleared on the
                    // focus change, so on failure it stays empty and saving is blocked until a
                    // bank is picked.
                    if (bankName.getRetCode().equals("200")) {
                        mTvBankName.setText(bankName.getResult().getBank());
                    } else {
                        Toast.makeText(BindCardActivity.this, bankName.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 17: {
                    mAddCardResultDTO = mGson.fromJson(msg.obj.toString(), AddCardResultDTO.class);
                    if (mAddCardResultDTO.isSuccess()) {
                        Toast.makeText(BindCardActivity.this, "添加银行卡成功!", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(BindCardActivity.this, mAddCardResultDTO.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case 35: {
                    AddCardResultDTO result = mGson.fromJson(msg.obj.toString(), AddCardResultDTO.class);
                    if (result.isSuccess()) {
                        finish();
                    } else {
                        Toast.makeText(BindCardActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                // The default number is stored only after the server accepts the card, so a failed
                // save leaves the previous default untouched.
                case 47: {
                    AddBankCardYSBResultDTO ysbBindCardResultDto = mGson.fromJson(msg.obj.toString(), AddBankCardYSBResultDTO.class);
                    if (ysbBindCardResultDto.isSuccess()) {
                        if (defaultBankCardNo != null) {
                            SPUtils.getInstance().put("user_default_card_no", defaultBankCardNo);
                        }
                        Toast.makeText(BindCardActivity.this, "添加银行卡成功!", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(BindCardActivity.this, ysbBindCardResultDto.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;

                }
            }
        }
    };

    @Override
    public void onFocusChange(View view, boolean hasFocus) {

        switch (view.getId()) {
            case R.id.edt_bankcardnum: {
                // Cleared on both gaining and losing focus, so touching the number field always
                // discards a previously shown or picked bank.
                mTvBankName.setText("");
                // Lookup 38 runs only when focus leaves a field that holds text.
                if (!hasFocus && !EmptyUtils.isEmpty(mEdtBankCardNo.getText()) && !EmptyUtils.isEmpty(mEdtBankCardNo.getText().toString()))
                    mApi.queryBankName(38, mEdtBankCardNo.getText().toString());
                break;
            }
        }
    }
}
