/*
 * Builds the long-press menu for chat messages and carries out two of its actions.
 * getPopupItemList offers "收藏" for text, image and voice messages, and adds "撤回" when isShowRecall
 * allows it from chat type, sender role and message age. setType performs "收藏" by sending a
 * favorite request with this object as the listener, and performs "转发" by opening a contact
 * chooser for result. Each setType call captures App's last context into lastContext. The
 * OnDataListener callbacks use that context to show and dismiss the loading dialog, and they
 * report the outcome with toasts.
 */
package com.jaltara.yumingshi.im;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.chat.chatsdk.chatui.UserInfoCache;
import com.chat.chatsdk.db.ChatDataBase;
import com.chat.chatsdk.db.entity.ChatEntity;
import com.chat.chatsdk.db.entity.GroupUserInfoEntity;
import com.chat.chatsdk.db.entity.UserInfoEntity;
import com.chat.chatsdk.utlis.TimeUtils;
import com.jaltara.yumingshi.server.controller.AppsManagerController;
import com.jaltara.yumingshi.server.controller.ResourceController;
import com.jaltara.yumingshi.ui.App;
import com.jaltara.yumingshi.ui.activity.chat.groupsend.ChooseContactsActivity;
import com.selvonix.wlwsdk.server.network.OnDataListener;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.L;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.ParseUtils;
import com.selvonix.wlwsdk.widge.LoadDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgPopupManager implements OnDataListener {
    /**
     * Refreshed on each setType call; the request callbacks use it, so they refer to the context
     * of the most recent action.
     */
    private Context lastContext;
    private static MsgPopupManager instance;

    public static MsgPopupManager getInstance() {
        if (instance == null) {
            instance = new MsgPopupManager();
        }

        return instance;
    }


    public void setType(String s, ChatEntity chatEntity) {
        lastContext = App.getInstance().getLastContext();

        String type = "";
        String content = "";
        String seconds = "";
        // Computed for every action, though only the favorite request uses it.
        String senderName = getName(chatEntity.getGroupId(), chatEntity.getSenderId());

        switch (s) {
            case "收藏":

                // Maps the message kind to the favorite type and content. A prefix outside these
                // three leaves type and content as "" when the request is sent.
                String[] split = chatEntity.getMsgType().split("_");
                switch (split[0]) {
                    case "文本":
                        type = "文字";
                        JSONObject jsonObject = JSONUtlis.getJSONObject(chatEntity.getMsgData());
                        content = JSONUtlis.getString(jsonObject, "text");
                        break;
                    case "图片":
                        type = "图片";
                        JSONObject jsonObject1 = JSONUtlis.getJSONObject(chatEntity.getMsgData());
                        content = JSONUtlis.getString(jsonObject1, "url");
                        break;
                    case "语音":
                        type = "语音";
                        JSONObject jsonObject2 = JSONUtlis.getJSONObject(chatEntity.getMsgData());
                        content = JSONUtlis.getString(jsonObject2, "recoderData");

                        JSONObject jsonObject3 = JSONUtlis.getJSONObject(chatEntity.getMsgData());
                        // The voice length is parsed as a float and truncated: for example, "3.7"
                        // becomes "3".
                        seconds = String.valueOf((int) ParseUtils.parseFloat(JSONUtlis.getString(jsonObject3, "recoderTime")));
                        break;
                }

                App.getInstance().getRequestAction().shop_tampleta_comllection_add(this, content, senderName, type, seconds);

                break;
            // lastContext is cast to Activity to start for result; the chosen contacts come back
            // under AppsManagerController.FOR_RESULT_FORWARD.
            case "转发":

                ((Activity) lastContext).startActivityForResult(new Intent(lastContext, ChooseContactsActivity.class)
                        .putExtra("type", 1)
                        .putExtra("entity", chatEntity), AppsManagerController.FOR_RESULT_FORWARD);
                break;
        }
    }

    /**
     * Tries the group nickname first, when groupId is non-empty and a member record exists, then
     * the cached user name, and finally falls back to the raw senderId.
     */
    private String getName(String groupId, String senderId) {
        if (!TextUtils.isEmpty(groupId)) {
            GroupUserInfoEntity groupUserInfo = ChatDataBase.getInstance().queryGroupUserInfoEntity(groupId, senderId);
            if (groupUserInfo != null) {
                return groupUserInfo.getNickName();
            }
        }

        UserInfoEntity userInfo = UserInfoCache.getInstance().getUserInfo(senderId);
        if (userInfo != null) {
            return userInfo.getName();
        } else {
            return senderId;
        }
    }

    public String[] getPopupItemList(ChatEntity chatEntity) {
        //判断是否可以撤回
        boolean canRevoke = isShowRecall(chatEntity);

        // contains matches the kind anywhere in msgType, so for example "图片_1" qualifies. Other
        // kinds get an empty menu even when a recall would be allowed.
        if (chatEntity.getMsgType().contains("文本") || chatEntity.getMsgType().contains("图片") || chatEntity.getMsgType().contains("语音")) {
            if (canRevoke) {
                return new String[]{"收藏", "撤回"};
            } else {
                return new String[]{"收藏"};
            }
        } else {
            return new String[0];
        }
    }

    /**
     * Limit passed to isExceedTime for recalls by the group owner and by admins. It defaults to
     * 600 and is replaced by the "撤回时长" resource.
     */
    private int recallTime = 600;

    private boolean isShowRecall(ChatEntity chatEntity) {
        // The checks below read recallTime right after this call, so they see a newly fetched
        // value only if getSuccess has already run. An unparsable value falls back to 600.
        ResourceController.getInstance(App.getInstance().getLastContext()).getResource("撤回时长", new ResourceController.MResourceListener() {
            @Override
            public void getSuccess(String[] arr) {
                super.getSuccess(arr);
                recallTime = ParseUtils.parseInt(arr[0], 10 * 60);
            }
        });

        // In a single chat, only one's own message ("_1") may be recalled, and only within 60.
        if (chatEntity.getChatType().equals("单聊") && chatEntity.getMsgType().contains("_1") && !TimeUtils.isExceedTime(chatEntity.getSendTime(), 60)) {
            return true;
        } else if (chatEntity.getChatType().equals("群聊")) {

            String type = "";

            // "_1" in the type marks a message sent by the current user.
            boolean me = chatEntity.getMsgType().contains("_1");

            // type is the sender's role when the message is one's own; otherwise it is the role
            // stored for receiverId.
            GroupUserInfoEntity groupUserInfoEntity = ChatDataBase.getInstance().queryGroupUserInfoEntity(
                    chatEntity.getGroupId(), me ? chatEntity.getSenderId() : chatEntity.getReceiverId());
            if (groupUserInfoEntity != null) {
                type = groupUserInfoEntity.getType();
            }

            // type2 is always the sender's role and is used below to check that an admin recalls
            // only a member's message.
            String type2 = "";
            GroupUserInfoEntity groupUserInfoEntity2 = ChatDataBase.getInstance().queryGroupUserInfoEntity(
                    chatEntity.getGroupId(), chatEntity.getSenderId());
            if (groupUserInfoEntity2 != null) {
                type2 = groupUserInfoEntity2.getType();
                if (me && type2.equals("群主")) {
                    type = type2;
                }
            }

            // A member may recall their own message within 60, an owner may recall any message
            // within recallTime, and an admin may recall a member's message within recallTime. For
            // example, an admin with type2 "群员" and a message still within recallTime gets true.
            if (type.equals("群员") && chatEntity.getMsgType().contains("_1") && !TimeUtils.isExceedTime(chatEntity.getSendTime(), 60)) {
                return true;
            } else if (type.equals("群主") && !TimeUtils.isExceedTime(chatEntity.getSendTime(), recallTime)) {
                //群时间没超时
                return true;
            } else if (type.equals("管理员") && type2.equals("群员") && !TimeUtils.isExceedTime(chatEntity.getSendTime(), recallTime)) {
                //群时间没超时
                return true;
            }
        }


        return false;
    }


    @Override
    public void onStart(int requestTag, int loadingType) {
        // Shown on the context captured by the last setType call; onSuccess, onFailure and
        // onCancel dismiss it.
        LoadDialog.show(lastContext);
    }

    @Override
    public void requestSuccess(int requestTag, JSONObject result, int loadingType) throws JSONException {
        // Only the favorite request uses this listener, so success always reports a saved
        // favorite.
        MToast.showToast("收藏成功");
    }

    @Override
    public void onSuccess(int requestTag, JSONObject result, int loadingType) {
        L.e("requestTag: " + requestTag + " onSuccess: " + result);
        LoadDialog.dismiss(lastContext);

        // Only a "状态" of "成功" counts as success; any other value is shown to the user as the toast
        // text.
        try {
            String state = JSONUtlis.getString(result, "状态");
            if (state.equals("成功")) {
                requestSuccess(requestTag, result, loadingType);
            } else {
                MToast.showToast(JSONUtlis.getString(result, "状态"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int requestTag, JSONObject result, int loadingType) {
        MToast.showToast("请求超时,请检查你的网络!");
        LoadDialog.dismiss(lastContext);
    }

    @Override
    public void onCancel(int requestTag, int loadingType) {
        LoadDialog.dismiss(lastContext);
    }
}
