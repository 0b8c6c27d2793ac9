/*
 * Shows the recommend feed as a two-column staggered grid that is filled page by page from list
 * replies (code 220), with swipe-to-refresh and load-more driven through an RLoadListener. The
 * adapter and the reply handler share one list: each reply clears or extends it and then notifies
 * the adapter. Item taps read that list and the last parsed reply. They open either VideoActivity
 * with a run of following video ids, or WebActivity with a built URL. Child taps send a praise
 * request for the row, and the praise reply (code 221) finds the row again by message id to update
 * its like state and count.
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
import com.jaltara.yumingshi.bean.DiscoverTopImageBean;
import com.jaltara.yumingshi.ui.BaseFragment;
import com.jaltara.yumingshi.ui.activity.discover.VideoActivity;
import com.jaltara.yumingshi.ui.activity.discover.adapter.DiscoverRecommendAdapter;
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

public class StudyRecommendFragment extends BaseFragment implements RLoadListener.RefreshLoadListener, BaseFragment
        .RequestErrorCallback {

    /**
     * True while the pending list request came from a pull-to-refresh and false for load-more; the
     * reply and failure handlers use it to decide whether to clear the list and which loading
     * state to end.
     */
    private boolean isRefresh = true;
    /**
     * Page sent with the next list request. Refresh resets it to 0, and each list reply overwrites
     * it with the page the server reports, which the following load-more then sends unchanged.
     */
    private int page = 0;
    @BindView(R.id.fragment_discover_subclass_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_discover_subclass_refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.fragment_discover_subclass_no_data)
    LinearLayout mNoData;
    private DiscoverRecommendAdapter adapter;
    private RLoadListener<DiscoverRecommendAdapter> rLoadListener;

    Unbinder unbinder;
    /**
     * Row of the last praised item; when the reply arrives it is replaced by a fresh lookup of the
     * message id.
     */
    private int itemId = 0;
    /**
     * Size of a full list page; a reply whose count differs is treated as the last page.
     */
    private int num = 15;
    /**
     * Last parsed list reply, read again at tap time for the URLs chosen by release type and item
     * type.
     */
    private DiscoverRecommendBean bean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_discover_subclass, container, false);
        // Views must be bound before initAdapter, which configures them straight away.
        unbinder = ButterKnife.bind(this, v);
        initAdapter();
        // Routes request errors to requestErrorcallback below.
        setRequestErrorCallback(this);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Backing list handed to the adapter by reference, so it must be changed in place and never
     * reassigned.
     */
    List<DiscoverRecommendBean.SubBean> list = new ArrayList<>();
    private NewDiscoverImageAdapter topAdapter;
    private RecyclerView mTopRecyclerView;
    private StaggeredGridLayoutManager layoutManager;

    private void initAdapter() {
        // Two vertical spans with gap handling off; invalidating span assignments on each scroll
        // state change makes the grid lay items out again across the columns.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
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
        // The spinner settles 300 px from the top, and a pull of 150 px starts a refresh.
        mRefresh.setProgressViewEndTarget(true, 300);
        mRefresh.setDistanceToTriggerSync(150);
        mRefresh.setColorSchemeColors(getResources().getColor(R.color.swipeRefresh_color));

        rLoadListener = new RLoadListener.Builder<DiscoverRecommendAdapter>().setSwipeRefreshLayout(mRefresh)
                .setRecyclerView(mRecyclerView).setAdapter(adapter).setRefreshLoadListener(this).create();
        // The first load starts only here; onResume does not repeat it.
        rLoadListener.autoRefresh();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if ("视频".equals(list.get(position).getType())) {
                    // Collects the ids of video items from the tapped one up to index 29, or the
                    // end of the list if shorter. Example: tap index 5 in a 40-item list and
                    // indexes 5..29 are scanned. For taps at 30 or later, indexes from the tapped
                    // one to the end of the list are scanned.
                    if (position < 30) {
                        sequentialList.clear();
                        for (int j = position; j < (list.size() > 30 ? 30 : list.size()); j++) {
                            if ("视频".equals(list.get(j).getType())) {
                                sequentialList.add(list.get(j).getId());
                            }
                        }
                    } else {
                        sequentialList.clear();
                        for (int j = position; j < list.size(); j++) {
                            if ("视频".equals(list.get(j).getType())) {
                                sequentialList.add(list.get(j).getId());
                            }
                        }
                    }
                    Intent intent = new Intent(mContext, VideoActivity.class);
                    intent.putExtra("messageId", list.get(position).getMessageId());
                    intent.putExtra("type", "NO_Associated");
                    intent.putStringArrayListExtra("sequentialList", sequentialList);
                    startActivity(intent);
                } else {
                    String url;
                    // The first match sets the base URL. Release type "用户版" uses the reply's new
                    // URL and type "图文" uses its image URL. An item with a thumbnail uses the
                    // single-goods path, and anything else uses the multi-goods path. All four
                    // come from the latest list reply.
                    if (list.get(position).getReleaseType().equals("用户版")) {
                        url = bean.getNewUrl();
                    } else if ("图文".equals(list.get(position).getType())) {
                        url = bean.getImgUrl();
                    } else if (!TextUtils.isEmpty(list.get(position).getThumbnail())) {
                        url = goodUrl;
                    } else {
                        url = goodsUrl;
                    }
                    // An empty base shows a toast instead of opening a page.
                    if (!"".equals(url)) {
                        // The query adds the stored SP_ONLYID, the row id and message id, empty
                        // is_like and my_publish, and fixed version and type values.
                        url = url + "?" + "onlyID=" + preferences.getString("SP_ONLYID", "") +
                                "&list_id=" + list.get(position).getId()+"&message_id=" + list.get(position).getMessageId() +
                                "&is_like=" + "" +
                                "&my_publish=" + "" +
                                "&version=" + "3.1.0" +
                                "&type=全球秀";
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
                // The praise request is sent only when check_login_tiaozhuang() returns true;
                // otherwise nothing more happens here.
                if (!check_login_tiaozhuang()) {
                } else {
                    itemId = position;
                    // Only the latest tapped message id is kept, so a second tap before the first
                    // reply changes which row the 221 reply updates.
                    likeMessageId = String.valueOf(list.get(position).getMessageId());
                    requestHandleArrayList.add(requestAction.p_clk_praise
                            (StudyRecommendFragment.this, preferences.getString("SP_ONLYID", ""), list.get
                                    (position).getMessageId()));
                }
            }
        });

    }

    private List<DiscoverTopImageBean> imageList = new ArrayList<>();
    private String goodsUrl;
    private String goodUrl;
    /**
     * Reused for every video tap: it is cleared, refilled and passed to VideoActivity as a string
     * array list extra.
     */
    private ArrayList<String> sequentialList = new ArrayList<>();
    private String likeMessageId;

    /**
     * Scans in order for the first row whose message id, turned into a string, equals messageId.
     * Returns -1 when none does, including when messageId is null.
     */
    private int indexOfMessage(String messageId) {
        for (int i = 0; i < list.size(); i++) {
            if (String.valueOf(list.get(i).getMessageId()).equals(messageId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Asks for the "推荐" list at the current page with the stored SP_ONLYID and the app version
     * name. The handle is kept in requestHandleArrayList, and requestSuccess handles list replies
     * under 220.
     */
    private void requestData() {
        requestHandleArrayList.add(requestAction.p_sel_find(StudyRecommendFragment.this, preferences.getString
                        ("SP_ONLYID", ""), "推荐",
                page, MarketUtil.getVersionName(mContext), "NO_Associated"));
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject object, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, object, loadingType);

        switch (requestCode) {
            case 220://列表
                // Both goods jump paths are read again from every list reply, so taps use the
                // newest values.
                goodUrl = JSONUtlis.getString(object, "二级模块单商品跳转路径");
                goodsUrl = JSONUtlis.getString(object, "二级模块多商品跳转路径");
                bean = new Gson().fromJson(object.toString(), new TypeToken<DiscoverRecommendBean>() {
                }.getType());
                // Example: refresh sends page 0; if the reply says page 1, the next load-more also
                // sends 1 until a reply reports another value.
                page =bean.getPage();
                // The list is replaced rather than extended when the request was a refresh or the
                // server reports page 1.
                if (isRefresh || page==1) {
                    rLoadListener.setRefreshComplete();
                    list.clear();
                }
                list.addAll(bean.getList());
                // A load-more reply with all 15 rows completes the current load and keeps loading
                // open. Any other count, such as 7, marks the end of the list.
                if (!isRefresh&& bean.getNum()==num) {
                    adapter.loadMoreComplete();
                }
                if(bean.getNum()!=num){
                    adapter.loadMoreEnd();
                }
                // The empty-state view shows only when the list holds no rows after this reply.
                if(list.size() > 0){
                    mNoData.setVisibility(View.GONE);
                }else{
                    mNoData.setVisibility(View.VISIBLE);
                }
                rLoadListener.setRefreshLayoutTrue();
                adapter.notifyDataSetChanged();
                break;
            case 221://点赞
                // The row is looked up again by message id, since a refresh between the tap and
                // this reply may have moved or removed it.
                itemId = indexOfMessage(likeMessageId);
                if (itemId < 0) {
                    break;
                }
                // The like flag and the count are stored as the strings under "点赞" and "当前点赞数".
                list.get(itemId).setIsLike(JSONUtlis.getString(object, "点赞"));
                String likeNume = JSONUtlis.getString(object, "当前点赞数");
                list.get(itemId).setLikeNum(likeNume);
                adapter.notifyDataSetChanged();
                break;
            case 362: // 轮播图列表
                // Entries whose state is "显示" are appended to imageList, which is not cleared
                // between banner replies. The top strip is hidden when imageList is empty.
                List<DiscoverTopImageBean> bannerList = new Gson().fromJson(JSONUtlis.getString(object, "数据"),
                        new TypeToken<List<DiscoverTopImageBean>>() {
                        }.getType());
                for (int i = 0; i < bannerList.size(); i++) {
                    if ("显示".equals(bannerList.get(i).getState())) {
                        imageList.add(bannerList.get(i));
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
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // Starting again from page 0 with isRefresh set makes the next list reply clear the rows.
        isRefresh = true;
        page = 0;
        requestData();
    }

    @Override
    public void onLoading() {
        // Leaves page as the last list reply set it.
        isRefresh = false;
        requestData();
    }

    @Override
    public void onFailure(int requestCode, JSONObject object, int loadingType) {
        super.onFailure(requestCode, object, loadingType);
        switch (requestCode) {
            case 220://列表
                if (isRefresh) {
                    rLoadListener.setRefreshComplete();
                } else {
                    adapter.loadMoreComplete();
                    rLoadListener.setRefreshLayoutTrue();
                }
                break;
            case 362: // 轮播图列表
                mTopRecyclerView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void requestErrorcallback(int requestCode, JSONObject object) throws Exception {
        switch (requestCode) {
            case 220://列表
                if (isRefresh) {
                    rLoadListener.setRefreshComplete();
                } else {
                    adapter.loadMoreComplete();
                    rLoadListener.setRefreshLayoutTrue();
                }
                break;
            case 362: // 轮播图列表
                mTopRecyclerView.setVisibility(View.GONE);
                break;
        }
    }

}
