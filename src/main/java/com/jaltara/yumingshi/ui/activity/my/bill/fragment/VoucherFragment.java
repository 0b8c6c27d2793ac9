/*
 * Shows one tab of the user's vouchers as a pull-to-refresh, paged list. The tab title given to
 * getInstance is mapped in onCreateView to a coupon filter. initAdapter wires the
 * SwipeRefreshLayout, RecyclerView and adapter into an RLoadListener, whose refresh and load-more
 * callbacks both call getCouponList with the shared page and coupon fields. The answer arrives in
 * requestSuccess or onFailure, where the isRefresh flag decides whether the list is replaced or
 * extended and which loading indicator stops. Tapping an item's split control opens
 * VoucherSplitActivity for that voucher.
 */
package com.jaltara.yumingshi.ui.activity.my.bill.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.ExchangeRecordBean;
import com.jaltara.yumingshi.ui.BaseFragment;
import com.jaltara.yumingshi.ui.activity.my.bill.VoucherSplitActivity;
import com.jaltara.yumingshi.ui.adapter.ExchangeRecordAdapter;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.widge.MLinearLayoutManager;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoucherFragment extends BaseFragment implements RLoadListener.RefreshLoadListener {
    @BindView(R.id.fragment_my_voucher_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_my_voucher_refresh)
    SwipeRefreshLayout mRefresh;
    Unbinder unbinder;
    @BindView(R.id.fragment_my_voucher_no_data)
    LinearLayout mNoData;
    /**
     * Tab label; onCreateView re-reads it from the arguments bundle, so it is still available when
     * the system recreates the fragment and keeps only its arguments.
     */
    private String title;
    private ExchangeRecordAdapter exchangeRecordAdapter;
    /**
     * Backing data for the adapter: requestSuccess clears or appends to this same list, and the
     * item click handler indexes into it by adapter position, so it must stay the list the adapter
     * was built over.
     */
    private List<ExchangeRecordBean> list;
    /**
     * Page number sent with the next request: onRefresh resets it to 0, a successful refresh sets
     * it to 1, and each successful load-more adds 1.
     */
    private int page = 0;
private RLoadListener<ExchangeRecordAdapter> rLoadListener;
/**
 * True while the pending request is a refresh rather than a load-more; it picks between clearing
 * and appending in requestSuccess and decides which indicator onFailure stops.
 */
private boolean isRefresh = true;
/**
 * Filter value sent with every request, chosen from the title; it stays null if the title matches
 * no case of the switch.
 */
private String coupon;
/**
 * Stores the title both on the field and in the arguments bundle; onCreateView prefers the
 * argument value when arguments exist.
 */
public static VoucherFragment getInstance(String title) {
    VoucherFragment sf = new VoucherFragment();
    sf.title = title;
    Bundle args = new Bundle();
    args.putString("title", title);
    sf.setArguments(args);
    return sf;
}

    @Override
    public void onResume() {
        super.onResume();
        // rLoadListener exists only after onCreateView has run initAdapter; from then on every
        // resume reloads from the first page, so changes made in VoucherSplitActivity show up on
        // return.
        if (rLoadListener!=null){
            rLoadListener.autoRefresh();
            
        }


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_voucher, container, false);
        unbinder = ButterKnife.bind(this, view);
        if (getArguments() != null) {
            title = getArguments().getString("title");
        }
        // Maps the visible tab name to the filter the request expects; e.g. the 商城券 tab queries
        // 商城代金券, while 全部 and 现金消费券 pass through unchanged.
        switch (title) {
            case "全部":
                coupon = "全部";
                break;
            case "商城券":
                coupon = "商城代金券";
                break;
            case "异业券":
                coupon = "异业代金券";
                break;
            case "油惠券":
                coupon = "油惠代金券";
                break;
            case "现金消费券":
                coupon = "现金消费券";
                break;
        }
        // The list must exist before initAdapter, which hands it to the adapter.
        list = new ArrayList<>();
        initAdapter();
        


        return view;
    }

    private void initAdapter() {
        mRefresh.setProgressViewEndTarget(true, 300);
        mRefresh.setDistanceToTriggerSync(150);
        mRefresh.setColorSchemeColors(getResources().getColor(R.color.swipeRefresh_color));
        exchangeRecordAdapter = new ExchangeRecordAdapter(R.layout.item_exchange_record, list,0);
        mRecyclerView.setLayoutManager(new MLinearLayoutManager(mContext));
        mRecyclerView.setAdapter(exchangeRecordAdapter);
        rLoadListener = new RLoadListener.Builder()
                .setSwipeRefreshLayout(mRefresh)
                .setRecyclerView(mRecyclerView)
                .setAdapter(exchangeRecordAdapter)
                .setRefreshLoadListener(this)
                .create();
        rLoadListener.autoRefresh();
        exchangeRecordAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_exchange_record_split:
                        Intent intent = new Intent(mContext, VoucherSplitActivity.class);
                        // position indexes list directly, which lines up with the rows because the
                        // adapter displays this same list.
                        intent.putExtra("voucherId", list.get(position).getId());
                        intent.putExtra("money", list.get(position).getMoney());
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    private void getCouponList() {
        // The request handle is kept in requestHandleArrayList from the base class; the result
        // comes back through requestSuccess or onFailure.
        requestHandleArrayList.add(requestAction.shop_cash_coupon_my(this, "list",page,coupon));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // A refresh always asks for page 0; the page field becomes 1 once it succeeds.
        page = 0;
        getCouponList();
    }

    @Override
    public void onLoading() {
        // Load-more sends the current page value, which the previous success already advanced.
        isRefresh = false;
        getCouponList();
    }

    @Override
    public void onFailure(int requestCode, JSONObject jsonObject, int loadingType) {
        super.onFailure(requestCode, jsonObject, loadingType);
        // Only the indicator of the failed request is stopped; list and page are left untouched,
        // so a retry asks for the same page again.
        if (isRefresh) {
            rLoadListener.setRefreshComplete();
        }else {
            exchangeRecordAdapter.loadMoreComplete();
            rLoadListener.setRefreshLayoutTrue();
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject jsonObject, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, jsonObject, loadingType);
        // Every successful response is treated as a coupon page; requestCode is not checked.
        JSONArray list1 = JSONUtlis.getJSONArray(jsonObject, "list");
        // A response reporting page 1 is handled as a refresh even when it came from onLoading, so
        // the list is replaced rather than extended.
        if (JSONUtlis.getInt(jsonObject, "page") == 1) {
            isRefresh = true;
        }
        if (isRefresh) {
            page = 1;
            list.clear();
            rLoadListener.setRefreshComplete();
            rLoadListener.setRefreshLayoutTrue();
        } else {
            page++;
            exchangeRecordAdapter.loadMoreComplete();
            // Fewer than 10 rows ends paging: e.g. a load-more with page 1 that returns 7 rows
            // moves page to 2 and then disables further load-more.
            if (list1.length() < 10) {
                exchangeRecordAdapter.loadMoreEnd();
            }
        }
        // Each JSON row is copied field by field into a new bean, every value read as a string
        // through JSONUtlis.
        for (int j = 0; j < list1.length(); j++) {
            JSONObject jo = list1.getJSONObject(j);
            ExchangeRecordBean erb = new ExchangeRecordBean();
            erb.setDesc(JSONUtlis.getString(jo, "desc"));
            erb.setId(JSONUtlis.getString(jo, "id"));
            erb.setMoney(JSONUtlis.getString(jo, "money"));
            erb.setState(JSONUtlis.getString(jo, "state"));
            erb.setText(JSONUtlis.getString(jo, "text"));
            erb.setType(JSONUtlis.getString(jo, "type"));
            erb.setTime(JSONUtlis.getString(jo, "time"));
            erb.setHint(JSONUtlis.getString(jo, "hint"));
            erb.setSplit(JSONUtlis.getString(jo, "split"));
            list.add(erb);
        }
        // A refresh that returns no rows leaves the list empty, so the no-data view is shown; both
        // branches notify the adapter so cleared rows disappear too.
        if (list.size() > 0) {
            mNoData.setVisibility(View.GONE);

            exchangeRecordAdapter.notifyDataSetChanged();
        } else {
            mNoData.setVisibility(View.VISIBLE);
            exchangeRecordAdapter.notifyDataSetChanged();
        }
    }
}
