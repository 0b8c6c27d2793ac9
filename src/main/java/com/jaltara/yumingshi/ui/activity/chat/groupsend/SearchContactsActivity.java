/*
 * Searches the user's groups and friends by keyword and lets the user toggle picks among the
 * matches, starting from the picks handed in by the caller. Each search rebuilds the rows in the
 * same order as the picker: groups, then letter friends, then "#" friends. It marks rows already
 * in addlist, recounts the sections and gives the adapter a fresh indexer. Toggling edits addlist
 * directly, and the overridden finish returns it, so leaving through back, confirm or any other
 * finish call reports the current picks.
 */
package com.jaltara.yumingshi.ui.activity.chat.groupsend;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.chatsdk.db.ChatDataBase;
import com.chat.chatsdk.db.entity.FriendEntity;
import com.chat.chatsdk.db.entity.GroupEntity;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.ChooseContactsBean;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.adapter.ChooseContactsAdapter;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.ConstantUtlis;
import com.selvonix.wlwsdk.widge.sort.MySectionIndexer;
import com.selvonix.wlwsdk.widge.sort.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/***搜索联系人***/
public class SearchContactsActivity extends BaseActivity implements CommonUtlis.OnSearchListener, AdapterView.OnItemClickListener {

    @BindView(R.id.mListView)
    PinnedHeaderListView mListView;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;

    private MySectionIndexer mIndexer;
    private ChooseContactsAdapter adapter;

    /**
     * Rows for the latest search only; cleared at the start of each search.
     */
    private ArrayList<ChooseContactsBean> list = new ArrayList<>();//通过匹配 list
    /**
     * Replaced in initData by the picks received under "addlist" and sent back in finish.
     */
    private ArrayList<ChooseContactsBean> addlist = new ArrayList<>();//已经选择联系人
    /**
     * All zeros until the first search, so the first indexer is empty.
     */
    private int[] counts = new int[ConstantUtlis.SORT_SECTIONS_CONSTANT.length];

    @Override
    public int initResource() {
        return R.layout.activity_search_contacts;
    }

    @Override
    public void initData() {
        // The caller's list replaces the empty default and is the only source of the pre-chosen
        // state.
        addlist = getIntent().getParcelableArrayListExtra("addlist");

        CommonUtlis.setSearchView(this, getString(R.string.search), this);

        // list is still empty here; rows appear only after onSearchClick.
        mIndexer = new MySectionIndexer(ConstantUtlis.SORT_SECTIONS_CONSTANT, counts);
        adapter = new ChooseContactsAdapter(list, mIndexer, mContext);
        mListView.setAdapter(adapter);
        mListView.setOnScrollListener(adapter);
        mListView.setOnItemClickListener(this);
    }

    @OnClick({R.id.toptitle_back, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both controls just finish; the result is built in the overridden finish.
            case R.id.toptitle_back:
            case R.id.btn_confirm:
                finish();
                break;
        }
    }

    @Override
    public void onSearchClick(String keyword) {

        // Hides the keyboard and discards the previous search's rows before querying.
        CommonUtlis.hideInput(mContext, mListView);
        list.clear();
        List<GroupEntity> grouplist = ChatDataBase.getInstance().querySearchGroupAccountName(myUserId, keyword);
        List<FriendEntity> friendlist = ChatDataBase.getInstance().querySearchFriendAccountName(myUserId, keyword);

        List<ChooseContactsBean> groupsList = new ArrayList<>();
        List<ChooseContactsBean> friendList = new ArrayList<>();
        List<ChooseContactsBean> friendListother = new ArrayList<>();

        //查询群
        for (int i = 0; i < grouplist.size(); i++) {
            // A row starts chosen when any pick has the same id. The break keeps isChoose true,
            // because without it a later non-matching pick would reset it to false.
            boolean isChoose = false;
            for (int j = 0; j < addlist.size(); j++) {
                isChoose = addlist.get(j).getFriendId().equals(grouplist.get(i).getGroupId());
                if (isChoose) break;
            }
            groupsList.add(new ChooseContactsBean(grouplist.get(i).getGroupId(), "群", grouplist.get(i).getName(), grouplist.get(i).getName(), grouplist.get(i).getPortrait(), isChoose, grouplist.get(i).getGroupType()));
        }

        //查询好友
        for (int i = 0; i < friendlist.size(); i++) {
            boolean isChoose = false;
            for (int j = 0; j < addlist.size(); j++) {
                isChoose = addlist.get(j).getFriendId().equals(friendlist.get(i).getFriendId());
                if (isChoose) break;
            }
            // "#" friends are kept aside so they come after the sorted letter friends.
            if (friendlist.get(i).getSort().equals("#"))
                friendListother.add(new ChooseContactsBean(friendlist.get(i).getFriendId(), friendlist.get(i).getSort(), friendlist.get(i).getNickName(), friendlist.get(i).getNoteName(), friendlist.get(i).getPortrait(), isChoose));
            else
                friendList.add(new ChooseContactsBean(friendlist.get(i).getFriendId(), friendlist.get(i).getSort(), friendlist.get(i).getNickName(), friendlist.get(i).getNoteName(), friendlist.get(i).getPortrait(), isChoose));
        }

        this.list.addAll(groupsList);
        Collections.sort(friendList, new MyComparator());
        this.list.addAll(friendList);
        this.list.addAll(friendListother);

        //计算各字母上人数
        counts = new int["群ABCDEFGHIJKLMNOPQRSTUVWXYZ#".length()];
        for (ChooseContactsBean friend : this.list) {
            int indexOf = "群ABCDEFGHIJKLMNOPQRSTUVWXYZ#".indexOf(friend.getSort());
            counts[indexOf] += 1;
        }

        //无数据显示
        tvNodata.setVisibility(this.list.size() == 0 ? View.VISIBLE : View.GONE);

        // A new indexer is needed because counts was reassigned above, and the old indexer was
        // built from the previous array.
        mIndexer = new MySectionIndexer(ConstantUtlis.SORT_SECTIONS_CONSTANT, counts);
        adapter.setmIndexer(mIndexer);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Only the row flag and addlist change here; the caller recomputes its count from addlist.
        if (list.get(position).isChoose()) {
            list.get(position).setChoose(false);
            for (int i = 0; i < addlist.size(); i++) {
                if (addlist.get(i).getFriendId().equals(list.get(position).getFriendId())) {
                    addlist.remove(i);
                    break;
                }
            }
        } else {
            list.get(position).setChoose(true);
            addlist.add(list.get(position));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void finish() {
        // Runs on every finish, so the current picks always go back as the result.
        Intent intent = new Intent();
        intent.putExtra("addlist", addlist);
        // Result code 100 equals SEARCH_CALLBACK's value; ChooseContactsActivity reads the extra
        // without checking the code.
        setResult(100, intent);
        super.finish();
    }

    /**
     * 内部排序辅助类
     */
    private class MyComparator implements Comparator<ChooseContactsBean> {
        @Override
        public int compare(ChooseContactsBean o1, ChooseContactsBean o2) {
            // Same ordering as the picker, so search results list the letters in the same order.
            return o1.getSort().compareTo(o2.getSort());
        }
    }
}
