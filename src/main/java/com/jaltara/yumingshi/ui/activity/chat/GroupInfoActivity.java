/*
 * Shows one chat group's details and the current user's settings for it: the local ChatDataBase
 * copy is shown first, and the server copy then replaces it. initData reads the ids and join state
 * from the intent, and setInfo loads the local group and sends the details request. setGroupInfo
 * fills the views and hides rows according to the user's role. Tapping a switch sends a request
 * for the opposite value. On success, requestSuccess flips the matching boolean field and saves it
 * to the database; on any failure path the switch is reset from the unchanged field. Results from
 * started screens and an EventBus reward event each update a single field.
 */
package com.jaltara.yumingshi.ui.activity.chat;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.chatsdk.broadcast.BroadcastManager;
import com.chat.chatsdk.chatui.UserInfoCache;
import com.chat.chatsdk.db.ChatDataBase;
import com.chat.chatsdk.db.entity.GroupEntity;
import com.chat.chatsdk.db.entity.GroupUserInfoEntity;
import com.chat.chatsdk.db.entity.MessageEntity;
import com.chat.chatsdk.db.entity.UserInfoEntity;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.TextInputBean;
import com.jaltara.yumingshi.even.RefreshUIEvent;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.label.LabelActivity;
import com.jaltara.yumingshi.ui.activity.listwithheard.Cn2Spell;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.ParseUtils;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;
import com.selvonix.wlwsdk.zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupInfoActivity extends BaseActivity implements BaseActivity.RequestErrorCallback {
    @BindView(R.id.iv_portrait)
    ImageView ivPortrait;
    @BindView(R.id.tv_author)
    TextView tvName;
    @BindView(R.id.tv_notes)
    TextView tvNotes;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.et_introduction)
    TextView tvIntroduction;
    @BindView(R.id.tv_group_label)
    TextView tvGroupLabel;
    @BindView(R.id.tv_group_people_num)
    TextView tvPeopleNum;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.rl_mute)
    RelativeLayout rlMute;
    @BindView(R.id.sw_mute)
    Switch swMute;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.sw_top)
    Switch swTop;
    @BindView(R.id.rl_speak)
    RelativeLayout rlSpeak;
    @BindView(R.id.sw_speak)
    Switch swSpeak;
    @BindView(R.id.rl_manage)
    RelativeLayout rlManage;
    @BindView(R.id.tv_note_name)
    TextView tvNoteName;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.btn_quit)
    Button btnQuit;
    @BindView(R.id.tv_clean)
    TextView tvClean;
    @BindView(R.id.rl_group_member)
    RelativeLayout rlGroupMember;
    @BindView(R.id.rl_group_label)
    RelativeLayout rlGroupLabel;
    @BindView(R.id.rl_area)
    RelativeLayout rlArea;
    @BindView(R.id.rl_can_join)
    RelativeLayout rlCanJoin;
    @BindView(R.id.sw_can_join)
    Switch swCanJoin;
    @BindView(R.id.rl_can_add_friend)
    RelativeLayout rlCanAddFriend;
    @BindView(R.id.sw_can_add_friend)
    Switch swCanAddFriend;
    @BindView(R.id.rl_group_reward)
    RelativeLayout rlGroupReward;
    @BindView(R.id.tv_group_reward)
    TextView tvGroupReward;
    @BindView(R.id.rl_note_name)
    RelativeLayout rlNoteName;
    /**
     * Full local id, used as the key for every database query and for the member screen. For
     * example, "123_group" gives groupId2 "123". groupId2 is the text before the first underscore,
     * and it is what the server requests get and what the group-number view shows.
     */
    private String groupId;
    private String groupId2;
    /**
     * Nickname chosen in onActivityResult. It is held here until the server confirms it, so that
     * the success branch can show and store it.
     */
    private String setNoteName;
    /**
     * This field and the four below hold the last confirmed setting values. A switch changes
     * visually as soon as it is tapped, but these flip only in requestSuccess, so the failure
     * handlers can put the switch back from them.
     */
    private boolean isMute;
    private boolean isCanJoin;
    private boolean isCanAddFriend;
    private boolean isTop;
    private boolean isSpeak;
    /**
     * Only ever assigned true, when the role is the owner string. It picks the dialog and toast
     * wording for dismissing versus quitting.
     */
    private boolean isMaster;
    /**
     * Null until either a local row or the server details exist. The toggle success branches and
     * the QR dialog dereference it.
     */
    private GroupEntity groupEntity;
    private String myGroupType;
    /**
     * Join state from the intent. "添加" means the user is not a member and may apply, and "等待验证"
     * means an application is pending. Any other value, null included, is treated as a member.
     */
    private String state;


    @Override
    public int initResource() {
        return R.layout.activity_group_info;
    }

    /**
     * Registers with EventBus before anything else; onDestroy unregisters. With no underscore in
     * the id, split returns the whole string, so groupId2 equals groupId.
     */
    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        CommonUtlis.setTitleBar(this, getString(R.string.GroupInfo_title));
        setRequestErrorCallback(this);
        groupId = getIntent().getStringExtra("groupId");
        groupId2 = groupId.split("_")[0];
        state = getIntent().getStringExtra("state");
        // setInfo runs before the state checks below, so the join-state layout overrides whatever
        // setGroupInfo did to the same views.
        setInfo();
        // The QR icon is made visible by default here. The two join-state branches then hide it
        // again, because a non-member has no group code to share.
        ivQrCode.setVisibility(View.VISIBLE);
        // The two branches differ only in the button text. Both hide the member-only rows, show
        // the area row and make the member row unclickable.
        if ("添加".equals(state)) {
            rlArea.setVisibility(View.VISIBLE);
            rlManage.setVisibility(View.GONE);
            rlNoteName.setVisibility(View.GONE);
            rlMute.setVisibility(View.GONE);
            rlTop.setVisibility(View.GONE);
            tvClean.setVisibility(View.GONE);
            btnQuit.setText(getString(R.string.GroupInfo_apply_join));
            rlGroupMember.setClickable(false);
            ivQrCode.setVisibility(View.GONE);
        } else if ("等待验证".equals(state)) {
            rlArea.setVisibility(View.VISIBLE);
            rlManage.setVisibility(View.GONE);
            rlNoteName.setVisibility(View.GONE);
            rlMute.setVisibility(View.GONE);
            rlTop.setVisibility(View.GONE);
            tvClean.setVisibility(View.GONE);
            btnQuit.setText(getString(R.string.GroupJoin_WAIFOR));
            rlGroupMember.setClickable(false);
            ivQrCode.setVisibility(View.GONE);

        }

    }

    /**
     * Sends the details request in both branches, with a different final argument. With no local
     * row it returns early, and the view filling then happens only in the success handler. With a
     * local row, the stale data is shown at once and replaced when the response arrives.
     */
    private void setInfo() {
        groupEntity = ChatDataBase.getInstance().queryGroup(myUserId, groupId);
        if (groupEntity == null) {
            // 本地没有该群，从服务器获取
            requestHandleArrayList.add(requestAction.group_selectflockDetails(this, groupId2, 0));
            return;
        } else {
            // 先显示本地群信息，同时刷新
            requestHandleArrayList.add(requestAction.group_selectflockDetails(this, groupId2, -1));
            setGroupInfo(groupEntity);
        }
        // Only reached when the group was found locally.
        CommonUtlis.showInput(mContext, tvArea);
    }

    /**
     * Copies the stored settings into the fields, so the first toggle has a base value to invert.
     * It also chooses which rows the current role sees. Views are only ever hidden here, so a row
     * hidden by an earlier call stays hidden after a later refresh.
     */
    private void setGroupInfo(GroupEntity groupEntity) {
        isMute = groupEntity.getMute();
        isTop = groupEntity.getTop();
        isSpeak = groupEntity.getSpeak();
        isCanJoin = groupEntity.getCanJoin();
        isCanAddFriend = groupEntity.isCanAddFriend();
        myGroupType = groupEntity.getMyType();

        PictureUtlis.loadCircularImageViewHolder(mContext, groupEntity.getPortrait(), ivPortrait);
        tvName.setText(groupEntity.getName());
        tvNotes.setText(groupId2);
        tvCreateTime.setText(String.format(getString(R.string.GroupInfo_create_time), groupEntity.getCreateDate()));
        tvIntroduction.setText(groupEntity.getSignature());
        tvGroupLabel.setText(groupEntity.getGroupLabel());
        tvPeopleNum.setText(String.format(getString(R.string.people_num), groupEntity.getPeopleNum()));
        tvArea.setText(groupEntity.getArea());

        swMute.setChecked(isMute);
        swTop.setChecked(isTop);
        swSpeak.setChecked(isSpeak);
        swCanJoin.setChecked(isCanJoin);
        swCanAddFriend.setChecked(isCanAddFriend);
        // Any reward that parses to 0.0 shows "免费", and so does one that cannot be parsed at all,
        // since 0.0 is the fallback. A reward of "5" is formatted through the duohuibi2 string
        // instead.
        tvGroupReward.setText(ParseUtils.parseDouble(groupEntity.getReward(), 0.0) == 0.0 ? "免费" : String.format(getString(R.string.duohuibi2), groupEntity.getReward()));
        // 群昵称
        GroupUserInfoEntity groupUserInfoEntity = ChatDataBase.getInstance().queryGroupUserInfoEntity(groupId, myUserId);
        if (groupUserInfoEntity != null) {
            tvNoteName.setText(groupUserInfoEntity.getNickName());
        }

        if ("群主".equals(myGroupType)) {
            isMaster = true;
        }
        // The owner sees every row except area, and the button dismisses the group. An
        // administrator also loses the label, speak, join, add-friend, reward and manage rows. Any
        // other role loses the same rows except manage, which is then decided by the join state.
        if ("群主".equals(myGroupType)) {
            rlArea.setVisibility(View.GONE);
            btnQuit.setText(getString(R.string.GroupInfo_dismiss));
        } else if ("管理员".equals(myGroupType)) {
            rlGroupLabel.setVisibility(View.GONE);
            rlArea.setVisibility(View.GONE);
            rlSpeak.setVisibility(View.GONE);
            rlCanJoin.setVisibility(View.GONE);
            rlCanAddFriend.setVisibility(View.GONE);
            rlGroupReward.setVisibility(View.GONE);
            rlManage.setVisibility(View.GONE);

            btnQuit.setText(getString(R.string.GroupInfo_quit));
        } else {
            rlGroupLabel.setVisibility(View.GONE);
            rlSpeak.setVisibility(View.GONE);
            rlCanJoin.setVisibility(View.GONE);
            rlCanAddFriend.setVisibility(View.GONE);
            rlGroupReward.setVisibility(View.GONE);
            // For a non-member the button offers joining or shows the pending state. For a member,
            // the area and manage rows are hidden and the button quits the group.
            if ("添加".equals(state)) {
                btnQuit.setText(getString(R.string.GroupInfo_apply_join));
            } else if ("等待验证".equals(state)) {
                btnQuit.setText(getString(R.string.GroupJoin_WAIFOR));
            } else {
                rlArea.setVisibility(View.GONE);
                rlManage.setVisibility(View.GONE);
                btnQuit.setText(getString(R.string.GroupInfo_quit));
            }
        }
    }

    /**
     * Setting switches send the opposite of the stored field without changing it. For example,
     * isMute true sends "否" to turn muting off, and the field flips only in requestSuccess.
     */
    @OnClick({R.id.btn_quit, R.id.iv_qr_code, R.id.tv_clean,R.id.rl_note_name, R.id.sw_mute, R.id.sw_top, R.id.sw_speak, R.id.rl_manage, R.id.rl_group_member, R.id.rl_group_label, R.id.sw_can_join, R.id.sw_can_add_friend, R.id.tv_group_reward, R.id.cl_item_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_quit:
                // The add state opens the join screen with result code 301. The pending state
                // ignores the tap. Otherwise a confirmation dialog, worded by isMaster, sends the
                // same removal request for both dismissing and quitting.
                if ("添加".equals(state)) {
                    startActivityForResult(new Intent(this, GroupJoinActivity.class).putExtra("groupId", groupId2), 301);
                } else if ("等待验证".equals(state)) {

                } else {
                    DialogUtlis.twoBtnNormal(getmDialog(), isMaster ? "是否解散群？" : "是否删除并退出？", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestHandleArrayList.add(requestAction.group_operateFlock_Remove(GroupInfoActivity.this, myUserId, groupId2));
                            getmDialog().dismiss();
                        }
                    });
                }
                break;
            // Opens the same manage screen as rl_manage. The extra is null if no group data has
            // loaded yet.
            case R.id.cl_item_content:
                startActivity(new Intent(this,ManageGroupActivity.class).putExtra("bean",groupEntity));
                break;
            case R.id.tv_group_reward:
                startActivity(new Intent(mContext, GroupJoinRewardActivity.class).putExtra("groupId", groupId2));
                break;
            // Deletes the chat rows, then keeps the conversation-list entry but clears its preview
            // and unread count. It then broadcasts so that open message and chat views reload.
            case R.id.tv_clean:
                DialogUtlis.twoBtnNormal(getmDialog(), "是否要清除聊天记录", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ChatDataBase.getInstance().deleteChatList(myUserId, groupId);
                        MessageEntity messageEntity = ChatDataBase.getInstance().queryMessageListOne(myUserId, groupId);
                        if (messageEntity != null) {
                            messageEntity.setPushData("");
                            messageEntity.setNoReadNum(0);
                            ChatDataBase.getInstance().updateMessage(messageEntity);
                        }
                        BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_MESSAGE");
                        BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_CHAT_CLEAN");
                        getmDialog().dismiss();
                        MToast.showToast("清除成功");

                    }
                });
                break;
            // Prefills the input screen with the current nickname. The answer comes back with
            // request code 401 in onActivityResult.
            case R.id.rl_note_name:
                startActivityForResult(new Intent(mContext, TextInputActivity.class)
                                .putExtra("textInputBean", new TextInputBean("设置群昵称", "请设置群昵称", tvNoteName.getText().toString(), 20, true)),
                        401);
                break;
            case R.id.rl_group_label:
                // The label screen gets the current label text. A RESULT_OK reply with request
                // code 404 writes the new label straight into the view.
                startActivityForResult(new Intent(this, LabelActivity.class).putExtra("type", 0).putExtra("groupId", groupId2).putExtra("label", tvGroupLabel.getText().toString()), 404);
                break;
            case R.id.iv_qr_code:
                // Only asks the server for a code. The QR dialog is built in requestSuccess once
                // the response carries the code id.
                requestHandleArrayList.add(requestAction.shop_creat_code(this, "群", groupId2));
                break;
            case R.id.rl_manage:
                startActivity(new Intent(this, ManageGroupActivity.class).putExtra("bean",groupEntity));
                break;
            case R.id.rl_group_member:
                // Unlike the other screens, this one gets the full local groupId, together with
                // the role, so it can query the local member table.
                startActivity(new Intent(mContext, GroupMember2Activity.class).putExtra("groupId", groupId).putExtra("myGroupType", myGroupType));
                break;
            case R.id.sw_mute:
                requestHandleArrayList.add(requestAction.group_operateFlock_mute(this, myUserId, groupId2, isMute ? "否" : "是"));
                break;
            case R.id.sw_can_join:
                requestHandleArrayList.add(requestAction.group_operateFlock_can_join(this, groupId2, isCanJoin ? "否" : "是"));
                break;
            case R.id.sw_top:
                requestHandleArrayList.add(requestAction.group_operateFlock_top(this, myUserId, groupId2, isTop ? "否" : "是"));
                break;
            case R.id.sw_can_add_friend:
                requestHandleArrayList.add(requestAction.group_operateFlock_can_add_friend(this, groupId2, isCanAddFriend ? "否" : "是"));
                break;
            case R.id.sw_speak:
                requestHandleArrayList.add(requestAction.group_operateFlock_speak(this, groupId2, isSpeak ? "否" : "是"));
                break;
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject jsonData, int type) throws JSONException {
        // The base class runs first, then this switch handles the request codes this screen sent.
        super.requestSuccess(requestCode, jsonData, type);
        switch (requestCode) {
            // The request asked for the opposite value, so on success the field is inverted, the
            // switch is synced and the row is saved. The other toggle branches below follow the
            // same pattern.
            case 406:
                isCanAddFriend = !isCanAddFriend;
                swCanAddFriend.setChecked(isCanAddFriend);
                groupEntity.setCanAddFriend(isCanAddFriend);
                ChatDataBase.getInstance().updateGroup(groupEntity);
                break;
            case 356:
                // 解散或退出群
                ChatDataBase.getInstance().deleteMessageList(myUserId, groupId, "_group");
                if (groupEntity != null) {
                    ChatDataBase.getInstance().deleteGroup(groupEntity);
                }
                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_CONTACTS");
                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_MESSAGE");
                BroadcastManager.getInstance(mContext).sendBroadcast("B_CLOSE_UI_CHAT");

                MToast.showToast(isMaster ? "解散群成功" : "退出群成功");
                finish();
                break;
            case 401:
                // 群二维码
                DialogUtlis.customQRCode(getmDialog(), new MDialogInterface.QrCodeInter() {
                    @Override
                    public void callback(TextView nameView, ImageView portraitView, ImageView codeView, TextView infoView, TextView extraView) {
                        extraView.setVisibility(View.GONE);
                        String codeId = JSONUtlis.getString(jsonData, "关联id");
                        JSONObject object = new JSONObject();
                        try {
                            object.put("type", "group");
                            object.put("myType", myGroupType);
                            object.put("id", groupId2);
                            object.put("codeId", codeId);
                            object.put("showNative", "showNative");
                        } catch (JSONException e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                        nameView.setText(groupEntity.getName());
                        PictureUtlis.loadCircularImageViewHolder(mContext, groupEntity.getPortrait(), portraitView);
                        codeView.setImageBitmap(CodeUtils.createImage(object.toString(), 400, 400, null));
                    }
                });
                break;
            case 500:
                // 修改群昵称
                tvNoteName.setText(setNoteName);
                GroupUserInfoEntity groupUserInfoEntity = ChatDataBase.getInstance().queryGroupUserInfoEntity(groupId, myUserId);
                if (groupUserInfoEntity != null) {
                    groupUserInfoEntity.setNickName(setNoteName);
                    ChatDataBase.getInstance().updateGroupUserInfo(groupUserInfoEntity);
                }
                break;
            // Rebuilds the whole member list from the response. Each member gets a sort key: the
            // first letter of its pinyin, upper-cased, if it is A–Z, and otherwise "#". Owners and
            // administrators get "☆" instead and are counted. For example, pinyin starting with
            // "z" gives "Z", an empty pinyin or a leading digit gives "#", and an administrator
            // gets "☆" whatever the name.
            case 341:
                JSONObject mainObject = JSONUtlis.getJSONObject(jsonData, "信息");
                JSONArray peopleArray = JSONUtlis.getJSONArray(jsonData, "群成员");
                List<GroupUserInfoEntity> sortByPinYinEntities = new ArrayList<>();
                String type2;
                int manageNu = 0;
                for (int i = 0; i < peopleArray.length(); i++) {
                    Gson gson = new Gson();
                    GroupUserInfoEntity assistSortByPinYinEntity = gson.fromJson(peopleArray.get(i).toString(), GroupUserInfoEntity.class);
                    String pinYin = Cn2Spell.getPinYin(assistSortByPinYinEntity.getNickName());
                    String firstStr = TextUtils.isEmpty(pinYin) ? "#" : pinYin.substring(0, 1).toUpperCase();
                    if (!firstStr.matches("[A-Z]")) {
                        firstStr = "#";
                    }
                    type2 = assistSortByPinYinEntity.getType();
                    if (type2.equals("群主") || type2.equals("管理员")) {
                        firstStr = "☆";
                        manageNu++;
                    }
                    assistSortByPinYinEntity.setGroupId(groupId);
                    assistSortByPinYinEntity.setSort(firstStr);
                    sortByPinYinEntities.add(assistSortByPinYinEntity);
                }
                // The parsed list is stored under the full groupId before the group row itself is
                // built.
                ChatDataBase.getInstance().insertGroupUserInfoList(groupId, sortByPinYinEntities);
                // 群
                Gson gson = new Gson();
                // The member count is the length of the member array and the manager count comes
                // from the loop. Neither is taken from the "信息" object.
                GroupEntity newGroupEntity = gson.fromJson(mainObject.toString(), GroupEntity.class);
                newGroupEntity.setMyId(myUserId);
                newGroupEntity.setGroupId(groupId);
                newGroupEntity.setPeopleNum(String.valueOf(peopleArray.length()));
                newGroupEntity.setManagePeopleNum(String.valueOf(manageNu));
                UserInfoEntity userInfoEntity = new UserInfoEntity(groupId, newGroupEntity.getName(), newGroupEntity.getPortrait());

                // Pushes the group's name and portrait into the shared user cache, keyed by the
                // full groupId, so chat views can show the updated values.
                UserInfoCache.getInstance().upDate(userInfoEntity);

                // A user who opened the screen as a member but now has an empty role has been
                // removed, so the screen closes. Otherwise the row is saved and read back, and the
                // database copy becomes groupEntity for later toggles.
                if (!"添加".equals(state) && !"等待验证".equals(state) && TextUtils.isEmpty(newGroupEntity.getMyType())) {
                    finish();
                    MToast.showToast("已不是该群成员");
                } else {
                    ChatDataBase.getInstance().updaGroupInfo(newGroupEntity);
                    this.groupEntity = ChatDataBase.getInstance().queryGroup(myUserId, groupId);
                    setGroupInfo(this.groupEntity);
                }
                // These broadcasts are sent in both branches, including after finish.
                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_MESSAGE");
                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_CHAT_TITLE");
                break;
            case 351:
                isCanJoin = !isCanJoin;
                swCanJoin.setChecked(isCanJoin);
                groupEntity.setCanJoin(isCanJoin);
                ChatDataBase.getInstance().updateGroup(groupEntity);
                break;
            case 350:
                isSpeak = !isSpeak;
                swSpeak.setChecked(isSpeak);
                groupEntity.setSpeak(isSpeak);
                ChatDataBase.getInstance().updateGroup(groupEntity);
                break;
            case 352:
                isTop = !isTop;
                swTop.setChecked(isTop);
                groupEntity.setTop(isTop);
                ChatDataBase.getInstance().updateGroup(groupEntity);
                try {
                    // Also marks the group's conversation-list entry. If there is no entry, get(0)
                    // throws and the exception is swallowed. The group row stays updated either
                    // way.
                    MessageEntity messageEntity = ChatDataBase.getInstance().queryMessageList(myUserId, groupId, null).get(0);
                    messageEntity.setTop(isTop);
                    ChatDataBase.getInstance().updateMessage(messageEntity);
                } catch (Exception e) {

                }
                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_MESSAGE");
                break;
            case 353:
                isMute = !isMute;
                swMute.setChecked(isMute);
                groupEntity.setMute(isMute);
                ChatDataBase.getInstance().updateGroup(groupEntity);
                try {
                    MessageEntity messageEntity = ChatDataBase.getInstance().queryMessageList(myUserId, groupId, null).get(0);
                    messageEntity.setMute(isMute);
                    ChatDataBase.getInstance().updateMessage(messageEntity);
                } catch (Exception e) {

                }
                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_MESSAGE");
                break;
        }
    }

    /**
     * Called by all three failure paths. Tapping a switch already changed it visually, so it is
     * reset from the unchanged field. A failed details request closes the screen. Other codes need
     * no rollback.
     */
    private void onFailure(int requestCode) {
        switch (requestCode) {
            case 406:
                swCanAddFriend.setChecked(isCanAddFriend);
                break;
            case 341:
                finish();
                return;
            case 351:
                swCanJoin.setChecked(isCanJoin);
                break;
            case 350:
                swSpeak.setChecked(isSpeak);
                break;
            case 352:
                swTop.setChecked(isTop);
                break;
            case 353:
                swMute.setChecked(isMute);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, JSONObject jsonData, int type) {
        super.onFailure(requestCode, jsonData, type);
        onFailure(requestCode);
    }

    @Override
    public void requestErrorcallback(int requestCode, JSONObject jsonData) throws Exception {
        // Shows the server's "状态" message before running the shared rollback.
        MToast.showToast(JSONUtlis.getString(jsonData, "状态"));
        onFailure(requestCode);
    }

    @Override
    public void onCancel(int requestCode, int type) {
        // A cancelled request is rolled back the same way as a failed one.
        super.onCancel(requestCode, type);
        onFailure(requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 400:
                GroupUserInfoEntity groupUserInfoEntity = null;
                switch (resultCode) {
                    // Re-reads the nickname from the member table. It assumes the row exists, and
                    // there is no null check here.
                    case 401:
                        // 群昵称
                        groupUserInfoEntity = ChatDataBase.getInstance().queryGroupUserInfoEntity(groupId, myUserId);
                        tvNoteName.setText(groupUserInfoEntity.getNickName());
                        break;
                    case 403:
                    case 402:
                        // Reloads the group row and refreshes only the member count.
                        groupEntity = ChatDataBase.getInstance().queryGroup(myUserId, groupId);
                        tvPeopleNum.setText(String.format(getString(R.string.people_num), groupEntity.getPeopleNum()));
                        break;
                    default:
                        break;
                }
                break;
            case 301:
                // A pending-application reply moves the screen into the pending state and disables
                // the button. setResult passes the new state back to the screen that opened this
                // one.
                if (resultCode == RESULT_OK) {
                    String applyState = data.getStringExtra("applyState");
                    if ("等待验证".equals(applyState)) {
                        state = applyState;
                        btnQuit.setText(getString(R.string.GroupJoin_WAIFOR));
                        btnQuit.setClickable(false);
                        Intent intent = new Intent();
                        intent.putExtra("state", applyState);
                        setResult(RESULT_OK, intent);
                    }
                }
                break;
            case 404:
                if (resultCode == RESULT_OK) {
                    tvGroupLabel.setText(data.getStringExtra("label"));
                }
                break;
            case 401:
                // Empty input falls back to the stored profile nickname. A request is sent only
                // when the value differs from what is already shown. For example, shown "Ann",
                // input empty and stored "Bob" sends "Bob", while input "Ann" sends nothing.
                if (resultCode == RESULT_OK) {
                    String disPlayName = preferences.getString("SP_NICKNAME", "");
                    setNoteName = data.getStringExtra("content");
                    if (TextUtils.isEmpty(setNoteName)) {
                        if (!tvNoteName.getText().toString().equals(disPlayName)) {
                            setNoteName = disPlayName;
                            requestHandleArrayList.add(requestAction.group_operateFlock_note(this, myUserId, groupId2, setNoteName));
                        }
                    } else {
                        if (!tvNoteName.getText().toString().equals(setNoteName)) {
                            requestHandleArrayList.add(requestAction.group_operateFlock_note(this, myUserId, groupId2, setNoteName));
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRestart() {
        // Returning from another screen re-runs setInfo, which reloads from the database and sends
        // a fresh details request.
        super.onRestart();
        setInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUIEvent(RefreshUIEvent<String> event) {
        // Only events named for the reward screen are handled. The reward is written to the
        // in-memory entity alone, not the database, and is formatted the same way as in
        // setGroupInfo.
        if (event.getRefreshUI().equals("GroupJoinRewardActivity")) {
            groupEntity.setReward(event.getT());
            tvGroupReward.setText(ParseUtils.parseDouble(groupEntity.getReward(), 0.0) == 0.0 ? "免费" : String.format(getString(R.string.duohuibi2), groupEntity.getReward()));
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the subscriber that initData registered, so no event reaches a destroyed
        // screen.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
