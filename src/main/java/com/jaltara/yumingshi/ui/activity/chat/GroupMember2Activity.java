/*
 * Shows a group's members in two five-column grids: the owner and admins on top, ordinary members
 * below, with ordinary members capped at MEMBER_MAX_SHOW until the "more" row is tapped.
 * refreshData reads the member table from ChatDataBase and splits it into the backing lists. It
 * then updates the two count labels and appends "添加"/"删除" placeholder cells chosen by the role
 * passed in the intent. Tapping a placeholder opens GroupChooseFriendsActivity with the member
 * list it needs; tapping any other cell opens FriendInfoActivity for that member. Coming back to
 * the screen reruns refreshData, which also collapses an expanded list.
 */
package com.jaltara.yumingshi.ui.activity.chat;

import android.content.Intent;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chat.chatsdk.db.ChatDataBase;
import com.chat.chatsdk.db.entity.FriendEntity;
import com.chat.chatsdk.db.entity.GroupUserInfoEntity;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.adapter.GroupMember2Adapter;
import com.jaltara.yumingshi.utlis.CommonUtlis;

import java.util.ArrayList;
import java.util.List;

/*
* 群成员显示2*/

public class GroupMember2Activity extends BaseActivity {

    @BindView(R.id.tv_member_num1)
    TextView tvMemberNum1;
    @BindView(R.id.rv_manage)
    RecyclerView rvManage;
    @BindView(R.id.tv_member_num2)
    TextView tvMemberNum2;
    @BindView(R.id.rv_member)
    RecyclerView rvMember;
    @BindView(R.id.rl_more_people)
    RelativeLayout rlMorePeople;
    private String groupId;
    private String myGroupType;//我在群里的类型
    private GroupMember2Adapter adapter1;
    private GroupMember2Adapter adapter2;
    private int MEMBER_MAX_SHOW = 23;//群普通成员最多显示几个
    /**
     * Owner and admins, with the owner always placed first; backs the top grid.
     */
    private ArrayList<GroupUserInfoEntity> userInfoList1 = new ArrayList<>();
    /**
     * Every ordinary member followed by the placeholder cells; the full source for the bottom grid
     * once it is expanded.
     */
    private ArrayList<GroupUserInfoEntity> userInfoList2 = new ArrayList<>();
    private ArrayList<GroupUserInfoEntity> userInfoList3 = new ArrayList<>();//群普通成员用于显示的

