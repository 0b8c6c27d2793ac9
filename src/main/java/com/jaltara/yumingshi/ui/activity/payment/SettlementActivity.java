/*
 * Reads the payee from the intent and, when a "money" extra is present, fills and locks the amount
 * field. The pay button checks the payee and the amount, and checkIsSetPwd() must pass before the
 * password dialog opens. The password is sent hashed, together with the amount and the remark. An
 * answer tagged 714 opens PaymentResultsActivity with the server's status and description plus
 * this screen's payee and amount, then closes this screen.
 */
package com.jaltara.yumingshi.ui.activity.payment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MD5Utlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 付款: pays a payee (extras "account", "name", "img", and "money" when the amount is fixed) an
 * amount with a remark, after the pay password; the server's answer is shown in
 * PaymentResultsActivity.
 */
public class SettlementActivity extends BaseActivity {

    ImageView iv_payee_img1;
    TextView tv_payee_name;
    EditText et_amount_collected;
    EditText edit_remarks;
    Button btn_bg_click1;
    TextView tv_settlement_zhanhu;

    private String account;
    /**
     * Amount text from the last pay tap; requestSuccess forwards it to the result screen.
     */
    private String money;

    @Override
    public int initResource() {
        return R.layout.activity_settlement;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "付款");
        account = getIntent().getStringExtra("account");
        tv_payee_name.setText(getIntent().getStringExtra("name"));
        tv_settlement_zhanhu.setText("账户：" + (account == null ? "" : account));
        PictureUtlis.loadCircularImageViewHolder(mContext, getIntent().getStringExtra("img"),
                R.mipmap.ic_portrait_default, iv_payee_img1);
        String fixed = getIntent().getStringExtra("money");
        if (!TextUtils.isEmpty(fixed)) {
            et_amount_collected.setText(fixed);
            // A fixed amount cannot be edited, so the request carries the value given by the
            // caller.
            et_amount_collected.setEnabled(false);
        }
    }

    public void onClick(View view) {
        if (view.getId() != R.id.btn_bg_click1) {
            return;
        }
        money = et_amount_collected.getText().toString().trim();
        double amount;
        try {
            // Text that is not a number, including an empty field, becomes 0 and is then refused
            // by the amount check; "abc" and "" both show the amount toast.
            amount = Double.parseDouble(money);
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (TextUtils.isEmpty(account)) {
            MToast.showToast("收款方无效");
        } else if (amount <= 0) {
            MToast.showToast("请输入正确的金额");
        } else if (checkIsSetPwd()) {
            DialogUtlis.customPwd(getmDialog(), "¥" + money, true, new MDialogInterface.PasswordInter() {
                @Override
                public void callback(String password) {
                    // A password shorter than six characters gets a toast, and no request is made.
                    if (!TextUtils.isEmpty(password) && password.length() >= 6) {
                        // Only the MD5 hash of the password is sent; the remark is trimmed and may
                        // be empty.
                        requestHandleArrayList.add(requestAction.shop_settlement_pay(SettlementActivity.this, account,
                                money, edit_remarks.getText().toString().trim(), MD5Utlis.Md5(password)));
                    } else {
                        MToast.showToast("请输入支付密码");
                    }
                }
            });
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject result, int type) throws JSONException {
        super.requestSuccess(requestCode, result, type);
        if (requestCode == 714) {
            startActivity(new Intent(mContext, PaymentResultsActivity.class)
                    .putExtra("status", JSONUtlis.getString(result, "支付状态"))
                    .putExtra("result", JSONUtlis.getString(result, "说明"))
                    .putExtra("name", getIntent().getStringExtra("name"))
                    .putExtra("img", getIntent().getStringExtra("img"))
                    .putExtra("money", money));
            finish();
        }
    }
}
