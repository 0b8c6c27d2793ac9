/*
 * Shows a two-column grid of "图文" posts with a horizontal strip of header images, opens each post
 * as a web page, and lets a logged-in user like a post. The setup matches the boutique fragment:
 * onCreateView runs initAdapter, which wires the header through initTopAdapter and starts a
 * refresh. The refresh, load-more, visibility and hidden-state callbacks all call requestData, and
 * isRefresh and page decide how requestSuccess merges each page into list. A like tap remembers
 * its item and sends a request, and the reply rewrites that item's like state and count. The list
 * response also supplies the web addresses that item taps use.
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
import com.jaltara.yumingshi.ui.activity.discover.adapter.DiscoverFlashAdapter;
import com.jaltara.yumingshi.ui.activity.discover.adapter.NewDiscoverImageAdapter;
import com.jaltara.yumingshi.ui.activity.web.WebActivity;
import com.jaltara.yumingshi.utlis.MarketUtil;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscoverFlashFragment extends BaseFragment implements RLoadListener.RefreshLoadListener, BaseFragment.RequestErrorCallback {

    @BindView(R.id.fragment_discover_subclass_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_discover_subclass_refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.fragment_discover_subclass_no_data)
    LinearLayout mNoData;
    Unbinder unbinder;
    /**
     * Shared in place with the grid adapter and never reassigned. Like replies find their item in
     * it by object identity through indexOf.
     */
    private List<DiscoverOtherBean.SubBean> list = new ArrayList<>();
    private List<DiscoverTopImageBean> imageList=new ArrayList<>();
    private DiscoverFlashAdapter adapter;
    private NewDiscoverImageAdapter topAdapter;
    private RecyclerView mTopRecyclerView;
    private RLoadListener<DiscoverFlashAdapter> rLoadListener;
    /**
     * The last parsed list response; item taps read its newUrl and imgUrl, so a tap before the
     * first response would find it null.
     */
    private DiscoverOtherBean bean;
    /**
     * True for any reload from page 0 and false for load-more; the success and failure handlers
     * branch on it.
     */
    private boolean isRefresh = true;
    private int page = 0;
    /**
     * The list position of the last like tap. The 221 response is written to this item, looked up
     * again from likeItem since a refresh may have replaced the list, so a second tap before the
     * reply redirects that write.
     */
    private int itemId = 0;
    private DiscoverOtherBean.SubBean likeItem;
    /**
     * Page size checked against each response's count to decide whether loading more can continue.
     */
    private int num = 15;
    // page for an item with a single goods (has a thumbnail)
    private String goodUrl;
    // page for an item with several goods
    private String goodsUrl;
    private View headerView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discover_subclass, container, false);
        unbinder = ButterKnife.bind(this, view);
        // initAdapter needs the views bound just above, and it also sets adapter, which
        // setUserVisibleHint checks.
        initAdapter();
        setRequestErrorCallback(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reads views from headerView, so it has to run after initAdapter inflates it, and it sends
     * the single header image request.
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
                // Only a logged-in check passing lets the tap continue. The image url gets onlyID
                // and version appended, and an empty url shows an error toast.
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
        headerView=  getLayoutInflater().inflate(R.layout.header_discover,null);
        mRefresh.setProgressViewEndTarget(true, 300);
        mRefresh.setDistanceToTriggerSync(150);
        mRefresh.setColorSchemeColors(getResources().getColor(R.color.swipeRefresh_color));
        adapter = new DiscoverFlashAdapter(R.layout.item_home_goods, list);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(adapter);
        adapter.addHeaderView(headerView);
        initTopAdapter();

        rLoadListener = new RLoadListener.Builder<DiscoverFlashAdapter>()
                .setSwipeRefreshLayout(mRefresh)
                .setRecyclerView(mRecyclerView)
                .setAdapter(adapter)
                .setRefreshLoadListener(this)
                .create();
        rLoadListener.autoRefresh();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The address depends on the post. Posts with release type "用户版" use the
                // response's newUrl. Other posts of type "图文" use imgUrl, and the rest use goodUrl
                // when they have a thumbnail and goodsUrl when they don't. For example, a post
                // without a thumbnail that is neither kind gets goodsUrl.
                String newUrl = "";
                if (list.get(position).getReleaseType().equals("用户版")) {
                    newUrl = bean.getNewUrl();
                } else {
                    if ("图文".equals(list.get(position).getType())) {
                        newUrl = bean.getImgUrl();
                    } else {
                        if (TextUtils.isEmpty(list.get(position).getThumbnail())) {
                            newUrl = goodsUrl;
                        } else {
                            newUrl = goodUrl;
                        }
                    }
                }

                // An empty address shows an error toast. Otherwise the query carries onlyID, the
                // post's id and messageId, empty is_like and my_publish values, and the version.
                if (!"".equals(newUrl)) {
                    String webUrl = newUrl + "?onlyID=" + preferences.getString("SP_ONLYID", "") + ""
                            + "&list_id=" + list.get(position).getId() + ""
                            + "&message_id=" + list.get(position).getMessageId() + ""
                            + "&is_like=" + "" + ""
                            + "&my_publish=" + "" + ""
                            + "&version=3.1.0";
                    Intent toWeb = new Intent(mContext, WebActivity.class);
                    toWeb.putExtra("url", webUrl);
                    startActivity(toWeb);
                } else {
                    MToast.showToast("网页地址异常");
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A like needs a successful login check. The position and the item itself are both
                // recorded before the request, so the reply can be matched to the item even after
                // the list changes.
                if (!check_login_tiaozhuang()){
                    return;
                }
                itemId = position;
                likeItem = list.get(position);
                requestHandleArrayList.add(requestAction.p_clk_praise(
                        DiscoverFlashFragment.this, preferences.getString("SP_ONLYID", ""), list.get(position).getMessageId()));
            }
        });

    }

    private void requestData() {
        // Same request as the boutique grid, but with the "图文" category.
        requestHandleArrayList.add(requestAction.p_sel_find(
                this, preferences.getString("SP_ONLYID", ""), "图文", page, MarketUtil.getVersionName(mContext),""));
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject jsonObject, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, jsonObject, loadingType);
        switch (requestCode) {
            case 220:
                // Both goods addresses are read from fields of each list response, so they follow
                // the latest refresh or load-more.
                goodUrl = JSONUtlis.getString(jsonObject, "二级模块单商品跳转路径");
                goodsUrl = JSONUtlis.getString(jsonObject, "二级模块多商品跳转路径");
                bean = new Gson().fromJson(jsonObject.toString(), new TypeToken<DiscoverOtherBean>() {
                }.getType());

                page = bean.getPage();
                // Clears on a refresh or when the response reports page 1, and appends otherwise.
                // For example, a load-more answered with page 2 adds below the current items.
                if (isRefresh || page == 1) {
                    rLoadListener.setRefreshComplete();
                    this.list.clear();
                }
                this.list.addAll(bean.getList());

                if (!isRefresh) {
                    // A load-more with 15 items is marked complete so another can follow. Any
                    // other count ends loading, whether the request was a refresh or a load-more.
                    if (bean.getNum() == num) {
                        adapter.loadMoreComplete();
                    }
                }

                if (bean.getNum() != num) {
                    adapter.loadMoreEnd();
                }

                // The empty-state view is shown only when no items remain after the merge.
                if (list.size() > 0) {
                    mNoData.setVisibility(View.GONE);
                } else {
                    mNoData.setVisibility(View.VISIBLE);
                }

                rLoadListener.setRefreshLayoutTrue();
                adapter.notifyDataSetChanged();
                break;

            case 362:
                List<DiscoverTopImageBean> list = new Gson().fromJson(JSONUtlis.getString(jsonObject, "数据"), new TypeToken<List<DiscoverTopImageBean>>() {
                }.getType());
                // Only entries whose state is "显示" are kept as the header images.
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

            case 221:
                // Because indexOf uses the remembered object, a refresh that replaced the item
                // yields -1 and the reply is dropped. The like flag and count are copied from the
                // "点赞" and "当前点赞数" fields.
                itemId = this.list.indexOf(likeItem);
                if (itemId < 0) break;
                this.list.get(itemId).setIsLike(JSONUtlis.getString(jsonObject, "点赞"));
                this.list.get(itemId).setLikeNum(JSONUtlis.getString(jsonObject, "当前点赞数"));
                adapter.notifyDataSetChanged();
                break;
            default:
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
        page = 0;
        requestData();
    }

    @Override
    public void onLoading() {
        isRefresh = false;
        requestData();
    }

    @Override
    public void onFailure(int requestCode, JSONObject jsonObject, int loadingType) {
        super.onFailure(requestCode, jsonObject, loadingType);
        switch (requestCode) {
            // A failed grid request ends whichever of the refresh spinner or load-more state was
            // running, and a failed image request hides the strip.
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
        // Error responses get the same handling as onFailure.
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // adapter is only set in initAdapter, so this skips reloads that arrive before the view
        // exists. Each time the fragment becomes visible after that, it reloads from page 0.
        if (isVisibleToUser && adapter != null) {
            isRefresh = true;
            page = 0;
            requestData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads from page 0 when the fragment is shown, not when it becomes hidden.
        if (!hidden) {
            isRefresh = true;
            page = 0;
            requestData();
        }
    }
}
