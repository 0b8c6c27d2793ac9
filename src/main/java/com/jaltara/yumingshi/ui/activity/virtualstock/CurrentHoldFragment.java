/*
 * Lists stock holdings with pull-to-refresh and paging, in one of two modes fixed at creation:
 * TAG_MY_HOLD expects a MyHoldActivity host, while TAG_CURRENT_HOLD expects a StockOrderActivity
 * host. RLoadListener calls onRefresh and onLoading, and both call requestData with the mode's
 * list name and the inherited page counter. The code-507 reply updates page, in TAG_MY_HOLD mode
 * pushes account totals to the host, and passes the parsed CurrentHoldBean list to
 * refreshLoadComplete. Row taps either return the chosen stock to the caller or start a buy or
 * sell.
 */
package com.jaltara.yumingshi.ui.activity.virtualstock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.even.RefreshUIEvent;
import com.jaltara.yumingshi.ui.BaseRLFragment;
import com.jaltara.yumingshi.ui.activity.virtualstock.adapter.CurrentHoldAdapter;
import com.jaltara.yumingshi.ui.activity.virtualstock.bean.CurrentHoldBean;
import com.jaltara.yumingshi.ui.activity.virtualstock.bean.StockBean;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CurrentHoldFragment extends BaseRLFragment<CurrentHoldAdapter, CurrentHoldBean> implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Mode values stored under the "type" argument; they decide the host activity cast, the
     * request's list name and how buy and sell taps are handled.
     */
    public static final int TAG_MY_HOLD = 0;
    public static final int TAG_CURRENT_HOLD = 1;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    Unbinder unbinder;
    private int type;

    public static CurrentHoldFragment newInstance(int type) {
        CurrentHoldFragment currentHoldFragment = new CurrentHoldFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        currentHoldFragment.setArguments(bundle);
        return currentHoldFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_current_hold, container, false);
        unbinder = ButterKnife.bind(this, view);
        type = getArguments().getInt("type");
        initData();
        return view;
    }

    public void initData() {
        // The adapter wraps the inherited list, the same list onItemChildClick reads by position.
        refreshLoadAdapter = new CurrentHoldAdapter(list);
        mRefreshLoad = new RLoadListener.Builder<>()
                .setSwipeRefreshLayout(swipeRefreshLayout)
                .setRecyclerView(recyclerView)
                .setAdapter(refreshLoadAdapter)
                .setEmptyView(getResources().getDrawable(R.mipmap.ic_empty_stock), "暂无持股")
                .setRefreshLoadListener(this)
                .setEntryRefresh(true)
                .setOnItemChildClickListener(this)
                .create(mContext);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped row becomes a StockBean of name and code, which every branch passes on.
        CurrentHoldBean currentHoldBean = list.get(position);
        StockBean stockBean = new StockBean(currentHoldBean.getName(), currentHoldBean.getCode());
        switch (view.getId()) {
            case R.id.cl_content:
                // Tapping the row body returns the stock to whoever started the host activity,
                // then closes it.
                getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("stockBean", stockBean));
                getActivity().finish();
                break;
            case R.id.btn_buy:
                // In TAG_MY_HOLD mode a new StockOrderActivity opens with "page" 0 for buy (1 for
                // sell below); otherwise the host is cast to StockOrderActivity and its buyStock
                // is called.
                if (type == TAG_MY_HOLD) {
                    startActivityForResult(new Intent(mContext, StockOrderActivity.class)
                            .putExtra("stockBean", stockBean).putExtra("page", 0), 0);
                } else {
                    ((StockOrderActivity) getActivity()).buyStock(stockBean);
                }
                break;
            case R.id.btn_sell:
                if (type == TAG_MY_HOLD) {
                    startActivityForResult(new Intent(mContext, StockOrderActivity.class)
                            .putExtra("stockBean", stockBean).putExtra("page", 1), 0);
                } else {
                    ((StockOrderActivity) getActivity()).sellStock(stockBean);
                }
                break;
        }
    }

    private void requestData() {
        // The list name sent depends on mode; page is whatever the last reply set, or 0 after a
        // refresh.
        requestHandleArrayList.add(requestAction.stock_position_list(this, type == TAG_MY_HOLD ? "我的持仓" : "当前持仓", page));
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Resetting page first makes a refresh fetch from the start.
        page = 0;
        requestData();
    }


    @Override
    public void onLoading() {
        super.onLoading();
        // Loading more reuses page as set from the previous reply's "页数", so the server value
        // decides which page comes next.
        requestData();

    }

    @Override
    public void requestSuccess(int requestCode, JSONObject json, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, json, loadingType);
        if (requestCode == 507) {
            // Only TAG_MY_HOLD passes the four account totals to the host, each defaulting to an
            // empty string when missing; this check reads the field, because the local Type named
            // type below shadows it only from its declaration on.
            if (type == TAG_MY_HOLD) {
                ((MyHoldActivity) getActivity()).setData(
                        JSONUtlis.getString(json, "今日盈亏", ""),
                        JSONUtlis.getString(json, "总资产", ""),
                        JSONUtlis.getString(json, "持股资产", ""),
                        JSONUtlis.getString(json, "可用资产", ""));
            }
            // Stored before refreshLoadComplete, which receives the same page value.
            page = JSONUtlis.getInt(json, "页数");
            String jsonContent = JSONUtlis.getString(json, "data");
            Gson gson = new Gson();
            Type type = new TypeToken<List<CurrentHoldBean>>() {
            }.getType();
            List<CurrentHoldBean> pepoBeans = gson.fromJson(jsonContent, type);
            refreshLoadComplete((ArrayList) pepoBeans, page);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; a second unbind on the same binding throws.
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUIEvent(RefreshUIEvent event) {
        // Only events carrying "BeansRechargeActivity" trigger a refresh, which restarts from page
        // 0; other RefreshUIEvent values are ignored. ThreadMode.MAIN delivers the event on the
        // main thread.
        if (event.getRefreshUI().equals("BeansRechargeActivity")) {
            onRefresh();
        }
    }
}
