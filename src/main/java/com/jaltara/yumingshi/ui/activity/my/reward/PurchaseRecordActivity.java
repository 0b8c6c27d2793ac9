/*
 * Shows paged purchase records and lets the user claim daily-return orders. One elapsed-seconds
 * counter, account, is restarted on every page response. Each record's live_time in milliseconds
 * is shown as a countdown of time minus account×1000, redrawn every second by a timer in each
 * row's holder. Before the counter restarts, loaded items have the elapsed time subtracted so
 * their countdowns do not jump. A claim response updates that row and adds the current elapsed
 * time back to keep the same formula valid.
 */
package com.jaltara.yumingshi.ui.activity.my.reward;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.BaseRLBean;
import com.jaltara.yumingshi.ui.BaseRLActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.RxTimer;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明:【购买记录】
 */
public class PurchaseRecordActivity extends BaseRLActivity<PurchaseRecordActivity.PurchaseRecordAdapter, PurchaseRecordActivity.PurchaseRecordBean> implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Index of the row whose claim request is pending. It is reset to 0 once the response is
     * handled.
     */
    private int receivePosition;
    /**
     * Seconds since the last page response, incremented by rxTimer. It is multiplied by 1000
     * wherever it is compared with item times.
     */
    private int account;
    /**
     * Activity-wide timer that increments account. It is restarted per page and cancelled in
     * onDestroy.
     */
    private RxTimer rxTimer = new RxTimer();

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "购买记录");
        refreshLoadAdapter = new PurchaseRecordAdapter();
        mRefreshLoad = new RLoadListener.Builder<>()
                .setSwipeRefreshLayout(swipeRefreshLayout)
                .setRecyclerView(recyclerView)
                .setAdapter(refreshLoadAdapter)
                .setRefreshLoadListener(PurchaseRecordActivity.this)
                .setOnItemChildClickListener(this)
                .setEntryRefresh(true)
                .create(mContext);
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject object, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, object, loadingType);
        switch (requestCode) {
            case 420:
                // Folds the elapsed time into each loaded item before account returns to 0. For
                // example, time 60000 with account 15 becomes 45000, so its countdown continues
                // unchanged.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).time = list.get(i).time - (account * 1000);
                }
                account = 0;
                // Cancelling first means only one interval increments account at a time.
                rxTimer.cancel();
                rxTimer.interval(1000, new RxTimer.RxAction() {
                    @Override
                    public void action(long number) {
                        account++;
                    }
                });
                // The response's page value is stored and handed to refreshLoadComplete together
                // with the parsed "list".
                page = JSONUtlis.getInt(object, "page");
                refreshLoadComplete((List) new Gson().fromJson(JSONUtlis.getString(object, "list"), new TypeToken<List<PurchaseRecordBean>>() {
                }.getType()), page);
                break;
            case 511:
                MToast.showToast("领取成功");
                // A 511 response updates the claimed row's state and amounts from the response,
                // then redraws only that row.
                list.get(receivePosition).state = JSONUtlis.getString(object, "订单状态");
                list.get(receivePosition).money1 = JSONUtlis.getString(object, "已返金额");
                list.get(receivePosition).money3 = JSONUtlis.getString(object, "待返金额");
                // Adds the current elapsed milliseconds, because the display subtracts
                // account×1000. For example, a live_time of 3600000 with account 20 is stored as
                // 3620000 and shows 01:00:00 straight away.
                list.get(receivePosition).time = JSONUtlis.getInt(object, "live_time") + (account * 1000);
                refreshLoadAdapter.notifyItemChanged(receivePosition);
                receivePosition = 0;
                break;
        }
    }

    /**
     * Converts milliseconds to HH:MM:SS, dropping any partial second. Hours do not wrap at 24, so
     * 3725000 gives "01:02:05" and 90000000 gives "25:00:00".
     */
    public static String generateTime(long time) {
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // A refresh always asks for page 0.
        page = 0;
        requestHandleArrayList.add(requestAction.P_PurchaseRecord(this, page));
    }

    @Override
    public void onLoading() {
        super.onLoading();
        requestHandleArrayList.add(requestAction.P_PurchaseRecord(this, page));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The base class's onMoreClick gets the click first. If it handles it, no claim is sent.
        if (onMoreClick(view)) {
            return;
        }
        receivePosition = position;
        // Remembers the row before sending the claim for its id, so the response can be applied to
        // it.
        requestHandleArrayList.add(requestAction.shop_vouchers_giveMoney(this, list.get(position).id));
    }

    public class PurchaseRecordAdapter extends BaseQuickAdapter<PurchaseRecordBean, PurchaseRecordAdapter.MViewHolder> {
        public PurchaseRecordAdapter() {
            super(R.layout.item_purchase_record, list);
        }

        @Override
        protected void convert(final PurchaseRecordAdapter.MViewHolder helper, final PurchaseRecordBean item) {
            // Rows whose type is "按天返" (returned by day) show amounts returned and pending. Other
            // rows show the receiving account and the fee.
            boolean fh = item.type.equals("按天返");
            helper.setText(R.id.tv_account_key, fh ? "已返：" : "收款金额（账户)：")
                    .setText(R.id.tv_money_key, fh ? "待返：" : "手续费：")
                    .setBackgroundRes(R.id.tv_type, fh ? R.drawable.bg_radius8_36c582_lb_rt : R.drawable.bg_radius8_ff5655_lb_rt)
                    .setText(R.id.tv_type, item.type)
                    .setText(R.id.tv_account, fh ? item.money1 : item.account)
                    .setText(R.id.tv_num, item.num)
                    .setText(R.id.tv_money, fh ? item.money3 : item.money2)
                    .setText(R.id.tv_pay_type, item.payType)
                    .setText(R.id.tv_pay_time, item.payTime)
                    .setText(R.id.btn_state, "可领取".equals(item.state) ? generateTime(item.time) + "(可领取)" : item.state)
                    .setGone(R.id.btn_state, item.type.equals("按天返"))
                    .addOnClickListener(R.id.btn_state);
            // The button is enabled only when the state is "签到领取" (check in to claim).
            helper.getView(R.id.btn_state).setEnabled("签到领取".equals(item.state));
            // Holders are reused across rows, so the previous row's ticking is stopped before this
            // item is bound.
            if (helper.rxTimer != null) {
                helper.rxTimer.cancel();
            }
            if ("可领取".equals(item.state)) {
                helper.rxTimer.interval(1000, new RxTimer.RxAction() {
                    @Override
                    public void action(long number) {
                        // Remaining time is item.time − account×1000. At zero or below, the timer
                        // stops and the button switches to the enabled claim label, while
                        // item.state itself stays unchanged.
                        int time = item.time - (1000 * account);
                        if (time <= 0) {
                            helper.rxTimer.cancel();
                            helper.setText(R.id.btn_state, "签到领取");
                            helper.getView(R.id.btn_state).setEnabled(true);
                        } else {
                            helper.setText(R.id.btn_state, generateTime(time) + "(可领取)");
                        }
                    }
                });
            } else {
                helper.setText(R.id.btn_state, item.state);
            }

        }

        public class MViewHolder extends BaseViewHolder {
            /**
             * Each row holder owns its own timer, which convert cancels and restarts.
             */
            RxTimer rxTimer = new RxTimer();

            public MViewHolder(View view) {
                super(view);
            }
        }
    }

    /**
     * Record fields are filled by Gson from the Chinese JSON keys. time holds the live_time
     * countdown in milliseconds.
     */
    public class PurchaseRecordBean extends BaseRLBean {
        @SerializedName("id")
        String id;
        @SerializedName("状态")
        String state;
        @SerializedName("返还类型")
        String type;
        @SerializedName("live_time")
        int time;
        @SerializedName("已返金额")
        String money1;
        @SerializedName("手续费")
        String money2;
        @SerializedName("待返金额")
        String money3;
        @SerializedName("收款账户")
        String account;
        @SerializedName("购买数量")
        String num;
        @SerializedName("支付方式")
        String payType;
        @SerializedName("交易时间")
        String payTime;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the counter timer when the screen is destroyed.
        rxTimer.cancel();
    }

    @Override
    public int initResource() {
        // Layout providing the recycler_view and swipe_refresh_layout bound above.
        return R.layout.activity_purchase_record;
    }
}
