/*
 * Resets a login password with an SMS code, in one of two modes fixed in initData. In the
 * signed-in mode, account() and phone() return the own account and the stored bound phone, and the
 * rows for choosing them are hidden. In the other mode, both come from the fields, and a
 * non-Chinese number gets the picked country code. Both buttons check the account and the phone
 * first; confirm also checks the code and the password, then sends the MD5 hash. The reply for
 * code 6 finishes the screen, marking SP_MYLOGINPWD first in the signed-in mode.
 */
package com.jaltara.yumingshi.ui.activity.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.CountryListActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.StringUtils;
import com.selvonix.wlwsdk.utils.MD5Utlis;
import com.selvonix.wlwsdk.utils.MToast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码: a new login password set with an SMS code. Extra "type": "login" (from the login screen:
 * account and phone are typed) or "forget" (signed in: the own account and bound phone are used).
 * Extra "forgetpwd" is the title.
 */
public class WangjimimaActivity extends BaseActivity implements View.OnClickListener {

    private static final int TAG_COUNTRY = 103;
    private static final String CODE_TYPE = "忘记密码";

    /**
     * In the signed-in mode this holds the stored bound phone and is disabled.
     */
    @BindView(R.id.et_forgetPwd_phonenum)
    TextView tvForgetPwdPhonenum;
    @BindView(R.id.et_forgetpwd_yzm)
    EditText etForgetpwdYzm;
    @BindView(R.id.tv_forgetpwd_yzm)
    TextView tvForgetpwdYzm;
    @BindView(R.id.tv_mimazhanghao)
    TextView tvMiMaZhangHao;
    @BindView(R.id.et_forgetpwd_newpwd)
    EditText etForgetpwdNewpwd;
    @BindView(R.id.rl_shezhimima)
    RelativeLayout rlSheZhiMiMa;
    @BindView(R.id.rl_forgetpwd_01)
    RelativeLayout rlForgetPwd;
    @BindView(R.id.rl_forgetpwd_area)
    RelativeLayout rl_forgetpwd_area;
    @BindView(R.id.tv_forgetpwd_area)
    TextView tv_forgetpwd_area;
    @BindView(R.id.tv_overseas_quhao)
    TextView tv_overseas_quhao;
    @BindView(R.id.et_forgetpwd_account)
    EditText etAccount;

    /**
     * True only when the extra "type" is "forget" and check_login() reports true; any other extra,
     * or no sign-in, gives the typed mode.
     */
    private boolean signedIn;
    private String areaCode = "86";

    private final CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvForgetpwdYzm.setText((millisUntilFinished / 1000) + "S后获取");
        }

        @Override
        public void onFinish() {
            tvForgetpwdYzm.setText(R.string.get_verification_code);
            tvForgetpwdYzm.setClickable(true);
        }
    };

    @Override
    public int initResource() {
        return R.layout.activity_wangjimima;
    }

    @Override
    public void initData() {
        // A missing or empty "forgetpwd" extra falls back to the title "忘记密码".
        String title = getIntent().getStringExtra("forgetpwd");
        CommonUtlis.setTitleBar(this, TextUtils.isEmpty(title) ? "忘记密码" : title);
        signedIn = "forget".equals(getIntent().getStringExtra("type")) && check_login();
        tv_forgetpwd_area.setText("中国");
        tv_overseas_quhao.setText("+" + areaCode);
        if (signedIn) {
            // The own account and its bound phone; neither can be changed here.
            rlForgetPwd.setVisibility(View.GONE);
            rl_forgetpwd_area.setVisibility(View.GONE);
            tvMiMaZhangHao.setVisibility(View.VISIBLE);
            tvMiMaZhangHao.setText("账号：" + myUserId);
            tvForgetPwdPhonenum.setText(preferences.getString("SP_BANGDINGPHONE", ""));
            tvForgetPwdPhonenum.setEnabled(false);
        } else {
            tvMiMaZhangHao.setVisibility(View.GONE);
        }
        // The new-password row shows in both modes.
        rlSheZhiMiMa.setVisibility(View.VISIBLE);
    }

    private String account() {
        // In the signed-in mode the typed account field is ignored.
        return signedIn ? myUserId : etAccount.getText().toString().trim();
    }

    /** The number the code goes to: plain for China, with the country code otherwise. */
    private String phone() {
        String phone = tvForgetPwdPhonenum.getText().toString().trim();
        // The stored bound phone is used as it is, without a prefix, and an empty field stays
        // empty. With areaCode "1", "5550100" becomes "+15550100"; with areaCode "86" it stays
        // "5550100".
        if (signedIn || "86".equals(areaCode) || TextUtils.isEmpty(phone)) {
            return phone;
        }
        return "+" + areaCode + phone;
    }

    @OnClick({R.id.et_forgetPwd_phonenum, R.id.tv_forgetpwd_yzm, R.id.tv_forgetpwd_area, R.id.bnt_confirm})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_forgetpwd_area:
                startActivityForResult(new Intent(mContext, CountryListActivity.class), TAG_COUNTRY);
                break;
            case R.id.tv_forgetpwd_yzm:
                // The account is checked before the phone, so even a code request needs an
                // account.
                if (TextUtils.isEmpty(account())) {
                    MToast.showToast("请输入账号");
                } else if (TextUtils.isEmpty(phone())) {
                    MToast.showToast("请输入手机号码");
                } else {
                    requestHandleArrayList.add(requestAction.YZM(this, phone(), CODE_TYPE));
                }
                break;
            case R.id.bnt_confirm:
                if (onMoreClick(v)) {
                    return;
                }
                String code = etForgetpwdYzm.getText().toString().trim();
                String pwd = etForgetpwdNewpwd.getText().toString();
                if (TextUtils.isEmpty(account())) {
                    MToast.showToast("请输入账号");
                } else if (TextUtils.isEmpty(phone())) {
                    MToast.showToast("请输入手机号码");
                } else if (TextUtils.isEmpty(code)) {
                    MToast.showToast("请输入验证码");
                } else if (TextUtils.isEmpty(pwd)) {
                    MToast.showToast("请输入新密码");
                } else if (pwd.length() <= 6 || pwd.length() >= 15) {
                    MToast.showToast("请输入有效新密码");
                } else if (!StringUtils.judgePasswordFormat(pwd)) {
                    MToast.showToast("密码必须字母大小写与数字相结合");
                } else {
                    // The reset carries the same CODE_TYPE as the code request, together with the
                    // number from phone() and the account from account().
                    requestHandleArrayList.add(requestAction.ForgetPwdTwo(this, phone(), MD5Utlis.Md5(pwd), code, CODE_TYPE, account()));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A leading plus is stripped, as on the other screens. In the signed-in mode the area row
        // is hidden and phone() ignores areaCode.
        if (resultCode == TAG_COUNTRY && data != null) {
            tv_forgetpwd_area.setText(data.getStringExtra("国家与地区"));
            String code = data.getStringExtra("国家码");
            if (code != null) {
                areaCode = code.startsWith("+") ? code.substring(1) : code;
                tv_overseas_quhao.setText("+" + areaCode);
            }
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject jsonObject, int type) throws JSONException {
        super.requestSuccess(requestCode, jsonObject, type);
        switch (requestCode) {
            case 3:
                MToast.showToast("验证码已发送");
                tvForgetpwdYzm.setClickable(false);
                countDownTimer.start();
                break;
            case 6:
                MToast.showToast("密码重置成功");
                // Only the signed-in mode marks the stored account as having a login password; a
                // typed account need not be the stored one.
                if (signedIn) {
                    editor.putString("SP_MYLOGINPWD", "是");
                    editor.commit();
                }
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
