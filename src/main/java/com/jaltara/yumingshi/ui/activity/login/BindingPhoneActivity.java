/*
 * Binds a phone number in two steps that share one number builder. A tap on get-code requests a
 * code for the number, and a successful answer starts a 60-second countdown on the button. Confirm
 * sends the number with the entered code. On success the number is saved in preferences and the
 * screen closes. Picking a country changes areaCode, and that affects both requests made
 * afterwards.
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
import com.selvonix.wlwsdk.utils.MToast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定手机号: binds a phone to an account that has none, confirmed by an SMS code.
 */
public class BindingPhoneActivity extends BaseActivity implements View.OnClickListener {

    private static final int TAG_COUNTRY = 103;
    private static final String CODE_TYPE = "绑定手机号";

    private TextView tvArea;
    private TextView tvQuhao;
    private EditText etPhone;
    private EditText etCode;
    private TextView tvGetCode;
    /**
     * Without a country pick the code is 86, and numbers are sent bare.
     */
    private String areaCode = "86";
    /**
     * Holds the number that was sent with the confirm request, so the value saved on success
     * matches the request even if the field is edited before the answer arrives.
     */
    private String boundPhone;

    /**
     * Runs for 60 000 ms and ticks every 1000 ms. With 42 500 ms left the button shows "42S后获取",
     * because integer division drops the fraction.
     */
    private final CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvGetCode.setText((millisUntilFinished / 1000) + "S后获取");
        }

        @Override
        public void onFinish() {
            tvGetCode.setText(R.string.get_verification_code);
            // The button was made unclickable when the countdown started and is usable again only
            // here.
            tvGetCode.setClickable(true);
        }
    };

    @Override
    public int initResource() {
        return R.layout.activity_binding_phone;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "绑定手机号");
        tvArea = findViewById(R.id.tv_binding_area);
        tvQuhao = findViewById(R.id.tv_binding_quhao);
        etPhone = findViewById(R.id.et_binding_phone);
        etCode = findViewById(R.id.et_binding_code);
        tvGetCode = findViewById(R.id.tv_binding_get_code);
        findViewById(R.id.ll_binding_area).setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        findViewById(R.id.btn_binding_confirm).setOnClickListener(this);
    }

    private String phone() {
        String phone = etPhone.getText().toString().trim();
        // Example: areaCode "44" and input "7700" give "+447700"; with 86 the input is sent as
        // typed; an empty input stays empty, so the checks below catch it for every country.
        return "86".equals(areaCode) || TextUtils.isEmpty(phone) ? phone : "+" + areaCode + phone;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_binding_area:
                startActivityForResult(new Intent(mContext, CountryListActivity.class), TAG_COUNTRY);
                break;
            case R.id.tv_binding_get_code:
                if (TextUtils.isEmpty(phone())) {
                    MToast.showToast("请输入手机号码");
                } else {
                    requestHandleArrayList.add(requestAction.YZM(this, phone(), CODE_TYPE));
                }
                break;
            case R.id.btn_binding_confirm:
                if (onMoreClick(v)) {
                    return;
                }
                if (TextUtils.isEmpty(phone())) {
                    MToast.showToast("请输入手机号码");
                } else if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
                    MToast.showToast("请输入验证码");
                } else {
                    boundPhone = phone();
                    requestHandleArrayList.add(requestAction.UpdatePhoneNum(this, boundPhone, etCode.getText().toString().trim(), CODE_TYPE));
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The country screen's answer is recognized by its result code being TAG_COUNTRY; the
        // request code is not checked.
        if (resultCode == TAG_COUNTRY && data != null) {
            tvArea.setText(data.getStringExtra("国家与地区"));
            String code = data.getStringExtra("国家码");
            // A missing code keeps the previous area code, though the country name above has
            // already changed.
            if (code != null) {
                // A leading "+" is dropped, so "+44" is stored as "44" and shown as "+44" rather
                // than "++44".
                areaCode = code.startsWith("+") ? code.substring(1) : code;
                tvQuhao.setText("+" + areaCode);
            }
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject jsonObject, int type) throws JSONException {
        super.requestSuccess(requestCode, jsonObject, type);
        switch (requestCode) {
            case 3:
                MToast.showToast("验证码已发送");
                // The button is locked only after a successful answer, so a failed request can be
                // retried at once.
                tvGetCode.setClickable(false);
                countDownTimer.start();
                break;
            case 141:
                editor.putString("SP_BANGDINGPHONE", boundPhone);
                // commit writes synchronously, so the number is stored before finish runs.
                editor.commit();
                MToast.showToast("绑定成功");
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled so that no tick or finish callback touches the views after the activity is
        // gone.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
