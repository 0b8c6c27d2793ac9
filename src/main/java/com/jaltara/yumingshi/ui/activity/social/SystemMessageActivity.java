/*
 * Shows the system notices stored in the local chat database in a ListView that is backed by the
 * shared list field. initData builds the adapter. It then either shows the empty view at once, or
 * loads the first page and wires up two extra sources of data: a scroll listener that appends more
 * pages and a broadcast receiver that reloads everything when a matching message arrives. Each
 * load ends in showNoData, which swaps between the list and the empty view. onDestroy drops the
 * receiver.
 */
package com.jaltara.yumingshi.ui.activity.social;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.chat.chatsdk.db.ChatDataBase;
import com.chat.chatsdk.db.entity.ChatEntity;
import com.chat.chatsdk.db.entity.MessageEntity;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.adapter.ViewHolder;
import com.selvonix.wlwsdk.adapter.abslistview.CommonAdapter;
import com.selvonix.wlwsdk.utils.JSONUtlis;

import java.util.ArrayList;
import java.util.List;

/**
 * System notices (chatType 系统消息) stored by the chat link, newest first, 20 at a time. "data"
 * "no" shows only the empty view. The notices' sender id is the one of their conversation row.
 */
public class SystemMessageActivity extends BaseActivity {
    /**
     * Used three times: as the title bar text, as the conversation filter passed to
     * queryMessageList, and as the chat type a broadcast ChatEntity must match.
     */
    private static final String CHAT_TYPE = "系统消息";

    @BindView(R.id.lv_system_message)
    ListView lvSystemMessage;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;

    /**
     * Backing store of the adapter. getData mutates it and then notifies the adapter, and the
     * scroll check reads its size as the paging offset.
     */
    private List<ChatEntity> list = new ArrayList<>();
    private CommonAdapter<ChatEntity> commonAdapter;
    /**
     * Stays null when the activity opens with data "no", because initData returns before creating
     * it.
     */
    private BroadcastReceiver newMessageReceiver;

    @Override
    public int initResource() {
        return R.layout.activity_system_message;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, CHAT_TYPE);
        commonAdapter = new CommonAdapter<ChatEntity>(mContext, R.layout.item_message_system, list) {
            @Override
            public void convert(ViewHolder viewHolder, ChatEntity item) {
                // Hides the time view when sendTime is null or empty. The text is still set either
                // way.
                viewHolder.setVisible(R.id.tv_message_time, !TextUtils.isEmpty(item.getSendTime()));
                viewHolder.setText(R.id.tv_message_time, item.getSendTime());
                // The title comes from the "title" key of the msgData JSON, while the body text is
                // pushData itself.
                String title = JSONUtlis.getString(JSONUtlis.getJSONObject(item.getMsgData()), "title");
                viewHolder.setVisible(R.id.tv_message_title, !TextUtils.isEmpty(title));
                viewHolder.setText(R.id.tv_message_title, title);
                viewHolder.setText(R.id.tv_message_content, item.getPushData());
            }
        };
        lvSystemMessage.setAdapter(commonAdapter);
        // With data "no", no rows are loaded and neither the scroll listener nor the receiver is
        // installed, so the screen stays on the empty view.
        if ("no".equals(getIntent().getStringExtra("data"))) {
            showNoData();
            return;
        }
        getData(true);
        lvSystemMessage.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int state) {
                // A full last page (a multiple of 20) at the bottom loads the next 20.
                if (state == SCROLL_STATE_IDLE && lvSystemMessage.getLastVisiblePosition() == list.size() - 1
                        && list.size() != 0 && list.size() % 20 == 0) {
                    // Passing false makes getData append from offset list.size(). With 40 rows and
                    // row 39 visible, the next query starts at 40. With 35 rows, 35 % 20 = 15, so
                    // no further page is requested.
                    getData(false);
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            }
        });
        // Registered on its own so that leaving does not unregister the other listeners of this action.
        newMessageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ChatEntity chatEntity = intent.getParcelableExtra("data");
                // Only a ChatEntity whose chat type equals CHAT_TYPE triggers a reload from offset
                // 0. Broadcasts with other types, or with no parcelable "data" extra, are ignored.
                if (chatEntity != null && CHAT_TYPE.equals(chatEntity.getChatType())) {
                    getData(true);
                }
            }
        };
        // Because the receiver sits on the application context, it keeps reloading the list until
        // onDestroy removes it, even while this screen is in the background.
        getApplicationContext().registerReceiver(newMessageReceiver, new IntentFilter("B_GLOIOT_NEW_MESSAGE"));
    }

    /**
     * Reloads when refresh is true, otherwise appends the next page. It fetches the CHAT_TYPE
     * conversation rows for myUserId and hands the receiver id of the first row to queryChatMsg as
     * the peer, with offset 0 on refresh or the current size otherwise. With no conversation rows,
     * a refresh leaves the list empty and an append adds nothing. In every case the adapter is
     * notified and the empty view is updated.
     */
    private void getData(boolean refresh) {
        List<MessageEntity> conversations = ChatDataBase.getInstance().queryMessageList(myUserId, null, CHAT_TYPE);
        if (refresh) {
            list.clear();
        }
        if (!conversations.isEmpty()) {
            String noticeId = conversations.get(0).getReceiverId();
            list.addAll(ChatDataBase.getInstance().queryChatMsg(myUserId, noticeId, refresh ? 0 : list.size()));
        }
        commonAdapter.notifyDataSetChanged();
        showNoData();
    }

    private void showNoData() {
        boolean empty = list.isEmpty();
        lvSystemMessage.setVisibility(empty ? View.GONE : View.VISIBLE);
        llNodata.setVisibility(empty ? View.VISIBLE : View.GONE);
        tvNodata.setText("暂无系统消息");
    }

    @Override
    protected void onDestroy() {
        // The check skips unregistering when initData returned early. Unregistering a receiver
        // that was never registered throws IllegalArgumentException.
        if (newMessageReceiver != null) {
            getApplicationContext().unregisterReceiver(newMessageReceiver);
        }
        super.onDestroy();
    }
}
