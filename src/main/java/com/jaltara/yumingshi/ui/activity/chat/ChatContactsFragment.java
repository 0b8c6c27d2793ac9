/*
 * Shows the signed-in user's friends as an alphabetical list with pinned section headers and a
 * letter sidebar. Friends are read from the local chat database into one shared list that the
 * adapter holds. They are grouped by sort letter and counted per letter to build the section
 * indexer. Friend replies from the server are written to the database and then reread. Group
 * replies are only stored and cached. A refresh broadcast runs both paths again.
 */
package com.jaltara.yumingshi.ui.activity.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chat.chatsdk.broadcast.BroadcastManager;
import com.chat.chatsdk.chatui.UserInfoCache;
import com.chat.chatsdk.db.ChatDataBase;
import com.chat.chatsdk.db.entity.FriendEntity;
import com.chat.chatsdk.db.entity.GroupEntity;
import com.chat.chatsdk.db.entity.UserInfoEntity;
import com.google.gson.Gson;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseFragment;
import com.jaltara.yumingshi.ui.activity.chat.adapter.ChatContactsAdapter;
import com.jaltara.yumingshi.ui.activity.listwithheard.Cn2Spell;
import com.jaltara.yumingshi.utlis.ConstantUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.widge.sort.BladeView;
import com.selvonix.wlwsdk.widge.sort.MySectionIndexer;
import com.selvonix.wlwsdk.widge.sort.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/********************
 *
 *
 * 通讯录界面
 *
 *
 ********************/
