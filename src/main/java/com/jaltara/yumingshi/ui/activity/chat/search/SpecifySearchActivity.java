/*
 * Shows one kind of local search result in a refreshable list: friends, groups, friends under a
 * label, or chat history, chosen by the "SearchType" intent extra. initData builds the adapter and
 * refresh helper and hooks up the search box. A search clears the list and starts a refresh.
 * onRefresh reads the typed text and either stops with a toast or hands over to the base class,
 * and request() queries ChatDataBase and delivers the rows through refreshLoadComplete. Tapping a
 * result opens a conversation or, for chat-history rows whose notes differ from "1", a
 * second-level search screen.
 */
package com.jaltara.yumingshi.ui.activity.chat.search;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chat.chatsdk.db.ChatDataBase;
import com.chat.chatsdk.db.entity.FriendEntity;
import com.chat.chatsdk.db.entity.GroupEntity;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.SearchBean;
import com.jaltara.yumingshi.ui.BaseRLActivity;
import com.jaltara.yumingshi.ui.activity.chat.adapter.SearchLocalAdapter;
import com.jaltara.yumingshi.ui.activity.social.ConversationActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.L;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.RxTimer;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;
import java.util.List;

public class SpecifySearchActivity extends BaseRLActivity<SearchLocalAdapter,SearchBean> implements BaseQuickAdapter.OnItemChildClickListener,BaseRLActivity.RequestListener{

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.et_search)
    EditText etSearch;
    private String searchType; //搜索类型
    private RxTimer rxTimer;
    /**
     * Text of the current search. onRefresh sets it, and it is passed to the adapter and to the
     * second-level screen.
     */
    private String searchContent;

    @Override
    public int initResource() {
        return R.layout.activity_specify_search;
    }

    @Override
    public void initData() {
        rxTimer=new RxTimer();
        // Must be read before initAdapter, which hands the type to the adapter. A missing extra
        // leaves it null, and a switch on a null String throws NullPointerException.
        searchType=getIntent().getStringExtra("SearchType");
        initAdapter();
        setRequestListener(this);
        // Clearing the list and notifying the adapter before refreshing removes the previous
        // results at once. The text passed in is not used here, because onRefresh reads the search
        // content again.
        CommonUtlis.setSearchView(this, searchType, new CommonUtlis.OnSearchListener() {
            @Override
            public void onSearchClick(String etStr) {
                swipeRefreshLayout.setRefreshing(true);
                list.clear();
                refreshLoadAdapter.notifyDataSetChanged();
                mRefreshLoad.onRefresh();
            }
        });
    }

    private void initAdapter() {
        // The adapter is given the same list that request results fill and the click handler
        // indexes.
        refreshLoadAdapter=new SearchLocalAdapter(R.layout.item_search_local,list,searchType);
        // searchContent is set on the adapter again in every request(), so this value is replaced
        // once a search runs.
        refreshLoadAdapter.setSearchContent(searchContent);

        mRefreshLoad=new RLoadListener.Builder<SearchBean>()
                .setSwipeRefreshLayout(swipeRefreshLayout)
                .setRecyclerView(recyclerView)
                .setAdapter(refreshLoadAdapter)
                .setRefreshLoadListener(this)
                .setEmptyViewText("无相关记录")
                .setEntryRefresh(false)
                .setOnItemChildClickListener(this)
                .create(mContext);
    }

    @OnClick(R.id.toptitle_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        switch (searchType){
            case "搜索好友群标签": //通信录好友标签
            case "搜索好友": //搜索通讯录好友
            case "搜索群": //搜索我的群
                //进入聊天页面
                startActivity(new Intent(mContext,ConversationActivity.class).putExtra("receiverId", list.get(i).getAccount()));
                break;
            case "搜索聊天记录": //搜索聊天记录
                // Rows whose notes are not "1" open SearchLocal2Activity with the search text and
                // the row's account, name and portrait. Other rows open the conversation, passing
                // the matched record's id as searchId.
                if(!list.get(i).getNotes().equals("1")){ //跳转二级页面
                    startActivity(new Intent(mContext,SearchLocal2Activity.class)
                            .putExtra("searchContent",searchContent)
                            .putExtra("groupId",list.get(i).getAccount())
                            .putExtra("groupName",list.get(i).getName())
                            .putExtra("groupPortrait",list.get(i).getPortrait()));
                }else{ //跳转聊天页面
                    CommonUtlis.setInputMethodManager(mContext,view);
                    startActivity(new Intent(mContext, ConversationActivity.class)
                            .putExtra("receiverId", list.get(i).getAccount())
                            .putExtra("searchId", list.get(i).getId()));
                }
                break;
        }
    }

    @Override
    public void onRefresh(){
        // An empty search shows a toast and ends the refresh without querying, so this path never
        // reaches request() with empty text.
        searchContent = CommonUtlis.getSearchContent(this);
        if (TextUtils.isEmpty(searchContent)) {
            MToast.showToast(getString(R.string.Search_toast_local));
            mRefreshLoad.setRefreshComplete();
        }else {
            super.onRefresh();
        }
    }

    @Override
    public void request() {
        // Declared final so the timer callback can deliver it after request() returns.
        final List<SearchBean> searchBeanList=new ArrayList<>();
        switch (searchType){
            case "搜索好友": //搜索通讯录好友
                List<FriendEntity> searchFriendAccountName = ChatDataBase.getInstance().querySearchFriendAccountName(myUserId, searchContent);
                for (FriendEntity friendEntity : searchFriendAccountName) {
                    searchBeanList.add(new SearchBean(friendEntity.getNoteName(),friendEntity.getFriendId(),friendEntity.getPortrait(),null));
                }
                break;
            case "搜索群": //搜索我的群
                List<GroupEntity> searchGroupAccountName = ChatDataBase.getInstance().querySearchGroupAccountName(myUserId, searchContent);
                for (GroupEntity groupEntity : searchGroupAccountName) {
                    // Keeps the group id up to the first underscore; for example "12_ab" gives
                    // "12". An id with no underscore is kept whole.
                    searchBeanList.add(new SearchBean(groupEntity.getName(),groupEntity.getGroupId().split("_")[0],groupEntity.getPortrait(),null));
                }
                break;
            case "搜索好友群标签": //通信录好友标签
                List<FriendEntity> searchFriendAccountName_GroupLabel = ChatDataBase.getInstance().querySearchFriendAccountName_GroupLabel(myUserId, searchContent, getIntent().getStringExtra("label"));
                for (FriendEntity friendEntity : searchFriendAccountName_GroupLabel) {
                    searchBeanList.add(new SearchBean(friendEntity.getNoteName(),friendEntity.getFriendId(),friendEntity.getPortrait(),null));
                }
                break;
            case "搜索聊天记录": //搜索聊天记录
                List<String[]> searchChatHistory = ChatDataBase.getInstance().querySearchHistory(myUserId, searchContent);
                for (String[] strings : searchChatHistory) {
                    // Column 0 is parsed as a long and throws NumberFormatException if it is not
                    // numeric. The other columns go to SearchBean by position.
                    searchBeanList.add(new SearchBean(strings[2],strings[1],strings[3],strings[4],null,null,Long.parseLong(strings[0])));
                }
                // Only the chat-history branch advances page before the results are delivered
                // along with it.
                page++;
                break;
        }
        // Updating the adapter's search text before delivery keeps it in step with the rows it is
        // about to show.
        refreshLoadAdapter.setSearchContent(searchContent);
        // Results are delivered from the timer callback instead of directly, and the timer is
        // cancelled after that delivery.
        rxTimer.timer(100, new RxTimer.RxAction() {
            @Override
            public void action(long number) {
                L.e("aaaaaaaaaaa"+searchBeanList.size());
                refreshLoadComplete(searchBeanList,page);
                rxTimer.cancel();
            }
        });
    }
}
