/*
 * Runs a paged search in a mode chosen by the searchType extra: friends and groups are searched on
 * the server, and the value "本地" queries the local chat database. initData sets the title, hint,
 * toast and empty text for the mode, along with the request tag. The search view clears the list
 * and triggers onRefresh, which reads the query, resets paging and calls search; onLoading
 * advances paging for the next chunk. Server replies arrive through requestSuccess and local rows
 * through queryLocal, and both feed refreshLoadComplete. Tapping a result opens a conversation or
 * a detail screen, and onActivityResult writes the state returned by that screen back into the
 * tapped row.
 */
package com.jaltara.yumingshi.ui.activity.chat.search;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chat.chatsdk.db.ChatDataBase;
import com.chat.chatsdk.db.entity.FriendEntity;
import com.google.gson.Gson;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.SearchBean;
import com.jaltara.yumingshi.ui.BaseRLActivity;
import com.jaltara.yumingshi.ui.activity.chat.FriendInfoActivity;
import com.jaltara.yumingshi.ui.activity.chat.GroupInfoActivity;
import com.jaltara.yumingshi.ui.activity.social.ConversationActivity;
import com.jaltara.yumingshi.ui.adapter.SearchAdapter;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends BaseRLActivity<SearchAdapter, SearchBean> implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    private String sSearchType, sSearchHint, sSearchToast, sEmptyText, searchContent;

    @Override
    public void initData() {
        // Modes are matched by exact string; an unmatched value gets the generic local texts and
        // leaves requestTag unchanged by this method.
        sSearchType = getIntent().getStringExtra("searchType");
        if ("好友".equals(sSearchType)) {
            CommonUtlis.setTitleBar(this, getString(R.string.Search_title1));
            sSearchHint = getString(R.string.Search_hint_friend);
            sSearchToast = getString(R.string.Search_toast_friend);
            sEmptyText = getString(R.string.Search_null_friend);
            // requestSuccess parses replies only for codes 333 and 341, which are the same values
            // assigned here.
            requestTag = 333;
        } else if ("群组".equals(sSearchType)) {
            CommonUtlis.setTitleBar(this, getString(R.string.Search_title2));
            sSearchHint = getString(R.string.Search_hint_group);
            sSearchToast = getString(R.string.Search_toast_group);
            sEmptyText = getString(R.string.Search_null_group);
            requestTag = 341;
        } else {
            CommonUtlis.setTitleBar(this, getString(R.string.Search_title));
            sSearchHint = getString(R.string.search);
            sSearchToast = getString(R.string.Search_toast_local);
            sEmptyText = getString(R.string.Search_null_local);
        }
        initAdapter();
        initSearchView();
    }

    private void initAdapter() {
        // The adapter is built over the inherited list, so clearing or editing that list changes
        // what is shown once notifyDataSetChanged runs.
        refreshLoadAdapter = new SearchAdapter(R.layout.item_contacts, list);

        // Entry refresh is off, so nothing loads until the user submits a query.
        mRefreshLoad = new RLoadListener.Builder<SearchBean>()
                .setSwipeRefreshLayout(swipeRefreshLayout).setRecyclerView(recyclerView)
                .setEmptyViewText(sEmptyText)
                .setAdapter(refreshLoadAdapter)
                .setRefreshLoadListener(this)
                .setEntryRefresh(false)
                .setOnItemChildClickListener(this)
                .create(mContext);
    }

    private void initSearchView() {
        CommonUtlis.setSearchView(this, sSearchHint, new CommonUtlis.OnSearchListener() {
            @Override
            public void onSearchClick(String searchContent) {
                // Old results are cleared before the refresh so that a new query does not append
                // to them; onRefresh reads the query text from the search view itself.
                list.clear();
                refreshLoadAdapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(true);
                mRefreshLoad.onRefresh();
            }
        });
    }

    @Override
    public int initResource() {
        return R.layout.activity_search;
    }

    /**
     * Index of the row whose detail screen is open for a result, or -1 when none is;
     * onActivityResult writes the returned state into that row.
     */
    private int selectPosition = -1;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent;
        switch (view.getId()) {
            // For friend results the row state decides what happens: "已添加" opens a chat, "添加"
            // opens the friend detail for result 201, and any other state shows the waiting toast.
            case R.id.cl_item_content:
                if ("好友".equals(sSearchType)) {
                    if ("已添加".equals(list.get(position).getState())) {
                        intent = new Intent(mContext, ConversationActivity.class);
                        intent.putExtra("receiverId", list.get(position).getAccount());
                        startActivity(intent);
                    } else if ("添加".equals(list.get(position).getState())) {
                        selectPosition = position;
                        intent = new Intent(mContext, FriendInfoActivity.class);
                        intent.putExtra("SearchBean", list.get(position));
                        startActivityForResult(intent, 201);
                    } else {
                        MToast.showToast(getString(R.string.Search_toast_waifor));
                    }
                } else if ("群组".equals(sSearchType)) {
                    if ("已添加".equals(list.get(position).getState())) {
                        intent = new Intent(mContext, ConversationActivity.class);
                        // Group conversations use the account with a _group suffix as the receiver
                        // id, plus the group name.
                        intent.putExtra("receiverId", list.get(position).getAccount() + "_group");
                        intent.putExtra("receiverName", list.get(position).getName());
                        startActivity(intent);
                    } else {
                        // Any group state other than "已添加" opens the group info screen for result
                        // 202 and passes the current state along.
                        selectPosition = position;
                        intent = new Intent(mContext, GroupInfoActivity.class);
                        intent.putExtra("groupId", list.get(position).getAccount());
                        intent.putExtra("state", list.get(position).getState());
                        startActivityForResult(intent, 202);
                    }
                } else {
                    // In any other mode a tap on the row opens a conversation with the account
                    // directly.
                    intent = new Intent(mContext, ConversationActivity.class);
                    intent.putExtra("receiverId", list.get(position).getAccount());
                    startActivity(intent);
                }
                break;
            // The add button follows the friend rules whatever the mode, opening a chat, the
            // friend detail for result 201, or the waiting toast.
            case R.id.btn_add:
                if ("已添加".equals(list.get(position).getState())) {
                    intent = new Intent(mContext, ConversationActivity.class);
                    intent.putExtra("receiverId", list.get(position).getAccount());
                    startActivity(intent);
                } else if ("添加".equals(list.get(position).getState())) {
                    selectPosition = position;
                    intent = new Intent(mContext, FriendInfoActivity.class);
                    intent.putExtra("SearchBean", list.get(position));
                    startActivityForResult(intent, 201);
                } else {
                    MToast.showToast(getString(R.string.Search_toast_waifor));
                }
                break;
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject response, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, response, loadingType);
        // Only the two server search codes are parsed; each array element goes to Gson as JSON
        // text to become a SearchBean.
        if (requestCode == 333 || requestCode == 341) {
            JSONArray jsonArray = JSONUtlis.getJSONArray(response, "list");
            List<SearchBean> newList = new ArrayList<>();
            for (int index = 0; index < jsonArray.length(); index++) {
                JSONObject individualJO = jsonArray.getJSONObject(index);
                Gson gson = new Gson();
                newList.add(gson.fromJson(individualJO.toString(), SearchBean.class));
            }
            // page is overwritten with the "页数" value from the reply before it is handed to
            // refreshLoadComplete.
            page = JSONUtlis.getInt(response, "页数");
            refreshLoadComplete(newList, page);
        }
    }

    /**
     * Paging counter for local queries, kept apart from page; it is reset on refresh and advanced
     * on each load-more.
     */
    private int localPage = 0;

    @Override
    public void onRefresh() {
        // Both counters are reset so that a new query starts from its first chunk in either mode.
        page = 0;
        localPage = 0;
        searchContent = CommonUtlis.getSearchContent(this);
        // An empty query skips super.onRefresh and the search, shows the mode's toast and stops
        // the refresh spinner.
        if (!TextUtils.isEmpty(searchContent)) {
            super.onRefresh();
            search(searchContent);
        } else {
            MToast.showToast(sSearchToast);
            mRefreshLoad.setRefreshComplete();
        }
    }

    @Override
    public void onLoading() {
        super.onLoading();
        // Only localPage is advanced in this method; server searches send page as it stands.
        localPage++;
        search(searchContent);
    }

    private void search(String s) {
        switch (sSearchType) {
            case "好友":
                requestHandleArrayList.add(requestAction.group_selectFriend(this, s, page));
                break;
            case "群组":
                // A group query of exactly "未命名" is refused here with a toast and a completed
                // refresh, and no request is sent.
                if ("未命名".equals(s)) {
                    MToast.showToast("搜索不到此群");
                    mRefreshLoad.setRefreshComplete();
                    return;
                }
                requestHandleArrayList.add(requestAction.group_selectflock(this, s, page));
                break;
            case "本地":
                queryLocal(s);
                break;
        }
    }

    private void queryLocal(String s) {
        // Asks the database for chunk localPage with a size of 10, filtered by myUserId and the
        // query; each FriendEntity becomes a SearchBean built from its note name, id, portrait and
        // signature.
        List<FriendEntity> queryList = ChatDataBase.getInstance().queryLocalSearch(myUserId, s, localPage, 10);
        List<SearchBean> newList = new ArrayList<>();
        for (int i = 0; i < queryList.size(); i++) {
            FriendEntity entity = queryList.get(i);
            newList.add(
                    new SearchBean(entity.getNoteName(),
                            entity.getFriendId(),
                            entity.getPortrait(),
                            entity.getSignature()));
        }
        // Reports localPage + 1 as the page value, so the first local chunk (localPage 0) is
        // reported as 1.
        refreshLoadComplete(newList, localPage + 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 201:
            case 202:
                // On a non-OK result the row and selectPosition are left as they were; on OK,
                // selectPosition must still point at the tapped row.
                if (resultCode == RESULT_OK) {
                    String s = data.getStringExtra("state");
                    list.get(selectPosition).setState(s);
                    refreshLoadAdapter.notifyDataSetChanged();
                    selectPosition = -1;
                }
                break;
        }
    }
}
