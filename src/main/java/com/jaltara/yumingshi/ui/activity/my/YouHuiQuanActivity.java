/*
 * Fills in the hooks of the shared paged list screen for coupons: the row layout, how one coupon
 * row is drawn, the request for a page, and the code 708 that marks its answer.
 */
package com.jaltara.yumingshi.ui.activity.my;

import android.widget.ListView;
import android.widget.TextView;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.my.qianbao.MingXiListActivity;
import com.jaltara.yumingshi.ui.activity.my.youhuiquan.WoDeYouHuiQuanActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.adapter.ViewHolder;
import com.selvonix.wlwsdk.widge.pulltorefresh.PullToRefreshLayout;

import org.json.JSONObject;

/**
 * 优惠券: every coupon of the user with its state (unused, used, expired), pulled down to refresh and
 * up for the next page.
 */
public class YouHuiQuanActivity extends MingXiListActivity {

    PullToRefreshLayout pullToRefreshLayout;
    ListView mListView;
    TextView mTvNoData;

    @Override
    public int initResource() {
        return R.layout.activity_you_hui_quan;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "优惠券");
        // The empty-state text is set before the view is handed to initList.
        mTvNoData.setText("暂无优惠券");
        initList(pullToRefreshLayout, mListView, mTvNoData);
        // Page 1 loads first; later pages are asked for through requestPage.
        request(1);
    }

    @Override
    protected int rowLayout() {
        return R.layout.item_you_hui_quan;
    }

    @Override
    protected void convertRow(ViewHolder holder, JSONObject item) {
        // Row drawing is shared with WoDeYouHuiQuanActivity, so both screens show a coupon the
        // same way.
        WoDeYouHuiQuanActivity.showCoupon(holder, item);
    }

    @Override
    protected void requestPage(int page) {
        // 全部 is passed as the state filter, along with the page number.
        requestHandleArrayList.add(requestAction.shop_coupon_list(this, "全部", page));
    }

    @Override
    protected int requestCode() {
        return 708;
    }
}
