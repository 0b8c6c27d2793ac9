/*
 * Lets the user pick friends from the local chat database and either creates a group from them or
 * returns one of them as a contact card, depending on the "type" intent extra. The friends appear
 * in a list split into letter sections, with a letter bar for jumping between sections. initData
 * fills list and counts through lookupDbFriend before initAdapter builds the section indexer from
 * counts, so that order must be kept. Row taps flip each bean's choose flag and keep maxNum as the
 * number of chosen rows. The complete button gathers the chosen rows into addlist and then either
 * sends a group-creation request or returns the first chosen friend through setResult. A
 * successful creation writes the new group into the message table, the user cache and the group
 * table, and then opens its conversation.
 */
package com.jaltara.yumingshi.ui.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.chatsdk.broadcast.BroadcastManager;
import com.chat.chatsdk.chatui.UserInfoCache;
import com.chat.chatsdk.db.ChatDataBase;
import com.chat.chatsdk.db.entity.FriendEntity;
import com.chat.chatsdk.db.entity.GroupEntity;
import com.chat.chatsdk.db.entity.MessageEntity;
import com.chat.chatsdk.db.entity.UserInfoEntity;
import com.chat.chatsdk.utlis.TimeUtils;
import com.google.gson.Gson;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.AccountBean;
import com.jaltara.yumingshi.bean.ChooseContactsBean;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.chat.search.SearchChooseFriendsActivity;
import com.jaltara.yumingshi.ui.activity.social.ConversationActivity;
import com.jaltara.yumingshi.ui.adapter.ChooseContactsAdapter;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.ConstantUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.widge.sort.BladeView;
import com.selvonix.wlwsdk.widge.sort.MySectionIndexer;
import com.selvonix.wlwsdk.widge.sort.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择好友列表
 */
public class ChooseFriendsActivity extends BaseActivity {
    public static final String TYPE_CREAT_GROUP = "创建群";//创建群
    /**
     * The trailing space is part of this value, and the switches compare with equals, so a caller
     * has to pass this constant and not retyped text.
     */
    public static final String TYPE_CARD = "个人名片 ";
    @BindView(R.id.activity_choose_friends_listView)
    PinnedHeaderListView mListView;
    @BindView(R.id.activity_choose_friends_LetterListView)
    BladeView mLetterListView;
    @BindView(R.id.activity_choose_friends_no_data)
    TextView mNoData;
    //用于计算每个首字母下面有多少item，例如：A有3个，B有1个。。。
    private int[] counts = new int[ConstantUtlis.SORT_SECTIONS.length];
    private ChooseContactsAdapter adapter;
    private MySectionIndexer mIndexer;
    private String type;
    /**
     * Holds the count of chosen rows, not a limit. It starts at 0, each tap adds or removes one,
     * and the click handler caps it at 30 for a group and 1 for a card.
     */
    private int maxNum;
    private ArrayList<ChooseContactsBean> addlist = new ArrayList<>();//选择的列表
    private ArrayList<ChooseContactsBean> list = new ArrayList<>();//显示列表


    @Override
    public int initResource() {
        return R.layout.activity_choose_friends;
    }

