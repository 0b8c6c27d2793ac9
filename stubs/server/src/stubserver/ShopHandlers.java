// Part of the stand-in backend (stubs/server): mall home, categories, goods, favourites, cart, order placing, addresses, shops.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Goods (table "goods") belong to shops (table "shops", owner = the merchant's account) and to a
 * sub-category (classId). The cart ("cart@account") holds {id, goodsId, specId, num}; placing an
 * order moves the lines into new unpaid orders, one per shop, paid later through the cashier.
 */
final class ShopHandlers {
    private ShopHandlers() {
    }

    static void register(Map<String, Api.Handler> h) {
        h.put("shop_hp_home", ShopHandlers::shop_hp_home);
        h.put("shop_class_list", r -> Json.ok("列表", r.s.table("categories")));
        h.put("shop_goods_list", ShopHandlers::shop_goods_list);
        h.put("shop_goods_detail", ShopHandlers::shop_goods_detail);
        h.put("shop_goods_collect", ShopHandlers::shop_goods_collect);
        h.put("shop_collect_list", ShopHandlers::shop_collect_list);
        h.put("shop_cart_add", ShopHandlers::shop_cart_add);
        h.put("shop_cart_list", ShopHandlers::shop_cart_list);
        h.put("shop_cart_num", ShopHandlers::shop_cart_num);
        h.put("shop_cart_delete", ShopHandlers::shop_cart_delete);
        h.put("shop_order_confirm", ShopHandlers::shop_order_confirm);
        h.put("shop_save_idcard", ShopHandlers::shop_save_idcard);
        h.put("shop_order_create", ShopHandlers::shop_order_create);
        h.put("shop_address_list", r -> Json.ok("列表", r.s.rows("address", r.account())));
        h.put("shop_address_delete", r -> SocialHandlers.deleteRow(r.s.rows("address", r.account()), r.str("id")));
        h.put("shop_address_edit", ShopHandlers::shop_address_edit);
        h.put("shop_follow_list", ShopHandlers::shop_follow_list);
        h.put("shop_store_follow", ShopHandlers::shop_store_follow);
        h.put("shop_store_info", ShopHandlers::shop_store_info);
    }

    static JSONObject goods(Req r, String id) {
        JSONObject goods = r.s.find("goods", "id", id);
        if (goods == null) {
            throw Json.refuse("商品不存在");
        }
        return goods;
    }

    static JSONObject shop(Req r, String id) {
        JSONObject shop = r.s.find("shops", "id", id);
        if (shop == null) {
            throw Json.refuse("店铺不存在");
        }
        return shop;
    }

    /** A goods row of the lists. */
    private static JSONObject listRow(JSONObject goods) {
        return Json.pick(goods, "id", "商品名称", "缩略图", "销售价", "原价", "销量", "发货地", "homeOrAbroad");
    }

    private static List<JSONObject> onSale(Req r) {
        return Store.where(r.s.table("goods"), "状态", "上架");
    }

    static JSONObject shop_hp_home(Req r) {
        List<JSONObject> top = new ArrayList<>();
        for (JSONObject c : r.s.table("categories")) {
            top.add(Json.pick(c, "id", "名称", "图标"));
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject g : onSale(r)) {
            rows.add(listRow(g));
        }
        return Json.page(rows, r.num("page"), "列表", "页数", "分类", top);
    }

    private static boolean inClass(Req r, JSONObject goods, String classId) {
        if (classId.isEmpty() || classId.equals(goods.optString("classId"))) {
            return true;
        }
        JSONObject top = r.s.find("categories", "id", classId);
        return top != null && Store.find(Json.list(top.optJSONArray("子分类")), "id", goods.optString("classId")) != null;
    }

