/*
 * Lets the user enter three freight values, then returns them as the string extras "full", "cost"
 * and "free" with RESULT_OK. Values saved earlier arrive in the launching intent under the same
 * keys and prefill the fields.
 */
package com.jaltara.yumingshi.ui.activity.merchant;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.MToast;

public class SetFreightActivity extends BaseActivity {
    @BindView(R.id.et_freight_full)
    EditText etFreightFull;
    @BindView(R.id.et_freight_cost)
    EditText etFreightCost;
    @BindView(R.id.et_freight_free)
    EditText etFreightFree;

    /**
     * Checks the fields in the order full, cost, free and toasts a prompt for the first empty one.
     * Only when all three are non-empty does it report success, set the result and finish. Values
     * are returned as raw text, with no numeric parsing.
     */
    @OnClick(R.id.btn_save)
    public void onViewClicked() {
        String full = etFreightFull.getText().toString();
        String cost = etFreightCost.getText().toString();
        String free = etFreightFree.getText().toString();
        if (TextUtils.isEmpty(full)) {
            MToast.showToast("请设置起送价");
        } else if (TextUtils.isEmpty(cost)) {
            MToast.showToast("请设置配送费");
        } else if (TextUtils.isEmpty(free)) {
            MToast.showToast("请设置免配送费");
        } else {
            MToast.showToast("保存成功");
            setResult(RESULT_OK, new Intent().putExtra("full", full).putExtra("cost", cost).putExtra("free", free));
            finish();
        }
    }

    @Override
    public int initResource() {
        return R.layout.activity_set_freight;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "设置运费");
        // Prefill depends on "full" alone: if it is present, cost and free are copied as they are.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("full"))) {
            etFreightFull.setText(getIntent().getStringExtra("full"));
            etFreightCost.setText(getIntent().getStringExtra("cost"));
            etFreightFree.setText(getIntent().getStringExtra("free"));
        }
    }
}
