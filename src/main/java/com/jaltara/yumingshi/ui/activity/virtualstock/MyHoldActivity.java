package com.jaltara.yumingshi.ui.activity.virtualstock;

import android.widget.TextView;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;

/**
 * My holdings: the account totals above CurrentHoldFragment (TAG_MY_HOLD), which fills them
 * through setData. Tapping a holding returns its stock to the caller.
 */
public class MyHoldActivity extends BaseActivity {

    private TextView tvTodayProfit;
    private TextView tvTotalAssets;
    private TextView tvHoldAssets;
    private TextView tvUsableAssets;

    @Override
    public int initResource() {
        return R.layout.activity_my_hold;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.Stock_my_hold));
        tvTodayProfit = findViewById(R.id.tv_today_profit);
        tvTotalAssets = findViewById(R.id.tv_total_assets);
        tvHoldAssets = findViewById(R.id.tv_hold_assets);
        tvUsableAssets = findViewById(R.id.tv_usable_assets);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, CurrentHoldFragment.newInstance(CurrentHoldFragment.TAG_MY_HOLD)).commit();
    }

    /**
     * @param todayProfit 今日盈亏
     * @param totalAssets 总资产
     * @param holdAssets  持股资产
     * @param usableAssets 可用资产
     */
    public void setData(String todayProfit, String totalAssets, String holdAssets, String usableAssets) {
        tvTodayProfit.setText(todayProfit);
        tvTotalAssets.setText(totalAssets);
        tvHoldAssets.setText(holdAssets);
        tvUsableAssets.setText(usableAssets);
    }
}
