/*
 * Shows a two-column staggered grid of goods for the "精品" category, with a horizontal strip of
 * header images above it. onCreateView binds the views and calls initAdapter, which builds the
 * grid, adds the header, lets initTopAdapter wire the image strip and request its data, and then
 * starts the first refresh through RLoadListener. onRefresh, onLoading and onHiddenChanged all end
 * in requestData, and the shared fields isRefresh and page tell requestSuccess whether to replace
 * or extend list. Failures end the spinner or load-more state for the grid, and hide the image
 * strip.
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
import com.jaltara.yumingshi.bean.DiscoverBoutiqueBean;
import com.jaltara.yumingshi.bean.DiscoverTopImageBean;
import com.jaltara.yumingshi.ui.BaseFragment;
import com.jaltara.yumingshi.ui.activity.discover.adapter.DiscoverBoutiqueAdapter;
import com.jaltara.yumingshi.ui.activity.discover.adapter.NewDiscoverImageAdapter;
import com.jaltara.yumingshi.ui.activity.shopping.ShangPinXiangQingActivity;
import com.jaltara.yumingshi.ui.activity.web.WebActivity;
import com.jaltara.yumingshi.utlis.MarketUtil;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscoverBoutiqueFragment extends BaseFragment implements RLoadListener.RefreshLoadListener, BaseFragment.RequestErrorCallback {

    @BindView(R.id.fragment_discover_subclass_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_discover_subclass_refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.fragment_discover_subclass_no_data)
    LinearLayout mNoData;
    Unbinder unbinder;
    /**
     * Passed to the grid adapter at construction and afterwards only cleared and appended to,
     * never reassigned, so each change becomes visible through notifyDataSetChanged.
     */
    private List<DiscoverBoutiqueBean.SubBean> list = new ArrayList<>();
    /**
     * Header images kept after filtering in requestSuccess; like list, it is handed to its adapter
     * once and only mutated in place.
     */
    private List<DiscoverTopImageBean> imageList=new ArrayList<>();
    private DiscoverBoutiqueAdapter adapter;
    private NewDiscoverImageAdapter topAdapter;
    private RecyclerView mTopRecyclerView;
    private RLoadListener<DiscoverBoutiqueAdapter> rLoadListener;
    private DiscoverBoutiqueBean bean;
    /**
     * True for a refresh, including the automatic first load and a re-show, and false for
     * load-more; requestSuccess and both failure handlers branch on it.
     */
    private boolean isRefresh = true;
    /**
     * Reset to 0 before a refresh, then overwritten with the page the response reports, so the
     * next onLoading sends whatever page the server last returned.
     */
    private int page = 0;
    /**
     * Expected page size: a response whose count differs from 15 tells the adapter there is
     * nothing more to load.
     */
    private int num = 15;
    private View headerView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discover_subclass, container, false);
        // Binding must come before initAdapter, which reads mRefresh and mRecyclerView.
        unbinder = ButterKnife.bind(this, view);
        initAdapter();
        // Registers this fragment so that requestErrorcallback below receives error responses for
        // its requests.
        setRequestErrorCallback(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Needs headerView, so it is only valid after initAdapter has inflated it; the image request
     * is sent once here, not on refresh.
     */
    private void initTopAdapter() {
        mTopRecyclerView =headerView.findViewById(R.id.fragment_new_discover_recycler_view);
        topAdapter=new NewDiscoverImageAdapter(R.layout.item_new_discover_image,imageList);
        LinearLayoutManager layoutManager=new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTopRecyclerView.setLayoutManager(layoutManager);
        mTopRecyclerView.setAdapter(topAdapter);

        topAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Nothing happens when check_login_tiaozhuang returns false. Otherwise the page
                // address is the image url followed by ?onlyID=<stored id>&version=3.1.0, and an
                // empty url shows an error toast instead.
                if (check_login_tiaozhuang()){
                    if (!TextUtils.isEmpty(imageList.get(position).getUrl())) {
                        Intent toWeb = new Intent(mContext, WebActivity.class);
                        toWeb.putExtra("url", imageList.get(position).getUrl() + "?onlyID=" + preferences.getString("SP_ONLYID", "") + "&version=3.1.0");
                        startActivity(toWeb);
                    } else {
                        MToast.showToast("网页地址异常");
                    }
                }

            }
        });

        requestHandleArrayList.add(requestAction.p_find_topImg(this));

    }
    private void initAdapter() {
        // The header is inflated without a parent, because the adapter attaches it through
        // addHeaderView.
        headerView=  getLayoutInflater().inflate(R.layout.header_discover,null);
        mRefresh.setProgressViewEndTarget(true, 300);
        mRefresh.setDistanceToTriggerSync(150);
        mRefresh.setColorSchemeColors(getResources().getColor(R.color.swipeRefresh_color));
        adapter = new DiscoverBoutiqueAdapter(R.layout.item_home_goods, list);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(adapter);

        adapter.addHeaderView(headerView);
        initTopAdapter();

        // This fragment is registered as the RefreshLoadListener, whose onRefresh and onLoading
        // below start every grid request.
        rLoadListener = new RLoadListener.Builder<DiscoverBoutiqueAdapter>()
                .setSwipeRefreshLayout(mRefresh)
                .setRecyclerView(mRecyclerView)
                .setAdapter(adapter)
                .setRefreshLoadListener(this)
                .create();
        rLoadListener.autoRefresh();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the goods detail screen, passing the tapped item's goodsId under the key
                // "id".
                Intent intent = new Intent(getActivity(), ShangPinXiangQingActivity.class);
                intent.putExtra("id", list.get(position).getGoodsId());
                startActivity(intent);
            }
        });
    }

    private void requestData() {
        // Sends the stored onlyID, the category literal, the current page and the app version
        // name, with an empty final argument.
        requestHandleArrayList.add(requestAction.p_sel_find(
                this, preferences.getString("SP_ONLYID", ""), "精品", page, MarketUtil.getVersionName(mContext),""));
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject jsonObject, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, jsonObject, loadingType);
        switch (requestCode) {
            case 220:
                // The whole response object is parsed into DiscoverBoutiqueBean, which supplies
                // the page, the count and the items.
                bean = new Gson().fromJson(jsonObject.toString(), new TypeToken<DiscoverBoutiqueBean>() {
                }.getType());

                page = bean.getPage();
                // The list is replaced when refreshing or when the response says page 1, and is
                // otherwise appended to. For example, a refresh that gets page 1 clears the list,
                // while a load-more that gets page 3 adds to it.
                if (isRefresh || page == 1) {
                    rLoadListener.setRefreshComplete();
                    this.list.clear();
                }
                this.list.addAll(bean.getList());

                // For a load-more, a count of 15 marks the load complete so more can follow. A
                // count of 9 falls to the next check and ends loading. A refresh that returns 15
                // calls neither.
                if (!isRefresh) {
                    if (bean.getNum() == num) {
                        adapter.loadMoreComplete();
                    }
                }

                if (bean.getNum() != num) {
                    adapter.loadMoreEnd();
                }

                // The empty-state view follows the list size after the merge, so it only appears
                // when a refresh returns no items.
                if (list.size() > 0) {
                    mNoData.setVisibility(View.GONE);
                } else {
                    mNoData.setVisibility(View.VISIBLE);
                }

                rLoadListener.setRefreshLayoutTrue();
                adapter.notifyDataSetChanged();

                break;

            case 362:
                // The image list is read from the "数据" field. Only entries whose state is "显示" are
                // kept, and if none remain the whole strip is hidden.
                List<DiscoverTopImageBean> list = new Gson().fromJson(JSONUtlis.getString(jsonObject, "数据"), new TypeToken<List<DiscoverTopImageBean>>() {
                }.getType());
                imageList.clear();
                for (int i=0;i<list.size();i++){
                    if ("显示".equals(list.get(i).getState())){
                        imageList.add(list.get(i));
                    }
                }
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
        // Clears the bound views; calling it a second time throws, because the binding drops its
        // target on the first call.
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
        // page is not changed here, so the request reuses the page from the last successful
        // response.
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
            case 362:
                mTopRecyclerView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void requestErrorcallback(int requestCode, JSONObject jsonObject) throws Exception {
        switch (requestCode) {
            case 220:
                if (isRefresh) {
                    rLoadListener.setRefreshComplete();
                } else {
                    adapter.loadMoreComplete();
                    rLoadListener.setRefreshLayoutTrue();
                }
                break;
            case 362:
                mTopRecyclerView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads from page 0 when the fragment is shown again, not when it becomes hidden.
        if (!hidden) {
            isRefresh = true;
            page = 0;
            requestData();
        }
    }
}
