/*
 * Shows a paged list of after-service entries in a pull-to-refresh list, in one of two modes
 * picked from the fragment's title argument. Every time the fragment resumes, it auto-refreshes. A
 * refresh asks for page 0, a load-more asks for the stored page, and both send the mode string
 * through the shared request action. A response with code 229 is parsed into one list bean per
 * JSON entry, and each bean holds one goods bean. The beans go into the list the adapter shares,
 * then the empty-state view and load-more state are updated. The isRefresh flag, set by whichever
 * of refresh or load-more ran last, decides how success, errors, failures and pausing end the
 * loading indicators.
 */
package com.jaltara.yumingshi.ui.activity.my.afterservice;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.GoodsBean;
import com.jaltara.yumingshi.ui.BaseFragment;
import com.jaltara.yumingshi.ui.activity.my.afterservice.adapter.AfterServiceAdapter;
import com.jaltara.yumingshi.ui.activity.my.afterservice.bean.AfterServiceBean;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the refresh/load listener and also as the callback for server-reported
 * request errors.
 */
public class AfterServiceFragment extends BaseFragment implements RLoadListener.RefreshLoadListener, BaseFragment.RequestErrorCallback{

    @BindView(R.id.rv_after_service)
    RecyclerView rvAfterService;
    @BindView(R.id.sf_after_service)
    SwipeRefreshLayout sfAfterService;
    /**
     * True while the latest request came from pull-to-refresh, false after a load-more. It starts
     * true, so a response before any load-more is handled as a refresh.
     */
    private boolean isRefresh = true;
    /**
     * Page number reported by the last successful response, reused as the argument for the next
     * load-more. It stays 0 until a response arrives.
     */
    private int page;
    private String type;
    Unbinder unbinder;
    private AfterServiceAdapter afterServiceAdapter;
    /**
     * The adapter is given this same list. Parsing mutates it in place and then notifies the
     * adapter, so assigning a new list here would leave the adapter showing the old one.
     */
    private List<AfterServiceBean> afterServiceBeans = new ArrayList<>();
    private RLoadListener<AfterServiceAdapter> rLoadListener;
    @BindView(R.id.ll_after_service_nodata)
    LinearLayout llAfterServiceNodata;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_after_service, container,false);
        // Binding must come before initView, which uses the bound RecyclerView and
        // SwipeRefreshLayout.
        unbinder = ButterKnife.bind(this,view);
        setRequestErrorCallback(this);
        // The fragment must be created with arguments, or this line throws. Any title other than
        // the one fixed value selects the second mode string, which is sent with every request and
        // passed to the adapter.
        type = "申请售后".equals(getArguments().getString("title")) ? "售后申请" : "申请记录";
        initView();
        return view;
    }

    private void initView() {
        afterServiceAdapter = new AfterServiceAdapter(afterServiceBeans, type);
        afterServiceAdapter.openLoadAnimation();
        rvAfterService.setLayoutManager(new LinearLayoutManager(mContext));
        rvAfterService.setAdapter(afterServiceAdapter);
        // The indicator scales in and settles 300 px from the top, and a pull of 150 px starts a
        // refresh.
        sfAfterService.setProgressViewEndTarget(true, 300);
        sfAfterService.setDistanceToTriggerSync(150);
        sfAfterService.setColorSchemeColors(getResources().getColor(R.color.swipeRefresh_color));
        // Ties the refresh layout and the adapter's load-more to this fragment's onRefresh and
        // onLoading.
        rLoadListener = new RLoadListener.Builder<AfterServiceAdapter>()
                .setSwipeRefreshLayout(sfAfterService)
                .setRecyclerView(rvAfterService)
                .setAdapter(afterServiceAdapter)
                .setRefreshLoadListener(this)
                .create();
    }



    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 0 whenever the fragment returns to the foreground, so changes made
        // elsewhere show up.
        rLoadListener.autoRefresh();
    }


    public void requestData(int pageNum) {
        // The request handle is kept in requestHandleArrayList, and the page number is sent as a
        // string.
        requestHandleArrayList.add(requestAction.afterServiceList(this, type,pageNum+""));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null until the view is created again.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        isRefresh = Boolean.TRUE;
        // Sets the flag before requesting, so the success path clears the list before adding rows.
        requestData(0);
    }

    @Override
    public void onLoading() {
        isRefresh = false;
        // Passes the page value stored from the last response unchanged.
        requestData(page);
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject data, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, data, loadingType);
        // 229: after-service list request
        if (requestCode == 229) {

            int total = JSONUtlis.getInt(data, "row");
            page = JSONUtlis.getInt(data, "page");
            // The list is cleared for a refresh or whenever the server reports page 1. So a
            // load-more answered with page 1 replaces the rows, while one answered with page 2
            // appends them.
            if (isRefresh || page == 1) {
                afterServiceBeans.clear();
                rLoadListener.setRefreshComplete();
            }
            JSONArray list = JSONUtlis.getJSONArray(data,"list");
            for(int i = 0;i < list.length(); i++){
                AfterServiceBean afterServiceBean = new AfterServiceBean();
                // Each entry yields one after-service bean holding exactly one goods bean. Both
                // are filled from the same JSON object and read the same quantity key.
                List<GoodsBean> goodsBeans = new ArrayList<>();
                GoodsBean goodsBean = new GoodsBean();
                JSONObject jo = (JSONObject) list.get(i);
                afterServiceBean.setAfterServiceType(JSONUtlis.getString(jo,"类别"));
                afterServiceBean.setAfterServiceState(JSONUtlis.getString(jo,"状态"));
                // True only when the value equals the fixed string exactly; any other value or a
                // missing value gives false.
                afterServiceBean.setCanCancel("是".equals(JSONUtlis.getString(jo,"是否撤销")));
                afterServiceBean.setAfterServiceExplain(JSONUtlis.getString(jo,"售后说明"));
                afterServiceBean.setAllGoodsNum(JSONUtlis.getString(jo,"商品数量"));
                afterServiceBean.setOrderId(JSONUtlis.getString(jo,"订单id"));
                afterServiceBean.setOrderNum(JSONUtlis.getString(jo,"订单编号"));
                afterServiceBean.setPlaceTime(JSONUtlis.getString(jo,"下单时间"));
                afterServiceBean.setPayTime(JSONUtlis.getString(jo,"支付时间"));
                afterServiceBean.setOrderState(JSONUtlis.getString(jo,"订单状态"));
                afterServiceBean.setTotal(JSONUtlis.getString(jo,"合计"));
                afterServiceBean.setExpressFee(JSONUtlis.getString(jo,"快递费"));


                goodsBean.setShopName(JSONUtlis.getString(jo,"店铺名"));
                goodsBean.setId(JSONUtlis.getString(jo,"id"));
                goodsBean.setGoodsId(JSONUtlis.getString(jo,"商品id"));
                goodsBean.setGoodsName(JSONUtlis.getString(jo,"商品名称"));
                goodsBean.setGoodsPic(JSONUtlis.getString(jo, "缩略图"));
                goodsBean.setGoodsPrice(JSONUtlis.getString(jo,"销售价"));
                goodsBean.setGoodsSpec(JSONUtlis.getString(jo,"种类详细"));
                goodsBean.setGoodsNum(JSONUtlis.getString(jo,"商品数量"));
                goodsBean.setGoodsType(JSONUtlis.getString(jo,"商品类型"));
                // The origin field is set to an empty string for every goods bean built here.
                goodsBean.setHomeOrAbroad("");

                goodsBeans.add(goodsBean);
                afterServiceBean.setGoodsBeans(goodsBeans);
                afterServiceBeans.add(afterServiceBean);
            }
            // The empty-state view shows only when the whole list is empty after parsing. An empty
            // load-more page therefore keeps the earlier rows visible.
            if (afterServiceBeans.size() > 0) {
                llAfterServiceNodata.setVisibility(View.GONE);
            } else {
                llAfterServiceNodata.setVisibility(View.VISIBLE);
            }

            // A row value of exactly 10 counts as a full page, and after a load-more it re-arms
            // loading. Any other value, such as 7 or 0, ends load-more. After a refresh that
            // returns 10, neither call runs.
            if (!isRefresh && total == 10) {
                afterServiceAdapter.loadMoreComplete();
            }
            if (total != 10) {
                afterServiceAdapter.loadMoreEnd();
            }
            rLoadListener.setRefreshLayoutTrue();
            // Notifies the adapter last, after every row is in the list it shares.
            afterServiceAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public void requestErrorcallback(int requestCode, JSONObject data) throws Exception {

            // Toasts a string read from the error response, then ends whichever indicator the last
            // request started.
            MToast.showToast(JSONUtlis.getString(data, "状态"));

        // A failed refresh only stops the spinner. A failed load-more is marked complete, so
        // scrolling can trigger it again.
        if (isRefresh) {
            rLoadListener.setRefreshComplete();
        } else {
            afterServiceAdapter.loadMoreComplete();
            rLoadListener.setRefreshLayoutTrue();
        }
    }

    @Override
    public void onFailure(int requestCode, JSONObject data, int loadingType) {
        // A failed request ends the indicators the same way as a server-reported error, with no
        // toast of its own here.
        super.onFailure(requestCode, data, loadingType);
        if (isRefresh) {
            rLoadListener.setRefreshComplete();
        } else {
            afterServiceAdapter.loadMoreComplete();
            rLoadListener.setRefreshLayoutTrue();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any spinner or load-more still running when the fragment leaves the foreground;
        // onResume then starts a fresh refresh.
        if (isRefresh) {
            rLoadListener.setRefreshComplete();
        } else {
            afterServiceAdapter.loadMoreComplete();
            rLoadListener.setRefreshLayoutTrue();
        }
    }
}
