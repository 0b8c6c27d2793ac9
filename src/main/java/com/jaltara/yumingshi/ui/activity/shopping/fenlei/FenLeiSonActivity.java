/*
 * Lists goods for a sub-category or a search, a page at a time, and holds the static helpers that
 * ShangJiaDianPuActivity reuses. The RLoadListener drives onRefresh and onLoading, which send
 * shop_goods_list with classId, keyword, sort and page; the 802 reply goes through showPage, which
 * builds FenLeiSonBean rows with toBean and tells the listener whether more pages exist. Sort and
 * search taps change the shared fields and trigger a refresh; the layout switch only re-tags the
 * loaded beans and swaps the layout manager.
 */
package com.jaltara.yumingshi.ui.activity.shopping.fenlei;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.shopping.ShangPinXiangQingActivity;
import com.jaltara.yumingshi.ui.activity.shopping.bean.FenLeiSonBean;
import com.jaltara.yumingshi.ui.activity.shopping.gouwuche.GouWuCheActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.widge.EmptyLayout;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Goods of a sub-category (extras "classId" and "title") or of a search (extra "keyword"), sorted
 * by 综合, 销量 or 价格 (a second tap on 价格 reverses it), shown as a list or a grid.
 */
public class FenLeiSonActivity extends BaseActivity implements RLoadListener.RefreshLoadListener {
    ImageView iv_toptitle_back;
    EditText et_sousuo_info;
    TextView tv_fenlei_zonghe;
    ImageView iv_fenlei_zonghe;
    LinearLayout ll_fenlei_zonghe;
    TextView tv_fenlei_xiaoliang;
    LinearLayout ll_fenlei_xiaoliang;
    TextView tv_fenlei_jiage;
    ImageView iv_fenlei_jiage;
    LinearLayout ll_fenlei_jiage;
    LinearLayout ll_fenlei_qiehuanjiemian;
    RecyclerView rc_fenleison_shangpin;
    EmptyLayout emptylayout_fenleison;
    SwipeRefreshLayout swipeRefreshLayout;
    ImageView iv_fenlei_jiemianl;
    RelativeLayout rlGouWuChe;

    private final List<FenLeiSonBean> list = new ArrayList<>();
    private FenLeiSonAdapter adapter;
    private RLoadListener<FenLeiSonAdapter> rLoadListener;
    private String classId;
    /**
     * Null when the extra is absent; replaced by whatever the user submits in the search box.
     */
    private String keyword;
    private String sort = "综合";
    /** 1: list rows, 2: grid cells (the FenLeiSonAdapter item types). */
    private int itemType = 1;
    /**
     * 0 on refresh; otherwise the 页数 from the last 802 reply.
     */
    private int page;
    /**
     * Set by onRefresh and onLoading before each request so showPage knows whether to replace or
     * append.
     */
    private boolean isRefresh = true;

    @Override
    public int initResource() {
        return R.layout.activity_fen_lei_son;
    }

