/*
 * Shows a horizontally scrolling, paged list of shop posts and plays a video row once it comes to
 * rest fully on screen. initAdapter wires the adapter, a horizontal layout manager, the
 * refresh/load listener and a scroll listener. Both onRefresh and onLoading call request.
 * requestSuccess then parses the reply into bean, keeps the two goods jump URLs and passes the
 * items to refreshLoadComplete. A row tap opens a WebActivity whose URL is built from those stored
 * URLs, while a tap on the player opens VideoActivity with the ids of the videos that follow.
 * onPause stops visible videos, and a matching RefreshUIEvent triggers onRefresh.
 */
package com.jaltara.yumingshi.ui.activity.shopping;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.DiscoverRecommendBean;
import com.jaltara.yumingshi.even.RefreshUIEvent;
import com.jaltara.yumingshi.ui.BaseRLFragment;
import com.jaltara.yumingshi.ui.activity.discover.VideoActivity;
import com.jaltara.yumingshi.ui.activity.shopping.adapter.ShopVideoAdapter;
import com.jaltara.yumingshi.ui.activity.web.WebActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.widget.ShopListVideoPlayer;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.widge.MLinearLayoutManager;
import com.selvonix.wlwsdk.widge.loadmore.LoadMoreHorView;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopVideoFragment extends BaseRLFragment<ShopVideoAdapter, DiscoverRecommendBean.SubBean> implements BaseQuickAdapter.OnItemChildClickListener, ShopListVideoPlayer.OnClickListener {

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    Unbinder unbinder;
    /**
     * Last parsed response; onItemChildClick reads its newUrl and imgUrl, so it reflects whichever
     * page arrived most recently.
     */
    private DiscoverRecommendBean bean;
    /**
     * Both come from each response: goodUrl is used for items with a thumbnail and goodsUrl for
     * items whose thumbnail is empty.
     */
    private String goodsUrl, goodUrl;
    private MLinearLayoutManager mLinearLayoutManager;
    private ArrayList<String> sequentialList = new ArrayList<>();  //当前页视频IdList

    @Override
    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.M)
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_shop_video, null);
        unbinder = ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so a view built again after its old
        // one was destroyed registers once more.
        EventBus.getDefault().register(this);
        initAdapter();
        return view;
    }

    /**
     * Uses the views bound by ButterKnife, so it must run after bind in onCreateView; it also sets
     * mLinearLayoutManager, which the scroll listener and onPause read.
     */
    private void initAdapter() {
        refreshLoadAdapter = new ShopVideoAdapter(list, this);
        mLinearLayoutManager = new MLinearLayoutManager(mContext);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        refreshLoadAdapter.setLoadMoreView(new LoadMoreHorView());
        mRefreshLoad = new RLoadListener.Builder<DiscoverRecommendBean.SubBean>()
                .setSwipeRefreshLayout(swipeRefreshLayout)
                .setRecyclerView(recyclerView)
                .setAdapter(refreshLoadAdapter)
                .setRefreshLoadListener(this)
                .setEntryRefresh(false)
                .setOnItemChildClickListener(this)
                .setLinearLayoutManager(mLinearLayoutManager)
                .create(mContext);

        // When scrolling stops, the first video row whose left edge is on screen decides and ends
        // the walk: it starts if it lies wholly inside and stops otherwise. Video rows cut off on
        // the left are stopped, and the walk goes on. Example: with a width of 1080, a playing
        // video at x=-200 is stopped, and then a video at x=300 of width 400 (300+400=700<1080) is
        // started.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) { // 当不滚动时
                    //第一个可见的itemposition
                    final int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
                    int itemCount = recyclerView.getChildCount();
                    for (int i = 0; i < itemCount; i++) {
                        View view = recyclerView.getChildAt(i);   // 得到RecyclerView每一个Item的view
                        float left = view.getX();
                        // Child i is taken to be adapter position firstItem + i.
                        int position = firstItem + i;
                        // A child past the end of list, such as an extra row after the data, ends
                        // the walk.
                        if (position > list.size() - 1) {
                            return;
                        }
                        boolean video = "视频".equals(list.get(position).getType());
                        final ShopListVideoPlayer videoPlayer = view.findViewById(R.id.jzvdStd);  //得到每一个Item里边的videoplayer
                        if (video) {
                            if (left >= 0) {//左边缘没有移出屏幕
                                // Strict less-than, so a row ending exactly at the right edge
                                // counts as not fully inside and is stopped.
                                if (view.getX() + view.getWidth() < recyclerView.getWidth()) {//整个item都在屏幕内
                                    // Skipping a player that is already playing or preparing keeps
                                    // a repeated idle event from restarting it.
                                    if (!videoPlayer.isPlay() && !videoPlayer.isPreparing()) {
                                        videoPlayer.startVideo();
                                    }
                                    return;
                                } else {
                                    videoPlayer.stopPlayView();
                                    return;
                                }
                            } else {
                                if (videoPlayer.isPlay() || videoPlayer.isPreparing()) {
                                    videoPlayer.stopPlayView();
                                }
                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * Sends the current page; requestSuccess overwrites page with the value the server returns, so
     * the next onLoading asks for that.
     */
    private void request() {
        requestHandleArrayList.add(requestAction.p_sel_find(this, preferences.getString("SP_ONLYID", ""), "推荐", page, "", "Associated"));
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        request();
    }

    @Override
    public void onLoading() {
        super.onLoading();
        request();
    }


    @Override
    public void requestSuccess(int requestCode, JSONObject jsonObject, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, jsonObject, loadingType);
        // Only request code 220 is handled; other codes get just the base class handling.
        if (requestCode == 220) {
            goodUrl = JSONUtlis.getString(jsonObject, "二级模块单商品跳转路径");
            goodsUrl = JSONUtlis.getString(jsonObject, "二级模块多商品跳转路径");
            bean = new Gson().fromJson(jsonObject.toString(), new TypeToken<DiscoverRecommendBean>() {
            }.getType());
            // The page comes from the response rather than being counted up here.
            page = bean.getPage();
            refreshLoadComplete(bean.getList(), page);

            //默认状态下，第一条假如是视频，自动开始播放
            // Only after a refresh, once the list has laid out its rows; when the first item is not
            // among them, nothing is started here.
            if (isRefresh() && list.size() > 0 && "视频".equals(list.get(0).getType())) {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        //获取第一条的view
                        View view = mLinearLayoutManager.findViewByPosition(0);
                        if (view != null) {
                            final ShopListVideoPlayer jzvdStd1 = view.findViewById(R.id.jzvdStd);
                            jzvdStd1.startVideo();
                        }
                    }
                });
            }

        }
    }

    /**
     * Picks the target URL in this order: a release type of "用户版" uses newUrl, a "图文" type uses
     * imgUrl, and the remaining items use a goods URL chosen by whether a thumbnail is present. It
     * then appends the item's ids and fixed parameters, e.g. id 12 and messageId 34 give
     * "...&list_id=12&message_id=34&is_like=&my_publish=&type=产品秀".
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        String url, s;
        if (list.get(position).getReleaseType().equals("用户版")) {
            url = bean.getNewUrl();
        } else if ("图文".equals(list.get(position).getType())) {
            url = bean.getImgUrl();
        } else {
            if (TextUtils.isEmpty(list.get(position).getThumbnail())) {
                url = goodsUrl;
            } else {
                url = goodUrl;
            }
        }

        if (!"".equals(url)) {
            s = CommonUtlis.mUrl(url) + "&list_id=" + list.get(position).getId() + "&message_id=" + list.get(position).getMessageId() + "&is_like=&my_publish=&type=产品秀";
            Intent intent = new Intent(mContext, WebActivity.class);
            intent.putExtra("url", s);
            startActivity(intent);
        } else {
            // An empty URL opens nothing and only shows a toast.
            MToast.showToast("网页地址异常");
        }
    }

    /**
     * Collects the ids of video items from the tapped position onward, including the tapped item
     * if it is a video. When position is below 30 and the list holds more than 30 items,
     * collection stops before index 30; otherwise it runs to the end. Example: with 45 items,
     * position 5 covers 5..29 and position 35 covers 35..44.
     */
    @Override
    public void onVideoClick(int position) {
        //获取当前页Idlist
        sequentialList.clear();
        for (int i = position; i < (position < 30 && list.size() > 30 ? 30 : list.size()); i++) {
            if ("视频".equals(list.get(i).getType())) {
                sequentialList.add(list.get(i).getId());
            }
        }
        startActivity(new Intent(mContext, VideoActivity.class).putExtra("messageId", list.get(position).getMessageId()).putExtra("type", "Associated").putStringArrayListExtra("sequentialList", sequentialList));
    }


    /**
     * Stops every visible video row and, unlike the scroll listener, does not stop at the first
     * video; it uses the same firstItem + i mapping and end-of-list cutoff.
     */
    @Override
    public void onPause() {
        super.onPause();
        //第一个可见的itemposition
        final int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        int itemCount = recyclerView.getChildCount();
        for (int i = 0; i < itemCount; i++) {
            int position = firstItem + i;
            if (position > list.size() - 1) {
                return;
            }
            View view = recyclerView.getChildAt(i);   // 得到RecyclerView每一个Item的view
            final ShopListVideoPlayer jzvdStd = view.findViewById(R.id.jzvdStd);  //得到每一个Item里边的videoplayer
            if ("视频".equals(list.get(position).getType())) {
                jzvdStd.stopPlayView();
            }
        }
    }


    /**
     * Only events naming "ShopVideoFragment" refresh this list; MAIN delivery runs onRefresh on
     * the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUIEvent(RefreshUIEvent even) {
        if (even.getRefreshUI().equals("ShopVideoFragment")) {
            onRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

}
