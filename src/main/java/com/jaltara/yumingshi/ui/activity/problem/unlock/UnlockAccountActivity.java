/*
 * Looks up an account before an unlock application. It shows a notice text fetched through
 * ResourceController, then sends the typed account with type "0" to shop_count_unlock. The reply's
 * account state picks the next screen. "未提交" opens ApplyUnlockActivity with the account and the
 * returned name. Any other state opens UnlockStateActivity. The screen closes either way.
 */
package com.jaltara.yumingshi.ui.activity.problem.unlock;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.server.controller.ResourceController;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解封账号
 */
public class UnlockAccountActivity extends BaseActivity {
    @BindView(R.id.activity_unlock_account_num)
    EditText mAccountNum;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    private String account;
    private HashMap<String, Object> hashMap;

    @Override
    public int initResource() {
        return R.layout.activity_unlock_account;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "申请解封账户", "", true);
        tvTitle.setText("解封账户须知");
        // The notice body is filled from the listener with the first returned value.
        ResourceController.getInstance(mContext).getResource("解封账户须知", new ResourceController.MResourceListener() {
            @Override
            public void getSuccess(String[] values) {
                super.getSuccess(values);
                tvContent.setText(values[0]);
            }
        });
        hashMap = new HashMap<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.activity_unlock_account_btn)
    public void onViewClicked() {
        account = mAccountNum.getText().toString();
        // Accounts shorter than six characters are rejected locally with a not-found message; e.g.
        // "12345" never reaches the server.
        if (TextUtils.isEmpty(account)) {
            MToast.showToast("请输入账号");
        } else if (account.length() < 6) {
            MToast.showToast("该账号不存在，请重新输入");
        } else {
            // Type "0" marks a lookup, while ApplyUnlockActivity sends type "1" to the same call.
            // The account stays in a field so requestSuccess can pass it on.
            hashMap.put("type", "0");
            hashMap.put("账号", account);
            requestHandleArrayList.add(requestAction.shop_count_unlock(this, hashMap));
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject json, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, json, loadingType);
        // Only replies for request code 312 are handled; a reply whose "状态" is not "成功" leaves the
        // screen as it is.
        if (requestCode == 312) {
            String state = JSONUtlis.getString(json, "状态");
            if (state.equals("成功")) {
                // The account passed on is the one typed here, not one taken from the reply.
                String checkState = JSONUtlis.getString(json, "账号状态");
                if (checkState.equals("未提交")) {
                    Intent intent = new Intent(mContext, ApplyUnlockActivity.class);
                    intent.putExtra("account", account);
                    intent.putExtra("name", JSONUtlis.getString(json, "姓名"));
                    startActivity(intent);
                    finish();
                } else {
                    /**
                     * 1、若账号状态为未提交，页面跳转至“申请解封账号”
                     2、其他状态跳转至解封结果页面
                     3、若账号状态为审核失败，另外传入失败原因和姓名，结果页按钮文字显示为“重新申请”
                     */
                    Intent intent = new Intent(mContext, UnlockStateActivity.class);
                    intent.putExtra("account", account);
                    intent.putExtra("type", JSONUtlis.getString(json, "账号状态"));
                    if (JSONUtlis.getString(json, "账号状态").equals("审核失败")) {
                        intent.putExtra("because", JSONUtlis.getString(json, "失败原因"));
                        intent.putExtra("name", JSONUtlis.getString(json, "姓名"));
                    }
                    startActivity(intent);
                    finish();

                }
            }
        }
    }
}
