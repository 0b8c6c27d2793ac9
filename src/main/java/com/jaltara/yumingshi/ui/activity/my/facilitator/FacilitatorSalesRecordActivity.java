/*
 * Shows a paged list of the facilitator's sales records with pull-to-refresh and load-more.
 * initData sets the title and calls initAdapter. initAdapter sends the first request, then builds
 * the adapter over the inherited list and wires the refresh/load listener to this activity.
 * onRefresh and onLoading both go through requestData, which sends the inherited page value.
 * requestSuccess writes the server's page number back into page and hands the parsed rows to
 * refreshLoadComplete. The page field and the list the adapter displays are shared by all of these
 * steps.
 */
package com.jaltara.yumingshi.ui.activity.my.facilitator;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.FacilitatorSalesRecordBean;
import com.jaltara.yumingshi.ui.BaseRLActivity;
import com.jaltara.yumingshi.ui.adapter.FacilitatorSalesRecordAdapter;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：服务商销售记录
 */
public class FacilitatorSalesRecordActivity extends BaseRLActivity<FacilitatorSalesRecordAdapter, FacilitatorSalesRecordBean> {

    /**
     * Filled by the generated binding class from the layout ids below, and set back to null when
     * the binding is unbound.
     */
    @BindView(R.id.activity_facilitator_sales_record_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_facilitator_sales_record_refresh)
    SwipeRefreshLayout mRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.sales_record));
        initAdapter();
    }

    /**
     * Queues a sales-list request for the current page and keeps its handle in the inherited
     * request list; the reply is handled in requestSuccess under code 528.
     */
    private void requestData() {
        requestHandleArrayList.add(requestAction.S_sales_list(this, page));
    }

    private void initAdapter() {
        requestData();
        // The adapter is given the inherited list itself, so the clearing done in requestSuccess
        // acts on the same rows the adapter shows.
        refreshLoadAdapter = new FacilitatorSalesRecordAdapter(
                R.layout.item_facilitator_sales_record, list);
        // A single-span vertical staggered grid, which lays rows out like a plain vertical list.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL);

        // Ties the swipe layout, recycler view and adapter to this activity's refresh and load
        // callbacks, and supplies the text shown when there are no rows.
        mRefreshLoad = new RLoadListener.Builder<>()
                .setSwipeRefreshLayout(mRefresh)
                .setRecyclerView(mRecyclerView)
                .setAdapter(refreshLoadAdapter)
                .setEmptyViewText("暂无销售记录!")
                .setLayoutManager(layoutManager)
                .setRefreshLoadListener(this)
                .create(mContext);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Reset before sending so the request asks for the first page and the reply branch clears
        // the old rows.
        page = 0;
        requestData();
    }

    @Override
    public void onLoading() {
        super.onLoading();
        // Does not change page here; it reuses the value the previous reply stored in page.
        requestData();
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject mjson, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, mjson, loadingType);
        switch (requestCode) {
            // sales list request
            case 528:
                // Checked before page is overwritten below. A refresh therefore replaces the list,
                // while later pages leave existing rows in place.
                if (page == 0) list.clear();
                // The server's value under "页数" replaces page, and the next onLoading sends that
                // value.
                page = JSONUtlis.getInt(mjson, "页数");

                // The "data" field is read as a string and parsed as a JSON array; the TypeToken
                // keeps the element type so Gson builds beans rather than maps.
                List<FacilitatorSalesRecordBean> pageList = new Gson().fromJson(
                        JSONUtlis.getString(mjson, "data"),
                        new TypeToken<List<FacilitatorSalesRecordBean>>() {
                        }.getType());
                refreshLoadComplete(pageList, page);

                break;
        }
    }

    @Override
    public int initResource() {
        return R.layout.activity_facilitator_sales_record;
    }
}
