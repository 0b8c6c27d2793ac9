/*
 * initData starts the full-list load and points the title bar's search button at
 * SearchStockActivity. requestSuccess swaps list's contents on code 500. A row tap and a returned
 * search result both end in choose, which packs the result and finishes.
 */
package com.jaltara.yumingshi.ui.activity.virtualstock;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.virtualstock.adapter.MoreStockAdapter;
import com.jaltara.yumingshi.ui.activity.virtualstock.bean.StockBean;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.widge.MLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Picks a stock from the whole list, or through SearchStockActivity. The pick goes back as an OK
 * result with "stockBean", and with "list" and "position" (the list, the searched stock added
 * when it is not in it, and the pick's place in it).
 */
public class MoreStockActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Matched in onActivityResult to recognise the search screen's reply.
     */
    private static final int REQUEST_SEARCH = 0;

    /**
     * An ArrayList because choose hands it to putParcelableArrayListExtra, which takes an
     * ArrayList of Parcelable items.
     */
    private ArrayList<StockBean> list = new ArrayList<>();
    private MoreStockAdapter moreStockAdapter;

    @Override
    public int initResource() {
        return R.layout.activity_more_stock;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.Stock_more), "搜索", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(mContext, SearchStockActivity.class), REQUEST_SEARCH);
            }
        });
        moreStockAdapter = new MoreStockAdapter(list);
        moreStockAdapter.setOnItemChildClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new MLinearLayoutManager(mContext));
        recyclerView.setAdapter(moreStockAdapter);
        requestHandleArrayList.add(requestAction.stock_stock_init(this, 0));
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject result, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, result, loadingType);
        if (requestCode == 500) {//全部股票
            // data is read as a string and parsed as a JSON list; when Gson returns null, list is
            // left empty instead of failing.
            List<StockBean> stockBeans = new Gson().fromJson(JSONUtlis.getString(result, "data"), new TypeToken<List<StockBean>>() {
            }.getType());
            list.clear();
            if (stockBeans != null) {
                list.addAll(stockBeans);
            }
            moreStockAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Any child click in a row picks that row; which child was clicked is not checked.
        choose(position);
    }

    private void choose(int position) {
        Intent intent = new Intent();
        intent.putExtra("stockBean", list.get(position));
        // The caller gets the pick, its index, and the whole list it indexes into.
        intent.putExtra("position", position);
        intent.putParcelableArrayListExtra("list", list);
        setResult(Activity.RESULT_OK, intent);
        // Finishing right after setResult means RESULT_OK comes only from here; backing out leaves
        // the default canceled result.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancels, other request codes and a missing intent are all ignored, leaving this screen
        // open.
        if (requestCode == REQUEST_SEARCH && resultCode == Activity.RESULT_OK && data != null) {
            StockBean stockBean = data.getParcelableExtra("stockBean");
            if (stockBean == null) {
                return;
            }
            // Matches by code rather than by reference, since the bean from the intent is a
            // separate object from those in list.
            for (int i = 0; i < list.size(); i++) {
                if (stockBean.getCode().equals(list.get(i).getCode())) {
                    choose(i);
                    return;
                }
            }
            // Example: with 40 stocks loaded and no code match, the searched stock becomes index
            // 40, and choose(40) returns it with the 41-entry list.
            list.add(stockBean);
            choose(list.size() - 1);
        }
    }
}
