/*
 * Keeps the signed-in account and its random code, signs that account in and out of the LinkServer
 * socket, and turns pushed messages into stored chat entities. Pushes arrive through onMessages as
 * JSON text, arrays or objects, and handle unwraps them down to single objects for receive.
 * receive fills in the msgType suffix, chat type, id, time and conversation key, then routes by
 * kind. Recalls update the database and the open conversation. Live chat is only broadcast, and
 * live info is stored and broadcast. Other messages are stored, shown, maybe notified and
 * broadcast. account and random are read and written only under this object's lock; auth and
 * signoutRenZheng copy them under that lock before touching the socket.
 */
package com.chat.chatsdk.socket;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.chat.chatsdk.SocketEvent;
import com.chat.chatsdk.bean.DataChange;
import com.chat.chatsdk.broadcast.BroadcastManager;
import com.chat.chatsdk.chatui.ChatUiManager;
import com.chat.chatsdk.db.ChatDataBase;
import com.chat.chatsdk.db.entity.ChatEntity;
import com.chat.chatsdk.db.entity.MessageEntity;
import com.chat.chatsdk.utlis.ChatNotification;
import com.chat.chatsdk.utlis.Constant;
import com.chat.chatsdk.utlis.TimeUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

import io.socket.client.Socket;

/**
 * Signs the account in and out of the chat link and takes in what the server pushes: messages
 * are stored through ChatDataBase, shown in an open conversation, notified, and announced with the
 * B_GLOIOT_NEW_MESSAGE broadcast (live state with B_REFRESH_UI_CHAT_LIVE).
 */
public class SocketListener {
    private static final String TAG = "SocketListener";
    /**
     * Created on the first getInstance call, under the class lock.
     */
    private static SocketListener instance;

    /**
     * Both are null until staredData runs and again after signoutRenZheng; auth sends nothing
     * while account is empty.
     */
    private String account;
    private String random;

    private SocketListener() {
    }

    public static synchronized SocketListener getInstance() {
        if (instance == null) {
            instance = new SocketListener();
        }
        return instance;
    }

    /**
     * A new client message id.
     */
    public static String getUUID() {
        // The 36-character UUID text with its four dashes removed, so 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Keeps the account (phone) and the login random code; the link signs in with them on
     * connect.
     */
    public synchronized void staredData(String account, String random) {
        this.account = account;
        this.random = random;
    }

    /**
     * Signs the account in: keeps the credentials, opens the link if needed and sends auth when
     * connected (otherwise on connect).
     */
    public void connectionRenZheng(String account, String random) {
        // The credentials are stored before connecting so that the connect listener's auth finds
        // them. The direct auth() covers a socket that is already connected; on a fresh link it
        // returns early and runs again on connect.
        staredData(account, random);
        SocketServer.socketOnConnect();
        auth();
    }

    /**
     * Signs the account out of the link and forgets the credentials.
     */
    public void signoutRenZheng() {
        String oldAccount;
        String oldRandom;
        // The credentials are cleared before emitting, so an auth fired by a reconnect meanwhile
        // finds no account and sends nothing.
        synchronized (this) {
            oldAccount = account;
            oldRandom = random;
            account = null;
            random = null;
        }
        Socket socket = LinkServer.getSocket();
        // Without a live link or an account, sign-out only forgets the credentials locally.
        if (socket != null && socket.connected() && !TextUtils.isEmpty(oldAccount)) {
            JSONObject data = new JSONObject();
            try {
                data.put("sendId", oldAccount);
                data.put("random", oldRandom == null ? "" : oldRandom);
                data.put("state", "离线");
            } catch (JSONException e) {
                Log.e(TAG, "signout: " + e);
            }
            socket.emit(Constant.OFFLINE, data);
        }
    }

    public synchronized String getAccount() {
        return account;
    }

    public synchronized String getRandom() {
        return random;
    }

    /**
     * Sends auth when connected and an account is kept.
     */
    void auth() {
        Socket socket = LinkServer.getSocket();
        String sendId;
        String code;
        // Snapshot under the lock, so sendId and random always come from the same staredData call.
        synchronized (this) {
            sendId = account;
            code = random;
        }
        // Returns silently when there is no socket, the link is down, or nobody is signed in; the
        // connect listener calls this again later.
        if (socket == null || !socket.connected() || TextUtils.isEmpty(sendId)) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("sendId", sendId);
            data.put("random", code == null ? "" : code);
        } catch (JSONException e) {
            Log.e(TAG, "auth: " + e);
        }
        socket.emit(Constant.AUTH, data);
    }

    /**
     * Status is the "状态" value of a JSON object ("" when the key is absent) or any other value as
     * text. An empty call or a null first argument is ignored.
     */
    void onConnectStatus(Object... args) {
        if (args.length == 0 || args[0] == null) {
            return;
        }
        String status;
        if (args[0] instanceof JSONObject) {
            status = ((JSONObject) args[0]).optString("状态");
        } else {
            status = String.valueOf(args[0]);
        }
        SocketEvent.getInstance().onChanged(status);
    }

    void onMessages(Object... args) {
        // One event can carry several pushes, so each argument is handled on its own.
        for (Object arg : args) {
            handle(arg);
        }
    }

    /**
     * Text starting with "[" is parsed as an array, anything else as an object, and unparsable
     * text is logged and dropped. Arrays are walked element by element, so nested arrays flatten.
     * Values of other types are skipped. A RuntimeException in receive is logged, so one bad
     * message does not stop the rest of its array.
     */
    private void handle(Object arg) {
        if (arg instanceof String) {
            String text = ((String) arg).trim();
            try {
                arg = text.startsWith("[") ? new JSONArray(text) : new JSONObject(text);
            } catch (JSONException e) {
                Log.e(TAG, "bad push: " + text);
                return;
            }
        }
        if (arg instanceof JSONArray) {
            JSONArray array = (JSONArray) arg;
            for (int i = 0; i < array.length(); i++) {
                handle(array.opt(i));
            }
        } else if (arg instanceof JSONObject) {
            try {
                receive((JSONObject) arg);
            } catch (RuntimeException e) {
                Log.e(TAG, "push not handled: " + arg + " " + e);
            }
        }
    }

