package com.jaltara.yumingshi.server.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.chat.chatsdk.broadcast.BroadcastManager;
import com.chat.chatsdk.db.ChatDataBase;
import com.chat.chatsdk.db.entity.GroupEntity;
import com.jaltara.yumingshi.ui.App;
import com.jaltara.yumingshi.ui.activity.my.ziliao.ZhiLiaoActivity;
import com.jaltara.yumingshi.ui.activity.social.ConversationActivity;
import com.jaltara.yumingshi.ui.activity.web.WebActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.server.network.OnDataListener;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.L;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.SharedPreferencesUtils;
import com.selvonix.wlwsdk.widge.LoadDialog;
import com.selvonix.wlwsdk.widge.MDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫码获取好友id
 * 加入群
 */

public class ScanController implements OnDataListener
{
    /**
     * context is the scanning activity that finish() closes; lastContext hosts the loading and
     * invite dialogs, because the scanner may already be finished when they appear.
     */
    private Context context;
    private Context lastContext;
    private String type, myGroupType, id;
    private SharedPreferences preferences = SharedPreferencesUtils.getInstance().getSharedPreferences();
    private SharedPreferences.Editor editor = preferences.edit();
    private Bundle bundle;

    public ScanController(Context currentContext, Bundle bundle, String result) {
        context = currentContext;
        this.bundle = bundle;
        App.getInstance().mActivityStack.removeActivity((Activity) currentContext);
        // This is read after the scanner leaves the stack, and the scanner is not used for
        // dialogs.
        lastContext = App.getInstance().getLastContext();
        try {
            JSONObject object = new JSONObject(result);
            type = JSONUtlis.getString(object, "type");//friend/group
            myGroupType = JSONUtlis.getString(object, "myType");//自己的群身份
            id = JSONUtlis.getString(object, "id");//群id/好友id
            String extraId = JSONUtlis.getString(object, "codeId");//通讯码
            //是群，不允许多次邀请
            if (bundle != null) {
                // From the invite-code page a group code is refused. Only a toast appears: no
                // request is sent and the scanner stays open.
                if (bundle.getString("page", "").equals("YaoQingMaActivity") && "group".equals(type)) {
                    MToast.showToast("二维码无效");
                    return;
                }
            }
            // Anything other than friend is labelled 加入群. From the invite page the label becomes
            // 更换邀请人, and only friend codes get this far there.
            String content = type.equals("friend") ? "加好友" : "加入群";
            if (bundle != null) {
                if (bundle.getString("page", "").equals("YaoQingMaActivity")) {
                    content = "更换邀请人";
                }
            }
            App.getInstance().getRequestAction().shop_creat_Checkcode(this, content, extraId);
        } catch (Exception e) {
            if (!result.startsWith("http")) {
                // 是否为IP地址
                if (result.matches("^(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|[1-9])\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)$")) {
                    Intent webActivity = new Intent(currentContext, WebActivity.class);
                    webActivity.putExtra("url", CommonUtlis.mUrl(result));
                    currentContext.startActivity(webActivity);
                } else if (result.startsWith("www.")) {
                    Intent webActivity = new Intent(currentContext, WebActivity.class);
                    webActivity.putExtra("url", CommonUtlis.mUrl(result));
                    currentContext.startActivity(webActivity);
                }
            } else {
                Intent webActivity = new Intent(currentContext, WebActivity.class);
                webActivity.putExtra("url", CommonUtlis.mUrl(result));
                currentContext.startActivity(webActivity);
            }
            // The scanner closes even when the text matched no address form and nothing was
            // opened.
            finish();
        }
    }

    /**
     * 开始请求前调用
     *
     * @param requestTag 该条请求的唯一标记
     * @param liveTag    该条请求在队列中存活的标签
     */
    @Override
    public void onStart(int requestTag, int liveTag) {
        // lastContext is used because the scanning activity can finish while a request is still
        // running.
        LoadDialog.show(lastContext);
    }

