/*
 * Sets the first login password of the signed-in account. The new password is checked for length,
 * format and confirmation and sent as an MD5 hash. On the reply for code 168, the SP_MYLOGINPWD
 * flag becomes "是", so other screens that read it treat the account as having a password.
 */
package com.jaltara.yumingshi.ui.activity.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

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

/**
 * 设置登录密码: the first login password of a signed-in account that has none yet (SP_MYLOGINPWD≠是).
 */
public class SheZhiMiMaActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.et_forgetpwd_newpwd)
    EditText etForgetpwdNewpwd;
    @BindView(R.id.et_forgetpwd_confirmpwd)
    EditText etForgetpwdConfirmpwd;

    @Override
    public int initResource() {
        return R.layout.activity_she_zhi_mi_ma;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "设置登录密码");
    }

    @OnClick(R.id.bnt_confirm)
    @Override
    public void onClick(View v) {
        if (onMoreClick(v)) {
            return;
        }
        String pwd = etForgetpwdNewpwd.getText().toString();
        String confirm = etForgetpwdConfirmpwd.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            MToast.showToast("请输入密码");
        } else if (pwd.length() <= 6 || pwd.length() >= 15) {
            MToast.showToast("请输入有效新密码");
        } else if (!StringUtils.judgePasswordFormat(pwd)) {
            MToast.showToast("密码必须字母大小写与数字相结合");
        } else if (!pwd.equals(confirm)) {
            // A mismatch clears only the confirmation field; the new password stays for another
            // try.
            etForgetpwdConfirmpwd.getText().clear();
            MToast.showToast("您输入的两次密码不一致，请重新输入");
        } else {
            requestHandleArrayList.add(requestAction.SetLoginPwd(this, MD5Utlis.Md5(pwd)));
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject jsonObject, int type) throws JSONException {
        super.requestSuccess(requestCode, jsonObject, type);
        if (requestCode == 168) {
            MToast.showToast("设置登录密码成功");
            // editor is inherited; the flag is committed before finish, so it is already stored
            // when the previous screen resumes.
            editor.putString("SP_MYLOGINPWD", "是");
            editor.commit();
            finish();
        }
    }
}
