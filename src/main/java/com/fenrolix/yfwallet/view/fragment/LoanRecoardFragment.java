/*
 * Lists the user's loan records in a RecyclerView and lets each row start a repayment, open its
 * contract or start a renewal payment. Requests go through Api, which is given this fragment's
 * handler; the number passed with each request (13 for the list, 39 for a new loan number) is the
 * msg.what the handler switches on, and the JSON reply is in msg.obj. The list is reloaded on
 * every onResume using the status given to setStatus. A repayment takes two steps: the click
 * stores the row in bean and asks for a loan number, and the handler later reads bean to open
 * PayMathodActivity.
 */
package com.fenrolix.yfwallet.view.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.fenrolix.yfwallet.R;
import com.fenrolix.yfwallet.conpoment.CommonItemDecoration;
import com.fenrolix.yfwallet.entity.LianLianPayResultDTO;
import com.fenrolix.yfwallet.entity.LoanRecordListDTO;
import com.fenrolix.yfwallet.entity.UpdateLoanNumberResultDTO;
import com.fenrolix.yfwallet.request.Api;
import com.fenrolix.yfwallet.view.activity.LoanProtocolActivity;
import com.fenrolix.yfwallet.view.activity.PayMathodActivity;
import com.fenrolix.yfwallet.view.activity.RenewActivity;
import com.fenrolix.yfwallet.view.adapter.LoanRecordAdapter;

public class LoanRecoardFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    private LoanRecordAdapter mLoanRecordAdapter;

    /**
     * Filter sent with the list request; it stays null until setStatus is called, which stores the
     * int as its decimal string.
     */
    private String status;
    private String currentClickedId;


    public LoanRecoardFragment() {
        // Required empty public constructor
    }


    @Override
    protected int getContentView() {
        return R.layout.fragment_loanrecoard;
    }

    @Override
    protected void initViews() {
        mGson = new Gson();
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvList.setHasFixedSize(true);
        mRvList.addItemDecoration(new CommonItemDecoration(10, 10, 10, 10));
        // Starts empty; rows arrive through setNewData when the list reply comes back.
        mLoanRecordAdapter = new LoanRecordAdapter(null);
        mLoanRecordAdapter.setOnItemChildClickListener(this);
        mRvList.setAdapter(mLoanRecordAdapter);

        // Replies to requests sent through mApi come back as messages to handler.
        mApi = new Api(handler, getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the list after returning from the payment, protocol
        // or renewal screens.
        initData();
    }

    public void initData() {
        mApi.getLoanRecords(13, SPUtils.getInstance().getString("user_id"), status);

    }

    public void setStatus(int status) {
        this.status = String.valueOf(status);
    }

    @Override
    public void onDestroy() {
        // Cancels a pending request tagged "getLoanRecords" so its reply is not handled after the
        // fragment is destroyed.
        OkGo.getInstance().cancelTag("getLoanRecords");
        super.onDestroy();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 13:
                    // A malformed reply is caught and printed, leaving the current list; an
                    // unsuccessful reply also leaves it unchanged.
                    try {
                        LoanRecordListDTO dto = mGson.fromJson(msg.obj.toString(), LoanRecordListDTO.class);
                        if (dto.isSuccess()) {
                            mLoanRecordAdapter.setNewData(dto.getLoanList());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 39:
                    // Reads bean, which onItemChildClick set before sending request 39; a blank
                    // loan number is treated the same as isSuccess being false.
                    UpdateLoanNumberResultDTO updateLoanNumberResultDTO = mGson.fromJson(msg.obj.toString(), UpdateLoanNumberResultDTO.class);
                    if (!updateLoanNumberResultDTO.isSuccess() || EmptyUtils.isEmpty(updateLoanNumberResultDTO.getLoanNumber())) {
                        Toast.makeText(getActivity(), "支付更新订单失败!", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(getActivity(), PayMathodActivity.class);
                        intent.putExtra("loanNumer", updateLoanNumberResultDTO.getLoanNumber());
                        intent.putExtra("isReloan", false);
                        intent.putExtra("orderMoney",bean.getShouldRepayAmount());
                        intent.putExtra("loanId",String.valueOf(bean.getId()));
                        intent.putExtra("payToken", bean.getPayToken());
                        startActivity(intent);
                    }
                    break;
            }
        }
    };

    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Success is judged only by ret_code "0000"; any other code shows ret_msg.
            LianLianPayResultDTO dto = mGson.fromJson(msg.obj.toString(), LianLianPayResultDTO.class);
            if (dto.getRet_code().equals("0000")) {
                Toast.makeText(getActivity(), "支付成功!", Toast.LENGTH_SHORT).show();
                // After 5 seconds the list is requested again and cleared at once; the new rows
                // appear when the code 13 reply reaches handler.
                payHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        mApi.getLoanRecords(13, SPUtils.getInstance().getString("user_id"), status);
                        mLoanRecordAdapter.setNewData(null);
                    }
                }, 5000);
            } else {
                Toast.makeText(getActivity(), dto.getRet_msg(), Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Row chosen for repayment, shared between onItemChildClick and the code 39 reply; a second
     * repayment click before that reply replaces it.
     */
    LoanRecordListDTO.LoanListBean bean;
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.btn_repayment:
                // Rows are looked up by position in the adapter's current data at the time of the
                // click.
                bean = (LoanRecordListDTO.LoanListBean) adapter.getData().get(position);
                mApi.updateLoanNumber(39, String.valueOf(bean.getId()));
                break;
            case R.id.btn_protocol:
                // The protocol screen gets the loan's id under the "userId" extra.
                int loanId = ((LoanRecordListDTO.LoanListBean) adapter.getData().get(position)).getId();
                Intent intent = new Intent(getActivity(), LoanProtocolActivity.class);
                intent.putExtra("userId", loanId);
                startActivity(intent);
                break;
            case R.id.btn_renew:
                Intent intent1 = new Intent(getActivity(), RenewActivity.class);
                intent1.putExtra("title", "续借支付");
                intent1.putExtra("button", "续借支付");
                // Renewal passes the loan id as an int extra along with the row's pay token; the
                // title and button extras carry the same text.
                intent1.putExtra("loanId", ((LoanRecordListDTO.LoanListBean) adapter.getData().get(position)).getId());
                intent1.putExtra("payToken", ((LoanRecordListDTO.LoanListBean) adapter.getData().get(position)).getPayToken());
                startActivity(intent1);
                break;
            default:
                break;
        }
    }
}
