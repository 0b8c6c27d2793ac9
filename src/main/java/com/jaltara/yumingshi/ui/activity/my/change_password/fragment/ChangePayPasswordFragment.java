/*
 * Lets the user change the pay password, or points them to setting one first. If preferences mark
 * a pay password as set, it masks the bound phone number, requests an SMS code for it and submits
 * an MD5 hash of the new six-digit password with that code. Otherwise it shows a panel that opens
 * SetPayPasswordActivity, and initData runs again when that activity returns. Clicks go through
 * onViewClicked by view id, and server replies reach requestSuccess by request code. A successful
 * change stores "是" under SP_MYPWD and closes the activity.
 */
package com.jaltara.yumingshi.ui.activity.my.change_password.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseFragment;
import com.jaltara.yumingshi.ui.activity.my.change_password.SetPayPasswordActivity;
import com.jaltara.yumingshi.utlis.StringUtils;
import com.selvonix.wlwsdk.utils.MD5Utlis;
import com.selvonix.wlwsdk.utils.MToast;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePayPasswordFragment extends BaseFragment {

    @BindView(R.id.cl_set_pwd)
    ConstraintLayout clSetPwd;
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
    @BindView(R.id.fragment_change_pay_password_close)
    ImageView mClose;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; the bound view
     * fields are null after that.
     */
    Unbinder unbinder;
    /**
     * True while the new password shows as plain text; each eye tap flips it, and initData resets
     * it to false when it masks the fields.
     */
    private boolean flag;
    /**
     * Seconds left in the countdown, rewritten on each tick and used only to build the button
     * label.
     */
    private int currentNum;
    /**
     * Runs for 300000 ms (five minutes) in 1000 ms steps; requestSuccess starts it after the code
     * is sent, and onDestroy cancels it.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(300000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder, so 4999 ms left shows as 4.
            currentNum = (int) (millisUntilFinished / 1000);
            mGetVerificationCode.setText(currentNum + "S后获取");
        }

        @Override
        public void onFinish() {
            mGetVerificationCode.setText(R.string.get_verification_code);
            // Makes the button clickable again; requestSuccess disabled it before starting the
            // timer.
            mGetVerificationCode.setClickable(true);
        }
    };
    /**
     * phoneNumber is only loaded when a pay password is already set; the three input strings are
     * read fresh on each submit tap.
     */
    private String verificationCode, newPassword, confirmPassword,phoneNumber,isSetPayPassword;
    /**
     * Request code for SetPayPasswordActivity; onActivityResult only reloads the screen for this
     * code.
     */
    private static final int REQUESTCODE = 0x123;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_pay_password, container, false);
        // Binding has to come before initData, which reads and sets up the bound views.
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        // Defaults to "否" when the key is absent, so only a stored "是" counts as having a pay
        // password.
        isSetPayPassword = preferences.getString("SP_MYPWD","否");
        if (isSetPayPassword.equals("是")){
            clSetPwd.setVisibility(View.GONE);
            phoneNumber = preferences.getString("SP_BANGDINGPHONE", "");
            // Masks the middle digits: for 13812345678, substring(0, 3) is 138 and substring(7) is
            // 5678, giving 138****5678; the stored number must have at least seven characters.
            mPhone.setText(phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7, phoneNumber.length()));
            // Both fields start masked and flag starts false, so the first eye tap reveals the new
            // password.
            mNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            flag = false;
        }else {
            // No pay password yet, so the set-password panel is shown and phoneNumber is not
            // loaded.
            clSetPwd.setVisibility(View.VISIBLE);
        }

        // Shows the clear and eye icons only while the new password field has text; clearing it
        // hides both again.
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
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView, nulling the view fields.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep updating the button after the fragment is
        // destroyed.
        countDownTimer.cancel();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so returning from SetPayPasswordActivity in any way re-runs
        // initData, which reads SP_MYPWD again.
        if (requestCode == REQUESTCODE) {
            initData();
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject obj, int loadingType) throws JSONException {
        // Lets the base class handle the reply before this screen reacts to its own request codes.
        super.requestSuccess(requestCode, obj, loadingType);
        switch (requestCode) {
            // verification code request
            case 3:
                MToast.showToast("验证码已发送");
                // Locks the button for the countdown; onFinish unlocks it.
                mGetVerificationCode.setClickable(false);
                countDownTimer.start();
                break;
            // change pay password request
            case 26:
                MToast.showToast("修改支付密码成功");
                // commit writes to disk right away, so the flag is saved before the activity
                // closes.
                editor.putString("SP_MYPWD","是");
                editor.commit();
                getActivity().finish();
                break;
        }
    }

    @OnClick({R.id.btn_set_pwd, R.id.fragment_change_pay_password_get_verification_code, R.id.fragment_change_pay_password_eye, R.id.fragment_change_pay_password_close, R.id.fragment_change_pay_password_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_change_pay_password_get_verification_code:
                // The request handle is kept in requestHandleArrayList; the success reply is
                // handled in requestSuccess, which starts the countdown.
                requestHandleArrayList.add(requestAction.YZM(this, phoneNumber,"修改支付验证码"));
                break;
            case R.id.fragment_change_pay_password_eye:
                // Only the new password field is toggled; the confirm field stays masked.
                if (flag) {
                    mNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mEye.setImageResource(R.mipmap.ic_eye);
                    flag = false;
                } else {
                    mNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mEye.setImageResource(R.mipmap.ic_eye_open);
                    flag = true;
                }
                break;
            case R.id.fragment_change_pay_password_close:
                // Clearing the text also fires the watcher, which hides the clear and eye icons.
                mNewPassword.getText().clear();
                break;
            case R.id.fragment_change_pay_password_btn:
                verificationCode = mVerificationCode.getText().toString();
                newPassword = mNewPassword.getText().toString();
                confirmPassword = mConfirmPassword.getText().toString();
                // Checks run in order and stop at the first failure, so each tap shows one toast;
                // for example a code with new password 12345 fails the six-character check before
                // the confirm field is looked at.
                if (TextUtils.isEmpty(verificationCode)) {
                    MToast.showToast("请输入验证码");
                } else if (TextUtils.isEmpty(newPassword)) {
                    MToast.showToast("请输入新密码");
                } else if (newPassword.length() != 6) {
                    MToast.showToast("请设置新密码6位");
                } else if (TextUtils.isEmpty(confirmPassword)) {
                    MToast.showToast("请输入确认密码");
                } else if (!newPassword.equals(confirmPassword)) {
                    // Only the confirm field is cleared, so the user retypes just the second
                    // entry.
                    mConfirmPassword.getText().clear();
                    MToast.showToast("您输入的两次密码不一致，请重新输入");
                }else if (StringUtils.isContinuousIdentical(newPassword)) {
                    MToast.showToast("密码不能为连续，重复的6位数字!");
                    // Both fields are cleared so the user enters the new password again from the
                    // start.
                    mConfirmPassword.getText().clear();
                    mNewPassword.getText().clear();
                } else {
                    // Sends only the MD5 hash of the new password, together with the phone number
                    // and code.
                    requestHandleArrayList.add(requestAction.changeAliPay(this,phoneNumber, MD5Utlis.Md5(newPassword),verificationCode));
                }
                break;
            // The result comes back through onActivityResult with REQUESTCODE.
            case R.id.btn_set_pwd:
                //设置支付密码
                startActivityForResult(new Intent(mContext, SetPayPasswordActivity.class), REQUESTCODE);
                break;
        }
    }
}
