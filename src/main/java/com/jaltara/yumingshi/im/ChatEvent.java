/*
 * Registers one object as the chat UI's handler for user info, avatar and message clicks, popup
 * menus, extension buttons and group sends, and as the socket's connection-status listener, and
 * hands each callback to a helper or an activity. init builds the shared instance once, and the
 * constructor wires every listener through initListener, so getInstance returns null until init
 * has run. nowContext is shared state: an avatar click or the "随机码不正确" status sets it from the top
 * of the activity stack, and loginOut and the dialog buttons use whatever it holds at that moment.
 * Each connection status becomes a "B_LINK_CHANGED" broadcast, and "随机码不正确" also clears personal
 * data and asks the user to log in again or freeze the account.
 */
package com.jaltara.yumingshi.im;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.chat.chatsdk.SocketEvent;
import com.chat.chatsdk.broadcast.BroadcastManager;
import com.chat.chatsdk.chatui.ChatUiManager;
import com.chat.chatsdk.chatui.UserInfoCache;
import com.chat.chatsdk.chatui.keyboard.extend.ExtendBean;
import com.chat.chatsdk.chatui.ui.viewholder.ChatViewHolder;
import com.chat.chatsdk.db.ChatDataBase;
import com.chat.chatsdk.db.entity.ChatEntity;
import com.chat.chatsdk.db.entity.FriendEntity;
import com.chat.chatsdk.db.entity.GroupEntity;
import com.chat.chatsdk.db.entity.UserInfoEntity;
import com.chat.chatsdk.socket.SocketListener;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.server.network.RequestAction;
import com.jaltara.yumingshi.ui.App;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.chat.FriendInfoActivity;
import com.jaltara.yumingshi.ui.activity.login.LoginActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.server.network.OnDataListener;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.L;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.SharedPreferencesUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/*
 监听初始化
 与ChatUiManager的Listener一致,包含所需参数
 */
