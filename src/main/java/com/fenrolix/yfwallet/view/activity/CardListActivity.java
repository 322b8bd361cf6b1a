/*
 * Lists the user's bank cards and lets them delete a card, mark one as default, bind one for
 * repayment, add a card, or, when opened with "fromHome", pick a card to return to the caller. The
 * list is reloaded through request 14 on every resume and after each successful delete or default
 * change, with a progress dialog shown while it loads and dismissed on any reply to handler. The
 * repayment checkbox first goes through the MobileSecurePayer signing step, whose result handler
 * then sends request 36 for the card remembered in mUserCheckedBean.
 */
package com.fenrolix.yfwallet.view.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrolix.yfwallet.R;
import com.fenrolix.yfwallet.conpoment.CommonItemDecoration;
import com.fenrolix.yfwallet.conpoment.pay.lianlianpay.BaseHelper;
import com.fenrolix.yfwallet.conpoment.pay.lianlianpay.MobileSecurePayer;
import com.fenrolix.yfwallet.conpoment.pay.lianlianpay.PayUtils;
import com.fenrolix.yfwallet.entity.AddCardResultDTO;
import com.fenrolix.yfwallet.entity.BankCardListDTO;
import com.fenrolix.yfwallet.entity.BorrowBean;
import com.fenrolix.yfwallet.entity.LianLianBindBankResultDTO;
import com.fenrolix.yfwallet.request.Api;
import com.fenrolix.yfwallet.view.adapter.BankCardAdapter;

import java.io.Serializable;

