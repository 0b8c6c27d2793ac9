// Part of the stand-in backend (stubs/server): mall goods, orders, express, comments, after-sale, browsing history, merchants' shops.
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Orders live in the "orders" table (buyer = account); each holds its goods under 商品, and an
 * after-sale request sits on its goods row under 售后. Order states, as the order screens read them:
 * 等待买家付款 买家已付款 卖家已发货 交易完成 作废; 评价次数 counts the reviews of a completed order.
 */
final class MallHandlers {
    private MallHandlers() {
    }

    static void register(Map<String, Api.Handler> h) {
        h.put("Shop_order_prompt", MallHandlers::Shop_order_prompt);
        h.put("shop_hp_goodsActive", r -> todaySale(r, false));
        h.put("shop_hp_bargainList", r -> todaySale(r, true));
        h.put("shop_find_myGoods", MallHandlers::shop_find_myGoods);
        h.put("woDeDingDanList", MallHandlers::woDeDingDanList);
        h.put("shop_c_ordersInfo", MallHandlers::shop_c_ordersInfo);
        h.put("shop_repay", MallHandlers::shop_repay);
        h.put("shop_wodedingdan_quxiao", MallHandlers::shop_wodedingdan_quxiao);
        h.put("queRenShouHuo", MallHandlers::queRenShouHuo);
        h.put("shop_order_share", MallHandlers::shop_order_share);
        h.put("shop_kuaidi_query", MallHandlers::shop_kuaidi_query);
        h.put("FabuPingjia", MallHandlers::FabuPingjia);
        h.put("afterServiceList", MallHandlers::afterServiceList);
        h.put("shop_rf_reason", MallHandlers::shop_rf_reason);
        h.put("shop_rf_apply", r -> refundApply(r, "退款"));
        h.put("shop_rf_apply_goods", r -> refundApply(r, "退货"));
        h.put("shop_rf_details", MallHandlers::refundDetails);
        h.put("shop_rf_goods_detail", MallHandlers::refundDetails);
        h.put("shop_rf_edit", MallHandlers::refundRevoke);
        h.put("shop_rf_goods_edit", MallHandlers::refundRevoke);
        h.put("kuaidi", r -> Json.ok("列表", r.s.table("expressCompanies")));
        h.put("shop_result_success", MallHandlers::shop_result_success);
        h.put("getLiuLanJILu", r -> Json.page(r.s.rows("browse", r.account()), r.num("page"), "list", "页数",
                "条数", Json.pageAfter(r.s.rows("browse", r.account()), r.num("page")).size()));
        h.put("getLiuLanJILuDel", MallHandlers::getLiuLanJILuDel);
        h.put("SelectService", MallHandlers::SelectService);
        h.put("m_storetype_list", MallHandlers::m_storetype_list);
        h.put("m_order_createStrod", MallHandlers::m_order_createStrod);
        h.put("creatStore", r -> saveStore(r, true));
        h.put("editStore", r -> saveStore(r, false));
    }

    /** The order list tabs (the list type sent) and the state each one shows. */
    private static final String[][] TABS = {{"待付款", "等待买家付款"}, {"待发货", "买家已付款"},
            {"待收货", "卖家已发货"}, {"待评价", "交易完成"}};

    static boolean inTab(JSONObject order, String tab) {
        if (tab.isEmpty() || "全部".equals(tab)) {
            return true;
        }
        for (String[] t : TABS) {
            if (t[0].equals(tab)) {
                return t[1].equals(order.optString("状态")) && (!"待评价".equals(tab) || order.optInt("评价次数") == 0);
            }
        }
        return false;
    }

    private static List<JSONObject> ordersOf(Req r, String account) {
        return Store.where(r.s.table("orders"), "buyer", account);
    }

    private static JSONObject order(Req r) {
        JSONObject order = Store.find(ordersOf(r, r.account()), "订单id", r.str("orderId"));
        if (order == null) {
            throw Json.refuse("订单不存在");
        }
        return order;
    }

    private static JSONObject goodsRow(JSONObject order, String id) {
        for (JSONObject row : Json.list(order.optJSONArray("商品"))) {
            if (row.optString("id").equals(id)) {
                return row;
            }
        }
        throw Json.refuse("商品不存在");
    }

