/*
 * Adds an Alipay account under the name stored as SP_TRUENAME in preferences. The name is shown
 * read-only and the account is typed in; confirming sends shop_aliacc_edit with "add". The 225
 * branch of requestSuccess closes the screen.
 */
package com.jaltara.yumingshi.ui.activity.my.zhifubao;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.MToast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加支付宝: an Alipay account in the verified real name (opened only after verification).
 */
public class AddAlipayActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_add_alipay_name)
    TextView tvAddAlipayName;
    @BindView(R.id.et_add_alipay_zhanghao)
    EditText etAddAlipayZhanghao;

    @Override
    public int initResource() {
        return R.layout.activity_add_alipay;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "添加支付宝");
        // An empty string is shown when no name is stored.
        tvAddAlipayName.setText(preferences.getString("SP_TRUENAME", ""));
    }

    @OnClick(R.id.btn_add_alipay_confirm)
    @Override
    public void onClick(View v) {
        if (onMoreClick(v)) {
            return;
        }
        String account = etAddAlipayZhanghao.getText().toString().trim();
        // Only the account is required here; the name is sent as displayed, even when it is empty.
        if (TextUtils.isEmpty(account)) {
            MToast.showToast("请输入支付宝账号");
            return;
        }
        // The name is read from the TextView, so it is the same stored value the user sees.
        requestHandleArrayList.add(requestAction.shop_aliacc_edit(this, "add", "", account,
                tvAddAlipayName.getText().toString(), "", ""));
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject result, int type) throws JSONException {
        super.requestSuccess(requestCode, result, type);
        if (requestCode == 225) {
            MToast.showToast("添加成功");
            finish();
        }
    }
}
