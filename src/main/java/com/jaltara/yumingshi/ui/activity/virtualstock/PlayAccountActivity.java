/*
 * Shows a user's account balance above a paged list of entries, loading the list through the
 * stock_bill request. initData fills the balance from the launching intent's "account" extra,
 * builds the adapter and refresh helper, and registers with EventBus. Each refresh resets page to
 * 0, and each load-more reuses the page number from the last response. requestSuccess overwrites
 * the balance and hands the parsed rows to refreshLoadComplete. A RefreshUIEvent naming
 * BeansRechargeActivity triggers a refresh, and onDestroy unregisters from EventBus.
 */
package com.jaltara.yumingshi.ui.activity.virtualstock;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.even.RefreshUIEvent;
import com.jaltara.yumingshi.ui.BaseRLActivity;
import com.jaltara.yumingshi.ui.activity.my.bill.BeansRechargeActivity;
import com.jaltara.yumingshi.ui.activity.virtualstock.adapter.StockPlayAdapter;
import com.jaltara.yumingshi.ui.activity.virtualstock.bean.StockPlayBean;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayAccountActivity extends BaseRLActivity<StockPlayAdapter, StockPlayBean> {

    @BindView(R.id.tv_money)
    TextView tvMoney;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.Stock_play_account));
        // The intent value shows at once and is replaced by the server value when the first
        // response arrives.
        tvMoney.setText(getIntent().getStringExtra("account"));
        initAdapter();
        EventBus.getDefault().register(this);
    }

    private void initAdapter() {
        // list and refreshLoadAdapter are inherited from BaseRLActivity, so the adapter displays
        // the same list that refreshLoadComplete fills.
        refreshLoadAdapter = new StockPlayAdapter(list);

        // This activity is passed as the refresh/load listener, so onRefresh and onLoading below
        // are the callbacks that send requests.
        mRefreshLoad = new RLoadListener.Builder()
                .setSwipeRefreshLayout(swipeRefreshLayout)
                .setRecyclerView(recyclerView)
                .setAdapter(refreshLoadAdapter)
                .setRefreshLoadListener(this)
                .setEntryRefresh(true)
                .create(mContext);

    }

    @OnClick({R.id.btn_recharge, R.id.btn_convert})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_recharge:
                // The "type" extra passes a fixed label to BeansRechargeActivity; a RefreshUIEvent
                // naming that activity later refreshes this screen.
                startActivity(new Intent(mContext, BeansRechargeActivity.class).putExtra("type", "娱乐币充值"));
                break;
            case R.id.btn_convert:
                startActivity(new Intent(mContext, ExchangeActivity.class));
                break;
        }

    }

    @Override
    public void requestSuccess(int requestCode, JSONObject object, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, object, loadingType);
        tvMoney.setText(JSONUtlis.getString(object,"娱乐币账户"));
        // page takes whatever number the response holds under 页数, and onLoading sends that value
        // back on the next request, so paging follows the server.
        page = JSONUtlis.getInt(object, "页数");
        // Gson builds an ArrayList for a List type token, which lets the cast hold; the rows and
        // page then go to the base class.
        refreshLoadComplete((ArrayList<StockPlayBean>) new Gson().fromJson(JSONUtlis.getString(object, "data"), new TypeToken<List<StockPlayBean>>() {
        }.getType()), page);
    }

    private void requestData() {
        // The returned handle is kept in the inherited requestHandleArrayList with the other
        // requests this screen has started.
        requestHandleArrayList.add(requestAction.stock_bill(this, page));
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Resetting to 0 before requestData makes every refresh ask for the first page.
        page = 0;
        requestData();
    }

    @Override
    public void onLoading() {
        super.onLoading();
        requestData();
    }


    /**
     * MAIN thread mode runs the refresh on the UI thread, whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUIEvent(RefreshUIEvent refreshUI) {
        // Only the exact string BeansRechargeActivity triggers a refresh; events carrying other
        // values are ignored.
        if (refreshUI.getRefreshUI().equals("BeansRechargeActivity")) {
            onRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with register in initData; without it EventBus would keep a reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int initResource() {
        return R.layout.activity_play_account;
    }
}
