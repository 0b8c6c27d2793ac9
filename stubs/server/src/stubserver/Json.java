// Part of the stand-in backend (stubs/server): reply building and small JSON helpers shared by the handlers.
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

final class Json {
    static final String STATE = "状态";
    static final String OK = "成功";
    /** Rows per page of every paged list. */
    static final int PAGE_SIZE = 10;

    private Json() {
    }

    /** A refusal: the reply carries the status text the caller shows, plus optional keys. */
    static final class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final JSONObject reply;

        Refusal(JSONObject reply) {
            super(reply.optString(STATE));
            this.reply = reply;
        }
    }

    static Refusal refuse(String status, Object... keysAndValues) {
        JSONObject reply = obj(keysAndValues);
        put(reply, STATE, status);
        return new Refusal(reply);
    }

    /** A success reply: "状态":"成功" plus the given keys and values. */
    static JSONObject ok(Object... keysAndValues) {
        JSONObject reply = new JSONObject();
        put(reply, STATE, OK);
        return putAll(reply, keysAndValues);
    }

    static JSONObject obj(Object... keysAndValues) {
        return putAll(new JSONObject(), keysAndValues);
    }

    static JSONObject putAll(JSONObject json, Object... keysAndValues) {
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            put(json, (String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return json;
    }

    static JSONObject put(JSONObject json, String key, Object value) {
        try {
            if (value instanceof Collection) {
                value = arr((Collection<?>) value);
            }
            json.put(key, value == null ? "" : value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(key, e);
        }
        return json;
    }

    static JSONArray arr(Collection<?> items) {
        JSONArray array = new JSONArray();
        for (Object item : items) {
            array.put(item);
        }
        return array;
    }

    static JSONArray arr(Object... items) {
        JSONArray array = new JSONArray();
        for (Object item : items) {
            array.put(item);
        }
        return array;
    }

    /** A shallow copy of json holding only the given keys (missing ones as ""). */
    static JSONObject pick(JSONObject json, String... keys) {
        JSONObject copy = new JSONObject();
        for (String key : keys) {
            put(copy, key, json.opt(key));
        }
        return copy;
    }

    static JSONObject copy(JSONObject json) {
        try {
            return new JSONObject(json.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static List<JSONObject> list(JSONArray array) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }

    static List<String> strings(JSONArray array) {
        List<String> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    static List<String> keys(JSONObject json) {
        List<String> keys = new ArrayList<>();
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            keys.add(it.next());
        }
        return keys;
    }

    /**
     * One page of rows. In the app's own lists the page sent is the number of pages already shown
     * (0 first) and the reply carries the page it holds, so page p answers rows of page p + 1.
     */
    static <T> List<T> pageAfter(List<T> rows, int shown) {
        return pageAt(rows, Math.max(shown, 0) + 1);
    }

    /** Rows of the 1-based page. */
    static <T> List<T> pageAt(List<T> rows, int page) {
        int from = Math.min((Math.max(page, 1) - 1) * PAGE_SIZE, rows.size());
        return new ArrayList<>(rows.subList(from, Math.min(from + PAGE_SIZE, rows.size())));
    }

    /** A success reply holding the rows of the page after the shown ones, and the page number it holds. */
    static JSONObject page(List<JSONObject> rows, int shown, String listKey, String pageKey, Object... more) {
        JSONObject reply = ok(listKey, pageAfter(rows, shown), pageKey, Math.max(shown, 0) + 1);
        return putAll(reply, more);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    static double num(Object value) {
        try {
            return Double.parseDouble(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String yesNo(boolean value) {
        return value ? "是" : "否";
    }
}