public class CardListActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener
        , BaseQuickAdapter.OnItemClickListener, BankCardAdapter.onItemCheckedChangeListener {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_actionbar)
    RelativeLayout mRlActionBar;
    @BindView(R.id.rv_cardlist)
    RecyclerView mRvCardList;
    private BankCardAdapter mBankCardAdapter;
    ProgressDialog progressDialog;
    /**
     * Card whose checkbox changed last; bindBankHandler reads its id after the signing step
     * returns.
     */
    private BankCardListDTO.BankListBean mUserCheckedBean;
    /**
     * Card number written to preferences only once the server accepts the default change in case
     * 31.
     */
    private String defaultBankCardNo;

    @Override
    protected int getContentView() {
        return R.layout.activity_mine_cardlist;
    }

    /**
     * Count from the latest list reply, passed to BindCardActivity so it can tell whether the new
     * card is the first one.
     */
    private int cardCount;
    private boolean isFromHome = false;

    @Override
    protected void initViews() {
        mTvTitle.setText("银行卡列表");
        mRlActionBar.setBackgroundColor(getResources().getColor(R.color.color_007ee1));
        mRvCardList.setLayoutManager(new LinearLayoutManager(this));
        mRvCardList.setHasFixedSize(true);
        mRvCardList.addItemDecoration(new CommonItemDecoration(10, 10, 10, 10));
        mBankCardAdapter = new BankCardAdapter(null);
        mBankCardAdapter.setOnItemChildClickListener(this);
        mBankCardAdapter.setOnItemClickListener(this);
        mBankCardAdapter.setListener(this);
        mRvCardList.setAdapter(mBankCardAdapter);
        mApi = new Api(handler, this);
        // When true, tapping a card returns it to the caller; otherwise taps on a card do nothing.
        isFromHome = getIntent().getBooleanExtra("fromHome", false);
    }

    @Override
    protected void onResume() {
        // Reloading on every resume also refreshes the list after returning from BindCardActivity.
        getBankCardList();
        super.onResume();
    }

    private void getBankCardList() {
        // The dialog is created once and shown only if not already visible, so overlapping reloads
        // do not stack dialogs.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中!");
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        mApi.bankList(14, SPUtils.getInstance().getString("user_id"));
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed before the arg1 check, so the dialog closes even for replies that are
            // otherwise ignored.
            progressDialog.dismiss();
            if (msg.arg1 == -1) return;
            switch (msg.what) {
                case 14: {
                    BankCardListDTO mBankCardList = mGson.fromJson(msg.obj.toString(), BankCardListDTO.class);
                    // Example: zero cards leaves the add button visible, while one or more hides
                    // it, so from this page a card can only be added when the list is empty.
                    cardCount = mBankCardList.getBankList().size();
                    if (cardCount >= 1) {
                        findViewById(R.id.btn_addcard).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.btn_addcard).setVisibility(View.VISIBLE);
                    }
                    mBankCardAdapter.setNewData(mBankCardList.getBankList());
                    break;
                }
                case 18: {
                    AddCardResultDTO dto = mGson.fromJson(msg.obj.toString(), AddCardResultDTO.class);
                    if (dto.isSuccess()) {
                        getBankCardList();
                        Toast.makeText(CardListActivity.this, "删除成功!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(CardListActivity.this, dto.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case 31: {
                    AddCardResultDTO result = mGson.fromJson(msg.obj.toString(), AddCardResultDTO.class);
                    if (result.isSuccess()) {
                        SPUtils.getInstance().put("user_default_card_no", defaultBankCardNo);
                        getBankCardList();
                    }
                    break;
                }
                case 36: {
                    AddCardResultDTO result = mGson.fromJson(msg.obj.toString(), AddCardResultDTO.class);
                    if (!result.isSuccess()) {
                        Toast.makeText(CardListActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
        }
    };

    @OnClick({R.id.iv_back, R.id.btn_addcard})
    void onClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_addcard: {
                Intent intent = new Intent(CardListActivity.this, BindCardActivity.class);
                intent.putExtra("cardCount", cardCount);
                startActivity(intent);
                break;
            }
            case R.id.iv_back: {
                finish();
                break;
            }
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Every child-view click the adapter reports is treated as deleting the card at that
        // position; a success reply in case 18 reloads the list.
        mApi.delBankCard(18, SPUtils.getInstance().getString("user_id"),
                String.valueOf(((BankCardListDTO.BankListBean) adapter.getData().get(position)).getId()));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (isFromHome) {
            Intent intent = new Intent();
            intent.putExtra("dto", (Serializable) adapter.getData().get(position));
            // Result code 1 with the card in the "dto" extra.
            setResult(1, intent);
            finish();
        }
    }

    @Override
    public void onItemCheckChanged(BankCardListDTO.BankListBean bean, View v) {
        mUserCheckedBean = bean;
        switch (v.getId()) {
            case R.id.cb_default: {
                // Kept until the reply to request 31 arrives, since only a successful reply stores
                // it.
                defaultBankCardNo = String.valueOf(bean.getBankNo());
                mApi.changeUserBindUserBank(31, SPUtils.getInstance().getString("user_id"),
                        String.valueOf(bean.getId()));
                break;
            }
            case R.id.cb_repay: {
                BorrowBean borrowBean = new BorrowBean(SPUtils.getInstance().getString("user_idcard"),
                        SPUtils.getInstance().getString("user_name"), 0, bean.getBankNo(),
                        SPUtils.getInstance().getString("user_phone"), "");
                MobileSecurePayer mobileSecurePayer = new MobileSecurePayer();
                String str = BaseHelper.toJSONString(PayUtils.bindBank(borrowBean));
                mobileSecurePayer.paySign(str, bindBankHandler, 1, this, false);
                break;
            }
        }
    }

    // 连连引用绑定银行卡结果回调
    private Handler bindBankHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LianLianBindBankResultDTO dto = mGson.fromJson(msg.obj.toString(), LianLianBindBankResultDTO.class);
            if (dto.getRet_code().equals("0000")) {
                mApi.bindBankCardForLili(36,
                        String.valueOf(mUserCheckedBean.getId()),
                        "1",
                        dto.getNo_agree().toString()
                );
            } else {
                Toast.makeText(CardListActivity.this, dto.getRet_msg()
                        , Toast.LENGTH_SHORT)
                        .show();
            }
            // The page closes after either outcome; on success this happens right after request 36
            // is sent.
            finish();
        }
    };
}
