/*
 * Builds one send event per message from the conversation map and picks the socket event and
 * session type from the shape of receiveId. Each non-live send is tracked in waiting until its
 * result arrives. Results come from the emit ack or, for group sends, through onResult called by
 * SocketServer. A 15-second timer on the main looper marks a message failed if it is still
 * waiting. finish looks the stored message up by client id and conversation key, writes state 1 or
 * 2 with the server id and time, and tells ChatUiManager. waiting is shared by the caller, socket
 * callbacks and that timer, so every access holds its lock.
 */
package com.chat.chatsdk.socket;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.chat.chatsdk.chatui.ChatUiManager;
import com.chat.chatsdk.db.ChatDataBase;
import com.chat.chatsdk.db.entity.ChatEntity;
import com.chat.chatsdk.utlis.Constant;
import com.chat.chatsdk.utlis.TimeUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import io.socket.client.Ack;
import io.socket.client.Socket;

/**
 * Sends messages over the chat link (format at the top of SocketServer). The result of a stored
 * message updates its state in ChatDataBase (1 sent, 2 failed) and in the open conversation; no
 * result within 15 seconds, or no link, counts as failed.
 */
public class SocketSend {
    private static final String TAG = "SocketSend";
    /**
     * Fifteen seconds, in milliseconds.
     */
    private static final long RESULT_TIMEOUT_MS = 15000;
    private static SocketSend instance;

    /**
     * Bound to the main looper, so the timeout check runs on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Client msgId -> conversation key (extraId) of the messages waiting for their result.
     */
    private final Map<String, String> waiting = new HashMap<>();

    private SocketSend() {
    }

    public static synchronized SocketSend getInstance() {
        if (instance == null) {
            instance = new SocketSend();
        }
        return instance;
    }

