/*
 * Shows the "推荐" discover feed as a two-column staggered grid that loads page by page and lets
 * users like rows. onRefresh and onLoading set isRefresh and page, and requestData then sends the
 * list request, which is answered as code 220. requestSuccess parses that answer into bean,
 * replaces or extends list, and tells the adapter and rLoadListener whether more pages remain. A
 * like request is answered as code 221 and updates the matching row. Tapping a video row opens
 * VideoActivity with a queue of video ids, and other rows open WebActivity with a URL taken from
 * the last 220 answer.
 */
package com.jaltara.yumingshi.ui.activity.discover.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.DiscoverRecommendBean;
import com.jaltara.yumingshi.ui.BaseFragment;
import com.jaltara.yumingshi.ui.activity.discover.VideoActivity;
import com.jaltara.yumingshi.ui.activity.discover.adapter.DiscoverRecommendAdapter;
import com.jaltara.yumingshi.ui.activity.web.WebActivity;
import com.jaltara.yumingshi.utlis.MarketUtil;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscoverRecommendFragment extends BaseFragment implements RLoadListener.RefreshLoadListener, BaseFragment.RequestErrorCallback,BaseFragment.LazyLoad {
    @BindView(R.id.fragment_discover_subclass_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_discover_subclass_refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.fragment_discover_subclass_no_data)
    LinearLayout mNoData;

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, after which the bound
     * view fields are null.
     */
    Unbinder unbinder;
    private DiscoverRecommendAdapter adapter;
    private RLoadListener<DiscoverRecommendAdapter> rLoadListener;
    /**
     * True while the pending list request is a refresh; requestSuccess and both failure handlers
     * use it to choose between ending the refresh spinner and ending the load-more footer.
     */
    private boolean isRefresh = true;
    /**
     * Page 0 asks for the first page; every 220 answer overwrites this with the server's page, and
     * the next onLoading sends that value back.
     */
    private int page = 0;
    private int itemId = 0;
    // The item of the last like tap; the 221 response looks it up again, since a refresh may have
    // replaced the list.
    private DiscoverRecommendBean.SubBean likeItem;
    /**
     * The last parsed 220 answer; the item click reads its URLs, so it stays null until the first
     * list load succeeds.
     */
    private DiscoverRecommendBean bean;
    private int num = 15;

    /**
     * Both URLs come from each 220 answer; the click handler uses goodsUrl for rows without a
     * thumbnail and goodUrl for the rest.
     */
    private String goodUrl;
    private String goodsUrl;
    /**
     * The adapter is built on this same instance, so every change here needs notifyDataSetChanged
     * to show.
     */
    List<DiscoverRecommendBean.SubBean> list = new ArrayList<>();
    private ArrayList<String> sequentialList=new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registers lazyLoadData, which is the only place this fragment starts its first load.
        setLazyLoad(this);
        view = inflater.inflate(R.layout.fragment_discover_subclass, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Needs the views bound by the line above, so it must come after ButterKnife.bind.
        initAdapter();
        setRequestErrorCallback(this);
        return view;
    }

    private void initAdapter() {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With gap handling off, items are not moved between columns on their own; the scroll
        // listener instead calls invalidateSpanAssignments on every scroll state change so spans
        // are assigned again.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                layoutManager.invalidateSpanAssignments();
            }
        });
        adapter = new DiscoverRecommendAdapter(list);
        mRecyclerView.setAdapter(adapter);
        // The spinner stops 300 px down and a pull of 150 px starts a refresh.
        mRefresh.setProgressViewEndTarget(true, 300);
        mRefresh.setDistanceToTriggerSync(150);
        mRefresh.setColorSchemeColors(getResources().getColor(R.color.swipeRefresh_color));
        // Connects the swipe gesture and the load-more footer to onRefresh and onLoading.
        rLoadListener = new RLoadListener.Builder<DiscoverRecommendAdapter>()
                .setSwipeRefreshLayout(mRefresh)
                .setRecyclerView(mRecyclerView)
                .setAdapter(adapter)
                .setRefreshLoadListener(this)
                .create();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if ("视频".equals(list.get(position).getType())) {
                    // Below position 30 the queue scans no further than index 29. For example,
                    // position 5 with 40 items scans 5 to 29, and with 12 items it scans 5 to 11.
                    // From position 30 on it scans to the end of the list. Non-video items in
                    // that range are skipped.
                    sequentialList.clear();
                    for (int j = position; j < (position < 30 && list.size() > 30 ? 30 : list.size()); j++) {
                        if ("视频".equals(list.get(j).getType())) {
                            sequentialList.add(list.get(j).getId());
                        }
                    }
                    Intent intent = new Intent(mContext, VideoActivity.class);
                    intent.putExtra("messageId", list.get(position).getMessageId());
                    // "Associated" matches the last argument of requestData, so the player is told
                    // the same source as the list request.
                    intent.putExtra("type", "Associated");
                    intent.putStringArrayListExtra("sequentialList", sequentialList);
                    startActivity(intent);
                } else {
                    // Checked in order: release type "用户版" first, then type "图文", then a missing
                    // thumbnail. For example, a "图文" row whose release type is "用户版" still gets
                    // bean.getNewUrl().
                    String url;
                    if (list.get(position).getReleaseType().equals("用户版")) {
                        url = bean.getNewUrl();
                    } else if ("图文".equals(list.get(position).getType())) {
                        url = bean.getImgUrl();
                    } else if (TextUtils.isEmpty(list.get(position).getThumbnail())) {
                        url = goodsUrl;
                    } else {
                        url = goodUrl;
                    }
                    if (!"".equals(url)) {
                        // Adds the stored onlyID, the row's list id and message id, empty is_like
                        // and my_publish values, and a fixed version and type.
                        url = url + "?onlyID=" + preferences.getString("SP_ONLYID", "") + "&list_id=" + list.get(position).getId() + "&message_id=" + list.get(position).getMessageId() + "&is_like=&my_publish=&version=3.1.0&type=产品秀";
                        Intent intent = new Intent(mContext, WebActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    } else {
                        MToast.showToast("网页地址异常");
                    }
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // When the login check fails, nothing is stored and no like request is sent.
                if (check_login_tiaozhuang()) {
                    // The like response does not say which row it is for, so the tapped item is
                    // kept here for the 221 branch.
                    likeItem = list.get(position);
                    requestHandleArrayList.add(requestAction.p_clk_praise(DiscoverRecommendFragment.this,
                            preferences.getString("SP_ONLYID", ""),
                            list.get(position).getMessageId()));
                }
            }
        });
    }

    /**
     * 请求列表数据
     */
    private void requestData() {
        // Sends the stored onlyID, category "推荐", the current page, the app version and
        // "Associated".
        requestHandleArrayList.add(requestAction.p_sel_find(DiscoverRecommendFragment.this,
                preferences.getString("SP_ONLYID", ""),"推荐",
                page, MarketUtil.getVersionName(mContext), "Associated"));
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject jsonObject, int loadingType) throws JSONException {
        // The base class handles the answer first, and then only codes 220 and 221 are acted on
        // here.
        super.requestSuccess(requestCode, jsonObject, loadingType);
        switch (requestCode) {
            case 220:
                goodUrl = JSONUtlis.getString(jsonObject, "二级模块单商品跳转路径");
                goodsUrl = JSONUtlis.getString(jsonObject, "二级模块多商品跳转路径");
                bean = new Gson().fromJson(jsonObject.toString(), new TypeToken<DiscoverRecommendBean>() {
                }.getType());
                page = bean.getPage();
                // A first-page answer also clears the list, so page 1 replaces the rows even if
                // onLoading asked for it.
                if (isRefresh || page == 1) {
                    rLoadListener.setRefreshComplete();
                    list.clear();
                }
                list.addAll(bean.getList());
                // Fifteen rows means a full page. For example, num 15 after onLoading calls
                // loadMoreComplete so more can load, while num 7 calls loadMoreEnd and stops
                // further loading.
                if (!isRefresh && bean.getNum()==15) {
                    adapter.loadMoreComplete();
                }
                if (bean.getNum() != 15) {
                    adapter.loadMoreEnd();
                }
                // The empty view depends on the whole list, not on the rows just received.
                if (list.size() > 0) {
                    mNoData.setVisibility(View.GONE);
                } else {
                    mNoData.setVisibility(View.VISIBLE);
                }
                rLoadListener.setRefreshLayoutTrue();
                adapter.notifyDataSetChanged();
                break;
            case 221:
                // indexOf uses SubBean's equals; -1 means the liked row is no longer in the list,
                // and the answer is then dropped.
                itemId = list.indexOf(likeItem);
                if (itemId < 0) break;
                // Both values are stored as the strings from the answer, and the whole grid is
                // then redrawn.
                list.get(itemId).setIsLike(JSONUtlis.getString(jsonObject, "点赞"));
                list.get(itemId).setLikeNum(JSONUtlis.getString(jsonObject, "当前点赞数"));
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // A refresh always starts again from the first page.
        page = 0;
        requestData();
    }

    @Override
    public void onLoading() {
        // page keeps the value from the last 220 answer, so the next page is requested.
        isRefresh = false;
        requestData();
    }

    @Override
    public void onFailure(int requestCode, JSONObject jsonObject, int loadingType) {
        super.onFailure(requestCode, jsonObject, loadingType);
        switch (requestCode) {
            case 220:
                if (isRefresh) {
                    rLoadListener.setRefreshComplete();
                } else {
                    adapter.loadMoreComplete();
                    rLoadListener.setRefreshLayoutTrue();
                }
                break;
        }
    }

    @Override
    public void requestErrorcallback(int action, JSONObject jsonObject) throws Exception {
        switch (action) {
            case 220:
                if (isRefresh) {
                    rLoadListener.setRefreshComplete();
                } else {
                    adapter.loadMoreComplete();
                    rLoadListener.setRefreshLayoutTrue();
                }
                break;
        }

    }
    @Override
    public void lazyLoadData() {
        onRefresh();
    }
}
