/*
 * Shows the logged-in user's conversation list from the local chat database and opens the matching
 * screen for a tapped row, based on its chat type. On creation it asks the server for the friend
 * and group lists, and requestSuccess stores the replies in the database. Three broadcast actions
 * re-query the list or request the contacts again when messages or contacts change. A deleted row
 * is removed from the database at once, except a 群通知 row, which waits for a server reply and uses
 * the del* fields saved by the dialog. The receivers registered in initBroadcast are removed in
 * onDestroyView.
 */
package com.jaltara.yumingshi.ui.activity.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chat.chatsdk.broadcast.BroadcastManager;
import com.chat.chatsdk.chatui.UserInfoCache;
import com.chat.chatsdk.db.ChatDataBase;
import com.chat.chatsdk.db.entity.ChatEntity;
import com.chat.chatsdk.db.entity.FriendEntity;
import com.chat.chatsdk.db.entity.GroupEntity;
import com.chat.chatsdk.db.entity.MessageEntity;
import com.chat.chatsdk.db.entity.UserInfoEntity;
import com.google.gson.Gson;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseFragment;
import com.jaltara.yumingshi.ui.activity.chat.adapter.ChatMessageAdapter;
import com.jaltara.yumingshi.ui.activity.listwithheard.Cn2Spell;
import com.jaltara.yumingshi.ui.activity.social.ConversationActivity;
import com.jaltara.yumingshi.ui.activity.social.SystemMessageActivity;
import com.jaltara.yumingshi.ui.activity.social.WuLiuMessageActivity;
import com.jaltara.yumingshi.ui.activity.social.ZhangDanMessageActivity;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;
import com.selvonix.wlwsdk.widge.MLinearLayoutManager;
import com.selvonix.wlwsdk.zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatMessageFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.rv_chat_Message)
    RecyclerView rvChatMessage;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    Unbinder unbinder;

    /**
     * Backing list shared with chatMessageAdapter; queryMessageList clears and refills this same
     * instance, so it must never be reassigned or the adapter would keep drawing the old rows.
     */
    private List<MessageEntity> list = new ArrayList<>();

    private ChatMessageAdapter chatMessageAdapter;

    /**
     * Inflated in initData with a null parent; initHeadView sets its click handler, icon and
     * title.
     */
    private View headview;

    /**
     * -1 means no 群通知 deletion is pending. The delete dialog sets it and the code-346 handler
     * resets it, and that handler returns early while it is -1.
     */
    private int delPosition = -1;

    /**
     * Receiver and sender of the pending 群通知 row. The reply handler uses them to find the row
     * again by id, because the list may have been rebuilt since the dialog was shown.
     */
    private String delReceiverId;

    private String delSenderId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must happen before initData, which uses rvChatMessage and llNodata; the Unbinder
        // is released in onDestroyView.
        View view = inflater.inflate(R.layout.fragment_chat_message, container, false);
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    /**
     * Order matters: queryMessageList fills list before the adapter is built on it, and the
     * adapter must exist before the receivers in initBroadcast can call notifyDataSetChanged.
     */
    public void initData() {
        headview = getLayoutInflater().inflate(R.layout.item_chat_message_headview, null);
        // Contact requests are sent only when logged in; their replies arrive in requestSuccess
        // under the friend and group codes.
        if (check_login()) {
            requestHandleArrayList.add(requestAction.group_selectAddedFriend(this, ""));
            requestHandleArrayList.add(requestAction.group_selectAddedflock(this));
        }
        queryMessageList();
        chatMessageAdapter = new ChatMessageAdapter(R.layout.item_chat_message, list);
        chatMessageAdapter.setOnItemChildClickListener(this);
        rvChatMessage.setLayoutManager(new MLinearLayoutManager(mContext));
        rvChatMessage.setAdapter(chatMessageAdapter);
        initBroadcast();

    }

    /**
     * The header row opens ConstantActivity only if check_login_tiaozhuang passes, and shows a
     * fixed contact icon and the chat_title2 string.
     */
    private void initHeadView() {
        headview.findViewById(R.id.ll_headview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check_login_tiaozhuang()) {
                    startActivity(new Intent(mContext, ConstantActivity.class));
                }
            }
        });

        PictureUtlis.loadImageViewHolder(mContext, R.mipmap.ic_contact, (ImageView) headview.findViewById(R.id.iv_headview_portrait));
        ((TextView) headview.findViewById(R.id.tv_headview_name)).setText(getString(R.string.chat_title2));
    }

    /**
     * Registers three named actions with BroadcastManager; onDestroyView removes exactly these
     * names, so each new action added here needs a matching destroy call.
     */
    private void initBroadcast() {
        BroadcastManager.getInstance(mContext).addAction("B_REFRESH_UI_MESSAGE", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Reloads the account id from preferences first, because queryMessageList queries
                // by myUserId, which may have changed after a new login.
                myUserId = preferences.getString("SP_LOGINZHANHAO", "");
                queryMessageList();
                chatMessageAdapter.notifyDataSetChanged();
            }
        });
        BroadcastManager.getInstance(mContext).addAction("B_GLOIOT_NEW_MESSAGE", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                queryMessageList();
                chatMessageAdapter.notifyDataSetChanged();
                // The list is refreshed before the payload is read, so even an event with blank
                // push data updates the rows.
                ChatEntity data = intent.getParcelableExtra("data");
                String push_data = data.getPushData();
                if (TextUtils.isEmpty(push_data))
                    return;
                // These push texts mean the friend or group lists changed, so the contacts action
                // is broadcast again; this fragment's own receiver for it then requests friends
                // and groups from the server.
                if (push_data.contains("已将你移除群聊") || push_data.contains("已同意了该申请") || push_data.contains("已同意你的好友申请")) {
                    BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_CONTACTS");
                }
            }
        });
        BroadcastManager.getInstance(mContext).addAction("B_REFRESH_UI_CONTACTS", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Same account reload as the message receiver, so the stored contacts are written
                // under the current id.
                myUserId = preferences.getString("SP_LOGINZHANHAO", "");
                if (check_login()) {
                    requestHandleArrayList.add(requestAction.group_selectAddedFriend(ChatMessageFragment.this, ""));
                    requestHandleArrayList.add(requestAction.group_selectAddedflock(ChatMessageFragment.this));
                }
            }
        });
    }

    /**
     * Rebuilds list from ChatDataBase for myUserId. It drops rows typed 物流消息, 账单通知 or 系统消息, and 单聊
     * rows whose receiver id contains _商家 or _service. For example, rows of type 单聊 with receiver
     * 12_商家, 群聊 and 系统消息 leave only the 群聊 row. Callers must notify the adapter afterwards. When
     * logged out, list is left as it was and only the empty view is shown.
     */
    private void queryMessageList() {
        if (check_login()) {
            list.clear();
            List<MessageEntity> data = new ArrayList<>();
            data.addAll(ChatDataBase.getInstance().queryMessageList(myUserId, ""));
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getChatType().equals("物流消息")
                        || data.get(i).getChatType().equals("账单通知")
                        || data.get(i).getChatType().equals("系统消息")
                        || ((data.get(i).getChatType().equals("单聊") && ((data.get(i).getReceiverId().contains("_商家") || data.get(i).getReceiverId().contains("_service")))))) {
                } else {
                    list.add(data.get(i));
                }
            }
            // Exceptions from toggling llNodata are swallowed, for example when a broadcast
            // arrives after unbinding has set llNodata to null.
            try {
                if (list.size() > 0) {
                    llNodata.setVisibility(View.GONE);
                } else {
                    llNodata.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
            }
        } else {
            llNodata.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemChildClick(final BaseQuickAdapter adapter, final View view, final int position) {
        // Ids are read from list at the clicked position, so list must still match the rows the
        // adapter is drawing.
        final String receiverId = list.get(position).getReceiverId();
        final String senderId = list.get(position).getSenderId();
        // The display name defaults to ---, then takes the tv_author text when the clicked child
        // view contains that id.
        String receiverName = "---";
        TextView title = view.findViewById(R.id.tv_author);
        if (title != null)
            receiverName = title.getText().toString();
        switch (view.getId()) {
            case R.id.cl_content:
                // Every branch except merchant or service chats first clears the unread count,
                // which also rebuilds and redraws the list before the next screen opens.
                switch (list.get(position).getChatType()) {
                    case "系统消息":
                        cleanNoReadNum(senderId, receiverId, position);
                        startActivity(new Intent(mContext, SystemMessageActivity.class).putExtra("data", "yes"));
                        break;
                    case "物流消息":
                        cleanNoReadNum(senderId, receiverId, position);
                        startActivity(new Intent(mContext, WuLiuMessageActivity.class).putExtra("data", "yes"));
                        break;
                    case "账单通知":
                        cleanNoReadNum(senderId, receiverId, position);
                        startActivity(new Intent(mContext, ZhangDanMessageActivity.class).putExtra("data", "yes"));
                        break;
                    case "好友通知":
                        cleanNoReadNum(senderId, receiverId, position);
                        Intent intent1 = new Intent(mContext, ApplyActivity.class);
                        intent1.putExtra("type", "好友");
                        startActivity(intent1);
                        break;
                    case "群通知":
                        cleanNoReadNum(senderId, receiverId, position);
                        Intent intent = new Intent(mContext, ApplyActivity.class);
                        intent.putExtra("type", "群组");
                        startActivity(intent);
                        break;
                    case "群聊":
                    case "群聊提醒":
                        cleanNoReadNum(senderId, receiverId, position);
                        intent = new Intent(mContext, ConversationActivity.class);
                        intent.putExtra("receiverId", receiverId);
                        startActivity(intent);
                        break;
                    case "单聊":
                    case "私聊提醒":
                        Intent chatIntent;
                        // Merchant or service chats open SellerMessageActivity with no ids and no
                        // unread clearing. Other chats prefer the friend's stored note name over
                        // the on-screen title.
                        if (receiverId.contains("_商家") || receiverId.contains("_service")) {
                            chatIntent = new Intent(mContext, SellerMessageActivity.class);
                        } else {
                            cleanNoReadNum(senderId, receiverId, position);
                            FriendEntity friendEntity = ChatDataBase.getInstance().queryFriend(senderId, receiverId);
                            if (friendEntity != null)
                                receiverName = friendEntity.getNoteName();
                            chatIntent = new Intent(mContext, ConversationActivity.class);
                            chatIntent.putExtra("receiverId", receiverId);
                            chatIntent.putExtra("receiverName", receiverName);
                        }
                        startActivity(chatIntent);
                        break;
                }
                break;
            case R.id.tv_del:
                // Deletion runs only after the user confirms in the two-button dialog.
                DialogUtlis.twoBtnNormal(getmDialog(), "是否要删除该记录", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A 群通知 row is not removed here: its ids are saved and a server request is
                        // sent, and requestSuccess removes the row after the reply.
                        if ("群通知".equals(list.get(position).getChatType())) {
                            delPosition = position;
                            delReceiverId = receiverId;
                            delSenderId = senderId;
                            requestHandleArrayList.add(requestAction.group_deleteFlockRecord(ChatMessageFragment.this, null));
                            getmDialog().dismiss();
                            return;
                        }
                        if (receiverId.contains("_商家") || receiverId.contains("_商家")) {
                            // Merchant rows are deleted with the _商家 argument, all other rows with
                            // an empty one.
                            ChatDataBase.getInstance().deleteMessageList(senderId, receiverId, "_商家");
                        } else {
                            ChatDataBase.getInstance().deleteMessageList(senderId, receiverId, "");
                        }
                        // The row leaves the shared list before notifyItemRemoved, so the
                        // adapter's count matches the removal. position is the one captured when
                        // the row was clicked.
                        list.remove(position);
                        if (list.size() == 0)
                            llNodata.setVisibility(View.VISIBLE);

                        chatMessageAdapter.notifyItemRemoved(position);
                        // Broadcasts a new-message event with an empty ChatEntity so listeners
                        // refresh; this fragment's own receiver also re-queries the list.
                        BroadcastManager.getInstance(mContext).sendBroadcast("B_GLOIOT_NEW_MESSAGE", new ChatEntity());
                        getmDialog().dismiss();
                    }
                });
                break;
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject response, int loadingType) throws JSONException {
        // The base class handles the response first, then this method dispatches on the request
        // code.
        super.requestSuccess(requestCode, response, loadingType);
        switch (requestCode) {
            case 401:
                // Builds a friend QR payload from the response's 关联id and the stored account id,
                // and fills the dialog with the stored nickname and avatar. The code image is
                // drawn at 400 by 400.
                DialogUtlis.customQRCode(getmDialog(), new MDialogInterface.QrCodeInter() {
                    @Override
                    public void callback(TextView tvName, ImageView ivHead, ImageView ivQrcode, TextView tvHint, TextView tvAddFriend) {
                        String codeId = JSONUtlis.getString(response, "关联id");
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("type", "friend");
                            jsonObject.put("id", preferences.getString("SP_LOGINZHANHAO", ""));
                            jsonObject.put("codeId", codeId);
                            jsonObject.put("showNative", "showNative");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        tvName.setText(preferences.getString("SP_NICKNAME", ""));
                        PictureUtlis.loadCircularImageViewHolder(mContext, preferences.getString("SP_USERIMG", ""), ivHead);
                        tvHint.setText("扫一扫二维码，加我为好友");
                        ivQrcode.setImageBitmap(CodeUtils.createImage(jsonObject.toString(), 400, 400, null));
                    }
                });
                break;
            case 338://查询添加的好友
                JSONArray friendArray = JSONUtlis.getJSONArray(response, "list");
                List<FriendEntity> friendEntityList = new ArrayList<>();
                for (int i = 0; i < friendArray.length(); i++) {
                    FriendEntity friendEntity = new Gson().fromJson(friendArray.getJSONObject(i).toString(), FriendEntity.class);
                    String noteName = friendEntity.getNoteName();
                    if (TextUtils.isEmpty(noteName)) {
                        noteName = "#";
                    }
                    // The sort key is the first character of Cn2Spell.getPinYin(noteName),
                    // upper-cased, and anything outside A-Z becomes #. An empty note name is first
                    // replaced with #, so it also sorts under #.
                    String pinYin = Cn2Spell.getPinYin(noteName).substring(0, 1).toUpperCase();
                    if (!pinYin.matches("[A-Z]")) {
                        pinYin = "#";
                    }
                    friendEntity.setMyId(myUserId);
                    friendEntity.setSort(pinYin);
                    friendEntityList.add(friendEntity);
                }
                // The whole batch is written for myUserId in one call after the loop.
                ChatDataBase.getInstance().insertFriendList(myUserId, friendEntityList);
                break;
            case 341://查询添加的群
                JSONArray groupArray = JSONUtlis.getJSONArray(response, "list");
                List<GroupEntity> groupEntityList = new ArrayList<>();
                for (int i = 0; i < groupArray.length(); i++) {
                    GroupEntity groupEntity = new Gson().fromJson(groupArray.getJSONObject(i).toString(), GroupEntity.class);
                    groupEntity.setMyId(myUserId);
                    // Group ids get an _group suffix, so 57 becomes 57_group. The database and
                    // UserInfoCache both store this suffixed id.
                    groupEntity.setGroupId("" + groupEntity.getGroupId() + "_group");
                    groupEntityList.add(groupEntity);
                    UserInfoCache.getInstance().upDate(new UserInfoEntity(groupEntity.getGroupId(), groupEntity.getName(), groupEntity.getPortrait()));
                }
                ChatDataBase.getInstance().insertGroupList(myUserId, groupEntityList);
                break;
            case 346:
                // Returns without deleting or broadcasting when no 群通知 deletion is pending.
                if (delPosition == -1)
                    return;
                String receiverId = delReceiverId;
                String senderId = delSenderId;
                // Deleted with an empty suffix argument, unlike merchant rows in the dialog path.
                ChatDataBase.getInstance().deleteMessageList(senderId, receiverId, "");
                int index = -1;
                // Searches by receiver and sender rather than by delPosition, since broadcasts may
                // have rebuilt list. If the row is already gone, nothing is removed, but the
                // pending state is still cleared.
                for (int i = 0; i < list.size(); i++) {
                    if (receiverId.equals(list.get(i).getReceiverId()) && senderId.equals(list.get(i).getSenderId())) {
                        index = i;
                        break;
                    }
                }
                if (index != -1) {
                    list.remove(index);

                    if (list.size() == 0)
                        llNodata.setVisibility(View.VISIBLE);

                    chatMessageAdapter.notifyItemRemoved(index);
                }
                delPosition = -1;
                // Same empty-event broadcast as the local delete path, so listeners refresh.
                BroadcastManager.getInstance(mContext).sendBroadcast("B_GLOIOT_NEW_MESSAGE", new ChatEntity());
                break;
        }
    }

    /**
     * Zeroes the unread count in the database for this sender and receiver, then rebuilds and
     * redraws the whole list so the tapped row shows the cleared count.
     */
    private void cleanNoReadNum(String senderId, String receiverId, int position) {
        ChatDataBase.getInstance().cleanNoReadNum(senderId, receiverId);
        queryMessageList();
        chatMessageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the three receivers from initBroadcast before unbinding, so they stop using
        // views that are about to be cleared. Unbinding sets rvChatMessage and llNodata to null.
        BroadcastManager.getInstance(mContext).destroy("B_REFRESH_UI_MESSAGE");
        BroadcastManager.getInstance(mContext).destroy("B_GLOIOT_NEW_MESSAGE");
        BroadcastManager.getInstance(mContext).destroy("B_REFRESH_UI_CONTACTS");
        unbinder.unbind();
    }
}
