// Part of the stand-in backend (stubs/server): what the start screens ask for (resources, version, home pages).
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class HomeHandlers {
    private HomeHandlers() {
    }

    static void register(Map<String, Api.Handler> h) {
        h.put("PictureList", HomeHandlers::PictureList);
        h.put("shop_hp_ExhibitionC", HomeHandlers::shop_hp_ExhibitionC);
        h.put("shop_resign_Kims", HomeHandlers::shop_resign_Kims);
        h.put("shop_hp_startPage", HomeHandlers::shop_hp_startPage);
        h.put("p_find_topdynamic", HomeHandlers::p_find_topdynamic);
        h.put("p_shop_checkGoods", HomeHandlers::p_shop_checkGoods);
        h.put("shop_index_getPermissions", HomeHandlers::shop_index_getPermissions);
    }

    /** Every key/value resource as list [{key, value}]; values that are JSON travel as their text. */
    static JSONObject PictureList(Req r) {
        List<JSONObject> list = new ArrayList<>();
        for (String key : Json.keys(r.s.resources)) {
            list.add(Json.obj("key", key, "value", String.valueOf(r.s.resources.opt(key))));
        }
        return Json.ok("list", list);
    }

    /** Release switch and the newest version (the app compares versionNum with its own). */
    static JSONObject shop_hp_ExhibitionC(Req r) {
        JSONObject app = r.s.table("app").get(0);
        return Json.ok("发布上传", app.optString("发布上传"), "versionNum", app.optString("versionNum"),
                "versionHint", app.optString("versionHint"), "toUpdate", app.optString("toUpdate"));
    }

    /** Hands out the vouchers a new account was granted, once: they move into its vouchers. */
    static JSONObject shop_resign_Kims(Req r) {
        JSONObject user = r.userOrNull();
        if (user == null) {
            return Json.ok("list", new JSONArray());
        }
        List<JSONObject> pending = r.s.rows("resign", user.optString("account"));
        List<JSONObject> granted = new ArrayList<>(pending);
        for (JSONObject v : granted) {
            r.s.rows("voucher", user.optString("account")).add(0, Json.obj("id", r.s.nextId(),
                    "money", v.optString("money"), "state", "未使用", "type", v.optString("type"),
                    "text", "满" + v.optString("fillMoney") + "可用", "time", Json.now(), "split", "否", "hint", ""));
        }
        pending.clear();
        return Json.ok("list", granted);
    }

    /** The mall start page tiles. */
    static JSONObject shop_hp_startPage(Req r) {
        return Json.ok("list", r.s.table("mallTiles"));
    }

    /** Marquee of the newest approved works, newest first: "<nickname> 发布了 <title>". */
    static JSONObject p_find_topdynamic(Req r) {
        List<JSONObject> works = new ArrayList<>(Store.where(r.s.table("works"), "状态", "审核通过"));
        works.sort((a, b) -> b.optString("发布时间").compareTo(a.optString("发布时间")));
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject work : works) {
            if (items.size() == 5) {
                break;
            }
            JSONObject author = r.s.user(work.optString("发布人账号"));
            items.add(Json.obj("文本内容", (author == null ? "" : author.optString("nickname")) + " 发布了 "
                    + work.optString("标题")));
        }
        return Json.ok("作品动态", items);
    }

    /** Only merchants with goods may promote goods. */
    static JSONObject p_shop_checkGoods(Req r) {
        String account = r.account();
        return Json.ok("show", !Store.where(r.s.table("goods"), "owner", account).isEmpty());
    }

    static JSONObject shop_index_getPermissions(Req r) {
        r.user();
        return Json.ok();
    }
}
