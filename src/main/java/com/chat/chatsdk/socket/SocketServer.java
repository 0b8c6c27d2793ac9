/*
 * Wire format of the chat link. socket.io (the protocol of io.socket:socket.io-client 1.0.2, i.e. a
 * socket.io 2.x server), default namespace, at the address App passes to LinkServer.init (e.g.
 * http://127.0.0.1:7988). Payloads are JSON objects; times are "yyyy-MM-dd HH:mm:ss". Event names
 * are those of utlis.Constant.
 *
 * Client -> server
 *   auth           {sendId, random}: signs this link in as account sendId with the login random
 *                  code; sent on every (re)connect while signed in. Answered by connect_status.
 *   online         {sendId, random, state: "离线"}: signs the account out of this link.
 *   message_user   MESSAGE to a friend (receiveId = friend account); answered by the ack (RESULT).
 *   singleChat     MESSAGE to a merchant or customer service (receiveId ends in "_商家"/"_service");
 *                  answered by the ack (RESULT).
 *   message_group  MESSAGE to a group (receiveId = groupid = "<gid>_group"); no ack, the RESULT comes
 *                  back as mgs_group_return.
 *   message_live   MESSAGE to a live room (receiveId = "<liveId>-<gid>", groupid = liveId); answered
 *                  by the ack. The server adds "sendName" (sender's nickname) to the message JSON.
 *   MESSAGE = {msgId: client uuid, sendId, receiveId, random, groupid, sessionType: "单聊" | "群聊" |
 *              "直播间聊天", msgType: bare kind (文本 图片 语音 红包 名片 作品 商品 撤回), message: the
 *              message JSON as a string, pushData: preview text, sendTime}
 *   message JSON by kind: 文本 {text}; 图片 {img, url, extra}; 语音 {recoderTime, recoderData
 *   (Base64 AMR), extra}; 红包 {name, portrait, text, redId}; 名片 {portrait, name, account};
 *   作品 {type, id, title, pic, url, extra, ...}; 商品 {spId, spTitle, spIcon, spMoney};
 *   撤回 {msgId: server id of the recalled message}; live 文本 {text} (+ sendName, msg from server).
 *
 * Server -> client (each push is one message object, an array of them, or their JSON text)
 *   connect_status     a string, or {"状态": string}: "认证成功", "认证失败", or "随机码不正确"
 *                      (the random code is stale: the account signed in elsewhere).
 *   usermessage        friend and merchant/service messages, to the receiver.
 *   groupmessage       group messages, to every member but the sender.
 *   livemessage        live-room chat (sessionType 直播间聊天, groupid = liveId) and live state
 *                      (sessionType 直播提醒, msgType 直播提醒, groupid = "<gid>_group", pushData
 *                      "直播中"/"未直播", message {liveid, liverecordid}).
 *   message            notices: sessionType 系统消息, 物流消息, 账单通知, 好友通知, 群通知, 私聊提醒,
 *                      群聊提醒 (msgType 提醒/提示/文本 ...).
 *   pushed message keys (as DataChange reads them): sendId, msgId (server id), receiveId (this
 *   account), groupid, sessionType, msgType (bare kind; "_0" is added on receipt), message,
 *   pushData, sendTime, extra.
 *   mgs_group_return   RESULT of a message_group.
 *   RESULT = {"状态": "成功" or an error text, uuid: the client msgId, msgId: server id, sendTime}
 */
package com.chat.chatsdk.socket;

import com.chat.chatsdk.utlis.Constant;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

/**
 * Opens the chat link and routes its events: sign-in status and pushed messages to
 * SocketListener, send results to SocketSend. The wire format is described at the top of this file.
 */
public class SocketServer {
    private static Socket wiredSocket;

    private SocketServer() {
    }

    /**
     * Wires the events (once per socket) and connects if not yet connected. Signing in follows
     * the connect when SocketListener holds an account.
     */
    public static synchronized void socketOnConnect() {
        Socket socket = LinkServer.getSocket();
        if (socket == null) {
            return;
        }
        if (wiredSocket != socket) {
            wire(socket);
            wiredSocket = socket;
        }
        if (!socket.connected()) {
            socket.connect();
        }
    }

    private static void wire(Socket socket) {
        socket.on(Socket.EVENT_CONNECT, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                SocketListener.getInstance().auth();
            }
        });
        socket.on(Constant.LISTEN_CONNECT_STATUS, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                SocketListener.getInstance().onConnectStatus(args);
            }
        });
        Emitter.Listener incoming = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                SocketListener.getInstance().onMessages(args);
            }
        };
        socket.on(Constant.LISTEN_MESSAGE, incoming);
        socket.on(Constant.LISTEN_FRIEND, incoming);
        socket.on(Constant.LISTEN_GROUP, incoming);
        socket.on(Constant.LISTEN_LIVE, incoming);
        socket.on(Constant.CALLBACK_GROUP, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                SocketSend.getInstance().onResult(args);
            }
        });
    }
}
