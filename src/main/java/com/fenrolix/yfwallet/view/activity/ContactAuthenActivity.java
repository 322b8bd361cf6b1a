/*
 * Contact authentication step. The user picks a relation for an emergency contact and for an other
 * contact from picker lists, then types each contact's name and phone. On submit, the inputs are
 * checked in order, and only when all pass is addContractInfo sent with the stored user_id. The
 * response comes back to the handler, which parses an AddCardResultDTO. On success it saves
 * user_status 3, opens OperatorAuthenActivity_BaiQiShi and closes this screen; otherwise it shows
 * the server message.
 */
package com.fenrolix.yfwallet.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.blankj.utilcode.util.SPUtils;
import com.fenrolix.yfwallet.R;
import com.fenrolix.yfwallet.conpoment.widget.StepProcessView;
import com.fenrolix.yfwallet.entity.AddCardResultDTO;
import com.fenrolix.yfwallet.request.Api;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 联系人认证
 */
public class ContactAuthenActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.spv_process)
    StepProcessView mSpvProcess;
    @BindView(R.id.tv_emerge_relation)
    TextView mTvEmergeRelation;
    @BindView(R.id.edt_emerge_name)
    EditText mEdtEmergeName;
    @BindView(R.id.edt_emerge_phone)
    EditText mEdtEmergePhone;
    @BindView(R.id.tv_other_relation)
    TextView mTvOtherRelation;
    @BindView(R.id.edt_other_name)
    EditText mEdtOtherName;
    @BindView(R.id.edt_other_phone)
    EditText mEdtOtherPhone;

    @Override
    protected int getContentView() {
        return R.layout.activity_contact_authen;
    }

    @Override
    protected void initViews() {
        // The Api gets this activity's handler, so its responses arrive in handleMessage below.
        mApi = new Api(handler, this);
        // Sets the step indicator to index 1 for this screen.
        mSpvProcess.setStep(1);
        mTvTitle.setText("基础认证");
    }

    /**
     * One method serves four ids and branches on the clicked view's id.
     */
    @OnClick({R.id.iv_back, R.id.tv_emerge_relation, R.id.tv_other_relation, R.id.btn})
    void onClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_emerge_relation:
                // The emergency contact offers family relations, while the other contact gets a
                // separate list.
                showRelationSelectView(mTvEmergeRelation, "父母", "配偶", "子女", "兄弟姐妹");
                break;
            case R.id.tv_other_relation:
                showRelationSelectView(mTvOtherRelation, "同事", "朋友", "同学");
                break;
            case R.id.btn:
                String emergeName = mEdtEmergeName.getText().toString().trim();
                String emergePhone = mEdtEmergePhone.getText().toString().trim();
                String otherName = mEdtOtherName.getText().toString().trim();
                String otherPhone = mEdtOtherPhone.getText().toString().trim();
                // The relation TextViews stay empty until a picker choice writes into them, so an
                // empty label means nothing was chosen.
                if (mTvEmergeRelation.length() == 0 || mTvOtherRelation.length() == 0) {
                    showToast("请选择联系人关系!");
                } else if (emergeName.isEmpty() || otherName.isEmpty()) {
                    showToast("请输入联系人姓名!");
                } else if (emergePhone.length() != 11 || otherPhone.length() != 11) {
                    showToast("请输入正确的联系人手机号!");
                } else if (emergePhone.equals(otherPhone)) {
                    showToast("两个联系人手机号不能相同!");
                } else {
                    // user_id is the value LoginActivity stores after a successful login, and the
                    // relation strings are sent exactly as shown in the labels.
                    mApi.addContractInfo(10, SPUtils.getInstance().getString("user_id"), mTvEmergeRelation.getText().toString(),
                            emergeName, emergePhone, mTvOtherRelation.getText().toString(), otherName, otherPhone, "");
                }
                break;
        }
    }

    //关系选择
    private void showRelationSelectView(final TextView textView, String... relations) {
        // The varargs are copied into a list for setPicker. The list is final so the listener can
        // index it.
        final ArrayList<String> items = new ArrayList<>(Arrays.asList(relations));
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is the selected row. For example, picking the third row of the
                // emergency list writes "子女" into the label.
                textView.setText(items.get(options1));
            }
        }).setTitleText("关系").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(20).build();
        pvOptions.setPicker(items);
        pvOptions.show();
    }

    /**
     * The Handler is created while the activity is being built, so it binds to that thread's
     * looper and messages are handled there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // An arg1 of -1 marks a failed request. Any other value means obj holds a JSON body to
            // parse.
            if (msg.arg1 == -1) {
                showToast("网络异常,请稍后再试!");
                return;
            }
            AddCardResultDTO dto = mGson.fromJson(msg.obj.toString(), AddCardResultDTO.class);
            if (dto.isSuccess()) {
                // user_status 3 is stored before moving to the next screen, so later screens read
                // the new status.
                SPUtils.getInstance().put("user_status", 3);
                startActivity(new Intent(ContactAuthenActivity.this, OperatorAuthenActivity_BaiQiShi.class));
                // Finishing here means going back from the next screen does not return to this
                // form.
                finish();
            } else {
                showToast(dto.getMsg());
            }
        }
    };
}
