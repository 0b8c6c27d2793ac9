/*
 * Connects the chat screen's app-panel actions to screens and requests. The constructor registers
 * a listener with AppsManager, and its callbacks open activities, start a group sign-in request or
 * show a voice recorder, reading the sender, nickname and receiver ids from the Bundle. Network
 * replies come back to the OnDataListener methods here, which show and dismiss a loading dialog
 * and show a toast with the outcome. A finished recording is sent as a Base64 voice message.
 */
package com.jaltara.yumingshi.server.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.chat.chatsdk.chatui.ChatUiManager;
import com.chat.chatsdk.chatui.keyboard.recorder.AudioFinishRecorderListener;
import com.chat.chatsdk.chatui.keyboard.recorder.VoiceDialog;
import com.chat.chatsdk.chatui.keyboard.utils.Base64Utils;
import com.chat.chatsdk.db.ChatDataBase;
import com.chat.chatsdk.db.entity.GroupUserInfoEntity;
import com.jaltara.yumingshi.im.AppsManager;
import com.jaltara.yumingshi.ui.App;
import com.jaltara.yumingshi.ui.activity.chat.ChooseFriendsActivity;
import com.jaltara.yumingshi.ui.activity.chat.CollectionActivity;
import com.jaltara.yumingshi.ui.activity.chat.GroupFileActivity;
import com.jaltara.yumingshi.ui.activity.chat.envelope.FriendEnvelopeActivity;
import com.jaltara.yumingshi.ui.activity.chat.envelope.GroupEnvelopeActivity;
import com.jaltara.yumingshi.ui.activity.chat.template.TemplateActivity;
import com.selvonix.wlwsdk.server.network.OnDataListener;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.L;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.widge.LoadDialog;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class AppsManagerController implements OnDataListener, AudioFinishRecorderListener {

    /**
     * Request codes for startActivityForResult; the result is delivered to the hosting activity,
     * not to this class.
     */
    public static final int FOR_RESULT_TEMPLATE = 100, FOR_RESULT_FORWARD = 200, FOR_RESULT_CARD = 300;
    private Context mContext;
    private Bundle bundle;
    private VoiceDialog voiceDialog;

    public AppsManagerController(Context mContext, Bundle bundle) {
        this.mContext = mContext;
        this.bundle = bundle;

        // The listener is registered as soon as the controller is built, and reads bundle and
        // mContext only when an action fires.
        setAppsOnClick();
    }

    private void setAppsOnClick() {
        AppsManager.getInstence(mContext).setAddAppsListener(new AppsManager.addAppsListener() {
            @Override
            public void groupSign(String groupId) {

                //签到传入签到者存 name
                GroupUserInfoEntity groupUserInfoEntity = ChatDataBase.getInstance().queryGroupUserInfoEntity(groupId,bundle.getString("senderId"));
                // The nickname from the member record in this group wins; the bundle's "nick" is
                // used only when the database has no record for senderId.
                String nickName = bundle.getString("nick");
                if (groupUserInfoEntity != null){

                    nickName = groupUserInfoEntity.getNickName();
                }
                // Only the part of the group id before the first "_" is sent, so "88_x" becomes
                // "88".
                App.getInstance().getRequestAction().group_signRecord(AppsManagerController.this,groupId.split("_")[0],"","","群聊",nickName);
            }

            @Override
            public void red(String chatType) {

                // Both branches pass the bundle's receiverId under the "groupId" extra; only the
                // target screen depends on whether chatType is "friend".
                if ("friend".equals(chatType)) {

                    mContext.startActivity(new Intent(mContext, FriendEnvelopeActivity.class).putExtra("groupId", bundle.getString("receiverId")));
                } else {

                    mContext.startActivity(new Intent(mContext, GroupEnvelopeActivity.class).putExtra("groupId", bundle.getString("receiverId")));
                }
            }

            @Override
            public void groupFile(String groupId) {

                mContext.startActivity(new Intent(mContext, GroupFileActivity.class).putExtra("groupId", groupId));
            }

            // template and card cast mContext to Activity, so they need the controller to be built
            // with an Activity context.
            @Override
            public void template() {

                ((Activity) mContext).startActivityForResult(new Intent(mContext, TemplateActivity.class), FOR_RESULT_TEMPLATE);
            }

            @Override
            public void voiceDialog() {

                // The dialog is created once with this controller as the recorder listener and
                // then reused, so recordings finish in this instance's onFinish.
                if (voiceDialog == null) {

                    voiceDialog = new VoiceDialog(mContext, AppsManagerController.this, null);
                }
                voiceDialog.show();
            }

            @Override
            public void collection() {

                mContext.startActivity(new Intent(mContext, CollectionActivity.class));
            }

            @Override
            public void card() {

                ((Activity) mContext).startActivityForResult(new Intent(mContext, ChooseFriendsActivity.class).putExtra("type", "个人名片 "), FOR_RESULT_CARD);
            }
        });
    }

    @Override
    public void onStart(int requestTag, int loadingType) {

        LoadDialog.show(mContext);
    }

    @Override
    public void onSuccess(int requestTag, JSONObject response, int loadingType) {
        L.e("requestTag: " + requestTag + " onSuccess: " + response);
        // The loading dialog shown in onStart is dismissed on success, failure and cancel alike.
        LoadDialog.dismiss(mContext);

        try {

            // Only status "成功" reaches requestSuccess; any other status text is shown as the toast
            // itself.
            if (JSONUtlis.getString(response, "状态").equals("成功")) {

                requestSuccess(requestTag, response, loadingType);
            } else {

                MToast.showToast(JSONUtlis.getString(response, "状态"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestSuccess(int requestTag, JSONObject response, int loadingType) throws JSONException {

        switch (requestTag) {
            case 370:
                MToast.showToast("签到成功");
                break;
        }
    }

    @Override
    public void onFailure(int requestTag, JSONObject response, int loadingType) {
        MToast.showToast("请求超时,请检查你的网络! -" + requestTag);
        LoadDialog.dismiss(mContext);
    }

    @Override
    public void onCancel(int requestTag, int loadingType) {
        LoadDialog.dismiss(mContext);
    }

    @Override
    public void onFinish(float second, String path) {
        // Reads the recording at path, Base64-encodes it, sends it with its length through
        // ChatUiManager, then closes the dialog that recorded it.
        File mRecAudioFile = new File(path);

        String recAudioBase64 = Base64Utils.fileToBase64(mRecAudioFile);
        ChatUiManager.getInstance().sendVoice(second,recAudioBase64);
        voiceDialog.dismiss();
    }
}
