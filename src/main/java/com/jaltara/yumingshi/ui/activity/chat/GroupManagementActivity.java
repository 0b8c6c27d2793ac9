/*
 * Shows a group's members from the local chat database in a list with pinned section headers and a
 * letter sidebar, and lets the user promote a member to admin or demote an admin. queryGroupMember
 * orders members into admins, lettered sections and an unknown section, and counts each section.
 * MySectionIndexer turns those counts into list positions for both the headers and the sidebar.
 * onSetManagement records the tapped row and direction, and requestSuccess uses them once the
 * server replies to update the stored member and group, then rebuilds the list and indexer.
 */
package com.jaltara.yumingshi.ui.activity.chat;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chat.chatsdk.db.ChatDataBase;
import com.chat.chatsdk.db.entity.GroupEntity;
import com.chat.chatsdk.db.entity.GroupUserInfoEntity;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.listwithheard.Cn2Spell;
import com.jaltara.yumingshi.ui.adapter.GroupManagementAdapter;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.ConstantUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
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
 * 群成员管理主界面
 */
public class GroupManagementActivity extends BaseActivity implements GroupManagementAdapter.OnItemChildClickListener {
    private GroupManagementAdapter mAdapter;
    @BindView(R.id.mListView)
    PinnedHeaderListView mListView;
    @BindView(R.id.mLetterListView)
    BladeView mLetterListView;
    /**
     * Member count per section, read by MySectionIndexer; queryGroupMember replaces this array, so
     * any indexer must be rebuilt afterwards.
     */
    private int[] counts = new int[ConstantUtlis.SORT_SECTIONS_GROUP_MEMBER.length];
    private MySectionIndexer mIndexer;
    private String groupId;
    /**
     * The list the adapter displays, refilled in place; list1, list2 and list3 are the admin,
     * lettered and unknown buckets it is assembled from, in that order.
     */
    private List<GroupUserInfoEntity> allList = new ArrayList<>();
    private List<GroupUserInfoEntity> list1 = new ArrayList<>();
    private List<GroupUserInfoEntity> list2 = new ArrayList<>();
    private List<GroupUserInfoEntity> list3 = new ArrayList<>();
    /**
     * Row and direction of the pending admin change, set in onSetManagement and read in
     * requestSuccess; isAdmin true means a member is being promoted.
     */
    private int itemPosition;
    private boolean isAdmin;

    @Override
    public int initResource() {
        return R.layout.activity_group_member;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(GroupManagementActivity.this, getString(R.string.GroupMember_title));
        groupId = getIntent().getStringExtra("groupId");
        mLetterListView.setBlade(ConstantUtlis.SORT_SECTIONS_GROUP_MEMBER);
        letterOnClick();
        // Members are loaded before the indexer is built so the indexer receives the filled counts
        // array.
        queryGroupMember();
        mIndexer = new MySectionIndexer(ConstantUtlis.SORT_SECTIONS_GROUP_MEMBER, counts);
        mAdapter = new GroupManagementAdapter(allList, mIndexer, mContext, this);
        mListView.setAdapter(mAdapter);
        mListView.setOnScrollListener(mAdapter);
    }

    private void queryGroupMember() {
        allList.clear();
        list1.clear();
        list2.clear();
        list3.clear();
        List<GroupUserInfoEntity> groupUserInfos = ChatDataBase.getInstance().queryGroupUserInfoEntityList(groupId);
        // The sort key picks the bucket: the star key for admins, "#" for unknown, and any other
        // key for the lettered bucket.
        for (int i = 0; i < groupUserInfos.size(); i++) {
            switch (groupUserInfos.get(i).getSort()) {
                case "☆":
                    //将群主放到管理员第一个
                    if ("群主".equals(groupUserInfos.get(i).getType())) {
                        list1.add(0, groupUserInfos.get(i));
                    } else {
                        list1.add(groupUserInfos.get(i));
                    }
                    break;
                case "#":
                    //将未知显示在最后面
                    list3.add(groupUserInfos.get(i));
                    break;
                default:
                    list2.add(groupUserInfos.get(i));
                    break;
            }
        }
        // Only the lettered bucket is sorted, by key alone; the sort is stable, so members sharing
        // a letter keep their database order.
        Collections.sort(list2, new MyComparator());
        allList.addAll(list1);
        allList.addAll(list2);
        allList.addAll(list3);
        // One slot per key in the 28-character order; for example a member keyed "C" raises
        // counts[3].
        counts = new int["☆ABCDEFGHIJKLMNOPQRSTUVWXYZ#".length()];
        for (GroupUserInfoEntity bean : allList) {
            int index = "☆ABCDEFGHIJKLMNOPQRSTUVWXYZ#".indexOf(bean.getSort());
            counts[index]++;
        }
    }

