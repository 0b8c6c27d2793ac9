/*
 * Shows the bounty balance passed in by the caller, lets the user enter a whole-number amount, and
 * sends a withdrawal request once the amount passes local checks. The response comes back through
 * onSuccess, where a success status opens a one-button dialog that closes the screen.
 */
package com.jaltara.yumingshi.ui.activity.discover.wallet;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;

import org.json.JSONObject;

/**
 * 賞金提現
 */

public class BountyWithdrawActivity extends BaseActivity {

    @BindView(R.id.activity_bounty_withdraw_bounty_num)
    TextView tvBountyNum;
    @BindView(R.id.activity_bounty_withdraw_num)
    EditText etNum;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    /**
     * Withdrawable balance in whole units. It is computed once in initData and used as the upper
     * bound in onViewClicked.
     */
    private int bountyCoin;

    @Override
    public int initResource() {
        return R.layout.activity_bounty_withdraw;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "赏金提现");

        tvTip.setText(getIntent().getStringExtra("tip"));
        // The cast applies before the division, so the decimal string is truncated first and then
        // divided as integers. For example, "12.7" with bili 2 gives 12 / 2 = 6. Without a bili
        // extra the divisor defaults to 1.
        bountyCoin = (int) Double.parseDouble(getIntent().getStringExtra("bountyCoin"))
                / getIntent().getIntExtra("bili", 1);
        tvBountyNum.setText(bountyCoin + "");
    }

    @OnClick(R.id.activity_bounty_withdraw_btn)
    public void onViewClicked() {
        if (TextUtils.isEmpty(etNum.getText())) {
            MToast.showToast("请输入提现金额!");
        } else {
            // Only amounts from 1 up to bountyCoin reach the request; anything else shows a toast
            // and sends nothing.
            int chooseNum = Integer.parseInt(etNum.getText().toString());
            if (chooseNum > bountyCoin) {
                MToast.showToast("赏金不足");
            } else if (chooseNum < 1) {
                MToast.showToast("低于10不可提现");
            } else {
                requestHandleArrayList.add(requestAction.shop_withdrawal_order(this, chooseNum));
            }
        }
    }

    @Override
    public void onSuccess(int requestCode, JSONObject jsonObject, int loadingType) {
        super.onSuccess(requestCode, jsonObject, loadingType);
        switch (requestCode) {
            case 335:
                String status = JSONUtlis.getString(jsonObject, "状态");
                if (status.equals("成功")) {
                    // The amount in this message is read from the input field when the response
                    // arrives, not when the request was sent.
                    DialogUtlis.oneBtnNormal(getmDialog(), "已提现" + etNum.getText().toString() + "到现金红包", "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDialog.dismiss();
                            finish();
                        }
                    });
                }
                break;
        }
    }
}
