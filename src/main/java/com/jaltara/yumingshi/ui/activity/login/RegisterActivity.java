/*
 * Registers an account for a phone number of any country. The code button sends the number built
 * by smsPhone and starts the countdown on the reply for code 3. The register button checks the
 * fields in order, then sends the area code, the bare number, the code, the MD5 of the password
 * and a device id. The reply for code 905 is stored through NumLoginActivity.saveLogin, just as a
 * phone login is, and the screen is replaced by RegisterMemberActivity.
 */
package com.jaltara.yumingshi.ui.activity.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.CountryListActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.DeviceUtils;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MD5Utlis;
import com.selvonix.wlwsdk.utils.MToast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册: a phone number of any country with its SMS code and a login password. The new account is
 * signed in at once (as a phone login is) and goes on to RegisterMemberActivity.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    /** CountryListActivity answers with this result code. */
    private static final int TAG_COUNTRY = 103;

    /**
     * These are looked up with findViewById in initData rather than bound, so every handler here
     * assumes initData has already run.
     */
    private TextView tvArea;
    private TextView tvQuhao;
    private EditText etPhone;
    private EditText etCode;
    private TextView tvCode;
    private EditText etPwd;
    private EditText etPwdAgain;

    private String areaCode = "86";

    /**
     * The same 60-second countdown as the phone login: the label shows the whole seconds left and
     * is unlocked again in onFinish.
     */
    private final CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvCode.setText((millisUntilFinished / 1000) + "S后获取");
        }

        @Override
        public void onFinish() {
            tvCode.setText(R.string.get_verification_code);
            tvCode.setClickable(true);
        }
    };

    @Override
    public int initResource() {
        return R.layout.activity_register;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "注册");
        tvArea = findViewById(R.id.tv_register_area);
        tvQuhao = findViewById(R.id.tv_register_quhao);
        etPhone = findViewById(R.id.et_register_phone);
        etCode = findViewById(R.id.et_register_code);
        tvCode = findViewById(R.id.tv_register_code);
        etPwd = findViewById(R.id.et_register_pwd);
        etPwdAgain = findViewById(R.id.et_register_pwd_again);
        tvArea.setText("中国");
        tvQuhao.setText("+" + areaCode);
        // Listeners are set by hand here; onClick handles only the area label, the code label and
        // the register button.
        tvArea.setOnClickListener(this);
        tvCode.setOnClickListener(this);
        findViewById(R.id.btn_register).setOnClickListener(this);
    }

    /** The number the SMS goes to: plain for China, with the country code otherwise. */
    private String smsPhone(String phone) {
        return "86".equals(areaCode) ? phone : "+" + areaCode + phone;
    }

    @Override
    public void onClick(View v) {
        String phone = etPhone.getText().toString().trim();
        switch (v.getId()) {
            case R.id.tv_register_area:
                startActivityForResult(new Intent(mContext, CountryListActivity.class), TAG_COUNTRY);
                break;
            case R.id.tv_register_code:
                if (TextUtils.isEmpty(phone)) {
                    MToast.showToast("请输入手机号码");
                } else {
                    requestHandleArrayList.add(requestAction.YZM(this, smsPhone(phone), "注册"));
                }
                break;
            case R.id.btn_register:
                if (onMoreClick(v)) {
                    return;
                }
                String code = etCode.getText().toString().trim();
                // The password is not trimmed, so spaces count toward its length and must also
                // match in the second field.
                String pwd = etPwd.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    MToast.showToast("请输入手机号码");
                } else if (TextUtils.isEmpty(code)) {
                    MToast.showToast("请输入验证码");
                } else if (pwd.length() < 6) {
                    MToast.showToast("请输入至少6位的密码");
                } else if (!pwd.equals(etPwdAgain.getText().toString())) {
                    MToast.showToast("两次输入的密码不一致");
                } else {
                    // Only the MD5 hash of the password is sent.
                    requestHandleArrayList.add(requestAction.register(this, areaCode, phone, code, MD5Utlis.Md5(pwd),
                            DeviceUtils.buildDeviceUUID(mContext)));
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == TAG_COUNTRY && data != null) {
            tvArea.setText(data.getStringExtra("国家与地区"));
            String code = data.getStringExtra("国家码");
            if (code != null) {
                // "+1" becomes "1" and is shown as "+1"; a null code leaves areaCode as it was.
                areaCode = code.startsWith("+") ? code.substring(1) : code;
                tvQuhao.setText("+" + areaCode);
            }
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject data, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, data, loadingType);
        switch (requestCode) {
            case 3:
                MToast.showToast("验证码已发送");
                tvCode.setClickable(false);
                countDownTimer.start();
                break;
            case 905:
                // saveLogin stores the session, opens the chat link and records the returned
                // account and password in the saved-account list.
                NumLoginActivity.saveLogin(mContext, data, JSONUtlis.getString(data, "账号"), JSONUtlis.getString(data, "登录密码"));
                startActivity(new Intent(mContext, RegisterMemberActivity.class));
                // finish removes the register screen, so pressing back in RegisterMemberActivity
                // does not return to it.
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its callbacks never reach the label of a destroyed activity.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
