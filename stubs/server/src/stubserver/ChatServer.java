// Part of the stand-in backend (stubs/server): the chat server (socket.io) and CHAT_URL's HTTP API, both on port 7988.
package stubserver;

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOChannelInitializer;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.Transport;
import com.corundumstudio.socketio.handler.ClientHead;
import com.corundumstudio.socketio.protocol.Packet;
import com.corundumstudio.socketio.protocol.PacketType;
import com.corundumstudio.socketio.transport.NamespaceClient;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelPipeline;
import io.netty.handler.codec.http.DefaultFullHttpResponse;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpHeaderValues;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.handler.codec.http.QueryStringDecoder;

/**
 * One port, two servers: the app's socket.io client connects to http://127.0.0.1:7988
 * (CHAT_SERVER_URL, path /socket.io/) and its HTTP chat API posts to http://127.0.0.1:7988/api.post
 * (CHAT_URL). netty-socketio (the socket.io 2.x server matching socket.io-client 1.0.2) owns the
 * port, and a small Netty handler placed in its pipeline, after the HTTP decoder and aggregator,
 * answers POST /api.post with the shared dispatcher and passes everything else on to socket.io.
 * That is simpler than proxying socket.io (polling and the websocket upgrade) from a JDK HttpServer.
 * <p>
 * Wire format: see the comment at the top of the app's com.chat.chatsdk.socket.SocketServer. Pushes
 * to an account that is not signed in are queued and delivered after its next auth. A sign-in with a
 * newer random code (a login elsewhere) tells the account's older links "随机码不正确" and drops them.
 */
