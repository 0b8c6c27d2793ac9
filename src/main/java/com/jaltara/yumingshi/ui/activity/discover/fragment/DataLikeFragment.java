/*
 * Shows a profile's liked works in a two-column staggered grid with pull-to-refresh and paged
 * load-more. RLoadListener calls onRefresh or onLoading, which set page and isRefresh and then
 * call requestData. The response either replaces or extends allList, which backs the adapter, and
 * it also supplies the base URLs that item clicks use to open a web page; video items open
 * VideoActivity instead. The page counter and the isRefresh flag are shared by the request,
 * success and failure paths, so a failed load-more can roll page back. onResume, unhiding, and
 * becoming visible while the host's isLikeRefresh flag is set all reload the list.
 */
package com.jaltara.yumingshi.ui.activity.discover.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.MyDataAdapterBean;
import com.jaltara.yumingshi.ui.BaseFragment;
import com.jaltara.yumingshi.ui.activity.chat.NewFriendInfoActivity;
import com.jaltara.yumingshi.ui.activity.discover.VideoActivity;
import com.jaltara.yumingshi.ui.activity.discover.adapter.MyDataAdapter;
import com.jaltara.yumingshi.ui.activity.web.WebActivity;
import com.jaltara.yumingshi.ui.fragment.HomeFragment;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements RefreshLoadListener so RLoadListener can drive paging, and RequestErrorCallback so
 * the base class hands error responses to requestErrorcallback.
 */