    @Override
    public void initData() {
        classId = getIntent().getStringExtra("classId");
        keyword = getIntent().getStringExtra("keyword");
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(keyword)) {
            // A passed keyword is shown as editable text; a title only as a hint, so it is never
            // sent as the keyword.
            et_sousuo_info.setText(keyword);
        } else if (!TextUtils.isEmpty(title)) {
            et_sousuo_info.setHint(title);
        }
        et_sousuo_info.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                    // A new keyword stays for later pages, sort changes and refreshes; submitting
                    // empty text clears it.
                    keyword = v.getText().toString().trim();
                    CommonUtlis.hideInput(mContext, v);
                    rLoadListener.autoRefresh();
                    return true;
                }
                return false;
            }
        });
        adapter = new FenLeiSonAdapter(list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                startActivity(new Intent(mContext, ShangPinXiangQingActivity.class).putExtra("id", list.get(position).getId()));
            }
        });
        rLoadListener = new RLoadListener.Builder<FenLeiSonAdapter>()
                .setSwipeRefreshLayout(swipeRefreshLayout)
                .setRecyclerView(rc_fenleison_shangpin)
                .setAdapter(adapter)
                .setRefreshLoadListener(this)
                .setEntryRefresh(true)
                .create(mContext);
        // Paints the 综合 tab for the initial sort, with the price arrow pointing up.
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
                // From 综合 or 销量 the first tap gives 价格升; after that taps alternate 价格升 and 价格降.
                sort = "价格升".equals(sort) ? "价格降" : "价格升";
                showSort();
                rLoadListener.autoRefresh();
                break;
            case R.id.ll_fenlei_qiehuanjiemian:
                // Only re-tags and re-lays out the loaded rows; no request is sent.
                itemType = itemType == 1 ? 2 : 1;
                switchLayout(rc_fenleison_shangpin, adapter, list, itemType);
                break;
            case R.id.rl_shouye_gouwuche:
                if (check_login_tiaozhuang()) {
                    startActivity(new Intent(mContext, GouWuCheActivity.class));
                }
                break;
            default:
                break;
        }
    }

    private void showSort() {
        int main = getResources().getColor(R.color.colorMain);
        int normal = getResources().getColor(R.color.black3);
        tv_fenlei_zonghe.setTextColor("综合".equals(sort) ? main : normal);
        tv_fenlei_xiaoliang.setTextColor("销量".equals(sort) ? main : normal);
        tv_fenlei_jiage.setTextColor(sort.startsWith("价格") ? main : normal);
        // The arrow points down only for 价格降 and up for every other sort.
        iv_fenlei_jiage.setImageResource("价格降".equals(sort) ? R.mipmap.ic_arrow_down : R.mipmap.ic_arrow_up);
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // Back to the first page, so the reply replaces the list.
        page = 0;
        request();
    }

    @Override
    public void onLoading() {
        isRefresh = false;
        request();
    }

    private void request() {
        // An empty shop id keeps the query across all stores; classId is null when only a keyword
        // was passed.
        requestHandleArrayList.add(requestAction.shop_goods_list(this, classId, "", keyword, sort, page));
    }

    @Override
    public void requestSuccess(int requestTag, JSONObject result, int loadingType) throws JSONException {
        super.requestSuccess(requestTag, result, loadingType);
        if (requestTag == 802) {
            // Stored before merging so the next onLoading sends the server's page number.
            page = JSONUtlis.getInt(result, "页数");
            showPage(result, list, adapter, rLoadListener, isRefresh, itemType);
            emptylayout_fenleison.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onFailure(int requestTag, JSONObject errorResponse, int loadingType) {
        super.onFailure(requestTag, errorResponse, loadingType);
        // Both calls are made because a failure can end either a refresh or a load more.
        rLoadListener.setRefreshComplete();
        rLoadListener.setLoadMore(RLoadListener.LoadType.fail);
    }

    /**
     * A goods row of the mall's lists ("id", "商品名称", "缩略图", "销售价", "发货地", "homeOrAbroad") as a
     * FenLeiSonBean of the given item type.
     */
    public static FenLeiSonBean toBean(JSONObject object, int itemType) {
        FenLeiSonBean bean = new FenLeiSonBean();
        bean.setId(JSONUtlis.getString(object, "id"));
        bean.setFenLeiSon_title(JSONUtlis.getString(object, "商品名称"));
        bean.setFenLeiSon_img_url(JSONUtlis.getString(object, "缩略图"));
        // The price gets a ¥ prefix: 销售价 "58.00" becomes "¥58.00".
        bean.setFenLeiSon_jiage("¥" + JSONUtlis.getString(object, "销售价"));
        bean.setFenLeiSon_dizhi(JSONUtlis.getString(object, "发货地"));
        bean.setHomeOrAbroad(JSONUtlis.getString(object, "homeOrAbroad"));
        // Tagged with the current layout so new rows match the rows already shown.
        bean.setItemType(itemType);
        return bean;
    }

    /**
     * Puts a page of goods ("列表") into the list: a refresh replaces it, a load appends; fewer than
     * a full page ends loading.
     */
    public static void showPage(JSONObject result, List<FenLeiSonBean> list, BaseQuickAdapter adapter,
                                RLoadListener rLoadListener, boolean isRefresh, int itemType) throws JSONException {
        JSONArray array = JSONUtlis.getJSONArray(result, "列表");
        if (isRefresh) {
            list.clear();
        }
        for (int i = 0; i < array.length(); i++) {
            list.add(toBean(array.getJSONObject(i), itemType));
        }
        adapter.notifyDataSetChanged();
        // Only a refresh ends the pull spinner; a load more is closed by setLoadMore below.
        if (isRefresh) {
            rLoadListener.setRefreshComplete();
        }
        // Example: with getItemNum() at 10, a reply of 4 rows marks the end and 10 rows leaves
        // loading open; a last page of exactly 10 ends only after the next, empty reply.
        rLoadListener.setLoadMore(array.length() < rLoadListener.getItemNum()
                ? RLoadListener.LoadType.end : RLoadListener.LoadType.complete);
    }

    /**
     * Shows the goods as list rows (1) or as a two-column grid (2).
     */
    public static void switchLayout(RecyclerView recyclerView, BaseQuickAdapter adapter, List<FenLeiSonBean> list, int itemType) {
        // Every loaded bean gets the new type so the adapter picks row or grid layouts for the old
        // rows too.
        for (FenLeiSonBean bean : list) {
            bean.setItemType(itemType);
        }
        // Span count 2 gives two cells per row in grid mode; any type other than 2 falls back to a
        // list.
        recyclerView.setLayoutManager(itemType == 2 ? new GridLayoutManager(recyclerView.getContext(), 2)
                : new LinearLayoutManager(recyclerView.getContext()));
        // Setting the adapter again lets it fit header and footer spans to the new layout manager.
        recyclerView.setAdapter(adapter);
    }
}
