/*
 * Asks for an account, checks it locally, and then sends a type "0" shop_Report_loss request.
 * requestSuccess reads the reply's phone number and account status to decide whether to continue.
 * The account read at click time is kept in a field, so the reply handler passes that same value
 * to SubmitLossActivity and then finishes this screen.
 */
package com.jaltara.yumingshi.ui.activity.problem.loss;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestLossActivity extends BaseActivity {


    @BindView(R.id.activity_request_loss_account_num)
    EditText mAccountNum;

    private HashMap<String, Object> hashMap;
    //账号
    private String account;

    @Override
    public int initResource() {
        return R.layout.activity_request_loss;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "冻结账户", "", true);

        hashMap = new HashMap<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @OnClick(R.id.activity_request_loss_btn)
    public void onViewClicked() {
        account = mAccountNum.getText().toString();
        // Short input never reaches the server: for example "12345" has length 5 and gets the
        // does-not-exist toast.
        if (TextUtils.isEmpty(account)) {
            MToast.showToast("请输入账号");
        } else if (account.length() < 6) {
            MToast.showToast("该账号不存在，请重新输入");
        } else {
            // The same map is reused on every click, and put overwrites both keys, so each request
            // carries the latest account.
            hashMap.put("type", "0");
            hashMap.put("账号", account);
            requestHandleArrayList.add(requestAction.shop_Report_loss(this, hashMap));
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject jsonObject, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, jsonObject, loadingType);

        // Stops only when the phone is empty and the status is 正常; any other status moves on even
        // without a phone, and SubmitLossActivity uses the status to choose its panel.
        if (TextUtils.isEmpty(JSONUtlis.getString(jsonObject, "手机号")) && JSONUtlis.getString(jsonObject, "账号状态").equals("正常")) {
            MToast.showToast("未绑定手机号无法冻结!");
        } else {

            Intent intent = new Intent(mContext, SubmitLossActivity.class);
            intent.putExtra("账号状态", JSONUtlis.getString(jsonObject, "账号状态"));
            intent.putExtra("手机号", JSONUtlis.getString(jsonObject, "手机号"));
            intent.putExtra("账号", account);
            startActivity(intent);
            finish();
        }

    }
}
