package com.jaltara.yumingshi.im;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.chat.chatsdk.chatui.ChatUiManager;
import com.jaltara.yumingshi.ui.App;
import com.selvonix.wlwsdk.server.network.OnDataListener;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.L;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.widge.LoadDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the network listener for its own requests. It holds one callback and one context at a
 * time: a new send replaces the context, and a new send to the server the callback, before an
 * earlier request has answered. The callbacks of sends to the server all do the same.
 */
public class GroupSendManager implements OnDataListener {

    private static GroupSendManager instance = null;
    private Context context;
    private Context lastContext;
    private ChatUiManager.GroupSendCallBack groupSendCallBack;

    private GroupSendManager(Context context) {
        this.context = context;
    }

    /**
     * The first context passed is kept. Later arguments are ignored.
     */
    public static GroupSendManager getInstance(Context context){
        if (instance == null) {
            instance = new GroupSendManager(context);
        }
        return instance;
    }

    public void setGroupSendCallBack(String groupId, String content, String type, JSONObject object, String groupType, ChatUiManager.GroupSendCallBack groupSendCallBack){
        // Captured on each send so the loading dialog appears over the activity that was current
        // at send time.
        lastContext = App.getInstance().getLastContext();
        // Only one leading marker is removed. For example, "_____GroupSend_____hi" becomes "hi".
        if (content.startsWith("_____GroupSend_____")){
            content = content.substring("_____GroupSend_____".length());
        }
        // These two group types report success at once and never reach the server.
        if (!TextUtils.isEmpty(groupType)){
            if ("学习分享".equals(groupType) || "转发消息".equals(groupType)){
                groupSendCallBack.onSuccess();
                return;
            }
        }
        // Only a send that goes to the server takes the callback field, so a reply still on its
        // way never reaches the callback of one of these two types and sends its messages again.
        this.groupSendCallBack = groupSendCallBack;
        // For any other type, no request is sent and the callback is never invoked.
        switch (type){
            case "文本":
            case "语音":
            case "作品":
                // object must be non-null for these types.
                App.getInstance().getRequestAction().group_groupMes(this, groupId, content, type, object.toString());
                break;
            case "图片":
                // Only img, url and extra are forwarded for images. If building the object throws,
                // nothing is sent and the callback is not called.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("img", JSONUtlis.getString(object, "img"));
                    jsonObject.put("url", JSONUtlis.getString(object, "url"));
                    jsonObject.put("extra", JSONUtlis.getString(object, "extra"));
                    App.getInstance().getRequestAction().group_groupMes(this, groupId, content, type, jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    @Override
    public void onStart(int requestTag, int requestCode) {
        LoadDialog.show(lastContext);
    }

    @Override
    public void requestSuccess(int requestTag, JSONObject response, int requestCode) throws JSONException {
        // This is reached only from onSuccess, and only when the state is 成功.
        groupSendCallBack.onSuccess();
    }

    @Override
    public void onSuccess(int requestTag, JSONObject response, int requestCode) {
        L.e("requestTag: " + requestTag + " onSuccess: " + response);
        LoadDialog.dismiss(lastContext);
        try {
            String state = JSONUtlis.getString(response, "状态");
            // On a non-成功 state, the dialog is dismissed, a toast is shown and the callback
            // gets onFailure.
            if (state.equals("成功")) {
                requestSuccess(requestTag, response, requestCode);
            } else {
                MToast.showToast(JSONUtlis.getString(response, "状态"));
                groupSendCallBack.onFailure();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int requestTag, JSONObject response, int requestCode) {
        // Failure and cancel both report onFailure and close the loading dialog.
        MToast.showToast("请求超时,请检查你的网络!");
        groupSendCallBack.onFailure();
        LoadDialog.dismiss(lastContext);
    }

    @Override
    public void onCancel(int requestTag, int requestCode) {
        groupSendCallBack.onFailure();
        LoadDialog.dismiss(lastContext);
    }


    /**
     * 返回
     */
    private void finish() {
        ((Activity) context).finish();
    }
}
