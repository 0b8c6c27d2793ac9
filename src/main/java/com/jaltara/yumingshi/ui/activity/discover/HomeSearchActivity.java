/*
 * Runs a keyword search and shows the matching posts in a two-column staggered grid with
 * pull-to-refresh and load-more. The keyboard's search action stores the keyword and calls
 * requestData, which sends the keyword, the current page and the intent's type extra. The reply
 * arrives in requestSuccess, which fills the list shared with the adapter and shows or hides the
 * empty view. Refresh and load-more go through onRefresh and onLoading, and isRefresh tells the
 * reply and failure handlers which loading state to end. Tapping an item opens a video screen or a
 * web page built from URLs in the last reply, and tapping a child view sends a like request whose
 * reply updates that item in place.
 */
package com.jaltara.yumingshi.ui.activity.discover;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.DiscoverRecommendBean;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.discover.adapter.DiscoverRecommendAdapter;
import com.jaltara.yumingshi.ui.activity.web.WebActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.StatusBarUtil;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeSearchActivity extends BaseActivity implements RLoadListener.RefreshLoadListener, BaseActivity.RequestErrorCallback {

    @BindView(R.id.activity_home_search_no_data)
    LinearLayout mNoData;
    @BindView(R.id.activity_home_search_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_home_search_refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.et_sousuo_info)
    EditText etSearch;
    /**
     * True while the pending request is a refresh, false after onLoading; requestSuccess clears
     * the list only when it is true or the reply's page is 1, and both failure handlers use it to
     * pick which loading state to end.
     */
    private boolean isRefresh = true;
    /**
     * Page sent with each search request; a new search or refresh resets it to 0, and each search
     * reply overwrites it with the page the server returns, so the next load-more sends whatever
     * page the last reply named.
     */
    private int page = 0;
    /**
     * Position of the item whose like button was tapped; the like reply is written back to list at
     * this index, looked up again from likeItem since a new search or refresh may have replaced
     * the list.
     */
    private int itemId = 0;
    private DiscoverRecommendBean.SubBean likeItem;
    private DiscoverRecommendAdapter adapter;
    private StaggeredGridLayoutManager layoutManager;
    private RLoadListener<DiscoverRecommendAdapter> rLoadListener;
    private String searchContent;
    /**
     * URLs read from the last search reply, used by the item click only for items that are neither
     * video, 用户版 nor 图文: goodsUrl when the item has no thumbnail, goodUrl when it has one.
     */
    private String goodsUrl;
    private String goodUrl;
    private String hint;
    /**
     * Last parsed search reply; the item click reads its newUrl and imgUrl, so it stays null until
     * the first search reply arrives.
     */
    private DiscoverRecommendBean bean;

    @Override
    public int initResource() {
        return R.layout.activity_home_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        CommonUtlis.setSousuoBar(this, true);
        hint=getIntent().getStringExtra("hint");
        // Falls back to the built-in prompt when the caller passed no hint extra or an empty one.
        etSearch.setHint(TextUtils.isEmpty(hint) ? "请输入关键字!" : hint);
        initAdapter();
        setRequestErrorCallback(this);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled and consumed; any other action returns false
                // so its default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchContent = etSearch.getText().toString().trim();
                    if (searchContent.length() != 0) {
                        // A new keyword starts from page 0; isRefresh is left as it is, so the
                        // reply clears the list only if isRefresh is still true or the server
                        // answers with page 1.
                        page = 0;
                        requestData();
                    } else {
                        // A keyword of only spaces trims to empty, so the field is cleared as well
                        // as the dialog shown.
                        etSearch.setText("");
                        DialogUtlis.oneBtnNormal(getmDialog(), "请输入关键字!");
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void initAdapter() {
        // With gap handling off, the scroll listener below asks the manager to redo span
        // assignments each time the scroll state changes.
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
        // The adapter holds this same list object, so each change to list needs a
        // notifyDataSetChanged call before it shows.
        adapter = new DiscoverRecommendAdapter(list);
        mRecyclerView.setAdapter(adapter);
        mRefresh.setProgressViewEndTarget(true, 300);
        mRefresh.setDistanceToTriggerSync(150);
        mRefresh.setColorSchemeColors(getResources().getColor(R.color.swipeRefresh_color));
        // Binds the swipe layout, RecyclerView and adapter together and registers this activity
        // for the onRefresh and onLoading callbacks.
        rLoadListener = new RLoadListener.Builder<DiscoverRecommendAdapter>()
                .setSwipeRefreshLayout(mRefresh)
                .setRecyclerView(mRecyclerView)
                .setAdapter(adapter)
                .setRefreshLoadListener(this)
                .create();
        rLoadListener.autoRefresh();
        //item点击
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                //跳转类型
                if (list.get(position).getType().equals("视频")) {
                    Intent intent = new Intent(mContext, VideoActivity.class);
                    intent.putExtra("type","search");
                    intent.putExtra("messageId", list.get(position).getMessageId());
                    startActivity(intent);
                } else {
                    String url = "";
                    // URL choice order: release type 用户版 takes the reply's newUrl, then type 图文
                    // takes imgUrl, then the remaining items take goodsUrl without a thumbnail or
                    // goodUrl with one.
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
                        // For example, base u, item id 7 and message id 9 give u?onlyID=<stored
                        // id>&list_id=7&message_id=9&is_like=&my_publish=&version=3.1.0; the
                        // stored id is empty when none is saved.
                        url = url + "?onlyID=" + preferences.getString("SP_ONLYID", "")
                                + "&list_id=" + list.get(position).getId() + "&message_id=" + list.get(position).getMessageId()
                                + "&is_like=&my_publish=&version=3.1.0";
                        Intent intent = new Intent(mContext, WebActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    } else {
                        MToast.showToast("网页地址异常");
                    }
                }
            }
        });

        //child点击
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //点赞
                if (check_login_tiaozhuang()) {
                    itemId = position;
                    likeItem = list.get(position);
                    // Nothing is sent unless check_login_tiaozhuang() returns true; the reply
                    // comes back to requestSuccess under code 221.
                    requestHandleArrayList.add(requestAction.p_clk_praise(HomeSearchActivity.this,
                            preferences.getString("SP_ONLYID", ""), list.get(position).getMessageId()));
                }
            }
        });

    }

    private void requestData() {
        // The request handle joins requestHandleArrayList, and the reply comes back to
        // requestSuccess under code 323.
        requestHandleArrayList.add(requestAction.p_search_find(this,
                preferences.getString("SP_ONLYID", ""), searchContent,
                page, getIntent().getStringExtra("type")));

    }

    /**
     * Shared with the adapter; only requestSuccess changes it, by clearing, appending, or updating
     * one item's like fields.
     */
    List<DiscoverRecommendBean.SubBean> list = new ArrayList<>();
    /**
     * Compared with the reply's num: an equal count keeps load-more open, any other count ends it;
     * a load-more reply with num 15 calls loadMoreComplete, one with num 8 calls loadMoreEnd.
     */
    private int num = 15;

    @Override
    public void requestSuccess(int requestCode, JSONObject obj, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, obj, loadingType);
        switch (requestCode) {
            // search result
            case 323:
                //二级模块单商品跳转路径
                goodUrl = JSONUtlis.getString(obj, "二级模块单商品跳转路径");
                //二级模块多商品跳转路径
                goodsUrl = JSONUtlis.getString(obj, "二级模块多商品跳转路径");
                // The whole reply is parsed as one DiscoverRecommendBean, whose page, num and list
                // drive the rest of this case.
                bean = new Gson().fromJson(obj.toString(), new TypeToken<DiscoverRecommendBean>() {
                }.getType());
                page = bean.getPage();
                // A refresh or a page-1 reply replaces the list; any other reply is appended after
                // the items already shown.
                if (isRefresh || page == 1) {
                    rLoadListener.setRefreshComplete();
                    list.clear();
                }
                list.addAll(bean.getList());
                if (!isRefresh) {
                    if (bean.getNum() == num) {
                        adapter.loadMoreComplete();
                    }
                }
                // Checked for refreshes too, so a first page shorter than num ends load-more at
                // once.
                if (bean.getNum() != num) {
                    adapter.loadMoreEnd();
                }
                // The empty view follows the merged list, not just this reply's items.
                if (list.size() > 0) {
                    mNoData.setVisibility(View.GONE);
                } else {
                    mNoData.setVisibility(View.VISIBLE);
                }
                rLoadListener.setRefreshLayoutTrue();
                adapter.notifyDataSetChanged();
                break;
            // like result
            case 221:
                itemId = list.indexOf(likeItem);
                if (itemId < 0) break;
                // Like state and count are taken from the reply rather than toggled locally.
                list.get(itemId).setIsLike(JSONUtlis.getString(obj, "点赞"));
                list.get(itemId).setLikeNum(JSONUtlis.getString(obj, "当前点赞数"));
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Refresh and load-more send nothing until a keyword has been searched.
        if (!TextUtils.isEmpty(searchContent)) {
            isRefresh = true;
            // Refresh restarts from page 0 with the same keyword.
            page = 0;
            requestData();
        } else {
            rLoadListener.setRefreshComplete();
        }
    }

    @Override
    public void onLoading() {
        if (!TextUtils.isEmpty(searchContent)) {
            // Load-more keeps page as the last reply set it.
            isRefresh = false;
            requestData();
        }
    }

    @Override
    public void onFailure(int requestCode, JSONObject obj, int loadingType) {
        super.onFailure(requestCode, obj, loadingType);
        // Ends the refresh spinner after a failed refresh, otherwise the load-more footer, so
        // neither stays stuck.
        if (isRefresh) {
            rLoadListener.setRefreshComplete();
        } else {
            adapter.loadMoreComplete();
            rLoadListener.setRefreshLayoutTrue();
        }
    }

    @Override
    public void requestErrorcallback(int code, JSONObject obj) throws Exception {
        // Same handling as onFailure, for errors routed through the callback registered in
        // initData.
        if (isRefresh) {
            rLoadListener.setRefreshComplete();
        } else {
            adapter.loadMoreComplete();
            rLoadListener.setRefreshLayoutTrue();
        }
    }
}
