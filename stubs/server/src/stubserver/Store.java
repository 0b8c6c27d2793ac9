// Part of the stand-in backend (stubs/server): the state held in memory, seeded from data/stub-data.json.
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Users by account, tables of records (JSON objects, mostly under the keys the app reads), per-user
 * tables named "kind@account", SMS codes by phone and the key/value resources. Guarded by the
 * dispatcher's lock: every handler runs with the store to itself.
 */
final class Store {
    static final String DATA_RESOURCE = "stub-data.json";
    static final String DATA_FILE = "stubs/server/data/stub-data.json";
    /** The last SMS code per phone is also kept here, readable from any class loader of the JVM. */
    static final String SMS_PROPERTY = "stubserver.sms.";

    final Map<String, JSONObject> users = new LinkedHashMap<>();
    final Map<String, List<JSONObject>> tables = new HashMap<>();
    /** Last SMS code sent to each phone number (as the app sent it, e.g. "+85212345678"). */
    final Map<String, String> codes = new HashMap<>();
    JSONObject resources;
    /** Delivers a chat push to an account (set by the chat server; queued there while it is offline). */
    Pusher pusher = (account, event, message) -> { };
    private final SecureRandom random = new SecureRandom();
    private long nextId = 100000;

    private final String ossBase;

    Store(String ossBase) {
        this.ossBase = ossBase;
        seed();
    }

    /** Back to the seed data (tests start from it); the chat link stays. */
    void seed() {
        users.clear();
        tables.clear();
        codes.clear();
        JSONObject data = load(ossBase);
        resources = data.optJSONObject("resources");
        for (JSONObject user : Json.list(data.optJSONArray("users"))) {
            Json.put(user, "password", md5(user.optString("password")));
            Json.put(user, "payPassword", md5(user.optString("payPassword")));
            users.put(user.optString("account"), user);
        }
        for (String name : Json.keys(data)) {
            if (!"users".equals(name) && !"resources".equals(name) && data.optJSONArray(name) != null) {
                table(name).addAll(Json.list(data.optJSONArray(name)));
            }
        }
    }

    private static JSONObject load(String ossBase) {
        try (InputStream in = open()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8).replace("${oss}", ossBase));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read " + DATA_RESOURCE, e);
        }
    }

    private static InputStream open() throws IOException {
        InputStream in = Store.class.getClassLoader().getResourceAsStream(DATA_RESOURCE);
        return in != null ? in : new FileInputStream(DATA_FILE);
    }

    List<JSONObject> table(String name) {
        List<JSONObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** A per-user table, e.g. rows("bill", "10001"). */
    List<JSONObject> rows(String kind, String account) {
        return table(kind + "@" + account);
    }

    /** The first row of the table whose key holds the value, or null. */
    JSONObject find(String table, String key, String value) {
        return find(table(table), key, value);
    }

    static JSONObject find(List<JSONObject> rows, String key, String value) {
        for (JSONObject row : rows) {
            if (row.optString(key).equals(value)) {
                return row;
            }
        }
        return null;
    }

    static List<JSONObject> where(List<JSONObject> rows, String key, String value) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : rows) {
            if (row.optString(key).equals(value)) {
                found.add(row);
            }
        }
        return found;
    }

    /** The user with this account, phone or unique id, or null. */
    JSONObject user(String id) {
        if (id == null || id.isEmpty()) {
            return null;
        }
        JSONObject user = users.get(id);
        if (user != null) {
            return user;
        }
        for (JSONObject u : users.values()) {
            if (id.equals(u.optString("phone")) || id.equals(u.optString("onlyId"))) {
                return u;
            }
        }
        return null;
    }

    String nextId() {
        return String.valueOf(++nextId);
    }

    String randomCode() {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            code.append("0123456789abcdef".charAt(random.nextInt(16)));
        }
        return code.toString();
    }

    /** Makes, keeps and logs a 6-digit SMS code for the phone. */
    String sendCode(String phone, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.setProperty(SMS_PROPERTY + phone, code);
        System.out.println("[stub-server] SMS code for " + phone + " (" + type + "): " + code);
        return code;
    }

    /** Checks and uses up the SMS code last sent to the phone. */
    boolean takeCode(String phone, String code) {
        String sent = codes.get(phone);
        if (sent == null || !sent.equals(code)) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    /** Passwords travel as lower-case MD5 hex; a plain value is hashed first. */
    static String md5(String text) {
        if (text == null || text.isEmpty() || text.matches("[0-9a-f]{32}")) {
            return text == null ? "" : text;
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Adds amount (negative to take) to the user's balance field; refuses when it would go below 0. */
    void pay(JSONObject user, String field, double amount, String refusal) {
        double left = Json.num(user.opt(field)) + amount;
        if (left < -0.0001) {
            throw Json.refuse(refusal);
        }
        Json.put(user, field, Json.money(left));
    }

    /** Appends a bill row to the user's bills. */
    JSONObject bill(JSONObject user, String account, String title, double amount, String other) {
        JSONObject row = Json.obj("id", nextId(), "商品名", title, "交易账户", account,
                "交易金额", (amount >= 0 ? "+" : "") + Json.money(amount), "账户", account, "转账账号", other,
                "状态", "成功", "录入时间", Json.now());
        rows("bill", user.optString("account")).add(0, row);
        return row;
    }

    interface Pusher {
        void push(String account, String event, JSONObject message);
    }

    /** A chat message in the pushed form (see the wire format at the top of the app's SocketServer). */
    JSONObject message(String sendId, String receiveId, String groupId, String sessionType, String msgType,
                       String messageJson, String pushData) {
        return Json.obj("sendId", sendId, "msgId", nextId(), "receiveId", receiveId, "groupid", groupId,
                "sessionType", sessionType, "msgType", msgType, "message", messageJson, "pushData", pushData,
                "sendTime", Json.now());
    }

    /** Pushes a notice (好友通知, 群通知, 系统消息, ...) to the account on the "message" event. */
    void notice(String account, String sessionType, String text) {
        pusher.push(account, "message", message(sessionType, account, "", sessionType, "提醒",
                Json.obj("text", text).toString(), text));
    }
}
