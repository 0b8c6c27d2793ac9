/*
 * Signs an agent in. The button handler checks that the account and password are filled in and
 * that the agreement flag is set, then sends the account with an MD5 digest of the password. The
 * reply arrives in requestSuccess under request code 506, which opens AgentDataActivity with
 * values from the reply and closes this screen. The agreement row toggles the flag and its icon
 * together, and the agreement text opens WebActivity.
 */
package com.jaltara.yumingshi.ui.activity.my.agent;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.web.WebActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.ConstantUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MD5Utlis;
import com.selvonix.wlwsdk.utils.MToast;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginAgentActivity extends BaseActivity {


    @BindView(R.id.activity_login_agent_account)
    EditText etAccount;
    @BindView(R.id.activity_login_agent_password)
    EditText etPassword;
    @BindView(R.id.iv_agreement)
    ImageView ivAgreement;

    /**
     * Starts true, so the agreement counts as accepted until the user taps rl_agreement; only that
     * case flips it, always together with the icon.
     */
    private boolean isAgree=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int initResource() {
        return R.layout.activity_login_agent;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.agent));
    }

    @OnClick({R.id.activity_login_agent_btn, R.id.rl_agreement, R.id.tv_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_login_agent_btn://登录
                // Checks run in order and only the first failure is toasted; the request is sent
                // only when all three pass.
                if (TextUtils.isEmpty(etAccount.getText())) {
                    MToast.showToast("请输入代理商账号");
                } else if (TextUtils.isEmpty(etPassword.getText())) {
                    MToast.showToast("请输入密码");
                } else if (!isAgree) {
                    MToast.showToast("请勾选《服务商协议》");
                } else {
                    // The password is sent as the MD5Utlis.Md5 digest of its text, not as typed;
                    // the request handle is kept in requestHandleArrayList.
                    requestHandleArrayList.add(requestAction.Dls_login(LoginAgentActivity.this, etAccount.getText().toString(), MD5Utlis.Md5(etPassword.getText().toString())));
                }
                break;
            case R.id.rl_agreement:
                if(isAgree){
                    ivAgreement.setImageResource(R.mipmap.ic_xuanzhong_no);
                    isAgree=false;

                }else{
                    ivAgreement.setImageResource(R.mipmap.ic_xuanzhong);
                    isAgree=true;

                }
                break;
            case R.id.tv_agreement:
                Intent intent=new Intent(mContext,WebActivity.class);
                // The agreement page address is passed under the "url" key.
                intent.putExtra("url",ConstantUtlis.SHOP_SERVICE_URL);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject responseObj, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, responseObj, loadingType);
        switch (requestCode) {
            case 506://登录

                Intent intent = new Intent(LoginAgentActivity.this, AgentDataActivity.class);
                // "type" carries the reply's 权限 value and "area" its 位置 value, both copied without
                // checks.
                intent.putExtra("type", JSONUtlis.getString(responseObj, "权限"));
                intent.putExtra("area", JSONUtlis.getString(responseObj, "位置"));
                // Only when 权限 is exactly "1" is the "data" value, a JSON array in text form,
                // parsed by Gson into a list of strings and attached. Comparing from the literal
                // side gives false rather than throwing if the value is null.
                if ("1".equals(JSONUtlis.getString(responseObj, "权限"))) {
                    intent.putStringArrayListExtra("data", new Gson().fromJson(JSONUtlis.getString(responseObj, "data"), new TypeToken<ArrayList<String>>() {
                    }.getType()));

                }
                startActivity(intent);
                // finish removes the login screen, so Back from AgentDataActivity does not return
                // to it.
                finish();
                break;
        }
    }
}
