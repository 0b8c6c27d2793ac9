/*
 * Sends a red envelope from the current account to the single chat target given by the groupId
 * extra. initData loads the account balance and installs a watcher that normalises the typed
 * amount and mirrors it in the total label. Send checks the amount against the balance and the
 * 0.01 to 200 limits, then asks for the payment password and submits its MD5 through VerifyPaypwd.
 * A 140 response then issues send_hongbao, and a 374 response posts the envelope into chat and
 * closes the screen. A RefreshUIEvent from BeansRechargeActivity reloads the balance.
 */
package com.jaltara.yumingshi.ui.activity.chat.envelope;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.chatsdk.chatui.ChatUiManager;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.even.RefreshUIEvent;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.discover.wallet.RemitRechargeActivity;
import com.jaltara.yumingshi.ui.activity.my.bill.BeansRechargeActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MD5Utlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.MemoryVariableUtlis;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 给个人发红包
 * */
public class FriendEnvelopeActivity extends BaseActivity {
    @BindView(R.id.tv_account_type)
    TextView tvAccountType;
    @BindView(R.id.activity_friend_envelope_money)
    EditText etMoney;
    @BindView(R.id.activity_friend_envelope_explain)
    EditText etExplain;
    @BindView(R.id.include_envelope_remit)
    TextView tvRemitMoney;
    @BindView(R.id.include_envelope_money_total)
    TextView tvMoneyTotal;

    /**
     * Last known balance as text. It starts at "0", so the balance check rejects every amount
     * until the 350 response sets it. It is also passed to RemitRechargeActivity.
     */
    private String remitCoin = "0";

    @Override
    public int initResource() {
        return R.layout.activity_friend_envelope;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.send_red_envelopes));
        // Paired with the unregister in onDestroy; onRefreshUIEvent receives events only between
        // the two.
        EventBus.getDefault().register(this);
        tvAccountType.setText(MemoryVariableUtlis.accountName);
        tvRemitMoney.setText(MemoryVariableUtlis.accountName + ":" + getString(R.string.NewFriendInfo_duohuibi1));
        tvMoneyTotal.setText(String.format(getString(R.string.envelope_money_total), "0.00"));
        requestHandleArrayList.add(requestAction.shop_find_Money(this, "", MemoryVariableUtlis.accountName));

        // 金额输入：最多两位小数，首位"."补"0"，去掉多余前导"0"
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // Example: "12.345" has three digits after the point, so it is cut to "12.34"
                    // and the cursor moves to the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        etMoney.setText(s);
                        etMoney.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." and the cursor is placed after the point.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    etMoney.setText(s);
                    etMoney.setSelection(2);
                }
                // A leading zero not followed by a point is cut back to just "0", so typing "05"
                // leaves "0". The return skips the total update for this change.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etMoney.setText(s.subSequence(0, 1));
                        etMoney.setSelection(1);
                        return;
                    }
                }
                // The total label shows the raw text, or "0.00" once the field is empty.
                if (s.length() > 0) {
                    tvMoneyTotal.setText(String.format(getString(R.string.envelope_money_total),
                            s.toString()));
                } else {
                    tvMoneyTotal.setText(String.format(getString(R.string.envelope_money_total), "0.00"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject jsonObj, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, jsonObj, loadingType);
        switch (requestCode) {
            case 350:
                // Keeps the balance text for the send check and for the recharge screen.
                remitCoin = JSONUtlis.getString(jsonObj, "账户");
                tvRemitMoney.setText(MemoryVariableUtlis.accountName + ":" + remitCoin);
                break;
            case 140:
                // The amount and message are read from the fields when this response arrives, not
                // when send was pressed. If no message was typed, the field's hint text is sent
                // instead.
                requestHandleArrayList.add(requestAction.send_hongbao(this, "个人红包", "普通红包",
                        etMoney.getText().toString(), getIntent().getStringExtra("groupId"), "",
                        TextUtils.isEmpty(etExplain.getText().toString()) ? etExplain.getHint().toString() :
                                etExplain.getText().toString()));
                break;
            case 374:
                // Posts the envelope into chat with the sender's nickname and avatar from
                // preferences and the envelope id from the response.
                ChatUiManager.getInstance().sendRed(preferences.getString("SP_NICKNAME", "")
                        , preferences.getString("SP_USERIMG", "")
                        , TextUtils.isEmpty(etExplain.getText().toString()) ? etExplain.getHint().toString() :
                                etExplain.getText().toString()
                        , JSONUtlis.getString(jsonObj, "红包id"));
                MToast.showToast("发送成功！");
                finish();
                break;
        }
    }

    @OnClick({R.id.include_envelope_recharge, R.id.include_envelope_money_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.include_envelope_recharge://充值
                // The account name decides which recharge screen opens; only the remittance path
                // passes the current balance along.
                if (MemoryVariableUtlis.accountName.equals("娱乐币")) {
                    startActivity(new Intent(mContext, BeansRechargeActivity.class).putExtra("type", "娱乐币充值"));
                } else {
                    startActivity(new Intent(mContext, RemitRechargeActivity.class).
                            putExtra("remitCoin", remitCoin));
                }
                break;
            case R.id.include_envelope_money_btn://确认发送
                // The checks run in this order: empty, over balance, under 0.01, over 200. Example
                // with a balance of "300": "250" passes the balance check but fails the 200 limit,
                // and "0.00" fails the minimum.
                if (TextUtils.isEmpty(etMoney.getText())) {
                    MToast.showToast("请填写金额");
                    return;
                }
                if (Double.parseDouble(etMoney.getText().toString()) > Double.parseDouble(remitCoin)) {
                    MToast.showToast("余额不足！");
                    return;
                }
                if (Double.parseDouble(etMoney.getText().toString()) < 0.01) {
                    MToast.showToast("金额不得小于0.01");
                    return;
                }
                if (Double.parseDouble(etMoney.getText().toString()) > 200) {
                    MToast.showToast("金额不得大于200");
                    return;
                }
                // The typed password is not sent as entered; its MD5 is sent together with the
                // SP_ONLYID value from preferences.
                DialogUtlis.customPwd(getmDialog(), etMoney.getText().toString(),
                        true, new MDialogInterface.PasswordInter() {
                            @Override
                            public void callback(String password) {
                                requestHandleArrayList.add(requestAction.VerifyPaypwd(FriendEnvelopeActivity.this,
                                        preferences.getString("SP_ONLYID", ""), MD5Utlis.Md5(password)));
                            }
                        });
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUIEvent(RefreshUIEvent refreshUIEvent) {
        // Reloads the balance only for events naming BeansRechargeActivity; other RefreshUIEvents
        // are ignored.
        if (refreshUIEvent.getRefreshUI().equals("BeansRechargeActivity")) {
            requestHandleArrayList.add(requestAction.shop_find_Money
                    (this, "", MemoryVariableUtlis.accountName));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
