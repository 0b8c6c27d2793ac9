/*
 * Lists reward coupons in one of two modes chosen by the "type" extra: viewing the user's own
 * coupons, or picking coupons to exchange. Loading uses the paged refresh and load-more flow of
 * BaseRLActivity. onRefresh resets page to 0, onLoading reuses the page the last reply returned,
 * and each reply under code 534 stores the fee rate and passes its rows to refreshLoadComplete. In
 * exchange mode, tapping a row toggles its chosen flag and adjusts a running fee total. The
 * confirm button joins the chosen ids, shows that total in a dialog and sends the exchange
 * request, and code 535 closes the screen.
 */
package com.jaltara.yumingshi.ui.activity.my.reward;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.RewardCouponRecordBean;
import com.jaltara.yumingshi.ui.BaseRLActivity;
import com.jaltara.yumingshi.ui.adapter.RewardCouponRecordAdapter;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardCouponRecordActivity extends BaseRLActivity<RewardCouponRecordAdapter,
        RewardCouponRecordBean> {

    @BindView(R.id.activity_reward_coupon_record_recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.activity_reward_coupon_record_refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.activity_reward_coupon_record_confirm_exchange_envelope)
    Button btnConfirmExchangeEnvelope;
    @BindView(R.id.activity_reward_coupon_record_purchase_mall_coupon)
    Button btnPurchaseMallCoupon;
    @BindView(R.id.activity_reward_coupon_record_exchange_envelope)
    Button btnExchangeEnvelope;

    private String type;
    /**
     * Kept as a two-decimal string produced by df and parsed back to a double on every toggle.
     */
    private String allPoundage = "0";//总的手续费
    /**
     * Set from the fee field of each list reply, so it stays null until the first one arrives.
     */
    private Double poundage;//手续费率
    private String id_str = "";
    /**
     * Gives at least one integer digit and exactly two decimals, so 0.5 becomes "0.50".
     */
    private DecimalFormat df = new DecimalFormat("######0.00");

    public RewardCouponRecordActivity() {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen reloads it from the first page.
        onRefresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int initResource() {
        return R.layout.activity_reward_coupon_record;
    }

    @Override
    public void initData() {
        // type must be read before setView and setAdapter, since both branch on it and the adapter
        // receives it.
        type = getIntent().getStringExtra("type");
        CommonUtlis.setTitleBar(this, type);
        setView();
        setAdapter();
    }

    private void setView() {
        // Only the own-coupons value shows the purchase and exchange buttons. Any other value,
        // including a missing extra, gives the exchange layout with only the confirm button.
        if ("我的奖励券".equals(type)) {
            //我的奖励券
            btnConfirmExchangeEnvelope.setVisibility(View.GONE);
            btnExchangeEnvelope.setVisibility(View.VISIBLE);
            btnPurchaseMallCoupon.setVisibility(View.VISIBLE);
        } else {
            //兑换红包
            btnConfirmExchangeEnvelope.setVisibility(View.VISIBLE);
            btnExchangeEnvelope.setVisibility(View.GONE);
            btnPurchaseMallCoupon.setVisibility(View.GONE);
        }
    }

    private void setAdapter() {
        refreshLoadAdapter = new RewardCouponRecordAdapter(R.layout.item_reward_coupon_record,
                list, type);
        // One span in the vertical direction lays the items out as a single column.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL);
        mRefreshLoad = new RLoadListener.Builder<>()
                .setSwipeRefreshLayout(mRefresh)
                .setRecyclerView(mRecycleView)
                .setAdapter(refreshLoadAdapter)
                .setEmptyViewText("暂无奖励券!")
                .setLayoutManager(layoutManager)
                .setRefreshLoadListener(this)
                .create(mContext);
        refreshLoadAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In own-coupons mode taps do nothing; only exchange mode tracks a selection.
                if ("兑换红包".equals(type)) {
                    RewardCouponRecordBean rewardCouponRecordBean = list.get(position);
                    if (rewardCouponRecordBean.isChoose()) {
                        rewardCouponRecordBean.setChoose(false);
                        // Each toggle adds or removes money times rate. With a rate of 0.05,
                        // choosing a coupon worth 10 takes "0" to "0.50", and unchoosing it takes
                        // the total back to "0.00".
                        allPoundage = String.valueOf(df.format(Double.parseDouble(allPoundage) -
                                (Double.parseDouble(rewardCouponRecordBean.getMoney()) * poundage)));
                    } else {
                        rewardCouponRecordBean.setChoose(true);
                        allPoundage = String.valueOf(df.format(Double.parseDouble(allPoundage) +
                                (Double.parseDouble(rewardCouponRecordBean.getMoney()) * poundage)));
                    }
                    // Only the tapped row is redrawn, so its chosen state shows without rebinding
                    // the whole list.
                    refreshLoadAdapter.notifyItemChanged(position);
                }
            }
        });
        // Starts the first load through the same path as a pull to refresh, with page 0.
        onRefresh();
    }

    private void requestData() {
        if ("我的奖励券".equals(type)) {
            // Both modes call the same list request; only the filter differs, "all" here and
            // "other" in exchange mode.
            requestHandleArrayList.add(requestAction.shop_rewardcoupon_list(this, "all", page));
        } else {
            requestHandleArrayList.add(requestAction.shop_rewardcoupon_list(this, "other", page));
        }
    }

    private void showDialog() {
        // Rebuilt from scratch on each confirm, so rows deselected after an earlier attempt are
        // not carried over.
        id_str = "";
        for (int i = 0; i < list.size(); i++) {
            RewardCouponRecordBean couponRecordBean = list.get(i);
            if (couponRecordBean.isChoose()) {
                if (TextUtils.isEmpty(id_str)) {
                    id_str = couponRecordBean.getId();
                } else {
                    // Ids are joined with commas in list order, so chosen rows with ids 3 and 7
                    // give "3,7".
                    id_str = id_str + "," + couponRecordBean.getId();
                }
            }
        }
        if (!TextUtils.isEmpty(id_str)) {
            // The dialog text shows allPoundage as kept, already at two decimals. The exchange
            // request goes out only when the user confirms.
            DialogUtlis.twoBtnNormal(getmDialog(), String.format(getString(R.string.exchange_envelope_dialog),
                    allPoundage), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    requestHandleArrayList.add(requestAction.P_Duihuan_exchange(RewardCouponRecordActivity.this, id_str));
                }
            });
        } else {
            MToast.showToast("请选择需要兑换的奖励券");
        }
    }

    @OnClick({R.id.activity_reward_coupon_record_confirm_exchange_envelope, R.id.activity_reward_coupon_record_purchase_mall_coupon, R.id.activity_reward_coupon_record_exchange_envelope})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_reward_coupon_record_confirm_exchange_envelope:
                showDialog();
                break;
            case R.id.activity_reward_coupon_record_purchase_mall_coupon:
                startActivity(new Intent(RewardCouponRecordActivity.this, PurchaseMallCouponActivity.class));
                break;
            case R.id.activity_reward_coupon_record_exchange_envelope:
                // Opens a fresh instance of this activity in exchange mode on top of the current
                // one.
                startActivity(new Intent(RewardCouponRecordActivity.this, RewardCouponRecordActivity.class).putExtra("type", "兑换红包"));
                break;
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Resetting page before requestData makes every refresh ask for the first page, however
        // far load-more had reached.
        page = 0;
        requestData();
    }

    @Override
    public void onLoading() {
        super.onLoading();
        // Sends the page value stored from the last reply, so load-more continues from where the
        // server's reply left it.
        requestData();
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject jsonObject, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, jsonObject, loadingType);
        switch (requestCode) {
            case 534://奖励券列表
                poundage = Double.parseDouble(JSONUtlis.getString(jsonObject, "手续费"));
                // The server's page value replaces the local one and is what the next onLoading
                // sends.
                page = JSONUtlis.getInt(jsonObject, "page");
                List<RewardCouponRecordBean> rewardCouponRecordBeanList = new Gson().fromJson(JSONUtlis.getString(jsonObject, "list"), new TypeToken<List<RewardCouponRecordBean>>() {
                }.getType());
                // A refresh replaces the list with unselected rows, so the fee total starts over.
                if (isRefresh) {
                    allPoundage = "0";
                }
                refreshLoadComplete(rewardCouponRecordBeanList, page);
                break;
            case 535://兑换红包
                MToast.showToast("兑换成功");
                // Finishing returns to the previous screen. If that screen is another instance of
                // this activity, its onRestart reloads its list.
                finish();
                break;
        }
    }
}
