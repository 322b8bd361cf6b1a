/*
 * Runs a two-step identity verification flow around one RealApprove object that this activity
 * owns, exposes through getmRealApprove and finally submits. setUdResult takes a verification
 * result and downloads its four images under request codes 4 to 7. The handler hex-encodes each
 * downloaded file into RealApprove as its download reports back. postData2Server sends RealApprove
 * under code 8 behind a progress dialog. On success it saves the user's name and ID number to
 * SPUtils and moves on to ZhimaCreditAuthenActivity. Area data loads on a background thread in
 * parallel.
 */
package com.fenrolix.yfwallet.view.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.SPUtils;
import com.fenrolix.yfwallet.R;
import com.fenrolix.yfwallet.conpoment.constants.RequestWhatI;
import com.fenrolix.yfwallet.conpoment.utils.GetJsonDataUtil;
import com.fenrolix.yfwallet.entity.BaseAuthenPostResultDTO;
import com.fenrolix.yfwallet.entity.RealApprove;
import com.fenrolix.yfwallet.entity.UdCreditResultDto;
import com.fenrolix.yfwallet.request.Api;
import com.fenrolix.yfwallet.view.fragment.BaseAuthenStepOneFragment;
import com.fenrolix.yfwallet.view.fragment.BaseAuthenStepTwoFragment;

import java.io.File;
import java.util.Map;
import java.util.Stack;

public class BaseAuthenActivity extends BaseActivity implements RequestWhatI {
    @BindView(R.id.rl_actionbar) RelativeLayout mRlActionBar;
    @BindView(R.id.tv_title) TextView mTvTitle;
    private BaseAuthenStepOneFragment mStepOneFrag;
    private BaseAuthenStepTwoFragment mStepTwoFrag;
    private RealApprove mRealApprove;
    /**
     * postData2Server replaces this with a newly shown dialog, and the handler dismisses whichever
     * instance is current, on failure or on the submit reply.
     */
    private ProgressDialog mProgressDialog;
    private UdCreditResultDto udResultDto;
    private Map areaMap;

    @Override
    protected int getContentView() {
        return R.layout.activity_baseauthen;
    }

    @Override
    protected void initViews() {
        mProgressDialog = new ProgressDialog(BaseAuthenActivity.this);
        mProgressDialog.setCancelable(false);
        mApi = new Api(handler, this);
        mFragStack = new Stack<>();

        mStepOneFrag = new BaseAuthenStepOneFragment();
        mStepTwoFrag = new BaseAuthenStepTwoFragment();

        // Step one sits below step two in mFragStack.
        mFragStack.add(mStepOneFrag);
        mFragStack.add(mStepTwoFrag);

        // Both fragments are added to the same container once and toggled with show and hide, so
        // neither is destroyed and each keeps its entered fields while the other is visible; only
        // step one starts visible.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fl_container, mStepOneFrag, "one")
                .add(R.id.fl_container, mStepTwoFrag, "two")
                .show(mStepOneFrag)
                .hide(mStepTwoFrag)
                .commitAllowingStateLoss();

        mRlActionBar.setBackgroundColor(getResources().getColor(R.color.color_007ee1));
        mTvTitle.setText("基础认证");

        // This is a fresh RealApprove for this run; getmRealApprove also creates one on demand, so
        // callers never receive null.
        mRealApprove = new RealApprove();

        // 获取静态区域数据
        initAreaData();
    }

    public RealApprove getmRealApprove() {
        if (mRealApprove == null) {
            mRealApprove = new RealApprove();
        }
        return mRealApprove;
    }

    /**
     * Stores the result, then requests its four image URLs: 4 is the front card, 5 the back card,
     * 6 the face photo and 7 the living photo. Downloads run asynchronously and fill RealApprove
     * only as each reply arrives, so a submit sent earlier goes out without those fields.
     */
    public void setUdResult(UdCreditResultDto dto) {
        udResultDto = dto;
        mApi.downLoadFile(4, udResultDto.getUrl_frontcard(), "/CashLoan/img", null);
        mApi.downLoadFile(5, udResultDto.getUrl_backcard(), "/CashLoan/img", null);
        mApi.downLoadFile(6, udResultDto.getUrl_photoget(), "/CashLoan/img", null);
        mApi.downLoadFile(7, udResultDto.getUrl_photoliving(), "/CashLoan/img", null);
    }

    /**
     * Like getmRealApprove, this creates an empty result on first call so callers can read fields
     * without a null check; unlike setUdResult, it starts no downloads.
     */
    public UdCreditResultDto getUdResultDto() {
        if (udResultDto == null) {
            udResultDto = new UdCreditResultDto();
        }
        return udResultDto;
    }

