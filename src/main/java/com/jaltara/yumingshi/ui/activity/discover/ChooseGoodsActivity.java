/*
 * Shows the user's goods in a two-column grid with pull-to-refresh and paged loading, and lets the
 * user pick up to four of them to send back to the calling screen. The starting selection arrives
 * in the "chooseList" intent extra. Taps add goods to that same list or remove them, and each
 * loaded page marks goods already in it as chosen. Refresh and load-more both go through
 * requestData, and onSuccess handles the response by appending to the adapter's list and advancing
 * the page counter. Confirm returns the selection as the result, and the release button opens a
 * separate app or offers to fetch it from a store.
 */
package com.jaltara.yumingshi.ui.activity.discover;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.ChooseGoodsBean;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.discover.adapter.ChooseGoodsAdapter;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.MarketUtil;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ChooseGoodsActivity extends BaseActivity implements RLoadListener.RefreshLoadListener {

    @BindView(R.id.activity_choose_goods_no_data)
    LinearLayout mNoData;
    @BindView(R.id.activity_choose_goods_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_choose_goods_refresh)
    SwipeRefreshLayout mRefresh;
    /**
     * Backing list shared with the adapter by reference, so changes show only after a notify call;
     * it holds every page loaded since the last refresh.
     */
    private List<ChooseGoodsBean> list = new ArrayList<>();
    /**
     * Current selection, received from the caller and returned on confirm; entries are matched by
     * id, not identity, because each response is parsed into new bean objects.
     */
    private List<ChooseGoodsBean> chooseList;
    private ChooseGoodsAdapter goodsAdapter;
    private RLoadListener<ChooseGoodsAdapter> rLoadListener;
    /**
     * Next page to request; reset to 0 on refresh and advanced only after a page with at least one
     * item, so an empty page is asked for again on the next load-more.
     */
    private int page = 0;
    /**
     * Tells onSuccess whether to replace the list (refresh) or append to it (load more).
     */
    private boolean isRefresh = true;

    @Override
    public int initResource() {
        return R.layout.activity_choose_goods;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this,getString(R.string.release_goods));

        // The selection is read later without a null check, so the launching screen has to supply
        // the "chooseList" extra.
        @SuppressWarnings("unchecked")
        List<ChooseGoodsBean> data = (List<ChooseGoodsBean>) getIntent().getSerializableExtra("chooseList");
        chooseList = data;
        initAdapter();
    }

    //数据请求
    private void requestData() {
        requestHandleArrayList.add(requestAction.shop_find_myGoods(this, page));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads whenever the screen comes back into view, for example after the release button
        // opened another app, so newly uploaded goods appear.
        rLoadListener.autoRefresh();
    }

    private void initAdapter() {
        mRefresh.setProgressViewEndTarget(true, 300);
        mRefresh.setDistanceToTriggerSync(150);
        mRefresh.setColorSchemeColors(getResources().getColor(R.color.swipeRefresh_color));

        goodsAdapter = new ChooseGoodsAdapter(R.layout.item_choose_goods, list);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(goodsAdapter);
        // Wires the refresh layout, list and adapter to this activity's onRefresh and onLoading;
        // autoRefresh below then starts the first load, so no separate initial request is made.
        rLoadListener = new RLoadListener.Builder<ChooseGoodsAdapter>()
                .setSwipeRefreshLayout(mRefresh)
                .setRecyclerView(mRecyclerView)
                .setAdapter(goodsAdapter)
                .setRefreshLoadListener(this)
                .create();
        rLoadListener.autoRefresh();

        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Deselecting clears the flag and drops the selection entries with the same id.
                if (list.get(position).isChoose()) {
                    list.get(position).setChoose(false);
                    for (int i = 0; i < chooseList.size(); i++) {
                        if (list.get(position).getId().equals(chooseList.get(i).getId())) {
                            chooseList.remove(i);
                        }
                    }
                } else {
                    // Selection is capped at four; at the cap a tap only shows a toast and nothing
                    // changes.
                    if (chooseList.size() == 4) {
                        MToast.showToast("最多可选4款");
                    } else {
                        list.get(position).setChoose(true);
                        chooseList.add(list.get(position));
                    }
                }
                // Only the tapped cell is redrawn, to show its new chosen state.
                goodsAdapter.notifyItemChanged(position);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @OnClick({R.id.activity_choose_goods_confirm, R.id.activity_choose_goods_release_goods})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_choose_goods_confirm:
                Intent intent = new Intent();
                // -1 equals Activity.RESULT_OK, so the caller receives the updated selection as a
                // successful result.
                intent.putExtra("chooseList", (Serializable) chooseList);
                setResult(-1, intent);
                finish();
                break;
            case R.id.activity_choose_goods_release_goods:
                // Opens the separate merchant app if it is installed; otherwise a two-button
                // dialog offers an app store page, with a toast when no store can be opened.
                Intent launchIntentForPackage = getPackageManager().getLaunchIntentForPackage("com.zhtx.qqgosupply");
                if (launchIntentForPackage != null) {
                    startActivity(launchIntentForPackage);
                } else {
                    DialogUtlis.twoBtnNormal(getmDialog(), "是否去下载遇明师商家版进行上传商品", "取消", "去下载", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!MarketUtil.toMarket(mContext,"com.zhtx.qqgosupply",null)){
                                MToast.showToast("未找到应用商店！");
                            }
                        }
                    });
                }
                break;
        }
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        isRefresh = true;
        // Starts again from page 0; the old items stay on screen until the response clears them.
        page = 0;
        requestData();
    }

    //上拉加载更多
    @Override
    public void onLoading() {
        isRefresh = false;
        // Keeps the current page number, which already points past the last loaded page.
        requestData();
    }

    @Override
    public void onSuccess(int requestCode, JSONObject response, int loadingType) {
        super.onSuccess(requestCode, response, loadingType);
        switch (requestCode) {
            case 323:
                // Goods come as a JSON array string under the "商品" key and are parsed into new
                // bean objects.
                List<ChooseGoodsBean> goods = new Gson().fromJson(JSONUtlis.getString(response, "商品"), new TypeToken<List<ChooseGoodsBean>>() {
                }.getType());
                // Marks fetched goods whose id is already selected, so chosen items stay
                // highlighted after a reload or on later pages.
                for (int i = 0; i < chooseList.size(); i++) {
                    for (int i1 = 0; i1 < goods.size(); i1++) {
                        if (chooseList.get(i).getId().equals(goods.get(i1).getId())) {
                            goods.get(i1).setChoose(true);
                        }
                    }
                }

                // A refresh stops the spinner and drops the old items before the new page is
                // added; a load-more ends paging when fewer than 10 goods arrive, so 7 goods call
                // loadMoreEnd while 10 call loadMoreComplete.
                if (isRefresh) {
                    rLoadListener.setRefreshComplete();
                    list.clear();
                } else {
                    if (goods.size() < 10) {
                        goodsAdapter.loadMoreEnd();
                    } else {
                        goodsAdapter.loadMoreComplete();
                    }
                }

                // Trace: a refresh returning 10 goods leaves 10 items and page 1, so the next
                // load-more asks for page 1.
                if (goods.size() > 0) {
                    list.addAll(goods);
                    page++;
                }

                // The empty view depends on the whole list, not the last page, so an empty
                // load-more keeps earlier items visible.
                if (list.size() > 0) {
                    mNoData.setVisibility(View.GONE);
                } else {
                    mNoData.setVisibility(View.VISIBLE);
                }

                rLoadListener.setRefreshLayoutTrue();
                // Full redraw, needed because a refresh may have cleared and refilled the list.
                goodsAdapter.notifyDataSetChanged();
                break;
        }
    }
}