    @Override
    public int initResource() {
        return R.layout.activity_group_member2;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.GroupMember_title));
        groupId = getIntent().getStringExtra("groupId");
        myGroupType = getIntent().getStringExtra("myGroupType");
        // The adapters hold these list objects, so refreshData and onViewClicked must change them
        // in place rather than replace them, or notifyDataSetChanged would redraw stale data.
        adapter1 = new GroupMember2Adapter(R.layout.item_group_of_friends, userInfoList1);
        adapter2 = new GroupMember2Adapter(R.layout.item_group_of_friends, userInfoList3);
        rvManage.setLayoutManager(new StaggeredGridLayoutManager(5, OrientationHelper.VERTICAL));
        rvMember.setLayoutManager(new StaggeredGridLayoutManager(5, OrientationHelper.VERTICAL));
        rvManage.setAdapter(adapter1);
        rvMember.setAdapter(adapter2);
        refreshData();
        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onMemberInfo(userInfoList1, position);
            }
        });
        adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onMemberInfo(userInfoList3, position);
            }
        });
    }

    /**
     * Resolves the tapped cell from the list backing the tapped grid, so position counts
     * placeholders as well as members.
     */
    private void onMemberInfo(ArrayList<GroupUserInfoEntity> userInfoList, int position) {
        GroupUserInfoEntity userInfoEntity = userInfoList.get(position);
        String nickName = userInfoEntity.getNickName();
        // The current user's role is read from the database here, not taken from the intent extra
        // that refreshData uses.
        String myType = ChatDataBase.getInstance().queryGroupUserInfoEntity(groupId, myUserId).getType();
        Intent intent;
        // Placeholder cells are built with only a nick name, so an empty account tells them apart
        // from a real member who happens to have that nick name.
        if ((nickName.equals("添加") || nickName.equals("删除")) && TextUtils.isEmpty(userInfoEntity.getAccount())) {//群主 或 管理员 添加/删除群成员
            intent = new Intent(mContext, GroupChooseFriendsActivity.class);
            intent.putExtra("type", nickName);
            intent.putExtra("myGroupType", myType);
            intent.putExtra("groupId", groupId);//添加好友到groupId 群
            // Works on a copy so that removing placeholders leaves the displayed list untouched.
            ArrayList<GroupUserInfoEntity> userInfoList4 = new ArrayList<>();
            userInfoList4.addAll(userInfoList2);
            // Each pass removes the first placeholder it finds and stops, so two passes drop both
            // the add and delete cells, or the single add cell when only that one exists.
            for (int i = 0; i < 2; i++) {
                for (int j = 0; j < userInfoList4.size(); j++) {
                    if (userInfoList4.get(j).getNickName().equals("添加") || userInfoList4.get(j).getNickName().equals("删除")) {//去除显示的插入项
                        if (TextUtils.isEmpty(userInfoList4.get(j).getAccount())) {//插入项的account为空
                            userInfoList4.remove(j);
                            break;
                        }
                    }
                }
            }
            //nickName来判断 带入添加好友+已有的用户id  or  群主带入除群主以外的用户 id or  管理员显示空
            if (nickName.equals("添加")) {
                userInfoList4.addAll(userInfoList1);
            } else {
                if (myType.equals("群主")) {
                    ArrayList<GroupUserInfoEntity> userInfoList5 = new ArrayList<>(userInfoList1);
                    userInfoList5.remove(0);
                    userInfoList4.addAll(userInfoList5);
                }
            }
            intent.putParcelableArrayListExtra("userInfoEntityList", userInfoList4);
        } else {//点击cell 查看群成员信息
            intent = new Intent(mContext, FriendInfoActivity.class);
            intent.putExtra("chatType", "群聊");
            intent.putExtra("groupId", groupId);
            // There are three cases by account: the user's own cell gets MyId, a stored friend
            // gets the FriendEntity, and anyone else is sent as a stranger id.
            if (!myUserId.equals(userInfoEntity.getAccount())) {
                FriendEntity friendEntity = ChatDataBase.getInstance().queryFriend(myUserId, userInfoEntity.getAccount());
                if (friendEntity != null) {
                    intent.putExtra("FriendEntity", friendEntity);
                } else {//陌生人
                    intent.putExtra("StrangerId", userInfoEntity.getAccount());
                }
            } else {
                intent.putExtra("MyId", myUserId);
            }
            intent.putExtra("myGroupType",  myType);
        }
        startActivity(intent);
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        refreshData();
    }

    /**
     * Rebuilds all three lists from the database and always leaves the bottom grid collapsed
     * again.
     */
    private void refreshData() {
        userInfoList1.clear();
        userInfoList2.clear();
        userInfoList3.clear();
        List<GroupUserInfoEntity> tempList = ChatDataBase.getInstance().queryGroupUserInfoEntityList(groupId);
        for (int i = 0; i < tempList.size(); i++) {//1.分组
            // Any type other than owner or admin, including unexpected values, counts as an
            // ordinary member.
            switch (tempList.get(i).getType()) {
                case "群主":
                    userInfoList1.add(0, tempList.get(i));
                    break;
                case "管理员":
                    userInfoList1.add(tempList.get(i));
                    break;
                case "群员":
                    userInfoList2.add(tempList.get(i));
                    break;
                default:
                    userInfoList2.add(tempList.get(i));
                    break;
            }
        }
        // The labels use the sizes taken before the placeholders are appended below.
        tvMemberNum1.setText(String.format(getString(R.string.GroupMember_person1), userInfoList1.size()));
        tvMemberNum2.setText(String.format(getString(R.string.GroupMember_person2), userInfoList2.size()));
        // Example: with 30 ordinary members the grid shows the first 23 plus placeholders and the
        // more row appears. With 23 or fewer, all are shown and the row is hidden.
        if (userInfoList2.size() <= MEMBER_MAX_SHOW) {
            rlMorePeople.setVisibility(View.GONE);
            userInfoList3.addAll(userInfoList2);
        } else {
            rlMorePeople.setVisibility(View.VISIBLE);
            for (int i = 0; i < MEMBER_MAX_SHOW; i++) {
                userInfoList3.add(userInfoList2.get(i));
            }
        }
        // Plain members get only the add cell. Owners and admins also get delete, except when the
        // top list holds a single entry and there are no ordinary members, leaving nobody to
        // remove.
        if("群员".equals(myGroupType)){//群员看的 :只添加
            userInfoList2.add(new GroupUserInfoEntity("添加"));
            userInfoList3.add(new GroupUserInfoEntity("添加"));
        }else {
            //群主或管理员
            if (userInfoList2.size() == 0 && userInfoList1.size() == 1) {//只有1个群主时只添加
                userInfoList2.add(new GroupUserInfoEntity("添加"));
                userInfoList3.add(new GroupUserInfoEntity("添加"));
            } else {//可添加 与 删除
                userInfoList2.add(new GroupUserInfoEntity("添加"));
                userInfoList2.add(new GroupUserInfoEntity("删除"));
                userInfoList3.add(new GroupUserInfoEntity("添加"));
                userInfoList3.add(new GroupUserInfoEntity("删除"));
            }
        }
        adapter1.notifyDataSetChanged();
        adapter2.notifyDataSetChanged();
    }

    /**
     * Expands the bottom grid to all of userInfoList2, placeholders included, and hides the more
     * row until the next refreshData.
     */
    @OnClick(R.id.rl_more_people)
    public void onViewClicked() {
        userInfoList3.clear();
        userInfoList3.addAll(userInfoList2);
        adapter2.notifyDataSetChanged();
        rlMorePeople.setVisibility(View.GONE);
    }
}
