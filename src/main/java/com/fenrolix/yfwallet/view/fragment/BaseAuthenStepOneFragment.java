/*
 * Runs the first step of a two-step identity form. The step has a face-recognition check through
 * AuthBuilder, pickers for job type, education and current address, and a free-text detail
 * address. The face-check callback stores its result on the host BaseAuthenActivity and sets
 * isUdCheckPass, while address picks write their names straight into the activity's shared
 * approval object. The next button runs nextStepCheck, then setPostData copies the identity fields
 * and remaining form text into that same object before the activity shows the fragment tagged
 * "two". Camera capture goes through a TakePhoto proxy whose calls are gated by invoke and resumed
 * from onRequestPermissionsResult.
 */
package com.fenrolix.yfwallet.view.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.authreal.api.AuthBuilder;
import com.authreal.api.OnResultListener;
import com.bigkoo.pickerview.OptionsPickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.Gson;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.fenrolix.yfwallet.R;
import com.fenrolix.yfwallet.conpoment.constants.ConstValues;
import com.fenrolix.yfwallet.conpoment.utils.StringUtil;
import com.fenrolix.yfwallet.conpoment.utils.TakePhotoUtil;
import com.fenrolix.yfwallet.conpoment.widget.StepProcessView;
import com.fenrolix.yfwallet.entity.JsonBean;
import com.fenrolix.yfwallet.entity.UdCreditResultDto;
import com.fenrolix.yfwallet.view.activity.BaseAuthenActivity;
import com.fenrolix.yfwallet.view.dialog.TakePhotoDialog;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

/**
 * Implements TakeResultListener to receive capture outcomes and InvokeListener so the TakePhoto
 * proxy can ask this fragment for a permission decision before each call.
 */
public class BaseAuthenStepOneFragment extends BaseFragment implements TakePhoto.TakeResultListener, InvokeListener {

    /**
     * Host activity that owns the shared approval object and the stored face-check result; every
     * step reads and writes through it.
     */
    private BaseAuthenActivity mBaseAuthenActivity;

    private TakePhoto mTakephoto;
    private TakePhotoDialog mTakePhotoDialog;//拍照dialog
    private TakePhotoUtil mTakePhotoUtil;
    private InvokeParam invokeParam;//用于TakePhoto权限请求的参数
    private int currentTakePhotoType;

    @Override
    public void onAttach(Context context) {
        // The cast makes hosting in any other activity fail with ClassCastException at attach
        // time.
        mBaseAuthenActivity = (BaseAuthenActivity) context;
        super.onAttach(context);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // mTakephoto is assigned only in initViews, so initViews must already have run by the time
        // this line executes, or this call throws a NullPointerException.
        mTakephoto.onCreate(savedInstanceState);
        return mRootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto save its pending capture state so a result arriving after the process is
        // recreated can still be matched.
        mTakephoto.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands camera and crop results to TakePhoto, which reports back through takeSuccess,
        // takeFail or takeCancel.
        mTakephoto.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_authen_base_stepone;
    }

    @Override
    protected void initViews() {
        mSpvProcess.setStep(-1);
        mBtnNext.setText("下一步");
        mTakePhotoDialog = new TakePhotoDialog();
        mTakePhotoUtil = new TakePhotoUtil();
        // Wrapping TakePhotoImpl in the invocation handler means each TakePhoto call first passes
        // through invoke below for a permission check.
        mTakephoto = ((TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this)));
        //配置压缩参数
        mTakephoto = mTakePhotoUtil.configCompress(mTakephoto);
        //配置照片参数
        mTakephoto = mTakePhotoUtil.configTakePhotoOption(mTakephoto);

