/*
 * Lists dividend withdrawals using MingXiListActivity's paging. Records of type "红利提现" are
 * requested through shop_jifen_log, and replies are accepted under code 701.
 */
package com.jaltara.yumingshi.ui.activity.my.qianbao;

import android.widget.LinearLayout;
import android.widget.ListView;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.widge.pulltorefresh.PullToRefreshLayout;

/**
 * 提现明细: the dividend withdrawals.
 */
public class HongliTixianMingxiActivity extends MingXiListActivity {

    PullToRefreshLayout pullToRefreshLayout;
    ListView mListView;
    LinearLayout mLlNoData;

    @Override
    public int initResource() {
        return R.layout.activity_hongli_tixian_mingxi;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "提现明细");
        // This must run before request(1), because the replies fill the adapter that initList
        // creates.
        initList(pullToRefreshLayout, mListView, mLlNoData);
        request(1);
    }

    @Override
    protected void requestPage(int page) {
        requestHandleArrayList.add(requestAction.shop_jifen_log(this, "红利提现", page));
    }

    @Override
    protected int requestCode() {
        return 701;
    }
}
