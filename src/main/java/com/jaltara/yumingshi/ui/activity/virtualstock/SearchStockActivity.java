/*
 * Searches stocks by a typed keyword and returns the tapped result to the caller as an activity
 * result. Submitting from the search bar or swiping reads the keyword, resets page to 0 and sends
 * stock_search. Load-more sends the same keyword with the page number from the last response.
 * requestSuccess hides the header and divider when the first page comes back empty, and passes the
 * rows to refreshLoadComplete. Tapping a row child returns its StockBean under "stockBean" with
 * RESULT_OK, and finish always hides the keyboard first.
 */
package com.jaltara.yumingshi.ui.activity.virtualstock;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseRLActivity;
import com.jaltara.yumingshi.ui.activity.virtualstock.adapter.SearchStockAdapter;
import com.jaltara.yumingshi.ui.activity.virtualstock.bean.StockBean;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchStockActivity extends BaseRLActivity<SearchStockAdapter, StockBean> implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.et_search)
    EditText etSearch;

    @BindView(R.id.tv_search_stock)
    TextView tvSearchStock;

    @BindView(R.id.view_line)
    View viewLine;

    /**
     * The keyword sent with each request; set by the search callback and read again from etSearch
     * on every refresh.
     */
    private String searchContent;

    @Override
    public void initData() {
        CommonUtlis.setSearchView(this, getString(R.string.Stock_search), new CommonUtlis.OnSearchListener() {
            @Override
            public void onSearchClick(String et_search) {
                // onRefresh reads etSearch again, so the value set here is replaced by the field's
                // current text.
                searchContent = et_search;
                onRefresh();
                CommonUtlis.hideInput(mContext, findViewById(R.id.et_search));
            }
        });
        initAdapter();
    }

    private void initAdapter() {
        refreshLoadAdapter = new SearchStockAdapter(list);
        // searchContent is still null at this point because no search has run yet.
        refreshLoadAdapter.setSearchContent(searchContent);

        // Besides refresh and load, this activity also receives item-child clicks, which drive
        // onItemChildClick.
        mRefreshLoad = new RLoadListener.Builder()
                .setSwipeRefreshLayout(swipeRefreshLayout)
                .setRecyclerView(recyclerView)
                .setAdapter(refreshLoadAdapter)
                .setRefreshLoadListener(this)
                .setOnItemChildClickListener(this)
                .setEmptyViewText("找不到任何匹配的内容")
                .create(mContext);
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject object, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, object, loadingType);

        page = JSONUtlis.getInt(object, "页数");
        ArrayList<StockBean> list = (ArrayList<StockBean>) new Gson().fromJson(JSONUtlis.getString(object, "data"), new TypeToken<List<StockBean>>() {
        }.getType());

        // Only an empty first page hides the header; an empty later page leaves it visible.
        // Example: page 0 with no rows hides it, while page 2 with no rows shows it.
        if (page == 0 && list.size() == 0) {
            tvSearchStock.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        } else {
            tvSearchStock.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
        }
        refreshLoadComplete(list, page);
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        // position indexes the inherited list shared with the adapter; because putExtra accepts
        // it, StockBean is Serializable or Parcelable.
        intent.putExtra("stockBean", list.get(position));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void requestData() {
        requestHandleArrayList.add(requestAction.stock_search(this, searchContent, page));
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        page = 0;
        // The adapter gets the keyword from before this refresh, because searchContent is
        // reassigned on the next line.
        refreshLoadAdapter.setSearchContent(searchContent);
        searchContent = etSearch.getText().toString();
        // An empty keyword only shows the prompt toast; the request below is still sent with the
        // empty value.
        if (TextUtils.isEmpty(searchContent)) {
            MToast.showToast(getString(R.string.Stock_search));
        }
        requestData();
    }

    @Override
    public void onLoading() {
        super.onLoading();
        requestData();
    }

    @Override
    public void finish() {
        // Both exits, the back button and picking a result, go through finish, so the keyboard is
        // hidden in each case.
        CommonUtlis.hideInput(mContext, findViewById(R.id.et_search));
        super.finish();
    }

    @Override
    public int initResource() {
        return R.layout.activity_search_stock;
    }
}