public class DataLikeFragment extends BaseFragment implements RLoadListener.RefreshLoadListener
        , BaseFragment.RequestErrorCallback {

    @BindView(R.id.fragment_data_subclass_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_data_subclass_refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.fragment_data_subclass_no_data)
    LinearLayout mNoData;
    @BindView(R.id.fragment_data_subclass_btn)
    Button mBtn;

    /**
     * Holds the view bindings made in onCreateView until onDestroyView releases them.
     */
    Unbinder unbinder;
    private StaggeredGridLayoutManager layoutManager;

    private MyDataAdapter adapter;
    /**
     * Identifies whose likes are requested; it is also passed to VideoActivity and sent as
     * onlyID_load in web URLs.
     */
    private String onlyId;
    private String type;
    /**
     * Zero-based page index sent with each request: onRefresh resets it to 0, onLoading increments
     * it, and a failed load-more decrements it.
     */
    private int page = 0;
    private int itemId = 0;
    /**
     * True when the pending request reloads from page 0, so its response replaces allList and its
     * failure only stops the spinner instead of rolling page back.
     */
    private boolean isRefresh = true;
    private int num = 15;
    /**
     * list holds the last parsed page, while allList accumulates all pages; the adapter was built
     * on allList, so it is changed in place and followed by notifyDataSetChanged rather than
     * replaced.
     */
    private List<MyDataAdapterBean> list = new ArrayList<>();
    private List<MyDataAdapterBean> allList = new ArrayList<>();
    private RLoadListener<MyDataAdapter> rLoadListener;
    /**
     * These base URLs are read from each page response and stay null until the first one arrives.
     */
    private String webUrl;
    private String goodUrl;
    private String goodsUrl;
    private String newWebUrl;
    private NewFriendInfoActivity infoActivity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container
            , @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_data_subclass, container, false);
        unbinder = ButterKnife.bind(this, view);
        try {
            // The cast throws for any other host, leaving infoActivity null, which turns off the
            // isLikeRefresh check in setUserVisibleHint.
            infoActivity = (NewFriendInfoActivity) getActivity();
        } catch (Exception e) {
            // 宿主不是 NewFriendInfoActivity 时忽略
        }
        // Expects arguments to be set, as newInstance does; a missing key falls back to an empty
        // string.
        type = getArguments().getString("type", "");
        onlyId = getArguments().getString("onlyId", "");

        // initAdapter needs type read above and the views bound by ButterKnife.
        initAdapter();
        setRequestErrorCallback(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (rLoadListener != null) {
            rLoadListener.autoRefresh();//进入自动加载
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The adapter check keeps this from running before onCreateView. Clearing the host flag
        // first means one signal causes exactly one reload.
        if (infoActivity != null && adapter != null && isVisibleToUser && infoActivity.isLikeRefresh) {
            infoActivity.isLikeRefresh = false;
            isRefresh = true;
            page = 0;
            requestData();
        }
    }

    private void initAdapter() {

        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the manager from shifting items by itself, so the scroll
        // listener below recomputes column assignments on each scroll-state change to close gaps
        // left by items of different heights.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);//设置间隔策略
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                layoutManager.invalidateSpanAssignments();
            }
        });

        // Both branches build the same adapter; only type "my" shows the browse button.
        if (type.equals("my")) {
            adapter = new MyDataAdapter(allList, false, true);
            mBtn.setText("去浏览");
            mBtn.setVisibility(View.VISIBLE);
        } else {
            adapter = new MyDataAdapter(allList, false, true);
            mBtn.setVisibility(View.GONE);
        }
        mRecyclerView.setAdapter(adapter);

        // The spinner settles 300 px down and a pull of 150 px triggers a refresh.
        mRefresh.setProgressViewEndTarget(true, 300);
        mRefresh.setDistanceToTriggerSync(150);
        mRefresh.setColorSchemeColors(getResources().getColor(R.color.swipeRefresh_color));

        // Ties the swipe layout and the adapter's load-more to this fragment's onRefresh and
        // onLoading.
        rLoadListener = new RLoadListener.Builder<MyDataAdapter>()
                .setSwipeRefreshLayout(mRefresh)
                .setRecyclerView(mRecyclerView)
                .setAdapter(adapter)
                .setRefreshLoadListener(this)
                .create();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Video items open the in-app player with the like time and owner id; every other
                // item opens a web page.
                if ("视频".equals(allList.get(position).getMessageType())) {
                    Intent intent = new Intent(mContext, VideoActivity.class);
                    intent.putExtra("messageId", allList.get(position).getMessageId());
                    intent.putExtra("type", "like");
                    intent.putExtra("likeTime", allList.get(position).getLikeTime());
                    intent.putExtra("onlyId", onlyId);
                    startActivity(intent);
                }else {
                    String url;
                    // The URL is chosen in this order: releaseType "用户版", then messageType "图文",
                    // then a messageId containing a comma, else the single-item path. For example,
                    // a non-video item with another releaseType and messageId "12,15" gets
                    // goodsUrl.
                    if(allList.get(position).getReleaseType().equals("用户版")){
                        url = newWebUrl;
                    }else if("图文".equals(allList.get(position).getMessageType())){
                        url = webUrl;
                    }else if(allList.get(position).getMessageId().contains(",")){
                        url = goodsUrl;
                    }else {
                        url = goodUrl;
                    }

                    // An empty base URL from the server shows an error toast instead of opening a
                    // page.
                    if(!"".equals(url)) {
                        // The query carries the stored SP_ONLYID as onlyID and this fragment's
                        // onlyId as onlyID_load, plus the list and message ids and a fixed is_like
                        // marker.
                        String webUrl = url + "?onlyID=" + preferences.getString("SP_ONLYID", "")
                                + "&list_id=" + allList.get(position).getListId()
                                + "&message_id=" + allList.get(position).getMessageId()
                                + "&is_like=is_like&my_publish=&onlyID_load=" + onlyId
                                + "&version=3.1.0";
                        Intent intent = new Intent(mContext, WebActivity.class);
                        intent.putExtra("url", webUrl);
                        startActivity(intent);
                    }else {
                        MToast.showToast("网页地址异常");
                    }
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
            }
        });
    }

    // 请求点赞的作品
    private void requestData() {
        // Asks for the current page using the fixed filters "点赞" and "否"; the result arrives in
        // requestSuccess. The handle is kept in the base class's request list.
        requestHandleArrayList.add(requestAction.shop_find_myWorks(this, onlyId, "点赞", "否", page));
    }

    @Override
    public void requestSuccess(int what, JSONObject object, int loadingType) throws JSONException {
        super.requestSuccess(what, object, loadingType);
        switch (what) {
            case 331:// 请求作品
                // The base URLs are overwritten on every page response, including load-more pages.
                webUrl = JSONUtlis.getString(object, "二级图文地址");
                newWebUrl = JSONUtlis.getString(object, "新二级地址");
                goodUrl = JSONUtlis.getString(object, "二级模块单商品跳转路径");
                goodsUrl =JSONUtlis.getString(object, "二级模块多商品跳转路径");
                // On a refresh the spinner stops and the old items are dropped before the new page
                // is appended.
                if (isRefresh) {
                    rLoadListener.setRefreshComplete();
                    allList.clear();
                }
                // Gson parses the JSON string stored under "作品" into beans.
                list = (List<MyDataAdapterBean>) new Gson().fromJson(JSONUtlis.getString(object, "作品")
                        , new TypeToken<List<MyDataAdapterBean>>() {
                        }.getType());
                // A page of exactly 10 items means more may follow; any other count, including 0,
                // ends load-more. For example, if page 3 returns 7 items, no further onLoading
                // occurs.
                if (list.size() != 10) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
                allList.addAll(list);
                // The no-data view depends on the accumulated list, so an empty later page keeps
                // the earlier items visible.
                if (allList.size() > 0) {
                    mNoData.setVisibility(View.GONE);
                } else {
                    mNoData.setVisibility(View.VISIBLE);
                }
                rLoadListener.setRefreshLayoutTrue();
                adapter.notifyDataSetChanged();
                break;
            case 221:// 删除作品
                if (JSONUtlis.getString(object, "状态").equals("成功")) {
                    // Removes the entry at itemId only when the server answers "成功".
                    allList.remove(itemId);
                    adapter.notifyDataSetChanged();
                    if (allList.size() > 0) {
                        mNoData.setVisibility(View.GONE);
                    } else {
                        mNoData.setVisibility(View.VISIBLE);
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; they stay null until onCreateView binds them again.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        page = 0;
        requestData();
    }

    @Override
    public void onLoading() {
        isRefresh = false;
        // The page is advanced before the request. If it fails, the failure handlers undo the
        // step: page 1 becomes 2, fails, drops back to 1, and the next load asks for 2 again.
        page++;
        requestData();
    }

    @Override
    public void onFailure(int what, JSONObject obj, int loadingType) {
        super.onFailure(what, obj, loadingType);
        // A failed refresh only stops the spinner, so allList keeps its old items.
        if (isRefresh) {
            rLoadListener.setRefreshComplete();
        } else {
            page--;
            adapter.loadMoreComplete();
            rLoadListener.setRefreshLayoutTrue();
        }
    }

    @Override
    public void requestErrorcallback(int what, JSONObject obj) throws Exception {
        // Shows the server's "状态" text, then recovers in the same way as onFailure.
        MToast.showToast(JSONUtlis.getString(obj, "状态"));
        if (isRefresh) {
            rLoadListener.setRefreshComplete();
        } else {
            page--;
            adapter.loadMoreComplete();
            rLoadListener.setRefreshLayoutTrue();
        }
    }

    /**
     * The arguments stored here are read back in onCreateView.
     */
    public static DataLikeFragment newInstance(String type, String onlyId) {
        DataLikeFragment fragment = new DataLikeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("onlyId", onlyId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick(R.id.fragment_data_subclass_btn)
    public void onViewClicked() {
        // Asks HomeFragment to select item 1, then closes the host activity.
        HomeFragment.setCurrentItem(1);
        getActivity().finish();
    }

    /**
     * 显示或隐藏调用该方法
     * hidden true 隐藏 false 显示
     */

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible (hidden is false) resets to page 0 and reloads.
        if (!hidden) {
            isRefresh = true;
            page = 0;
            requestData();
        }
    }

}