    /** The "my" page: role, counts of orders per state and the reward account name. */
    static JSONObject Shop_order_prompt(Req r) {
        JSONObject user = r.user();
        int[] counts = new int[4];
        for (JSONObject order : ordersOf(r, user.optString("account"))) {
            for (int i = 0; i < TABS.length; i++) {
                if (inTab(order, TABS[i][0])) {
                    counts[i]++;
                }
            }
        }
        return Json.ok("角色权限", user.optInt("role"), "待付款数量", String.valueOf(counts[0]),
                "待发货数量", String.valueOf(counts[1]), "待收货数量", String.valueOf(counts[2]),
                "待评价数量", String.valueOf(counts[3]), "打赏账户", WalletHandlers.REWARD_ACCOUNT,
                "服务商", r.s.table("app").get(0).optString("服务商"),
                "cash", user.optString("money"), "bean", user.optString("beans"));
    }

    /** Goods on sale (or on bargain), as the today-sale list, sorted as the shop lists are. */
    static JSONObject todaySale(Req r, boolean bargain) {
        List<JSONObject> goodsRows = new ArrayList<>();
        for (JSONObject goods : Store.where(r.s.table("goods"), "状态", "上架")) {
            if (!bargain || goods.optBoolean("bargain")) {
                goodsRows.add(goods);
            }
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject goods : ShopHandlers.sorted(goodsRows, r.str("sort"))) {
            rows.add(Json.pick(goods, "id", "商品名称", "缩略图", "销售价", "原价", "销量", "homeOrAbroad"));
        }
        return Json.ok("列表", Json.pageAfter(rows, r.num("page")), "页数", Math.max(r.num("page"), 0) + 1);
    }

