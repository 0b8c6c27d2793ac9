/*
 * Lets the user pick up to five people for a group: friends not yet in it when the "type" extra is
 * "添加", otherwise current members. It then sends a batch add or remove request. initData reads the
 * intent extras and calls initAdapter, which fills friends1 (lettered rows) and friends2 ("#"
 * rows) through lookupDbFriend or deleteFriend. dataSort merges them into list and builds counts,
 * and only then are the section indexer and adapter created from them. Taps toggle each bean's
 * choose flag, complete gathers the chosen beans into chooseList, and requestSuccess uses
 * chooseList to update the local group tables and member count.
 */
package com.jaltara.yumingshi.ui.activity.chat;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.chat.chatsdk.db.ChatDataBase;
import com.chat.chatsdk.db.entity.FriendEntity;
import com.chat.chatsdk.db.entity.GroupEntity;
import com.chat.chatsdk.db.entity.GroupUserInfoEntity;
import com.google.gson.Gson;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.AccountBean;
import com.jaltara.yumingshi.bean.GroupChooseFriendsBean;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.listwithheard.Cn2Spell;
import com.jaltara.yumingshi.ui.adapter.GroupChooseFriendsAdapter;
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

public class GroupChooseFriendsActivity extends BaseActivity {
    @BindView(R.id.toptitle_more)
    TextView more;
    @BindView(R.id.mListView)
    PinnedHeaderListView mListView;
    @BindView(R.id.mLetterListView)
    BladeView mLetterListView;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    private GroupChooseFriendsAdapter adapter;
    private MySectionIndexer mIndexer;
    private ArrayList<GroupUserInfoEntity> userInfoEntityList = new ArrayList<>();
    private String groupId;
    private ArrayList<GroupChooseFriendsBean> list = new ArrayList<>();
    private ArrayList<GroupChooseFriendsBean> chooseList = new ArrayList<>();
    private List<GroupChooseFriendsBean> friends1 = new ArrayList<>();
    private List<GroupChooseFriendsBean> friends2 = new ArrayList<>();
    /**
     * Count of currently chosen rows, kept in step with the choose flags by the list click handler
     * and capped at 5.
     */
    private int maxNum;//已选人数
    private String myGroupType;//群成员类型
    private String type;//类型
    private String groupId2;//groupId的拼装切割
    /**
     * dataSort replaces this array with one sized for A–Z plus '#' before the indexer is built
     * from it.
     */
    private int[] counts = new int[ConstantUtlis.SORT_SECTIONS.length];

    @Override
    public int initResource() {
        return R.layout.activity_group_choose_friends;
    }