public class ChatEvent implements ChatUiManager.UserInfoProvider,
        ChatUiManager.ConversationBehaviorListener, ChatUiManager.GroupSendListener,
        SocketEvent.ConnectionStatusListener, ChatUiManager.SimpleApps, ChatUiManager.PopupListener {

    /**
     * Stays null until init runs; getInstance never creates it.
     */
    private static ChatEvent instance = null;
    private ChatUiManager chatUiManager;
    private Context context;
    /**
     * Assigned only in onUserPortraitClick and in the "随机码不正确" branch; loginOut casts it to
     * Activity, and the dialog code also casts it to BaseActivity.
     */
    private Context nowContext;//当前显示的Activity
    private SharedPreferences preferences;

    /**
     * Public, so any extra object built here also calls initListener and passes itself to every
     * listener setter.
     */
    public ChatEvent(Context context) {
        this.context = context;
        this.chatUiManager = ChatUiManager.getInstance();
        this.preferences = SharedPreferencesUtils.getInstance().getSharedPreferences();
        initListener();
    }

    /**
     * Creates the instance at most once; on later calls the context argument is ignored.
     */
    public static void init(Context context){
        if (ChatEvent.instance == null) {
            synchronized (ChatEvent.class){
                if (ChatEvent.instance == null) {
                    ChatEvent.instance = new ChatEvent(context);
                }
            }
        }
    }

    public static ChatEvent getInstance() {
        return instance;
    }

    /**
     * Each setter receives this same object, so one class answers all five chat UI interfaces and
     * the socket status.
     */
    private void initListener(){
        chatUiManager.setUserInfoProvider(this);//提供用户信息
        chatUiManager.setConversationBehaviorListener(this);//监听头像和点击
        chatUiManager.setPopupListener(this);//消息弹窗菜单
        chatUiManager.setSimpleApps(this);//单聊底部按钮
        chatUiManager.setGroupSend(this);//群聊发送操作
        SocketEvent.getInstance().setConnectionStatusListener(this);//监听状态
    }

    /**
     * 自己的信息直接从本地给出，其他人的信息交给UserInfoManager获取并返回null
     */
    @Override
    public UserInfoEntity getUserInfo(String userId) {
        //自己发的消息直接给出数据
        if (userId.equals(preferences.getString("SP_USERPHONE", ""))){
            // Reached only when userId equals the stored SP_USERPHONE; userId must be non-null,
            // since equals is called on it.
            UserInfoEntity userInfoEntity = new UserInfoEntity();
            userInfoEntity.setName(preferences.getString("SP_NICKNAME", ""));
            userInfoEntity.setUserId(preferences.getString("SP_USERPHONE", ""));
            userInfoEntity.setPortrait(preferences.getString("SP_USERIMG", ""));
            // The cache is updated before returning, so the own entry is built fresh from
            // preferences on every call.
            UserInfoCache.getInstance().upDate(userInfoEntity);
            return userInfoEntity;
        }else {//其他人的信息交给UserInfoManager获取
            // For every other id the method returns null; UserInfoManager is only asked to look
            // the user up, and its result is not returned here.
            UserInfoManager.getInstance(context).getUserInfo(userId);
        }
        return null;
    }

    /**
    * 单聊底部扩展按钮
    **/
    @Override
    public List<ExtendBean> addApps() {
        // Passes the apps bean currently held by ChatUiManager, so the button list follows
        // whatever bean the chat screen holds at that moment.
        return AppsManager.getInstence(context).addApps(ChatUiManager.getInstance().getAppsBean());
    }

    /**
     * Uses the same apps bean as addApps, together with the clicked button's requestCode and
     * title.
     */
    @Override
    public void appsOnClick(int requestCode, String title) {
        //扩展按钮点击
        AppsManager.getInstence(context)
                .setAppsOnClick(ChatUiManager.getInstance().getAppsBean(), requestCode, title);
    }

    @Override
    public boolean onUserPortraitClick(ChatEntity entity, int viewId, ChatViewHolder holder) {
        //用户头像点击触发
        nowContext = App.getInstance().mActivityStack.getLastActivity();
        // The logged-in id is read from SP_LOGINZHANHAO, not the SP_USERPHONE key that getUserInfo
        // compares against.
        String nowId = preferences.getString("SP_LOGINZHANHAO", "");
        String targetId = entity.getSenderId();
        Intent intent = new Intent(nowContext, FriendInfoActivity.class);
        intent.putExtra("chatType", entity.getChatType());
        intent.putExtra("groupId", entity.getGroupId());
        // Example: sender "A" while "B" is logged in gives a friend lookup keyed by (receiverId,
        // "A"); a hit sends FriendEntity, a miss sends StrangerId "A".
        if (!nowId.equals(targetId)){//如果点击的头像跟当前登录的id不一样，则点进他人个人信息页
            FriendEntity friendEntity = ChatDataBase.getInstance()
                    .queryFriend(entity.getReceiverId(), entity.getSenderId());
            if (friendEntity != null){//是好友则传好友信息
                intent.putExtra("FriendEntity", friendEntity);
            }else {//不是好友传userID
                intent.putExtra("StrangerId", targetId);
            }
        }else {//点自己只需要传id
            intent.putExtra("MyId", nowId);
        }
        // Only messages with a group id add myGroupType, which falls back to "" when the group is
        // not in the local database.
        if (!TextUtils.isEmpty(entity.getGroupId())) {
            GroupEntity groupEntity = ChatDataBase.getInstance()
                    .queryGroup(nowId, entity.getGroupId());
            intent.putExtra("myGroupType", groupEntity != null ? groupEntity.getMyType() : "");
        }
        //清空堆栈信息
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Started from the top activity, so the new screen joins that activity's task.
        nowContext.startActivity(intent);
        // Returns false in every case.
        return false;
    }

    @Override
    public boolean onMessageClick(ChatEntity entity, int viewId, ChatViewHolder holder) {
        //消息点击
        L.e("-onMessageClick-", "--" + entity.toString());
        // Gets the context given to the constructor, not the top activity.
        MessageClickListener.getInstance().MessageClick(context, entity);
        return false;
    }


    /**
     * 连接状态
     */
    @Override
    public void onChanged(String connectionMsg) {
        // Matched on the exact status text; any text not listed is treated as a fault and also
        // shown as a toast.
        switch (connectionMsg){//连接状态处理
            case "认证失败":
                BroadcastManager.getInstance(context).sendBroadcast("B_LINK_CHANGED", "B_LINK_CHANGED_FAULT");
                break;
            case "认证成功":
                BroadcastManager.getInstance(context).sendBroadcast("B_LINK_CHANGED", "B_LINK_CHANGED_SUCCEED");
                break;
            case "随机码不正确":
                // Runs on the calling thread before the dialog work is queued.
                SocketListener.getInstance().signoutRenZheng();
                // The thread only reads the top activity and then posts to its UI thread; the
                // broadcast after start goes out without waiting for it.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        nowContext = App.getInstance().mActivityStack.getLastActivity();
                        ((Activity) nowContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Checked inside the UI task: if SP_LOGINTYPE is not "成功", nothing
                                // is cleared and no dialog appears, though the link broadcast is
                                // still sent.
                                String loginType = preferences.getString("SP_LOGINTYPE", "");
                                if (!"成功".equals(loginType))
                                    return;//未登录时不处理

                                // Personal data is cleared before the refresh broadcasts, so the
                                // contacts and message tabs reload without the old account's data.
                                CommonUtlis.clearPersonalData();//清空个人信息
                                BroadcastManager.getInstance(context).sendBroadcast("B_REFRESH_UI_CONTACTS"); //刷新主页UI通讯录
                                BroadcastManager.getInstance(context).sendBroadcast("B_REFRESH_UI_MESSAGE"); //刷新主页UI消息
                                // The cancel button dismisses the dialog and goes to login; the
                                // second button first sends the freeze request.
                                DialogUtlis.twoBtnNormal(((BaseActivity) nowContext).getmDialog(), "提示", "该账号在其他设备登录\n请重新登录", false
                                        , "取消",
                                        "冻结账户", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {//取消
                                                ((BaseActivity) nowContext).dismissDialog();
                                                loginOut();
                                            }
                                        }, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Only onSuccess acts: with state "成功" and
                                                // requestTag 10000 it logs out, otherwise it toasts
                                                // the state; failure and cancel do nothing, so the
                                                // dialog stays open.
                                                new RequestAction().banacc(new OnDataListener() {
                                                    @Override
                                                    public void onStart(int requestTag, int requestCode) {

                                                    }

                                                    @Override
                                                    public void requestSuccess(int requestTag, JSONObject response, int requestCode) throws JSONException {

                                                    }

                                                    @Override
                                                    public void onSuccess(int requestTag, JSONObject response, int requestCode) {
                                                        String state = JSONUtlis.getString(response, "状态");
                                                        if (state.equals("成功") && requestTag == 10000) {
                                                            ((BaseActivity) nowContext).dismissDialog();
                                                            loginOut();
                                                        } else {
                                                            MToast.showToast(JSONUtlis.getString(response, "状态"));
                                                        }
                                                    }

                                                    @Override
                                                    public void onCancel(int requestTag, int requestCode) {

                                                    }

                                                    @Override
                                                    public void onFailure(int requestTag, JSONObject response, int requestCode) {

                                                    }
                                                });
                                            }
                                        });
                            }
                        });
                    }
                }).start();
                // Sent once for this status, whatever the login check later decides.
                BroadcastManager.getInstance(context).sendBroadcast("B_LINK_CHANGED", "B_LINK_CHANGED_DONW");
                break;
            default:
                BroadcastManager.getInstance(context).sendBroadcast("B_LINK_CHANGED", "B_LINK_CHANGED_FAULT");//默认为异常状态
                // The message is posted to the main looper by t, so it is shown even when this
                // method runs off the main thread.
                t("" + connectionMsg);
                break;
        }
    }

    //在子线程显示Toast
    public void t(final String info) {
        // A Toast needs a Looper on the thread that creates it, so it is shown on the main Looper.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                MToast.showToast(info);
            }
        });
    }

    private void loginOut() {
        // Uses the last nowContext, which must be an Activity for the cast below; with CLEAR_TOP,
        // activities above an existing LoginActivity in the task are finished.
        Intent intent = new Intent(nowContext, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        nowContext.startActivity(intent);
        ((Activity)nowContext).overridePendingTransition(R.anim.activity_open, 0);
    }

    @Override
    public void onGroupSendStart(String groupId, String content, String type, JSONObject object, String groupType, ChatUiManager.GroupSendCallBack groupSendCallBack) {
        // GroupSendManager decides whether this send reaches the server or is reported successful
        // at once.
        GroupSendManager.getInstance(context).setGroupSendCallBack(groupId,content,type,object,groupType,groupSendCallBack);
    }

    @Override
    public void onGroupSendSuccess() {
        // Success and failure share the B_GROUPSEND_SUCCESS action and differ only in the extra
        // value.
        BroadcastManager.getInstance(context).sendBroadcast("B_GROUPSEND_SUCCESS", "B_GROUPSEND_SUCCEED");
    }

    @Override
    public void onGroupSendFailure() {
        // Same action as the success case, with B_GROUPSEND_FAULT as the value.
        BroadcastManager.getInstance(context).sendBroadcast("B_GROUPSEND_SUCCESS", "B_GROUPSEND_FAULT");
    }

    /**
     * 消息弹窗的菜单项
     */
    @Override
    public String[] popupItemList(ChatEntity chatEntity) {
        // The menu items for each message come from MsgPopupManager.
        return MsgPopupManager.getInstance().getPopupItemList(chatEntity);
    }

    /**
     * 消息弹窗菜单项点击
     */
    @Override
    public void popupClick(String type, ChatEntity chatEntity) {
        // The chosen item type and its message are handed to MsgPopupManager.
        MsgPopupManager.getInstance().setType(type, chatEntity);
    }

    /**
     * 消息长按
     */
    @Override
    public boolean onMessageLongClick(ChatEntity entity, int viewId, ChatViewHolder holder, View view) {
        // Returns false for every long press on a message.
        return false;
    }

    /**
     * 头像长按
     */
    @Override
    public boolean onUserPortraitLongClick(ChatEntity entity, int viewId, ChatViewHolder holder) {
        // Returns false for every long press on an avatar.
        return false;
    }


}
