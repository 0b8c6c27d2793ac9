/*
 * Lets the user apply to join a group, optionally offering a reward from the wallet. initData puts
 * a loading text in the balance label and requests the balance and reward rules (request 350); its
 * success stores the balance, the allowed range and whether a reward is required. The label text
 * doubles as state: while it shows the loading or failed text, recharge and apply stop early.
 * Applying without a reward sends the join request at once. With a reward, the balance is checked
 * and the payment password verified (140) before the join (342), whose success returns RESULT_OK
 * and closes the screen.
 */
package com.jaltara.yumingshi.ui.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaltara.yumingshi.R;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加群
 */
public class GroupJoinActivity extends BaseActivity implements BaseActivity.RequestErrorCallback {


    /**
     * Read once from the "groupId" intent extra and sent with every balance and join request; a
     * missing extra leaves it null.
     */
    private String groupId;
    /**
     * validate and duohuibi hold the message and reward typed at the moment of the apply tap. The
     * join request sent after password verification reads these saved values, not the current
     * inputs.
     */
    private String validate;
    private String duohuibi;
    /**
     * Holds the balance string from the "账户" field of the last successful balance response; it is
     * null until one arrives.
     */
    private String tvduohuibi;
    /**
     * minMoney and maxMoney bound the reward, and isNeedMoney says whether one is required. All
     * three stay at 0 or false until the balance response arrives, so no range check runs before
     * it.
     */
    private int minMoney;
    private int maxMoney;
    private boolean isNeedMoney;
    @BindView(R.id.et_validate)
    EditText etValidate;
    @BindView(R.id.et_reward)
    EditText etReward;
    @BindView(R.id.tv_need_money)
    TextView tvNeedMoney;
    /**
     * Snapshot of the balance label text, compared against the loading and failed texts to decide
     * whether a button may proceed.
     */
    private String hint1;
    @BindView(R.id.tv_duohuibi)
    TextView tvDuohuibi;

