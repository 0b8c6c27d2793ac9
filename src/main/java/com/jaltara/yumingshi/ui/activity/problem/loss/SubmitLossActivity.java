/*
 * Second step of freezing an account. It takes the account, phone and account status from
 * RequestLossActivity as intent extras and shows one of two panels based on the status. In the
 * form panel the user requests an SMS code. Once the server accepts that request, a 60 second
 * countdown runs on the button. The user then submits the code, ID name and ID number as a type
 * "1" shop_Report_loss request. requestSuccess tells the two replies apart by request code, and
 * onDestroy stops the countdown.
 */
package com.jaltara.yumingshi.ui.activity.problem.loss;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitLossActivity extends BaseActivity {

    @BindView(R.id.activity_submit_loss_true)
    LinearLayout mLossTrue;
    @BindView(R.id.activity_submit_loss_binding_phone)
    TextView mBindingPhone;
    @BindView(R.id.activity_submit_loss_verification_code)
    EditText mVerificationCode;
    @BindView(R.id.activity_submit_loss_get_verification_code)
    TextView mGetVerificationCode;
    @BindView(R.id.activity_submit_loss_id_card_name)
    EditText mIdCardName;
    @BindView(R.id.activity_submit_loss_id_card_number)
    EditText mIdCardNumber;
    @BindView(R.id.activity_submit_loss_false)
    LinearLayout mLossFalse;
    //账号状态
    private String lossState;
    private HashMap<String, Object> hashMap;
    /**
     * Seconds left on the countdown, used only to build the button label.
     */
    private int currentNum;
    private String phoneNumber;
    private String verificationCode;
    private String idCardName;
    private String idCardNumber;

    //计时器
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates: 42,700 ms left gives 42 and the label "42S后获取".
            currentNum = (int) (millisUntilFinished / 1000);
            mGetVerificationCode.setText(currentNum + "S后获取");

        }

        @Override
        public void onFinish() {

            mGetVerificationCode.setText(R.string.get_verification_code);
            // Re-enables the button that the SMS reply disabled, so a new code can be requested.
            mGetVerificationCode.setClickable(true);
        }
    };
    private String account;

    @Override
    public int initResource() {
        return R.layout.activity_submit_loss;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "冻结账户", "", true);

        hashMap = new HashMap<>();
        phoneNumber = getIntent().getStringExtra("手机号");
        lossState = getIntent().getStringExtra("账号状态");
        account = getIntent().getStringExtra("账号");

        mBindingPhone.setText(phoneNumber);

        // Requires the 账号状态 extra to be present. 正常 hides mLossTrue and shows the mLossFalse form;
        // any other value does the reverse.
        if (lossState.equals("正常")) {
            mLossTrue.setVisibility(View.GONE);
            mLossFalse.setVisibility(View.VISIBLE);
        } else {
            mLossTrue.setVisibility(View.VISIBLE);
            mLossFalse.setVisibility(View.GONE);
        }


    }

    @OnClick({R.id.activity_submit_loss_complete, R.id.activity_submit_loss_get_verification_code, R.id.activity_submit_loss_confirm_loss})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_submit_loss_complete:
                finish();
                break;
            case R.id.activity_submit_loss_get_verification_code:
                // Sends the account and the bound phone; the button is disabled only later, when
                // the reply with code 313 arrives.
                requestHandleArrayList.add(requestAction.shop_short_message(this, account, phoneNumber));
                break;
            case R.id.activity_submit_loss_confirm_loss:

                verificationCode = mVerificationCode.getText().toString();
                idCardName = mIdCardName.getText().toString();
                idCardNumber = mIdCardNumber.getText().toString();
                // Checks the fields in order and reports only the first empty one; for example,
                // with both the code and the name empty, only the code toast appears.
                if (TextUtils.isEmpty(verificationCode)) {
                    MToast.showToast("请输入验证码");
                } else if (TextUtils.isEmpty(idCardName)) {
                    MToast.showToast("请输入身份证姓名");
                } else if (TextUtils.isEmpty(idCardNumber)) {
                    MToast.showToast("请输入身份证号码");
                } else {
                    // Type "1" marks this submission, while RequestLossActivity sends type "0" for
                    // its lookup; the reused map has the same keys overwritten on each submit.
                    hashMap.put("type", "1");
                    hashMap.put("账号", account);
                    hashMap.put("验证码", verificationCode);
                    hashMap.put("身份证号码", idCardNumber);
                    hashMap.put("姓名", idCardName);
                    requestHandleArrayList.add(requestAction.shop_Report_loss(this, hashMap));

                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so no onTick or onFinish runs against the views after the screen
        // is destroyed.
        countDownTimer.cancel();
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject jsonObject, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, jsonObject, loadingType);
        switch (requestCode) {
            // 冻结请求
            case 311:
                // Only a 成功 status shows the toast and closes the screen; for any other status
                // this method leaves the screen open and shows nothing.
                if (JSONUtlis.getString(jsonObject, "状态").equals("成功")) {
                    MToast.showToast("冻结成功");
                    finish();
                }
                break;
            // 验证码短信
            case 313:
                countDownTimer.start();
                // Stays disabled while counting down; onFinish turns it back on.
                mGetVerificationCode.setClickable(false);
                break;
        }

    }
}