public class ChatContactsFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    Unbinder unbinder;
    @BindView(R.id.mListView)
    PinnedHeaderListView mListView;
    @BindView(R.id.mLetterListView)
    BladeView mLetterListView;
    private MySectionIndexer mIndexer;
    private ChatContactsAdapter mAdapter;
    /**
     * Friend counts per section, one slot for each letter A–Z plus a trailing "#". lookupDbFriend
     * replaces this array, so an indexer must be built after each reload to see the new counts.
     */
    private int[] counts = new int[ConstantUtlis.SORT_SECTIONS.length];
    /**
     * The same list instance is given to the adapter. It is cleared and refilled in place, never
     * reassigned, so notifyDataSetChanged shows each reload.
     */
    private List<FriendEntity> allFriends = new ArrayList<FriendEntity>();
    /**
     * Working buckets for lookupDbFriend: friends with a letter A–Z, and friends filed under "#".
     */
    private List<FriendEntity> friends1 = new ArrayList<FriendEntity>();
    private List<FriendEntity> friends2 = new ArrayList<FriendEntity>();


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_contacts, container, false);
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    /**
     * Order matters here. The header is added before setAdapter, as older ListView versions
     * require. The indexer is built only after lookupDbFriend has filled allFriends and counts.
     */
    public void initData() {
        // 添加头布局
        mListView.addHeaderView(getLayoutInflater().inflate(R.layout.item_chat_contact_headview, null));
        initBroadcast();
        letterOnClick();

        // The server fetch runs only when logged in. The database read below runs either way and
        // leaves the list empty when logged out.
        if (check_login()) {
            requestHandleArrayList.add(requestAction.group_selectAddedFriend(this, ""));//查询我的好友
        }
        // 查询本地数据库
        lookupDbFriend();

        mIndexer = new MySectionIndexer(ConstantUtlis.SORT_SECTIONS, counts);
        mAdapter = new ChatContactsAdapter(allFriends, mIndexer, mContext);
        mListView.setAdapter(mAdapter);
        mListView.setOnScrollListener(mAdapter);
        mListView.setOnItemClickListener(this);
    }

    /**
     * 广播
     */
    private void initBroadcast() {
        // A refresh rereads the stored user id and rebuilds the list from the database at once. It
        // then sends the friend and group requests again so their replies can update the database.
        BroadcastManager.getInstance(mContext).addAction("B_REFRESH_UI_CONTACTS", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 登录成功后 重新获取Id
                myUserId = preferences.getString("SP_LOGINZHANHAO", "");
                // 查数据库
                lookupDbFriend();

                // A new indexer is needed because lookupDbFriend swapped in a new counts array.
                mIndexer = new MySectionIndexer(ConstantUtlis.SORT_SECTIONS, counts);
                mAdapter.setmIndexer(mIndexer);
                mAdapter.notifyDataSetChanged();
                if (check_login()) {
                    // 更新联系人
                    requestHandleArrayList.add(requestAction.group_selectAddedFriend(ChatContactsFragment.this, ""));//查询我的好友
                    // 查询群组
                    requestHandleArrayList.add(requestAction.group_selectAddedflock(ChatContactsFragment.this));
                }
            }
        });
    }

    /**
     * 字母列表的点击事件.
     */
    private void letterOnClick() {
        mLetterListView.setOnItemClickListener(new BladeView.OnItemClickListener() {
            @Override
            public void onItemClick(String s) {
                if (s != null) {
                    // Maps the tapped letter to its section index, e.g. "C" gives 2 and "#" gives
                    // 26. This matches the 27-character string used for counts.
                    int position1 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".indexOf(s);
                    int position2 = mIndexer.getPositionForSection(position1);
                    // A result of -1 is skipped. Otherwise the header-view count is added, because
                    // the header row sits above the first friend.
                    if (position2 != -1) {
                        //将列表位置移动到指定位置
                        mListView.setSelection(position2 + mListView.getHeaderViewsCount());
                    }
                }
            }
        });
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject response, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, response, loadingType);
        switch (requestCode) {
            // Friend list reply. Each friend is tagged with the current user id and a sort letter,
            // then written to the database. The list is then reread from the database rather than
            // taken from this reply.
            case 338:
                // 请求接口得到的 好友列表
                JSONArray list = JSONUtlis.getJSONArray(response, "list");
                List<FriendEntity> data = new ArrayList<>();
                for (int i = 0; i < list.length(); i++) {
                    JSONObject jsonObject = list.getJSONObject(i);
                    Gson gson = new Gson();
                    FriendEntity friendEntity = gson.fromJson(jsonObject.toString(),
                            FriendEntity.class);
                    String name = friendEntity.getNoteName();
                    // Empty note names are replaced by "#" before the pinyin lookup.
                    if (TextUtils.isEmpty(name)) name = "#";
                    // Only the first character of the pinyin is used. If it came back as "zhang"
                    // the letter would be "Z". Any first character outside A–Z after uppercasing,
                    // such as a digit, gives "#".
                    String pinyin = Cn2Spell.getPinYin(name).substring(0, 1);
                    pinyin = pinyin.toUpperCase();
                    if (!pinyin.matches("[A-Z]")) {
                        pinyin = "#";
                    }

                    friendEntity.setMyId(myUserId);
                    friendEntity.setSort(pinyin);
                    data.add(friendEntity);
                }
                // 插入数据库
                ChatDataBase.getInstance().insertFriendList(myUserId, data);
                // 查看数据库
                lookupDbFriend();
                // 更新indexer
                mIndexer = new MySectionIndexer(ConstantUtlis.SORT_SECTIONS, counts);
                mAdapter.setmIndexer(mIndexer);
                // 更新adapter
                mAdapter.notifyDataSetChanged();
                break;

            // Group list reply. Group ids get a "_group" suffix before being stored, and each
            // group's name and portrait are cached under that suffixed id. Groups are not added to
            // this contact list.
            case 341:
                // 请求接口得到的 群组列表
                JSONArray groupArray = JSONUtlis.getJSONArray(response, "list");
                // 添加群组头像
                List<GroupEntity> groupEntityList = new ArrayList<>();
                for (int i = 0; i < groupArray.length(); i++) {
                    JSONObject jsonObject = groupArray.getJSONObject(i);
                    Gson gson = new Gson();
                    GroupEntity groupEntity = gson.fromJson(jsonObject.toString(), GroupEntity.class);
                    groupEntity.setMyId(myUserId);
                    // 自定义---groupId处理
                    groupEntity.setGroupId(groupEntity.getGroupId() + "_group");
                    groupEntityList.add(groupEntity);
                    UserInfoCache.getInstance().upDate(new UserInfoEntity(groupEntity.getGroupId(), groupEntity.getName(), groupEntity.getPortrait()));
                }
                // 插入数据库
                ChatDataBase.getInstance().insertGroupList(myUserId, groupEntityList);
                break;
        }
    }

    /**
     * 查询数据库
     */
    private void lookupDbFriend() {
        allFriends.clear();
        friends1.clear();
        friends2.clear();
        if (!check_login()) return;
        List<FriendEntity> allFriend = ChatDataBase.getInstance().queryFriendsList(myUserId);
        for (int i = 0; i < allFriend.size(); i++) {
            // The split puts all "#" entries after the lettered ones, whatever their database
            // order.
            if (allFriend.get(i).getSort().equals("#")) {
                friends2.add(allFriend.get(i));
            } else {
                friends1.add(allFriend.get(i));
            }
        }
        // 排序
        Collections.sort(friends1, new MyComparator());
        allFriends.addAll(friends1);
        allFriends.addAll(friends2);
        counts = new int["ABCDEFGHIJKLMNOPQRSTUVWXYZ#".length()];
        // Example: stored letters B, #, A give the order A, B, # and a count of 1 at index 0,
        // index 1 and index 26.
        counts["ABCDEFGHIJKLMNOPQRSTUVWXYZ#".length() - 1] = friends2.size();
        // "#" 分组已在上面计数
        for (FriendEntity foo : friends1) {
            // This assumes each stored sort is one of the 27 section letters, as requestSuccess
            // assigns them.
            int position = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".indexOf(foo.getSort());
            counts[position] += 1;
        }
    }

    /**
     * 排序
     */
    private class MyComparator implements Comparator<FriendEntity> {
        @Override
        public int compare(FriendEntity o1, FriendEntity o2) {
            return o1.getSort().compareTo(o2.getSort());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Taps on the header row are ignored. The index below subtracts 1 for the single header
        // added in initData, so position 1 maps to allFriends[0].
        if (position < mListView.getHeaderViewsCount()) return;
        Intent intent = new Intent(mContext, NewFriendInfoActivity.class);
        intent.putExtra("OnlyId", allFriends.get(position - 1).getOnlyId());// 查询好友信息
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife bindings, leaving the view fields null.
        unbinder.unbind();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in initBroadcast under the same action name.
        BroadcastManager.getInstance(mContext).destroy("B_REFRESH_UI_CONTACTS");
    }
}
