/*
 * Transfers gold beans from the user's balance to another account, protected by a payment
 * password. At start it requests the transfer notes and a list of selectable accounts; the user
 * then enters or picks an account, fetches the receiver's masked name, and submits. Both info
 * requests reply under code 308 and are told apart by their content, while the transfer itself
 * replies under 309. Editing the account field clears the fetched name, and submitting needs a
 * name, so a new name must be fetched whenever the account changes.
 */
package com.jaltara.yumingshi.ui.activity.my.bill;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.web.WebActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.ConstantUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MD5Utlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BeansTransferActivity extends BaseActivity {
    @BindView(R.id.activity_beans_transfer_account_money)
    TextView mAccountMoney;
    @BindView(R.id.activity_beans_transfer_transfer_money)
    EditText mTransferMoney;
    @BindView(R.id.activity_beans_transfer_receiver_account)
    EditText mReceiverAccount;
    @BindView(R.id.activity_beans_transfer_receiver_name)
    TextView mReceiverName;
    @BindView(R.id.activity_beans_transfer_agree)
    CheckBox mAgree;
    @BindView(R.id.activity_beans_transfer_ps)
    TextView mPs;

    /**
     * Filled from the notes reply and offered by showTransferAccount; it stays empty until that
     * reply arrives.
     */
    private ArrayList<String> list;
    /**
     * Kind of the last 308 request sent ("ps" or "name").
     */
    private String type;
    /**
     * Set from the account field on the name and submit taps and cleared on every edit; submit
     * reads the field again, so the sent account is always the one currently typed.
     */
    private String account;
    private boolean flag;

    @Override
    public int initResource() {
        return R.layout.activity_beans_transfer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "金豆转让", "转让记录");
        // The same "money" extra is later checked against the entered amount, so it is both
        // displayed and used as the available balance.
        mAccountMoney.setText(getIntent().getStringExtra("money"));
        list = new ArrayList<>();
        // The empty key asks for the notes and account list rather than a name.
        transferInfo("ps", "");
        //接收者账号改动后清空已获取的姓名
        mReceiverAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                account = "";
                mReceiverName.setText("");
            }
        });
    }

    @OnClick({R.id.activity_beans_transfer_agreement, R.id.activity_beans_transfer_receiver_accounts, R.id.activity_beans_transfer_receiver_name,
            R.id.activity_beans_transfer_btn, R.id.toptitle_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_beans_transfer_agreement://金豆转让协议
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("url", ConstantUtlis.SHOP_OVERSEAS_TRANSFER_URL);
                startActivity(intent);
                break;
            case R.id.activity_beans_transfer_receiver_accounts://接收者账号
                showTransferAccount();
                break;
            case R.id.activity_beans_transfer_receiver_name://姓名
                account = mReceiverAccount.getText().toString();
                if (TextUtils.isEmpty(account))
                    MToast.showToast("请输入接收者账号");
                else
                    transferInfo("name", account);
                break;
            case R.id.activity_beans_transfer_btn://立即转让
                account = mReceiverAccount.getText().toString();
                // Checks run in order: agreement, amount, account, fetched name, then balance and
                // password setup. The && means checkIsSetPwd runs only after checkMoney has
                // passed.
                if (mAgree.isChecked()) {
                    if (TextUtils.isEmpty(mTransferMoney.getText()))
                        MToast.showToast("请输入转让金额");
                    else if (TextUtils.isEmpty(account))
                        MToast.showToast("请输入转让账号");
                    else if (TextUtils.isEmpty(mReceiverName.getText()))
                        MToast.showToast("请获取转让者姓名");
                    else if (CommonUtlis.checkMoney(getIntent().getStringExtra("money"), mTransferMoney.getText().toString())
                            && checkIsSetPwd()) {
                        // The dialog shows the amount with a "¥" prefix; the entered password goes
                        // out only as its MD5 hash.
                        DialogUtlis.customPwd(getmDialog(), "¥" + mTransferMoney.getText().toString(), true, new MDialogInterface.PasswordInter() {
                            @Override
                            public void callback(String password) {
                                // Passwords shorter than six characters are rejected on the device
                                // without a request.
                                if (!TextUtils.isEmpty(password) && password.length() >= 6)
                                    requestHandleArrayList.add(requestAction.shop_bean_transfer(BeansTransferActivity.this, mTransferMoney.getText().toString(),
                                            account, MD5Utlis.Md5(password)));
                                else
                                    MToast.showToast("请输入支付密码");
                            }
                        });
                    }
                } else
                    MToast.showToast("请先同意金豆转让协议");
                break;
            case R.id.toptitle_more:
                startActivity(new Intent(this, TransferRecordActivity.class));
                break;
        }
    }

    private void transferInfo(String type, String key) {
        // Stores the kind of request being sent just before sending it.
        this.type = type;
        requestHandleArrayList.add(requestAction.shop_bean_transfer_info(this, type, key, 0));
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject bodys, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, bodys, loadingType);
        switch (requestCode) {
            case 308://转让说明、可选账号或接收者姓名
                // A reply is parsed by its own content: only the notes reply carries "list".
                if (bodys.has("list")) {
                    mPs.setText(JSONUtlis.getString(bodys, "ps"));
                    JSONArray jsonArray = JSONUtlis.getJSONArray(bodys, "list");
                    // Entries are appended to the existing list, so each notes reply adds its
                    // accounts to what is already there.
                    for (int i = 0; i < jsonArray.length(); i++)
                        list.add(jsonArray.getString(i));
                } else if (bodys.has("name")) {
                    String name = JSONUtlis.getString(bodys, "name");
                    // Every character but the first is kept and the first is replaced by "*", so
                    // "张三" becomes "*三"; an empty name is shown as it is, which leaves the submit
                    // check unmet.
                    mReceiverName.setText(TextUtils.isEmpty(name) ? name : "*" + name.substring(1, name.length()));
                }
                break;
            case 309://金豆转让
                // Only the exact value "成功" closes the screen; any other status leaves the form as
                // it is.
                if (JSONUtlis.getString(bodys, "状态").equals("成功"))//成功
                {
                    finish();
                    MToast.showToast("转让成功");
                }
                break;
        }
    }

    private void showTransferAccount() {
        // Choosing an entry fills the account field, which fires the TextWatcher and clears any
        // name already fetched.
        DialogUtlis.customListView(getmDialog(), "选择转让账号", list, new MDialogInterface.ListViewOnClickInter() {
            @Override
            public void onItemClick(String value, int index) {
                mReceiverAccount.setText(value);
            }
        });
    }
}
