/*
 * Lists the user's transfer records with pull-to-refresh and load-more. Every request goes through
 * shop_bean_transfer_info with the fixed arguments "log" and "" plus the current page. Responses
 * with request code 308 are read field by field from their "list" array into TransferRecordBean
 * objects. The isRefresh flag, set by onRefresh or onLoading, decides whether a response replaces
 * or extends the list and which loading indicator is stopped, while page counts the pages
 * received.
 */
package com.jaltara.yumingshi.ui.activity.my.bill;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.TransferRecordBean;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.adapter.TransferRecordAdapter;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.widge.MLinearLayoutManager;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransferRecordActivity extends BaseActivity implements RLoadListener.RefreshLoadListener {

    private List<TransferRecordBean> list;
    private TransferRecordAdapter adapter;
    private RLoadListener<TransferRecordAdapter> rLoadListener;
    /**
     * It is 0 until the first response and again after onRefresh; a refresh response sets it to 1,
     * and each load-more response adds one.
     */
    private int page = 0;
    /**
     * True means the pending request came from a refresh, so its response replaces the rows
     * instead of appending.
     */
    private boolean isRefresh = true;
    private String type = "全部";

    @BindView(R.id.activity_transfer_record_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_transfer_record_refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.activity_transfer_record_no_data)
    LinearLayout mNoData;

    @Override
    public int initResource() {
        return R.layout.activity_transfer_record;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "转让记录");

        list = new ArrayList<>();
        initAdapter();
        // First request, for page 0, sent right after the adapter and listener are ready.
        requestHandleArrayList.add(requestAction.shop_bean_transfer_info(TransferRecordActivity.this, "log", "", page));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void requestSuccess(int requestCode, JSONObject response, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, response, loadingType);
        if (requestCode == 308){
            JSONArray infoJson = JSONUtlis.getJSONArray(response,"list");
            // Old rows are cleared before the parsing loop below adds the new ones.
            if (isRefresh) {
                page = 1;
                list.clear();
                rLoadListener.setRefreshComplete();
            }else {
                page++;
                adapter.loadMoreComplete();
                // Only load-more responses can end paging. A load-more page of 7 rows gives 7 < 10
                // and calls loadMoreEnd, while a refresh with 7 rows leaves load-more enabled.
                if (infoJson.length()<10)
                    adapter.loadMoreEnd();
            }
            // Only money, time and title are copied from each entry into a fresh bean appended to
            // the shared list.
            for (int i =0;i<infoJson.length();i++){
                JSONObject info = infoJson.getJSONObject(i);
                TransferRecordBean transferRecordBean = new TransferRecordBean();
                transferRecordBean.setMoney(JSONUtlis.getString(info,"money"));
                transferRecordBean.setTime(JSONUtlis.getString(info,"time"));
                transferRecordBean.setTitle(JSONUtlis.getString(info,"title"));
                list.add(transferRecordBean);
            }
            // Both branches notify the adapter; they differ only in the empty-state view, which
            // shows when no rows remain after the merge.
            if (list.size() > 0){
                mNoData.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            }else {
                mNoData.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void initAdapter() {
        mRefresh.setProgressViewEndTarget(true, 300);
        mRefresh.setDistanceToTriggerSync(150);
        mRefresh.setColorSchemeColors(getResources().getColor(R.color.swipeRefresh_color));
        adapter = new TransferRecordAdapter(R.layout.item_transfer_record, list, mContext);
        mRecyclerView.setLayoutManager(new MLinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        rLoadListener = new RLoadListener.Builder<TransferRecordAdapter>()
                .setSwipeRefreshLayout(mRefresh)
                .setRecyclerView(mRecyclerView)
                .setAdapter(adapter)
                .setRefreshLoadListener(this)
                .create();
        rLoadListener.autoRefresh();

    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // The request is sent with page 0; the response then sets page to 1.
        page = 0;
        requestHandleArrayList.add(requestAction.shop_bean_transfer_info(TransferRecordActivity.this, "log", "", page));

    }

    @Override
    public void onLoading() {
        isRefresh = false;
        // Requests the current page value, which earlier responses have already advanced.
        requestHandleArrayList.add(requestAction.shop_bean_transfer_info(TransferRecordActivity.this, "log", "", page));

    }

    @Override
    public void onFailure(int requestCode, JSONObject jsonObject, int loadingType) {
        super.onFailure(requestCode, jsonObject, loadingType);
        // This activity has no separate request-error callback, so only this failure path releases
        // the spinner or load-more footer.
        if (isRefresh)
            rLoadListener.setRefreshComplete();
        else {
            adapter.loadMoreComplete();
            rLoadListener.setRefreshLayoutTrue();
        }
    }
}
