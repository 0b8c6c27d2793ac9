/*
 * Shows the user's account balances and a paged bill list that can be filtered by record type, and
 * starts the withdraw, convert, transfer and recharge screens. Requests go through requestData.
 * requestSuccess parses the whole response with Gson, updates the three balance fields and the
 * recharge button, and replaces or appends list items. A load-more advances page before sending,
 * and pageAdvanced lets the failure paths undo that step. The static isFlag decides whether
 * returning to this screen reloads the first page.
 */
package com.jaltara.yumingshi.ui.activity.my.bill;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.NewMyBillBean;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.adapter.MyBillAdapter;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;
import com.selvonix.wlwsdk.widge.MLinearLayoutManager;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyBillActivity extends BaseActivity implements RLoadListener.RefreshLoadListener, BaseActivity.RequestErrorCallback {

    @BindView(R.id.activity_my_bill_no_data)
    LinearLayout mNoData;
    @BindView(R.id.activity_my_bill_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_my_bill_refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.activity_my_bill_cash_account)
    TextView mCashAccount;
    @BindView(R.id.activity_my_bill_oil_account)
    TextView mOilAccount;
    @BindView(R.id.activity_my_bill_gold_beans_account)
    TextView mGoldBeansAccount;
    @BindView(R.id.activity_my_bill_gold_beans_recharge)
    TextView activityMyBillGoldBeansRecharge;
    private MyBillAdapter myBillAdapter;
    private List<NewMyBillBean.ListBean> list;
    private RLoadListener<MyBillAdapter> rLoadListener;
    /**
     * Holds the last successful response; until one arrives, the action buttons start their
     * screens without a "money" extra.
     */
    private NewMyBillBean myBillBean;
    private boolean isRefresh = true;
    private String phone_type = "";

    @Override
    public int initResource() {
        return R.layout.activity_my_bill;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "我的账单");
        phone_type = preferences.getString("SP_PHENENAME", "");
        setRequestErrorCallback(this);
        list = new ArrayList<>();
        // Entries offered by the filter dialog; the chosen text is sent as the type parameter.
        typeList = new ArrayList<>();
        typeList.add("全部");
        typeList.add("油惠账户");
        typeList.add("现金红包");
        typeList.add("金豆账户");
        initAdapter();
        // Sends the first page with the "全部" filter right after the listener is set up.
        requestData(page, type);
    }

    private void initAdapter() {
        mRefresh.setProgressViewEndTarget(true, 300);
        mRefresh.setDistanceToTriggerSync(150);
        mRefresh.setColorSchemeColors(getResources().getColor(R.color.swipeRefresh_color));
        myBillAdapter = new MyBillAdapter(R.layout.item_my_bill, list, mContext, "账单");
        mRecyclerView.setLayoutManager(new MLinearLayoutManager(mContext));
        mRecyclerView.setAdapter(myBillAdapter);

        rLoadListener = new RLoadListener.Builder<MyBillAdapter>()
                .setSwipeRefreshLayout(mRefresh)
                .setRecyclerView(mRecyclerView)
                .setAdapter(myBillAdapter)
                .setRefreshLoadListener(this)
                .create();
        rLoadListener.autoRefresh();
    }

    /**
     * Page 0 is the first page. onLoading advances it before sending, so refresh sends 0 and loads
     * send 1, 2 and so on. A failed load undoes the increment.
     */
    private int page = 0;
    /**
     * Set only by onLoading, and cleared by a successful response or by undoLoadPage, so
     * undoLoadPage reverses only an increment whose request did not succeed.
     */
    private boolean pageAdvanced = false;

    /**
     * The page > 0 check keeps page from going below 0. Clearing the flag means a second failure
     * callback for the same request cannot step back twice. Example: at page 2 a load sends 3; on
     * failure page goes back to 2, and the next load sends 3 again.
     */
    private void undoLoadPage() {
        if (pageAdvanced && page > 0) {
            page -= 1;
        }
        pageAdvanced = false;
    }
    /**
     * Current filter; it starts as "全部" and only the dialog changes it.
     */
    private String type = "全部";

    @Override
    public void onRefresh() {
        isRefresh = true;
        page = 0;
        requestData(page, type);
    }

    @Override
    public void onLoading() {
        isRefresh = false;
        page += 1;
        pageAdvanced = true;
        requestData(page, type);
    }

    /**
     * Static, so every instance shares it; it starts true, and the transfer, convert and
     * cash-withdraw actions set it true before leaving.
     */
    public static boolean isFlag = true;

    @Override
    protected void onRestart() {
        super.onRestart();
        // On coming back from another screen, the first page is requested again with the current
        // filter, so the balances and the list are fetched anew.
        if (isFlag) {
            isRefresh = true;
            page = 0;
            requestData(page, type);
        }


    }

    /**
     * A failed refresh only stops the spinner; a failed load also undoes the page step and resets
     * the footer.
     */
    @Override
    public void onFailure(int what, JSONObject response, int loadingType) {
        super.onFailure(what, response, loadingType);
        if (isRefresh) {
            rLoadListener.setRefreshComplete();
        } else {
            undoLoadPage();
            myBillAdapter.loadMoreComplete();
            rLoadListener.setRefreshLayoutTrue();
        }
    }

    // shop_mybill
    private void requestData(int page, String type) {
        requestHandleArrayList.add(requestAction.shop_mybill(this, page, type));
    }

    /**
     * Picking the current filter, or "全部" while type is empty, does nothing. Any other pick resets
     * page and sends the first page of the new filter. isRefresh keeps its last value, so
     * requestSuccess clears the list only if isRefresh is true or the response reports page "1".
     */
    private void showDialog() {
        DialogUtlis.customListView(getmDialog(), "选择记录类型", typeList, new MDialogInterface.ListViewOnClickInter() {
            @Override
            public void onItemClick(String str, int position) {
                if (str.equals(type) || (str.equals("全部") && type.equals(""))) {
                    return;
                }
                page = 0;
                type = str;
                requestData(page, type);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.activity_my_bill_screening, R.id.activity_my_bill_oil_withdraw, R.id.activity_my_bill_oil_convert_volume, R.id.activity_my_bill_cash_withdraw, R.id.activity_my_bill_gold_beans_transfer, R.id.activity_my_bill_gold_beans_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_my_bill_screening:
                showDialog();
                break;
            case R.id.activity_my_bill_gold_beans_recharge:
                startActivity(new Intent(mContext, BeansRechargeActivity.class));
                break;
            case R.id.activity_my_bill_oil_withdraw:/*提现*/
                // Both checks must pass; if the first one fails, the second is not called.
                if (!check_bindingPhone() || !checkIsSetPwd()) {
                    return;
                }
                Intent withdrawIntent = new Intent(MyBillActivity.this, WithdrawActivity.class);
                withdrawIntent.putExtra("account", "油惠账户");
                if (myBillBean != null) {
                    // The balance is passed only after a response has arrived.
                    withdrawIntent.putExtra("money", myBillBean.get账户信息().get油惠账户());
                }
                startActivity(withdrawIntent);
                break;
            case R.id.activity_my_bill_oil_convert_volume:/*兑换*/
                if (!check_bindingPhone() || !checkIsSetPwd()) {
                    return;
                }
                isFlag = true;
                Intent convertVolume = new Intent(MyBillActivity.this, OilConvertVolumeActivity.class);
                if (myBillBean != null) {
                    convertVolume.putExtra("money", myBillBean.get账户信息().get油惠账户());
                }
                startActivity(convertVolume);
                break;
            case R.id.activity_my_bill_cash_withdraw:
                if (!check_bindingPhone() || !checkIsSetPwd()) {
                    return;
                }
                isFlag = true;
                Intent withdraw1 = new Intent(MyBillActivity.this, WithdrawActivity.class);
                withdraw1.putExtra("account", "现金红包账户");
                if (myBillBean != null) {
                    withdraw1.putExtra("money", myBillBean.get账户信息().get现金红包());
                }
                startActivity(withdraw1);
                break;
            case R.id.activity_my_bill_gold_beans_transfer:
                if (!check_bindingPhone() || !checkIsSetPwd())
                    return;
                isFlag = true;
                Intent intent = new Intent(MyBillActivity.this, BeansTransferActivity.class);
                if (myBillBean != null) {
                    intent.putExtra("money", myBillBean.get账户信息().get金豆账户());
                }
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    ArrayList<String> typeList;

    @Override
    public void requestSuccess(int what, JSONObject response, int loadingType) throws JSONException {
        super.requestSuccess(what, response, loadingType);

        switch (what) {
            case 301:
                // The page step made by onLoading is kept once a response arrives.
                pageAdvanced = false;
                // The "charge" flag decides whether the recharge entry is shown.
                activityMyBillGoldBeansRecharge.setVisibility(JSONUtlis.getBoolean(response, "charge") ? View.VISIBLE : View.GONE);//是否充值
                myBillBean = new Gson().fromJson(response.toString(), NewMyBillBean.class);
                mOilAccount.setText(myBillBean.get账户信息().get油惠账户());
                mCashAccount.setText(myBillBean.get账户信息().get现金红包());
                mGoldBeansAccount.setText(myBillBean.get账户信息().get金豆账户());

                // A response that reports page "1" is treated like a refresh, so the list is
                // replaced instead of appended to.
                if ((isRefresh || myBillBean.get页数().equals("1"))) {
                    rLoadListener.setRefreshComplete();
                    list.clear();
                }
                list.addAll(myBillBean.getList());
                if (list.size() > 0) {
                    mNoData.setVisibility(View.GONE);
                } else {
                    mNoData.setVisibility(View.VISIBLE);
                }
                // The item count is compared as the string "10". A full page of 10 keeps load-more
                // open, and any other count ends it. Example: a load that returns "6" calls
                // loadMoreEnd.
                if (!isRefresh && myBillBean.get条数().equals("10")) {
                    myBillAdapter.loadMoreComplete();
                }
                if (!myBillBean.get条数().equals("10")) {
                    myBillAdapter.loadMoreEnd();
                }
                rLoadListener.setRefreshLayoutTrue();
                myBillAdapter.notifyDataSetChanged();
                if (list.size() > 0) {

                }


                break;
        }

    }

    @Override
    public void requestErrorcallback(int what, JSONObject response) throws Exception {
        if (isRefresh) {
            rLoadListener.setRefreshComplete();
        } else {
            undoLoadPage();
            myBillAdapter.loadMoreComplete();
            rLoadListener.setRefreshLayoutTrue();
        }
    }
}
