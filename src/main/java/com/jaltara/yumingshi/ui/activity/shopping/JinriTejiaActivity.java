/*
 * Lists bargain products page by page through RLoadListener, which drives pull-to-refresh and
 * load-more by calling onRefresh and onLoading. Both send the current sort and page. Answers
 * tagged 607 replace the list on refresh or append to it on load-more, then set the load-more
 * state and the empty view. Tapping a sort tab changes sort, recolours the tabs and triggers a
 * refresh, so the results match the shown sort. The layout switch swaps between a one-column list
 * and a two-column grid over the same adapter and data.
 */
package com.jaltara.yumingshi.ui.activity.shopping;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.TodaySaleBean;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.adapter.TodaySaleAdapter;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.widge.EmptyLayout;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Today's specials (the bargain list), sorted by 综合, 销量 or 价格 (a second tap on 价格 reverses it),
 * as a list or a two-column grid; a tap opens the product.
 */
public class JinriTejiaActivity extends BaseActivity implements RLoadListener.RefreshLoadListener, BaseQuickAdapter.OnItemChildClickListener {
    TextView tv_fenlei_zonghe;
    ImageView iv_fenlei_zonghe;
    LinearLayout ll_fenlei_zonghe;
    TextView tv_fenlei_xiaoliang;
    LinearLayout ll_fenlei_xiaoliang;
    TextView tv_fenlei_jiage;
    ImageView iv_fenlei_jiage;
    LinearLayout ll_fenlei_jiage;
    LinearLayout ll_fenlei_qiehuanjiemian;
    RecyclerView rv_jinri_tejia;
    EmptyLayout emptylayout_jinri_tejia;
    SwipeRefreshLayout swipeRefreshLayout;
    ImageView iv_toptitle_back;
    ImageView iv_toptitle_title;
    TextView tv_toptitle_title;
    ImageView iv_fenlei_jiemianl;

    private final List<TodaySaleBean> list = new ArrayList<>();
    private TodaySaleAdapter adapter;
    private RLoadListener<TodaySaleAdapter> rLoadListener;
    /**
     * One of "综合", "销量", "价格升" or "价格降", sent as is with each page request.
     */
    private String sort = "综合";
    /**
     * True while the two-column grid is shown.
     */
    private boolean grid;
    /**
     * Page to ask for next: 0 on refresh, otherwise the value from the last answer.
     */
    private int page;
    /**
     * Set by onRefresh and onLoading so requestSuccess knows whether to clear or append.
     */
    private boolean isRefresh = true;

    @Override
    public int initResource() {
        return R.layout.activity_jinri_tejia;
    }

    @Override
    public void initData() {
        tv_toptitle_title.setText("今日特价");
        iv_toptitle_title.setVisibility(View.GONE);
        emptylayout_jinri_tejia.setVisibility(View.GONE);
        adapter = new TodaySaleAdapter(R.layout.item_today_sale, list);
        rLoadListener = new RLoadListener.Builder<TodaySaleAdapter>()
                .setSwipeRefreshLayout(swipeRefreshLayout)
                .setRecyclerView(rv_jinri_tejia)
                .setAdapter(adapter)
                .setRefreshLoadListener(this)
                .setOnItemChildClickListener(this)
                .setEntryRefresh(true)
                .create(mContext);
        // Colours the tabs for the starting sort "综合" before the first load.
        showSort();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_toptitle_back:
                finish();
                break;
            case R.id.ll_fenlei_zonghe:
                sort = "综合";
                showSort();
                rLoadListener.autoRefresh();
                break;
            case R.id.ll_fenlei_xiaoliang:
                sort = "销量";
                showSort();
                rLoadListener.autoRefresh();
                break;
            case R.id.ll_fenlei_jiage:
                // A tap on price from any other sort starts ascending; each further tap flips
                // between ascending and descending.
                sort = "价格升".equals(sort) ? "价格降" : "价格升";
                showSort();
                rLoadListener.autoRefresh();
                break;
            case R.id.ll_fenlei_qiehuanjiemian:
                grid = !grid;
                rv_jinri_tejia.setLayoutManager(grid ? new GridLayoutManager(mContext, 2) : new LinearLayoutManager(mContext));
                // The adapter is set again after the layout manager is replaced, so the same rows
                // are laid out in the new form.
                rv_jinri_tejia.setAdapter(adapter);
                break;
            default:
                break;
        }
    }

    private void showSort() {
        // The selected tab is drawn in colorMain and the others in black3. The price tab counts as
        // selected in both directions, and its arrow points down only for descending.
        int main = getResources().getColor(R.color.colorMain);
        int normal = getResources().getColor(R.color.black3);
        tv_fenlei_zonghe.setTextColor("综合".equals(sort) ? main : normal);
        tv_fenlei_xiaoliang.setTextColor("销量".equals(sort) ? main : normal);
        tv_fenlei_jiage.setTextColor(sort.startsWith("价格") ? main : normal);
        iv_fenlei_jiage.setImageResource("价格降".equals(sort) ? R.mipmap.ic_arrow_down : R.mipmap.ic_arrow_up);
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // A refresh always restarts from page 0, and with isRefresh true the answer replaces the
        // list.
        page = 0;
        requestHandleArrayList.add(requestAction.shop_hp_bargainList(this, page, sort));
    }

    @Override
    public void onLoading() {
        isRefresh = false;
        // Load-more asks for the page stored from the previous answer.
        requestHandleArrayList.add(requestAction.shop_hp_bargainList(this, page, sort));
    }

    @Override
    public void requestSuccess(int requestTag, JSONObject result, int loadingType) throws JSONException {
        super.requestSuccess(requestTag, result, loadingType);
        if (requestTag != 607) {
            return;
        }
        // As in TodaySaleActivity, "页数" is the page the next load asks for.
        page = JSONUtlis.getInt(result, "页数");
        JSONArray array = JSONUtlis.getJSONArray(result, "列表");
        // Because the list is cleared only here, a load-more answer is appended after the rows
        // already shown.
        if (isRefresh) {
            list.clear();
        }
        for (int i = 0; i < array.length(); i++) {
            list.add(new Gson().fromJson(array.getJSONObject(i).toString(), TodaySaleBean.class));
        }
        adapter.notifyDataSetChanged();
        if (isRefresh) {
            rLoadListener.setRefreshComplete();
        }
        // A page with fewer items than getItemNum() is treated as the last and ends load-more,
        // while a full page leaves it open; if getItemNum() is 10, an answer of 7 items ends
        // loading.
        rLoadListener.setLoadMore(array.length() < rLoadListener.getItemNum()
                ? RLoadListener.LoadType.end : RLoadListener.LoadType.complete);
        // The empty view shows only when the list holds nothing after this answer.
        emptylayout_jinri_tejia.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailure(int requestTag, JSONObject errorResponse, int loadingType) {
        super.onFailure(requestTag, errorResponse, loadingType);
        // A failure stops the refresh spinner and marks load-more as failed, whichever request
        // failed.
        rLoadListener.setRefreshComplete();
        rLoadListener.setLoadMore(RLoadListener.LoadType.fail);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
        // position indexes list directly, the same list the adapter shows.
        startActivity(new Intent(mContext, ShangPinXiangQingActivity.class).putExtra("id", list.get(position).getId()));
    }
}
