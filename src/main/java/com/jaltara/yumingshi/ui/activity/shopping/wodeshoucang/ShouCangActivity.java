/*
 * Shows the user's favourite goods as a paged list driven by RLoadListener. A pull-to-refresh
 * resets page to 0, and load-more requests the stored page. A reply with tag 805 stores the page
 * it reports and lets FenLeiSonActivity.showPage fill the list, then toggles the empty view.
 * onRestart refreshes again so changes made on a product page show up.
 */
package com.jaltara.yumingshi.ui.activity.shopping.wodeshoucang;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.shopping.ShangPinXiangQingActivity;
import com.jaltara.yumingshi.ui.activity.shopping.bean.FenLeiSonBean;
import com.jaltara.yumingshi.ui.activity.shopping.fenlei.FenLeiSonActivity;
import com.jaltara.yumingshi.ui.activity.shopping.fenlei.FenLeiSonAdapter;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.widge.EmptyLayout;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The goods the user has favourited (the heart on a product's page); a tap opens the product,
 * and the list is read again on return, so an unfavourited product drops out.
 */
public class ShouCangActivity extends BaseActivity implements RLoadListener.RefreshLoadListener {
    private EmptyLayout elShoucang;

    /**
     * Shared with the adapter, which showPage updates.
     */
    private final List<FenLeiSonBean> list = new ArrayList<>();
    private FenLeiSonAdapter adapter;
    private RLoadListener<FenLeiSonAdapter> rLoadListener;
    /**
     * Zero on refresh, then whatever the last reply gave in "页数"; the next onLoading sends it as
     * it is.
     */
    private int page;
    /**
     * Tells showPage whether the reply answers a refresh or a load-more.
     */
    private boolean isRefresh = true;

    @Override
    public int initResource() {
        return R.layout.activity_shou_cang;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "我的收藏");
        elShoucang = findViewById(R.id.el_shoucang);
        // Hidden until the first reply decides whether the list is empty.
        elShoucang.setVisibility(View.GONE);
        adapter = new FenLeiSonAdapter(list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // Opens the product by the id of the tapped item.
                startActivity(new Intent(mContext, ShangPinXiangQingActivity.class).putExtra("id", list.get(position).getId()));
            }
        });
        rLoadListener = new RLoadListener.Builder<FenLeiSonAdapter>()
                .setSwipeRefreshLayout((SwipeRefreshLayout) findViewById(R.id.srl_shoucang))
                .setRecyclerView((RecyclerView) findViewById(R.id.rv_shoucang))
                .setAdapter(adapter)
                .setRefreshLoadListener(this)
                .setEntryRefresh(true)
                .create(mContext);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads from the first page whenever the screen becomes visible again after being
        // stopped.
        rLoadListener.autoRefresh();
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        page = 0;
        requestHandleArrayList.add(requestAction.shop_collect_list(this, page));
    }

    @Override
    public void onLoading() {
        isRefresh = false;
        requestHandleArrayList.add(requestAction.shop_collect_list(this, page));
    }

    @Override
    public void requestSuccess(int requestTag, JSONObject result, int loadingType) throws JSONException {
        super.requestSuccess(requestTag, result, loadingType);
        if (requestTag == 805) {
            page = JSONUtlis.getInt(result, "页数");
            FenLeiSonActivity.showPage(result, list, adapter, rLoadListener, isRefresh, 1);
            // The empty view follows the whole list, not just the last page.
            elShoucang.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onFailure(int requestTag, JSONObject errorResponse, int loadingType) {
        super.onFailure(requestTag, errorResponse, loadingType);
        // Any failed request ends the refresh spinner and marks load-more as failed.
        rLoadListener.setRefreshComplete();
        rLoadListener.setLoadMore(RLoadListener.LoadType.fail);
    }
}
