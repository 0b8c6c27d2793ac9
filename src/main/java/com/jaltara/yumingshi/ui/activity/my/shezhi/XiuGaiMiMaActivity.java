/*
 * Login-password change form with two tabs. The login tab is the current one, so its row does
 * nothing; the pay tab opens ChangePasswordActivity once check_bindingPhone passes, and 忘记密码 opens
 * WangjimimaActivity in forget mode. submit validates the three fields and sends XiuGaiDengLuMiMa.
 * Reply 8 clears personal data, asks the contacts and message views to refresh, and shows a
 * one-button dialog whose 确定 opens LoginActivity and closes this screen.
 */
package com.jaltara.yumingshi.ui.activity.my.shezhi;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.chatsdk.broadcast.BroadcastManager;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.login.LoginActivity;
import com.jaltara.yumingshi.ui.activity.login.WangjimimaActivity;
import com.jaltara.yumingshi.ui.activity.my.change_password.ChangePasswordActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.StringUtils;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.MToast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码: changes the login password with the current one; the 支付密码 tab leads to the pay
 * password screen. Success ends the session.
 */
public class XiuGaiMiMaActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_xugai_login)
    TextView tvXugaiLogin;
    @BindView(R.id.v_xingai_login)
    View vXingaiLogin;
    @BindView(R.id.rl_changepaw_login)
    RelativeLayout rlChangepawLogin;
    @BindView(R.id.tv_xiugai_pay)
    TextView tvXiugaiPay;
    @BindView(R.id.v_xiugai_pay)
    View vXiugaiPay;
    @BindView(R.id.rl_changepaw_pay)
    RelativeLayout rlChangepawPay;
    @BindView(R.id.et_changepassword_currentPwd)
    EditText etChangepasswordCurrentPwd;
    @BindView(R.id.et_changepassword_newPwd)
    EditText etChangepasswordNewPwd;
    @BindView(R.id.et_changepassword_confirmPwd)
    EditText etChangepasswordConfirmPwd;
    @BindView(R.id.tv_forgetpwd)
    TextView tvForgetpwd;
    @BindView(R.id.tv_pwd_prompt)
    TextView tvPwdPrompt;
    @BindView(R.id.btn_log_xiugai)
    Button btnLogXiuGai;
    @BindView(R.id.ll_01)
    LinearLayout llMiMaBiaoTi;

    @Override
    public int initResource() {
        return R.layout.activity_xiu_gai_mi_ma;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "修改密码");
        tvXugaiLogin.setText("登录密码");
        tvXiugaiPay.setText("支付密码");
        // The underline under 登录密码 is visible and the one under 支付密码 is hidden, which marks the
        // login tab as selected.
        vXingaiLogin.setVisibility(View.VISIBLE);
        vXiugaiPay.setVisibility(View.INVISIBLE);
        // The hint matches the length rule in submit: 7 to 14 characters.
        tvPwdPrompt.setText("密码为7-14位，须包含大写字母、小写字母和数字");
    }

    @OnClick({R.id.rl_changepaw_login, R.id.rl_changepaw_pay, R.id.tv_forgetpwd, R.id.btn_log_xiugai})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // This is already the login tab, so the tap is ignored.
            case R.id.rl_changepaw_login:
                break;
            case R.id.rl_changepaw_pay:
                // check_bindingPhone decides whether the pay password screen may open; when it
                // returns false, nothing starts here.
                if (check_bindingPhone()) {
                    startActivity(new Intent(mContext, ChangePasswordActivity.class));
                }
                break;
            case R.id.tv_forgetpwd:
                startActivity(new Intent(mContext, WangjimimaActivity.class)
                        .putExtra("forgetpwd", "忘记登录密码")
                        .putExtra("type", "forget"));
                break;
            case R.id.btn_log_xiugai:
                // When onMoreClick returns true, the tap is dropped and submit is not called.
                if (onMoreClick(v)) {
                    return;
                }
                submit();
                break;
        }
    }

    private void submit() {
        // The fields are not trimmed, so spaces count toward the length and must also match in the
        // confirmation.
        String current = etChangepasswordCurrentPwd.getText().toString();
        String newPwd = etChangepasswordNewPwd.getText().toString();
        String confirm = etChangepasswordConfirmPwd.getText().toString();
        if (TextUtils.isEmpty(current)) {
            MToast.showToast("请输入原登录密码");
        } else if (TextUtils.isEmpty(newPwd)) {
            MToast.showToast("请输入新登录密码");
        } else if (newPwd.length() <= 6 || newPwd.length() >= 15) {
            MToast.showToast("请输入有效新密码");
        } else if (!StringUtils.judgePasswordFormat(newPwd)) {
            MToast.showToast("密码必须字母大小写与数字相结合");
        } else if (!newPwd.equals(confirm)) {
            // On a mismatch only the confirmation field is cleared; the new password stays so just
            // the copy has to be retyped.
            etChangepasswordConfirmPwd.getText().clear();
            MToast.showToast("您输入的两次密码不一致，请重新输入");
        } else {
            // confirm is sent as well, and at this point it equals newPwd.
            requestHandleArrayList.add(requestAction.XiuGaiDengLuMiMa(this, current, newPwd, confirm));
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject result, int type) throws JSONException {
        super.requestSuccess(requestCode, result, type);
        if (requestCode == 8) {
            // Local data is cleared and the views are told to refresh before the dialog shows, so
            // the old session ends even if the dialog is left open.
            CommonUtlis.clearPersonalData();
            BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_CONTACTS");
            BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_MESSAGE");
            DialogUtlis.oneBtnNormal(getmDialog(), "请重新登录", "确定", false, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissDialog();
                    startActivity(new Intent(mContext, LoginActivity.class));
                    overridePendingTransition(R.anim.activity_open, 0);
                    finish();
                }
            });
        }
    }
}
