/*
 * requestSuccess drives the screen. Code 903 refills the balance text and two parallel lists from
 * the reply and toggles the empty hint, and code 904 shows a toast and asks for the list again. An
 * item's exchange button goes through a two-button dialog whose confirm sends the exchange request
 * with the id stored at that position. Every request handle is added to requestHandleArrayList
 * from BaseActivity.
 */
package com.jaltara.yumingshi.ui.activity.virtualstock;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.virtualstock.adapter.ExchangeAdapter;
import com.jaltara.yumingshi.ui.activity.virtualstock.bean.ExchangeBean;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.widge.MLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Exchanges play money (娱乐币) for goods: the play-money balance and the goods on offer; the
 * exchange button asks to confirm, then exchanges and reloads the balance and the list.
 */
public class ExchangeActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    private TextView tvMoney;
    private LinearLayout llNodata;

    /**
     * list and ids stay the same length and index-aligned, because the 903 branch clears and fills
     * them together; an adapter position indexes both.
     */
    private List<ExchangeBean> list = new ArrayList<>();
    /**
     * The server's id of each item, by position: ExchangeBean carries none.
     */
    private List<String> ids = new ArrayList<>();
    private ExchangeAdapter exchangeAdapter;

    @Override
    public int initResource() {
        return R.layout.activity_exchange;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "兑换");
        tvMoney = findViewById(R.id.tv_money);
        llNodata = findViewById(R.id.ll_nodata);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // The adapter holds list itself, so refilling it and calling notifyDataSetChanged is how
        // the rows change.
        exchangeAdapter = new ExchangeAdapter(list);
        exchangeAdapter.setOnItemChildClickListener(this);
        recyclerView.setLayoutManager(new MLinearLayoutManager(mContext));
        recyclerView.setAdapter(exchangeAdapter);
        requestHandleArrayList.add(requestAction.stock_exchange_list(this));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        // Only the exchange button reacts. position is final so the dialog's listener can read it
        // later.
        if (view.getId() == R.id.btn_exchange) {
            DialogUtlis.twoBtnNormal(getmDialog(), "确定兑换“" + list.get(position).getName() + "”吗？", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed only after the exchange request has been queued.
                    requestHandleArrayList.add(requestAction.stock_exchange(ExchangeActivity.this, ids.get(position)));
                    getmDialog().dismiss();
                }
            });
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject result, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, result, loadingType);
        switch (requestCode) {
            case 903://可兑换商品
                tvMoney.setText(JSONUtlis.getString(result, "娱乐币账户"));
                // Clearing first makes a reload replace the rows rather than append to them. A
                // data array with no entries leaves both lists empty and shows llNodata.
                list.clear();
                ids.clear();
                JSONArray data = JSONUtlis.getJSONArray(result, "data");
                Gson gson = new Gson();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject item = data.getJSONObject(i);
                    // Each item feeds both lists: Gson maps its display fields into ExchangeBean,
                    // and its id key goes into ids at the same index.
                    list.add(gson.fromJson(item.toString(), ExchangeBean.class));
                    ids.add(JSONUtlis.getString(item, "id"));
                }
                exchangeAdapter.notifyDataSetChanged();
                llNodata.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                break;
            case 904://兑换
                MToast.showToast("兑换成功");
                requestHandleArrayList.add(requestAction.stock_exchange_list(this));
                break;
        }
    }
}
