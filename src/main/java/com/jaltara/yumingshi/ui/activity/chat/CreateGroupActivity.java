/*
 * Collects a new group's portrait, name, area, type, introduction and initial members, checks
 * them, and sends a create request. The portrait, area and type pickers store their choices in the
 * s* fields and show them in the views. The member list comes back from GroupOfFriendsActivity
 * through onActivityResult. When the request succeeds, requestSuccess stores a first group-chat
 * message, caches the group's name and portrait, saves a GroupEntity with the current user as
 * leader, broadcasts UI refreshes and opens the conversation. sName and sIntroduction are read
 * from the text fields only when create is pressed, so they hold current values only after a
 * create attempt.
 */
package com.jaltara.yumingshi.ui.activity.chat;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.chatsdk.broadcast.BroadcastManager;
import com.chat.chatsdk.chatui.UserInfoCache;
import com.chat.chatsdk.db.ChatDataBase;
import com.chat.chatsdk.db.entity.GroupEntity;
import com.chat.chatsdk.db.entity.MessageEntity;
import com.chat.chatsdk.db.entity.UserInfoEntity;
import com.chat.chatsdk.utlis.TimeUtils;
import com.google.gson.Gson;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.AccountBean;
import com.jaltara.yumingshi.bean.ChooseContactsBean;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.social.ConversationActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.server.AliOss.MPhoto;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateGroupActivity extends BaseActivity {

    @BindView(R.id.iv_portrait)
    ImageView ivPortrait;
    @BindView(R.id.tv_portrait)
    TextView tvPortrait;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.et_introduction)
    EditText etIntroduction;
    @BindView(R.id.activity_create_group_person_num)
    TextView tvPersonNum;

    /**
     * sProvince and sCity stay null until the first area pick and then preselect the city picker
     * when it reopens. sName and sPortrait are reused in requestSuccess for the cache entry.
     */
    private String sPortrait, sName, sProvince, sCity, sArea, sType, sIntroduction;

    @Override
    public int initResource() {
        return R.layout.activity_create_group;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.CreateGroup_title));
    }

    /**
     * Asks for camera and storage permission first, then starts the MPhoto picker with the
     * "Userimage" path. The view updates are posted through runOnUiThread, so they run on the UI
     * thread whichever thread the callback uses. On failure only a log line is written, and
     * sPortrait keeps its previous value.
     */
    public void setPortrait() {
        checkPermission(new CheckPermListener() {
            @Override
            public void superPermission() {
                MPhoto.init(new MPhoto.Builder().init(mContext).setPath("Userimage")
                        .setResultCallback(new MPhoto.OnResultCallback() {
                            @Override
                            public void onSuccess(final String data) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        sPortrait = data;
                                        PictureUtlis.loadCircularImageViewHolder(mContext, sPortrait, ivPortrait);
                                        tvPortrait.setVisibility(View.GONE);
                                    }
                                });
                            }

                            @Override
                            public void onFailure(String message) {
                                Log.e("设置头像失败", message);
                            }
                        }));
            }
        }, R.string.perm_camera, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * The shown area is province and city joined by one space; for example, province "A" and city
     * "B" give "A B". The account and identity values from the callback are ignored.
     */
    public void setArea() {
        DialogUtlis.cityPickerView(mContext, sProvince, sCity, new MDialogInterface.CityPickerInter() {
            @Override
            public void data(String province, String city ,String account, String identity) {
                sProvince = province;
                sCity = city;
                sArea = sProvince + " " + sCity;
                tvArea.setText(sArea);
            }
        });
    }

    /**
     * Offers three fixed type labels. The chosen label text, not its position, is stored in sType
     * and shown in tvType.
     */
    public void setGroupType() {
        ArrayList<String> strings = new ArrayList<>();
        strings.add("亲属群");
        strings.add("培训群");
        strings.add("直播群");
        DialogUtlis.customListView(getmDialog(), getString(R.string.tips), strings, new MDialogInterface.ListViewOnClickInter() {
            @Override
            public void onItemClick(String result, int pos) {
                sType = result;
                tvType.setText(sType);
            }
        });
    }

    @OnClick({R.id.rl_portrait, R.id.rl_area, R.id.rl_type, R.id.activity_create_group_add_person, R.id.btn_create})
    public void onViewClicked(View view) {
        // The soft keyboard is hidden before any branch runs, whichever of the five views was
        // clicked.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        switch (view.getId()) {
            case R.id.rl_portrait:
                setPortrait();
                break;
            case R.id.rl_area:
                setArea();
                break;
            case R.id.rl_type:
                setGroupType();
                break;
            case R.id.activity_create_group_add_person:
                // Sends the current selection so the chooser can show it. The reply arrives in
                // onActivityResult under request code 291.
                Intent intent = new Intent(this, GroupOfFriendsActivity.class);
                Bundle arguments = new Bundle();
                arguments.putParcelableArrayList("addList", list);
                intent.putExtras(arguments);
                startActivityForResult(intent, 291);
                break;
            case R.id.btn_create:
                // Checks run in order and stop at the first failure with a toast: portrait, empty
                // name, one-character name, area, type, introduction. The name is trimmed before
                // the checks and sent trimmed. The introduction is checked trimmed but sent as
                // typed.
                sName = etName.getText().toString().trim();
                sIntroduction = etIntroduction.getText().toString();
                if (TextUtils.isEmpty(sPortrait)) {
                    MToast.showToast(getString(R.string.CreateGroup_toast_portrait));
                } else if (TextUtils.isEmpty(sName)) {
                    MToast.showToast(getString(R.string.CreateGroup_toast_name0));
                } else if (sName.length() == 1) {
                    MToast.showToast(getString(R.string.CreateGroup_toast_name1));
                } else if (TextUtils.isEmpty(tvArea.getText().toString())) {
                    MToast.showToast(getString(R.string.CreateGroup_toast_area));
                } else if (TextUtils.isEmpty(tvType.getText().toString())) {
                    MToast.showToast(getString(R.string.CreateGroup_toast_type));
                } else if (TextUtils.isEmpty(sIntroduction.trim())) {
                    MToast.showToast(getString(R.string.CreateGroup_toast_introduction));
                } else {
                    // Members are sent as the JSON array from getAccount; an empty selection gives
                    // "[]". The request handle is added to requestHandleArrayList from
                    // BaseActivity.
                    requestHandleArrayList.add(requestAction.group_createFlock(this, sPortrait, sName, sType, sIntroduction, getAccount(), sProvince, sCity));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the local group id by adding "_group" to the id in the response; for example, "42"
     * becomes "42_group". That id is the receiver for the stored message, the cache entry, the
     * group record and the conversation.
     */
    @Override
    public void requestSuccess(int requestCode, JSONObject jsonObject, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, jsonObject, loadingType);
        MToast.showToast("创建成功");
        // finish() only marks the activity to close. The statements below still run, including
        // startActivity.
        finish();
        final String UserId = JSONUtlis.getString(jsonObject, "群id") + "_group";

        // An empty group-chat message from the current user, stamped with the current time, is
        // stored before the refresh broadcasts. This gives the new group a history entry.
        MessageEntity history = new MessageEntity();
        history.setSenderId(myUserId);
        history.setReceiverId(UserId);
        history.setTimeStamp(TimeUtils.timeTostamp(TimeUtils.returnTime()));
        history.setChatType("群聊");
        ChatDataBase.getInstance().insertMessage(history);

        // The cache gets the trimmed sName and the portrait string that passed the checks.
        UserInfoCache.getInstance().upDate(new UserInfoEntity(UserId, sName, sPortrait));
        BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_MESSAGE");
        BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_CONTACTS");

        // Only the group id, owner and leader are set, and the current user fills both of the last
        // two.
        GroupEntity entity = new GroupEntity();
        entity.setGroupId(UserId);
        entity.setMyId(myUserId);
        entity.setGroupLeader(myUserId);
        ChatDataBase.getInstance().insertGroup(entity);

        Intent intent = new Intent(mContext, ConversationActivity.class);
        intent.putExtra("receiverId", UserId);
        // The conversation title is the name field untrimmed, while the cache got the trimmed
        // sName.
        intent.putExtra("receiverName", etName.getText().toString());
        startActivity(intent);
    }

    /**
     * Holds the selected members. Each chooser result replaces the whole list, and the list is
     * sent back to the chooser as its preselection.
     */
    private ArrayList<ChooseContactsBean> list = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with another request code or without data are ignored, and the result code is
        // not checked. The list is cleared before copying, so a new pick replaces rather than
        // appends; three picks show "3".
        if (requestCode == 291 && data != null) {
            ArrayList<ChooseContactsBean> joinGroupList = data.getParcelableArrayListExtra("list");
            list.clear();
            list.addAll(joinGroupList);
            tvPersonNum.setText(list.size() + "");
        }
    }

    /**
     * Maps each selected contact, in list order, to an AccountBean of friend id and nickname, then
     * turns the list into JSON with Gson.
     */
    private String getAccount() {
        List<AccountBean> groupMembers = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            AccountBean bean = new AccountBean(list.get(i).getFriendId(), list.get(i).getNickName());
            groupMembers.add(bean);
        }
        return new Gson().toJson(groupMembers);
    }
}
