/*
 * Withdraws dividends to a bank card. On start it asks for the withdrawal rules; reply 706 sets
 * the withdrawable balance, the multiple unit and the hint texts. The card comes back from
 * XuanZeTiXianActivity through onActivityResult. withdraw() checks the card, amount, balance,
 * multiple and whether a pay password is set, then asks for the password and sends the amount, the
 * card number and the password's MD5. A 707 reply shows a toast and closes the screen.
 */
package com.jaltara.yumingshi.ui.activity.my.qianbao;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MD5Utlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 红利提现: withdraws dividends to a bank card chosen in XuanZeTiXianActivity, in whole multiples of
 * the server's unit, with the MD5 pay password; "明细" lists the withdrawals.
 */
public class HongliTiXianActivity extends BaseActivity {
    /**
     * This matches the card picker's result in onActivityResult.
     */
    private static final int REQUEST_CARD = 1;

    ImageView imvTixianDdot;
    EditText etHonglitixianGuding;
    TextView tvZongjine;
    TextView tvBeizhu;
    RelativeLayout rlHonglitixianYinhangka;
    TextView tvHonglitixianYinhangka;
    TextView tvHhonglitixianHongbao;
    TextView tvTixianYinhangka;
    Button btTixian;
    ImageView imvjiantou;
    TextView tvHonglitixianGuding;

    /**
     * This stays "0" until the 706 reply replaces it with the withdrawable amount checked by
     * checkMoney.
     */
    private String balance = "0";
    /**
     * Withdrawals must be whole multiples of this; 0 means any amount.
     */
    private int unit;
    /**
     * This is null until a card is picked, and withdraw stops with a toast while it is empty.
     */
    private String cardNumber;

    @Override
    public int initResource() {
        return R.layout.activity_hongli_ti_xian;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "红利提现", "明细", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, HongliTixianMingxiActivity.class));
            }
        });
        tvHonglitixianYinhangka.setText("请选择银行卡");
        requestHandleArrayList.add(requestAction.shop_hongli_tx_info(this));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_honglitixian_yinhangka:
                startActivityForResult(new Intent(mContext, XuanZeTiXianActivity.class), REQUEST_CARD);
                break;
            case R.id.btn_honglitixian_tixian:
                withdraw();
                break;
        }
    }

    private void withdraw() {
        // Trimming makes an input of only spaces count as empty.
        final String money = etHonglitixianGuding.getText().toString().trim();
        if (TextUtils.isEmpty(cardNumber)) {
            MToast.showToast("请选择银行卡");
        } else if (TextUtils.isEmpty(money)) {
            MToast.showToast("请输入提现金额");
        } else if (CommonUtlis.checkMoney(balance, money)) {
            // The checks run in order: card, amount, checkMoney, multiple, then password set. A
            // later check runs only when every earlier one passed.
            if (unit > 0 && !isMultiple(money)) {
                MToast.showToast("提现金额须为" + unit + "的整数倍");
            } else if (checkIsSetPwd()) {
                // The callback sends the request only for a password of six or more characters.
                // Only its MD5 goes into the request.
                DialogUtlis.customPwd(getmDialog(), "¥" + money, true, new MDialogInterface.PasswordInter() {
                    @Override
                    public void callback(String password) {
                        if (!TextUtils.isEmpty(password) && password.length() >= 6) {
                            requestHandleArrayList.add(requestAction.shop_hongli_tx(HongliTiXianActivity.this,
                                    money, cardNumber, MD5Utlis.Md5(password)));
                        } else {
                            MToast.showToast("请输入支付密码");
                        }
                    }
                });
            }
        }
    }

    /**
     * The amount must be whole and its long value divisible by unit. With unit 100, "300" passes,
     * "250" fails on the remainder and "300.5" fails the floor check. Callers must ensure unit >
     * 0, because % 0 throws ArithmeticException.
     */
    private boolean isMultiple(String money) {
        double value = Double.parseDouble(money);
        return value == Math.floor(value) && ((long) value) % unit == 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Backing out of the picker leaves the previously chosen card in place.
        if (requestCode == REQUEST_CARD && resultCode == Activity.RESULT_OK && data != null) {
            cardNumber = data.getStringExtra("card");
            // Only the last four characters are shown, so "12345678" appears as "(尾号5678)". A
            // number of four or fewer characters is shown whole.
            String tail = cardNumber.length() > 4 ? cardNumber.substring(cardNumber.length() - 4) : cardNumber;
            tvHonglitixianYinhangka.setText(data.getStringExtra("bank") + "(尾号" + tail + ")");
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject result, int type) throws JSONException {
        super.requestSuccess(requestCode, result, type);
        switch (requestCode) {
            case 706://红利与提现规则
                balance = JSONUtlis.getString(result, "可提现红利");
                unit = JSONUtlis.getInt(result, "提现倍数");
                tvZongjine.setText(JSONUtlis.getString(result, "红利总额"));
                tvHhonglitixianHongbao.setText(balance);
                tvBeizhu.setText(JSONUtlis.getString(result, "说明"));
                // The hint is blank when unit is 0, matching withdraw skipping the multiple check.
                tvHonglitixianGuding.setText(unit > 0 ? "提现金额须为" + unit + "的整数倍" : "");
                break;
            case 707:
                MToast.showToast("提现申请已提交");
                // Success closes the screen, so the form cannot send the same withdrawal again.
                finish();
                break;
        }
    }
}