    static JSONObject shop_goods_list(Req r) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject g : onSale(r)) {
            if (inClass(r, g, r.str("classId")) && (r.str("shopId").isEmpty() || r.str("shopId").equals(g.optString("shopId")))
                    && (r.str("keyword").isEmpty() || g.optString("商品名称").contains(r.str("keyword")))) {
                rows.add(g);
            }
        }
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject g : sorted(rows, r.str("sort"))) {
            list.add(listRow(g));
        }
        return Json.page(list, r.num("page"), "列表", "页数");
    }

    /** Goods by 销量 (most first), 价格升 or 价格降; 综合 keeps their order. */
    static List<JSONObject> sorted(List<JSONObject> rows, String sort) {
        if ("销量".equals(sort)) {
            rows.sort(Comparator.comparingDouble((JSONObject g) -> Json.num(g.optString("销量"))).reversed());
        } else if ("价格升".equals(sort)) {
            rows.sort(Comparator.comparingDouble(g -> Json.num(g.optString("销售价"))));
        } else if ("价格降".equals(sort)) {
            rows.sort(Comparator.comparingDouble((JSONObject g) -> Json.num(g.optString("销售价"))).reversed());
        }
        return rows;
    }

    private static int follows(Req r, String shopId) {
        int count = 0;
        for (JSONObject u : r.s.users.values()) {
            if (Store.find(r.s.rows("follow", u.optString("account")), "shopId", shopId) != null) {
                count++;
            }
        }
        return count;
    }

    private static int goodsCount(Req r, String shopId) {
        return Store.where(r.s.table("goods"), "shopId", shopId).size();
    }

    private static double shopSales(Req r, String shopId) {
        double sales = 0;
        for (JSONObject g : Store.where(r.s.table("goods"), "shopId", shopId)) {
            sales += Json.num(g.optString("销量"));
        }
        return sales;
    }

    /** The goods page; viewing it adds it to the user's browsing history. */
    static JSONObject shop_goods_detail(Req r) throws org.json.JSONException {
        JSONObject user = r.userOrNull();
        JSONObject goods = goods(r, r.str("id"));
        JSONObject shop = r.s.find("shops", "id", goods.optString("shopId"));
        JSONObject reply = Json.copy(goods);
        boolean collected = false;
        if (user != null) {
            String account = user.optString("account");
            collected = Store.find(r.s.rows("collect_goods", account), "goodsId", goods.optString("id")) != null;
            List<JSONObject> browse = r.s.rows("browse", account);
            browse.remove(Store.find(browse, "商品id", goods.optString("id")));
            browse.add(0, Json.obj("id", r.s.nextId(), "商品id", goods.optString("id"), "价格", goods.optString("销售价"),
                    "商品名称", goods.optString("商品名称"), "缩略图", goods.optString("缩略图"),
                    "homeOrAbroad", goods.optString("homeOrAbroad"), "录入时间", Json.now().substring(0, 10)));
        }
        List<JSONObject> comments = new ArrayList<>();
        for (JSONObject order : r.s.table("orders")) {
            for (JSONObject row : Json.list(order.optJSONArray("商品"))) {
                JSONObject c = row.optJSONObject("评价");
                if (c != null && goods.optString("id").equals(row.optString("商品id"))) {
                    JSONObject buyer = r.s.user(order.optString("buyer"));
                    List<String> pictures = new ArrayList<>();
                    for (JSONObject pic : Json.list(new JSONArray(c.optString("img", "[]").isEmpty() ? "[]" : c.optString("img")))) {
                        pictures.add(pic.optString("imgUrl"));
                    }
                    comments.add(Json.obj("昵称", buyer == null ? "" : buyer.optString("nickname"),
                            "内容", c.optString("comment"), "时间", c.optString("time"), "图片", pictures));
                }
            }
        }
        String shopId = goods.optString("shopId");
        Json.putAll(reply, "商品状态", goods.optString("状态"), "是否收藏", Json.yesNo(collected), "评价", comments, "评价数", comments.size(),
                "店铺id", shopId, "店铺名", shop == null ? "" : shop.optString("name"),
                "店铺图标", shop == null ? "" : shop.optString("icon"), "userId", shop == null ? "" : shop.optString("owner"),
                "关注人数", String.valueOf(follows(r, shopId)),
                "商品数", String.valueOf(goodsCount(r, shopId)),
                "店铺销量", String.valueOf((long) shopSales(r, shopId)), Json.STATE, Json.OK);
        return reply;
    }

    static JSONObject shop_goods_collect(Req r) {
        JSONObject goods = goods(r, r.str("id"));
        List<JSONObject> rows = r.s.rows("collect_goods", r.account());
        JSONObject row = Store.find(rows, "goodsId", goods.optString("id"));
        if (row == null) {
            rows.add(0, Json.obj("goodsId", goods.optString("id"), "time", Json.now()));
        } else {
            rows.remove(row);
        }
        return Json.ok("是否收藏", Json.yesNo(row == null));
    }

    static JSONObject shop_collect_list(Req r) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject row : r.s.rows("collect_goods", r.account())) {
            JSONObject goods = r.s.find("goods", "id", row.optString("goodsId"));
            if (goods != null) {
                list.add(listRow(goods));
            }
        }
        return Json.page(list, r.num("page"), "列表", "页数");
    }

    private static JSONObject spec(JSONObject goods, String specId) {
        JSONObject spec = Store.find(Json.list(goods.optJSONArray("规格")), "id", specId);
        if (spec == null && goods.optJSONArray("规格") != null && goods.optJSONArray("规格").length() > 0) {
            throw Json.refuse("请选择规格");
        }
        return spec;
    }

    private static String price(JSONObject goods, JSONObject spec) {
        return spec == null ? goods.optString("销售价") : spec.optString("价格", goods.optString("销售价"));
    }

    private static void checkStock(JSONObject goods, JSONObject spec, int num) {
        if (!"上架".equals(goods.optString("状态"))) {
            throw Json.refuse("该商品已下架");
        }
        if (num <= 0) {
            throw Json.refuse("请选择数量");
        }
        if (spec != null && spec.has("库存") && num > spec.optInt("库存")) {
            throw Json.refuse("库存不足");
        }
    }

    static JSONObject shop_cart_add(Req r) {
        JSONObject goods = goods(r, r.str("goodsId"));
        JSONObject spec = spec(goods, r.str("specId"));
        List<JSONObject> cart = r.s.rows("cart", r.account());
        JSONObject line = null;
        for (JSONObject l : cart) {
            if (l.optString("goodsId").equals(goods.optString("id")) && l.optString("specId").equals(r.str("specId"))) {
                line = l;
            }
        }
        int num = r.num("num") + (line == null ? 0 : line.optInt("num"));
        checkStock(goods, spec, num);
        if (line == null) {
            cart.add(0, Json.obj("id", r.s.nextId(), "goodsId", goods.optString("id"), "specId", r.str("specId"), "num", num));
        } else {
            Json.put(line, "num", num);
        }
        return Json.ok("数量", cart.size());
    }

    /** One cart line in the keys the cart and confirm screens read. */
    private static JSONObject lineRow(Req r, JSONObject goods, JSONObject spec, String id, int num) {
        return Json.obj("id", id, "商品id", goods.optString("id"), "商品名称", goods.optString("商品名称"),
                "缩略图", goods.optString("缩略图"), "价格", price(goods, spec),
                "种类详细", spec == null ? "" : spec.optString("种类详细"), "homeOrAbroad", goods.optString("homeOrAbroad"),
                "商品数量", num, "快递费", goods.optString("快递费", "0"));
    }

    /** Lines grouped by shop: [{店铺id, 店铺名, 商品[]}]. */
    private static List<JSONObject> byShop(Req r, List<JSONObject[]> lines) {
        Map<String, JSONObject> shops = new LinkedHashMap<>();
        for (JSONObject[] line : lines) {
            String shopId = line[0].optString("shopId");
            JSONObject group = shops.get(shopId);
            if (group == null) {
                JSONObject shop = r.s.find("shops", "id", shopId);
                group = Json.obj("店铺id", shopId, "店铺名", shop == null ? "" : shop.optString("name"), "商品", new JSONArray());
                shops.put(shopId, group);
            }
            group.optJSONArray("商品").put(line[1]);
        }
        return new ArrayList<>(shops.values());
    }

    static JSONObject shop_cart_list(Req r) {
        List<JSONObject[]> lines = new ArrayList<>();
        List<JSONObject> lost = new ArrayList<>();
        for (JSONObject l : r.s.rows("cart", r.account())) {
            JSONObject goods = r.s.find("goods", "id", l.optString("goodsId"));
            if (goods == null || !"上架".equals(goods.optString("状态"))) {
                lost.add(Json.obj("id", l.optString("id"), "商品id", l.optString("goodsId"),
                        "商品名称", goods == null ? "" : goods.optString("商品名称"), "缩略图", goods == null ? "" : goods.optString("缩略图"),
                        "homeOrAbroad", goods == null ? "" : goods.optString("homeOrAbroad"), "状态", "失效", "failereason", "商品已下架"));
                continue;
            }
            JSONObject spec = Store.find(Json.list(goods.optJSONArray("规格")), "id", l.optString("specId"));
            lines.add(new JSONObject[]{goods, lineRow(r, goods, spec, l.optString("id"), l.optInt("num"))});
        }
        return Json.ok("列表", byShop(r, lines), "失效商品", lost);
    }

    private static JSONObject cartLine(Req r) {
        JSONObject line = Store.find(r.s.rows("cart", r.account()), "id", r.str("id"));
        if (line == null) {
            throw Json.refuse("购物车中没有该商品");
        }
        return line;
    }

    static JSONObject shop_cart_num(Req r) {
        JSONObject line = cartLine(r);
        JSONObject goods = goods(r, line.optString("goodsId"));
        checkStock(goods, Store.find(Json.list(goods.optJSONArray("规格")), "id", line.optString("specId")), r.num("num"));
        Json.put(line, "num", r.num("num"));
        return Json.ok();
    }

    static JSONObject shop_cart_delete(Req r) {
        List<JSONObject> cart = r.s.rows("cart", r.account());
        for (String id : r.list("ids")) {
            cart.remove(Store.find(cart, "id", id));
        }
        return Json.ok();
    }

    /** The lines of an order being placed: cart lines (ids) or one goods bought at once. */
    private static List<JSONObject[]> orderLines(Req r) {
        List<JSONObject[]> lines = new ArrayList<>();
        if (!r.list("ids").isEmpty()) {
            for (String id : r.list("ids")) {
                JSONObject l = Store.find(r.s.rows("cart", r.account()), "id", id);
                if (l == null) {
                    throw Json.refuse("购物车中没有该商品");
                }
                JSONObject goods = goods(r, l.optString("goodsId"));
                JSONObject spec = Store.find(Json.list(goods.optJSONArray("规格")), "id", l.optString("specId"));
                checkStock(goods, spec, l.optInt("num"));
                lines.add(new JSONObject[]{goods, lineRow(r, goods, spec, id, l.optInt("num")), l});
            }
        } else {
            JSONObject goods = goods(r, r.str("goodsId"));
            JSONObject spec = spec(goods, r.str("specId"));
            checkStock(goods, spec, r.num("num"));
            lines.add(new JSONObject[]{goods, lineRow(r, goods, spec, r.s.nextId(), r.num("num")), null});
        }
        return lines;
    }

    private static JSONObject address(Req r, String id) {
        List<JSONObject> rows = r.s.rows("address", r.account());
        JSONObject address = Store.find(rows, "id", id);
        if (address == null) {
            address = Store.find(rows, "默认", "是");
        }
        if (address == null && !rows.isEmpty()) {
            address = rows.get(0);
        }
        return address;
    }

    private static String fullAddress(JSONObject a) {
        return a.optString("省") + a.optString("市") + a.optString("区") + a.optString("详细地址");
    }

    /** Amounts of the lines: goods, express fee (the highest per shop), beans usable (1 bean = 0.01 yuan). */
    private static double[] amounts(Req r, JSONObject user, List<JSONObject[]> lines) {
        double goodsMoney = 0;
        Map<String, Double> fees = new LinkedHashMap<>();
        for (JSONObject[] line : lines) {
            goodsMoney += Json.num(line[1].optString("价格")) * line[1].optInt("商品数量");
            String shop = line[0].optString("shopId");
            fees.put(shop, Math.max(fees.containsKey(shop) ? fees.get(shop) : 0, Json.num(line[0].optString("快递费"))));
        }
        double fee = 0;
        for (double f : fees.values()) {
            fee += f;
        }
        double beans = Math.min(Json.num(user.optString("beans")), Math.floor(goodsMoney * 0.1 * 100));
        return new double[]{goodsMoney, fee, beans, beans / 100};
    }

    static JSONObject shop_order_confirm(Req r) {
        JSONObject user = r.user();
        List<JSONObject[]> lines = orderLines(r);
        double[] a = amounts(r, user, lines);
        JSONObject address = address(r, r.str("addressId"));
        boolean abroad = false;
        for (JSONObject[] line : lines) {
            abroad |= "国外".equals(line[0].optString("homeOrAbroad"));
        }
        return Json.ok("地址", address == null ? Json.obj("id", "") : Json.obj("id", address.optString("id"),
                "收货人", address.optString("收货人"), "收货人手机号", address.optString("收货人手机号"), "收货地址", fullAddress(address)),
                "列表", byShop(r, lines), "商品金额", Json.money(a[0]), "快递费", Json.money(a[1]),
                "合计", Json.money(a[0] + a[1]), "金豆", String.valueOf((long) a[2]), "金豆抵扣", Json.money(a[3]),
                "全球购", Json.yesNo(abroad), "身份证", user.optString("idCard"));
    }

    static JSONObject shop_save_idcard(Req r) {
        if (!r.str("idCard").matches("\\d{17}[0-9Xx]")) {
            throw Json.refuse("身份证号码格式错误");
        }
        Json.put(r.user(), "idCard", r.str("idCard"));
        return Json.ok();
    }

    /**
     * Places the order: one unpaid order per shop; beans (useBean 是) and a voucher (couponId) are
     * taken at once, the rest goes to the cashier and stays unpaid.
     */
    static JSONObject shop_order_create(Req r) {
        JSONObject user = r.user();
        JSONObject address = address(r, r.str("addressId"));
        if (address == null) {
            throw Json.refuse("请选择收货地址");
        }
        List<JSONObject[]> lines = orderLines(r);
        for (JSONObject[] line : lines) {
            if ("国外".equals(line[0].optString("homeOrAbroad")) && !r.str("idCard").matches("\\d{17}[0-9Xx]")) {
                throw Json.refuse("全球购商品需填写正确的收货人身份证号");
            }
        }
        double[] a = amounts(r, user, lines);
        double pay = a[0] + a[1];
        JSONObject voucher = r.str("couponId").isEmpty() ? null : Store.find(r.s.rows("voucher", user.optString("account")), "id", r.str("couponId"));
        if (voucher != null) {
            if (!"未使用".equals(voucher.optString("state")) || Json.num(voucher.optString("fill")) > a[0]) {
                throw Json.refuse("代金券不可用");
            }
            Json.put(voucher, "state", "已使用");
            pay -= Json.num(voucher.optString("money"));
        }
        if ("是".equals(r.str("useBean")) && a[2] > 0) {
            r.s.pay(user, "beans", -a[2], "金豆余额不足");
            r.s.bill(user, "金豆账户", "商城购物抵扣", -a[2], "");
            pay -= a[3];
        }
        pay = Math.max(pay, 0);
        List<String> numbers = new ArrayList<>();
        for (JSONObject shopGroup : byShop(r, lines)) {
            JSONObject shop = r.s.find("shops", "id", shopGroup.optString("店铺id"));
            double total = 0;
            double fee = 0;
            for (JSONObject row : Json.list(shopGroup.optJSONArray("商品"))) {
                total += Json.num(row.optString("价格")) * row.optInt("商品数量");
                fee = Math.max(fee, Json.num(row.optString("快递费")));
            }
            String id = r.s.nextId();
            numbers.add("D" + id);
            r.s.table("orders").add(0, Json.obj("订单id", id, "订单编号", "D" + id, "buyer", user.optString("account"),
                    "状态", "等待买家付款", "店铺名", shopGroup.optString("店铺名"), "店铺图标", shop == null ? "" : shop.optString("icon"),
                    "userId", shop == null ? "" : shop.optString("owner"), "收货人", address.optString("收货人"),
                    "收货人手机号", address.optString("收货人手机号"), "收货地址", fullAddress(address),
                    "快递费", Json.money(fee), "合计", Json.money(total + fee), "创建时间", Json.now(), "买家留言", r.str("remark"),
                    "支付方式", "", "付款时间", "", "收货码", "", "收货时间", "", "homeOrAbroad", lines.get(0)[0].optString("homeOrAbroad"),
                    "payOrderNum", "", "商品", shopGroup.optJSONArray("商品")));
        }
        for (JSONObject[] line : lines) {
            if (line[2] != null) {
                r.s.rows("cart", user.optString("account")).remove(line[2]);
            }
        }
        JSONObject order = WalletHandlers.cashierOrder(r, "商城订单", Json.money(Math.max(pay, 0.01)));
        for (JSONObject o : r.s.table("orders")) {
            if (numbers.contains(o.optString("订单编号"))) {
                Json.put(o, "payOrderNum", order.optString("订单编号"));
            }
        }
        return Json.putAll(order, "订单", String.join(",", numbers));
    }

    static JSONObject shop_address_edit(Req r) {
        if (r.str("name").trim().isEmpty() || !r.str("phone").matches("\\+?\\d{6,15}") || r.str("detail").trim().isEmpty()) {
            throw Json.refuse("请填写完整的收货信息");
        }
        List<JSONObject> rows = r.s.rows("address", r.account());
        JSONObject row = r.str("id").isEmpty() ? null : Store.find(rows, "id", r.str("id"));
        if (row == null) {
            row = Json.obj("id", r.s.nextId());
            rows.add(row);
        }
        boolean isDefault = "是".equals(r.str("isDefault")) || rows.size() == 1;
        if (isDefault) {
            for (JSONObject other : rows) {
                Json.put(other, "默认", "否");
            }
        }
        Json.putAll(row, "收货人", r.str("name").trim(), "收货人手机号", r.str("phone"), "省", r.str("province"),
                "市", r.str("city"), "区", r.str("district"), "详细地址", r.str("detail").trim(), "默认", Json.yesNo(isDefault));
        return Json.ok("id", row.optString("id"));
    }

    private static JSONObject storeRow(Req r, JSONObject shop, String account) {
        return Json.obj("店铺id", shop.optString("id"), "店铺名", shop.optString("name"), "店铺图标", shop.optString("icon"),
                "店铺背景", shop.optString("bg"), "userId", shop.optString("owner"),
                "店铺销量", String.valueOf((long) shopSales(r, shop.optString("id"))),
                "关注人数", String.valueOf(follows(r, shop.optString("id"))),
                "商品数", String.valueOf(goodsCount(r, shop.optString("id"))),
                "是否关注", Json.yesNo(account != null && Store.find(r.s.rows("follow", account), "shopId", shop.optString("id")) != null));
    }

    static JSONObject shop_follow_list(Req r) {
        String account = r.account();
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject row : r.s.rows("follow", account)) {
            JSONObject shop = r.s.find("shops", "id", row.optString("shopId"));
            if (shop != null) {
                list.add(storeRow(r, shop, account));
            }
        }
        return Json.page(list, r.num("page"), "列表", "页数");
    }

    static JSONObject shop_store_follow(Req r) {
        String account = r.account();
        JSONObject shop = shop(r, r.str("shopId"));
        List<JSONObject> rows = r.s.rows("follow", account);
        JSONObject row = Store.find(rows, "shopId", shop.optString("id"));
        if (row == null) {
            rows.add(0, Json.obj("shopId", shop.optString("id"), "time", Json.now()));
        } else {
            rows.remove(row);
        }
        return Json.putAll(storeRow(r, shop, account), Json.STATE, Json.OK);
    }

    /** A shop by id, or the shop of a goods. */
    static JSONObject shop_store_info(Req r) {
        JSONObject user = r.userOrNull();
        String shopId = r.str("shopId").isEmpty() ? goods(r, r.str("goodsId")).optString("shopId") : r.str("shopId");
        return Json.putAll(storeRow(r, shop(r, shopId), user == null ? null : user.optString("account")), Json.STATE, Json.OK);
    }
}
