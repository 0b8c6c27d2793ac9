/*
 * Loads recharge packages into a three-column grid, keeps one of them selected, and starts payment
 * for it. The list is fetched on start and again on each restart. The response tagged 333 resets
 * the selection to the first package and refreshes the balance and price. oldItem is shared by the
 * click listener, the pay button and that handler, so it must index an item of list. A pay click
 * sends the selected package's id, and the response tagged 334 opens a cashier screen.
 */
package com.jaltara.yumingshi.ui.activity.discover.wallet;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.RemitCoinBean;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.discover.adapter.RemitRechargeAdapter;
import com.jaltara.yumingshi.ui.activity.web.WebToPayManager;
import com.jaltara.yumingshi.utlis.CommonUtlis;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 多汇币充值
 */

public class RemitRechargeActivity extends BaseActivity {

    @BindView(R.id.activity_remit_recharge_remit_coin)
    TextView tvRemitCoin;
    @BindView(R.id.activity_remit_recharge_recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_remit_recharge_pay_num)
    TextView tvPayNum;

    private List<RemitCoinBean.ListBean> list = new ArrayList<>();
    private RemitRechargeAdapter adapter;
    /**
     * Index of the selected package within list; starts at 0.
     */
    private int oldItem;
    private String remitCoin;

    @Override
    public int initResource() {
        return R.layout.activity_remit_recharge;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "多汇币充值");

        remitCoin = getIntent().getStringExtra("remitCoin");
        tvRemitCoin.setText(remitCoin + "多汇币");

        initAdapter();

        requestHandleArrayList.add(requestAction.shop_find_chargeList(this));
    }

    /**
     * The list and balance are fetched fresh each time the screen comes back to the front.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        requestHandleArrayList.add(requestAction.shop_find_chargeList(this));
    }

    private void initAdapter() {
        adapter = new RemitRechargeAdapter(R.layout.item_remit_recharge, list);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Tapping the already selected item does nothing. Otherwise, with oldItem 0 and a
                // tap on 2, item 2 is marked and item 0 unmarked, both rows are redrawn, oldItem
                // becomes 2, and the price of item 2 is shown.
                if (oldItem != i) {
                    list.get(i).setChoose(true);
                    list.get(oldItem).setChoose(false);
                    baseQuickAdapter.notifyItemChanged(oldItem);
                    baseQuickAdapter.notifyItemChanged(i);
                    oldItem = i;
                    tvPayNum.setText(list.get(i).getPrice());
                }
            }
        });
    }

    @OnClick(R.id.activity_remit_recharge_payment)
    public void onViewClicked() {
        // Nothing is sent before the list has loaded or when checkIsSetPwd returns false.
        if (!list.isEmpty() && checkIsSetPwd()) {
            requestHandleArrayList.add(requestAction.shop_find_chargeMoney(this, list.get(oldItem).getId()));
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject result, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, result, loadingType);
        RemitCoinBean bean;
        switch (requestCode) {
            case 333:
                bean = new Gson().fromJson(result.toString(), new TypeToken<RemitCoinBean>() {
                }.getType());
                // The flag is set on the parsed item before it is copied into list, and the
                // selection returns to the first package on every reload.
                oldItem = 0;
                bean.getList().get(oldItem).setChoose(true);
                list.clear();
                list.addAll(bean.getList());
                tvPayNum.setText(list.get(0).getPrice());
                tvRemitCoin.setText(bean.getRemitCoin() + "多汇币");
                adapter.notifyDataSetChanged();
                break;
            case 334:
                startActivity(WebToPayManager.toCashier(preferences,mContext,result));
                break;
        }
    }
}
