/*
 * Collects a real name and an ID number, checks them locally, then sends them to the server for
 * verification. On a successful answer it marks the account as verified in preferences and stores
 * the name the server returns. It then replaces itself with RenZheng03Activity, which reads those
 * same preferences.
 */
package com.jaltara.yumingshi.ui.activity.my.ziliao.shimingrenzheng;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实名认证 step 1: real name and ID number; the result is shown by RenZheng03Activity.
 */
public class RenZheng01Activity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.et_real_name)
    EditText mEtRealName;
    @BindView(R.id.et_sfz_num)
    EditText mEtSFZNum;
    @BindView(R.id.btn_next)
    Button btuNext;

    @Override
    public int initResource() {
        return R.layout.activity_ren_zheng01;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "实名认证");
    }

    @OnClick(R.id.btn_next)
    @Override
    public void onClick(View v) {
        // When onMoreClick reports true, the tap is dropped before any field is read.
        if (onMoreClick(v)) {
            return;
        }
        String name = mEtRealName.getText().toString().trim();
        String num = mEtSFZNum.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            MToast.showToast("请输入真实姓名");
        } else if (!num.matches("\\d{15}|\\d{17}[0-9Xx]")) {
            MToast.showToast("请输入有效的身份证号码");
        } else {
            requestHandleArrayList.add(requestAction.shop_check_realnames(this, num, name, ""));
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject result, int type) throws JSONException {
        super.requestSuccess(requestCode, result, type);
        editor.putString("SP_USERSMRZ", "已认证");
        editor.putString("SP_TRUENAME", JSONUtlis.getString(result, "真实名"));
        editor.commit();
        startActivity(new Intent(mContext, RenZheng03Activity.class));
        // Finishing here means going back from the result screen skips this form.
        finish();
    }
}