    /**
     * Sends one message.
     *
     * @param map      receiveId, sendId and random of the conversation
     * @param message  the message JSON (plain text is sent as {"text": message})
     * @param msgType  bare kind, e.g. "文本"
     * @param msgId    client id of the message (SocketListener.getUUID())
     * @param pushData preview text
     */
    public void sendMsg(Map<String, ?> map, String message, String msgType, String msgId, String pushData) {
        String receiveId = value(map, "receiveId");
        String sendId = value(map, "sendId");
        // The direction suffix is dropped before sending: "文本_1" gives "文本", and null gives "文本".
        String kind = msgType == null ? "文本" : msgType.split("_")[0];
        String event;
        String sessionType;
        String groupId = "";
        boolean live = false;
        // Order matters: the group marker is checked first, then service or seller, then any dash
        // means a live room, otherwise a friend. Example: "L1-G1" with neither marker is a live
        // send with groupid "L1".
        if (receiveId.contains(Constant.CHAT_TYPE_GROUP)) {
            event = Constant.SEND_GROUP;
            sessionType = Constant.MESSAGE_CHAT_TYPE_GROUP;
            groupId = receiveId;
        } else if (receiveId.contains(Constant.CHAT_TYPE_SERVICE) || receiveId.contains(Constant.CHAT_TYPE_SELLER)) {
            event = Constant.SEND_SERVICE;
            sessionType = Constant.MESSAGE_CHAT_TYPE_SINGLE;
        } else if (receiveId.contains("-")) {
            event = Constant.SEND_LIVE;
            sessionType = Constant.MESSAGE_CHAT_TYPE_GROUP_LIVE;
            groupId = receiveId.split("-")[0];
            live = true;
        } else {
            event = Constant.SEND_FRIEND;
            sessionType = Constant.MESSAGE_CHAT_TYPE_SINGLE;
        }

        JSONObject data = new JSONObject();
        try {
            data.put("msgId", msgId);
            data.put("sendId", sendId);
            data.put("receiveId", receiveId);
            data.put("random", value(map, "random"));
            // Stays empty for friend and service sends.
            data.put("groupid", groupId);
            data.put("sessionType", sessionType);
            data.put("msgType", kind);
            data.put("message", asMessageJson(message));
            data.put("pushData", pushData == null ? "" : pushData);
            data.put("sendTime", TimeUtils.returnTime());
        } catch (JSONException e) {
            Log.e(TAG, "sendMsg: " + e);
        }

        // Same "sender-receiver" form that stored single-chat messages use as their key.
        final String extraId = sendId + "-" + receiveId;
        Socket socket = LinkServer.getSocket();
        // With no link, a non-live message is marked failed at once; a live message is dropped
        // with no state change.
        if (socket == null || !socket.connected()) {
            if (!live) {
                finish(msgId, msgId, extraId, false, null);
            }
            return;
        }
        if (!live) {
            // The id is registered before emitting, so an ack that arrives quickly still finds it.
            synchronized (waiting) {
                waiting.put(msgId, extraId);
            }
            final String id = msgId;
            // The timer only checks for the entry; it fails the message under its client id when
            // no result has arrived in time.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    boolean stillWaiting;
                    synchronized (waiting) {
                        stillWaiting = waiting.containsKey(id);
                    }
                    if (stillWaiting) {
                        finish(id, id, extraId, false, null);
                    }
                }
            }, RESULT_TIMEOUT_MS);
        }
        // Group sends get no ack; their result comes back later through onResult.
        if (Constant.SEND_GROUP.equals(event)) {
            socket.emit(event, data);
        } else {
            socket.emit(event, new Object[]{data}, new Ack() {
                @Override
                public void call(Object... args) {
                    onResult(args);
                }
            });
        }
    }

    /**
     * A send result from the server (ack or mgs_group_return).
     */
    void onResult(Object... args) {
        if (args.length == 0) {
            return;
        }
        JSONObject result;
        try {
            result = args[0] instanceof JSONObject ? (JSONObject) args[0] : new JSONObject(String.valueOf(args[0]));
        } catch (JSONException e) {
            Log.e(TAG, "bad send result: " + args[0]);
            return;
        }
        String uuid = result.optString("uuid");
        String extraId;
        synchronized (waiting) {
            extraId = waiting.remove(uuid);
        }
        if (extraId == null) {
            return;
        }
        // Success needs "状态" to be exactly "成功"; any other text is a failure.
        boolean ok = "成功".equals(result.optString("状态"));
        String msgId = result.optString("msgId");
        // On success with a server msgId, that id replaces the client id; otherwise the client id
        // stays. Example: uuid "c1" and msgId "s9" with success call finish("s9", "c1", ...); on
        // failure, finish("c1", "c1", ...).
        finish(TextUtils.isEmpty(msgId) || !ok ? uuid : msgId, uuid, extraId, ok, result.optString("sendTime"));
    }

    /**
     * Stores the new state (and the server's id and time when sent) and shows it.
     */
    private void finish(String msgId, String oldMsgId, String extraId, boolean ok, String sendTime) {
        // Nothing changes when there is no database or no message is stored under the old id and
        // key.
        ChatDataBase db = ChatDataBase.getInstance();
        if (db == null) {
            return;
        }
        ChatEntity old = db.queryOneChatMsg(oldMsgId, extraId);
        if (old == null) {
            return;
        }
        // Server time only on success and when present; otherwise the stored send time is kept.
        String time = ok && !TextUtils.isEmpty(sendTime) ? sendTime : old.getSendTime();
        ChatEntity updated = db.upDateMsgState(msgId, oldMsgId, ok ? 1 : 2, time, extraId);
        if (updated != null) {
            ChatUiManager.getInstance().onMsgState(updated, oldMsgId);
        }
    }

    /**
     * Text that starts with "{" after trimming and parses as an object is sent unchanged; anything
     * else is wrapped. Examples: "hi" gives {"text":"hi"}, "{bad" gives {"text":"{bad"}, and null
     * gives {"text":""}.
     */
    private static String asMessageJson(String message) {
        if (message != null && message.trim().startsWith("{")) {
            try {
                new JSONObject(message);
                return message;
            } catch (JSONException ignored) {
            }
        }
        JSONObject text = new JSONObject();
        try {
            text.put("text", message == null ? "" : message);
        } catch (JSONException ignored) {
        }
        return text.toString();
    }

    private static String value(Map<String, ?> map, String key) {
        // A null map or a missing key gives "", and other values go through String.valueOf.
        Object value = map == null ? null : map.get(key);
        return value == null ? "" : String.valueOf(value);
    }
}
