/*
 * Paged list of cash withdrawal records with pull-to-refresh and load-more. Requests go out
 * through shop_bill_zfb with a page number. The reply with code 306 either replaces the list, for
 * a refresh or a first page, or appends to it, and page advances only when a reply is appended.
 * onRefresh and onLoading set isRefresh, which tells the reply handler and both failure handlers
 * which mode the request was made in.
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
import com.jaltara.yumingshi.bean.NewMyBillBean;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.BaseFragment;
import com.jaltara.yumingshi.ui.adapter.MyBillAdapter;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.widge.MLinearLayoutManager;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 现金账户提现记录
 */
public class WithdrawRecordActivity extends BaseActivity implements RLoadListener.RefreshLoadListener,BaseFragment.RequestErrorCallback {

    @BindView(R.id.activity_withdraw_record_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_withdraw_record_refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.activity_my_bill_no_data)
    LinearLayout mNoData;
    /**
     * Index of the last page appended; the next load asks for page + 1.
     */
    private int page=0;
    /**
     * True while the latest request is a refresh, false while it is a load-more.
     */
    private boolean isRefresh=true;
    private MyBillAdapter myBillAdapter;
    /**
     * Backing list shared with the adapter; any change to it must be followed by
     * notifyDataSetChanged.
     */
    private List<NewMyBillBean.ListBean> list;
    private RLoadListener<MyBillAdapter> rLoadListener;
    private NewMyBillBean myBillBean;
    private String type="全部";
    @Override
    public int initResource() {
        return R.layout.activity_withdraw_record;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "提现记录");
        list=new ArrayList<>();
        initAdapter();
        // The first page is requested here directly, in addition to the autoRefresh call in
        // initAdapter.
        requestHandleArrayList.add(requestAction.shop_bill_zfb(this,page));//现金提现记录
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initAdapter() {
        mRefresh.setProgressViewEndTarget(true, 300);
        mRefresh.setDistanceToTriggerSync(150);
        mRefresh.setColorSchemeColors(getResources().getColor(R.color.swipeRefresh_color));
        // The adapter is built on list itself, so later changes to list are what it displays.
        myBillAdapter = new MyBillAdapter(R.layout.item_my_bill, list, mContext,"提现");
        mRecyclerView.setLayoutManager(new MLinearLayoutManager(mContext));
        mRecyclerView.setAdapter(myBillAdapter);
        // This activity is given as the refresh and load listener, and its onRefresh and onLoading
        // methods issue the requests.
        rLoadListener = new RLoadListener.Builder<MyBillAdapter>()
                .setSwipeRefreshLayout(mRefresh)
                .setRecyclerView(mRecyclerView)
                .setAdapter(myBillAdapter)
                .setRefreshLoadListener(this)
                .create();
        rLoadListener.autoRefresh();
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject response, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, response, loadingType);
        switch (requestCode){
            case 306://提现记录账单
                myBillBean=new Gson().fromJson(response.toString(),NewMyBillBean.class);
                // A reply whose page field is "1" is treated as a first page even during a
                // load-more, and page is reset to 0.
                if(isRefresh||myBillBean.get页数().equals("1")){
                    rLoadListener.setRefreshComplete();
                    list.clear();
                    this.page=0;
                }else{
                    // Advancing here rather than in onLoading means a failed load asks for the
                    // same page again. From page 0 a load asks for 1, and only its success sets
                    // page to 1.
                    this.page++;
                }
                list.addAll(myBillBean.getList());
                if(list.size()>0){
                    mNoData.setVisibility(View.GONE);
                }else{
                    mNoData.setVisibility(View.VISIBLE);
                }
                // A count of exactly "10" rows is a full page: after a load-more it allows further
                // loads, while any other count, such as "7", ends loading.
                if (!isRefresh&&myBillBean.get条数().equals("10")){
                    myBillAdapter.loadMoreComplete();
                }
                if (!myBillBean.get条数().equals("10")){
                    myBillAdapter.loadMoreEnd();
                }
                rLoadListener.setRefreshLayoutTrue();
                myBillAdapter.notifyDataSetChanged();
                if(list.size() > 0){
                }
                break;
        }
    }
    @Override
    public void onRefresh() {
        // Switches to refresh mode so the reply clears the list instead of appending to it.
        isRefresh=true;
        page=0;
        requestHandleArrayList.add(requestAction.shop_bill_zfb(this,page));//现金提现记录
    }

    @Override
    public void onLoading() {
        isRefresh=false;
        // page itself stays the same until the reply succeeds.
        requestHandleArrayList.add(requestAction.shop_bill_zfb(this,page+1));//现金提现记录
    }

    @Override
    public void onFailure(int requestCode, JSONObject response, int loadingType) {
        super.onFailure(requestCode, response, loadingType);
        // Ends whichever indicator the failed request started: the refresh indicator, or the
        // load-more state.
        if(isRefresh){
            rLoadListener.setRefreshComplete();
        }else{
            myBillAdapter.loadMoreComplete();
            rLoadListener.setRefreshLayoutTrue();
        }
    }

    @Override
    public void requestErrorcallback(int requestCode, JSONObject response) throws Exception {
        // Same cleanup as onFailure, for errors reported through this callback.
        if(isRefresh){
            rLoadListener.setRefreshComplete();
        }else{
            myBillAdapter.loadMoreComplete();
            rLoadListener.setRefreshLayoutTrue();
        }
    }
}
