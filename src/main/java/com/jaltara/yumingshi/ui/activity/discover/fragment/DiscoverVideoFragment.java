/*
 * Shows the "视频" discover feed as a two-column grid with a header of top images above it.
 * initAdapter adds the header, initTopAdapter requests the top images (code 362), and
 * rLoadListener.autoRefresh starts the initial refresh of the list (code 220). Paging works
 * through the shared isRefresh and page fields, and likes go out as code 221 and are matched back
 * through likeItem. Every time the fragment is shown again through onHiddenChanged or
 * setUserVisibleHint, the list reloads from page 0. Tapping a row opens VideoActivity with the
 * tapped message id and a queue of video ids.
 */
package com.jaltara.yumingshi.ui.activity.discover.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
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
import com.jaltara.yumingshi.bean.DiscoverOtherBean;
import com.jaltara.yumingshi.bean.DiscoverTopImageBean;
import com.jaltara.yumingshi.ui.BaseFragment;
import com.jaltara.yumingshi.ui.activity.discover.VideoActivity;
import com.jaltara.yumingshi.ui.activity.discover.adapter.DiscoverVideoAdapter;
import com.jaltara.yumingshi.ui.activity.discover.adapter.NewDiscoverImageAdapter;
import com.jaltara.yumingshi.ui.activity.web.WebActivity;
import com.jaltara.yumingshi.utlis.MarketUtil;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.widge.MLinearLayoutManager;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscoverVideoFragment extends BaseFragment implements RLoadListener.RefreshLoadListener, BaseFragment.RequestErrorCallback {

    @BindView(R.id.fragment_discover_subclass_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_discover_subclass_refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.fragment_discover_subclass_no_data)
    LinearLayout mNoData;

    Unbinder unbinder;

    private DiscoverVideoAdapter adapter;
    private RecyclerView mTopRecyclerView;
    private LinearLayoutManager manager;
    private RLoadListener<DiscoverVideoAdapter> rLoadListener;
    private NewDiscoverImageAdapter topAdapter;

    private List<DiscoverOtherBean.SubBean> list = new ArrayList<>();
    private List<DiscoverTopImageBean> imageList = new ArrayList<DiscoverTopImageBean>();
    private ArrayList<String> sequentialList = new ArrayList<>();
    private View headerView;
    private boolean isRefresh = true;
    private int page = 0;
    private int itemId = 0;
    // The item of the last like tap; the 221 response looks it up again, since a refresh may have
    // replaced the list.
    private DiscoverOtherBean.SubBean likeItem;
    private DiscoverOtherBean bean;
    private int num = 15;

    /**
     * Showing the fragment again always reloads the list from page 0.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            isRefresh = true;
            page = 0;
            requestData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can run before onCreateView; adapter stays null until initAdapter
        // runs, so no request is sent before the views exist.
        if (isVisibleToUser&&adapter!=null){
            isRefresh = true;
            page = 0;
            requestData();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discover_subclass, container, false);
        unbinder = ButterKnife.bind(this, view);
        initAdapter();
        setRequestErrorCallback(this);
        return view;
    }
    /**
     * Must run after headerView is inflated in initAdapter, because the top RecyclerView is looked
     * up inside the header.
     */
    private void initTopAdapter() {
        mTopRecyclerView = headerView.findViewById(R.id.fragment_new_discover_recycler_view);
        topAdapter = new NewDiscoverImageAdapter(R.layout.item_new_discover_image, imageList);
        LinearLayoutManager topManager = new LinearLayoutManager(mContext);
        topManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTopRecyclerView.setLayoutManager(topManager);
        mTopRecyclerView.setAdapter(topAdapter);
        topAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (check_login_tiaozhuang()) {
                    // An empty image URL shows a toast instead of opening the page; a user who is
                    // not logged in gets neither.
                    if (!TextUtils.isEmpty(imageList.get(position).getUrl())) {
                        Intent intent = new Intent(mContext, WebActivity.class);
                        intent.putExtra("url", imageList.get(position).getUrl() + "?onlyID=" + preferences.getString("SP_ONLYID", "") + "&version=3.1.0");
                        startActivity(intent);
                    } else {
                        MToast.showToast("网页地址异常");
                    }
                }
            }
        });
        // Answered as code 362; requestSuccess fills imageList, and on failure the top row is
        // hidden.
        requestHandleArrayList.add(requestAction.p_find_topImg(DiscoverVideoFragment.this));
    }

    private void initAdapter() {
        headerView = getLayoutInflater().inflate(R.layout.header_discover, null);
        // This manager is also passed to DiscoverVideoAdapter; the RecyclerView itself ends up
        // with the staggered grid set a few lines below.
        manager = new MLinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(manager);
        mRefresh.setProgressViewEndTarget(true, 300);
        mRefresh.setDistanceToTriggerSync(150);
        mRefresh.setColorSchemeColors(getResources().getColor(R.color.swipeRefresh_color));
        adapter = new DiscoverVideoAdapter(R.layout.item_home_video, list,manager);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(adapter);
        // The header becomes the adapter's header row, and initTopAdapter then fills its carousel.
        adapter.addHeaderView(headerView);
        initTopAdapter();

        rLoadListener = new RLoadListener.Builder<DiscoverVideoAdapter>()
                .setSwipeRefreshLayout(mRefresh)
                .setRecyclerView(mRecyclerView)
                .setAdapter(adapter)
                .setRefreshLoadListener(this)
                .create();
        rLoadListener.autoRefresh();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Only taps below 30 rebuild the queue, scanning from the tapped index to index
                // 29, or to the end when the list has 30 rows or fewer. For example, position 10
                // with 50 rows scans 10 to 29, and with 12 rows scans 10 to 11. At position 35 the
                // queue keeps its earlier contents.
                if (position < 30) {
                    sequentialList.clear();
                    for (int i = position; i < (list.size() > 30 ? 30 : list.size()); i++) {
                        if ("视频".equals(list.get(i).getType())) {
                            sequentialList.add(list.get(i).getId());
                        }
                    }
                }
                Intent intent = new Intent(mContext, VideoActivity.class);
                intent.putExtra("messageId", list.get(position).getMessageId());
                // An empty type matches the empty last argument that requestData sends.
                intent.putExtra("type", "");
                intent.putStringArrayListExtra("sequentialList", sequentialList);
                startActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (check_login_tiaozhuang()) {
                    // itemId is set here, but the 221 branch recomputes it from likeItem before
                    // using it.
                    itemId = position;
                    likeItem = list.get(position);
                    requestHandleArrayList.add(requestAction.p_clk_praise(DiscoverVideoFragment.this,
                            preferences.getString("SP_ONLYID", ""), list.get(position).getMessageId()));
                }
            }
        });
    }


    /**
     * 请求列表数据
     */
    private void requestData() {
        // Sends the stored onlyID, category "视频", the current page, the app version and an empty
        // source.
        requestHandleArrayList.add(requestAction.p_sel_find(DiscoverVideoFragment.this,
                preferences.getString("SP_ONLYID", ""),"视频",
                page, MarketUtil.getVersionName(mContext), ""));
    }


    @Override
    public void requestSuccess(int requestCode, JSONObject jsonObject, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, jsonObject, loadingType);
        switch (requestCode) {
            case 220:
                bean = new Gson().fromJson(jsonObject.toString(), new TypeToken<DiscoverOtherBean>() {
                }.getType());
                page = bean.getPage();
                // A refresh or a first-page answer replaces the rows; any other answer appends to
                // them.
                if (isRefresh || page == 1) {
                    rLoadListener.setRefreshComplete();
                    list.clear();
                }
                list.addAll(bean.getList());
                // Fifteen rows means a full page. For example, num 15 after onLoading calls
                // loadMoreComplete, while num 9 calls loadMoreEnd and stops the footer.
                if (!isRefresh && bean.getNum()==15) {
                    adapter.loadMoreComplete();
                }
                if (bean.getNum() != 15) {
                    adapter.loadMoreEnd();
                }
                if (list.size() > 0) {
                    mNoData.setVisibility(View.GONE);
                } else {
                    mNoData.setVisibility(View.VISIBLE);
                }
                rLoadListener.setRefreshLayoutTrue();
                adapter.notifyDataSetChanged();
                break;
            case 221:
                // -1 means the liked row was removed, for example by a refresh, and the answer is
                // then ignored.
                itemId = list.indexOf(likeItem);
                if (itemId < 0) break;
                list.get(itemId).setIsLike(JSONUtlis.getString(jsonObject, "点赞"));
                list.get(itemId).setLikeNum(JSONUtlis.getString(jsonObject, "当前点赞数"));
                adapter.notifyDataSetChanged();
                break;
            case 362:
                // The "数据" field holds a JSON array; only entries whose state is "显示" are kept,
                // and the rest are dropped.
                List<DiscoverTopImageBean> data = new Gson().fromJson(JSONUtlis.getString(jsonObject, "数据"), new TypeToken<List<DiscoverTopImageBean>>() {
                }.getType());
                imageList.clear();
                for (int i = 0; i < data.size(); i++) {
                    if ("显示".equals(data.get(i).getState())) {
                        imageList.add(data.get(i));
                    }
                }
                // When no entry is kept, the top row is hidden, and nothing in this class makes it
                // visible again.
                if (imageList != null && imageList.size() > 0) {
                    topAdapter.notifyDataSetChanged();
                } else {
                    mTopRecyclerView.setVisibility(View.GONE);
                }
                break;

        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; setUserVisibleHint still checks only adapter, which keeps its
        // value after this.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // A refresh always starts again from the first page.
        isRefresh = true;
        page = 0;
        requestData();
    }

    @Override
    public void onLoading() {
        // page keeps the value from the last 220 answer, so the following page is requested.
        isRefresh = false;
        requestData();
    }

    @Override
    public void onFailure(int requestCode, JSONObject jsonObject, int loadingType) {
        super.onFailure(requestCode, jsonObject, loadingType);
        switch (requestCode) {
            // When the top images fail, the carousel is hidden, so the header does not stay empty.
            case 362:
                mTopRecyclerView.setVisibility(View.GONE);
                break;
            case 220:
                // Ends the spinner or the footer, whichever request failed, so the list does not
                // stay in a loading state.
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
        // Mirrors onFailure for failures reported through RequestErrorCallback.
        switch (action) {
            case 362:
                mTopRecyclerView.setVisibility(View.GONE);
                break;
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
    public void onResume() {
        super.onResume();

    }
}
