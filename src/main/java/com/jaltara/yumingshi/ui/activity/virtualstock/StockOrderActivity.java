/*
 * Hosts the virtual-stock order screen: a three-tab pager (buy, sell, current holdings) over a
 * notice title and body that follow the selected tab. The stock comes from the intent or later
 * from search, buy or sell calls, and each change triggers the five-level quote request with tag
 * 502. That response is pushed into both buy and sell fragments. A 30-second timer and a recharge
 * event repeat the request, and any failure on tag 502 closes the screen. initTab must run before
 * initPage, because initPage hands mTitles to the adapter.
 */
package com.jaltara.yumingshi.ui.activity.virtualstock;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.TabEntity;
import com.jaltara.yumingshi.even.RefreshUIEvent;
import com.jaltara.yumingshi.server.controller.ResourceController;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.virtualstock.bean.BuySellFiveBean;
import com.jaltara.yumingshi.ui.activity.virtualstock.bean.StockBean;
import com.jaltara.yumingshi.ui.adapter.TabFragmentAdapter;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.RxTimer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 虚拟股票
 */
public class StockOrderActivity extends BaseActivity implements BaseActivity.RequestErrorCallback {


    /**
     * Filled by StockOrderActivity_ViewBinding from the layout's ids.
     */
    @BindView(R.id.tl_top)
    CommonTabLayout tlTop;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private String[] mTitles;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    /**
     * Keys for the resource lookup that fills noticeContent; index 0, 1, 2 match the buy, sell and
     * hold pages.
     */
    private String[] noticeTitle = new String[]{"买入须知", "卖出须知", "当前持仓须知"};
    /**
     * Titles shown above the notice, indexed by tab position.
     */
    private String[] noticeTitle2 = new String[]{"选择须知", "选择须知", "当前持仓须知"};
    /**
     * Notice bodies per tab, filled by index from the resource callback in initData.
     */
    private String[] noticeContent = new String[3];
    /**
     * Starting tab from the intent's "page" extra, 0 (buy) by default.
     */
    private int pagePosition;
    /**
     * Stays null until a stock is given; requestFive and the timer do nothing while it is null.
     */
    private StockBean stockBean; //股票名称 代码

    /**
     * Page order 0 buy, 1 sell, 2 holdings; the casts by index elsewhere depend on this order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private RxTimer rxTimer;


    @Override
    public int initResource() {
        return R.layout.activity_stock_order;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "页面");
        ResourceController.getInstance(mContext).getResource(noticeTitle, new ResourceController.MResourceListener() {
            @Override
            public void getSuccess(String[] result) {
                super.getSuccess(result);
                // Copies the results by index into the notice bodies used when tabs change.
                for (int i = 0; i < result.length; i++) {
                    noticeContent[i] = result[i];
                }

            }
        });


        setRequestErrorCallback(this);
        // Reads the stock and the start tab before requestFive, which needs the stock code.
        stockBean = getIntent().getParcelableExtra("stockBean");
        pagePosition = getIntent().getIntExtra("page", 0);
        requestFive();


        initTab();
        initPage();
        rxTimer = new RxTimer();
        // Re-requests the quotes every 30000 ms, that is every 30 seconds, for whatever stock is
        // current at that moment.
        rxTimer.interval(30000L, new RxTimer.RxAction() {
            @Override
            public void action(long number) {
                if (stockBean == null) {
                    return;
                }
                requestFive();
            }
        });

        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void initTab() {
        mTitles = new String[]{getString(R.string.Stock_buy), getString(R.string.Stock_sell), getString(R.string.Stock_hold)};
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }

        // Starts on the buy tab's notice; a start page other than 0 is corrected when the tag-502
        // response resets the notice.
        tvTitle.setText(noticeTitle2[0]);
        tvContent.setText(noticeContent[0]);
        tlTop.setTabData(mTabEntities);
        // Tab clicks move the pager and swap the notice; the page listener in initPage covers
        // swipes in the other direction.
        tlTop.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewpager.setCurrentItem(position);
                tvTitle.setText(noticeTitle2[position]);
                tvContent.setText(noticeContent[position]);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    private void initPage() {
        fragments.add(BuyAndSellFragment.newInstance(BuyAndSellFragment.TAG_BUY, stockBean));
        fragments.add(BuyAndSellFragment.newInstance(BuyAndSellFragment.TAG_Sell, stockBean));
        fragments.add(CurrentHoldFragment.newInstance(CurrentHoldFragment.TAG_CURRENT_HOLD));
        TabFragmentAdapter tabFragmentAdapter = new TabFragmentAdapter(fragments, mTitles, getSupportFragmentManager(), this);
        viewpager.setAdapter(tabFragmentAdapter);
        // The page listener is added after this call, so this first selection does not update the
        // notice text.
        viewpager.setCurrentItem(pagePosition);
        tlTop.setCurrentTab(pagePosition);
        // With three pages, a limit of 6 keeps every page instantiated, so the fragments reached
        // by index stay alive.
        viewpager.setOffscreenPageLimit(6);
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tlTop.setCurrentTab(position);
                tvTitle.setText(noticeTitle2[position]);
                tvContent.setText(noticeContent[position]);
            }
        });
    }

    public void requestFive() {
        if (stockBean == null) return;
        // The request handle goes into the base class list; its response arrives in requestSuccess
        // with tag 502.
        requestHandleArrayList.add(requestAction.stock_fivedisc(this, stockBean.getCode()));
    }

    public void jumpCurrenHold() {
        // Index 2 is the holdings page built in initPage.
        viewpager.setCurrentItem(2);
        tlTop.setCurrentTab(2);
    }

    /**
     * 刷新持仓状态
     */
    public void refreshHold() {
        ((CurrentHoldFragment) fragments.get(2)).onRefresh();
    }

