/*
 * Screen for withdrawing a balance to a bound Alipay account. initData reads the account label and
 * balance from the launching intent, then requests the page details with a type chosen from that
 * label; onRestart repeats that request. The reply with code 303 is parsed in requestSuccess and
 * applied by setView, which fills the masked account list and picks a default account. A tap on
 * the submit button checks the amount, asks for the payment password and sends one of two
 * withdrawal requests, and either success reply closes the screen.
 */
package com.jaltara.yumingshi.ui.activity.my.bill;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.WithdrawShowBean;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.my.zhifubao.WoDeZhiFuBaoActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.MD5Utlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawActivity extends BaseActivity {

    @BindView(R.id.activity_withdraw_account)
    TextView mAccount;
    @BindView(R.id.activity_withdraw_account_money)
    TextView mAccountMoney;
    @BindView(R.id.activity_withdraw_img)
    ImageView mImg;
    @BindView(R.id.activity_withdraw_alipay_account)
    TextView mAlipayAccount;
    @BindView(R.id.activity_withdraw_alipay_account_ll)
    LinearLayout mAlipayAccountLl;
    @BindView(R.id.activity_withdraw_no_binding)
    TextView mNoBinding;
    @BindView(R.id.activity_withdraw_money)
    EditText mMoney;
    @BindView(R.id.activity_withdraw_binding)
    TextView mBinding;
    @BindView(R.id.activity_withdraw_rate)
    TextView mRate;
    private WithdrawShowBean showBean;
    /**
     * Masked account strings in the same order as the accounts in showBean, so one picker position
     * indexes both.
     */
    ArrayList<String> alipayList;
    ArrayList<String> accountList;
    /**
     * Unmasked account sent with the withdrawal; setView and the picker set it.
     */
    private String alipay;
    /**
     * Amount sent by the server; when present it replaces whatever the user would type.
     */
    private String fixedAmount;

    @Override
    public int initResource() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "提现", "提现记录");
        mAccount.setText(getIntent().getStringExtra("account"));
        // The balance extra is shown in parentheses, for example "( 50.00 )", and is read again as
        // the upper bound when the amount is checked.
        mAccountMoney.setText("( " + getIntent().getStringExtra("money") + " )");
        alipayList = new ArrayList<>();

        // The account label decides which page type is requested; any label other than this one
        // requests the cash type.
        if (mAccount.getText().toString().equals("油惠账户")) {
            requestHandleArrayList.add(requestAction.shop_tx_showpage(this, "油费"));//提现详情
        } else {
            requestHandleArrayList.add(requestAction.shop_tx_showpage(this, "现金红包"));//提现详情
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Repeating the request when the screen comes back to the front reloads the accounts after
        // the screens this one starts have been used.
        if (mAccount.getText().toString().equals("油惠账户")) {
            requestHandleArrayList.add(requestAction.shop_tx_showpage(this, "油费"));//提现详情
        } else {
            requestHandleArrayList.add(requestAction.shop_tx_showpage(this, "现金红包"));//提现详情
        }
    }

    @OnClick({R.id.activity_withdraw_binding, R.id.toptitle_more,R.id.activity_withdraw_btn,R.id.activity_withdraw_account_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toptitle_more:
                if (mAccount.getText().toString().equals("油惠账户")) {
                    startActivity(new Intent(this, OilWithdrawRecordActivity.class));
                } else {
                    startActivity(new Intent(this, WithdrawRecordActivity.class));
                }
                break;
            case R.id.activity_withdraw_binding:
                // If accounts are loaded, the tap opens the picker; otherwise it opens the binding
                // screen.
                if (alipayList.size() > 0) {
                    showAlipayDialog();
                } else {
                    startActivity(new Intent(this, WoDeZhiFuBaoActivity.class));
                }
                break;
            case R.id.activity_withdraw_btn:
                // The checks run in this order: empty, above balance, not positive. With a balance
                // of "100", the input "150" stops at the second check, and "0" passes the second
                // check but stops at the third.
                if (TextUtils.isEmpty(mMoney.getText())) {
                    MToast.showToast("请输入提现金额");
                    return;
                }
                if (Double.parseDouble(mMoney.getText().toString()) > Double.parseDouble(getIntent().getStringExtra("money"))) {
                    MToast.showToast("余额不足");
                    return;
                }
                if (Double.parseDouble(mMoney.getText().toString()) <= 0) {
                    MToast.showToast("请输入正确金额");
                    return;
                }

                if (checkIsSetPwd()) {//判断是否设置过支付密码
                    //调出输入密码框
                    DialogUtlis.customPwd(getmDialog(), "¥" + mMoney.getText().toString(), true, new MDialogInterface.PasswordInter() {
                        @Override
                        public void callback(String pwd) {
                            // Passwords shorter than six characters are rejected before any
                            // request is made.
                            if (TextUtils.isEmpty(pwd) || pwd.length() < 6) {
                                MToast.showToast("请输入支付密码");
                                return;
                            }
                            // Only this label sends the cash extraction request; every other label
                            // sends the voucher order request, which also carries SP_ONLYID. Both
                            // requests get MD5Utlis.Md5(pwd), not pwd itself.
                            if (mAccount.getText().toString().equals("现金红包账户")) {
                                requestHandleArrayList.add(requestAction.shop_returns_extract(WithdrawActivity.this,
                                        mMoney.getText().toString(), "支付宝", alipay, preferences.getString("SP_TRUENAME", ""), MD5Utlis.Md5(pwd)));
                            } else {
                                requestHandleArrayList.add(requestAction.q_voucher_se_alipay_order(WithdrawActivity.this,
                                        mMoney.getText().toString(), preferences.getString("SP_ONLYID", ""), alipay, preferences.getString("SP_TRUENAME", ""), MD5Utlis.Md5(pwd)));
                            }
                        }
                    });
                }
                break;

        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject response, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, response, loadingType);

        switch (requestCode) {
            case 303: //提现页面
                showBean = new Gson().fromJson(response.toString(), WithdrawShowBean.class);
                setView();
                break;
            // Both codes end the same way: the screen finishes and a success toast is shown.
            case 304:
            case 317:
                finish();
                MToast.showToast("提现成功");
                break;

        }
    }

    private void setView() {
        // Cleared first because setView runs again on each reply, for example after onRestart, and
        // would otherwise add duplicates.
        alipayList.clear();
        // Only the first entry is checked: a non-empty account there shows the account row, and
        // anything else shows the prompt to bind.
        if (showBean.get列表().size() > 0 && showBean.get列表().get(0).get支付宝账号()!= null&&!showBean.get列表().get(0).get支付宝账号().equals("")) {
            mNoBinding.setVisibility(View.GONE);
            mAlipayAccountLl.setVisibility(View.VISIBLE);
            mImg.setVisibility(View.VISIBLE);
            mBinding.setText("");
            alipay=showBean.get列表().get(0).get支付宝账号();
            fixedAmount=showBean.get固定提现();
            // Masking keeps the first three characters and everything from index 7 on, so
            // "13812345678" becomes "138****5678".
            mAlipayAccount.setText(alipay.substring(0,3)+"****"+alipay.substring(7,alipay.length()));
            if (!TextUtils.isEmpty(fixedAmount)) {
                mMoney.setText(fixedAmount);
                // A fixed amount is filled in and the field is locked so the user cannot change
                // it.
                mMoney.setEnabled(false);
            }
            for (int i=0;i<showBean.get列表().size();i++){
                alipayList.add(showBean.get列表().get(i).get支付宝账号().substring(0, 3) + "****" + showBean.get列表().get(i).get支付宝账号().substring(7, showBean.get列表().get(i).get支付宝账号().length()));
            }
        } else {
            mNoBinding.setVisibility(View.VISIBLE);
            mAlipayAccountLl.setVisibility(View.GONE);
            mImg.setVisibility(View.GONE);
            mBinding.setText(R.string.go_binding);
        }

        // The fee rate is shown in both branches.
        mRate.setText(showBean.get手续费率());
    }


    private void showAlipayDialog(){
        DialogUtlis.customListView(getmDialog(), "选择记录类型", alipayList, new MDialogInterface.ListViewOnClickInter() {
            @Override
            public void onItemClick(String msg ,int pos) {
                // msg is already masked, and masking it again gives the same text: "138****5678"
                // stays "138****5678".
                mAlipayAccount.setText(msg.substring(0, 3) + "****" + msg.substring(7, msg.length()));
                // The real account comes from showBean at the same position, because alipayList
                // holds only masked text.
                alipay=showBean.get列表().get(pos).get支付宝账号();
                Log.e("alipay",alipay);
            }
        });
    }


}
