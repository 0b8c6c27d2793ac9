/*
 * Sets the login password after a verification code sent to the bound phone number. initData shows
 * that number, read from preferences. Tapping the get-code control sends a code request, and when
 * requestSuccess reaches case 3 it disables the control and starts a five-minute countdown on it.
 * Saving checks the code and password locally, then sends the phone, the MD5 of the password and
 * the code; on case 6 it records in preferences that a login password exists and finishes.
 */
package com.jaltara.yumingshi.ui.activity.my.change_password;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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

public class SetLoginPwdActivity extends BaseActivity {
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    /**
     * Counts down 300000 ms in 1000 ms steps; e.g. with 299500 ms left the label shows 299S plus
     * its suffix, since the division truncates. onFinish restores the label and makes the control
     * tappable again.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(300000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            currentNum = (int) (millisUntilFinished / 1000);
            tvGetCode.setText(currentNum + "S" + "后获取");
        }

        @Override
        public void onFinish() {
            tvGetCode.setText(R.string.get_verification_code);
            tvGetCode.setClickable(true);
        }
    };
    /**
     * Last whole number of seconds shown; only onTick writes it.
     */
    private int currentNum;

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this,"设置登录密码");
        // Shows an empty string when the preference is absent, and this text is the phone number
        // sent with both requests.
        tvPhone.setText(preferences.getString("SP_BANGDINGPHONE",""));
    }

    @Override
    public int initResource() {
        return R.layout.activity_set_login_pwd;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later ticks from writing to tvGetCode after the activity is destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @OnClick({R.id.tv_get_code, R.id.btn_save_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                // The control stays clickable until the success response arrives; it is disabled
                // only in requestSuccess case 3.
                requestHandleArrayList.add(requestAction.YZM(this,tvPhone.getText().toString(),"更改登录验证码"));
                break;
            case R.id.btn_save_pwd:
                String phone = tvPhone.getText().toString();
                String code = etCode.getText().toString();
                String pwd = etPwd.getText().toString();
                // Checks run in order and only the first failing one is reported: empty code,
                // empty password, length, then format.
                if (TextUtils.isEmpty(code)) {
                    MToast.showToast("请输入验证码");
                } else if (TextUtils.isEmpty(pwd)) {
                    MToast.showToast("请输入密码");
                }else if(pwd.length()<=6||pwd.length()>=15){
                    MToast.showToast("请输入有效新密码");
                }else if(!StringUtils.judgePasswordFormat(pwd)){
                    MToast.showToast("密码必须字母大小写与数字相结合");
                }  else {
                    // Only the MD5 hash of the password is sent, with the same tag string as the
                    // code request and myUserId from the base class.
                    requestHandleArrayList.add(requestAction.ForgetPwdTwo(this, phone, MD5Utlis.Md5(pwd), code,"更改登录验证码",myUserId));
                }
                break;
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject jsonObject, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, jsonObject, loadingType);
        switch (requestCode){
            // The countdown starts only after the server confirms the send.
            case 3:
                MToast.showToast("验证码已发送");
                tvGetCode.setClickable(false);
                countDownTimer.start();
                break;
            case 6:
                MToast.showToast("设置登录密码成功");
                // commit writes synchronously, so the value is stored before finish closes the
                // activity.
                editor.putString("SP_MYLOGINPWD","是");
                editor.commit();
                finish();
                break;
        }

    }
}