    @Override
    public void initData() {
        type = getIntent().getStringExtra("type");
        // The right-hand title button submits the choice, unless onMoreClick returns true, in
        // which case nothing is sent.
        CommonUtlis.setTitleBar(this, getString(R.string.ChooseFriends_title), getString(R.string.complete), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMoreClick(v))
                    return;
                resultList();
            }
        });
        //数据库查询
        lookupDbFriend();
        // When the user isn't logged in, lookupDbFriend returns with list already cleared, so the
        // no-data text shows.
        if (list.size() > 0) {
            mNoData.setVisibility(View.GONE);
        } else
            mNoData.setVisibility(View.VISIBLE);

        //索引栏点击事件
        letterOnClick();
        initAdapter();
    }

    private void initAdapter() {
        // Sections and counts must follow list's order: letters A to Z sorted first, then the '#'
        // group last.
        mIndexer = new MySectionIndexer(ConstantUtlis.SORT_SECTIONS, counts);
        adapter = new ChooseContactsAdapter(list, mIndexer, mContext);//数据、title
        mListView.setAdapter(adapter);
        mListView.setOnScrollListener(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Unchoosing is always allowed and lowers maxNum by one.
                if (list.get(position).isChoose()) {
                    maxNum--;
                    list.get(position).setChoose(false);
                } else {
                    switch (type) {
                        case TYPE_CREAT_GROUP:
                            // For example, with 30 rows already chosen, a 31st tap shows the limit
                            // toast and leaves that row unchosen.
                            if (maxNum < 30) {
                                list.get(position).setChoose(true);
                                maxNum++;
                            } else
                                MToast.showToast(getString(R.string.CreateGroup_max_num));
                            break;
                        case TYPE_CARD:
                            // A card allows one friend. A second tap while one row is chosen is
                            // ignored without any message, so the user must unchoose the first
                            // row.
                            if (maxNum < 1) {
                                list.get(position).setChoose(true);
                                maxNum++;
                            }
                            break;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });

    }

    @OnClick(R.id.activity_choose_friends_search)
    public void onViewClicked() {
        Intent intent = new Intent(ChooseFriendsActivity.this, SearchChooseFriendsActivity.class);
        Bundle bundle = new Bundle();
        // Sends the current beans, choose flags included, to the search screen with request code
        // 0x123.
        bundle.putParcelableArrayList("list", list);
        intent.putExtras(bundle);
        startActivityForResult(intent, 0x123);
    }

    private void lookupDbFriend() {
        // Cleared first so that repeated calls don't duplicate rows.
        list.clear();
        List<ChooseContactsBean> cacheList = new ArrayList<>();
        List<ChooseContactsBean> CalledList = new ArrayList<>();
        if (!check_login())
            return;
        List<FriendEntity> mList = ChatDataBase.getInstance().queryFriendsList(myUserId);
        for (int i = 0; i < mList.size(); i++) {
            // Friends sorted under "#" are kept apart and appended after the sorted letter groups,
            // which matches '#' being the last section.
            if (mList.get(i).getSort().equals("#"))
                CalledList.add(new ChooseContactsBean(mList.get(i).getFriendId(), mList.get(i).getSort(), mList.get(i).getNickName(), mList.get(i).getNoteName(), mList.get(i).getPortrait(), false));
            else
                cacheList.add(new ChooseContactsBean(mList.get(i).getFriendId(), mList.get(i).getSort(), mList.get(i).getNickName(), mList.get(i).getNoteName(), mList.get(i).getPortrait(), false));
        }

        //排序
        Collections.sort(cacheList, new MyComparator());
        //集合处理
        list.addAll(cacheList);
        // The letter friends go first, sorted, and the '#' friends follow in database order.
        list.addAll(CalledList);
        // Replaces counts with 27 slots, one per letter plus '#' last. For example, sorts A, A, C
        // plus two '#' friends give counts[0]=2, counts[2]=1 and counts[26]=2.
        counts = new int["ABCDEFGHIJKLMNOPQRSTUVWXYZ#".length()];
        counts["ABCDEFGHIJKLMNOPQRSTUVWXYZ#".length() - 1] = CalledList.size();
        for (ChooseContactsBean bean : cacheList) {
            // Each non-'#' sort must be one of the letters in this string. An indexOf result of -1
            // would index outside counts.
            int index = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".indexOf(bean.getSort());
            counts[index]++;
        }
    }

    //索引栏点击事件
    private void letterOnClick() {
        // mIndexer is read only when a letter is tapped, so registering this before initAdapter
        // works. A position of -1 means the section has no rows, and the list doesn't move.
        mLetterListView.setOnItemClickListener(new BladeView.OnItemClickListener() {
            @Override
            public void onItemClick(String s) {
                if (s != null) {
                    int index = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".indexOf(s);
                    int position = mIndexer.getPositionForSection(index);
                    if (position != -1) {
                        mListView.setSelection(position);
                    }
                }
            }
        });
    }


    private void resultList() {
        // Rebuilt on every completion press, so it holds only the rows chosen at that moment.
        addlist.clear();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isChoose())
                addlist.add(list.get(i));
        }
        switch (type) {
            case TYPE_CREAT_GROUP:
                // Passes "--" as both backImg and country for the new group.
                creatGroup("--", "--");
                break;
            case TYPE_CARD:
                // Card mode returns only the first chosen row, as "portrait", "name" and "account"
                // extras, and then closes.
                if (addlist.isEmpty()) {
                    MToast.showToast("请选择一个联系人");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("portrait", addlist.get(0).getPortrait());
                    intent.putExtra("name", addlist.get(0).getNickName());
                    intent.putExtra("account", addlist.get(0).getFriendId());
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }

    }


    private void creatGroup(String backImg, String country) {
        // An empty choice only shows a toast, and no request is sent.
        if (addlist.isEmpty()) {
            MToast.showToast("最少选择一个联系人");
            return;
        }
        // The request handle is kept in requestHandleArrayList. The member list travels as the
        // JSON built by getAccount.
        requestHandleArrayList.add(requestAction.group_createFlock(this, "-", "未命名", "培训群", "发布的各种信息（包括言论，所发图片及资源）严禁涉及谣言谣传、侮辱诽谤他人或团队，严禁涉及政治、封建迷信、严重血腥暴力、反动思想，否则后果自负。",
                getAccount(), backImg, country));
    }

    /**
     * Turns each chosen friend into an AccountBean of friend id and nickname and serialises them
     * with Gson. For example, two chosen friends give a two-element JSON array. The local list
     * shadows the field of the same name.
     */
    private String getAccount() {
        List<AccountBean> list = new ArrayList<>();
        for (int i = 0; i < addlist.size(); i++) {
            list.add(new AccountBean(addlist.get(i).getFriendId(), addlist.get(i).getNickName()));
        }
        return new Gson().toJson(list);
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject object, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, object, loadingType);
        MToast.showToast("创建成功");
        // finish only marks the activity to close, so the lines after it still run and the
        // conversation screen still opens.
        finish();
        // The group id is the response's "群id" with "_group" appended, for example "57" becomes
        // "57_group". The same id is used as the receiver in every table and intent below.
        String groupId = JSONUtlis.getString(object, "群id") + "_group";
        //消息表
        MessageEntity mMessageEntity = new MessageEntity();
        mMessageEntity.setSenderId(myUserId);
        mMessageEntity.setReceiverId(groupId);
        mMessageEntity.setTimeStamp(TimeUtils.timeTostamp(TimeUtils.returnTime()));
        mMessageEntity.setChatType("群聊");
        ChatDataBase.getInstance().insertMessage(mMessageEntity);
        //用户表
        UserInfoCache.getInstance().upDate(new UserInfoEntity(groupId, "未命名", ""));
        // These broadcasts go out after the message row and the cache entry have been written.
        BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_MESSAGE");
        BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_CONTACTS");
        //群表
        GroupEntity mGroupEntity = new GroupEntity();
        mGroupEntity.setGroupId(groupId);
        mGroupEntity.setMyId(myUserId);
        // The creating user is stored as both owner and group leader.
        mGroupEntity.setGroupLeader(myUserId);
        ChatDataBase.getInstance().insertGroup(mGroupEntity);
        //打开群聊界面
        Intent intent = new Intent(mContext, ConversationActivity.class);
        intent.putExtra("receiverId", groupId);
        intent.putExtra("receiverName", "未命名");
        startActivity(intent);
    }

    //按首字母排序
    private class MyComparator implements Comparator<ChooseContactsBean> {

        @Override
        public int compare(ChooseContactsBean lhs, ChooseContactsBean rhs) {
            // Orders by the sort string only. Collections.sort is stable, so friends under the
            // same letter keep their database order.
            return lhs.getSort().compareTo(rhs.getSort());
        }

    }

}
