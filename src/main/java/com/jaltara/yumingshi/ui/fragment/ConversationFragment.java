/*
 * Hosts one chat conversation in an activity, driving a ChatUiManager with the sender, receiver
 * and random code from the fragment arguments. onCreateView binds views, sets up ChatUiManager on
 * the inflated view, registers four named broadcast receivers and creates an
 * AppsManagerController; onDestroy unregisters the same four names. A live-stream icon is shown or
 * hidden from the database on resume and from live broadcasts for this group, and tapping it opens
 * the live player. onActivityResult routes template, forward, card and image-picker results back
 * into ChatUiManager.
 */
package com.jaltara.yumingshi.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chat.chatsdk.broadcast.BroadcastManager;
import com.chat.chatsdk.chatui.ChatUiManager;
import com.chat.chatsdk.chatui.keyboard.XhsEmoticonsKeyBoard;
import com.chat.chatsdk.db.ChatDataBase;
import com.chat.chatsdk.db.entity.ChatEntity;
import com.chat.chatsdk.db.entity.GroupUserInfoEntity;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.server.controller.AppsManagerController;
import com.jaltara.yumingshi.ui.BaseFragment;
import com.jaltara.yumingshi.ui.activity.live.GroupLivePullActivity;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.RxTimer;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class ConversationFragment extends BaseFragment {
    /**
     * Set in initChatUiManager via getInstance; every receiver and lifecycle callback here uses
     * it.
     */
    private ChatUiManager chatUiManager;
    /**
     * The nested "data" bundle from the arguments; it can be null, which the group-send receiver
     * checks.
     */
    private Bundle bundle;
    /**
     * Raw map with receiveId, sendId and random keys, reused when the view is set up again after a
     * group send.
     */
    private HashMap userMap;
    @BindView(R.id.iv_live)
    ImageView ivLive;

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the stored live flag on every resume so the icon matches the database after
        // returning from another screen.
        setLiveType(ChatDataBase.getInstance().queryGroupLiveType(getArguments().getString("senderId"),getArguments().getString("receiverId")));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // view is a field from BaseFragment; initChatUiManager and the group-send receiver read
        // it.
        view =  inflater.inflate(R.layout.activity_simple_chat_translucent, container,false);
        ButterKnife.bind(this, view);
        initChatUiManager();
        initBroadcast();
        // The request codes handled in onActivityResult, such as FOR_RESULT_FORWARD, are constants
        // of AppsManagerController.
        new AppsManagerController(mContext,getArguments());
        return view;
    }

    private void initChatUiManager() {
        bundle=getArguments().getBundle("data");
        userMap = new HashMap();
        userMap.put("receiveId", getArguments().getString("receiverId"));
        userMap.put("sendId", getArguments().getString("senderId"));
        userMap.put("random", getArguments().getString("random"));
        chatUiManager = ChatUiManager.getInstance();
        // searchId falls back to -1 when the argument is absent.
        chatUiManager.setMsgId(getArguments().getLong("searchId",-1));
        chatUiManager.setView(view,getActivity(), userMap, bundle);
        XhsEmoticonsKeyBoard ekBar= chatUiManager.getEkBar();
        // This dereferences receiverId, so the argument must be present; ids containing "service"
        // turn voice input off.
        if(getArguments().getString("receiverId").contains("service")) {
            //判断是否为客服
            ekBar.setVoice(false);
        }
    }

    private void initBroadcast() {
        // The refresh and clear actions delegate straight to ChatUiManager; the live action
        // updates the icon.
        BroadcastManager.getInstance(getActivity()).addAction("B_REFRESH_UI_CHAT", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                chatUiManager.setRefresh();
            }
        });

        BroadcastManager.getInstance(getActivity()).addAction("B_REFRESH_UI_CHAT_CLEAN", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                chatUiManager.setCleanData();
            }
        });
        BroadcastManager.getInstance(getActivity()).addAction("B_REFRESH_UI_CHAT_LIVE", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ChatEntity entity=intent.getParcelableExtra("data");
                // Only updates the icon for this conversation's group; push text containing "直播中"
                // (live now) shows it, anything else hides it.
                if(entity.getGroupId().equals(getArguments().getString("receiverId")))setLiveType(entity.getPushData().contains("直播中"));
            }
        });

        BroadcastManager.getInstance(getActivity()).addAction("B_GROUPSEND_SUCCESS", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The "data" extra tells success from failure; any other value does nothing.
                switch (intent.getStringExtra("data")){
                    case "B_GROUPSEND_SUCCEED":
                        MToast.showToast("发送成功");
                        if(bundle!=null){
                            // For a group-send screen, success sets RESULT_OK on the activity.
                            // Otherwise, including when bundle is null, setView sets the chat view
                            // up again with the original map and bundle.
                            if("groupSend".equals(bundle.getString("topType"))) {
                                getActivity().setResult(Activity.RESULT_OK);
                            }else {
                                chatUiManager.setView(view,getActivity(), userMap, bundle);
                            }
                        }else {
                            chatUiManager.setView(view,getActivity(), userMap, bundle);
                        }
                        break;
                    case "B_GROUPSEND_FAULT":
                        MToast.showToast("发送失败");
                        break;
                }
            }
        });
    }

    @OnClick(R.id.iv_live)
    public void onViewClicked() {
        // Live info is looked up by sender and receiver; a null result shows the network-error
        // toast and nothing opens.
        JSONObject result=ChatDataBase.getInstance().queryGroupLiveInfo(getArguments().getString("senderId"),getArguments().getString("receiverId"));
        if(result!=null){
            GroupUserInfoEntity infoEntity=ChatDataBase.getInstance().queryGroupUserInfoEntity(getArguments().getString("receiverId"),getArguments().getString("senderId"));
            String nick=getArguments().getString("nick");
            // The group nickname from the database replaces the "nick" argument when a member
            // entry exists.
            if(infoEntity!=null)nick=infoEntity.getNickName();
            // groupId is receiverId up to the first underscore, for example "123_abc" gives "123";
            // without an underscore it is the whole id.
            startActivity(new Intent(getActivity(), GroupLivePullActivity.class)
                    .putExtra("groupId",getArguments().getString("receiverId").split("_")[0])
                    .putExtra("liveId",JSONUtlis.getString(result,"liveid"))
                    .putExtra("liveRecordId",JSONUtlis.getString(result,"liverecordid"))
                    .putExtra("name",nick));
        }else {
            MToast.showToast("网络异常");
        }
    }

    private void setLiveType(boolean is_live) {
        // GONE rather than INVISIBLE, so the icon takes no space when no stream is live.
        ivLive.setVisibility(is_live?View.VISIBLE:View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each name unregistered here matches one registered in initBroadcast, so all four
        // receivers are released.
        chatUiManager.destroyBroadcast();
        BroadcastManager.getInstance(getActivity()).destroy("B_REFRESH_UI_CHAT");
        BroadcastManager.getInstance(getActivity()).destroy("B_REFRESH_UI_CHAT_CLEAN");
        BroadcastManager.getInstance(getActivity()).destroy("B_REFRESH_UI_CHAT_LIVE");
        BroadcastManager.getInstance(getActivity()).destroy("B_GROUPSEND_SUCCESS");
    }

    @Override
    public void onPause() {
        super.onPause();
        // The unread count is cleared whenever the conversation leaves the foreground.
        chatUiManager.cleanNoReadNum();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            // A result other than RESULT_OK is ignored for each of these three request codes.
            case AppsManagerController.FOR_RESULT_TEMPLATE:
                if(resultCode==Activity.RESULT_OK){
                    chatUiManager.scrollToBottom();
                }
                break;
            case AppsManagerController.FOR_RESULT_FORWARD:
                if(resultCode==Activity.RESULT_OK){
                    ArrayList list=data.getParcelableArrayListExtra("list");
                    String names=data.getStringExtra("names");
                    String ids=data.getStringExtra("ids");
                    ChatEntity entity=data.getParcelableExtra("entity");
                    // Points ChatUiManager at the forward targets before the confirm dialog is
                    // shown.
                    setChatUiView(ids,names,chatUiManager);
                    DialogUtlis.customGroupSend(getmDialog(), mContext, list, new MDialogInterface.GroupSendInter(){
                        @Override
                        public void callback(String content) {
                            try {
                                JSONObject object=JSONUtlis.getJSONObject(entity.getMsgData());
                                // The part of the message type before the first underscore selects
                                // the kind of message that is inserted.
                                chatUiManager.insertSendMsg(entity.getMsgType().split("_")[0], object);
                                // Optional extra text is sent later through RxTimer with a delay
                                // of 100, after setChatUiView targets the forward recipients
                                // again.
                                if(!TextUtils.isEmpty(content)){
                                    new RxTimer().timer(100, new RxTimer.RxAction(){
                                        @Override
                                        public void action(long number) {
                                            setChatUiView(ids,names,chatUiManager);
                                            chatUiManager.OnSendBtnClick(content);
                                        }
                                    });
                                }
                                MToast.showToast("发送成功");
                            } catch (Exception e) {
                                e.printStackTrace();
                                MToast.showToast("发送失败");
                            }
                            mDialog.dismiss();
                        }
                    });
                }
                break;
            case AppsManagerController.FOR_RESULT_CARD:
                if (resultCode == Activity.RESULT_OK) {
                    chatUiManager.sendCard(data.getStringExtra("portrait"),
                            data.getStringExtra("name"), data.getStringExtra("account"));
                }
                break;
        }
        // Checked after the switch for any request code. With result 1004, request codes 17 and 16
        // both send the "extra_result_items" list as images; missing data or another code shows
        // the no-data toast.
        if (resultCode == 1004) {
            if (data != null && requestCode == 17) {
                ArrayList list = (ArrayList) data.getSerializableExtra("extra_result_items");
                chatUiManager.sendImage(list);
            } else if (data != null && requestCode == 16) {
                ArrayList list = (ArrayList) data.getSerializableExtra("extra_result_items");
                chatUiManager.sendImage(list);
            } else {
                MToast.showToast("没有数据");
            }
        }
    }

    private void setChatUiView(String ids,String name,ChatUiManager chatUiManager) {
        // Builds a separate target map for forwarding: the chosen ids as receiver, the current
        // user as sender, and the stored SP_RANDOMCODE value, with an empty-string default.
        HashMap hashMap = new HashMap();
        hashMap.put("receiveId", ids);
        hashMap.put("sendId",myUserId);
        hashMap.put("random", preferences.getString("SP_RANDOMCODE", ""));
        Bundle mBundle=new Bundle();
        mBundle.putString("people",name);
        // Uses the four-argument setView with the "转发消息" (forward message) label instead of the
        // view-based call from initChatUiManager.
        chatUiManager.setView(mContext, hashMap, mBundle,"转发消息");
    }
}
