/*
 * Shows the current user's avatar and name above the group's admin list, read from the local chat
 * database, and lets the user demote an admin or open the screen to add one. initData reads the
 * group id, setData refills the shared list and header, and initAdapter binds that same list to
 * the RecyclerView. Confirming the dialog on an item stores its position and sends the admin
 * request. requestSuccess then uses that stored position to demote the member locally, drop it
 * from the list and lower the group's stored admin count, while onRestart reloads everything from
 * the database.
 */
package com.jaltara.yumingshi.ui.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chat.chatsdk.db.ChatDataBase;
import com.chat.chatsdk.db.entity.GroupEntity;
import com.chat.chatsdk.db.entity.GroupUserInfoEntity;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.listwithheard.Cn2Spell;
import com.jaltara.yumingshi.ui.adapter.SetGroupManageAdapter;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：设置群管理员
 */
public class SetGroupManageActivity extends BaseActivity {


    @BindView(R.id.activity_set_group_manage_head)
    ImageView ivHead;
    @BindView(R.id.activity_set_group_manage_name)
    TextView tvName;
    @BindView(R.id.activity_set_group_manage_num)
    TextView tvManageNum;
    @BindView(R.id.activity_set_group_manage_recycler_view)
    RecyclerView mRecyclerView;

    private SetGroupManageAdapter adapter;
    private String groupId;
    /**
     * The one list instance handed to the adapter; setData clears and refills it in place instead
     * of reassigning, so notifyDataSetChanged is enough to show new contents.
     */
    private List<GroupUserInfoEntity> list = new ArrayList<>();
    //第几项
    private int itemPosition;

    @Override
    public void initData() {

        CommonUtlis.setTitleBar(SetGroupManageActivity.this, getString(R.string.SetGroupManage_title));

        // The same id is forwarded to GroupManagementActivity, and only its part before the first
        // "_" is sent with the admin request.
        groupId = getIntent().getStringExtra("groupId");

        setData();

        initAdapter();

    }

    private void setData() {

        list.clear();

        // The current user's own member record in this group, used only to fill the header avatar
        // and name.
        GroupUserInfoEntity entity = ChatDataBase.getInstance().queryGroupUserInfoEntity(groupId, myUserId);

        // Members whose stored type equals the admin type string; after a demotion their type
        // changes, so they drop out of this query.
        List<GroupUserInfoEntity> list1 = ChatDataBase.getInstance().queryGroupUserInfoEntityTypeList(groupId, "管理员");

        list.addAll(list1);

        PictureUtlis.loadCircularImageViewHolder(mContext, entity.getPortrait(),
                R.mipmap.ic_default_round, ivHead);

        tvName.setText(entity.getNickName());

        tvManageNum.setText(String.format(getString(R.string.group_manage_num), list.size()));

    }

    private void initAdapter() {
        adapter = new SetGroupManageAdapter(R.layout.item_set_group_manage, list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);


        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {

                // position is captured as final so the confirm handler can still read it after the
                // dialog opens.
                DialogUtlis.twoBtnNormal(getmDialog(), "确认取消其管理员身份？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dismissDialog();

                        //点击了第几项
                        itemPosition = position;

                        // The handle is kept in requestHandleArrayList, and the tapped admin's
                        // account goes with the group id cut at "_", e.g. "123_abc" sends "123";
                        // the answer arrives in requestSuccess.
                        requestHandleArrayList.add(requestAction
                                .group_operateFlock_Admin(SetGroupManageActivity.this,
                                        list.get(position).getAccount(), groupId.split("_")[0], false));

                    }
                });

            }
        });

    }


    @Override
    public int initResource() {
        return R.layout.activity_set_group_manage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @OnClick(R.id.activity_set_group_manage_add_management)
    public void onViewClicked() {

        // At 10 or more admins only a toast appears, so the add screen is never opened past the
        // cap.
        if (list.size() >= 10) {
            MToast.showToast("最多可设置10个管理员");
        } else {
            Intent i = new Intent(this, GroupManagementActivity.class);
            i.putExtra("groupId", groupId);
            startActivity(i);
        }


    }

    @Override
    public void requestSuccess(int requestCode, JSONObject jsonObject, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, jsonObject, loadingType);

        // 354 is the request code of the admin-operation request sent from the dialog above.
        if (requestCode == 354) {//管理组操作
            MToast.showToast("取消成功");

            // itemPosition was set just before the request was sent, so it still indexes the entry
            // the user confirmed.
            GroupUserInfoEntity groupUserInfoEntity = list.get(itemPosition);

            String name = groupUserInfoEntity.getNickName();
            String sort = TextUtils.isEmpty(name) ? "#" : name;
            //取sort的首个汉字全拼，判断开头是否在A－Z之内，只有是A-Z，才是正确的sort，否则为#
            String sort1 = Cn2Spell.getPinYin(sort).substring(0, 1).toUpperCase();
            if (!sort1.matches("[A-Z]")) {
                sort = "#";
            } else {
                sort = sort1;
            }

            // Switching to the member type keeps setData's admin query from returning this person
            // again, and the sort letter is recomputed for where members are listed.
            groupUserInfoEntity.setType("群员");
            groupUserInfoEntity.setSort(sort);

            ChatDataBase.getInstance().updateGroupUserInfo(groupUserInfoEntity);

            // Removal comes after the database update because both steps rely on itemPosition
            // pointing at the same entry.
            list.remove(itemPosition);

            tvManageNum.setText(String.format(getString(R.string.group_manage_num), list.size()));

            adapter.notifyDataSetChanged();

            //自己也要做修改
            //自己的数据库对应的群聊数据
            GroupEntity groupEntity = ChatDataBase.getInstance().queryGroup(
                    myUserId, groupId);

            // The admin count is stored as a string, so it is parsed, decremented and turned back
            // into text, e.g. "3" becomes "2".
            groupEntity.setManagePeopleNum((Integer.parseInt(groupEntity.getManagePeopleNum()) - 1) + "");

            ChatDataBase.getInstance().updaGroupInfo(groupEntity);

        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Reloads from the database whenever the activity returns to the front, such as after the
        // add screen opened from onViewClicked, then redraws the shared list.
        setData();

        adapter.notifyDataSetChanged();

    }
}
