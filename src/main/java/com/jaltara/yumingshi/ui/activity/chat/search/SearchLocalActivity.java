/*
 * Searches the local chat database for a typed term in three sections: friend and group names,
 * chat records, and accounts. Each section keeps a full result list and a preview list holding at
 * most three items. The preview is what the adapter shows, and a section's "more" button copies
 * the full list into it. Tapping a name or account opens the conversation. Tapping a chat record
 * opens that conversation directly or, depending on the record's notes, opens SearchLocal2Activity
 * to page through one group's matches. Clearing the search field brings back the menu view and
 * empties the three previews.
 */
package com.jaltara.yumingshi.ui.activity.chat.search;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chat.chatsdk.db.ChatDataBase;
import com.chat.chatsdk.db.entity.FriendEntity;
import com.chat.chatsdk.db.entity.GroupEntity;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.SearchBean;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.chat.adapter.SearchLocalAdapter;
import com.jaltara.yumingshi.ui.activity.social.ConversationActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.widge.MLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地搜索：昵称、聊天记录、帐号
 */

public class SearchLocalActivity extends BaseActivity {
    @BindView(R.id.fragment_chat_menu)
    View fragmentChatMenu;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_author)
    TextView tvName;
    @BindView(R.id.rv_name)
    RecyclerView rvName;
    @BindView(R.id.tv_more_name)
    TextView tvMoreName;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    @BindView(R.id.rv_record)
    RecyclerView rvRecord;
    @BindView(R.id.tv_more_record)
    TextView tvMoreRecord;
    @BindView(R.id.tv_account_key)
    TextView tvAccount;
    @BindView(R.id.rv_account)
    RecyclerView rvAccount;
    @BindView(R.id.tv_more_account)
    TextView tvMoreAccount;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    /**
     * The adapters show the name, chat-record and account sections, in that order.
     */
    private SearchLocalAdapter searchLocalAdapter1, searchLocalAdapter2, searchLocalAdapter3;
    /**
     * Each section has a full list holding every match and a list ending in 2 that holds the shown
     * preview. The adapters hold the preview lists, so these lists are changed in place and never
     * replaced.
     */
    private List<SearchBean> searchBeanNameList = new ArrayList<>();
    private List<SearchBean> searchBeanNameList2 = new ArrayList<>();
    private List<SearchBean> searchBeanHistoryList = new ArrayList<>();
    private List<SearchBean> searchBeanHistoryList2 = new ArrayList<>();
    private List<SearchBean> searchBeanAccountList = new ArrayList<>();
    private List<SearchBean> searchBeanAccountList2 = new ArrayList<>();
    /**
     * The last submitted term, forwarded to SearchLocal2Activity when a grouped record is tapped.
     */
    private String searchContent;

    @Override
    public int initResource() {
        return R.layout.activity_search_local;
    }

    @Override
    public void initData() {

        MLinearLayoutManager mLinearLayoutManager = new MLinearLayoutManager(this);
        mLinearLayoutManager.setSmoothScrollbarEnabled(true);
        mLinearLayoutManager.setAutoMeasureEnabled(true);
        // Each RecyclerView gets its own layout manager instance.
        rvName.setLayoutManager(new MLinearLayoutManager(this));
        rvRecord.setLayoutManager(new MLinearLayoutManager(this));
        rvAccount.setLayoutManager(new MLinearLayoutManager(this));
        rvName.setHasFixedSize(true);
        rvName.setNestedScrollingEnabled(false);
        rvRecord.setHasFixedSize(true);
        rvRecord.setNestedScrollingEnabled(false);
        rvAccount.setHasFixedSize(true);
        rvAccount.setNestedScrollingEnabled(false);
        // The label string is the third constructor argument and differs for each section.
        searchLocalAdapter1 = new SearchLocalAdapter(R.layout.item_search_local, searchBeanNameList2, "搜索昵称");
        searchLocalAdapter2 = new SearchLocalAdapter(R.layout.item_search_local, searchBeanHistoryList2, "搜索聊天记录");
        searchLocalAdapter3 = new SearchLocalAdapter(R.layout.item_search_local, searchBeanAccountList2, "搜索帐号");
        rvName.setAdapter(searchLocalAdapter1);
        rvRecord.setAdapter(searchLocalAdapter2);
        rvAccount.setAdapter(searchLocalAdapter3);
        searchLocalAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, ConversationActivity.class);
                // The position indexes the preview list, which is the list the adapter displays.
                intent.putExtra("receiverId", searchBeanNameList2.get(position).getAccount());
                startActivity(intent);
            }
        });
        searchLocalAdapter2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Notes equal to "1" open the conversation at the record (searchId). Any other
                // value opens SearchLocal2Activity for that entry's group.
                if (searchBeanHistoryList2.get(position).getNotes().equals("1")) {
                    CommonUtlis.setInputMethodManager(mContext, view);
                    Intent intent = new Intent(mContext, ConversationActivity.class);
                    intent.putExtra("receiverId", searchBeanHistoryList2.get(position).getAccount());
                    intent.putExtra("searchId", searchBeanHistoryList2.get(position).getId());
                    startActivity(intent);
                } else {
                    // The term and the group's id, name and portrait fill the extras
                    // SearchLocal2Activity reads in initData.
                    Intent intent = new Intent(mContext, SearchLocal2Activity.class);
                    intent.putExtra("searchContent", searchContent);
                    intent.putExtra("groupId", searchBeanHistoryList2.get(position).getAccount());
                    intent.putExtra("groupName", searchBeanHistoryList2.get(position).getName());
                    intent.putExtra("groupPortrait", searchBeanHistoryList2.get(position).getPortrait());
                    startActivity(intent);
                }
            }
        });
        searchLocalAdapter3.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, ConversationActivity.class);
                intent.putExtra("receiverId", searchBeanAccountList2.get(position).getAccount());
                startActivity(intent);
            }
        });

        CommonUtlis.setSearchView(SearchLocalActivity.this, "请输入昵称/聊天记录的关键字", new CommonUtlis.OnSearchListener() {
            @Override
            public void onSearchClick(String content) {
                // All three sections are rebuilt before the empty-state check, which reads their
                // preview lists.
                searchName(content);
                searchHistory(content);
                setarchAccount(content);
                searchContent = content;
                // The no-data text is shown only when all three sections are empty. One match in
                // any section hides it.
                if (searchBeanNameList2.size() == 0 && searchBeanHistoryList2.size() == 0 && searchBeanAccountList2.size() ==0){
                    tvNodata.setVisibility(View.VISIBLE);
                }else{
                    tvNodata.setVisibility(View.GONE);
                }
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field restores the menu and hides the section headers and "more"
                // buttons. Any text hides the menu.
                if (TextUtils.isEmpty(s.toString())) {
                    fragmentChatMenu.setVisibility(View.VISIBLE);
                    tvName.setVisibility(View.GONE);
                    tvRecord.setVisibility(View.GONE);
                    tvAccount.setVisibility(View.GONE);
                    tvMoreName.setVisibility(View.GONE);
                    tvMoreRecord.setVisibility(View.GONE);
                    tvMoreAccount.setVisibility(View.GONE);
                    // Only the preview lists are cleared. The full lists keep their contents until
                    // the next search replaces them.
                    searchBeanNameList2.clear();
                    searchBeanHistoryList2.clear();
                    searchBeanAccountList2.clear();
                    searchLocalAdapter1.notifyDataSetChanged();
                    searchLocalAdapter2.notifyDataSetChanged();
                    searchLocalAdapter3.notifyDataSetChanged();
                } else {
                    fragmentChatMenu.setVisibility(View.GONE);
                }
            }
        });

    }

    @OnClick({R.id.toptitle_back, R.id.tv_more_name, R.id.tv_more_record, R.id.tv_more_account})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toptitle_back:
                finish();
                break;
            case R.id.tv_more_name:
                // Each "more" button replaces its preview with the full list, then hides itself
                // because nothing more remains to show.
                searchBeanNameList2.clear();
                searchBeanNameList2.addAll(searchBeanNameList);
                searchLocalAdapter1.notifyDataSetChanged();
                tvMoreName.setVisibility(View.GONE);
                break;
            case R.id.tv_more_record:
                searchBeanHistoryList2.clear();
                searchBeanHistoryList2.addAll(searchBeanHistoryList);
                searchLocalAdapter2.notifyDataSetChanged();
                tvMoreRecord.setVisibility(View.GONE);
                break;
            case R.id.tv_more_account:
                searchBeanAccountList2.clear();
                searchBeanAccountList2.addAll(searchBeanAccountList);
                searchLocalAdapter3.notifyDataSetChanged();
                tvMoreAccount.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Builds the name section from friend nicknames and group names that match the term. Both
     * lists are cleared first, so repeated searches do not pile up results.
     */
    private void searchName(String content) {
        searchLocalAdapter1.setSearchContent(content);
        searchBeanNameList.clear();
        searchBeanNameList2.clear();
        // Friends are appended before groups, so the three-item preview favours friend matches.
        List<FriendEntity> friendEntities = ChatDataBase.getInstance().querySearchFriendName(myUserId, content);
        List<GroupEntity> groupEntities = ChatDataBase.getInstance().querySearchGroupName(myUserId, content);
        for (int i = 0; i < friendEntities.size(); i++) {
            searchBeanNameList.add(new SearchBean(friendEntities.get(i).getNickName(), friendEntities.get(i).getFriendId(), friendEntities.get(i).getPortrait(), null));
        }
        for (int i = 0; i < groupEntities.size(); i++) {
            searchBeanNameList.add(new SearchBean(groupEntities.get(i).getName(), groupEntities.get(i).getGroupId(), groupEntities.get(i).getPortrait(), null));
        }

        // With five matches, items 0 to 2 go into the preview and "more" is shown. With three or
        // fewer, all of them are copied and "more" stays hidden.
        if (searchBeanNameList.size() > 3) {
            for (int i = 0; i < 3; i++) {
                searchBeanNameList2.add(searchBeanNameList.get(i));
            }
            tvMoreName.setVisibility(View.VISIBLE);
        } else {
            searchBeanNameList2.addAll(searchBeanNameList);
            tvMoreName.setVisibility(View.GONE);
        }
        // The header depends on the full list, so it shows whenever at least one match exists.
        tvName.setVisibility(searchBeanNameList.size() > 0 ? View.VISIBLE : View.GONE);
        searchLocalAdapter1.notifyDataSetChanged();
    }

    private void searchHistory(String content) {
        searchLocalAdapter2.setSearchContent(content);
        searchBeanHistoryList.clear();
        searchBeanHistoryList2.clear();
        // Each row is a string array. Column 0 is parsed as a long and becomes the bean id, so a
        // non-numeric value there throws NumberFormatException.
        List<String[]> Entityes = ChatDataBase.getInstance().querySearchHistory(myUserId, content);
        for (int i = 0; i < Entityes.size(); i++) {
            searchBeanHistoryList.add(new SearchBean(Entityes.get(i)[2], Entityes.get(i)[1], Entityes.get(i)[3], Entityes.get(i)[4], null, null,Long.parseLong(Entityes.get(i)[0])));
        }
        // The same three-item preview rule as the name section.
        if (searchBeanHistoryList.size() > 3) {
            for (int i = 0; i < 3; i++) {
                searchBeanHistoryList2.add(searchBeanHistoryList.get(i));
            }
            tvMoreRecord.setVisibility(View.VISIBLE);
        } else {
            searchBeanHistoryList2.addAll(searchBeanHistoryList);
            tvMoreRecord.setVisibility(View.GONE);
        }
        tvRecord.setVisibility(searchBeanHistoryList.size() > 0 ? View.VISIBLE : View.GONE);
        searchLocalAdapter2.notifyDataSetChanged();

    }

    /**
     * Builds the account section the same way. Each bean also gets the friend or group id as its
     * fourth constructor argument.
     */
    private void setarchAccount(String content) {
        searchLocalAdapter3.setSearchContent(content);
        searchBeanAccountList.clear();
        searchBeanAccountList2.clear();
        List<FriendEntity> friendEntities = ChatDataBase.getInstance().querySearchFriendAccount(myUserId, content);
        List<GroupEntity> groupEntities = ChatDataBase.getInstance().querySearchGroupAccount(myUserId, content);
        for (int i = 0; i < friendEntities.size(); i++) {
            searchBeanAccountList.add(new SearchBean(friendEntities.get(i).getNickName(), friendEntities.get(i).getFriendId(), friendEntities.get(i).getPortrait(), friendEntities.get(i).getFriendId()));
        }
        for (int i = 0; i < groupEntities.size(); i++) {
            searchBeanAccountList.add(new SearchBean(groupEntities.get(i).getName(), groupEntities.get(i).getGroupId(), groupEntities.get(i).getPortrait(), groupEntities.get(i).getGroupId()));
        }

        // Same preview rule as the other sections: more than three matches shows the first three
        // and the "more" button.
        if (searchBeanAccountList.size() > 3) {
            for (int i = 0; i < 3; i++) {
                searchBeanAccountList2.add(searchBeanAccountList.get(i));
            }
            tvMoreAccount.setVisibility(View.VISIBLE);
        } else {
            searchBeanAccountList2.addAll(searchBeanAccountList);
            tvMoreAccount.setVisibility(View.GONE);
        }
        tvAccount.setVisibility(searchBeanAccountList.size() > 0 ? View.VISIBLE : View.GONE);
        searchLocalAdapter3.notifyDataSetChanged();
    }

}
