/*
 * Shows the reward coupon landing screen. initData sets the title bar and queues a page request,
 * and a response under request code 533 fills the source and rule text views from two of its
 * fields. Four buttons lead to other screens. Two of them open RewardCouponRecordActivity and
 * differ only in the "type" extra, which that screen uses to pick its mode.
 */
package com.jaltara.yumingshi.ui.activity.my.reward;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardCouponActivity extends BaseActivity {

    @BindView(R.id.activity_reward_coupon_source)
    TextView tvSource;
    @BindView(R.id.activity_reward_coupon_rule)
    TextView tvRule;

    public RewardCouponActivity() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int initResource() {
        return R.layout.activity_reward_coupon;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.reward_coupon));
        // The request handle is added to the inherited requestHandleArrayList rather than being
        // discarded.
        requestHandleArrayList.add(requestAction.shop_vouchers_page(this));
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject jsonObject, int loadingType) throws JSONException {
        // The base handler runs first for every request code; codes other than 533 pass through
        // the switch untouched.
        super.requestSuccess(requestCode, jsonObject, loadingType);
        switch (requestCode) {
            case 533:
                // JSONUtlis reads each value by key from the top level of the response object, not
                // from a nested list.
                tvSource.setText(JSONUtlis.getString(jsonObject, "奖励券来源"));
                tvRule.setText(JSONUtlis.getString(jsonObject, "奖励券规则"));
                break;
        }
    }

    @OnClick({R.id.activity_reward_coupon_purchase_mall_coupon, R.id.activity_reward_coupon_exchange_envelope,
            R.id.activity_reward_coupon_my_reward_coupon, R.id.activity_reward_coupon_purchase_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_reward_coupon_purchase_mall_coupon:
                startActivity(new Intent(RewardCouponActivity.this, PurchaseMallCouponActivity.class));
                break;
            case R.id.activity_reward_coupon_exchange_envelope:
                // The "type" strings must match exactly the literals RewardCouponRecordActivity
                // compares against. This one selects its exchange mode, and the next one selects
                // its own-coupons mode.
                startActivity(new Intent(RewardCouponActivity.this, RewardCouponRecordActivity.class).putExtra("type", "兑换红包"));
                break;
            case R.id.activity_reward_coupon_my_reward_coupon:
                startActivity(new Intent(RewardCouponActivity.this, RewardCouponRecordActivity.class).putExtra("type", "我的奖励券"));
                break;
            case R.id.activity_reward_coupon_purchase_record:
                startActivity(new Intent(RewardCouponActivity.this, PurchaseRecordActivity.class));
                break;
        }
    }
}
