/*
 * Lets a user with a bound phone number set a six-digit payment password. It shows the stored
 * phone number, requests a verification code for it, checks the two password entries and submits a
 * hash of the password together with the code. Requests go through the inherited requestAction and
 * are tracked in requestHandleArrayList. Replies come back through requestSuccess, keyed by
 * request code: code 3 starts the resend countdown, and code 26 records success and closes the
 * screen. The countdown timer is started by the reply handler and cancelled in onDestroy.
 */
package com.jaltara.yumingshi.ui.activity.my.change_password;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.StringUtils;
import com.selvonix.wlwsdk.utils.MD5Utlis;
import com.selvonix.wlwsdk.utils.MToast;

import org.json.JSONException;
import org.json.JSONObject;

public class SetPayPasswordActivity extends BaseActivity {
    @BindView(R.id.fragment_change_pay_password_phone)
    TextView mPhone;
    @BindView(R.id.fragment_change_pay_password_verification_code)
    EditText mVerificationCode;
    @BindView(R.id.fragment_change_pay_password_get_verification_code)
    TextView mGetVerificationCode;
    @BindView(R.id.fragment_change_pay_password_new_password)
    EditText mNewPassword;
    @BindView(R.id.fragment_change_pay_password_eye)
    ImageView mEye;
    @BindView(R.id.fragment_change_pay_password_confirm_password)
    EditText mConfirmPassword;
    @BindView(R.id.fragment_change_pay_password_btn)
    Button mBtn;
    @BindView(R.id.fragment_change_pay_password_close)
    ImageView mClose;
    // 布尔值用于记录密码是否显示
    private boolean flag;
    // 倒计时剩余秒数
    private int currentNum;
    // 手机号
    private String phoneNumber;
    // 验证码
    private String verificationCode;
    // 新密码
    private String newPassword;
    // 确认密码
    private String confirmPassword;
    // 计时器
    private CountDownTimer countDownTimer = new CountDownTimer(1000 * 60 * 5, 1000) {
        // The timer runs for 5 minutes (1000 * 60 * 5 = 300000 ms) and ticks once per second.
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so with 4500 ms left the label reads "4S后获取".
            currentNum = (int) (millisUntilFinished / 1000);
            mGetVerificationCode.setText(currentNum + "S后获取");
        }

        @Override
        public void onFinish() {
            // Restores the label and turns clicking back on, both of which the code-sent reply
            // changed, so a new code can be requested once the five minutes are up.
            mGetVerificationCode.setText(R.string.get_verification_code);
            mGetVerificationCode.setClickable(true);
        }
    };

    @Override
    public int initResource() {
        return R.layout.activity_set_pay_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "设置支付密码");
        mBtn.setText("提交");
        // 我的手机号
        phoneNumber = preferences.getString("SP_BANGDINGPHONE", "");
        mPhone.setText(phoneNumber);
        // 密码显示
        // 密码
        mNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // 确认密码
        mConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // 初始值为false，隐藏
        flag = false;
        // Shows the clear and eye icons only while the new password field has text. Clearing the
        // field, including through the clear icon, hides both icons again.
        mNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    mClose.setVisibility(View.VISIBLE);
                    mEye.setVisibility(View.VISIBLE);
                } else {
                    mClose.setVisibility(View.GONE);
                    mEye.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject resp, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, resp, loadingType);
        // Request code 3 is handled as the verification-code reply. The get-code label is made
        // unclickable before the countdown starts, so it cannot be tapped again until onFinish
        // turns it back on.
        switch (requestCode) {
            case 3:
                MToast.showToast("验证码已发送");
                mGetVerificationCode.setClickable(false);
                countDownTimer.start();
                break;

            // On success the "SP_MYPWD" flag is written with commit, which saves synchronously,
            // before finish closes the screen.
            case 26:
                MToast.showToast("设置支付密码成功");
                // 记录已设置支付密码
                editor.putString("SP_MYPWD", "是");
                editor.commit();
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops further ticks from writing to the label after the activity is
        // gone.
        super.onDestroy();
        // 销毁定时器
        countDownTimer.cancel();
    }

    @OnClick({R.id.fragment_change_pay_password_get_verification_code, R.id.fragment_change_pay_password_eye,R.id.fragment_change_pay_password_btn, R.id.fragment_change_pay_password_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_change_pay_password_get_verification_code:
                // Queues the code request. The label is only made unclickable when the reply with
                // code 3 arrives, so it can still be tapped while the request is pending.
                requestHandleArrayList.add(requestAction.YZM(this, phoneNumber, "支付验证码"));
                break;

            case R.id.fragment_change_pay_password_close:
                mNewPassword.getText().clear();
                break;

            case R.id.fragment_change_pay_password_eye:
                // Only the new password field toggles between masked and shown, and flag holds its
                // current state. The confirm field stays masked, as set in initData.
                if (flag) {
                    // 隐藏
                    mNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mEye.setImageResource(R.mipmap.ic_eye);
                    flag = false;
                } else {
                    // 显示
                    mNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mEye.setImageResource(R.mipmap.ic_eye_open);
                    flag = true;
                }
                break;

            case R.id.fragment_change_pay_password_btn:
                // The checks run in a fixed order and stop at the first failure, showing a toast:
                // code present, new password present and exactly 6 characters, confirmation
                // present and equal, then not rejected by StringUtils.isContinuousIdentical. A
                // mismatch clears only the confirmation field; a rejected pattern clears both
                // password fields.
                verificationCode = mVerificationCode.getText().toString();
                newPassword = mNewPassword.getText().toString();
                confirmPassword = mConfirmPassword.getText().toString();
                if (TextUtils.isEmpty(verificationCode)) {
                    MToast.showToast("请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(newPassword)) {
                    MToast.showToast("请输入新密码");
                    return;
                }
                if(newPassword.length()!=6){
                    MToast.showToast("请设置新密码6位");
                    return;
                }
                if (TextUtils.isEmpty(confirmPassword)) {
                    MToast.showToast("请输入确认密码");
                    return;
                }
                if (!newPassword.equals(confirmPassword)) {
                    mConfirmPassword.getText().clear();
                    MToast.showToast("您输入的两次密码不一致，请重新输入");
                    return;
                }
                if (StringUtils.isContinuousIdentical(newPassword)) {
                    MToast.showToast("密码不能为连续，重复的6位数字!");
                    mConfirmPassword.getText().clear();
                    mNewPassword.getText().clear();
                    return;
                }
                // The new password is passed through MD5Utlis.Md5 before it goes into the request.
                // The verification code is sent as typed.
                requestHandleArrayList
                        .add(requestAction.SetZhiFuPwd(this, phoneNumber, MD5Utlis.Md5(newPassword), verificationCode));
                break;
            default:
                break;
        }
    }
}
