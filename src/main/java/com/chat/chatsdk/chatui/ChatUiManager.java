/*
 * Keeps one manager for all chat screens: views lists each open conversation (its root view, list,
 * keyboard, adapter and loaded messages) with the latest last, and target names who the public
 * send methods address, so those methods need a setView or an app tap first. Outgoing messages are
 * stored, then shown in every view whose extraId matches, then emitted through SocketSend;
 * pictures on the device are uploaded in between. Callbacks from the chat link and from uploads
 * may arrive on any thread and reach the lists only through runOnMain. Lists hold the typed beans
 * made by toBean, and rebuildImages must follow each change to a list so the picture preview
 * indexes stay right.
 */
package com.chat.chatsdk.chatui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chat.chatsdk.SocketEvent;
import com.chat.chatsdk.bean.ChatCardBean;
import com.chat.chatsdk.bean.ChatImgBean;
import com.chat.chatsdk.bean.ChatInfoBean;
import com.chat.chatsdk.bean.ChatRecoderBean;
import com.chat.chatsdk.bean.ChatRedBean;
import com.chat.chatsdk.bean.ChatSPBean;
import com.chat.chatsdk.bean.ChatStudyBean;
import com.chat.chatsdk.bean.ChatTextBean;
import com.chat.chatsdk.broadcast.BroadcastManager;
import com.chat.chatsdk.chatui.keyboard.XhsEmoticonsKeyBoard;
import com.chat.chatsdk.chatui.keyboard.extend.ExtendBean;
import com.chat.chatsdk.chatui.keyboard.recorder.AudioFinishRecorderListener;
import com.chat.chatsdk.chatui.keyboard.utils.Base64Utils;
import com.chat.chatsdk.chatui.ui.adapter.ChatUiAdapter;
import com.chat.chatsdk.chatui.ui.viewholder.ChatViewHolder;
import com.chat.chatsdk.chatui.ui.widget.AppsRecyclerView.AppsView;
import com.chat.chatsdk.db.ChatDataBase;
import com.chat.chatsdk.db.entity.ChatEntity;
import com.chat.chatsdk.db.entity.UserInfoEntity;
import com.chat.chatsdk.socket.SocketListener;
import com.chat.chatsdk.socket.SocketSend;
import com.chat.chatsdk.utlis.ChatNotification;
import com.chat.chatsdk.utlis.Constant;
import com.chat.chatsdk.utlis.TimeUtils;
import com.lzy.imagepicker.bean.ImageItem;
import com.selvonix.wlwsdk.server.AliOss.AliOss;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

/**
 * Engine of the conversation screen. setView(View, ...) builds the message list and the keyboard
 * into a conversation fragment's view and loads its history from ChatDataBase; setView(Context,
 * ...) only points the senders at other receivers (forwarding, sharing). The send methods store
 * the message, show it in every open list of its conversation and send it through the chat link.
 * A receiver id made of "_____GroupSend_____"-joined ids is a group send: it goes through the
 * GroupSendListener, and for the group types 学习分享 and 转发消息 then to each id one by one.
 */
public class ChatUiManager {
    private static final String TAG = "ChatUiManager";
    /**
     * loadMessages stops paging when a page holds fewer rows than this, treating it as the oldest
     * page.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * A group send of this type, or of the next one, also goes to each receiver one by one, as
     * dispatch shows.
     */
    private static final String GROUP_TYPE_SHARE = "学习分享";
    private static final String GROUP_TYPE_FORWARD = "转发消息";
    /**
     * Request codes of the camera and of the picture picker. The picker (the image picker
     * library's ImageGridActivity) answers with result code 1004 and the picked ImageItems in
     * "extra_result_items", which the conversation screen hands to sendImage.
     */
    private static final int REQUEST_IMAGE_CAMERA = 16;
    private static final int REQUEST_IMAGE_PICK = 17;
    private static final String IMAGE_PICKER_ACTIVITY = "com.lzy.imagepicker.ui.ImageGridActivity";

    /**
     * Created lazily by the synchronized getInstance and kept for the life of the process.
     */
    private static ChatUiManager instance;

    /**
     * Used by runOnMain to move work from the link's and the upload's threads onto the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Open conversation screens, the latest last.
     */
    private final List<ChatView> views = new CopyOnWriteArrayList<>();
    /**
     * Receiver of the public send methods.
     */
    private Target target;
    /**
     * Consumed and reset to -1 by the next setView(View, ...), so a search applies to one opening
     * only.
     */
    private long msgId = -1;
    /**
     * Non-null while the user-info receiver is registered; registerBroadcast checks it so one
     * receiver serves all views.
     */
    private BroadcastReceiver userInfoReceiver;
    /**
     * Application context the receiver was registered with, kept so destroyBroadcast can
     * unregister it through the same BroadcastManager.
     */
    private Context receiverContext;

    /**
     * The listeners are kept so views built later get them in setUpAdapter, and the setters also
     * push them into lists already open.
     */
    private UserInfoProvider userInfoProvider;
    private ConversationBehaviorListener conversationBehaviorListener;
    private PopupListener popupListener;
    private SimpleApps simpleApps;
    private GroupSendListener groupSendListener;

    /**
     * Private so getInstance is the only way to reach the manager.
     */
    private ChatUiManager() {
    }

    public static synchronized ChatUiManager getInstance() {
        if (instance == null) {
            instance = new ChatUiManager();
        }
        return instance;
    }

    // ---- listeners

    public void setUserInfoProvider(UserInfoProvider userInfoProvider) {
        this.userInfoProvider = userInfoProvider;
        // Lists that are already open get the new provider at once; new lists get it in
        // setUpAdapter.
        for (ChatView cv : views) {
            cv.adapter.setUserInfoProvider(userInfoProvider);
        }
    }