    @Override
    public void initData() {
        groupId = getIntent().getStringExtra("groupId");
        // Requests are sent with the part before the first underscore, while the database lookups
        // in requestSuccess use the full groupId; split returns the whole string when there is no
        // underscore.
        groupId2 = groupId.split("_")[0];
        myGroupType = getIntent().getStringExtra("myGroupType");
        type = getIntent().getStringExtra("type");
        userInfoEntityList = getIntent().getParcelableArrayListExtra("userInfoEntityList");
        more.setTextColor(getResources().getColor(R.color.main_color));
        CommonUtlis.setTitleBar(this, type.equals("添加") ? getString(R.string.GroupChooseFriends_title) : getString(R.string.GroupChooseFriends_title2), getString(R.string.complete), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                complete();
            }
        });
        initAdapter();
    }

    private void initAdapter() {
        // Order matters: list and counts must be filled here before the indexer and adapter below
        // are built from them.
        if (type.equals("添加")) {
            lookupDbFriend();
        } else {
            deleteFriend();
        }

        mIndexer = new MySectionIndexer(ConstantUtlis.SORT_SECTIONS, counts);
        adapter = new GroupChooseFriendsAdapter(list, mIndexer, mContext);
        mListView.setAdapter(adapter);
        mLetterListView.setOnItemClickListener(new BladeView.OnItemClickListener() {

            @Override
            public void onItemClick(String s) {
                if (s != null) {
                    // The tapped letter maps to its section index, e.g. "C" gives 2 and "#" gives
                    // 26; a -1 position from the indexer means there is no row to jump to.
                    int idx = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".indexOf(s);
                    int position = mIndexer.getPositionForSection(idx);
                    if (position != -1) {
                        mListView.setSelection(position);
                    }
                }

            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Unchecking always succeeds; checking is refused once five are chosen, e.g. with
                // maxNum at 5 a sixth tap only shows the limit toast.
                if (list.get(position).isChoose()) {//变为非选中状态
                    maxNum--;
                    list.get(position).setChoose(false);
                } else {//变为选中状态
                    if (maxNum < 5) {
                        list.get(position).setChoose(true);
                        maxNum++;
                    } else {
                        MToast.showToast(getString(R.string.GroupChooseFriends_max_num));
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Rebuilds chooseList from the choose flags on each call so requestSuccess sees exactly what
     * was sent, and serialises each chosen row as an AccountBean of id and nickname into a JSON
     * array for the request.
     */
    private void complete() {
        chooseList.clear();
        List<AccountBean> beanList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isChoose()) {
                chooseList.add(list.get(i));
                beanList.add(new AccountBean(list.get(i).getFriendId(),list.get(i).getNickName()));
            }
        }
        // With nothing chosen no request is made; the toast text depends on add or remove mode.
        if (chooseList.size() == 0) {
            MToast.showToast(type.equals("添加") ? getString(R.string.GroupChooseFriends_toast1) : getString(R.string.GroupChooseFriends_toast2));
        } else {
            if (type.equals("添加")) {
                requestHandleArrayList.add(requestAction.group_batchAddFlock(this,new Gson().toJson(beanList), groupId2));
            } else {
                // Removal asks for confirmation first; the request is sent only from the dialog's
                // confirm button.
                DialogUtlis.twoBtnNormal(getmDialog(), "是否移除选中的群成员", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        requestHandleArrayList.add(requestAction.group_batchDelFlock(GroupChooseFriendsActivity.this, new Gson().toJson(beanList), groupId2));
                        getmDialog().dismiss();
                    }
                });
            }
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject response, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, response, loadingType);
        // The group row is looked up by the full groupId; its peopleNum is stored as text, so it
        // is parsed, adjusted and turned back into a string.
        GroupEntity groupEntity = ChatDataBase.getInstance().queryGroup(myUserId, groupId);
        switch (requestCode) {
            case 358:
                // Only when the current user's own type is not "群员" are the chosen friends written
                // locally as members and the count raised, e.g. peopleNum "8" with 3 chosen
                // becomes "11"; otherwise only the invite toast is shown.
                if (!"群员".equals(myGroupType)) {
                    for (int i = 0; i < chooseList.size(); i++) {
                        GroupUserInfoEntity userInfoEntity = new GroupUserInfoEntity();
                        userInfoEntity.setGroupId(groupId);
                        userInfoEntity.setAccount(chooseList.get(i).getFriendId());
                        userInfoEntity.setPortrait(chooseList.get(i).getPortrait());
                        userInfoEntity.setType("群员");
                        userInfoEntity.setNickName(chooseList.get(i).getNickName());
                        ChatDataBase.getInstance().insertGroupUserInfo(userInfoEntity);
                    }
                    groupEntity.setPeopleNum(Integer.parseInt(groupEntity.getPeopleNum()) + chooseList.size() + "");
                    ChatDataBase.getInstance().updaGroupInfo(groupEntity);
                    MToast.showToast("添加成功");
                } else {
                    MToast.showToast("邀请成功");
                }
                finish();
                break;
            case 359:

                // Each chosen member's row is looked up by group and account and deleted, then the
                // count drops by the number chosen.
                for (int j = 0; j < chooseList.size(); j++) {
                    ChatDataBase.getInstance().deleteGroupUserInfo(ChatDataBase.getInstance().queryGroupUserInfoEntity(groupId, chooseList.get(j).getFriendId()));
                }
                groupEntity.setPeopleNum(Integer.parseInt(groupEntity.getPeopleNum()) - chooseList.size() + "");
                ChatDataBase.getInstance().updaGroupInfo(groupEntity);
                MToast.showToast("删除成功");
                finish();
                break;

            default:
                break;

        }
    }

    /**
     * 查询好友集合
     */
    private void lookupDbFriend() {
        // Starts from the user's whole friend list and drops friends whose id matches an account
        // already in the group, so only non-members are offered.
        list.clear();
        friends1.clear();
        friends2.clear();
        List<FriendEntity> friendEntityList = ChatDataBase.getInstance().queryFriendsList(myUserId);
        for (int i = 0; i < userInfoEntityList.size(); i++) {
            for (int j = 0; j < friendEntityList.size(); j++) {
                if (userInfoEntityList.get(i).getAccount().equals(friendEntityList.get(j).getFriendId())) {
                    friendEntityList.remove(j);
                }
            }
        }

        //将好友集合归类出来
        for (int i = 0; i < friendEntityList.size(); i++) {
            if (friendEntityList.get(i).getSort().equals("#")) {
                friends2.add(new GroupChooseFriendsBean(friendEntityList.get(i), false, null));
            } else {
                friends1.add(new GroupChooseFriendsBean(friendEntityList.get(i), false, null));
            }
        }

        dataSort();
    }

    /**
     * Builds rows from the members passed in and carries each member's type into the bean; sort
     * letters are computed here because these rows are built fresh.
     */
    private void deleteFriend() {
        friends1.clear();
        friends2.clear();
        //将好友集合归类出来
        for (int i = 0; i < userInfoEntityList.size(); i++) {
            FriendEntity friendEntity = new FriendEntity();
            friendEntity.setNickName(userInfoEntityList.get(i).getNickName());
            friendEntity.setPortrait(userInfoEntityList.get(i).getPortrait());
            friendEntity.setFriendId(userInfoEntityList.get(i).getAccount());
            String nickName = friendEntity.getNickName();
            if (TextUtils.isEmpty(nickName)) {
                nickName = "#";
            }
            //取拼音首字母，非字母归入#
            String pinyin = Cn2Spell.getPinYin(nickName);
            // Only the first pinyin letter counts: a name spelled "zhang" gives "Z", while a digit
            // or symbol fails [A-Z] and goes to '#'. An empty nickname is first replaced by '#',
            // so it lands there too.
            String sortString = pinyin.substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                friendEntity.setSort(sortString.toUpperCase());
            } else {
                friendEntity.setSort("#");
            }
            if (friendEntity.getSort().equals("#")) {
                friends2.add(new GroupChooseFriendsBean(friendEntity, false, userInfoEntityList.get(i).getType()));
            } else {
                friends1.add(new GroupChooseFriendsBean(friendEntity, false, userInfoEntityList.get(i).getType()));
            }
        }
        dataSort();
    }

    /**
     * friends1 is sorted by letter only, so rows keep their input order within a letter because
     * Collections.sort is stable; '#' rows are appended unsorted at the end.
     */
    private void dataSort() {
        Collections.sort(friends1, new MyComparator());
        list.addAll(friends1);
        list.addAll(friends2);

        counts = new int["ABCDEFGHIJKLMNOPQRSTUVWXYZ#".length()];
        // The last slot holds the '#' rows and each lettered row adds one to its letter's slot.
        // For example, A, A, C plus one '#' gives counts[0]=2, counts[2]=1 and counts[26]=1,
        // matching the row order in list.
        counts["ABCDEFGHIJKLMNOPQRSTUVWXYZ#".length() - 1] = friends2.size();
        for (GroupChooseFriendsBean bean : friends1) {
            String sort = bean.getSort();
            int indexOfAlphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".indexOf(sort);
            counts[indexOfAlphabet]++;
        }
        // An empty result shows the mode-specific empty text and hides the title bar's complete
        // button.
        if (list.size() == 0) {
            tvNodata.setText(type.equals("添加") ? getString(R.string.GroupChooseFriends_no_data1) : getString(R.string.GroupChooseFriends_no_data2));
            more.setVisibility(View.GONE);
        }
    }

    /**
     * Compares by sort letter alone, so names are not ordered within a letter.
     */
    private class MyComparator implements Comparator<GroupChooseFriendsBean> {
        @Override
        public int compare(GroupChooseFriendsBean o1, GroupChooseFriendsBean o2) {
            return o1.getSort().compareTo(o2.getSort());
        }

    }
}