    /** The merchant's own goods, to link to a work. */
    static JSONObject shop_find_myGoods(Req r) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject goods : Store.where(r.s.table("goods"), "owner", r.account())) {
            rows.add(Json.obj("id", goods.optString("id"), "商品名称", goods.optString("商品名称"),
                    "商品图片", goods.optString("缩略图"), "商品价格", goods.optString("销售价")));
        }
        return Json.ok("商品", Json.pageAfter(rows, r.num("page")));
    }

    static JSONObject woDeDingDanList(Req r) {
        String type = r.str("type");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject order : ordersOf(r, r.account())) {
            if (inTab(order, type)) {
                JSONObject row = Json.copy(order);
                Json.putAll(row, "comment", reviewable(order) ? (order.optInt("评价次数") == 0 ? "0" : "2") : "1",
                        "viewExpress", order.has("express") ? "是" : "否", "share", "否");
                rows.add(row);
            }
        }
        List<JSONObject> page = Json.pageAfter(rows, r.num("page"));
        return Json.ok("页数", Math.max(r.num("page"), 0) + 1, "条数", page.size(), "一级列表", page);
    }

    /** A completed order takes a review and then one follow-up review. */
    private static boolean reviewable(JSONObject order) {
        return "交易完成".equals(order.optString("状态")) && order.optInt("评价次数") < 2;
    }

    static JSONObject shop_c_ordersInfo(Req r) {
        JSONObject order = Json.copy(order(r));
        double goodsTotal = 0;
        for (JSONObject row : Json.list(order.optJSONArray("商品"))) {
            goodsTotal += Json.num(row.optString("价格")) * Json.num(row.optString("商品数量"));
        }
        Json.putAll(order, "商品总额", Json.money(goodsTotal), "viewExpress", order.has("express") ? "是" : "否",
                "评价类别", reviewable(order) ? (order.optInt("评价次数") == 0 ? "评论" : "追评") : "不可评论",
                "qrcode_url", order.optString("收货码"));
        return Json.putAll(order, Json.STATE, Json.OK);
    }

    /** Pays an unpaid order: handed to the cashier, where it stays unpaid. */
    static JSONObject shop_repay(Req r) {
        JSONObject order = order(r);
        if (!"等待买家付款".equals(order.optString("状态"))) {
            throw Json.refuse("订单状态已改变");
        }
        return WalletHandlers.cashierOrder(r, "商城订单" + order.optString("订单编号"), order.optString("合计"));
    }

    static JSONObject shop_wodedingdan_quxiao(Req r) {
        JSONObject order = order(r);
        if (!"等待买家付款".equals(order.optString("状态"))) {
            throw Json.refuse("该订单不能取消");
        }
        Json.put(order, "状态", "作废");
        return Json.ok();
    }

    static JSONObject queRenShouHuo(Req r) {
        JSONObject order = order(r);
        if (!"卖家已发货".equals(order.optString("状态"))) {
            throw Json.refuse("该订单不能确认收货");
        }
        Json.putAll(order, "状态", "交易完成", "收货时间", Json.now());
        JSONObject seller = r.s.user(order.optString("userId"));
        if (seller != null) {
            r.s.pay(seller, "money", Json.num(order.optString("合计")), "");
            r.s.bill(seller, "现金红包", "商城订单收入", Json.num(order.optString("合计")), order.optString("buyer"));
        }
        return Json.ok();
    }

    static JSONObject shop_order_share(Req r) {
        JSONObject order = order(r);
        return Json.ok("分享金额", "分享订单" + order.optString("订单编号") + "可获得0.00元");
    }

    static JSONObject shop_kuaidi_query(Req r) {
        JSONObject order = order(r);
        JSONObject express = order.optJSONObject("express");
        if (express == null) {
            throw Json.refuse("暂无物流信息");
        }
        return Json.ok("list", Json.pick(express, "courier_state", "快递公司", "快递单号"),
                "express", express.optJSONArray("express"));
    }

    /** Comments on the goods of an order ([{id (goods row), comment, star, img}]); the order is then done. */
    static JSONObject FabuPingjia(Req r) {
        JSONObject user = r.user();
        JSONArray comments = r.p.optJSONArray("comments");
        if (comments == null || comments.length() == 0) {
            throw Json.refuse("请填写评价");
        }
        List<JSONObject> reviewed = new ArrayList<>();
        for (JSONObject c : Json.list(comments)) {
            for (JSONObject order : ordersOf(r, user.optString("account"))) {
                for (JSONObject row : Json.list(order.optJSONArray("商品"))) {
                    if (row.optString("id").equals(c.optString("id"))) {
                        if (!reviewable(order)) {
                            throw Json.refuse("该订单不能评价");
                        }
                        if (!reviewed.contains(order)) {
                            reviewed.add(order);
                        }
                        Json.put(row, "评价", Json.obj("comment", c.optString("comment"), "star", c.optString("star"),
                                "img", c.optString("img"), "type", r.str("commentType"), "time", Json.now()));
                        JSONObject goods = r.s.find("goods", "id", row.optString("商品id"));
                        if (goods != null) {
                            Json.put(goods, "评价数", goods.optInt("评价数") + 1);
                        }
                    }
                }
            }
        }
        for (JSONObject order : reviewed) {
            Json.put(order, "评价次数", order.optInt("评价次数") + 1);
        }
        return Json.ok();
    }

    /** "售后申请": goods of paid orders that can still get after-sale; "申请记录": the requests made. */
    static JSONObject afterServiceList(Req r) {
        boolean records = "申请记录".equals(r.str("type"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject order : ordersOf(r, r.account())) {
            String state = order.optString("状态");
            if ("等待买家付款".equals(state) || "作废".equals(state)) {
                continue;
            }
            for (JSONObject goods : Json.list(order.optJSONArray("商品"))) {
                JSONObject service = goods.optJSONObject("售后");
                if (records != (service != null)) {
                    continue;
                }
                rows.add(Json.obj("类别", service == null ? "" : service.optString("类别"),
                        "状态", service == null ? "" : service.optString("状态"),
                        "是否撤销", service == null ? "否" : service.optString("是否撤销"),
                        "售后说明", service == null ? "" : service.optString("退款说明"),
                        "商品数量", goods.optString("商品数量"), "订单id", order.optString("订单id"),
                        "订单编号", order.optString("订单编号"), "下单时间", order.optString("创建时间"),
                        "支付时间", order.optString("付款时间"), "订单状态", state, "合计", order.optString("合计"),
                        "快递费", order.optString("快递费"), "店铺名", order.optString("店铺名"), "id", goods.optString("id"),
                        "商品id", goods.optString("商品id"), "商品名称", goods.optString("商品名称"),
                        "缩略图", goods.optString("缩略图"), "销售价", goods.optString("价格"),
                        "种类详细", goods.optString("种类详细"), "商品类型", order.optString("homeOrAbroad")));
            }
        }
        return Json.page(rows, r.num("page"), "list", "page", "row", rows.size());
    }

    static JSONObject shop_rf_reason(Req r) {
        List<JSONObject> reasons = new ArrayList<>();
        String table = "1".equals(r.str("type")) ? "returnReasons" : "refundReasons";
        for (JSONObject reason : r.s.table(table)) {
            reasons.add(Json.obj("退款原因", reason.optString("name")));
        }
        return Json.ok("退款原因", reasons);
    }

    /** operate "0" answers the refundable amount; "1" files the request with the merchant. */
    static JSONObject refundApply(Req r, String kind) throws JSONException {
        JSONObject order = order(r);
        JSONObject goods = goodsRow(order, r.str("id"));
        double refundable = Json.num(goods.optString("价格")) * Json.num(goods.optString("商品数量"));
        if ("0".equals(r.str("operate"))) {
            return Json.ok("退款金额", Json.money(refundable));
        }
        JSONObject old = goods.optJSONObject("售后");
        if (old != null && "商家处理中".equals(old.optString("状态"))) {
            throw Json.refuse("已提交过售后申请");
        }
        double money = r.str("money").isEmpty() ? refundable : Json.num(r.str("money"));
        if (money <= 0 || money > refundable) {
            throw Json.refuse("退款金额有误");
        }
        JSONArray proofs = new JSONArray();
        for (String pic : r.list("pictures")) {
            // the apply screen sends [{"imgUrl": url}, ...]
            JSONObject proof = pic.startsWith("{") ? new JSONObject(pic) : Json.obj("imgUrl", pic);
            proofs.put(Json.obj("imgUrl", proof.optString("imgUrl")));
        }
        JSONObject seller = r.s.user(order.optString("userId"));
        Json.put(goods, "售后", Json.obj("类别", kind, "状态", "商家处理中", "是否撤销", "是", "退款原因", r.str("reason"),
                "货物状态", r.str("goodsState"), "退款金额", Json.money(money), "退款说明", r.str("explain"),
                "凭证", proofs, "申请时间", Json.now(), "商家账号", seller == null ? "" : seller.optString("account")));
        return Json.ok();
    }

    static JSONObject refundDetails(Req r) {
        JSONObject order = order(r);
        JSONObject goods = goodsRow(order, r.str("id"));
        JSONObject service = goods.optJSONObject("售后");
        if (service == null) {
            throw Json.refuse("暂无售后申请");
        }
        JSONObject reply = Json.copy(service);
        String state = service.optString("状态");
        Json.putAll(reply, "title", state, "tile_l", "", "mes", "商家处理中".equals(state) ? "等待商家处理" : state,
                "拒绝说明", service.optString("拒绝说明"), "拒绝凭证", new JSONArray(), "商品名称", goods.optString("商品名称"),
                "商品数量", goods.optString("商品数量"), "规格", goods.optString("种类详细"), "缩略图", goods.optString("缩略图"),
                "快递公司", service.optString("快递公司"), "快递单号", service.optString("快递单号"),
                "收货人", service.optString("收货人"), "退货联系电话", service.optString("退货联系电话"),
                "收货地址", service.optString("收货地址"), "退款类型", service.optString("类别"), "订单id", order.optString("订单id"));
        return Json.putAll(reply, Json.STATE, Json.OK);
    }

    /** operate "0": the buyer revokes the request. */
    static JSONObject refundRevoke(Req r) {
        JSONObject service = goodsRow(order(r), r.str("id")).optJSONObject("售后");
        if (service == null || !"是".equals(service.optString("是否撤销"))) {
            throw Json.refuse("该申请不能撤销");
        }
        Json.putAll(service, "状态", "已撤销", "是否撤销", "否", "撤销时间", Json.now());
        return Json.ok();
    }

    /** The buyer sends the returned goods back: express company and number. */
    static JSONObject shop_result_success(Req r) {
        JSONObject service = goodsRow(order(r), r.str("id")).optJSONObject("售后");
        if (service == null) {
            throw Json.refuse("暂无售后申请");
        }
        if (r.str("expressNumber").isEmpty()) {
            throw Json.refuse("请输入快递单号");
        }
        Json.putAll(service, "状态", "退款中", "快递公司", r.str("expressCompany"), "快递单号", r.str("expressNumber"),
                "发货时间", Json.now(), "是否撤销", "否");
        return Json.ok();
    }

    static JSONObject getLiuLanJILuDel(Req r) {
        List<JSONObject> rows = r.s.rows("browse", r.account());
        for (String id : r.list("ids")) {
            rows.remove(Store.find(rows, "id", id));
        }
        return Json.ok();
    }

    /** Customer service accounts of a kind; 接入客服 is 否 for mall buyers without an order. */
    static JSONObject SelectService(Req r) {
        JSONObject user = r.user();
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject service : r.s.table("services")) {
            if (r.str("type").isEmpty() || service.optString("type").equals(r.str("type"))) {
                list.add(Json.pick(service, "account", "name", "icon"));
            }
        }
        if (list.isEmpty()) {
            throw Json.refuse("暂无客服");
        }
        boolean access = !"商城".equals(r.str("type")) || !ordersOf(r, user.optString("account")).isEmpty();
        return Json.ok("接入客服", Json.yesNo(access), "text", "客服在线时间 9:00-21:00", "list", list);
    }

    /** The user's shop of a shop type, or null. */
    private static JSONObject shopOfType(Req r, String account, String typeId) {
        for (JSONObject s : Store.where(r.s.table("shops"), "owner", account)) {
            if (s.optString("typeId").equals(typeId)) {
                return s;
            }
        }
        return null;
    }

    private static boolean paidType(Req r, String account, String typeId) {
        JSONObject order = Store.find(r.s.rows("storeOrder", account), "typeId", typeId);
        return order != null && "已支付".equals(order.optString("状态"));
    }

    /**
     * Shop types (状态 正常, or why not open) with the user's own shop of each type (店铺id, 营业状态)
     * or, without one, whether the type is paid (店铺状态 已支付); 权限名称 普通会员 for non-merchants.
     */
    static JSONObject m_storetype_list(Req r) {
        JSONObject user = r.user();
        String account = user.optString("account");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject type : r.s.table("shopTypes")) {
            JSONObject row = Json.copy(type);
            JSONObject shop = shopOfType(r, account, type.optString("id"));
            Json.putAll(row, "店铺id", shop == null ? "" : shop.optString("id"),
                    "店铺状态", paidType(r, account, type.optString("id")) ? "已支付" : "未支付",
                    "营业状态", shop == null ? "" : shop.optString("营业状态", "营业中"));
            list.add(row);
        }
        return Json.ok("权限名称", "是".equals(user.optString("superMerchant")) ? "超级商家" : "普通会员", "店铺类别列表", list);
    }

    /** Opening a shop type is paid through the cashier (left unpaid). */
    static JSONObject m_order_createStrod(Req r) {
        String account = r.account();
        JSONObject type = r.s.find("shopTypes", "id", r.str("storeTypeId"));
        if (type == null) {
            throw Json.refuse("店铺类别不存在");
        }
        if (!"正常".equals(type.optString("状态"))) {
            throw Json.refuse(type.optString("状态"));
        }
        if (paidType(r, account, type.optString("id")) || shopOfType(r, account, type.optString("id")) != null) {
            throw Json.refuse("该类别店铺已开通");
        }
        JSONObject order = WalletHandlers.cashierOrder(r, "开通" + type.optString("店铺类别名称"), type.optString("现价"));
        List<JSONObject> orders = r.s.rows("storeOrder", account);
        orders.remove(Store.find(orders, "typeId", type.optString("id")));
        orders.add(Json.obj("typeId", type.optString("id"), "状态", "未支付", "订单编号", order.optString("订单编号")));
        return order;
    }

    static JSONObject saveStore(Req r, boolean create) {
        JSONObject user = r.user();
        JSONObject info = r.obj("shopInfo");
        if (info.optString("name").trim().isEmpty()) {
            throw Json.refuse("请输入店铺名称");
        }
        List<JSONObject> mine = Store.where(r.s.table("shops"), "owner", user.optString("account"));
        JSONObject shop = null;
        for (JSONObject s : mine) {
            if (s.optString("type").equals(info.optString("type"))) {
                shop = s;
            }
        }
        if (create && shop != null) {
            throw Json.refuse("该类别的店铺已创建");
        }
        if (!create && shop == null) {
            throw Json.refuse("店铺不存在");
        }
        if (shop == null) {
            JSONObject type = r.s.find("shopTypes", "店铺类别名称", info.optString("type"));
            if (type == null || !paidType(r, user.optString("account"), type.optString("id"))) {
                throw Json.refuse("请先开通该类别店铺");
            }
            shop = Json.obj("id", r.s.nextId(), "owner", user.optString("account"), "typeId", type.optString("id"), "营业状态", "营业中");
            r.s.table("shops").add(shop);
        }
        for (String key : Json.keys(info)) {
            Json.put(shop, key, info.opt(key));
        }
        return Json.ok();
    }
}
