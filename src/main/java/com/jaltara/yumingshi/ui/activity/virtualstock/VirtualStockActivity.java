/*
 * Runs a simulated stock screen. It shows a header with the current stock's name, code and nine
 * quote values, a pager of six chart pages switched by a top tab strip, and a bottom tab strip
 * that opens stock picking, the five-level order book, ordering and holdings. The stock list is
 * filled in requestSuccess under code 500 or from the picker's result. stockPosition indexes that
 * list, and setTitleData copies the entry into stockBean, which every chart reload reads. Each
 * stock change reloads page 0 and, when another page is showing, that page as well; a one-minute
 * timer does the same until onDestroy cancels it.
 */
package com.jaltara.yumingshi.ui.activity.virtualstock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.githang.statusbar.StatusBarCompat;
import com.github.tifezh.kchartlib.chart.formatter.BigValueFormatter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.TabEntity;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.virtualstock.bean.BuySellFiveBean;
import com.jaltara.yumingshi.ui.activity.virtualstock.bean.StockBean;
import com.jaltara.yumingshi.ui.activity.virtualstock.bean.StockDataBean;
import com.jaltara.yumingshi.ui.adapter.TabFragmentAdapter;
import com.jaltara.yumingshi.utlis.dialog.BuySellFiveDialog;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.ParseUtils;
import com.selvonix.wlwsdk.utils.RxTimer;
import com.selvonix.wlwsdk.widge.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VirtualStockActivity extends BaseActivity {

    @BindView(R.id.tl_top)
    CommonTabLayout tlTop;
    @BindView(R.id.tl_bottom)
    CommonTabLayout tlBottom;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_code)
    TextView tvCode;


    @BindView(R.id.tv_01)
    TextView tv01;
    @BindView(R.id.tv_02)
    TextView tv02;
    @BindView(R.id.tv_03)
    TextView tv03;
    @BindView(R.id.tv_04)
    TextView tv04;
    @BindView(R.id.tv_05)
    TextView tv05;
    @BindView(R.id.tv_06)
    TextView tv06;
    @BindView(R.id.tv_07)
    TextView tv07;
    @BindView(R.id.tv_08)
    TextView tv08;
    @BindView(R.id.tv_09)
    TextView tv09;

    /**
     * Indexed in step with the four bottom tab titles, so these arrays must keep the same length
     * and order as those titles.
     */
    private int[] mIconSelectIds = {
            R.mipmap.ic_stock_more1, R.mipmap.ic_stock_five1,
            R.mipmap.ic_stock_order1, R.mipmap.ic_stock_my1};
    private int[] mIconUnselectIds = {
            R.mipmap.ic_stock_more2, R.mipmap.ic_stock_five2,
            R.mipmap.ic_stock_order2, R.mipmap.ic_stock_my2};

    private ArrayList<CustomTabEntity> mTabEntitiesTop = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntitiesBottom = new ArrayList<>();
    /**
     * Period titles: entry i labels top tab i and pager page i, and entries 1 to 5 are also handed
     * to each Chart2Fragment as its "type" argument.
     */
    private String[] mTitles = new String[6];

    /**
     * Page 0 holds the Chart1Fragment and pages 1 to 5 hold Chart2Fragments; every cast on this
     * list relies on that layout.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private ArrayList<StockBean> stockBeans = new ArrayList<>();//全部股票
    /**
     * Null until a list arrives; afterwards replaced through setTitleData or by a result from the
     * order or holdings screen.
     */
    private StockBean stockBean;
    /**
     * Index into stockBeans; the left and right arrows wrap it around both ends of the list.
     */
    private int stockPosition;//选择股票的位置
    private RxTimer rxTimer;

    @Override
    public int initResource() {
        return R.layout.activity_virtual_stock;
    }

    @Override
    public void initData() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.colorMainGreen), true);
        initTabTop();
        initTabBottom();
        initPage();
        // Pages must exist before the timer starts, because each tick indexes fragments.
        stockRefresh();

        requestHandleArrayList.add(requestAction.stock_stock_init(this, 0));


    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen returns the bottom selection to tab 0, so a tab that opened
        // another screen does not stay highlighted.
        tlBottom.setCurrentTab(0);
    }

    /**
     * 每分钟刷新当前股票的图表
     */
    private void stockRefresh() {
        rxTimer = new RxTimer();
        // Fires every 1000 * 60 ms, i.e. 60 seconds, and does nothing until a stock has been
        // chosen.
        rxTimer.interval(1000 * 60, new RxTimer.RxAction() {
            @Override
            public void action(long number) {
                if (stockBean == null)
                    return;
                // Page 0 is reloaded on every tick; the visible page is reloaded too when it is
                // one of pages 1 to 5.
                int item = viewpager.getCurrentItem();
                ((Chart1Fragment) fragments.get(0)).requestData(stockBean.getCode());
                if (item != 0)
                    ((Chart2Fragment) fragments.get(item)).requestData(stockBean.getCode());
            }
        });

    }

    private void initTabTop() {
        mTitles[0] = getString(R.string.Stock_min);
        mTitles[1] = getString(R.string.Stock_30min);
        mTitles[2] = getString(R.string.Stock_hour);
        mTitles[3] = getString(R.string.Stock_day);
        mTitles[4] = getString(R.string.Stock_week);
        mTitles[5] = getString(R.string.Stock_month);
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntitiesTop.add(new TabEntity(mTitles[i],
                    R.mipmap.ic_launcher, R.mipmap.ic_launcher));
        }
        tlTop.setTabData(mTabEntitiesTop);
        tlTop.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Only pages 1 to 5 are fetched when their tab is picked, and only after a stock
                // is chosen; page 0 is reloaded on each stock change and timer tick instead.
                viewpager.setCurrentItem(position);
                if (position != 0 && stockBean != null)
                    ((Chart2Fragment) fragments.get(position)).requestData(stockBean.getCode());
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void initTabBottom() {
        String[] titles = new String[]{
                getString(R.string.Stock_more),
                getString(R.string.Stock_five),
                getString(R.string.Stock_order),
                getString(R.string.Stock_my_hold)
        };
        for (int i = 0; i < titles.length; i++) {
            mTabEntitiesBottom.add(new TabEntity(titles[i],
                    mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tlBottom.setTabData(mTabEntitiesBottom);
        tlBottom.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab 0 opens the picker with request code 0; tabs 2 and 3 use request code 1.
                // onActivityResult handles both codes.
                switch (position) {
                    case 0:
                        startActivityForResult(new Intent(mContext, MoreStockActivity.class), 0);
                        break;
                    case 1:

                        // With no stock there is nothing to look up, so the selection falls back
                        // to tab 0.
                        if (stockBean == null) {
                            tlBottom.setCurrentTab(0);
                            break;
                        }
                        // The five-level dialog itself is built in requestSuccess under code 502.
                        requestHandleArrayList.add(requestAction.stock_fivedisc(VirtualStockActivity.this, stockBean.getCode()));
                        break;
                    case 2:
                        // Passes the current stock, which can still be null here, and page 0.
                        startActivityForResult(new Intent(mContext, StockOrderActivity.class)
                                .putExtra("stockBean", stockBean)
                                .putExtra("page", 0), 1);

                        break;
                    case 3:
                        startActivityForResult(new Intent(mContext, MyHoldActivity.class), 1);
                        break;
                }
            }

            @Override
            public void onTabReselect(int i) {
                // Tab 0 is normally the selected tab after onRestart or after the dialog closes,
                // so tapping it again has to open the picker here as well.
                if (i == 0) {
                    startActivityForResult(new Intent(mContext, MoreStockActivity.class), 0);

                }
            }
        });
    }

    private void initPage() {
        // Pages are built in mTitles order, so page i always matches top tab i.
        fragments.add(new Chart1Fragment());
        for (int i = 1; i < mTitles.length; i++) {
            Chart2Fragment fragment = new Chart2Fragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", mTitles[i]);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        TabFragmentAdapter mAdapter = new TabFragmentAdapter(fragments, mTitles, getSupportFragmentManager(), this);
        viewpager.setAdapter(mAdapter);
        viewpager.setCurrentItem(0);
        tlTop.setCurrentTab(0);
        // There are six pages, so a limit of six keeps every page alive instead of recreating it
        // when tabs change.
        viewpager.setOffscreenPageLimit(6);
    }

    /**
     * Fills the nine quote fields and colours some of them. All values except data09 are shown as
     * received; data09 is parsed to a float and shortened by BigValueFormatter.
     */
    public void setTopData(StockDataBean stockDataBean) {
        tv01.setText(stockDataBean.getData01());
        tv02.setText(stockDataBean.getData02());
        tv03.setText(stockDataBean.getData03());
        tv04.setText(stockDataBean.getData04());
        tv05.setText(stockDataBean.getData05());
        tv06.setText(stockDataBean.getData06());
        tv07.setText(stockDataBean.getData07());
        tv08.setText(stockDataBean.getData08());
        tv09.setText(new BigValueFormatter().format(ParseUtils.parseFloat(stockDataBean.getData09())));

        // A minus sign anywhere in data03 marks a fall: "-1.25" turns the first three fields
        // green, while "1.25" turns them colorMain.
        if (stockDataBean.getData03().contains("-")) {
            tv01.setTextColor(getResources().getColor(R.color.colorMainGreen));
            tv02.setTextColor(getResources().getColor(R.color.colorMainGreen));
            tv03.setTextColor(getResources().getColor(R.color.colorMainGreen));
        } else {
            tv01.setTextColor(getResources().getColor(R.color.colorMain));
            tv02.setTextColor(getResources().getColor(R.color.colorMain));
            tv03.setTextColor(getResources().getColor(R.color.colorMain));
        }
        // Compares data04 and data05 with data06 as floats: 12.5 against 12.0 gives colorMain, and
        // 12.0 against 12.0 gives green, because equality falls to the else branch.
        if (ParseUtils.parseFloat(stockDataBean.getData04()) > ParseUtils.parseFloat(stockDataBean.getData06())) {
            tv04.setTextColor(getResources().getColor(R.color.colorMain));
        } else {
            tv04.setTextColor(getResources().getColor(R.color.colorMainGreen));
        }

        if (ParseUtils.parseFloat(stockDataBean.getData05()) > ParseUtils.parseFloat(stockDataBean.getData06())) {
            tv05.setTextColor(getResources().getColor(R.color.colorMain));
        } else {
            tv05.setTextColor(getResources().getColor(R.color.colorMainGreen));
        }
    }

    @Override
    public void requestSuccess(int what, JSONObject result, int loadingType) throws JSONException {
        super.requestSuccess(what, result, loadingType);
        switch (what) {
            case 500://全部股票
                // A new list restarts at its first entry, and the charts are then reloaded for
                // that stock.
                stockBeans = new Gson().fromJson(JSONUtlis.getString(result, "data"), new TypeToken<List<StockBean>>() {
                }.getType());
                stockPosition = 0;

                setTitleData();

                ((Chart1Fragment) fragments.get(0)).requestData(stockBean.getCode());
                if (viewpager.getCurrentItem() != 0)
                    ((Chart2Fragment) fragments.get(viewpager.getCurrentItem())).requestData(stockBean.getCode());

                break;
            case 502:  //五档盘口 502
                ArrayList<BuySellFiveBean> buySellFiveBeans = BuySellFiveBean.getData(JSONUtlis.getJSONObject(result, "五档盘口数据"));
                new BuySellFiveDialog(mContext, buySellFiveBeans, new BuySellFiveDialog.CloseOnClickListener() {
                    @Override
                    public void onClick() {
                        // Closing the dialog returns the bottom selection to tab 0, so tab 1 can
                        // be picked again.
                        tlBottom.setCurrentTab(0);
                    }
                }).show();

                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_left, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back: //返回
                finish();
                break;
            case R.id.iv_left:  //左
                // Wraps backwards: with five stocks, position 0 becomes 4.
                if (stockPosition == 0)
                    stockPosition = stockBeans.size() - 1;
                else
                    stockPosition--;
                setTitleData();

                ((Chart1Fragment) fragments.get(0)).requestData(stockBean.getCode());
                // Uses the top tab index rather than the pager; onTabSelect keeps the two in step.
                if (tlTop.getCurrentTab() != 0)
                    ((Chart2Fragment) fragments.get(tlTop.getCurrentTab())).requestData(stockBean.getCode());
                break;
            case R.id.iv_right:  //右
                // Wraps forwards: with five stocks, position 4 becomes 0.
                if (stockPosition == stockBeans.size() - 1)
                    stockPosition = 0;
                else
                    stockPosition++;
                setTitleData();
                ((Chart1Fragment) fragments.get(0)).requestData(stockBean.getCode());
                if (tlTop.getCurrentTab() != 0)
                    ((Chart2Fragment) fragments.get(tlTop.getCurrentTab())).requestData(stockBean.getCode());
                break;
        }
    }

    private void setTitleData() {
        stockBean = stockBeans.get(stockPosition);
        tvName.setText(stockBean.getName());
        tvCode.setText("(" + stockBean.getCode() + ")");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 0:  //切换当前股票
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        // The picker returns both the chosen index, defaulting to 0, and the list
                        // it showed, and that list replaces this one.
                        stockPosition = data.getIntExtra("position", 0);
                        stockBeans = data.getParcelableArrayListExtra("list");
                        setTitleData();

                        ((Chart1Fragment) fragments.get(0)).requestData(stockBean.getCode());
                        if (viewpager.getCurrentItem() != 0)
                            ((Chart2Fragment) fragments.get(viewpager.getCurrentItem())).requestData(stockBean.getCode());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Leaving the picker without a choice closes this screen if no stock was ever
                    // selected, since nothing could be shown.
                    if (stockBean == null) {
                        finish();
                    }
                }
                break;
            case 1: // 从下单或持仓页切换股票
                if (resultCode == Activity.RESULT_OK) {
                    stockBean = data.getParcelableExtra("stockBean");
                    // Looks up the returned stock by code to align stockPosition. If no code
                    // matches, the old position stays, and setTitleData then replaces stockBean
                    // with that old entry.
                    for (int i = 0; i < stockBeans.size(); i++) {
                        if (stockBean.getCode().equals(stockBeans.get(i).getCode())) {
                            stockPosition = i;
                            break;
                        }
                    }
                    setTitleData();
                    try {


                        ((Chart1Fragment) fragments.get(0)).requestData(stockBean.getCode());
                        if (viewpager.getCurrentItem() != 0)
                            ((Chart2Fragment) fragments.get(viewpager.getCurrentItem())).requestData(stockBean.getCode());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the per-minute ticks, which would otherwise keep reaching into this destroyed
        // screen's views and fragments.
        rxTimer.cancel();
    }
}