    @Override
    public int initResource() {
        return R.layout.activity_group_join;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.GroupJoin_title));
        setRequestErrorCallback(this);
        groupId = getIntent().getStringExtra("groupId");
        String userName = preferences.getString("SP_NICKNAME", "");
        // The validation message is prefilled from the nickname stored under SP_NICKNAME; with
        // none stored, the format gets an empty string.
        etValidate.setText((String.format(getString(R.string.validate), userName)));

        // The loading text is set before the request so later taps can recognise a pending balance
        // request by it.
        tvDuohuibi.setText(String.format(getString(R.string.duohuibi), getString(R.string.NewFriendInfo_duohuibi1)));
        requestHandleArrayList.add(requestAction.shop_find_Money(this, "申请加群", groupId, MemoryVariableUtlis.accountName));
    }

    @OnClick({R.id.tv_duohuibi, R.id.btn_to_recharge, R.id.btn_apply_join})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //余额
            case R.id.tv_duohuibi:
                // Tapping the label retries the balance request only after a failure; while
                // loading, or once the balance is shown, the tap does nothing.
                if (tvDuohuibi.getText().toString().contains(getString(R.string.NewFriendInfo_duohuibi2))) {
                    tvDuohuibi.setText(String.format(getString(R.string.duohuibi), getString(R.string.NewFriendInfo_duohuibi1)));
                    requestHandleArrayList.add(requestAction.shop_find_Money(this, "申请加群", groupId, MemoryVariableUtlis.accountName));
                }
                break;
            //充值
            case R.id.btn_to_recharge:
                hint1 = tvDuohuibi.getText().toString();
                // A failed balance starts a retry instead of opening a recharge screen, and a
                // pending one only shows a toast; in both cases nothing else happens on this tap.
                if (hint1.contains(getString(R.string.NewFriendInfo_duohuibi2))) {
                    tvDuohuibi.setText(String.format(getString(R.string.duohuibi), getString(R.string.NewFriendInfo_duohuibi1)));
                    requestHandleArrayList.add(requestAction.shop_find_Money(this, "申请加群", groupId, MemoryVariableUtlis.accountName));
                    MToast.showToast(String.format(getString(R.string.duohuibi), getString(R.string.NewFriendInfo_duohuibi1)));
                    return;
                } else if (hint1.contains(getString(R.string.NewFriendInfo_duohuibi1))) {
                    MToast.showToast("正在获取" + MemoryVariableUtlis.accountName + "余额");
                    return;
                }
                // An account with this exact name goes to BeansRechargeActivity; any other account
                // opens RemitRechargeActivity with the balance string.
                if (MemoryVariableUtlis.accountName.equals("娱乐币")) {
                    startActivity(new Intent(mContext, BeansRechargeActivity.class).putExtra("type", "娱乐币充值"));
                } else {
                    startActivity(new Intent(mContext, RemitRechargeActivity.class).putExtra("remitCoin", tvduohuibi));
                }
                break;
            case R.id.btn_apply_join:
                validate = etValidate.getText().toString();
                duohuibi = etReward.getText().toString();
                //获取钱包余额
                hint1 = tvDuohuibi.getText().toString();
                // This is the same gate as recharge: applying needs a balance already shown,
                // because the reward check compares against it.
                if (hint1.contains(getString(R.string.NewFriendInfo_duohuibi2))) {
                    tvDuohuibi.setText(String.format(getString(R.string.duohuibi), getString(R.string.NewFriendInfo_duohuibi1)));
                    requestHandleArrayList.add(requestAction.shop_find_Money(this, "申请加群", groupId, MemoryVariableUtlis.accountName));
                    MToast.showToast(String.format(getString(R.string.duohuibi), getString(R.string.NewFriendInfo_duohuibi1)));
                    return;
                } else if (hint1.contains(getString(R.string.NewFriendInfo_duohuibi1))) {
                    MToast.showToast("正在获取" + MemoryVariableUtlis.accountName + "余额");
                    return;
                }
                //酬劳
                float reward;
                try {
                    // Text that is not a number, including an empty field, counts as a reward of
                    // 0.
                    reward = Float.parseFloat(etReward.getText().toString());
                } catch (Exception e) {
                    reward = 0;
                }
                // When a reward is required, 0 or less is refused first. Otherwise, with min 5 and
                // max 100 for example, 150 or 4.5 gives the range toast ending "5~100", while 100
                // passes because both bounds are inclusive.
                if (isNeedMoney && reward <= 0) {
                    MToast.showToast(getString(R.string.FriendInfo_toast_reward));
                    return;
                } else if (isNeedMoney && (reward < minMoney || reward > maxMoney)) {
                    MToast.showToast(getString(R.string.FriendInfo_reward_scope) + minMoney + "~" + maxMoney);
                    return;
                }
                // The message is checked only after the reward, so a bad reward is reported first
                // even when the message is empty.
                if (TextUtils.isEmpty(validate)) {
                    MToast.showToast(getString(R.string.GroupJoin_hint_validate));
                    return;
                } else if (TextUtils.isEmpty(duohuibi)) {
                    //加群验证
                    requestHandleArrayList.add(requestAction.group_addFlock(this, groupId, validate, TextUtils.isEmpty(duohuibi) ? "0" : duohuibi, MemoryVariableUtlis.accountName));
                    // With no reward typed, the join request has just gone out with "0", so
                    // returning here skips the balance and password steps.
                    return;
                } else {
                    String duohui = "0";
                    try {
                        duohui = tvduohuibi;
                    } catch (Exception e) {
                    }
                    // Returns when CommonUtlis.checkMoney gives false; it receives the balance
                    // string first and the typed reward second.
                    if (!CommonUtlis.checkMoney(duohui, duohuibi)) return;
                }

                // The password dialog opens only when checkIsSetPwd() returns true; otherwise the
                // tap ends with no request sent.
                if (checkIsSetPwd()) {
                    DialogUtlis.customPwd(getmDialog(), duohuibi, true, new MDialogInterface.PasswordInter() {
                        @Override
                        public void callback(String pwd) {
                            // The password is sent as its MD5 hash together with the SP_ONLYID
                            // value. The join request itself is sent only from the success
                            // callback of this verification.
                            requestHandleArrayList.add(requestAction.VerifyPaypwd(GroupJoinActivity.this, preferences.getString("SP_ONLYID", ""), MD5Utlis.Md5(pwd)));
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject content, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, content, loadingType);
        switch (requestCode) {
            case 140://检测支付密码
                // Uses the message and reward saved at the apply tap; the empty check still maps
                // an empty reward to "0".
                requestHandleArrayList.add(requestAction.group_addFlock(this, groupId, validate, TextUtils.isEmpty(duohuibi) ? "0" : duohuibi, MemoryVariableUtlis.accountName));

                break;
            case 350://获取钱包余额
                tvduohuibi = JSONUtlis.getString(content, "账户");
                minMoney = JSONUtlis.getInt(content, "min");
                maxMoney = JSONUtlis.getInt(content, "max");
                isNeedMoney = JSONUtlis.getBoolean(content, "needMoney");
                if (isNeedMoney) {
                    tvNeedMoney.setText(getString(R.string.GroupJoin_reward2));
                } else {
                    tvNeedMoney.setText(getString(R.string.GroupJoin_reward));
                }
                // With min 5 and max 100, the hint ends in "（范围5~100）". With account name A, a
                // balance of "12" and a "bili" of "10", the label reads "A：12（10A≈1元）".
                etReward.setHint(getString(R.string.FriendInfo_hint_reward) + "（范围" + minMoney + "~" + maxMoney + "）");
                // Replacing the loading text here is what lets the recharge and apply buttons get
                // past their gate.
                tvDuohuibi.setText(MemoryVariableUtlis.accountName + "：" + tvduohuibi + "（" + JSONUtlis.getString(content, "bili") + MemoryVariableUtlis.accountName + "≈1元）");
                break;
            case 342://加群

                MToast.showToast(getString(R.string.GroupJoin_toast_success));
                // The caller receives RESULT_OK with the applyState extra, and finish() closes
                // this screen right after.
                Intent intent = new Intent();
                intent.putExtra("applyState", "等待验证");
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler through
        // GroupJoinActivity_ViewBinding. The views are found only if the layout is already set on
        // the window by this point.
        ButterKnife.bind(this);
    }

    @Override
    public void onFailure(int requestCode, JSONObject content, int loadingType) {
        // Only a failed balance request is handled here. The failed text makes the label tappable
        // for a retry and holds both buttons at their gate until then.
        super.onFailure(requestCode, content, loadingType);
        switch (requestCode) {
            case 350:
                tvDuohuibi.setText(String.format(getString(R.string.duohuibi), String.format(getString(R.string.NewFriendInfo_duohuibi2))));
                break;

        }
    }

    @Override
    public void requestErrorcallback(int requestCode, JSONObject response) throws Exception {
        // Shows the server's "状态" text for any error code, then handles a balance error the same
        // way as onFailure. This callback is active because initData registers it with
        // setRequestErrorCallback.
        MToast.showToast(JSONUtlis.getString(response, "状态"));
        switch (requestCode) {
            case 350://获取钱包余额失败
                tvDuohuibi.setText(String.format(getString(R.string.duohuibi), String.format(getString(R.string.NewFriendInfo_duohuibi2))));
                break;

        }
    }
}
