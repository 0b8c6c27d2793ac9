/*
 * Shows a paged list of sale goods whose source depends on the "type" intent extra. The value
 * "购物赠金豆" uses shop_hp_goodsActive and shows the tip, while any other value uses
 * shop_hp_bargainList. initData builds the adapter and a refresh/load listener that refreshes on
 * entry. onRefresh resets page to 0 and onLoading keeps it, and both go through requestDate.
 * requestSuccess takes the next page from the response and parses each entry of "列表" before
 * passing them to refreshLoadComplete. Tapping an item child opens ShangPinXiangQingActivity with
 * that item's id.
 */
package com.jaltara.yumingshi.ui.activity.shopping;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.TodaySaleBean;
import com.jaltara.yumingshi.ui.BaseRLActivity;
import com.jaltara.yumingshi.ui.adapter.TodaySaleAdapter;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TodaySaleActivity extends BaseRLActivity<TodaySaleAdapter, TodaySaleBean> implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private String type;

    @Override
    public void initData() {
        type = getIntent().getStringExtra("type");
        // An exact match is needed, so a null or different type hides the tip and selects the
        // bargain list in requestDate.
        tvTip.setVisibility("购物赠金豆".equals(type) ? View.VISIBLE : View.GONE);
        CommonUtlis.setTitleBar(this, type);
        refreshLoadAdapter = new TodaySaleAdapter(R.layout.item_today_sale, list);
        mRefreshLoad = new RLoadListener.Builder<TodaySaleBean>()
                .setSwipeRefreshLayout(swipeRefreshLayout)
                .setRecyclerView(recyclerView)
                .setAdapter(refreshLoadAdapter)
                .setRefreshLoadListener(this)
                .setEntryRefresh(true)
                .setOnItemChildClickListener(this)
                .create(mContext);
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject jsonObject, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, jsonObject, loadingType);
        // Each array element is converted separately with Gson; an empty array yields an empty
        // list for refreshLoadComplete.
        ArrayList<TodaySaleBean> todaySalelists = new ArrayList<>();
        page = JSONUtlis.getInt(jsonObject, "页数");
        JSONArray array = JSONUtlis.getJSONArray(jsonObject, "列表");
        for (int i = 0; i < array.length(); i++) {
            todaySalelists.add(new Gson().fromJson(array.getJSONObject(i).toString(), TodaySaleBean.class));
        }
        refreshLoadComplete(todaySalelists, page);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        startActivity(new Intent(mContext, ShangPinXiangQingActivity.class).putExtra("id", list.get(position).getId()));
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Resetting to 0 before the request makes a refresh fetch the first page again, whatever
        // page the previous response set.
        page = 0;
        requestDate();
    }

    @Override
    public void onLoading() {
        super.onLoading();
        requestDate();
    }
    private void requestDate() {
        if ("购物赠金豆".equals(type)) {
            requestHandleArrayList.add(requestAction.shop_hp_goodsActive(this, page));
        } else {
            requestHandleArrayList.add(requestAction.shop_hp_bargainList(this, page));
        }
    }

    @Override
    public int initResource() {
        return R.layout.activity_today_sale;
    }
}