    public void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        this.conversationBehaviorListener = listener;
        for (ChatView cv : views) {
            cv.adapter.setConversationBehaviorListener(listener);
        }
    }

    public void setPopupListener(PopupListener popupListener) {
        this.popupListener = popupListener;
        for (ChatView cv : views) {
            cv.adapter.setPopupListener(popupListener);
        }
    }

    public void setSimpleApps(SimpleApps simpleApps) {
        // Read only when a keyboard is built and when an app is tapped, so keyboards that already
        // exist keep their extension entries.
        this.simpleApps = simpleApps;
    }

    public void setGroupSend(GroupSendListener groupSendListener) {
        // Read each time dispatch runs, so a change applies to the next group send.
        this.groupSendListener = groupSendListener;
    }

    // ---- views

    /**
     * Database row id of a message to show when the next conversation view opens (-1: none).
     */
    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    /**
     * Shows the conversation of map ("receiveId", "sendId", "random") in view: the message list
     * and the keyboard are added to view (a ViewGroup): below the other children of a
     * LinearLayout, else as its first child, filling it. bundle is the
     * conversation's extra data; its "topType" "groupSend" shows the receivers ("people",
     * "peopleNum") above the list. Calling it again with the same view only points the senders
     * back to this conversation.
     */
    public void setView(View view, Activity activity, Map<String, ?> map, Bundle bundle) {
        // For a shown conversation the bundle's topType stands in as the group type, so only a
        // topType of 学习分享 or 转发消息 makes a group send go one by one.
        Target t = new Target(activity, map, bundle, bundle == null ? null : bundle.getString("topType"));
        // The public send methods switch to this conversation even when its view was already open.
        target = t;
        // Taking the id and clearing it at once means a second setView does not jump to the same
        // message again.
        long searchId = msgId;
        msgId = -1;
        // Views are matched by the identity of their root, so the same fragment view reuses its
        // ChatView.
        ChatView cv = findView(view);
        if (cv != null) {
            // Moving it to the end makes top() and isShowing treat this view as the latest.
            views.remove(cv);
            views.add(cv);
            // Compared before the target is replaced; when the conversation is unchanged the list
            // and its scroll place are kept.
            boolean same = cv.target.extraId().equals(t.extraId());
            cv.target = t;
            showHeader(cv);
            if (!same) {
                // A new conversation in the same view gets a new adapter, and loadMessages then
                // replaces the message list.
                setUpAdapter(cv);
                loadMessages(cv, searchId, 0);
            }
            return;
        }
        // First opening of this view: build the widgets, attach the adapter, then load, because
        // loadMessages writes into the adapter and the list.
        cv = new ChatView(view, activity, t);
        views.add(cv);
        buildViews(cv);
        setUpAdapter(cv);
        showHeader(cv);
        loadMessages(cv, searchId, 0);
        // Registers only on the first view; later calls return early while the receiver is set.
        registerBroadcast(activity);
        // The notification of this conversation is cancelled because it is now on screen; no
        // notifier instance means nothing to cancel.
        ChatNotification notification = ChatNotification.getInstance();
        if (notification != null) {
            notification.cancel(t.extraId());
        }
    }

    /**
     * Points the senders at map's receivers without showing anything. groupType tells a group
     * send what it is for (学习分享, 转发消息).
     */
    public void setView(Context context, Map<String, ?> map, Bundle bundle, String groupType) {
        // No view is built or changed; this target's context is what uploads and broadcasts of
        // these sends use.
        target = new Target(context, map, bundle, groupType);
    }

    /**
     * Keyboard of the latest conversation view, or null when none is open.
     */
    public XhsEmoticonsKeyBoard getEkBar() {
        ChatView cv = top();
        return cv == null ? null : cv.ekBar;
    }

    /**
     * The current conversation for the extension apps, as setView got it: "receiveId", "sendId"
     * and "random".
     */
    public Map<String, String> getAppsBean() {
        Target t = target;
        // The map holds the current receiver id, sender id and random code; without any target it
        // is empty.
        return t == null ? new HashMap<String, String>() : t.map(t.receiverId);
    }

    /**
     * Reloads every open list from the database, keeping its scroll place.
     */
    public void setRefresh() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                for (ChatView cv : views) {
                    // Passing the current size as the minimum makes the reload bring back at least
                    // as many rows as were shown, and restoring the first visible position
                    // overrides the selection loadMessages set.
                    int first = cv.listView.getFirstVisiblePosition();
                    loadMessages(cv, -1, cv.messages.size());
                    cv.listView.setSelection(first);
                }
            }
        });
    }

    /**
     * Empties every open list and loads it again, so a conversation whose history was deleted
     * shows empty.
     */
    public void setCleanData() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                for (ChatView cv : views) {
                    // Clearing before a reload with a minimum of 0 loads only the newest page, or
                    // nothing when the history is gone.
                    cv.messages.clear();
                    cv.adapter.cleanData();
                    loadMessages(cv, -1, 0);
                }
            }
        });
    }

    public void scrollToBottom() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                ChatView cv = top();
                // An empty list is skipped because selecting index -1 has no row to show.
                if (cv != null && cv.adapter.getCount() > 0) {
                    cv.listView.setSelection(cv.adapter.getCount() - 1);
                }
            }
        });
    }

    /**
     * Sets the unread count of the latest conversation to 0 and announces it.
     */
    public void cleanNoReadNum() {
        ChatView cv = top();
        ChatDataBase db = ChatDataBase.getInstance();
        if (cv == null || db == null) {
            return;
        }
        Target t = cv.target;
        // The database count is cleared for the sender and receiver pair of the latest view.
        db.cleanNoReadNum(t.senderId, t.receiverId);
        // The broadcast entity carries only the conversation's ids and chat type, no message
        // content.
        ChatEntity conversation = new ChatEntity();
        conversation.setSenderId(t.senderId);
        conversation.setReceiverId(t.receiverId);
        conversation.setExtraId(t.extraId());
        conversation.setChatType(t.isGroup() ? Constant.MESSAGE_CHAT_TYPE_GROUP : Constant.MESSAGE_CHAT_TYPE_SINGLE);
        if (t.isGroup()) {
            // Group conversations also carry the group id, which is the receiver id.
            conversation.setGroupId(t.receiverId);
        }
        broadcast(cv.activity, "B_GLOIOT_NEW_MESSAGE", conversation);
    }

    /**
     * Forgets the conversation views whose screen is closing and, with none left, stops listening
     * for user info.
     */
    public void destroyBroadcast() {
        List<ChatView> closed = new ArrayList<>();
        for (ChatView cv : views) {
            // A view counts as closed when its activity is finishing or destroyed, or when its
            // root has been taken off its parent.
            if (cv.activity.isFinishing() || cv.activity.isDestroyed() || cv.root.getParent() == null) {
                closed.add(cv);
            }
        }
        // Closed views are gathered first and removed in one step, so the loop above sees a stable
        // list.
        views.removeAll(closed);
        ChatView cv = top();
        if (cv != null) {
            for (ChatView gone : closed) {
                // If the current target belonged to a closed view, sending falls back to the
                // latest remaining view's conversation.
                if (gone.target == target) {
                    target = cv.target;
                }
            }
        } else if (userInfoReceiver != null) {
            // With no views left the receiver is unregistered, and clearing the field lets the
            // next registerBroadcast register again.
            BroadcastManager.getInstance(receiverContext).destroy("B_GLOIOT_REFRESH_USERINFO");
            userInfoReceiver = null;
        }
    }

    // ---- sending (to the current receiver)

    public void OnSendBtnClick(String text) {
        // Sends to whichever target setView or an app tap set last; with no target the call does
        // nothing.
        sendText(target, text);
    }

    /**
     * Sends a message of kind type ("文本", "图片", "语音", "作品", "红包", "名片", ...) whose data
     * is object.
     */
    public void insertSendMsg(String type, JSONObject object) {
        // The preview text is derived from the type and data, for example "[名片]" plus the card's
        // name.
        dispatch(target, type, object, pushData(type, object));
    }

    /**
     * Sends picked pictures (ImageItems); local files are uploaded first.
     */
    public void sendImage(ArrayList list) {
        if (list == null) {
            return;
        }
        // ImageItems give their path; any other element is turned into a string with
        // String.valueOf and sent as a path or URL.
        for (Object item : list) {
            sendImage(target, item instanceof ImageItem ? ((ImageItem) item).path : String.valueOf(item));
        }
    }

    /**
     * Sends one picture by URL or local path.
     */
    public void sendImage(String path) {
        sendImage(target, path);
    }

    /**
     * Sends a voice clip: its length in seconds and the audio as Base64.
     */
    public void sendVoice(float seconds, String base64Data) {
        sendVoice(target, seconds, base64Data);
    }

    public void sendCard(String portrait, String name, String account) {
        JSONObject data = new JSONObject();
        // put stores "" for a null value, so the receiver always finds all three keys.
        put(data, "portrait", portrait);
        put(data, "name", name);
        put(data, "account", account);
        dispatch(target, "名片", data, pushData("名片", data));
    }

    public void sendRed(String name, String portrait, String text, String redId) {
        JSONObject data = new JSONObject();
        put(data, "name", name);
        put(data, "portrait", portrait);
        put(data, "text", text);
        put(data, "redId", redId);
        dispatch(target, "红包", data, pushData("红包", data));
    }

    // ---- acting on shown messages

    /**
     * Sets the extra state (e.g. a red envelope's "已抢到") of a shown message and marks it read.
     */
    public void refreshItem(final String msgId, final String state) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // Every open list that holds the message is updated, since the same conversation
                // can be open in more than one view.
                for (ChatView cv : views) {
                    ChatEntity shown = find(cv, msgId);
                    if (shown != null) {
                        shown.setExtra(state);
                        shown.setRead(true);
                        cv.adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Recalls a shown message: tells the other side, marks it recalled in the database and shows
     * the recall notice in its place.
     */
    public void recallMsg(final String msgId) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // Searches from the latest view back, so the message is recalled as the newest
                // screen shows it.
                ChatView cv = viewWith(msgId);
                if (cv == null) {
                    return;
                }
                // Not null here, because viewWith only returns a view whose list holds msgId.
                ChatEntity shown = find(cv, msgId);
                // The recall notice is sent under its own new id and names the recalled message in
                // its data.
                JSONObject data = new JSONObject();
                put(data, "msgId", msgId);
                SocketSend.getInstance().sendMsg(cv.target.map(cv.target.receiverId), data.toString(), "撤回",
                        SocketListener.getUUID(), "撤回了一条消息");
                ChatDataBase db = ChatDataBase.getInstance();
                if (db != null) {
                    // The recall is stored using the shown message's extraId to find its
                    // conversation.
                    db.upDateRecall(msgId, shown.getExtraId());
                }
                cv.adapter.changeDataRecall(msgId);
                // rebuildImages skips messages marked recalled, so the picture leaves the preview
                // list once the adapter marks it.
                rebuildImages(cv);
                // The recalled message is announced so the conversation list can refresh its
                // preview.
                broadcast(cv.activity, "B_GLOIOT_NEW_MESSAGE", shown);
            }
        });
    }

    /**
     * Deletes a shown message from the list and the database.
     */
    public void delMsg(final String msgId) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                ChatView cv = viewWith(msgId);
                if (cv == null) {
                    return;
                }
                ChatEntity shown = find(cv, msgId);
                // extraId is "sender-receiver"; the limit of 2 splits only at the first '-', so
                // "a-b-c" gives "a" and "b-c". Without any '-' the row stays in the database and
                // is only removed from the list.
                String[] ids = shown.getExtraId().split("-", 2);
                ChatDataBase db = ChatDataBase.getInstance();
                if (db != null && ids.length == 2) {
                    db.deleteMsg(ids[0], ids[1], msgId);
                }
                // Removed from both the manager's list and the adapter, then image indexes are
                // rebuilt because later rows shift up.
                cv.messages.remove(shown);
                cv.adapter.delMsg(msgId);
                rebuildImages(cv);
            }
        });
    }

    // ---- from the chat link (any thread)

    /**
     * True when the latest conversation view shows the conversation extraId.
     */
    public boolean isShowing(String extraId) {
        ChatView cv = top();
        // Only the latest view counts, and a finishing screen no longer shows anything.
        return cv != null && !cv.activity.isFinishing() && cv.target.extraId().equals(extraId);
    }

    /**
     * Adds a received (already stored) message to the open lists of its conversation.
     */
    public void onReceive(final ChatEntity entity) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                for (ChatView cv : views) {
                    // The msgId check keeps a message that is already in the list (for example one
                    // that store showed) from being added twice.
                    if (cv.target.extraId().equals(entity.getExtraId()) && find(cv, entity.getMsgId()) == null) {
                        // Each matching view gets its own bean, so state set on one list's row
                        // does not leak into another.
                        ChatEntity bean = toBean(entity);
                        cv.messages.add(bean);
                        cv.adapter.addData(bean);
                        rebuildImages(cv);
                    }
                }
            }
        });
    }

    /**
     * Shows a message of conversation extraId as recalled.
     */
    public void onRecall(final String extraId, final String msgId) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                for (ChatView cv : views) {
                    // Only views of that conversation that actually hold the message are changed.
                    if (cv.target.extraId().equals(extraId) && find(cv, msgId) != null) {
                        cv.adapter.changeDataRecall(msgId);
                        rebuildImages(cv);
                    }
                }
            }
        });
    }

    /**
     * Shows a sent message's new state; oldMsgId is the id the list knows it by. A failed message
     * that is sent after all moves to the end of the list.
     */
    public void onMsgState(final ChatEntity updated, final String oldMsgId) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                for (ChatView cv : views) {
                    // Views of other conversations are skipped before the lookup by old id.
                    if (!cv.target.extraId().equals(updated.getExtraId())) {
                        continue;
                    }
                    ChatEntity shown = find(cv, oldMsgId);
                    if (shown == null) {
                        continue;
                    }
                    // State 2 is the failed state uploadAndSend writes; when a failed row comes
                    // back as state 1 it is replaced by a new bean at the end of the manager's
                    // list. Any other change is handed to the adapter as is, under the old id.
                    if (updated.getMsgState() == 1 && shown.getMsgState() == 2) {
                        ChatEntity bean = toBean(updated);
                        cv.messages.remove(shown);
                        cv.messages.add(bean);
                        cv.adapter.changeData(bean, oldMsgId);
                    } else {
                        cv.adapter.changeData(updated, oldMsgId);
                    }
                    // Rebuilt after either path because the message's row or picture may have
                    // changed.
                    rebuildImages(cv);
                }
            }
        });
    }

    // ---- internals: views

    private void buildViews(final ChatView cv) {
        final Activity activity = cv.activity;
        // Header, message list and keyboard are stacked in one vertical container added to the
        // given root.
        LinearLayout container = new LinearLayout(activity);
        container.setOrientation(LinearLayout.VERTICAL);

        cv.header = new TextView(activity);
        cv.header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        cv.header.setTextColor(0xFF666666);
        cv.header.setBackgroundColor(0xFFFFF8E1);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                activity.getResources().getDisplayMetrics());
        cv.header.setPadding(pad, pad / 2, pad, pad / 2);
        // Hidden until showHeader finds a group-send topType.
        cv.header.setVisibility(View.GONE);
        container.addView(cv.header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        cv.refresh = new SwipeRefreshLayout(activity);
        cv.listView = new ListView(activity);
        cv.listView.setDivider(null);
        cv.listView.setCacheColorHint(0);
        // Normal transcript mode scrolls to new rows only while the list is already at its bottom.
        cv.listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
        cv.refresh.addView(cv.listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Zero height with weight 1 gives the list whatever space the header and keyboard leave.
        container.addView(cv.refresh, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        cv.ekBar = new XhsEmoticonsKeyBoard(activity);
        container.addView(cv.ekBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // A LinearLayout root gets the container after its own children, taking the remaining
        // height; another ViewGroup gets it as first child filling it; a root that is no ViewGroup
        // gets nothing added.
        if (cv.root instanceof LinearLayout) {
            ((LinearLayout) cv.root).addView(container, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        } else if (cv.root instanceof ViewGroup) {
            ((ViewGroup) cv.root).addView(container, 0, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        cv.refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadOlder(cv);
                cv.refresh.setRefreshing(false);
            }
        });
        cv.listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the list resets the keyboard; returning false leaves the touch to the
                // list for scrolling.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    cv.ekBar.reset();
                }
                return false;
            }
        });
        cv.ekBar.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = cv.ekBar.getEtChat().getText().toString();
                // Text of only whitespace is not sent, but the untrimmed text is what goes out.
                if (TextUtils.isEmpty(text.trim())) {
                    return;
                }
                sendText(cv.target, text);
                // The field is cleared only after sending, so a failed check leaves the typed text
                // in place.
                cv.ekBar.getEtChat().setText("");
            }
        });
        cv.ekBar.setOnVoiceFinishListener(new AudioFinishRecorderListener() {
            @Override
            public void onFinish(float seconds, String filePath) {
                // The recorded file is read into Base64 and sent as a voice message to this view's
                // conversation.
                sendVoice(cv.target, seconds, Base64Utils.fileToBase64(new File(filePath)));
            }
        });
        AppsView appsView = cv.ekBar.getAppsView();
        // Without SimpleApps, or when it returns null, an empty list is added so only the built-in
        // entries show.
        List<ExtendBean> apps = simpleApps == null ? null : simpleApps.addApps();
        appsView.getAddApps().add(apps == null ? new ArrayList<ExtendBean>() : apps);
        appsView.setAppsOnItemClick(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position is handled by onAppClick with this view, so the right
                // conversation becomes the target.
                onAppClick(cv, position);
            }
        });
    }

    private void setUpAdapter(final ChatView cv) {
        boolean group = cv.target.isGroup();
        // A fresh adapter is built for each conversation, with the chat type chosen from whether
        // the receiver is a group.
        cv.adapter = new ChatUiAdapter<>(cv.activity,
                group ? Constant.MESSAGE_CHAT_TYPE_GROUP : Constant.MESSAGE_CHAT_TYPE_SINGLE, group);
        cv.adapter.setUserInfoProvider(userInfoProvider);
        cv.adapter.setConversationBehaviorListener(conversationBehaviorListener);
        cv.adapter.setPopupListener(popupListener);
        // The adapter shares this view's own image list and position map, which rebuildImages
        // fills in place, so those objects must never be replaced.
        cv.adapter.setImageList(cv.images);
        cv.adapter.setImagePosition(cv.imagePositions);
        cv.adapter.setSendFailListener(new ChatUiAdapter.SendFailListener() {
            @Override
            public void resend(String msgId, String msgData, String msgType, String receiverId, String sendTime) {
                // Only msgId is used; the message is looked up again in this view's list.
                resendMsg(cv, msgId);
            }
        });
        cv.listView.setAdapter(cv.adapter);
    }

    /**
     * Sends a failed message again under the same id; a picture still on the device is uploaded
     * first.
     */
    private void resendMsg(ChatView cv, String msgId) {
        // Nothing happens when the failed message is no longer in this list.
        ChatEntity shown = find(cv, msgId);
        if (shown == null) {
            return;
        }
        if (shown instanceof ChatImgBean) {
            String img = ((ChatImgBean) shown).getImg();
            // A picture whose img is a local file that still exists is uploaded again; one already
            // holding a URL is sent as stored.
            if (!TextUtils.isEmpty(img) && !img.startsWith("http") && new File(img).isFile()) {
                uploadAndSend(cv.target, shown, img);
                return;
            }
        }
        // Sent under its stored id, so onMsgState can find the row by that id.
        emit(cv.target, shown);
    }

    private void showHeader(ChatView cv) {
        Bundle bundle = cv.target.bundle;
        if (bundle != null && Constant.CHAT_TOP_GROUP_SEND.equals(bundle.getString("topType"))) {
            // The stored people string joins ids with the group-send separator; each separator
            // becomes "、" for display, and the header shows peopleNum above it.
            String people = bundle.getString("people", "").replace(Constant.CHAT_TYPE_GROUP_SEND, "、");
            cv.header.setText(bundle.getString("peopleNum", "") + "\n" + people);
            cv.header.setVisibility(View.VISIBLE);
        } else {
            cv.header.setVisibility(View.GONE);
        }
    }

    private void onAppClick(ChatView cv, int position) {
        // The tapped view becomes the target because picked pictures come back through the public
        // sendImage, which sends to target.
        target = cv.target;
        cv.ekBar.reset();
        List<ExtendBean> list = cv.ekBar.getAppsView().getList();
        if (position == AppsView.TGA_APPS_IMAGE || position == AppsView.TGA_APPS_CAMERA) {
            boolean camera = position == AppsView.TGA_APPS_CAMERA;
            Intent intent = new Intent().setClassName(cv.activity, IMAGE_PICKER_ACTIVITY);
            // The picker reads TAKE to open the camera rather than the gallery.
            intent.putExtra("TAKE", camera);
            try {
                cv.activity.startActivityForResult(intent, camera ? REQUEST_IMAGE_CAMERA : REQUEST_IMAGE_PICK);
            } catch (ActivityNotFoundException e) {
                Log.e(TAG, "no image picker: " + e);
                // Without the picker activity the user gets a short notice instead of a crash.
                Toast.makeText(cv.activity, "无法打开相册", Toast.LENGTH_SHORT).show();
            }
        } else if (simpleApps != null && position >= 0 && position < list.size()) {
            simpleApps.appsOnClick(position, list.get(position).getTitle());
        }
    }

    /**
     * Loads the newest pages of the conversation: at least minCount messages, and back to the
     * message with row id searchId when it is given (>= 0), which is then selected.
     */
    private void loadMessages(ChatView cv, long searchId, int minCount) {
        List<ChatEntity> newestFirst = new ArrayList<>();
        ChatDataBase db = ChatDataBase.getInstance();
        // A group-send view has no single history, so its list is left empty.
        if (db != null && !cv.target.isGroupSend()) {
            // Without a search the message counts as found, so only the minimum and the page size
            // end the loop.
            boolean found = searchId < 0;
            while (true) {
                // Pages come newest first, and the offset is the number already loaded, so each
                // call reaches further back.
                List<ChatEntity> page = db.queryChatMsg(cv.target.senderId, cv.target.receiverId, newestFirst.size());
                newestFirst.addAll(page);
                for (int i = 0; !found && i < page.size(); i++) {
                    found = page.get(i).getId() != null && page.get(i).getId() == searchId;
                }
                // Stops at the oldest page, or once the searched row is in and the minimum is met;
                // for example a minimum of 45 with full pages stops after 60 rows. A search id
                // that never appears loads the whole history.
                if (page.size() < PAGE_SIZE || (found && newestFirst.size() >= minCount)) {
                    break;
                }
            }
        }
        cv.messages.clear();
        // Defaults to the newest row; with no rows it is -1, which the max below turns into 0.
        int selection = newestFirst.size() - 1;
        // Walks backwards to put the list in time order, oldest first, converting each row to its
        // typed bean.
        for (int i = newestFirst.size() - 1; i >= 0; i--) {
            ChatEntity entity = newestFirst.get(i);
            if (entity.getId() != null && entity.getId() == searchId) {
                // The searched row's index in the time-ordered list, so it becomes the selected
                // row.
                selection = cv.messages.size();
            }
            cv.messages.add(toBean(entity));
        }
        cv.adapter.addData(cv.messages);
        rebuildImages(cv);
        // Selects the searched message, or the newest one at the bottom.
        cv.listView.setSelection(Math.max(selection, 0));
    }

    /**
     * Puts the next older page in front of the list, keeping the shown rows in place.
     */
    private void loadOlder(ChatView cv) {
        ChatDataBase db = ChatDataBase.getInstance();
        // Group-send views have no history to page through.
        if (db == null || cv.target.isGroupSend()) {
            return;
        }
        // The offset is the number of rows shown, so the next page is the one just older than the
        // oldest shown.
        List<ChatEntity> page = db.queryChatMsg(cv.target.senderId, cv.target.receiverId, cv.messages.size());
        if (page.isEmpty()) {
            return;
        }
        List<ChatEntity> older = new ArrayList<>();
        // Reversed so the page is oldest first before it goes in front of the list.
        for (int i = page.size() - 1; i >= 0; i--) {
            older.add(toBean(page.get(i)));
        }
        cv.messages.addAll(0, older);
        cv.adapter.addData(cv.messages);
        rebuildImages(cv);
        // Selecting the count of new rows keeps the row that was first on top; with 20 older rows
        // index 20 is selected.
        cv.listView.setSelection(older.size());
    }

    /**
     * Rebuilds the picture list the preview opens with, and which row holds which picture.
     */
    private static void rebuildImages(ChatView cv) {
        // Must run after every change to messages, because the map keys are row indexes that
        // shift.
        cv.images.clear();
        cv.imagePositions.clear();
        for (int i = 0; i < cv.messages.size(); i++) {
            ChatEntity entity = cv.messages.get(i);
            // Recalled pictures are left out, so the preview never opens them.
            if (entity instanceof ChatImgBean && !entity.isRecall()) {
                ChatImgBean image = (ChatImgBean) entity;
                ImageItem item = new ImageItem();
                // The URL is preferred and the img value is used while the URL is empty.
                item.path = TextUtils.isEmpty(image.getUrl()) ? image.getImg() : image.getUrl();
                // Maps a row index to its picture index, so rows 0 text, 1 picture, 2 picture give
                // {1: 0, 2: 1}.
                cv.imagePositions.put(i, cv.images.size());
                cv.images.add(item);
            }
        }
    }

    private void registerBroadcast(Context context) {
        // One receiver serves every view; it is dropped in destroyBroadcast once no view is left.
        if (userInfoReceiver != null) {
            return;
        }
        receiverContext = context.getApplicationContext();
        userInfoReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                for (ChatView cv : views) {
                    // A user-info refresh only redraws each list, so rows ask the provider for the
                    // new name and portrait.
                    cv.adapter.notifyDataSetChanged();
                }
            }
        };
        BroadcastManager.getInstance(context).addAction("B_GLOIOT_REFRESH_USERINFO", userInfoReceiver);
    }

    private ChatView findView(View root) {
        for (ChatView cv : views) {
            // Compared by identity, since the root view is the view's key.
            if (cv.root == root) {
                return cv;
            }
        }
        return null;
    }

    private ChatView top() {
        int size = views.size();
        // The latest view is the last one, because setView moves a reused view to the end.
        return size == 0 ? null : views.get(size - 1);
    }

    private ChatView viewWith(String msgId) {
        // Searches from the latest view back, so the newest screen holding the message wins.
        for (int i = views.size() - 1; i >= 0; i--) {
            if (find(views.get(i), msgId) != null) {
                return views.get(i);
            }
        }
        return null;
    }

    private static ChatEntity find(ChatView cv, String msgId) {
        for (ChatEntity entity : cv.messages) {
            // Rows without a msgId are skipped and the first match is returned.
            if (entity.getMsgId() != null && entity.getMsgId().equals(msgId)) {
                return entity;
            }
        }
        return null;
    }

    // ---- internals: sending

    private void sendText(Target t, String text) {
        // An empty text is dropped here, but whitespace passes; the send button checks the trimmed
        // text itself.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        JSONObject data = new JSONObject();
        put(data, "text", text);
        // A text message's preview is the text itself.
        dispatch(t, "文本", data, text);
    }

    private void sendVoice(Target t, float seconds, String base64Data) {
        JSONObject data = new JSONObject();
        // The length is stored as text, for example 3.5 s as "3.5", which ChatRecoderBean parses
        // back to size the bubble.
        put(data, "recoderTime", String.valueOf(seconds));
        put(data, "recoderData", base64Data);
        put(data, "extra", "");
        dispatch(t, "语音", data, pushData("语音", data));
    }

    private void sendImage(final Target t, String path) {
        if (t == null || TextUtils.isEmpty(path)) {
            return;
        }
        // A URL needs no upload and is sent directly.
        if (path.startsWith("http")) {
            dispatch(t, "图片", imageData(path), "[图片]");
        } else if (t.isGroupSend()) {
            // A group-send picture is uploaded first and only sent once a URL exists; when the
            // upload fails nothing is sent.
            upload(t.context, path, new UploadDone() {
                @Override
                public void done(String url) {
                    if (url != null) {
                        dispatch(t, "图片", imageData(url), "[图片]");
                    }
                }
            });
        } else {
            // A picture for one receiver is stored and shown at once with its local path, then
            // uploaded and sent under the same id.
            ChatEntity entity = store(t, t.receiverId, "图片", imageData(path).toString(), "[图片]");
            uploadAndSend(t, entity, path);
        }
    }

    /**
     * Uploads a stored picture message's local file, then puts the URL into the message and
     * sends it; a failed upload marks the message failed.
     */
    private void uploadAndSend(final Target t, final ChatEntity entity, String localPath) {
        upload(t.context, localPath, new UploadDone() {
            @Override
            public void done(String url) {
                ChatDataBase db = ChatDataBase.getInstance();
                if (url == null) {
                    // A failed upload stores state 2 under the unchanged id and time, and the
                    // returned row updates the open lists.
                    ChatEntity failed = db == null ? null : db.upDateMsgState(entity.getMsgId(), entity.getMsgId(), 2,
                            entity.getSendTime(), entity.getExtraId());
                    if (failed != null) {
                        onMsgState(failed, entity.getMsgId());
                    }
                    return;
                }
                // On success the message data is rebuilt around the URL, so img and url both hold
                // it.
                final String msgData = imageData(url).toString();
                entity.setMsgData(msgData);
                if (db != null) {
                    // The database copy is updated before sending, so a later reload or resend
                    // finds the URL.
                    db.upDateMsgData(entity.getMsgId(), msgData, entity.getExtraId());
                }
                for (ChatView cv : views) {
                    ChatEntity shown = find(cv, entity.getMsgId());
                    // Each shown bean is updated too, because they are copies made by toBean, not
                    // the stored entity.
                    if (shown instanceof ChatImgBean) {
                        shown.setMsgData(msgData);
                        ((ChatImgBean) shown).setImg(url);
                        ((ChatImgBean) shown).setUrl(url);
                        rebuildImages(cv);
                    }
                }
                // Only sent after the URL is in place, so receivers never get a local path.
                emit(t, entity);
            }
        });
    }

    private void upload(Context context, String path, final UploadDone done) {
        // The application context is passed to the uploader, so the Activity is not held by the
        // upload.
        final Context appContext = context.getApplicationContext();
        try {
            new AliOss().upload(appContext, AliOss.IMAGE_PUBLIC, path, false, new AliOss.OnUploadCallBack() {
                @Override
                public void uploadProgress(long currentSize, long totalSize) {
                }

                @Override
                public void uploadSuccess(final ArrayList<String> uploadedPaths) {
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            // The first uploaded path is taken as the URL; a null or empty result
                            // counts as a failure.
                            done.done(uploadedPaths == null || uploadedPaths.isEmpty() ? null : uploadedPaths.get(0));
                        }
                    });
                }

                @Override
                public void uploadFailure(PutObjectRequest request, ClientException clientExcepion,
                                          ServiceException serviceException, int position) {
                    // Both outcomes reach done on the main thread, where the lists can be changed.
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            done.done(null);
                        }
                    });
                }
            });
        } catch (RuntimeException e) {
            Log.e(TAG, "upload: " + e);
            done.done(null);
        }
    }

    /**
     * Sends to the target: one receiver directly; a group send through the GroupSendListener.
     */
    private void dispatch(final Target t, final String type, final JSONObject data, final String pushData) {
        if (t == null || data == null) {
            return;
        }
        // An ordinary receiver gets one stored and emitted message.
        if (!t.isGroupSend()) {
            sendOne(t, t.receiverId, type, data.toString(), pushData);
            return;
        }
        // Share and forward group sends also go to each receiver separately.
        final boolean oneByOne = GROUP_TYPE_SHARE.equals(t.groupType) || GROUP_TYPE_FORWARD.equals(t.groupType);
        final GroupSendListener listener = groupSendListener;
        // Without a listener only the one-by-one types are sent; other group sends are dropped.
        if (listener == null) {
            if (oneByOne) {
                sendEach(t, type, data, pushData);
            }
            return;
        }
        // The listener gets the joined receiver ids and the preview text; one-by-one sends only
        // happen after it reports success, before onGroupSendSuccess.
        listener.onGroupSendStart(t.receiverId, pushData, type, data, t.groupType, new GroupSendCallBack() {
            @Override
            public void onSuccess() {
                if (oneByOne) {
                    sendEach(t, type, data, pushData);
                }
                listener.onGroupSendSuccess();
            }

            @Override
            public void onFailure() {
                listener.onGroupSendFailure();
            }
        });
    }

    private void sendEach(Target t, String type, JSONObject data, String pushData) {
        // The separator is quoted so it is matched literally, and empty pieces between two
        // separators are skipped.
        for (String receiverId : t.receiverId.split(Pattern.quote(Constant.CHAT_TYPE_GROUP_SEND))) {
            if (!TextUtils.isEmpty(receiverId)) {
                sendOne(t, receiverId, type, data.toString(), pushData);
            }
        }
    }

    private void sendOne(Target t, String receiverId, String type, String msgData, String pushData) {
        // Every message is stored and shown before it is handed to the link.
        emit(t, store(t, receiverId, type, msgData, pushData));
    }

    /**
     * Stores a new outgoing message (state 0, sending), shows it in the open lists of its
     * conversation and announces it.
     */
    private ChatEntity store(Target t, String receiverId, String type, String msgData, String pushData) {
        // A receiver id holding the group marker is sent as a group chat, with the same id as its
        // group id.
        boolean group = receiverId.contains(Constant.CHAT_TYPE_GROUP);
        final ChatEntity entity = new ChatEntity();
        // A new UUID identifies the message in the database, in the lists and on the link.
        entity.setMsgId(SocketListener.getUUID());
        entity.setSenderId(t.senderId);
        entity.setReceiverId(receiverId);
        if (group) {
            entity.setGroupId(receiverId);
        }
        entity.setChatType(group ? Constant.MESSAGE_CHAT_TYPE_GROUP : Constant.MESSAGE_CHAT_TYPE_SINGLE);
        // emit and toBean both cut the type at the first "_", so "图片_1" goes out and is drawn as
        // "图片".
        entity.setMsgType(type + "_1");
        entity.setMsgData(msgData);
        entity.setPushData(pushData);
        entity.setSendTime(TimeUtils.returnTime());
        // State 0 until the link reports a new state through onMsgState.
        entity.setMsgState(0);
        // Same "sender-receiver" form as Target.extraId, so the open view of this conversation
        // finds the message.
        entity.setExtraId(t.senderId + "-" + receiverId);
        entity.setRead(false);
        ChatDataBase db = ChatDataBase.getInstance();
        if (db != null) {
            // Stored before showing and sending, so a state update from the link has a row to
            // change.
            db.insertChatMsg(entity);
        }
        // Shown on the main thread, while the stored entity is returned at once to the caller.
        runOnMain(new Runnable() {
            @Override
            public void run() {
                for (ChatView cv : views) {
                    if (cv.target.extraId().equals(entity.getExtraId())) {
                        ChatEntity bean = toBean(entity);
                        cv.messages.add(bean);
                        cv.adapter.addData(bean);
                        rebuildImages(cv);
                        // Scrolls to the new message at the bottom.
                        cv.listView.setSelection(cv.adapter.getCount() - 1);
                    }
                }
            }
        });
        // A null context falls back to SocketEvent's application context inside broadcast.
        broadcast(t.context, "B_GLOIOT_NEW_MESSAGE", entity);
        return entity;
    }

    private void emit(Target t, ChatEntity entity) {
        // The link gets a map naming this message's own receiver, so each receiver of a one-by-one
        // send is addressed separately.
        SocketSend.getInstance().sendMsg(t.map(entity.getReceiverId()), entity.getMsgData(),
                entity.getMsgType().split("_")[0], entity.getMsgId(), entity.getPushData());
    }

    private static JSONObject imageData(String image) {
        // img and url start equal; after an upload both become the URL.
        JSONObject data = new JSONObject();
        put(data, "img", image);
        put(data, "url", image);
        put(data, "extra", "");
        return data;
    }

    /**
     * Preview text of a message, shown in the conversation list and notices.
     */
    private static String pushData(String type, JSONObject data) {
        // For example 红包 with text "恭喜" gives "[红包]恭喜"; a type not listed gives its name in
        // brackets.
        switch (type) {
            case "文本":
                return data.optString("text");
            case "图片":
                return "[图片]";
            case "语音":
                return "[语音]";
            case "红包":
                return "[红包]" + data.optString("text");
            case "名片":
                return "[名片]" + data.optString("name");
            case "作品":
                return "[作品]" + data.optString("title");
            case "商品":
                return "[商品]" + data.optString("spTitle");
            default:
                return "[" + type + "]";
        }
    }

    /**
     * The typed bean ChatUiAdapter draws for a stored message, chosen by its kind.
     */
    private static ChatEntity toBean(ChatEntity entity) {
        // A null type gives "", which falls to the default.
        String kind = entity.getMsgType() == null ? "" : entity.getMsgType().split("_")[0];
        switch (kind) {
            case "文本":
                return new ChatTextBean().typeCast(entity);
            case "图片":
                return new ChatImgBean().typeCast(entity);
            case "商品":
                return new ChatSPBean().typeCast(entity);
            case "语音":
                return new ChatRecoderBean().typeCast(entity);
            case "提醒":
            case "提示":
            case "直播提醒":
                return new ChatInfoBean().typeCast(entity);
            case "红包":
                return new ChatRedBean().typeCast(entity);
            case "作品":
                return new ChatStudyBean().typeCast(entity);
            case "名片":
                return new ChatCardBean().typeCast(entity);
            default:
                // Unknown kinds are shown as the stored entity itself, not as a copy.
                return entity;
        }
    }

    private static void put(JSONObject object, String key, Object value) {
        try {
            // Null is stored as "" so the key is always present.
            object.put(key, value == null ? "" : value);
        } catch (JSONException e) {
            Log.e(TAG, "put " + key + ": " + e);
        }
    }

    private static void broadcast(Context context, String action, ChatEntity entity) {
        // Falls back to SocketEvent's context, and with neither context set nothing is broadcast.
        Context base = context != null ? context : SocketEvent.getInstance().getContext();
        if (base != null) {
            BroadcastManager.getInstance(base).sendBroadcast(action, entity);
        }
    }

    private void runOnMain(Runnable runnable) {
        // Runs inline on the main thread, so callers there see the change before the call returns;
        // otherwise it is posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * Who the senders send to: receiver, own account and random code, and for group sends what
     * they are for.
     */
    static final class Target {
        final Context context;
        final String receiverId;
        final String senderId;
        final String random;
        final String groupType;
        final Bundle bundle;

        Target(Context context, Map<String, ?> map, Bundle bundle, String groupType) {
            this.context = context;
            // A missing key or a null map gives "", never null, so extraId and the contains checks
            // below cannot fail on null.
            this.receiverId = value(map, "receiveId");
            this.senderId = value(map, "sendId");
            this.random = value(map, "random");
            this.groupType = groupType;
            this.bundle = bundle;
        }

        String extraId() {
            // The same "sender-receiver" form store writes into each message, used to match
            // messages to views.
            return senderId + "-" + receiverId;
        }

        boolean isGroupSend() {
            // A group send is detected by the separator in the receiver id.
            return receiverId.contains(Constant.CHAT_TYPE_GROUP_SEND);
        }

        boolean isGroup() {
            // A group-send id is never treated as a group, even if it also holds the group marker.
            return !isGroupSend() && receiverId.contains(Constant.CHAT_TYPE_GROUP);
        }

        /**
         * The receiver is a parameter so a group send can address each receiver with the same
         * sender and random code.
         */
        Map<String, String> map(String receiver) {
            Map<String, String> map = new HashMap<>();
            map.put("receiveId", receiver);
            map.put("sendId", senderId);
            map.put("random", random);
            return map;
        }

        private static String value(Map<String, ?> map, String key) {
            Object value = map == null ? null : map.get(key);
            return value == null ? "" : String.valueOf(value);
        }
    }

    /**
     * One open conversation screen.
     */
    static final class ChatView {
        /**
         * The view's key in findView; target is replaced when setView reuses the view for another
         * conversation.
         */
        final View root;
        final Activity activity;
        Target target;
        TextView header;
        SwipeRefreshLayout refresh;
        ListView listView;
        XhsEmoticonsKeyBoard ekBar;
        ChatUiAdapter<ChatEntity, ChatViewHolder> adapter;
        /**
         * Typed beans in time order, oldest first; the adapter keeps its own data, so every change
         * is made in both.
         */
        final List<ChatEntity> messages = new ArrayList<>();
        /**
         * Shared with the adapter for the picture preview and refilled in place by rebuildImages.
         */
        final ArrayList<ImageItem> images = new ArrayList<>();
        final HashMap<Integer, Integer> imagePositions = new HashMap<>();

        ChatView(View root, Activity activity, Target target) {
            this.root = root;
            this.activity = activity;
            this.target = target;
        }
    }

    /**
     * Called on the main thread from the upload callbacks, or at once on the calling thread when
     * starting the upload throws.
     */
    private interface UploadDone {
        /**
         * url is null when the upload failed.
         */
        void done(String url);
    }

    // ---- listener interfaces

    /**
     * Supplies the name and portrait of a user the list shows (may answer later through
     * UserInfoCache and the B_GLOIOT_REFRESH_USERINFO broadcast, returning null now).
     */
    public interface UserInfoProvider {
        UserInfoEntity getUserInfo(String userId);
    }

    /**
     * Taps on a message row; viewId is the row's position.
     */
    public interface ConversationBehaviorListener {
        boolean onUserPortraitClick(ChatEntity entity, int viewId, ChatViewHolder holder);

        boolean onUserPortraitLongClick(ChatEntity entity, int viewId, ChatViewHolder holder);

        boolean onMessageClick(ChatEntity entity, int viewId, ChatViewHolder holder);

        boolean onMessageLongClick(ChatEntity entity, int viewId, ChatViewHolder holder, View view);
    }

    /**
     * Extra items of a message's long-press menu (after 删除 and 转发) and the choice made.
     */
    public interface PopupListener {
        String[] popupItemList(ChatEntity chatEntity);

        void popupClick(String type, ChatEntity chatEntity);
    }

    /**
     * Entries of the keyboard's extension panel after 图片 and 拍照, and taps on them
     * (requestCode is the entry's position).
     */
    public interface SimpleApps {
        List<ExtendBean> addApps();

        void appsOnClick(int requestCode, String title);
    }

    /**
     * Carries out a group send (receivers joined with "_____GroupSend_____" in groupId) and is told
     * how it ended.
     */
    public interface GroupSendListener {
        /**
         * content is the preview text and groupType is what setView set, a bundle topType or the
         * groupType argument.
         */
        void onGroupSendStart(String groupId, String content, String type, JSONObject object, String groupType,
                              GroupSendCallBack groupSendCallBack);

        void onGroupSendSuccess();

        void onGroupSendFailure();
    }

    /**
     * onSuccess also triggers the one-by-one sends of share and forward types before
     * onGroupSendSuccess; onFailure only passes on to onGroupSendFailure.
     */
    public interface GroupSendCallBack {
        void onSuccess();

        void onFailure();
    }
}