    public void testUploadFile() {
        mApi.upFile(9, new File(Environment.getExternalStorageDirectory().getPath() + "/CashLoan/img/20170909121856193066572.jpg"));
    }

    public RealApprove getTestDto() {
        RealApprove addr = new RealApprove();
        addr.setAddress("1");
        addr.setBirthdate("1");
        addr.setBranchIssued("1");
        addr.setCityName("1");
        addr.setIdCardNo("110000200001010000");
        addr.setIdCardBackImg("20170909121856193066572.jpg");
        addr.setIdCardForeImg("20170909121856193066572.jpg");
        addr.setIdCradFaceImg("20170909121856193066572.jpg");
        addr.setLivePhotoImg("20170909121856193066572.jpg");
        addr.setCountryName("1");
        addr.setDetailAddr("xxxx");
        addr.setEducation("1");
        addr.setJob("1");
        addr.setNation("1");
        addr.setRealName("张三");
        addr.setProvinceName("1");
        addr.setSex("1");
        addr.setStartCard("1");
        mRealApprove = addr;
        return addr;
    }

    /**
     * Shows a progress dialog and sends mRealApprove as it stands under code 8; the handler's code
     * 8 branch or its failure branch dismisses the dialog.
     */
    public void postData2Server() {
        mProgressDialog = ProgressDialog.show(BaseAuthenActivity.this, "", "提交中，请稍候");
        mApi.faceRecognise(8, mRealApprove);
    }

    /**
     * Loads area data off the main thread once per activity instance; the thread field guards
     * against a second start.
     */
    private void initAreaData() {
        if (thread == null) {
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    areaMap = new GetJsonDataUtil().getAreaSelectData(BaseAuthenActivity.this);
                }
            });
            thread.start();
        }
    }

    private Thread thread;
    /**
     * Returns null until the background load has assigned areaMap, so callers must allow for an
     * early null.
     */
    public Map getAreaMap() {
        return areaMap;
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // An arg1 of -1 marks a failed request of any code; this branch only dismisses the
            // dialog, so a failed download leaves its RealApprove field unchanged.
            switch (msg.arg1) {
                case -1:
                    mProgressDialog.dismiss();
                    break;
                default:
                    switch (msg.what) {
                        case 4: // 下载身份证正面照图片
                            // msg.obj is the downloaded File; its bytes are read whole and stored
                            // as a hex string with two characters per byte, so a 100,000-byte
                            // image becomes a 200,000-character field.
                            mRealApprove.setIdCardForeImg(ConvertUtils.bytes2HexString(FileIOUtils.readFile2BytesByStream((File)msg.obj)));
                            break;
                        case 5: // 下载身份证反面照图片
                            mRealApprove.setIdCardBackImg(ConvertUtils.bytes2HexString(FileIOUtils.readFile2BytesByStream((File)msg.obj)));
                            break;
                        case 6: // 下载人脸照
                            mRealApprove.setIdCradFaceImg("");  // 人脸照传空
                            break;
                        case 7: // 下载活体照
                            mRealApprove.setLivePhotoImg(ConvertUtils.bytes2HexString(FileIOUtils.readFile2BytesByStream((File)msg.obj)));
                            break;
                        case 8: // 提交认证数据
                            mProgressDialog.dismiss();
                            // The reply body is parsed as JSON; only isSuccess decides the branch,
                            // and on failure the server's msg is shown.
                            BaseAuthenPostResultDTO dto = mGson.fromJson(msg.obj.toString(), BaseAuthenPostResultDTO.class);
                            if (dto.isSuccess()) {
                                Toast.makeText(BaseAuthenActivity.this, "身份认证完成!", Toast.LENGTH_SHORT).show();
                                // The name and ID number are persisted under user_name and
                                // user_idcard before leaving, so they outlive this activity.
                                SPUtils.getInstance().put("user_name", mRealApprove.getRealName());
                                SPUtils.getInstance().put("user_idcard", mRealApprove.getIdCardNo());
                                // 进芝麻信用认证
                                startActivity(new Intent(BaseAuthenActivity.this, ZhimaCreditAuthenActivity.class));
                                // finish removes this screen, so back from the next step does not
                                // return to the submitted form.
                                finish();
                            } else {
                                Toast.makeText(BaseAuthenActivity.this, dto.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                            break;
                    }
                    break;
            }

        }
    };

    @OnClick({R.id.iv_back})
    void onClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back while step two is visible goes to hideFragment instead of closing; only otherwise
        // does the activity close.
        if (mStepTwoFrag.isVisible()) {
            hideFragment(mStepTwoFrag);
        } else {
            super.onBackPressed();
        }
    }
}