final class ChatServer {
    private final Api api;
    private final Store store;
    private final SocketIOServer server;
    /** Signed-in links per account. */
    private final Map<String, List<SocketIOClient>> online = new HashMap<>();
    /** Account of each signed-in link, by session id. */
    private final Map<UUID, String> accounts = new HashMap<>();
    /** Random code each signed-in link signed in with, by session id. */
    private final Map<UUID, String> randoms = new HashMap<>();
    /** Pushes waiting for an account to sign in: {event, message text}. */
    private final Map<String, List<String[]>> queued = new HashMap<>();
    /** Customer -> service account (…_service / …_商家) of their last service conversation. */
    private final Map<String, String> serviceChats = new HashMap<>();
    /** Sends the NOOPs of nudgeUntilUpgraded. */
    private final ScheduledExecutorService nudger = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "chat-upgrade-nudger");
        thread.setDaemon(true);
        return thread;
    });

    ChatServer(Api api, String host, int port) {
        this.api = api;
        this.store = api.store;
        Configuration config = new Configuration();
        config.setHostname(host);
        config.setPort(port);
        config.setMaxHttpContentLength(16 * 1024 * 1024);
        config.setMaxFramePayloadLength(16 * 1024 * 1024);
        config.getSocketConfig().setReuseAddress(true);
        server = new SocketIOServer(config);
        server.setPipelineFactory(new SocketIOChannelInitializer() {
            @Override
            protected void addSocketioHandlers(ChannelPipeline pipeline) {
                super.addSocketioHandlers(pipeline);
                pipeline.addBefore(SocketIOChannelInitializer.PACKET_HANDLER, "stubApi", new ApiHandler());
            }
        });
        server.addEventListener("auth", Map.class, (client, data, ack) -> auth(client, json(data)));
        server.addEventListener("online", Map.class, (client, data, ack) -> signOut(client));
        server.addEventListener("message_user", Map.class, (client, data, ack) -> single(client, json(data), ack));
        server.addEventListener("singleChat", Map.class, (client, data, ack) -> single(client, json(data), ack));
        server.addEventListener("message_group", Map.class, (client, data, ack) -> group(client, json(data)));
        server.addEventListener("message_live", Map.class, (client, data, ack) -> live(client, json(data), ack));
        server.addDisconnectListener(this::signOut);
        server.addConnectListener(this::nudgeUntilUpgraded);
        store.pusher = this::push;
    }

    void start() {
        server.start();
    }

    void stop() {
        nudger.shutdownNow();
        server.stop();
    }

    private static JSONObject json(Map<?, ?> data) {
        return data == null ? new JSONObject() : new JSONObject(data);
    }

    /**
     * The library answers the client's websocket probe with a single NOOP on the pending poll. When
     * that poll has already ended and the client has sent its next one by the time it pauses
     * polling to upgrade, that poll is never answered: the upgrade hangs, and with it all the
     * client sends (its auth). As engine.io servers do, a NOOP goes to the poll every 100 ms until
     * the link is on the websocket, for at most the library's upgrade timeout.
     */
    private void nudgeUntilUpgraded(SocketIOClient client) {
        ClientHead head = ((NamespaceClient) client).getBaseClient();
        long end = System.currentTimeMillis() + server.getConfiguration().getUpgradeTimeout();
        ScheduledFuture<?>[] nudging = new ScheduledFuture<?>[1];
        nudging[0] = nudger.scheduleWithFixedDelay(() -> {
            if (head.getCurrentTransport() != Transport.POLLING || !head.isConnected() || System.currentTimeMillis() > end) {
                nudging[0].cancel(false);
                return;
            }
            head.send(new Packet(PacketType.NOOP), Transport.POLLING);
        }, 100, 100, TimeUnit.MILLISECONDS);
    }

    // ---------- signing in ----------

    /** auth {sendId (account or phone), random}: answered on connect_status. */
    private void auth(SocketIOClient client, JSONObject data) {
        synchronized (store) {
            JSONObject user = store.user(data.optString("sendId"));
            String random = data.optString("random");
            if (user == null || random.isEmpty()) {
                client.sendEvent("connect_status", "认证失败");
                return;
            }
            if (!random.equals(user.optString("random"))) {
                client.sendEvent("connect_status", "随机码不正确");
                return;
            }
            String account = user.optString("account");
            signOut(client);
            List<SocketIOClient> links = online.get(account);
            if (links == null) {
                links = new ArrayList<>();
                online.put(account, links);
            }
            for (SocketIOClient other : new ArrayList<>(links)) {
                if (!random.equals(randoms.get(other.getSessionId()))) {
                    other.sendEvent("connect_status", "随机码不正确");
                    signOut(other);
                }
            }
            links = online.get(account);
            if (links == null) {
                links = new ArrayList<>();
                online.put(account, links);
            }
            links.add(client);
            accounts.put(client.getSessionId(), account);
            randoms.put(client.getSessionId(), random);
            client.sendEvent("connect_status", "认证成功");
            List<String[]> waiting = queued.remove(account);
            if (waiting != null) {
                for (String[] push : waiting) {
                    client.sendEvent(push[0], push[1]);
                }
            }
        }
    }

    private void signOut(SocketIOClient client) {
        synchronized (store) {
            String account = accounts.remove(client.getSessionId());
            randoms.remove(client.getSessionId());
            List<SocketIOClient> links = account == null ? null : online.get(account);
            if (links != null) {
                links.remove(client);
                if (links.isEmpty()) {
                    online.remove(account);
                }
            }
        }
    }

    /** Drops the pushes waiting for accounts that are not signed in (the state they came from is gone). */
    void forgetQueued() {
        synchronized (store) {
            queued.clear();
        }
    }

    /** Sends to the account's links whose login is current; queues it while there are none. */
    private void push(String account, String event, JSONObject message) {
        synchronized (store) {
            JSONObject user = store.user(account);
            List<SocketIOClient> links = online.get(account);
            if (user == null) {
                return;
            }
            if (links == null || links.isEmpty()) {
                List<String[]> waiting = queued.get(account);
                if (waiting == null) {
                    waiting = new ArrayList<>();
                    queued.put(account, waiting);
                }
                waiting.add(new String[]{event, message.toString()});
                return;
            }
            for (SocketIOClient link : links) {
                link.sendEvent(event, message.toString());
            }
        }
    }

    // ---------- relaying ----------

    /** The signed-in account of the link, which must be the message's sender. */
    private String sender(SocketIOClient client, JSONObject data) {
        String account = accounts.get(client.getSessionId());
        JSONObject user = store.user(data.optString("sendId"));
        if (account == null || user == null || !account.equals(user.optString("account"))) {
            return null;
        }
        return account;
    }

    private static String result(String status, JSONObject data, JSONObject sent) {
        return Json.obj("状态", status, "uuid", data.optString("msgId"), "msgId", sent == null ? "" : sent.optString("msgId"),
                "sendTime", sent == null ? "" : sent.optString("sendTime")).toString();
    }

    private static void answer(AckRequest ack, String result) {
        if (ack != null && ack.isAckRequested()) {
            ack.sendAckData(result);
        }
    }

    /** To a friend (receiveId = account) or a service / merchant (…_service, …_商家): pushed as usermessage. */
    private void single(SocketIOClient client, JSONObject data, AckRequest ack) {
        synchronized (store) {
            String from = sender(client, data);
            if (from == null) {
                answer(ack, result("未认证", data, null));
                return;
            }
            String to = data.optString("receiveId");
            String target = to;
            String sendId = from;
            if (to.endsWith("_service") || to.endsWith("_商家")) {
                JSONObject service = store.find("services", "account", to);
                target = service != null ? service.optString("operator") : to.substring(0, to.lastIndexOf('_'));
                serviceChats.put(from, to);
            } else if (serviceChats.containsKey(to) && operates(from, serviceChats.get(to))) {
                sendId = serviceChats.get(to);
            }
            if (store.user(target) == null) {
                answer(ack, result("对方不存在", data, null));
                return;
            }
            JSONObject message = store.message(sendId, target, "", "单聊", data.optString("msgType"),
                    data.optString("message"), data.optString("pushData"));
            push(target, "usermessage", message);
            answer(ack, result("成功", data, message));
        }
    }

    private boolean operates(String account, String serviceId) {
        JSONObject service = store.find("services", "account", serviceId);
        String operator = service != null ? service.optString("operator") : serviceId.substring(0, serviceId.lastIndexOf('_'));
        return account.equals(operator);
    }

    /** To a group (receiveId = groupid = "<gid>_group"): every other member gets groupmessage. */
    private void group(SocketIOClient client, JSONObject data) {
        synchronized (store) {
            String from = sender(client, data);
            String status = "成功";
            JSONObject sent = null;
            JSONObject group = store.find("groups", "groupId", data.optString("receiveId").replace("_group", ""));
            JSONObject member = group == null || from == null ? null : SocialHandlers.member(group, from);
            if (from == null) {
                status = "未认证";
            } else if (member == null) {
                status = "你已不是该群成员";
            } else if (!group.optBoolean("speak", true) && SocialHandlers.MEMBER.equals(member.optString("type"))) {
                status = "群已禁言";
            } else {
                sent = store.message(from, "", group.optString("groupId") + "_group", "群聊", data.optString("msgType"),
                        data.optString("message"), data.optString("pushData"));
                for (JSONObject m : SocialHandlers.members(group)) {
                    if (!from.equals(m.optString("account"))) {
                        push(m.optString("account"), "groupmessage", Json.put(Json.copy(sent), "receiveId", m.optString("account")));
                    }
                }
            }
            client.sendEvent("mgs_group_return", result(status, data, sent));
        }
    }

    /** To a live room (receiveId = "<liveId>-<gid>", groupid = liveId): viewers and anchor get livemessage. */
    private void live(SocketIOClient client, JSONObject data, AckRequest ack) {
        synchronized (store) {
            String from = sender(client, data);
            JSONObject room = store.find("lives", "liveId", data.optString("groupid"));
            if (from == null || room == null || !"直播中".equals(room.optString("state"))) {
                answer(ack, result(from == null ? "未认证" : "直播已结束", data, null));
                return;
            }
            JSONObject body;
            try {
                body = new JSONObject(data.optString("message"));
            } catch (org.json.JSONException e) {
                body = Json.obj("text", data.optString("message"));
            }
            Json.putAll(body, "sendName", store.user(from).optString("nickname"), "msg", body.optString("text"));
            List<String> audience = Json.strings(room.optJSONArray("viewers"));
            audience.add(room.optString("anchor"));
            JSONObject sent = store.message(from, "", room.optString("liveId"), "直播间聊天", data.optString("msgType"),
                    body.toString(), data.optString("pushData"));
            for (String account : audience) {
                if (!from.equals(account) && online.containsKey(account)) {
                    push(account, "livemessage", Json.put(Json.copy(sent), "receiveId", account));
                }
            }
            answer(ack, result("成功", data, sent));
        }
    }

    // ---------- HTTP chat API on the same port ----------

    /** Answers POST /api.post (CHAT_URL) and hands every other request to socket.io. */
    @ChannelHandler.Sharable
    private final class ApiHandler extends ChannelInboundHandlerAdapter {
        @Override
        public void channelRead(ChannelHandlerContext ctx, Object msg) {
            if (!(msg instanceof FullHttpRequest)
                    || !"/api.post".equals(new QueryStringDecoder(((FullHttpRequest) msg).uri()).path())) {
                ctx.fireChannelRead(msg);
                return;
            }
            FullHttpRequest request = (FullHttpRequest) msg;
            byte[] body;
            String query;
            try {
                body = ByteBufUtil.getBytes(request.content());
                String uri = request.uri();
                query = uri.contains("?") ? uri.substring(uri.indexOf('?') + 1) : null;
            } finally {
                request.release();
            }
            Map<String, String> form = StubServer.form(body, query);
            byte[] reply = api.call(form.get("func"), form.get("param")).toString().getBytes(StandardCharsets.UTF_8);
            FullHttpResponse response = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.OK,
                    Unpooled.wrappedBuffer(reply));
            response.headers().set(HttpHeaderNames.CONTENT_TYPE, "application/json; charset=utf-8");
            response.headers().set(HttpHeaderNames.CONTENT_LENGTH, reply.length);
            // the connection is closed after the reply: the client must not send its next request on it
            response.headers().set(HttpHeaderNames.CONNECTION, HttpHeaderValues.CLOSE);
            ctx.writeAndFlush(response).addListener(ChannelFutureListener.CLOSE);
        }
    }
}
