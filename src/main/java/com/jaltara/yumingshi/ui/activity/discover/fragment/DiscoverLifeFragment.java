/*
 * Shows a two-column feed of discover items under a header that holds a horizontal strip of top
 * images, and opens items and images in WebActivity. onCreateView binds the views, then
 * initAdapter builds both lists and sends the top-image request. Refresh, load-more, becoming
 * visible and being unhidden all reload through requestData. Replies reach requestSuccess by
 * request code: 220 fills the feed, 221 updates a liked item and 362 fills the top images.
 * onFailure, onCancel and requestErrorcallback undo pending state for the same codes.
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
import com.jaltara.yumingshi.ui.activity.discover.adapter.DiscoverLifeAdapter;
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

public class DiscoverLifeFragment extends BaseFragment implements RLoadListener.RefreshLoadListener,BaseFragment.RequestErrorCallback{
    private String goodUrl; //单商品的跳转地址
    private String goodsUrl; //多商品的跳转地址
    private View headerView;
    private RecyclerView mTopRecyclerView;
    private NewDiscoverImageAdapter topAdapter;
    private List<DiscoverTopImageBean> imageList = new ArrayList<>();
    @BindView(R.id.fragment_discover_subclass_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_discover_subclass_refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.fragment_discover_subclass_no_data)
    LinearLayout mNoData;
    private DiscoverLifeAdapter adapter;
    private RLoadListener<DiscoverLifeAdapter> rLoadListener;
    private List<DiscoverOtherBean.SubBean> list = new ArrayList<>();
    /**
     * Last parsed 220 reply, used by the item click for newUrl and imgUrl; it is set before list
     * is filled, so it is non-null whenever list has items.
     */
    private DiscoverOtherBean bean;
    /**
     * True while the current feed request is a refresh and false for load-more; it decides whether
     * the reply replaces or extends list, and which completion call runs on failure.
     */
    private boolean isRefresh = true;
    /**
     * Sent with each feed request and overwritten with the page value from each reply. onLoading
     * sends it back unchanged, so the server's value picks the next page, and every refresh path
     * resets it to 0.
     */
    private int page = 0;
    Unbinder unbinder;
    /**
     * The position of the most recent like tap.
     */
    private int itemId = 0; //点击Item位置
    /**
     * Items with a like request still waiting for its 221 response, oldest first.
     */
    private List<DiscoverOtherBean.SubBean> likeItems = new ArrayList<>();
    /**
     * Item count of a full page: a reply whose num differs ends load-more, e.g. 15 keeps loading
     * open while 9 ends it.
     */
    private int num = 15;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflateLayout = inflater.inflate(R.layout.fragment_discover_subclass, container, false);
        // Binding must come first, because initAdapter uses mRefresh and mRecyclerView, which stay
        // null until bound.
        unbinder = ButterKnife.bind(this,inflateLayout);
        initAdapter();
        // Routes BaseFragment's requestErrorcallback calls to this fragment.
        super.setRequestErrorCallback(this);
        return inflateLayout;
    }

    private void initTopAdapter(){
        // headerView must already be inflated, since the strip lives inside it.
        mTopRecyclerView = headerView.findViewById(R.id.fragment_new_discover_recycler_view);
        topAdapter = new NewDiscoverImageAdapter(R.layout.item_new_discover_image, imageList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTopRecyclerView.setLayoutManager(linearLayoutManager);
        mTopRecyclerView.setAdapter(topAdapter);
        topAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Nothing opens unless check_login_tiaozhuang returns true.
                if (check_login_tiaozhuang()) {
                    if (!TextUtils.isEmpty(imageList.get(position).getUrl())) {
                        Intent intent = new Intent(mContext, WebActivity.class);
                        // The link carries the stored SP_ONLYID, empty if unset, and a fixed
                        // version parameter.
                        intent.putExtra("url", imageList.get(position).getUrl() + "?onlyID=" + preferences.getString("SP_ONLYID", "") + "&version=3.1.0");
                        startActivity(intent);
                    } else {
                        MToast.showToast("网页地址异常");
                    }
                }
            }
        });
        // Runs once per view creation. The 362 handler replaces the contents of imageList.
        requestHandleArrayList.add(requestAction.p_find_topImg(this));
    }

    private void initAdapter() {
        // Inflated with a null parent so it can be added as the feed adapter's header;
        // initTopAdapter then looks up the strip inside it.
        headerView = getLayoutInflater().inflate(R.layout.header_discover,null);
        mRefresh.setProgressViewEndTarget(true, 300);
        mRefresh.setDistanceToTriggerSync(150);
        mRefresh.setColorSchemeColors(getResources().getColor(R.color.swipeRefresh_color));
        adapter = new DiscoverLifeAdapter(R.layout.item_home_goods,list);
        // The feed adapter renders list directly, so changing list and then calling
        // notifyDataSetChanged updates the grid.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(adapter);
        adapter.addHeaderView(headerView);
        initTopAdapter();
        rLoadListener = new RLoadListener.Builder<>()
                .setSwipeRefreshLayout(mRefresh)
                .setRecyclerView(mRecyclerView)
                .setAdapter(adapter)
                .setRefreshLoadListener(this)
                .create();
        rLoadListener.autoRefresh();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String url = "";
                // Items whose releaseType is "用户版" use bean's newUrl, other items of type "图文" use
                // imgUrl, and the rest use goodsUrl when the thumbnail is empty and goodUrl when
                // it is set.
                if (list.get(position).getReleaseType().equals("用户版")){
                    url = bean.getNewUrl();
                }else {
                    if ("图文".equals(list.get(position).getType())){
                        url = bean.getImgUrl();
                    }else {
                        //无缩略图为多商品，有缩略图为单商品
                        if (TextUtils.isEmpty(list.get(position).getThumbnail())){
                            url = goodsUrl;
                        }else {
                            url = goodUrl;
                        }
                    }
                }

                // An empty choice shows an error toast instead of opening a page.
                if (!"".equals(url)){
                    // Appends onlyID, the item's id and messageId, empty is_like and my_publish
                    // values, and a fixed version to the chosen URL.
                    String wUrl = url+"?onlyID="+preferences.getString("SP_ONLYID","")+"&list_id="+list.get(position).getId()+"&message_id="+list.get(position).getMessageId()+"&is_like="+""+"&my_publish="+""+"&version="+"3.1.0";
                    Intent intent = new Intent(mContext, WebActivity.class);
                    intent.putExtra("url", wUrl);
                    startActivity(intent);
                }else{
                    MToast.showToast("网页地址异常");
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (check_login_tiaozhuang()){
                    // The item is queued before the request is sent, so its 221 reply, failure,
                    // cancel or error can pop it in order.
                    itemId = position;
                    likeItems.add(list.get(position));
                    requestHandleArrayList.add(requestAction.p_clk_praise(DiscoverLifeFragment.this,preferences.getString("SP_ONLYID",""),
                            list.get(position).getMessageId()));
                }
            }
        });
    }

    private void requestData(){
        // Sends the user id, a fixed category, the current page, the app's version name and an
        // empty last argument.
        requestHandleArrayList.add(requestAction.p_sel_find(DiscoverLifeFragment.this,preferences.getString("SP_ONLYID",""),
                "商品",page, MarketUtil.getVersionName(mContext),""));
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject response, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, response, loadingType);
        switch (requestCode){
            case 220: //发现
                goodUrl = JSONUtlis.getString(response,"二级模块单商品跳转路径");
                goodsUrl = JSONUtlis.getString(response,"二级模块多商品跳转路径");
                bean = new Gson().fromJson(response.toString(), new TypeToken<DiscoverOtherBean>() {}.getType());
                page = bean.getPage();
                // A refresh, or any reply reporting page 1, replaces list; otherwise the new items
                // are appended. E.g. a load-more reply for page 3 keeps the existing rows and adds
                // its own.
                if (isRefresh || page==1){
                    rLoadListener.setRefreshComplete();
                    list.clear();
                }
                list.addAll(bean.getList());
                // loadMoreComplete runs only for a full load-more page. Any short page calls
                // loadMoreEnd instead, so a refresh that returns fewer than num items also stops
                // further loading.
                if (!isRefresh && bean.getNum()==num){
                    adapter.loadMoreComplete();
                }
                if (bean.getNum() != num){
                    adapter.loadMoreEnd();
                }
                // The empty view shows only when list has no items after the merge.
                if (list.size()>0){
                    mNoData.setVisibility(View.GONE);
                }else {
                    mNoData.setVisibility(View.VISIBLE);
                }
                rLoadListener.setRefreshLayoutTrue();
                adapter.notifyDataSetChanged();
                break;
            case 221: //点赞
                // Replies are matched to taps in arrival order, oldest first; the contains check
                // skips an item that a refresh has since removed from list.
                DiscoverOtherBean.SubBean likeItem = likeItems.isEmpty() ? null : likeItems.remove(0);
                if (likeItem != null && list.contains(likeItem)) {
                    // Both values are stored as the strings the server returned.
                    likeItem.setIsLike(JSONUtlis.getString(response,"点赞"));
                    likeItem.setLikeNum(JSONUtlis.getString(response,"当前点赞数"));
                    adapter.notifyDataSetChanged();
                }
                break;
            case 362: //发现顶部图片
                // Parses the "数据" array and keeps only entries whose state is "显示", replacing the
                // previous contents of imageList.
                List<DiscoverTopImageBean> tmpList = new Gson().fromJson(JSONUtlis.getString(response,"数据"),new TypeToken<List<DiscoverTopImageBean>>() {}.getType());
                imageList.clear();
                for (int i = 0; i<tmpList.size(); i++){
                    if ("显示".equals(tmpList.get(i).getState())){
                        imageList.add(tmpList.get(i));
                    }
                }
                // When no entries are kept, the strip is hidden rather than shown empty.
                if (imageList!=null && imageList.size()>0){
                    topAdapter.notifyDataSetChanged();
                }else {
                    mTopRecyclerView.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; onCreateView binds them again for the next view.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // A pull-to-refresh restarts at page 0 and marks the reply to replace list.
        page = 0;
        requestData();
    }

    @Override
    public void onLoading() {
        // page stays as the last reply set it.
        isRefresh = false;
        requestData();
    }

    @Override
    public void onFailure(int requestCode, JSONObject errorResponse, int loadingType) {
        super.onFailure(requestCode, errorResponse, loadingType);
        switch (requestCode){
            case 221:
                // Drops the oldest pending like so later replies still match their own taps.
                if (!likeItems.isEmpty()) likeItems.remove(0);
                break;
            case 220: //发现
                // A failed refresh calls setRefreshComplete; a failed load-more completes the load
                // and calls setRefreshLayoutTrue.
                if (isRefresh) rLoadListener.setRefreshComplete();
                else {
                    adapter.loadMoreComplete();
                    rLoadListener.setRefreshLayoutTrue();
                }
                break;
            case 362:
                // A failed top-image request hides the strip.
                mTopRecyclerView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onCancel(int requestCode, int loadingType) {
        super.onCancel(requestCode, loadingType);
        // A cancelled like request also gives up its queued item.
        if (requestCode == 221 && !likeItems.isEmpty()) likeItems.remove(0);
    }

    @Override
    public void requestErrorcallback(int fromID, JSONObject response) throws Exception {
        // Same handling as onFailure, for errors BaseFragment routes here through
        // setRequestErrorCallback.
        switch (fromID){
            case 221:
                if (!likeItems.isEmpty()) likeItems.remove(0);
                break;
            case 220: //发现
                if (isRefresh) rLoadListener.setRefreshComplete();
                else {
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
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // 创建或者更新界面
            if (adapter != null){
                isRefresh = true;
                page = 0;
                requestData();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads from page 0 when the fragment is shown again, not when it becomes hidden.
        if (!hidden){
            isRefresh = true;
            page = 0;
            requestData();
        }
    }
}
