/*
 * Shows the chat records from one group that match a search term, page by page, and opens a tapped
 * record inside its conversation. initData reads the group and term from the launching intent,
 * fills the header, builds the adapter and refresh helper, and then calls onRefresh to load the
 * first page. A pull-to-refresh or a new search goes through onRefresh, which resets the page to
 * 0, and scrolling for more goes through onLoading. Both use searchRecords, which queries the
 * local chat database, advances the page counter and hands the results to the base class 100 ms
 * later on the UI thread.
 */
package com.jaltara.yumingshi.ui.activity.chat.search;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chat.chatsdk.db.ChatDataBase;
import com.chat.chatsdk.db.entity.ChatEntity;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.SearchBean;
import com.jaltara.yumingshi.ui.BaseRLActivity;
import com.jaltara.yumingshi.ui.activity.chat.adapter.SearchLocalAdapter;
import com.jaltara.yumingshi.ui.activity.social.ConversationActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SearchLocal2Activity extends BaseRLActivity<SearchLocalAdapter, SearchBean> implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.iv_portrait)
    ImageView ivPortrait;
    @BindView(R.id.tv_records)
    TextView tvRecords;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.et_search)
    EditText etSearch;
    /**
     * Search term of the current result set; onRefresh reloads it from the search view and
     * onLoading reuses it for later pages.
     */
    private String searchContent;
    /**
     * Group whose history is searched; it is also passed as the receiver when a result opens the
     * conversation.
     */
    private String groupId;

    @Override
    public int initResource() {
        return R.layout.activity_search_local2;
    }

    @Override
    public void initData() {
        // SearchLocalActivity sets these four extras when a grouped chat-record result is tapped.
        searchContent = getIntent().getStringExtra("searchContent");
        groupId = getIntent().getStringExtra("groupId");
        String groupName = getIntent().getStringExtra("groupName");
        String groupPortrait = getIntent().getStringExtra("groupPortrait");
        tvGroupName.setText(groupName);
        etSearch.setText(searchContent);
        tvRecords.setText(String.format(getString(R.string.SeachLocal_records), groupName));
        PictureUtlis.loadCircularImageViewHolder(mContext, groupPortrait, ivPortrait);
        // The adapter and mRefreshLoad must exist before onRefresh runs, because searchRecords and
        // the empty-term branch both use them.
        initAdapter();
        onRefresh();

        CommonUtlis.setSearchView(this, getString(R.string.search), new CommonUtlis.OnSearchListener() {
            @Override
            public void onSearchClick(String content) {
                // The old results are cleared and the view notified first, so earlier pages do not
                // stay on screen while the new first page loads.
                swipeRefreshLayout.setRefreshing(true);
                list.clear();
                refreshLoadAdapter.notifyDataSetChanged();
                mRefreshLoad.onRefresh();
            }
        });
    }

    private void initAdapter() {
        // The adapter is built over the base class's list, so clearing that list and notifying the
        // adapter empties the screen.
        refreshLoadAdapter = new SearchLocalAdapter(R.layout.item_search_local2, list, "搜索聊天记录2");
        refreshLoadAdapter.setSearchContent(searchContent);
        // This activity is registered as the refresh and load listener, so the helper's callbacks
        // come back to onRefresh and onLoading.
        mRefreshLoad = new RLoadListener.Builder<SearchBean>()
                .setSwipeRefreshLayout(swipeRefreshLayout)
                .setRecyclerView(recyclerView)
                .setAdapter(refreshLoadAdapter)
                .setRefreshLoadListener(this)
                .setEntryRefresh(false)
                .setEmptyViewText("无相关聊天记录")
                .setOnItemChildClickListener(this)
                .create(mContext);
    }

    @OnClick(R.id.toptitle_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped view is handed to CommonUtlis.setInputMethodManager before the conversation
        // opens.
        CommonUtlis.setInputMethodManager(mContext, view);
        Intent intent = new Intent(mContext, ConversationActivity.class);
        intent.putExtra("receiverId", groupId);
        // The position indexes the same list the adapter displays, and the record id goes out as
        // searchId.
        intent.putExtra("searchId", list.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // The term is read again from the search view on every refresh, so the text shown there is
        // what gets searched.
        searchContent = CommonUtlis.getSearchContent(this);
        if (!TextUtils.isEmpty(searchContent)) {
            super.onRefresh();
            // The page is reset before the query, so a refresh always asks for page 0.
            page = 0;
            searchRecords(searchContent);
        } else {
            MToast.showToast(getString(R.string.Search_toast_local));
            // With no term, nothing is queried; the refresh indicator is only stopped so it does
            // not keep spinning.
            mRefreshLoad.setRefreshComplete();
        }
    }

    @Override
    public void onLoading() {
        super.onLoading();
        // Continues with the page value left by the previous searchRecords call.
        searchRecords(searchContent);
    }

    private void searchRecords(String content) {
        List<ChatEntity> chatEntities = ChatDataBase.getInstance().querySearchHistory2(myUserId,groupId,content,page);
        List<SearchBean> searchBeanList = new ArrayList<>();
        for(int i =0;i<chatEntities.size();i++){
            // Name and portrait stay null; each bean carries the sender id, push data, send time,
            // group id and record id.
            searchBeanList.add(new SearchBean(null,chatEntities.get(i).getSenderId(),null,chatEntities.get(i).getPushData(),chatEntities.get(i).getSendTime(),chatEntities.get(i).getGroupId(),chatEntities.get(i).getId()));
        }
        refreshLoadAdapter.setSearchContent(content);
        // Incremented after the query. A refresh sets page to 0, asks for page 0 and leaves 1, so
        // the next onLoading asks for page 1.
        page++;
        // Results are handed over 100 ms later on the UI thread. The task cancels its timer, so it
        // runs once and the timer thread ends.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The page passed here has already been incremented by this call.
                        refreshLoadComplete(searchBeanList, page);
                    }
                });
                timer.cancel();
            }
        }, 100);
    }
}