    @Override
    public void requestSuccess(int requestTag, JSONObject response, int loadingType) throws JSONException {
        super.requestSuccess(requestTag, response, loadingType);
        // 502: 五档盘口请求
        if (requestTag == 502) {
            // A parsed list with fewer than 10 entries is treated as bad data.
            ArrayList<BuySellFiveBean> fiveDatas = BuySellFiveBean.getData(JSONUtlis.getJSONObject(response, "五档盘口数据"));
            if (fiveDatas.size() < 10) {
                MToast.showToast("五档盘口数据有误,请稍后再试！！");
                finish();
            }
            ((BuyAndSellFragment) fragments.get(0)).refreshFiveData(fiveDatas, JSONUtlis.getString(response, "账户金额"), JSONUtlis.getString(response, "股票数量"), JSONUtlis.getBoolean(response, "是否交易"));
            ((BuyAndSellFragment) fragments.get(1)).refreshFiveData(fiveDatas, JSONUtlis.getString(response, "账户金额"), JSONUtlis.getString(response, "股票数量"), JSONUtlis.getBoolean(response, "是否交易"));
            ((BuyAndSellFragment) fragments.get(0)).refreshStockBean(stockBean);
            ((BuyAndSellFragment) fragments.get(1)).refreshStockBean(stockBean);
            // Re-syncs the notice with the selected tab, which also covers a start page set from
            // the intent.
            tvTitle.setText(noticeTitle2[tlTop.getCurrentTab()]);
            tvContent.setText(noticeContent[tlTop.getCurrentTab()]);

        }
    }

    @Override
    public void onFailure(int requestTag, JSONObject response, int loadingType) {
        super.onFailure(requestTag, response, loadingType);
        // A failed quote request closes the screen with the same message as bad data.
        if (requestTag == 502) {
            MToast.showToast("五档盘口数据有误,请稍后再试！！");
            finish();
        }
    }

    @Override
    public void requestErrorcallback(int requestTag, JSONObject response) throws Exception {
        if (requestTag == 502) {
            MToast.showToast("五档盘口数据有误,请稍后再试！！");
            finish();
        }
    }


    public void searchStock() {
        Intent intent = new Intent(mContext, MoreStockActivity.class);
        startActivityForResult(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches the one searchStock passes to startActivityForResult.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            stockBean = data.getParcelableExtra("stockBean");
            requestFive();
        }
    }

    public void buyStock(StockBean stockBean) {
        // Switches to the buy page before loading the new stock's quotes.
        viewpager.setCurrentItem(0);
        tlTop.setCurrentTab(0);
        this.stockBean = stockBean;
        requestFive();
    }

    public void sellStock(StockBean stockBean) {
        // Same as buyStock, but moves to the sell page at index 1.
        viewpager.setCurrentItem(1);
        tlTop.setCurrentTab(1);
        this.stockBean = stockBean;
        requestFive();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUIEvent(RefreshUIEvent event) {
        // Reloads the quotes only when the event names the recharge screen, so the account figures
        // in the response are current.
        if (event.getRefreshUI().equals("BeansRechargeActivity")) {
            requestFive();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the quote timer so it stops calling requestFive after the activity is gone.
        rxTimer.cancel();
        EventBus.getDefault().unregister(this);
    }
}
