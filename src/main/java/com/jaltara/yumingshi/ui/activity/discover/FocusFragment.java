/*
 * Shows a two-column staggered list of posts from followed users, with pull-to-refresh and
 * load-more driven by RLoadListener. onRefresh and onLoading both call requestData, whose 322
 * response replaces or extends list and updates the end-of-list state. Tapping an item opens
 * VideoActivity for video posts; any other post opens WebActivity with a URL chosen from that
 * response. Tapping a child view sends a praise request, and its 221 response updates that item's
 * like state. onFailure and requestErrorcallback undo the spinner state of whichever list request,
 * refresh or load-more, was made last.
 */
package com.jaltara.yumingshi.ui.activity.discover;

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
import com.jaltara.yumingshi.ui.activity.discover.adapter.DiscoverRecommendAdapter;
import com.jaltara.yumingshi.ui.activity.web.WebActivity;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：关注列表
 */
public class FocusFragment extends BaseFragment implements RLoadListener.RefreshLoadListener, BaseFragment.RequestErrorCallback {

    @BindView(R.id.fragment_discover_subclass_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_discover_subclass_refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.fragment_discover_subclass_no_data)
    LinearLayout mNoData;//无数据

    private boolean isRefresh = true;//区分刷新加载
    private RLoadListener<DiscoverRecommendAdapter> rLoadListener;
    /**
     * page is sent with each list request; itemId is scratch space for the praise lookup; num is
     * the page size the server's count is compared against.
     */
    private int page = 0, itemId = 0, num = 15;
    // The item of the last praise tap; the 221 response looks it up again, since a refresh may
    // have replaced the list.
    private DiscoverRecommendBean.SubBean likeItem;
    private String goodUrl, goodsUrl;

