/*
 * Shows merchant and service conversations and three notice types from the chat database, newest
 * first, in a swipe list. onCreateView registers one receiver for both ACTIONS, and onDestroyView
 * hands them back. Every broadcast and every onResume rebuilds the list through queryMessageList.
 * Opening or deleting a row changes the database and sends B_REFRESH_UI_MESSAGE, which reloads
 * other screens and, through the receiver, this one. unbinder doubles as the flag that the views
 * exist.
 */
package com.jaltara.yumingshi.ui.activity.shopping.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chat.chatsdk.broadcast.BroadcastManager;
import com.chat.chatsdk.chatui.UserInfoCache;
import com.chat.chatsdk.db.ChatDataBase;
import com.chat.chatsdk.db.entity.MessageEntity;
import com.chat.chatsdk.db.entity.UserInfoEntity;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseFragment;
import com.jaltara.yumingshi.ui.activity.chat.adapter.ChatMessageAdapter;
import com.jaltara.yumingshi.ui.activity.social.ConversationActivity;
import com.jaltara.yumingshi.ui.activity.social.SystemMessageActivity;
import com.jaltara.yumingshi.ui.activity.social.WuLiuMessageActivity;
import com.jaltara.yumingshi.ui.activity.social.ZhangDanMessageActivity;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.widge.MLinearLayoutManager;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The mall's message tab: what the 消息 tab leaves out, newest first: conversations with merchants
 * and customer service (receivers ending in "_商家" or "_service") and the 物流消息, 账单通知 and
 * 系统消息 notices, read from the chat database and reloaded when a message arrives or the unread
 * counts change. A notice row opens its notice screen.
 */
public class SocialFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {
    SwipeMenuRecyclerView mSwipeMenuRecyclerView;
    LinearLayout llNodata;
    TextView tvNetworkError;
    RelativeLayout toptitleRl1;

    /**
     * Broadcast actions that trigger a reload; this fragment also sends the second one itself.
     */
    private static final String[] ACTIONS = {"B_GLOIOT_NEW_MESSAGE", "B_REFRESH_UI_MESSAGE"};

    private Unbinder unbinder;
    /**
     * Shared with the adapter and rebuilt in place by queryMessageList.
     */
    private final List<MessageEntity> list = new ArrayList<>();
    private ChatMessageAdapter adapter;
    /**
     * The intent's content is ignored; any of the registered actions just reloads the list.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            queryMessageList();
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_social, container, false);
        unbinder = ButterKnife.bind(this, view);
        adapter = new ChatMessageAdapter(R.layout.item_chat_message, list, "商家咨询");
        adapter.setOnItemChildClickListener(this);
        mSwipeMenuRecyclerView.setLayoutManager(new MLinearLayoutManager(mContext));
        mSwipeMenuRecyclerView.setAdapter(adapter);
        for (String action : ACTIONS) {
            BroadcastManager.getInstance(mContext).addAction(action, receiver);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Network state is checked only on resume, so the banner is not updated while the fragment
        // stays visible.
        tvNetworkError.setVisibility(info != null && info.isConnected() ? View.GONE : View.VISIBLE);
        queryMessageList();
    }

    private void queryMessageList() {
        // unbinder is null before onCreateView and after onDestroyView, so a late broadcast does
        // not touch unbound views.
        if (unbinder == null) {
            return;
        }
        list.clear();
        // When logged out the list stays empty and only the no-data view shows.
        if (check_login()) {
            // Two queries by receiver suffix, then one per notice type with a null second
            // argument; the results are concatenated before sorting.
            list.addAll(ChatDataBase.getInstance().queryMessageList(myUserId, "_商家"));
            list.addAll(ChatDataBase.getInstance().queryMessageList(myUserId, "_service"));
            for (String notice : new String[]{"物流消息", "账单通知", "系统消息"}) {
                list.addAll(ChatDataBase.getInstance().queryMessageList(myUserId, null, notice));
            }
            // Sorts by timestamp, newest first; a null timestamp counts as 0, so timestamps 200,
            // null and 100 end up as 200, 100, null. Comparing instead of subtracting avoids int
            // overflow.
            Collections.sort(list, new Comparator<MessageEntity>() {
                @Override
                public int compare(MessageEntity a, MessageEntity b) {
                    int ta = a.getTimeStamp() == null ? 0 : a.getTimeStamp();
                    int tb = b.getTimeStamp() == null ? 0 : b.getTimeStamp();
                    return tb < ta ? -1 : (tb == ta ? 0 : 1);
                }
            });
        }
        adapter.notifyDataSetChanged();
        llNodata.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter a, View v, int position) {
        final MessageEntity message = list.get(position);
        switch (v.getId()) {
            case R.id.cl_content:
                // Unread counts for the pair are cleared before anything opens, and the broadcast
                // lets the badges and this list reload.
                ChatDataBase.getInstance().cleanNoReadNum(message.getSenderId(), message.getReceiverId());
                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_MESSAGE");
                // The three notice types open their own screen with "data" set to "yes" and
                // return; any other chat type falls through to a conversation.
                switch (message.getChatType()) {
                    case "系统消息":
                        startActivity(new Intent(mContext, SystemMessageActivity.class).putExtra("data", "yes"));
                        return;
                    case "物流消息":
                        startActivity(new Intent(mContext, WuLiuMessageActivity.class).putExtra("data", "yes"));
                        return;
                    case "账单通知":
                        startActivity(new Intent(mContext, ZhangDanMessageActivity.class).putExtra("data", "yes"));
                        return;
                }
                // The name comes from the user cache; "---" is shown when the receiver is not
                // cached.
                UserInfoEntity userInfo = UserInfoCache.getInstance().getUserInfo(message.getReceiverId());
                startActivity(new Intent(mContext, ConversationActivity.class)
                        .putExtra("receiverId", message.getReceiverId())
                        .putExtra("receiverName", userInfo != null ? userInfo.getName() : "---"));
                break;
            case R.id.tv_del:
                // The record is deleted only after the user confirms in the two-button dialog.
                DialogUtlis.twoBtnNormal(getmDialog(), "是否要删除该记录", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getmDialog().dismiss();
                        ChatDataBase.getInstance().deleteMessageList(message.getSenderId(), message.getReceiverId(), null);
                        BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_MESSAGE");
                        // Reloads directly as well, without waiting for the broadcast to come back
                        // through the receiver.
                        queryMessageList();
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passes each action added in onCreateView to BroadcastManager.destroy, pairing every
        // addAction call.
        for (String action : ACTIONS) {
            BroadcastManager.getInstance(mContext).destroy(action);
        }
        unbinder.unbind();
        // Marks the views as gone so queryMessageList returns early from now on.
        unbinder = null;
    }
}
