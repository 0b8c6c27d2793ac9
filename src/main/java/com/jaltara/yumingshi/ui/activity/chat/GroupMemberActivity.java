/*
 * Lists a group's members alphabetically in a pinned-header list with a letter index bar beside
 * it. queryGroupMember sorts the members by their sort key into a ☆ block with the owner first,
 * letter-sorted members, and a trailing # block. It joins them into allList and counts members per
 * section into counts. Since counts is replaced on each query, a new MySectionIndexer must be
 * built and given to the adapter after every call. A removal from onDel is confirmed and sent as a
 * request, and is only applied to the database and list when request 355 succeeds. Results 401 to
 * 403 from FriendInfoActivity, and removals made here, reload the list and are passed on to the
 * caller with setResult.
 */
package com.jaltara.yumingshi.ui.activity.chat;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.chat.chatsdk.db.ChatDataBase;
import com.chat.chatsdk.db.entity.FriendEntity;
import com.chat.chatsdk.db.entity.GroupEntity;
import com.chat.chatsdk.db.entity.GroupUserInfoEntity;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.adapter.GroupMemberAdapter;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.ConstantUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.widge.sort.BladeView;
import com.selvonix.wlwsdk.widge.sort.MySectionIndexer;
import com.selvonix.wlwsdk.widge.sort.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupMemberActivity extends BaseActivity implements GroupMemberAdapter.OnItemChildClickListener {

    @BindView(R.id.mListView)
    PinnedHeaderListView mListView;
    @BindView(R.id.mLetterListView)
    BladeView mLetterListView;

    private GroupMemberAdapter mAdapter;
    private String groupId;
    private String myGroupType;
    /**
     * Index in allList of the member whose removal is in flight, or -1 when none; set in onDel and
     * read in requestSuccess.
     */
    int delPosition = -1;

    /**
     * Replaced by queryGroupMember with a new array sized to its own section string.
     */
    private int[] counts = new int[ConstantUtlis.SORT_SECTIONS_GROUP_MEMBER.length];
    private MySectionIndexer mIndexer;//字母分区索引
    private List<GroupUserInfoEntity> allList = new ArrayList<>();
    private List<GroupUserInfoEntity> list1 = new ArrayList<>();//☆，群主排首位
    private List<GroupUserInfoEntity> list2 = new ArrayList<>();//普通字母
    private List<GroupUserInfoEntity> list3 = new ArrayList<>();//#

    @Override
    public int initResource() {
        return R.layout.activity_group_member;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.GroupMember_title));
        groupId = getIntent().getStringExtra("groupId");
        myGroupType = getIntent().getStringExtra("myGroupType");
        mLetterListView.setBlade(ConstantUtlis.SORT_SECTIONS_GROUP_MEMBER);
        letterOnClick();//A~Z
        // Must run before the indexer is built, since it replaces counts with the fresh totals.
        queryGroupMember();
        //简单排序完后重新赋值
        mIndexer = new MySectionIndexer(ConstantUtlis.SORT_SECTIONS_GROUP_MEMBER, counts);
        mAdapter = new GroupMemberAdapter(allList, mIndexer, mContext, this, myGroupType);
        mListView.setAdapter(mAdapter);
        mListView.setOnScrollListener(mAdapter);
    }

    private void queryGroupMember() {
        allList.clear();
        list1.clear();
        list2.clear();
        list3.clear();
        List<GroupUserInfoEntity> list = ChatDataBase.getInstance().queryGroupUserInfoEntityList(groupId);
        for (int i = 0; i < list.size(); i++) {
            // A ☆ key puts the member in the top block, with the owner at index 0 and others after
            // it in database order. # goes to the bottom, and any other key is treated as a
            // letter.
            switch (list.get(i).getSort()) {
                case "☆"://群主排首位
                    if ("群主".equals(list.get(i).getType())) {
                        list1.add(0, list.get(i));
                    } else {
                        list1.add(list.get(i));
                    }
                    break;
                case "#"://特殊情况
                    list3.add(list.get(i));
                    break;
                default://普通情况
                    list2.add(list.get(i));
                    break;
            }
        }
        // Compares only the sort string, and Collections.sort is stable, so members sharing a
        // letter keep database order.
        Collections.sort(list2, new MyComparator());//通讯录简单排序
        allList.addAll(list1);
        allList.addAll(list2);
        allList.addAll(list3);

        //统计各个字母所占的个数（用于标注首个字母）
        String mSections = "☆ABCDEFGHIJKLMNOPQRSTUVWXYZ#";//只针对某类型对象集合中的首字母集合，应依具体情况而定
        // Example: an owner and one admin keyed ☆ plus three members keyed B give counts[0] = 2
        // and counts[2] = 3, with every other entry 0.
        counts = new int[mSections.length()];
        for (GroupUserInfoEntity groupUserInfoEntity : allList) {
            int index = mSections.indexOf(groupUserInfoEntity.getSort());
            counts[index]++;//相应字母的统计自增
        }
    }

    private void letterOnClick() {
        mLetterListView.setOnItemClickListener(new BladeView.OnItemClickListener() {
            @Override
            public void onItemClick(String s) {
                // Maps the tapped letter to its section index and scrolls to that section's first
                // row; a position of -1 leaves the list where it is. mIndexer is read at tap time,
                // so rebuilt indexers are picked up.
                if (s != null) {
                    String mSections = "☆ABCDEFGHIJKLMNOPQRSTUVWXYZ#";//只针对某类型对象集合中的首字母集合，应依具体情况而定
                    int index = mSections.indexOf(s);
                    int position = mIndexer.getPositionForSection(index);
                    if (position != -1) {
                        mListView.setSelection(position);
                    }
                }
            }
        });
    }

    private class MyComparator implements Comparator<GroupUserInfoEntity> {

        @Override
        public int compare(GroupUserInfoEntity lhs, GroupUserInfoEntity rhs) {
            return lhs.getSort().compareTo(rhs.getSort());
        }
    }

    @Override
    public void onMemberInfo(int position) {//点击cell 查看群成员信息
        Intent intent = new Intent(mContext, FriendInfoActivity.class);
        intent.putExtra("chatType", "群聊");
        intent.putExtra("groupId", groupId);
        // The user's own row gets MyId, a stored friend gets the FriendEntity, and anyone else is
        // sent as a stranger id. The reply to request code 400 is handled in onActivityResult.
        if (!myUserId.equals(allList.get(position).getAccount())) {
            FriendEntity friendEntity = ChatDataBase.getInstance().queryFriend(myUserId, allList.get(position).getAccount());
            if (friendEntity != null) {
                intent.putExtra("FriendEntity", friendEntity);
            } else {//陌生人
                intent.putExtra("StrangerId", allList.get(position).getAccount());
            }
        } else {
            intent.putExtra("MyId", myUserId);
        }
        intent.putExtra("myGroupType", myGroupType);
        startActivityForResult(intent, 400);
    }

    @Override
    public void onDel(int position) {
        // Nothing changes until the user confirms, and the list and database are only updated
        // later in requestSuccess.
        DialogUtlis.twoBtnNormal(getmDialog(), "确认将其移出群？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delPosition = position;
                // Only the part of the group id before its first underscore is sent.
                requestHandleArrayList.add(requestAction.group_operateFlock_Out(GroupMemberActivity.this, allList.get(position).getAccount(), groupId.split("_")[0]));
                getmDialog().dismiss();
            }
        });
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject result, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, result, loadingType);
        // Skipped when no removal is pending, so a 355 success without a confirmed onDel changes
        // nothing here.
        if (requestCode == 355) {//踢出群员
            if (delPosition != -1) {
                //1.在群成员表里删除对应的成员
                GroupUserInfoEntity groupUserInfoEntity = ChatDataBase.getInstance().queryGroupUserInfoEntity(groupId, allList.get(delPosition).getAccount());
                if (groupUserInfoEntity != null) {
                    ChatDataBase.getInstance().deleteGroupUserInfo(groupUserInfoEntity);
                }
                //2.在群表中更新人数
                GroupEntity groupEntity = ChatDataBase.getInstance().queryGroup(myUserId, groupId);
                // Computed while the member is still in allList: with 12 members listed, the
                // stored count becomes "11". The admin count is parsed from its stored string and
                // lowered by one only when the removed member was an admin.
                groupEntity.setPeopleNum(allList.size() - 1 + "");
                if ("管理员".equals(allList.get(delPosition).getType())) {//管理员
                    groupEntity.setManagePeopleNum(Integer.parseInt(groupEntity.getManagePeopleNum()) - 1 + "");
                }
                ChatDataBase.getInstance().updateGroup(groupEntity);
                allList.remove(delPosition);
                // Reloads from the database, which no longer holds the member, and rebuilds the
                // indexer from the new counts. Resetting delPosition means the next success needs
                // a new confirmation.
                queryGroupMember();
                mIndexer = new MySectionIndexer(ConstantUtlis.SORT_SECTIONS_GROUP_MEMBER, counts);
                mAdapter.setmIndexer(mIndexer);
                delPosition = -1;
                mAdapter.notifyDataSetChanged();
                // Tells the opening screen a member was removed, using the same code the profile
                // screen returns for a removal.
                setResult(402);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only replies to the profile screen opened in onMemberInfo are handled. Each of 401, 402
        // and 403 reloads the list and is forwarded unchanged with setResult; any other code is
        // ignored.
        switch (requestCode) {
            case 400://点击进行设置 查看群成员
                switch (resultCode) {
                    case 401:
                        queryGroupMember();
                        mIndexer = new MySectionIndexer(ConstantUtlis.SORT_SECTIONS_GROUP_MEMBER, counts);
                        mAdapter.setmIndexer(mIndexer);
                        mAdapter.notifyDataSetChanged();
                        setResult(401);
                        break;
                    case 402://移出群员
                        queryGroupMember();
                        mIndexer = new MySectionIndexer(ConstantUtlis.SORT_SECTIONS_GROUP_MEMBER, counts);
                        mAdapter.setmIndexer(mIndexer);
                        mAdapter.notifyDataSetChanged();
                        setResult(402);
                        break;
                    case 403:
                        // This result also rebuilds the section indexer from the fresh counts.
                        queryGroupMember();
                        //简单排序完后重新赋值
                        mIndexer = new MySectionIndexer(ConstantUtlis.SORT_SECTIONS_GROUP_MEMBER, counts);
                        mAdapter.setmIndexer(mIndexer);
                        mAdapter.notifyDataSetChanged();
                        setResult(403);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }
}
