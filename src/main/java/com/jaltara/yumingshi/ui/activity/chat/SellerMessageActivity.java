/*
 * Lists the logged-in account's conversations whose entries match "_商家" or "_service", merged into
 * one list. When both sources have rows, the list is sorted newest first. The list is loaded from
 * ChatDataBase into a field that the adapter shares, and it is reloaded whenever a
 * B_GLOIOT_NEW_MESSAGE broadcast names a matching receiver. Tapping a row clears its unread count
 * and opens ConversationActivity. The delete control asks for confirmation, then removes the row
 * from the database and the list; both actions send B_REFRESH_UI_MESSAGE so other screens can
 * refresh.
 */
package com.jaltara.yumingshi.ui.activity.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chat.chatsdk.broadcast.BroadcastManager;
import com.chat.chatsdk.chatui.UserInfoCache;
import com.chat.chatsdk.db.ChatDataBase;
import com.chat.chatsdk.db.entity.ChatEntity;
import com.chat.chatsdk.db.entity.MessageEntity;
import com.chat.chatsdk.db.entity.UserInfoEntity;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.chat.adapter.ChatMessageAdapter;
import com.jaltara.yumingshi.ui.activity.social.ConversationActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.widge.MLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class SellerMessageActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.rv_seller_message)
    RecyclerView rvSellerMessage;

    /**
     * The adapter is given this same list instance, so it is always changed in place (clear,
     * addAll, remove) and never replaced; a new list would not reach the adapter.
     */
    private List<MessageEntity> list=new ArrayList<>();
    private ChatMessageAdapter chatMessageAdapter;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public int initResource() {
        return R.layout.activity_seller_message;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this,getString(R.string.SellerMessage_title));

        // Fills the list before the adapter exists; the adapter is then built on the already
        // filled instance and shows it on first layout.
        queryMessageList();
        chatMessageAdapter = new ChatMessageAdapter(R.layout.item_chat_message,list,"商家咨询");
        chatMessageAdapter.setOnItemChildClickListener(this);
        rvSellerMessage.setLayoutManager(new MLinearLayoutManager(mContext));
        rvSellerMessage.setAdapter(chatMessageAdapter);
        initBroadcast();
    }




    /**
     * 接收聊天信息
     */
    private void initBroadcast() {
        // The receiver keeps working until onDestroy removes this action. It reloads only when the
        // receiver id contains one of the two suffixes used by queryMessageList.
        BroadcastManager.getInstance(mContext).addAction("B_GLOIOT_NEW_MESSAGE", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ChatEntity chatEntity = intent.getParcelableExtra("data");
                String receiverId = chatEntity.getReceiverId();
                if (receiverId.contains("_商家")||receiverId.contains("_service")) {
                    queryMessageList();
                    // A full reload can reorder, add or drop rows, so the whole adapter is
                    // refreshed rather than a single item.
                    chatMessageAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 查询数据库消息列表信息
     *
     */
    private void queryMessageList() {
        // When no one is logged in, nothing changes: the list keeps its current contents, or stays
        // empty on first load.
        if (check_login()){
            list.clear();
            // Both queries use the stored login account, with an empty string if none is saved,
            // and differ only in the suffix passed.
            List<MessageEntity> list_seller = ChatDataBase.getInstance().queryMessageList(preferences.getString("SP_LOGINZHANHAO", ""), "_商家");
            List<MessageEntity> list_service = ChatDataBase.getInstance().queryMessageList(preferences.getString("SP_LOGINZHANHAO", ""), "_service");
            list.addAll(list_seller);
            list.addAll(list_service);
            // Sorting is only needed when both sources contribute rows. With one source, its query
            // order is kept as it is. The bubble sort orders by timeStamp, largest first. Example:
            // seller stamps [5, 9] and service [7] give [5, 9, 7]; pass one swaps to [9, 5, 7] and
            // then [9, 7, 5]; pass two finds nothing to swap.
            if (list_seller.size()>0&&list_service.size()>0){
                for (int i=0;i<list.size()-1;i++){
                    for (int j=0;j<list.size()-1-i;j++){
                        if (list.get(j).getTimeStamp()<list.get(j+1).getTimeStamp()){
                            MessageEntity messageEntity=list.get(j);
                            list.set(j,list.get(j+1));
                            list.set(j+1,messageEntity);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Both ids are read from the row at the moment of the click. The delete confirmation below
        // uses these captured values and position.
        final String receiverId = list.get(position).getReceiverId();
        final String senderId = list.get(position).getSenderId();
        // "---" is shown as the chat title when UserInfoCache has no entry for this receiver.
        String receiverName = "---";
        switch (view.getId()) {
            case R.id.cl_content:
                cleanNoReadNum(senderId, receiverId, position);
                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_MESSAGE");
                //跳转到聊天详情页
                UserInfoEntity userInfo = UserInfoCache.getInstance().getUserInfo(receiverId);
                if (null != userInfo) {
                    receiverName = userInfo.getName();
                }
                Intent intent = new Intent(mContext, ConversationActivity.class);
                intent.putExtra("receiverId", receiverId);
                intent.putExtra("receiverName", receiverName);
                startActivity(intent);
                break;

            case R.id.tv_del:
                DialogUtlis.twoBtnNormal(getmDialog(), "是否要删除该记录", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The database row goes first, then the matching list entry, then
                        // notifyItemRemoved; the adapter animates the removal without reloading
                        // the whole list.
                        ChatDataBase.getInstance().deleteMessageList(senderId, receiverId, null);
                        list.remove(position);
                        chatMessageAdapter.notifyItemRemoved(position);
                        BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_MESSAGE");
                        getmDialog().dismiss();
                    }
                });
                break;
        }
    }

    /**
     * 清除未读消息
     */
    private void cleanNoReadNum(String senderId, String receiverId, int position) {
        // The unread count is cleared in the database only. The list entry is not reloaded, so the
        // re-render from notifyItemChanged shows whatever that entry already holds.
        ChatDataBase.getInstance().cleanNoReadNum(senderId, receiverId);
        chatMessageAdapter.notifyItemChanged(position);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in initBroadcast, so broadcasts arriving after
        // destruction no longer touch this list or adapter.
        BroadcastManager.getInstance(mContext).destroy("B_GLOIOT_NEW_MESSAGE");
    }


}
