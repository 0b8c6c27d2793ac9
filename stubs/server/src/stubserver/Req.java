// Part of the stand-in backend (stubs/server): one request's func, parameters and signed-in user.
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class Req {
    final String func;
    final JSONObject p;
    final Store s;

    Req(String func, JSONObject param, Store store) {
        this.func = func;
        this.p = param;
        this.s = store;
    }

    String str(String key) {
        Object value = p.opt(key);
        return value == null || value == JSONObject.NULL ? "" : String.valueOf(value);
    }

    int num(String key) {
        return (int) Json.num(p.opt(key));
    }

    boolean bool(String key) {
        String value = str(key);
        return "true".equalsIgnoreCase(value) || "是".equals(value) || "1".equals(value);
    }

    /** An array parameter: a JSON array, its JSON text, or comma-separated values. */
    List<String> list(String key) {
        Object value = p.opt(key);
        if (value instanceof JSONArray) {
            return Json.strings((JSONArray) value);
        }
        String text = str(key).trim();
        if (text.startsWith("[")) {
            try {
                return Json.strings(new JSONArray(text));
            } catch (JSONException ignored) {
                // falls through to the comma-separated form
            }
        }
        List<String> items = new ArrayList<>();
        for (String item : text.split(",")) {
            if (!item.trim().isEmpty()) {
                items.add(item.trim());
            }
        }
        return items;
    }

    /** An object parameter sent as JSON or as its text. */
    JSONObject obj(String key) {
        Object value = p.opt(key);
        if (value instanceof JSONObject) {
            return (JSONObject) value;
        }
        try {
            return new JSONObject(str(key));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /**
     * The signed-in user from requestInfo (账号 and 随机码), or null when none is sent. A random code
     * that is not the account's current one (it signed in elsewhere) is refused with "随机码不正确".
     */
    JSONObject userOrNull() {
        JSONObject info = p.optJSONObject("requestInfo");
        String account = info == null ? "" : info.optString("账号");
        if (account.isEmpty()) {
            return null;
        }
        JSONObject user = s.user(account);
        if (user == null || user.optString("random").isEmpty()
                || !user.optString("random").equals(info.optString("随机码"))) {
            throw Json.refuse("随机码不正确");
        }
        return user;
    }

    JSONObject user() {
        JSONObject user = userOrNull();
        if (user == null) {
            throw Json.refuse("请先登录");
        }
        return user;
    }

    String account() {
        return user().optString("account");
    }

    /** Refuses unless the parameter's pay password is the user's. */
    void checkPayPassword(JSONObject user, String key) {
        if (user.optString("payPassword").isEmpty()) {
            throw Json.refuse("请先设置支付密码");
        }
        if (!Store.md5(str(key)).equals(user.optString("payPassword"))) {
            throw Json.refuse("支付密码错误");
        }
    }
}
