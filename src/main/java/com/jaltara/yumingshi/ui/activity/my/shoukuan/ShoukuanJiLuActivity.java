/*
 * Shows a paged list of collection records by extending MingXiListActivity, which is handed the
 * refresh layout, list view and no-data view in initData; this subclass supplies only the
 * shop_collection_record call for a page and its request code.
 */
package com.jaltara.yumingshi.ui.activity.my.shoukuan;

import android.widget.LinearLayout;
import android.widget.ListView;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.my.qianbao.MingXiListActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.widge.pulltorefresh.PullToRefreshLayout;

/**
 * 收款记录: the payments received from payers.
 */
public class ShoukuanJiLuActivity extends MingXiListActivity {

    PullToRefreshLayout pullToRefreshLayout;
    ListView mListView;
    LinearLayout llNodata;

    @Override
    public int initResource() {
        return R.layout.activity_shoukuan_ji_lu;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "收款记录");
        initList(pullToRefreshLayout, mListView, llNodata);
        request(1);
    }

    @Override
    protected void requestPage(int page) {
        // Each page's request handle goes into requestHandleArrayList alongside the other requests
        // the activity holds.
        requestHandleArrayList.add(requestAction.shop_collection_record(this, page));
    }

    @Override
    protected int requestCode() {
        return 713;
    }
}