    private StaggeredGridLayoutManager layoutManager;//两列竖向流式布局
    private DiscoverRecommendAdapter adapter;
    List<DiscoverRecommendBean.SubBean> list = new ArrayList<>();
    private DiscoverRecommendBean bean;

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discover_subclass, container, false);
        unbinder = ButterKnife.bind(this, view);
        initAdapter();
        setRequestErrorCallback(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initAdapter() {
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //滚动状态变化时重新分配各列的item
                layoutManager.invalidateSpanAssignments();
            }
        });
        adapter = new DiscoverRecommendAdapter(list);
        mRecyclerView.setAdapter(adapter);
        //设置下拉小圆圈是否缩放出现及最大的下拉位置
        mRefresh.setProgressViewEndTarget(true, 300);
        mRefresh.setDistanceToTriggerSync(150);//手指下拉多少距离，触发下拉刷新
        mRefresh.setColorSchemeColors(getResources().getColor(R.color.swipeRefresh_color));
        //初始化回调封装类
        rLoadListener = new RLoadListener.Builder<DiscoverRecommendAdapter>()
                .setSwipeRefreshLayout(mRefresh)//刷新布局
                .setRecyclerView(mRecyclerView)//列表Recycle
                .setAdapter(adapter)//适配器
                .setRefreshLoadListener(this)
                .create();
        rLoadListener.autoRefresh();
        //item点击
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Non-video posts go to a web page. A "用户版" release uses newUrl. Otherwise "图文"
                // uses imgUrl, and any remaining type uses the multi-goods path when it has no
                // thumbnail and the single-goods path when it has one.
                if (list.get(position).getType().equals("视频")) {
                    Intent intent = new Intent(mContext, VideoActivity.class);
                    intent.putExtra("type", "focus");
                    intent.putExtra("messageId", list.get(position).getMessageId());
                    startActivity(intent);
                } else {
                    String url = "";
                    if (list.get(position).getReleaseType().equals("用户版")) {
                        // bean is the most recent 322 response, so these URLs come from the last
                        // page loaded, not from the page that held this item.
                        url = bean.getNewUrl();
                    } else {
                        if ("图文".equals(list.get(position).getType())) {
                            url = bean.getImgUrl();
                        } else {
                            if (TextUtils.isEmpty(list.get(position).getThumbnail())) {
                                url = goodsUrl;
                            } else {
                                url = goodUrl;
                            }
                        }
                    }

                    // An empty URL means the matching path was blank in the response; a toast is
                    // shown instead of opening a page.
                    if (!"".equals(url)) {
                        String mUrl = url + "?onlyID=" + preferences.getString("SP_ONLYID", "") +
                                "&list_id=" + list.get(position).getId() +
                                "&message_id=" + list.get(position).getMessageId() +
                                "&is_like=&my_publish=&version=3.1.0";
                        Intent intent = new Intent(mContext, WebActivity.class);
                        intent.putExtra("url", mUrl);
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
                // The tapped item itself is kept, not its position, so the answer can find it even
                // after the list has shifted.
                likeItem = list.get(position);
                requestHandleArrayList.add(requestAction.p_clk_praise(FocusFragment.this,
                        preferences.getString("SP_ONLYID", ""), list.get(position).getMessageId()));
            }
        });
    }

    private void requestData() {
        requestHandleArrayList.add(requestAction.p_find_follow_list(this, preferences.
                getString("SP_ONLYID", ""), page));
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject data, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, data, loadingType);
        //成功获取数据
        if (requestCode == 322) {
            //获取二级模块商品跳转路径
            goodUrl = JSONUtlis.getString(data, "二级模块单商品跳转路径");
            goodsUrl = JSONUtlis.getString(data, "二级模块多商品跳转路径");
            bean = new Gson().fromJson(data.toString(), new TypeToken<DiscoverRecommendBean>() {
            }.getType());
            // The next load-more sends the page value the server returned here, because onLoading
            // leaves page unchanged; only onRefresh resets it to 0.
            page = bean.getPage();
            // The list is cleared on a refresh and also whenever the server reports page 1, so a
            // load-more that comes back as page 1 replaces the list instead of adding to it.
            if (isRefresh || page == 1) {
                rLoadListener.setRefreshComplete();
                list.clear();
            }
            //Adapter填充数据
            list.addAll(bean.getList());
            //加载更多完成
            if (!isRefresh) {
                // If a load-more returns exactly 15 items, more may follow. Any other count, for
                // example 10, ends loading through loadMoreEnd below, on both refresh and
                // load-more.
                if (bean.getNum() == num) {
                    adapter.loadMoreComplete();
                }
            }
            //返回数量不等于每页数量 即为最后一页
            if (bean.getNum() != num) {
                adapter.loadMoreEnd();
            }
            //是否有数据
            if (list.size() > 0) {
                mNoData.setVisibility(View.GONE);
            } else {
                mNoData.setVisibility(View.VISIBLE);
            }
            rLoadListener.setRefreshLayoutTrue();
            adapter.notifyDataSetChanged();

        } else if (requestCode == 221) {
            // indexOf returns -1 if a refresh has since replaced the item, and the praise result
            // is then dropped.
            itemId = list.indexOf(likeItem);
            if (itemId < 0) return;
            list.get(itemId).setIsLike(JSONUtlis.getString(data, "点赞"));
            list.get(itemId).setLikeNum(JSONUtlis.getString(data, "当前点赞数"));
            adapter.notifyDataSetChanged();
        }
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
    public void onFailure(int requestCode, JSONObject data, int loadingType) {
        super.onFailure(requestCode, data, loadingType);
        // There is no requestCode check, so a failed praise request also runs this, and it acts on
        // whichever list mode was last used.
        if (isRefresh) {
            rLoadListener.setRefreshComplete();
        } else {
            adapter.loadMoreComplete();
            rLoadListener.setRefreshLayoutTrue();
        }
    }

    @Override
    public void requestErrorcallback(int requestCode, JSONObject data) throws Exception {
        if (isRefresh) {
            rLoadListener.setRefreshComplete();
        } else {
            adapter.loadMoreComplete();
            rLoadListener.setRefreshLayoutTrue();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views, since the fragment can outlive its view.
        unbinder.unbind();
    }
}