    private void receive(JSONObject json) {
        ChatEntity entity = new DataChange().JsonToChatEntity(json);
        if (entity == null) {
            return;
        }
        String me = getAccount();
        // fromMe only when someone is signed in and that account equals the sender.
        boolean fromMe = !TextUtils.isEmpty(me) && me.equals(entity.getSenderId());
        // An empty type becomes "文本", and a bare type gets a direction suffix: "图片" from another
        // account becomes "图片_0", from this account "图片_1"; "文本_1" is kept as is.
        String msgType = TextUtils.isEmpty(entity.getMsgType()) ? "文本" : entity.getMsgType();
        if (!msgType.endsWith("_0") && !msgType.endsWith("_1")) {
            msgType = msgType + (fromMe ? "_1" : "_0");
        }
        entity.setMsgType(msgType);
        // No chat type given: no group id means single chat, otherwise group chat.
        if (TextUtils.isEmpty(entity.getChatType())) {
            entity.setChatType(TextUtils.isEmpty(entity.getGroupId())
                    ? Constant.MESSAGE_CHAT_TYPE_SINGLE : Constant.MESSAGE_CHAT_TYPE_GROUP);
        }
        if (TextUtils.isEmpty(entity.getMsgId())) {
            entity.setMsgId(getUUID());
        }
        if (TextUtils.isEmpty(entity.getSendTime())) {
            entity.setSendTime(TimeUtils.returnTime());
        }
        // Own single-chat messages are keyed "me-receiver", e.g. "a" to "b" gives "a-b"; other
        // messages keep the key DataChange set.
        if (fromMe && TextUtils.isEmpty(entity.getGroupId())) {
            entity.setExtraId(me + "-" + entity.getReceiverId());
        }

        Context context = SocketEvent.getInstance().getContext();
        // The kind is the text before the first underscore, so "撤回_0" gives "撤回".
        String kind = msgType.split("_")[0];
        String chatType = entity.getChatType();
        // A recall marks the recalled message and the open conversation but is not stored as a new
        // message and raises no notice.
        if ("撤回".equals(kind)) {
            String recalledId = recalledId(entity.getMsgData());
            ChatDataBase.getInstance().upDateRecall(recalledId, entity.getExtraId());
            ChatUiManager.getInstance().onRecall(entity.getExtraId(), recalledId);
            broadcast(context, "B_GLOIOT_NEW_MESSAGE", entity);
            return;
        }
        // Live-room chat is broadcast only and never stored.
        if (Constant.MESSAGE_CHAT_TYPE_GROUP_LIVE.equals(chatType)) {
            broadcast(context, "B_GLOIOT_NEW_MESSAGE", entity);
            return;
        }
        // Live info goes out on its own broadcast action, and it is sent even when the insert
        // returns false.
        if (Constant.MESSAGE_CHAT_TYPE_LIVE_INFO.equals(chatType)) {
            ChatDataBase.getInstance().insertChatMsg(entity);
            broadcast(context, "B_REFRESH_UI_CHAT_LIVE", entity);
            return;
        }
        // When insertChatMsg returns false, the message is not shown, notified or broadcast.
        if (!ChatDataBase.getInstance().insertChatMsg(entity)) {
            return;
        }
        ChatUiManager.getInstance().onReceive(entity);
        boolean showing = ChatUiManager.getInstance().isShowing(entity.getExtraId());
        // The key splits at its first dash only: "a-b-c" gives "a" and "b-c". A key without a dash
        // skips the unread reset.
        String[] ids = entity.getExtraId().split("-", 2);
        if (showing && ids.length == 2) {
            ChatDataBase.getInstance().cleanNoReadNum(ids[0], ids[1]);
        }
        ChatNotification notification = ChatNotification.getInstance();
        // A notice needs ChatNotification.init to have run, and goes only to others' messages
        // whose conversation is neither open nor muted.
        if (notification != null && !fromMe && !showing && !isMute(entity)) {
            notification.show(entity);
        }
        broadcast(context, "B_GLOIOT_NEW_MESSAGE", entity);
    }

    /**
     * Looks up the conversation row by the two halves of the key. A key without a dash, or no
     * stored row, counts as not muted.
     */
    private boolean isMute(ChatEntity entity) {
        String[] ids = entity.getExtraId().split("-", 2);
        if (ids.length < 2) {
            return false;
        }
        MessageEntity conversation = ChatDataBase.getInstance().queryMessageListOne(ids[0], ids[1]);
        return conversation != null && conversation.getMute();
    }

    /**
     * Without a context from SocketEvent the broadcast is skipped.
     */
    private static void broadcast(Context context, String action, ChatEntity entity) {
        if (context != null) {
            BroadcastManager.getInstance(context).sendBroadcast(action, entity);
        }
    }

    /**
     * The id a 撤回 message points at: msgId of its JSON, or the whole text when it is not JSON.
     */
    private static String recalledId(String msgData) {
        // Example: '{"msgId":"x"}' gives "x", JSON without msgId gives "", and plain "abc" gives
        // "abc".
        if (TextUtils.isEmpty(msgData)) {
            return "";
        }
        try {
            return new JSONObject(msgData).optString("msgId");
        } catch (JSONException e) {
            return msgData;
        }
    }
}
