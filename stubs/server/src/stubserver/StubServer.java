// Part of the stand-in backend (stubs/server): starts the app's backend on 127.0.0.1 (HTTP API, chat, uploads).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The stand-in for the app's servers. Ports as ConstantUtlis names them: 7115 (URL), 7048 (OIL_URL),
 * 7028 (SHOUYE_FAXIAN_URL), 7114 (URL_MERCHANT) answer POST /api.post (form fields func and param);
 * 7988 is the chat server (socket.io, and CHAT_URL's /api.post on the same port, see ChatServer);
 * 7200 is the OSS-like upload store (see OssServer). Every func goes to the same dispatcher, whatever
 * port it comes in on.
 */
public final class StubServer {
    public static final String HOST = "127.0.0.1";
    public static final int[] API_PORTS = {7115, 7048, 7028, 7114};
    public static final int CHAT_PORT = 7988;
    public static final int OSS_PORT = 7200;

    private static Api api;
    private static ChatServer chatServer;

    private StubServer() {
    }

    /**
     * Starts everything once; later calls do nothing. When the ports are already taken (the backend
     * runs under another class loader of this JVM, or as its own process), that one is used.
     */
    public static synchronized void start() {
        if (api != null) {
            return;
        }
        try (ServerSocket probe = new ServerSocket()) {
            probe.bind(new InetSocketAddress(HOST, API_PORTS[0]));
        } catch (IOException e) {
            System.out.println("[stub-server] port " + API_PORTS[0] + " in use: using the backend already running");
            return;
        }
        List<HttpServer> started = new ArrayList<>();
        OssServer oss = null;
        ChatServer chat = null;
        try {
            oss = new OssServer(HOST, OSS_PORT);
            Store store = new Store(oss.baseUrl());
            Api dispatcher = new Api(store);
            ExecutorService executor = Executors.newCachedThreadPool(r -> {
                Thread thread = new Thread(r, "stub-server");
                thread.setDaemon(true);
                return thread;
            });
            chat = new ChatServer(dispatcher, HOST, CHAT_PORT);
            chat.start();
            for (int port : API_PORTS) {
                HttpServer server = HttpServer.create(new InetSocketAddress(HOST, port), 0);
                started.add(server);
                server.createContext("/api.post", exchange -> serve(dispatcher, exchange));
                server.setExecutor(executor);
                server.start();
            }
            oss.start(executor);
            api = dispatcher;
            chatServer = chat;
        } catch (IOException | RuntimeException e) {
            for (HttpServer server : started) {
                server.stop(0);
            }
            if (oss != null) {
                oss.stop();
            }
            if (chat != null) {
                chat.stop();
            }
            throw new IllegalStateException("stand-in backend could not start", e);
        }
    }

    /** Puts the state back to the seed data (pushes still waiting for an account are dropped), so that each test starts from the same data. */
    public static synchronized void reset() {
        if (api != null) {
            synchronized (api.store) {
                api.store.seed();
                chatServer.forgetQueued();
            }
        }
    }

    /**
     * The SMS code last sent to the phone (as the app sent it), or null: the stand-in sends no SMS.
     * Read from a system property, so it also works when the server runs under another class loader.
     */
    public static String smsCode(String phone) {
        return System.getProperty(Store.SMS_PROPERTY + phone);
    }

    /**
     * A notice from the back office (系统消息, 物流消息, ... that no call of the app causes): pushed to
     * the account on the chat link as the notice screens read it, from sender id sessionType.
     */
    public static void notice(String account, String sessionType, String title, String text) {
        if (api != null) {
            synchronized (api.store) {
                api.store.pusher.push(account, "message", api.store.message(sessionType, account, "", sessionType, "图文",
                        Json.obj("title", title, "img", "", "append", Json.obj()).toString(), text));
            }
        }
    }

    /** Base URL of uploaded files ("http://127.0.0.1:7200/media-bucket/"); what AliOss's public path should be. */
    public static String ossBaseUrl() {
        return "http://" + HOST + ":" + OSS_PORT + "/" + OssServer.BUCKET + "/";
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        if (api == null) {
            System.exit(1);
        }
        System.out.println("[stub-server] up on " + HOST + ": API ports 7115 7048 7028 7114, chat " + CHAT_PORT
                + " (socket.io + /api.post), uploads " + ossBaseUrl());
        Thread.currentThread().join();
    }

    /** Decodes the form body, runs func and writes the JSON reply. */
    static void serve(Api api, HttpExchange exchange) throws IOException {
        try {
            Map<String, String> form = form(readAll(exchange.getRequestBody()), exchange.getRequestURI().getRawQuery());
            byte[] reply = api.call(form.get("func"), form.get("param")).toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        } finally {
            exchange.close();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Fields of a form-encoded body (and of the query string, which the body overrides). */
    static Map<String, String> form(byte[] body, String query) {
        Map<String, String> fields = new HashMap<>();
        for (String text : new String[]{query, new String(body, StandardCharsets.UTF_8)}) {
            if (text == null || text.isEmpty()) {
                continue;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                try {
                    fields.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
                } catch (IOException | IllegalArgumentException e) {
                    fields.put(name, value);
                }
            }
        }
        return fields;
    }
}
