/*
 * Sends an SMS code to one phone and checks it in one of three ways, chosen by the type extra.
 * initData fixes phone and codeType, shows the masked number and sends the first code. 下一步 passes
 * a code of at least 6 characters to verify, which sends checkYZM, UntiePhone or deviceLogin.
 * requestSuccess handles the code-sent reply (3) and the three results (165, 166, 164); each
 * result path sets a result code before finish, so the caller receives it.
 */
package com.jaltara.yumingshi.ui.activity.my.shezhi.guanlianshouji;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.login.NumLoginActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.widget.TimeButton;
import com.selvonix.wlwsdk.utils.DeviceUtils;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MD5Utlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.widge.YzmInputView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 填写验证码: sends an SMS code to "newPhoneNum" and checks it. Extra "type":
 * "common_phone" confirms a login on a new device ("zhanghao", "mima", "storage") and returns 256
 * with "type" and "onlyid"; "old_phone" checks the bound phone and goes on to
 * GenghuanShoujiHaoma02Activity; "untie_phone" unbinds the phone. The last two return RESULT_OK.
 */
public class TianxieYanzhengmaActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Value of the type extra for a new-device login; a missing or unknown type is handled the
     * same way.
     */
    public static final String TYPE_NEW_DEVICE = "common_phone";
    public static final String TYPE_OLD_PHONE = "old_phone";
    public static final String TYPE_UNTIE_PHONE = "untie_phone";

    TextView mPhoneNum;
    YzmInputView mYzmvYzm;
    TextView mTvNext;
    TimeButton mTbPromptMessage;
    TextView mTvSendAgain;
    ImageView toptitleBack;

    private String type;
    private String phone;
    /**
     * Purpose label sent with the code request, and also with checkYZM for the old-phone check.
     */
    private String codeType;

    @Override
    public int initResource() {
        return R.layout.activity_tianxie_yanzhengma;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "填写验证码");
        type = getIntent().getStringExtra("type");
        phone = getIntent().getStringExtra("newPhoneNum");
        // The fallback reads the stored bound phone with a default of "", so phone is never null
        // when the length test below runs.
        if (TextUtils.isEmpty(phone)) {
            phone = preferences.getString("SP_BANGDINGPHONE", "");
        }
        if (TYPE_OLD_PHONE.equals(type)) {
            codeType = "验证原手机号";
        } else if (TYPE_UNTIE_PHONE.equals(type)) {
            codeType = "解绑手机号";
        } else {
            codeType = "新设备登录";
        }
        // Masked as in step 1: an 11-character number keeps its first three and last four
        // characters.
        String shown = phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
        mPhoneNum.setText("验证码将发送至 " + shown);
        mTvNext.setText("下一步");
        mTvSendAgain.setText("收不到验证码？点击重新发送");
        toptitleBack.setOnClickListener(this);
        mTvNext.setOnClickListener(this);
        mTbPromptMessage.setOnClickListener(this);
        mTvSendAgain.setOnClickListener(this);
        // The first code is sent as soon as the screen opens, without a tap.
        sendCode();
    }

    private void sendCode() {
        requestHandleArrayList.add(requestAction.YZM(this, phone, codeType));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toptitle_back:
                finish();
                break;
            case R.id.tb_prompt_message:
            case R.id.tv_send_again:
                // Both resend targets act only while the TimeButton is enabled; a tap while it is
                // disabled sends nothing.
                if (mTbPromptMessage.isEnabled()) {
                    sendCode();
                }
                break;
            case R.id.tv_next:
                if (onMoreClick(v)) {
                    return;
                }
                String code = mYzmvYzm.getText().toString().trim();
                // A trimmed code shorter than 6 characters is refused before any request; a longer
                // one is sent as it is.
                if (code.length() < 6) {
                    MToast.showToast("请输入6位验证码");
                    return;
                }
                verify(code);
                break;
        }
    }

    private void verify(String code) {
        if (TYPE_OLD_PHONE.equals(type)) {
            requestHandleArrayList.add(requestAction.checkYZM(this, phone, code, codeType));
        } else if (TYPE_UNTIE_PHONE.equals(type)) {
            requestHandleArrayList.add(requestAction.UntiePhone(this, phone, code));
        } else {
            // The new-device branch also sends the account from the zhanghao extra, the hashed
            // password and this device's UUID.
            requestHandleArrayList.add(requestAction.deviceLogin(this, getIntent().getStringExtra("zhanghao"),
                    passwordHash(), phone, code, DeviceUtils.buildDeviceUUID(mContext)));
        }
    }

    /** The login password as the server takes it: "mima" is either typed text or already its MD5. */
    private String passwordHash() {
        String mima = getIntent().getStringExtra("mima");
        if (mima == null) {
            mima = "";
        }
        // A 32-character value is taken as an MD5 already and passed through; anything else, for
        // example an 8-character typed password, is hashed. A missing extra is treated as an empty
        // string first.
        return mima.length() == 32 ? mima : MD5Utlis.Md5(mima);
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject data, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, data, loadingType);
        switch (requestCode) {
            case 3:
                MToast.showToast("验证码已发送");
                mTbPromptMessage.start();
                break;
            case 164:
                // The account is saved only when the storage extra is true, with null in its place
                // otherwise; the password hash is always passed.
                boolean storage = getIntent().getBooleanExtra("storage", false);
                NumLoginActivity.saveLogin(mContext, data, storage ? getIntent().getStringExtra("zhanghao") : null, passwordHash());
                Intent result = new Intent();
                result.putExtra("type", "成功");
                result.putExtra("onlyid", JSONUtlis.getString(data, "唯一id"));
                // Result code 256 carries type 成功, and the reply's 唯一id goes back as onlyid.
                setResult(256, result);
                finish();
                break;
            case 165:
                // Step 2 is started before finish, and RESULT_OK lets step 1 close itself.
                startActivity(new Intent(mContext, GenghuanShoujiHaoma02Activity.class));
                setResult(RESULT_OK);
                finish();
                break;
            case 166:
                // Empties the stored bound phone, so later reads of SP_BANGDINGPHONE get an empty
                // number; commit writes it at once.
                editor.putString("SP_BANGDINGPHONE", "");
                editor.commit();
                MToast.showToast("解绑成功");
                setResult(RESULT_OK);
                finish();
                break;
        }
    }
}