    /**
     * 请求成功时回调本方法
     *
     * @param requestTag 该条请求的唯一标记
     * @param response   返回的json数据
     * @param liveTag    该条请求在队列中存活的标签
     */
    @Override
    public void requestSuccess(int requestTag, JSONObject response, int liveTag) throws JSONException {
        switch (requestTag) {
            case 402: {
                MToast.showToast("绑定成功");
                // commit writes the invite code synchronously before the screen below is finished.
                editor.putString("YAOQINGMA", JSONUtlis.getString(response, "邀请码"));
                editor.commit();
                ((Activity) App.getInstance().getLastContext()).finish();
                break;
            }
            case 425: {
                context.startActivity(new Intent(new Intent(context, ConversationActivity.class).putExtra("receiverId", id)));
                BroadcastManager.getInstance(context).sendBroadcast("B_REFRESH_UI_CONTACTS");
                break;
            }
            case 445: {//成功加入群
                // Group conversations are keyed as id plus "_group", the same form queryGroup uses
                // further down.
                context.startActivity(new Intent(new Intent(context, ConversationActivity.class).putExtra("receiverId", id + "_" + "group")));
                BroadcastManager.getInstance(context).sendBroadcast("B_REFRESH_UI_CONTACTS");
                break;
            }
            case 403: {
                switch (type) {
                    case "friend": {//加好友，不管有没有

                        // From the invite page a friend code is a binding. The response's 昵称, 头像
                        // and 信息 describe the inviter, and id is overwritten with 信息 so that the
                        // bind request uses it.
                        if (bundle != null) {
                            if (bundle.getString("page", "").equals("YaoQingMaActivity")) {
                                //是绑定请求，走的json和好友请求接口一样
                                String name = JSONUtlis.getString(response, "昵称");
                                String url = JSONUtlis.getString(response, "头像");
                                id = JSONUtlis.getString(response, "信息");
                                finish();
                                // If the nickname is empty, no dialog appears, but the scanner has
                                // already been closed.
                                if (!TextUtils.isEmpty(name)) {
                                    MDialog mDialog = new MDialog(lastContext);
                                    DialogUtlis.customInvite(mDialog, lastContext, url, name, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The request handle goes into the app's handle list,
                                            // and its response comes back to this controller.
                                            App.getInstance().getRequestHandleArrayList().add(App.getInstance().getRequestAction().shop_exchange_binder(ScanController.this, id));
                                            mDialog.dismiss();
                                        }
                                    });
                                }
                                return;
                            }
                        }
                        // A scanned id equal to the logged-in account opens the user's own
                        // profile, not a friend request.
                        if (id.equals(preferences.getString("SP_LOGINZHANHAO", ""))) {
                            //自己
                            Intent myZiliao = new Intent(context, ZhiLiaoActivity.class);
                            context.startActivity(myZiliao);
                            break;
                        }
                        // An existing local friend opens the conversation directly; otherwise a
                        // friend request is sent with this controller as listener.
                        if (ChatDataBase.getInstance().queryFriend(preferences.getString("SP_LOGINZHANHAO", ""), id) != null) {
                            //是好友
                            Intent conversation = new Intent(new Intent(context, ConversationActivity.class).putExtra("receiverId", id));
                            context.startActivity(conversation);
                            break;
                        }
                        App.getInstance().getRequestAction().group_shop_agreeFriend(this, id);
                        break;
                    }
                    case "group": {//有可能群还没加入
                        switch (myGroupType) {
                            case "管理者": {
                                break;
                            }
                            case "超级管理员": {
                                break;
                            }
                            case "普通成员": {
                                break;
                            }
                            case "未加入": {
                                break;
                            }
                        }
                        // A group stored locally with a non-empty membership type is opened
                        // directly. A missing group, or one without that type, triggers a join
                        // request.
                        GroupEntity groupEntity = ChatDataBase.getInstance().queryGroup(preferences.getString("SP_LOGINZHANHAO", ""), id + "_" + "group");
                        if (groupEntity != null) {
                            if (!TextUtils.isEmpty(groupEntity.getMyType())) {
                                context.startActivity(new Intent(context, ConversationActivity.class).putExtra("receiverId", groupEntity.getGroupId()));
                            } else {
                                App.getInstance().getRequestAction().shop_kefu_joinFolk(this, "", id);
                            }
                        } else {
                            App.getInstance().getRequestAction().shop_kefu_joinFolk(this, "", id);
                        }
                        // The scanner closes right after the group branch, whether it opened the
                        // conversation or only started a join request.
                        finish();
                        break;
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onSuccess(int requestTag, JSONObject response, int liveTag) {
        L.e("requestTag: " + requestTag + " onSuccess: " + response);
        LoadDialog.dismiss(lastContext);
        try {
            if (JSONUtlis.getString(response, "状态").equals("成功")) {
                requestSuccess(requestTag, response, liveTag);
            } else {
                MToast.showToast(JSONUtlis.getString(response, "状态"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int requestTag, JSONObject response, int liveTag) {
        MToast.showToast("请求超时,请检查你的网络!");
        LoadDialog.dismiss(lastContext);
    }

    @Override
    public void onCancel(int requestTag, int liveTag) {
        LoadDialog.dismiss(lastContext);
    }

    /**
     * The cast matches the one in the constructor, so context must be an Activity for the whole
     * lifetime of this controller.
     */
    private void finish() {
        ((Activity) context).finish();
    }
}