        mRxPermissions = new RxPermissions(getActivity());
    }

    @OnClick({R.id.btn_authenstart, R.id.ll_job, R.id.ll_education, R.id.ll_address, R.id.btn})
    void onClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_authenstart://人脸识别认证
                // The first argument is the current epoch milliseconds as a string, so each launch
                // sends a different value.
                AuthBuilder mAuthBuilder = new AuthBuilder("" + new Date().getTime(), "AUTH_PARTNER_KEY_PLACEHOLDER", ConstValues.urlNotify, new OnResultListener() {
                    @Override
                    public void onResult(String json) {
                        UdCreditResultDto result = new Gson().fromJson(json, UdCreditResultDto.class);
                        // Only ret_code "000000" with result_auth "T" counts as a pass. A good
                        // code with any other auth value shows "not passed", and any other code
                        // shows the service's ret_msg in a toast. Every branch resets
                        // isUdCheckPass, so a later failed retry revokes an earlier pass.
                        if (result.getRet_code().equals("000000")) {
                            if (result.getResult_auth().equals("T")) {
                                mBtnAuthenStart.setText("认证完成");
                                // Stored on the activity so setPostData and the second step can
                                // read the identity fields and photo URLs.
                                mBaseAuthenActivity.setUdResult(result);
                                isUdCheckPass = true;
                            } else {
                                isUdCheckPass = false;
                                mBtnAuthenStart.setText("未通过认证");
                            }
                        } else {
                            isUdCheckPass = false;
                            mBtnAuthenStart.setText("认证失败");
                            Toast.makeText(mBaseAuthenActivity, result.getRet_msg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                });
                mAuthBuilder.setUserId("AUTH_PARTNER_KEY_PLACEHOLDER");
                // Starts the face flow from the host activity; the result arrives asynchronously
                // in onResult above.
                mAuthBuilder.faceAuth(mBaseAuthenActivity);
                break;
            case R.id.ll_job://工作类型
                showJobSelectView();
                break;
            case R.id.ll_education://学历
                showEduSelectView();
                break;
            case R.id.ll_address://现居住地址
                showAddressSelectView();
                break;
            case R.id.btn:
                // Nothing is copied and no navigation happens unless every check passes.
                if (nextStepCheck()) {
                    KeyboardUtils.hideSoftInput(mBaseAuthenActivity);
                    // Must run before the switch so the second step and the later post see the
                    // filled approval object.
                    setPostData();
                    ((BaseAuthenActivity) getActivity()).showFragment(getActivity().getSupportFragmentManager().findFragmentByTag("two"), false);
                }
                break;
            default:
                break;
        }
    }

    //数据放入mRealApprove准备post
    private void setPostData() {
        // Reads from the activity's stored face-check result, which exists only after a passing
        // onResult; nextStepCheck guarantees that pass first.
        mBaseAuthenActivity.getmRealApprove().setRealName(mBaseAuthenActivity.getUdResultDto().getId_name());
        mBaseAuthenActivity.getmRealApprove().setIdCardNo(mBaseAuthenActivity.getUdResultDto().getId_no());
        mBaseAuthenActivity.getmRealApprove().setAddress(mBaseAuthenActivity.getUdResultDto().getAddr_card());
        mBaseAuthenActivity.getmRealApprove().setSex(mBaseAuthenActivity.getUdResultDto().getFlag_sex());

        mBaseAuthenActivity.getmRealApprove().setBirthdate(mBaseAuthenActivity.getUdResultDto().getDate_birthday());
        mBaseAuthenActivity.getmRealApprove().setBranchIssued(mBaseAuthenActivity.getUdResultDto().getBranch_issued());
        mBaseAuthenActivity.getmRealApprove().setNation(mBaseAuthenActivity.getUdResultDto().getState_id());
        mBaseAuthenActivity.getmRealApprove().setStartCard(mBaseAuthenActivity.getUdResultDto().getStart_card());

        // Job, education and detail address are copied here as shown text. Province, city and
        // district were already written when the address was picked.
        mBaseAuthenActivity.getmRealApprove().setJob(mTvJob.getText().toString());
        mBaseAuthenActivity.getmRealApprove().setEducation(mTvEducation.getText().toString());
        mBaseAuthenActivity.getmRealApprove().setDetailAddr(mEdtDetailAddr.getText().toString());
    }

    //下一步信息校验
    private boolean nextStepCheck() {
        // Checks run in a fixed order and stop at the first failure, showing one toast. For
        // example, with the face check passed but no job chosen, only the job message appears, and
        // false is returned.
        boolean flag = false;
        if (!isUdCheckPass) {
            Toast.makeText(mBaseAuthenActivity, "请先完成人脸识别认证!", Toast.LENGTH_SHORT).show();
        } else if (!StringUtil.checkIsNotEmpty(mTvJob)) {
            Toast.makeText(mBaseAuthenActivity, "请选择工作类型!", Toast.LENGTH_SHORT).show();
        } else if (!StringUtil.checkIsNotEmpty(mTvEducation)) {
            Toast.makeText(mBaseAuthenActivity, "请选择学历!", Toast.LENGTH_SHORT).show();
        } else if (!StringUtil.checkIsNotEmpty(mTvNowAddr)) {
            Toast.makeText(mBaseAuthenActivity, "请选择现居地址!", Toast.LENGTH_SHORT).show();
        } else if (!StringUtil.checkIsNotEmpty(mEdtDetailAddr)) {
            Toast.makeText(mBaseAuthenActivity, "请填写详细地址!", Toast.LENGTH_SHORT).show();
        } else {
            flag = true;
        }
        return flag;
    }

    //相机存储权限请求
    private void requestPermissions() {
        // Asks for storage and camera together; the consumer gets true only if both are granted.
        mRxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // A millisecond timestamp gives each capture its own PNG file under
                            // the external storage directory.
                            File file = new File(Environment.getExternalStorageDirectory().getPath() + "/CashLoan/img/" + System.currentTimeMillis() + ".png");
                            if (!file.exists()) {
                                // Creates the missing image folder so TakePhoto can write the
                                // capture there.
                                file.getParentFile().mkdirs();
                            }
                            Uri imageUri = Uri.fromFile(file);
                            // Captures to the given Uri and then crops it with the options from
                            // TakePhotoUtil.
                            mTakephoto.onPickFromCaptureWithCrop(imageUri, mTakePhotoUtil.getCropOptions());
                        } else {
                            Toast.makeText(getActivity(), "请授予拍照及存储权限,以便拍照功能正常使用!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Maps the system answer to a TakePhoto permission type, then uses the invokeParam saved
        // in invoke to resume or abandon the pending TakePhoto call.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(getActivity(), type, invokeParam, this);
    }

    @Override
    public void takeSuccess(TResult result) {
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // Shows a retry toast and keeps no state about the failed capture.
        Toast.makeText(getActivity(), "拍摄失败,请重试!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void takeCancel() {
    }

    private ArrayList<JsonBean> provinceItems;
    private ArrayList<ArrayList<String>> cityItems;
    private ArrayList<ArrayList<ArrayList<String>>> areaItems;
    private ArrayList<String> eduItems;
    /**
     * Set only by the face-check callback and read by nextStepCheck; it starts false, so the next
     * button is blocked until a passing result arrives.
     */
    private boolean isUdCheckPass = false;//是否通过认证

    //城市选择
    private void showAddressSelectView() {

        // The activity's map supplies three parallel lists: provinces, cities per province, and
        // districts per city per province.
        Map areaMap = ((BaseAuthenActivity) getActivity()).getAreaMap();
        provinceItems = (ArrayList<JsonBean>) areaMap.get("province");
        cityItems = (ArrayList<ArrayList<String>>) areaMap.get("city");
        areaItems = (ArrayList<ArrayList<ArrayList<String>>>) areaMap.get("area");

        // The three selected indexes walk the nested lists. With options 0, 1 and 2, the text is
        // the picker text of province 0, plus city 1 of province 0, plus district 2 of that city,
        // joined with no separator.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = provinceItems.get(options1).getPickerViewText()
                        + cityItems.get(options1).get(options2)
                        + areaItems.get(options1).get(options2).get(options3);
                mTvNowAddr.setText(tx);
                // The three names also go straight into the approval object, so setPostData does
                // not copy the address again.
                mBaseAuthenActivity.getmRealApprove().setProvinceName(provinceItems.get(options1).getPickerViewText());
                mBaseAuthenActivity.getmRealApprove().setCityName(cityItems.get(options1).get(options2));
                mBaseAuthenActivity.getmRealApprove().setCountryName(areaItems.get(options1).get(options2).get(options3));

            }
        }).setTitleText("城市选择"
        ).setDividerColor(Color.BLACK
        ).setTextColorCenter(Color.BLACK
        ).setContentTextSize(20
        ).build();

        // Passing all three lists makes the picker cascade, so each column's options depend on the
        // previous column's selection.
        pvOptions.setPicker(provinceItems, cityItems, areaItems);//三级选择器
        pvOptions.show();
    }

    //学历选择
    private void showEduSelectView() {
        // The seven-entry list is rebuilt on every open, and the selected index maps directly to
        // the shown text.
        eduItems = new ArrayList<>();
        eduItems.add("博士");
        eduItems.add("硕士");
        eduItems.add("本科");
        eduItems.add("大专");
        eduItems.add("高中");
        eduItems.add("初中");
        eduItems.add("初中以下");

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                mTvEducation.setText(eduItems.get(options1));
            }
        }).setTitleText("学历").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(20).build();

        pvOptions.setPicker(eduItems);
        pvOptions.show();
    }

    //工作类型选择
    private ArrayList<String> jobItems;

    private void showJobSelectView() {
        // Two fixed entries are rebuilt on every open; index 0 or 1 picks the job text.
        jobItems = new ArrayList<>();
        jobItems.add("上班族");
        jobItems.add("自由职业");

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                mTvJob.setText(jobItems.get(options1));
            }
        }).setTitleText("工作类型").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(20).build();

        pvOptions.setPicker(jobItems);
        pvOptions.show();
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Returns the permission state for the method the proxy is about to run.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // A WAIT result means the system dialog is pending, so the parameters are kept for
        // onRequestPermissionsResult to replay the call.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * View fields are filled by the ButterKnife binding at view creation; the click handler and
     * the checks above depend on them.
     */
    @BindView(R.id.spv_process)
    StepProcessView mSpvProcess;
    @BindView(R.id.btn_authenstart)
    Button mBtnAuthenStart;
    @BindView(R.id.tv_job)
    TextView mTvJob;
    @BindView(R.id.tv_education)
    TextView mTvEducation;
    @BindView(R.id.tv_nowAddr)
    TextView mTvNowAddr;
    @BindView(R.id.edt_detailaddr)
    EditText mEdtDetailAddr;
    @BindView(R.id.btn)
    Button mBtnNext;
}
