/*
 * Gives a test a second chat user. signIn first posts a login to the HTTP API on port 7115 and
 * takes the session random code from the reply. It then opens a socket.io connection on port 7988
 * that sends an "auth" event once it connects. Listeners set in the constructor add each
 * connect_status text to statuses and each parsed push to received. Both lists are copy-on-write
 * because the socket's event thread fills them while the test thread polls them in signIn and
 * await. request and send reuse the account and random code from login, and close stops the
 * socket.
 */
package com.jaltara.yumingshi;

import static org.junit.Assert.assertTrue;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import io.socket.client.IO;
import io.socket.client.Socket;

/**
 * A second chat user beside the app: logs a seed account in over HTTP, signs it in to the chat
 * stand-in with a plain socket.io client and keeps what the server pushes to it.
 */
public final class ChatPeer implements AutoCloseable {
    /**
     * Seed account id, sent as sendId both in auth and in every message this peer sends.
     */
    public final String account;
    /**
     * Session random code read from the login reply; auth, request and send all carry it.
     */
    public final String random;
    private final Socket socket;
    /** Pushed messages (usermessage, groupmessage, message, livemessage) and connect_status texts. */
    public final List<JSONObject> received = new CopyOnWriteArrayList<>();
    public final List<String> statuses = new CopyOnWriteArrayList<>();

    private ChatPeer(String account, String random) throws Exception {
        this.account = account;
        this.random = random;
        IO.Options options = new IO.Options();
        // forceNew gives each peer its own connection rather than a shared one, so two peers in
        // one test sign in separately.
        options.forceNew = true;
        socket = IO.socket("http://127.0.0.1:7988", options);
        JSONObject auth = new JSONObject().put("sendId", account).put("random", random);
        // Auth is sent from the connect handler, so it goes out only once the connection is up.
        socket.on(Socket.EVENT_CONNECT, args -> socket.emit("auth", auth));
        // signIn polls this list for its success text; args[0] is turned into a string whatever
        // its type.
        socket.on("connect_status", args -> statuses.add(String.valueOf(args[0])));
        for (String event : new String[]{"usermessage", "groupmessage", "message", "livemessage"}) {
            socket.on(event, args -> {
                try {
                    // Each payload is turned into text and parsed again, so a JSON object and a
                    // JSON string both end up as JSONObject; a payload that is not an object
                    // throws on the socket's thread.
                    received.add(new JSONObject(String.valueOf(args[0])));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
        }
        // Connect only after every handler is registered, so no early push or status is missed.
        socket.connect();
    }

    /** Logs the seed account in (password 123456) and signs it in to the chat server. */
    public static ChatPeer signIn(String account) {
        try {
            // The login reply must hold 随机码; getString throws otherwise, and the catch below
            // rewraps the error.
            JSONObject session = call("numAccountLogin", new JSONObject().put("account", account).put("password", "123456"));
            ChatPeer peer = new ChatPeer(account, session.getString("随机码"));
            // Fails the test if the success status does not arrive within AppTestBase.WAIT.
            assertTrue("peer not signed in", stubhost.Host.waitUntil(() -> peer.statuses.contains("认证成功"), AppTestBase.WAIT));
            return peer;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Posts one request to the stand-in backend and returns its reply. */
    public static JSONObject call(String func, JSONObject param) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:7115/api.post").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        // The body is form-encoded. func goes in unencoded while param is the URL-encoded JSON
        // text, e.g. func=numAccountLogin&param=%7B%22account%22...
        byte[] body = ("func=" + func + "&param=" + URLEncoder.encode(param.toString(), "UTF-8")).getBytes(StandardCharsets.UTF_8);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body);
        }
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        // HttpURLConnection throws an IOException here on an HTTP error status, so a failed call
        // shows up as an exception, not as a reply.
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[4096];
            // Copies the reply in 4096-byte chunks until read reports the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                reply.write(buffer, 0, n);
            }
        }
        // The whole reply is decoded as UTF-8 and must be one JSON object, or the constructor
        // throws.
        return new JSONObject(new String(reply.toByteArray(), StandardCharsets.UTF_8));
    }

    /** Posts func under this user's session (as RequestAction does) and returns the reply. */
    public JSONObject request(String func, Object... namesAndValues) {
        try {
            // The session goes under requestInfo as 账号 and 随机码, the same shape that mine() in
            // ChatToolsJobsTest builds from the app's stored login.
            JSONObject param = new JSONObject().put("requestInfo", new JSONObject().put("账号", account).put("随机码", random));
            // Arguments come as name, value pairs: request("f", "page", 0) puts page=0. A trailing
            // name with no value is skipped by the i + 1 bound. A pair whose name matches an
            // earlier key replaces it.
            for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
                param.put((String) namesAndValues[i], namesAndValues[i + 1]);
            }
            return call(func, param);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sends a message of kind msgType ("文本", ...) to a friend account or a "<gid>_group". */
    public void send(String receiveId, String msgType, JSONObject message, String pushData) {
        // A receiver ending in _group, such as 9001_group, is sent as a group message; anything
        // else goes to one user.
        boolean group = receiveId.endsWith("_group");
        try {
            // Each message gets a fresh UUID as msgId. message holds the body as JSON text, not a
            // nested object. groupid repeats the whole receiveId, suffix included, for groups and
            // is empty for direct messages.
            JSONObject data = new JSONObject().put("msgId", UUID.randomUUID().toString()).put("sendId", account)
                    .put("receiveId", receiveId).put("random", random).put("groupid", group ? receiveId : "")
                    .put("sessionType", group ? "群聊" : "单聊").put("msgType", msgType)
                    .put("message", message.toString()).put("pushData", pushData).put("sendTime", "");
            // Group and direct messages are emitted under different socket events.
            socket.emit(group ? "message_group" : "message_user", data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void sendText(String receiveId, String text) {
        try {
            // The text is put both in the body's text field and in pushData.
            send(receiveId, "文本", new JSONObject().put("text", text), text);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first pushed message that matches, waiting for it. */
    public JSONObject await(Predicate<JSONObject> match) {
        // A one-element array lets the lambda hand the match back, since a captured local must be
        // effectively final.
        JSONObject[] found = new JSONObject[1];
        // Each poll rescans the whole list, so a message that arrived before await was called also
        // matches. On timeout the failure message lists everything received.
        assertTrue("no such message for " + account + ": " + received, stubhost.Host.waitUntil(() -> {
            for (JSONObject message : received) {
                if (match.test(message)) {
                    found[0] = message;
                    return true;
                }
            }
            return false;
        }, AppTestBase.WAIT));
        // Returns the earliest match in arrival order. Nothing is removed, so a later await can
        // return the same message again.
        return found[0];
    }

    @Override
    public void close() {
        // Disconnects first; off() then removes every listener so that late events no longer touch
        // the lists.
        socket.disconnect();
        socket.off();
    }
}
