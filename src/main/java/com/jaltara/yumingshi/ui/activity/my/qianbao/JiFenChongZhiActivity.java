/*
 * Sells points for money. Reply 702 gives the gift ratio and the note, and every edit of the
 * amount recomputes the gift points shown. The recharge button sends the amount as typed. Reply
 * 703 opens the cashier page that WebToPayManager builds from that reply. "明细" opens
 * JiFenChongZhiMingXiActivity.
 */
package com.jaltara.yumingshi.ui.activity.my.qianbao;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.web.WebToPayManager;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分充值: an amount of money buys points; the points given with it follow the server's ratio. The
 * order is paid on the cashier page; "明细" lists the top-ups.
 */
public class JiFenChongZhiActivity extends BaseActivity {

    EditText etJifenchongzhiJifen;
    Button btnJifenchongzhiRecharge;
    TextView txGiftPoints;
    TextView txGiftPointsNote;

    /**
     * Points given per unit of money, from the 702 reply.
     */
    private double giftRatio;

    @Override
    public int initResource() {
        return R.layout.activity_ji_fen_chong_zhi;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "积分充值", "明细", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, JiFenChongZhiMingXiActivity.class));
            }
        });
        // The watcher refreshes the gift line on every change, including clearing the field, which
        // counts as 0.
        etJifenchongzhiJifen.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showGiftPoints();
            }
        });
        requestHandleArrayList.add(requestAction.shop_jifen_charge_info(this));
    }

    /**
     * Empty or non-numeric input gives 0 instead of throwing, so the preview and the button check
     * both treat it as no amount.
     */
    private double amount() {
        try {
            return Double.parseDouble(etJifenchongzhiJifen.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void showGiftPoints() {
        // Gift points are rounded down: 10.5 at ratio 2 gives 21, and 3 at ratio 0.5 gives 1.
        // Until 702 arrives the ratio is 0, so the line shows 0.
        txGiftPoints.setText("赠送积分：" + (long) Math.floor(amount() * giftRatio));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_jifenchongzhi_jifen:
                CommonUtlis.showInput(mContext, view);
                break;
            case R.id.btn_jifenchongzhi_recharge:
                // Zero and negative amounts are refused. An accepted amount is sent as the trimmed
                // text, not the parsed number, so "5.00" goes as "5.00".
                if (amount() <= 0) {
                    MToast.showToast("请输入充值金额");
                } else {
                    requestHandleArrayList.add(requestAction.shop_jifen_charge(this,
                            etJifenchongzhiJifen.getText().toString().trim()));
                }
                break;
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject result, int type) throws JSONException {
        super.requestSuccess(requestCode, result, type);
        switch (requestCode) {
            case 702://充值说明与赠送比例
                try {
                    // A non-numeric ratio falls back to 0, so no gift points are shown instead of
                    // the reply failing.
                    giftRatio = Double.parseDouble(JSONUtlis.getString(result, "赠送比例"));
                } catch (NumberFormatException e) {
                    giftRatio = 0;
                }
                txGiftPointsNote.setText(JSONUtlis.getString(result, "说明"));
                // This recomputes the line because an amount may have been typed before the ratio
                // arrived.
                showGiftPoints();
                break;
            case 703://订单已生成，进入收银台
                startActivity(WebToPayManager.toCashier(preferences, mContext, result));
                break;
        }
    }
}
