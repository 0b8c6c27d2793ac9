/*
 * Fills the result screen once from intent extras. A missing status or description falls back to
 * fixed texts, and the button closes the screen.
 */
package com.jaltara.yumingshi.ui.activity.payment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.PictureUtlis;

/**
 * 支付结果: the payment state, payee and amount handed over by SettlementActivity (extras "status",
 * "result", "name", "img", "money").
 */
public class PaymentResultsActivity extends BaseActivity {

    TextView tv_title_pay_status;
    ImageView iv_payee_img;
    TextView tv_pay_result;
    TextView tv_need_pay_money;
    Button btn_bg_click;

    @Override
    public int initResource() {
        return R.layout.activity_payment_results;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "支付结果");
        String status = getIntent().getStringExtra("status");
        String result = getIntent().getStringExtra("result");
        // An empty or absent status reads as "未支付".
        tv_title_pay_status.setText(TextUtils.isEmpty(status) ? "未支付" : status);
        // Without a description, the payee line is built from the "name" extra instead.
        tv_pay_result.setText(TextUtils.isEmpty(result)
                ? "付款给" + getIntent().getStringExtra("name") : result);
        // The amount is shown exactly as passed, with only a ¥ prefix and no formatting.
        tv_need_pay_money.setText("¥" + getIntent().getStringExtra("money"));
        PictureUtlis.loadCircularImageViewHolder(mContext, getIntent().getStringExtra("img"),
                R.mipmap.ic_portrait_default, iv_payee_img);
        btn_bg_click.setText("完成");
    }

    public void onClick(View view) {
        if (view.getId() == R.id.btn_bg_click) {
            finish();
        }
    }
}
