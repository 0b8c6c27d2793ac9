/*
 * Shows the user's withdrawal records as a paged list with pull-to-refresh and load-more. initData
 * sets the title, creates the backing list, wires the adapter and RLoadListener through
 * initAdapter, and sends the first request; onRefresh and onLoading send the later ones. Gson
 * parses responses with request code 319 into OilWithdrawRecordBean, and each one either replaces
 * or extends the list. The page and isRefresh fields carry state from the request methods to the
 * callbacks, which read isRefresh to decide whether to stop the refresh spinner or the load-more
 * footer.
 */
package com.jaltara.yumingshi.ui.activity.my.bill;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.OilWithdrawRecordBean;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.BaseFragment;
import com.jaltara.yumingshi.ui.adapter.OilWithdrawAdapter;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.widge.MLinearLayoutManager;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OilWithdrawRecordActivity extends BaseActivity implements RLoadListener.RefreshLoadListener, BaseFragment.RequestErrorCallback {

    /**
     * This is the same instance handed to the adapter; responses only clear it and add to it, so
     * the adapter keeps showing the current rows.
     */
    private List<OilWithdrawRecordBean.ListBean> list;
    private OilWithdrawAdapter adapter;
    private RLoadListener<OilWithdrawAdapter> rLoadListener;
    /**
     * Page index sent with the next request. It is 0 before any response and after onRefresh, a
     * refresh response sets it to 1, and each load-more response raises it by one.
     */
    private int page = 0;
    /**
     * onRefresh and onLoading set this just before a request, so the callbacks know which kind of
     * load a response or failure belongs to.
     */
    private boolean isRefresh = true;
    private String type = "全部";
    private OilWithdrawRecordBean bean;

    @BindView(R.id.activity_withdraw_record_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_withdraw_record_refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.activity_my_bill_no_data)
    LinearLayout mNoData;

    @Override
    public int initResource() {
        return R.layout.activity_withdraw_record;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "提现记录");

        list = new ArrayList<>();
        initAdapter();
        // Uses the stored SP_ONLYID, or an empty string when none is saved; page is still 0 here.
        requestHandleArrayList.add(requestAction.q_voucher_alipay_list(this, page, preferences.getString("SP_ONLYID", "")));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    private void initAdapter() {
        mRefresh.setProgressViewEndTarget(true, 300);
        mRefresh.setDistanceToTriggerSync(150);
        mRefresh.setColorSchemeColors(getResources().getColor(R.color.swipeRefresh_color));
        adapter = new OilWithdrawAdapter(R.layout.item_my_bill,list);
        mRecyclerView.setLayoutManager(new MLinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        rLoadListener = new RLoadListener.Builder<OilWithdrawAdapter>()
                .setSwipeRefreshLayout(mRefresh)
                .setRecyclerView(mRecyclerView)
                .setAdapter(adapter)
                .setRefreshLoadListener(this)
                .create();
        rLoadListener.autoRefresh();

    }

    @Override
    public void requestSuccess(int requestCode, JSONObject response, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, response, loadingType);
        if (requestCode == 319){
            bean = new Gson().fromJson(response.toString(), OilWithdrawRecordBean.class);
            // A refresh, or a response reporting page 1, discards the old rows and restarts
            // counting at 1; any other response appends and moves page on.
            if (isRefresh || bean.getPage() == 1) {
                rLoadListener.setRefreshComplete();
                list.clear();
                page = 1;
            }else {
                page++;
            }
            list.addAll(bean.getList());

            if (list.size() > 0){
                mNoData.setVisibility(View.GONE);
            }else {
                mNoData.setVisibility(View.VISIBLE);
            }

            // Only a reported page value of exactly 10 keeps load-more open. For example, 10 on a
            // load-more completes that load, while 7 calls loadMoreEnd and stops further loading.
            if (!isRefresh && bean.getPage() == 10){
                adapter.loadMoreComplete();
            }
            if (bean.getPage() != 10) {
                adapter.loadMoreEnd();
            }
            rLoadListener.setRefreshLayoutTrue();
            adapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        page = 0;
        requestHandleArrayList.add(requestAction.q_voucher_alipay_list(this, page, preferences.getString("SP_ONLYID", "")));
    }

    @Override
    public void onLoading() {
        isRefresh = false;
        // Sends page unchanged: after a first refresh page is 1, so the first load-more asks for
        // page 1 and its response raises page to 2.
        requestHandleArrayList.add(requestAction.q_voucher_alipay_list(this, page, preferences.getString("SP_ONLYID", "")));

    }

    @Override
    public void onFailure(int requestCode, JSONObject jsonObject, int loadingType) {
        super.onFailure(requestCode, jsonObject, loadingType);
        // The rows stay as they were; only the indicator for the pending kind of load is released.
        if (isRefresh)
            rLoadListener.setRefreshComplete();
        else {
            adapter.loadMoreComplete();
            rLoadListener.setRefreshLayoutTrue();
        }
    }

    @Override
    public void requestErrorcallback(int requestCode, JSONObject response) throws Exception {//添加请求错误的回掉
        // Request errors reported through BaseFragment.RequestErrorCallback are handled exactly as
        // in onFailure.
        if (isRefresh)
            rLoadListener.setRefreshComplete();
        else {
            adapter.loadMoreComplete();
            rLoadListener.setRefreshLayoutTrue();
        }
    }
}
