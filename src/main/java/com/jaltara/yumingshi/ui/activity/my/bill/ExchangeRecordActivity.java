/*
 * Lists the user's coupons in one of several modes chosen by the "type" extra, lets the user pick
 * one, and returns that pick to the caller. initData reads the extras for the mode. initAdapter
 * wires a swipe-refresh/load-more listener that calls back into onRefresh and onLoading, and both
 * send the mode's request through getCouponList. requestSuccess parses one of three response
 * layouts into the shared list, moves page forward, and updates the adapter and the empty view.
 * The confirm button hands back the couponId and couponNum set by the last item click.
 */
package com.jaltara.yumingshi.ui.activity.my.bill;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.ExchangeRecordBean;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.adapter.ExchangeRecordAdapter;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.widge.MLinearLayoutManager;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeRecordActivity extends BaseActivity implements RLoadListener.RefreshLoadListener, BaseActivity.RequestErrorCallback {
    @BindView(R.id.activity_exchange_record_no_data)
    LinearLayout mNoData;
    @BindView(R.id.activity_exchange_record_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_exchange_record_refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.activity_exchange_record_btn)
    Button mBtn;
    /**
     * Drives both the pull-to-refresh spinner and the adapter's load-more footer; requestSuccess
     * and onFailure must close whichever one is active.
     */
    private RLoadListener<ExchangeRecordAdapter> rLoadListener;
    private List<ExchangeRecordBean> list;
    /**
     * True while the pending request is a refresh and false while it is a load-more.
     * requestSuccess and onFailure use it to choose between clearing and appending, and to pick
     * which indicator to close.
     */
    private boolean isRefresh = true;
    private ExchangeRecordAdapter exchangeRecordAdapter;
    private int type;//0优惠券  1单品 2购物车 3 多额度兑换代币券  4帮人砍价优惠券
    private String id;
    private String specifications;
    private String color;
    private String size;
    private int shopNum;
    private String money;
    private String couponId;//选中的手选券Id
    private String couponNum;//选中的手选券数量
    /**
     * Read only in mode 4, from the "num" extra with a default of 1.
     */
    private int num;

    @Override
    public int initResource() {
        return R.layout.activity_exchange_record;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.my_voucher));
        setRequestErrorCallback(this);
        list = new ArrayList<>();
        // A missing extra gives mode 0, which hides the confirm button. Modes 1 and 2, and any
        // value other than 0, 3 or 4, read the goods extras and show the button. Modes 3 and 4
        // leave the button as the layout has it.
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            mBtn.setVisibility(View.GONE);
        } else if (type == 3) {
            money = getIntent().getStringExtra("money");
        } else if (type == 4) {
            num = getIntent().getIntExtra("num", 1);
        } else {
            id = getIntent().getStringExtra("id");
            specifications = getIntent().getStringExtra("specifications");
            color = getIntent().getStringExtra("color");
            size = getIntent().getStringExtra("size");
            // Defaults to 1 when the caller passes no quantity.
            shopNum = getIntent().getIntExtra("shopNum", 1);
            mBtn.setVisibility(View.VISIBLE);
        }
        initAdapter();
    }

    private void initAdapter() {
        mRefresh.setProgressViewEndTarget(true, 300);
        mRefresh.setDistanceToTriggerSync(150);
        mRefresh.setColorSchemeColors(getResources().getColor(R.color.swipeRefresh_color));
        // The adapter gets the same list instance that requestSuccess clears and fills, so
        // notifyDataSetChanged is enough to show new data.
        exchangeRecordAdapter = new ExchangeRecordAdapter(R.layout.item_exchange_record, list, type);
        mRecyclerView.setLayoutManager(new MLinearLayoutManager(mContext));
        mRecyclerView.setAdapter(exchangeRecordAdapter);

        rLoadListener = new RLoadListener.Builder<ExchangeRecordAdapter>()
                .setSwipeRefreshLayout(mRefresh)
                .setRecyclerView(mRecyclerView)
                .setAdapter(exchangeRecordAdapter)
                .setRefreshLoadListener(this)
                .create();
        rLoadListener.autoRefresh();
        // In mode 0 a click does nothing. In any other mode the adapter is told the selected
        // position and the coupon's id and amount are copied out, so a later click replaces the
        // earlier choice.
        exchangeRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (type) {
                    case 0:
                        break;
                    default:
                        exchangeRecordAdapter.setNum(position);
                        couponId = list.get(position).getId();
                        // couponNum comes from the bean's money field, which requestSuccess fills
                        // from the amount in the response.
                        couponNum = list.get(position).getMoney();
                        break;
                }
            }
        });
    }

    /**
     * Adds the request for the current mode and page to requestHandleArrayList; a type outside 0
     * to 4 sends nothing.
     */
    private void getCouponList() {
        switch (type) {
            case 0:
                requestHandleArrayList.add(requestAction.shop_cash_coupon_info(this, "list", page));
                break;
            case 1:
                requestHandleArrayList.add(requestAction.shop_cash_coupon_goods(this, page, id, specifications, color, size, shopNum));
                break;
            case 2:
                requestHandleArrayList.add(requestAction.shop_cash_coupon_shopping(this, page, id));
                break;
            case 3:
                requestHandleArrayList.add(requestAction.p_get_VoucherList(this, money, page));
                break;
            case 4:
                requestHandleArrayList.add(requestAction.shop_reward_coupon_info(this, num, page));
                break;
            default:
                break;
        }

    }

    /**
     * Page number sent with each request; requestSuccess sets it to 1 after a refresh and adds 1
     * after each load. Example: a refresh sends 0 and success sets 1; a load then sends 1 and
     * success sets 2; if that load had failed, page would stay 1 and the next load would send 1
     * again.
     */
    private int page = 0;

    @Override
    public void onRefresh() {
        isRefresh = true;
        page = 0;
        getCouponList();
    }

    @Override
    public void onLoading() {
        // page is not changed here; it only moves forward when a load succeeds, so a failed load
        // is retried with the same page.
        isRefresh = false;
        getCouponList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Closes the indicator that the failed request opened, so the user can pull or scroll again.
     */
    @Override
    public void onFailure(int what, JSONObject response, int loadingType) {
        super.onFailure(what, response, loadingType);
        if (isRefresh) {
            rLoadListener.setRefreshComplete();
        } else {
            exchangeRecordAdapter.loadMoreComplete();
            rLoadListener.setRefreshLayoutTrue();
        }
    }

    @Override
    public void requestErrorcallback(int what, JSONObject response) throws Exception {
        mNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void requestSuccess(int what, JSONObject response, int loadingType) throws JSONException {
        super.requestSuccess(what, response, loadingType);
        JSONArray array;
        switch (what) {
            case 522:
                array = JSONUtlis.getJSONArray(response, "数据");
                JSONArray text = JSONUtlis.getJSONArray(response, "代金券备注");
                // A response that reports page 1 is handled as a refresh even when it answers a
                // load, so the list is replaced instead of appended to.
                if (JSONUtlis.getInt(response, "页数") == 1) {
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
                    // A loaded page with fewer than 10 items is taken as the last one. Example: a
                    // load that returns 7 items calls loadMoreEnd, and the footer stops asking for
                    // more.
                    if (array.length() < 10) {
                        exchangeRecordAdapter.loadMoreEnd();
                    }
                }
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    ExchangeRecordBean bena = new ExchangeRecordBean();
                    // The threshold is wrapped in its display text here, not in the adapter.
                    bena.setDesc("(满" + JSONUtlis.getString(object, "满额") + "可用)");
                    bena.setId(JSONUtlis.getString(object, "代金券id"));
                    bena.setMoney(JSONUtlis.getString(object, "金额"));
                    bena.setState(JSONUtlis.getString(object, "代金券状态"));
                    // Every item gets its text from the first entry of the remark array, not from
                    // its own object.
                    bena.setText(JSONUtlis.getString(text.getJSONObject(0), "现金"));
                    bena.setType(JSONUtlis.getString(object, "代金券类型"));
                    bena.setTime(JSONUtlis.getString(object, "有效时间"));
                    list.add(bena);
                }
                // The adapter is notified only when the list has items; an empty result just shows
                // the empty view.
                if (list.size() > 0) {
                    mNoData.setVisibility(View.GONE);
                    exchangeRecordAdapter.notifyDataSetChanged();
                } else {
                    mNoData.setVisibility(View.VISIBLE);
                }
                break;
            case 531:
                // Same paging steps as above, but with English keys for the page and the items,
                // and an empty description.
                array = JSONUtlis.getJSONArray(response, "list");
                if (JSONUtlis.getInt(response, "page") == 1) {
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
                    if (array.length() < 10) {
                        exchangeRecordAdapter.loadMoreEnd();
                    }
                }
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    ExchangeRecordBean bena = new ExchangeRecordBean();
                    bena.setDesc("");
                    bena.setId(JSONUtlis.getString(object, "id"));
                    bena.setMoney(JSONUtlis.getString(object, "money"));
                    bena.setState(JSONUtlis.getString(object, "state"));
                    bena.setText(JSONUtlis.getString(object, "text"));
                    bena.setType(JSONUtlis.getString(object, "type"));
                    bena.setTime(JSONUtlis.getString(object, "time"));
                    list.add(bena);
                }
                if (list.size() > 0) {
                    mNoData.setVisibility(View.GONE);
                    exchangeRecordAdapter.notifyDataSetChanged();
                } else {
                    mNoData.setVisibility(View.VISIBLE);
                }
                break;
            case 314:
                // Same steps again; this layout also carries a description for each item.
                array = JSONUtlis.getJSONArray(response, "list");
                if (JSONUtlis.getInt(response, "page") == 1) {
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
                    if (array.length() < 10) {
                        exchangeRecordAdapter.loadMoreEnd();
                    }
                }
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    ExchangeRecordBean bena = new ExchangeRecordBean();
                    bena.setDesc(JSONUtlis.getString(object, "desc"));
                    bena.setId(JSONUtlis.getString(object, "id"));
                    bena.setMoney(JSONUtlis.getString(object, "money"));
                    bena.setState(JSONUtlis.getString(object, "state"));
                    bena.setText(JSONUtlis.getString(object, "text"));
                    bena.setType(JSONUtlis.getString(object, "type"));
                    bena.setTime(JSONUtlis.getString(object, "time"));
                    list.add(bena);
                }
                if (list.size() > 0) {
                    mNoData.setVisibility(View.GONE);
                    exchangeRecordAdapter.notifyDataSetChanged();
                } else {
                    mNoData.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Returns the last clicked coupon's id and amount with RESULT_OK; if no item was clicked, both
     * extras are null.
     */
    @OnClick(R.id.activity_exchange_record_btn)
    public void onViewClicked() {
        Intent intent = new Intent();
        intent.putExtra("couponId", couponId);
        intent.putExtra("couponNum", couponNum);
        setResult(RESULT_OK, intent);
        finish();
    }
}