    private void letterOnClick() {
        mLetterListView.setOnItemClickListener(new BladeView.OnItemClickListener() {
            @Override
            public void onItemClick(String s) {
                if (s != null) {
                    // The tapped letter's index in the same key order selects the section; a -1
                    // position from the indexer means there is no row to jump to.
                    int section = "☆ABCDEFGHIJKLMNOPQRSTUVWXYZ#".indexOf(s);
                    int position = mIndexer.getPositionForSection(section);
                    if (position != -1) {
                        mListView.setSelection(position);
                    }
                }
            }
        });
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject response, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, response, loadingType);
        // Only replies with request code 354 update the roster here.
        if (requestCode == 354) {
            GroupEntity groupEntity = ChatDataBase.getInstance().queryGroup(myUserId, groupId);
            // itemPosition still matches the tapped row because the list is not reloaded until
            // after this update.
            GroupUserInfoEntity groupUserInfoEntity = allList.get(itemPosition);
            if (isAdmin) {
                groupUserInfoEntity.setType("管理员");
                groupUserInfoEntity.setSort("☆");
                ChatDataBase.getInstance().updateGroupUserInfo(groupUserInfoEntity);
                MToast.showToast("已将其设置为管理员！");
                // The group's admin count is stored as a string, so it is parsed, changed by one
                // and turned back into text.
                groupEntity.setManagePeopleNum((Integer.parseInt(groupEntity.getManagePeopleNum()) + 1) + "");
            } else {
                // 取汉语的首字母转换成大写
                String nickName = groupUserInfoEntity.getNickName();
                // A demoted admin gets a lettered key again: an empty nickname falls back to "#",
                // and a pinyin whose first character is not A to Z, such as a digit, is filed
                // under "#".
                String pinyin = Cn2Spell.getPinYin(TextUtils.isEmpty(nickName) ? "#" : nickName);
                String sortString = pinyin.substring(0, 1).toUpperCase();
                if (!sortString.matches("[A-Z]")) {
                    sortString = "#";
                }
                groupUserInfoEntity.setType("群员");
                groupUserInfoEntity.setSort(sortString);
                ChatDataBase.getInstance().updateGroupUserInfo(groupUserInfoEntity);
                groupEntity.setManagePeopleNum((Integer.parseInt(groupEntity.getManagePeopleNum()) - 1) + "");
            }
            ChatDataBase.getInstance().updaGroupInfo(groupEntity);
            // Reloading replaces counts, so a new indexer is handed to the adapter before it
            // redraws; the old one would still hold the previous section sizes.
            queryGroupMember();
            mIndexer = new MySectionIndexer(ConstantUtlis.SORT_SECTIONS_GROUP_MEMBER, counts);
            mAdapter.setmIndexer(mIndexer);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSetManagement(final int position) {
        itemPosition = position;
        // A member whose type is plain member gets promoted; any other type takes the demotion
        // path.
        isAdmin = "群员".equals(allList.get(position).getType());
        // 设为管理员直接请求，取消管理员需弹窗确认
        if (isAdmin) {
            // The server call uses the part of groupId before the first underscore, for example
            // "123" from "123_abc".
            requestHandleArrayList.add(requestAction.group_operateFlock_Admin(GroupManagementActivity.this, allList.get(position).getAccount(), groupId.split("_")[0], isAdmin));
        } else {
            DialogUtlis.twoBtnNormal(getmDialog(), "确认取消其管理员身份？", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog closes before the request is queued, and the account is read from
                    // allList when the confirm button is pressed.
                    dismissDialog();
                    requestHandleArrayList.add(requestAction.group_operateFlock_Admin(GroupManagementActivity.this, allList.get(position).getAccount(), groupId.split("_")[0], isAdmin));
                }
            });
        }
    }

    /**
     * Compares only the sort keys as strings, so members are ordered by their key letter and
     * nothing else.
     */
    private class MyComparator implements Comparator<GroupUserInfoEntity> {
        @Override
        public int compare(GroupUserInfoEntity l, GroupUserInfoEntity r) {
            //根据拼音进行排序
            return l.getSort().compareTo(r.getSort());
        }
    }
}
