package com.jaltara.yumingshi.ui.activity.my.youhuiquan;

import android.content.Intent;
import android.view.View;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.my.qianbao.MingXiListActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.adapter.ViewHolder;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.widge.pulltorefresh.PullToRefreshLayout;
import com.selvonix.wlwsdk.widge.pulltorefresh.PullableListView;

import org.json.JSONObject;

/**
 * 我的优惠券: the user's coupons that can still be used, pulled down to refresh and up for the next
 * page; the recommended entry leads to claiming more.
 */
public class WoDeYouHuiQuanActivity extends MingXiListActivity {

    PullableListView pullListWodeYouhuiquan;
    PullToRefreshLayout prlWodeYouhuiquan;

    @Override
    public int initResource() {
        return R.layout.activity_wo_de_you_hui_quan;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "我的优惠券");
        initList(prlWodeYouhuiquan, pullListWodeYouhuiquan, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so coupons claimed meanwhile show at once.
        request(1);
    }

    public void onClick(View view) {
        if (view.getId() == R.id.rl_wode_youhuiquan_tuijian) {
            startActivity(new Intent(mContext, LingQuYouHuiQuanActivity.class));
        }
    }

    @Override
    protected int rowLayout() {
        return R.layout.item_you_hui_quan;
    }

    @Override
    protected void convertRow(ViewHolder holder, JSONObject item) {
        showCoupon(holder, item);
    }

    /** A coupon row: amount, name, condition, validity and state. */
    public static void showCoupon(ViewHolder holder, JSONObject item) {
        holder.setText(R.id.tv_youhuiquan_money, "¥" + JSONUtlis.getString(item, "金额"))
                .setText(R.id.tv_youhuiquan_name, JSONUtlis.getString(item, "名称"))
                .setText(R.id.tv_youhuiquan_condition, JSONUtlis.getString(item, "条件"))
                .setText(R.id.tv_youhuiquan_time, JSONUtlis.getString(item, "有效期"))
                .setText(R.id.tv_youhuiquan_state, JSONUtlis.getString(item, "状态"));
    }

    @Override
    protected void requestPage(int page) {
        requestHandleArrayList.add(requestAction.shop_coupon_list(this, "我的", page));
    }

    @Override
    protected int requestCode() {
        return 708;
    }
}
