// Part of the stand-in backend (stubs/server): wallet, bills, withdrawals, beans, vouchers and coupons, members and agents.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Balances are fields of the user: money (现金红包), oil (油惠账户), beans (金豆), reward (the reward
 * account, 多汇币), coin (娱乐币), jifen (积分), hongli (红利). Payments through a cashier (Alipay, WeChat,
 * bank) are left unpaid: the order is kept and its number handed to the cashier page.
 */
final class WalletHandlers {
    static final String REWARD_ACCOUNT = "多汇币";
    /** Reward coins per yuan. */
    static final int REWARD_RATE = 10;
    static final double WITHDRAW_FEE = 0.006;
    /** Fee on reward coupons exchanged and on mall coupons returned at once. */
    static final double REWARD_FEE = 0.05;
    static final int DAY_MILLIS = 24 * 3600 * 1000;
    static final int HONGLI_UNIT = 100;
    /** The point accounts (积分宝, 油费, 红利) and their user fields. */
    static final String[][] POINTS = {{"积分宝", "jifen"}, {"油费", "oil"}, {"红利", "hongli"}};

    private WalletHandlers() {
    }

    static void register(Map<String, Api.Handler> h) {
        h.put("shop_mybill", WalletHandlers::shop_mybill);
        h.put("shop_mybill_detail", WalletHandlers::shop_mybill_detail);
        h.put("shop_zfbBill_detail", WalletHandlers::shop_zfbBill_detail);
        h.put("shop_bill_zfb", WalletHandlers::shop_bill_zfb);
        h.put("shop_tx_showpage", WalletHandlers::shop_tx_showpage);
        h.put("shop_returns_extract", r -> withdraw(r, "money", "现金红包"));
        h.put("q_voucher_se_alipay_order", r -> withdraw(r, "oil", "油惠账户"));
        h.put("q_voucher_alipay_list", WalletHandlers::q_voucher_alipay_list);
        h.put("shop_aliacc_list", r -> Json.ok("list", r.s.rows("alipay", r.account())));
        h.put("shop_aliacc_edit", WalletHandlers::shop_aliacc_edit);
        h.put("tx_selBank", r -> Json.ok("data", r.s.table("banks")));
        h.put("tx_myBank", r -> Json.ok("list", r.s.rows("bank", r.account())));
        h.put("tx_bindingBank", WalletHandlers::tx_bindingBank);
        h.put("shop_bean_transfer_info", WalletHandlers::shop_bean_transfer_info);
        h.put("shop_bean_transfer", WalletHandlers::shop_bean_transfer);
        h.put("P_Jindou_chargeList", r -> Json.ok("list", r.s.table(r.str("type").isEmpty() ? "beanOptions" : "coinOptions")));
        h.put("P_Jindou_order", r -> cashierOrder(r, "金豆充值", option(r, "beanOptions", "id").optString("金额")));
        h.put("shop_funcoin_charge", WalletHandlers::shop_funcoin_charge);
        h.put("shop_find_chargeList", r -> Json.ok("remitCoin", r.user().optString("reward"), "list", r.s.table("remitOptions")));
        h.put("shop_find_chargeMoney", r -> cashierOrder(r, REWARD_ACCOUNT + "充值", option(r, "remitOptions", "id").optString("price")));
        h.put("shop_find_Money", WalletHandlers::shop_find_Money);
        h.put("shop_bounty_list", WalletHandlers::shop_bounty_list);
        h.put("shop_withdrawal_order", WalletHandlers::shop_withdrawal_order);
        h.put("shop_find_giftList", r -> Json.ok("list", r.s.table("gifts"), "账户", r.user().optString("reward"), "bili", REWARD_RATE));
        h.put("shop_jifen_account", WalletHandlers::shop_jifen_account);
        h.put("shop_jifen_log", WalletHandlers::shop_jifen_log);
        h.put("shop_jifen_charge_info", r -> Json.ok("赠送比例", "0.1", "说明", "充值积分宝赠送10%积分"));
        h.put("shop_jifen_charge", r -> cashierOrder(r, "积分宝充值", r.str("money")));
        h.put("shop_jifen_transfer_info", WalletHandlers::shop_jifen_transfer_info);
        h.put("shop_jifen_transfer", WalletHandlers::shop_jifen_transfer);
        h.put("shop_hongli_tx_info", r -> Json.ok("可提现红利", r.user().optString("hongli"), "提现倍数", HONGLI_UNIT,
                "红利总额", r.user().optString("hongli"), "说明", "红利按" + HONGLI_UNIT + "的整数倍提现到银行卡"));
        h.put("shop_hongli_tx", WalletHandlers::shop_hongli_tx);
        h.put("shop_bill_message_detail", WalletHandlers::shop_bill_message_detail);
        h.put("shop_renmai_list", WalletHandlers::shop_renmai_list);
        h.put("shop_collection_record", r -> Json.ok("list", Json.pageAt(r.s.rows("collect", r.account()), r.num("page"))));
        h.put("shop_settlement_pay", WalletHandlers::shop_settlement_pay);
        // vouchers and coupons (OIL_URL)
        h.put("shop_cash_coupon_info", WalletHandlers::shop_cash_coupon_info);
        h.put("shop_cash_coupon_exchange", WalletHandlers::shop_cash_coupon_exchange);
        h.put("shop_cash_coupon_my", WalletHandlers::shop_cash_coupon_my);
        h.put("shop_cash_coupon_goods", r -> usableVouchers(r, goodsPrice(r) * Math.max(r.num("num"), 1)));
        h.put("shop_cash_coupon_shopping", r -> usableVouchers(r, Double.MAX_VALUE));
        h.put("shop_cash_coupon_money", r -> Json.ok("list", r.s.table("splitOptions"), "remark", "拆分后的代金券有效期不变"));
        h.put("shop_cash_coupon_split", WalletHandlers::shop_cash_coupon_split);
        h.put("p_get_VoucherList", WalletHandlers::p_get_VoucherList);
        h.put("shop_reward_coupon_info", WalletHandlers::shop_reward_coupon_info);
        h.put("shop_vouchers_page", r -> Json.ok("奖励券来源", "购买商城券获得奖励券", "奖励券规则", "奖励券可兑换为现金红包"));
        h.put("shop_vouchers_info", WalletHandlers::shop_vouchers_info);
        h.put("shop_vouchers_toBuy", WalletHandlers::shop_vouchers_toBuy);
        h.put("P_PurchaseRecord", r -> Json.page(r.s.rows("purchase", r.account()), r.num("page"), "list", "page"));
        h.put("shop_vouchers_giveMoney", WalletHandlers::shop_vouchers_giveMoney);
        h.put("shop_rewardcoupon_list", WalletHandlers::shop_rewardcoupon_list);
        h.put("P_Duihuan_exchange", WalletHandlers::P_Duihuan_exchange);
        h.put("shop_coupon_list", WalletHandlers::shop_coupon_list);
        h.put("shop_coupon_receive", WalletHandlers::shop_coupon_receive);
        h.put("shop_coupon_usable", WalletHandlers::shop_coupon_usable);
        // members, facilitators and agents
        h.put("S_expand_init", r -> Json.ok("地址", r.s.table("app").get(0).optString("memberUrl"), "data", r.s.table("memberLevels")));
        h.put("S_service_init", WalletHandlers::S_service_init);
        h.put("S_service_Name", WalletHandlers::S_service_Name);
        h.put("S_service_city", WalletHandlers::S_service_city);
        h.put("S_service_order", WalletHandlers::S_service_order);
        h.put("S_Dls_list", WalletHandlers::S_Dls_list);
        h.put("S_service_sales", WalletHandlers::S_service_sales);
        h.put("S_sales_list", r -> Json.page(r.s.rows("sales", r.account()), r.num("page"), "data", "页数"));
        h.put("Dls_login", WalletHandlers::Dls_login);
        h.put("Dls_province_list", WalletHandlers::Dls_province_list);
    }

    /** The user field holding the balance of an account name. */
    static String field(String accountName) {
        if (accountName.contains("油")) {
            return "oil";
        } else if (accountName.contains("金豆")) {
            return "beans";
        } else if (accountName.contains("娱乐")) {
            return "coin";
        } else if (accountName.contains("积分")) {
            return "jifen";
        } else if (accountName.contains("红利")) {
            return "hongli";
        } else if (accountName.contains("现金") || accountName.isEmpty()) {
            return "money";
        }
        return "reward";
    }

    private static JSONObject option(Req r, String table, String key) {
        JSONObject option = r.s.find(table, key, r.str("id"));
        if (option == null) {
            throw Json.refuse("请选择充值金额");
        }
        return option;
    }

    /** An unpaid order handed to the cashier page; it stays unpaid (no payment host here). */
    static JSONObject cashierOrder(Req r, String title, String money) {
        JSONObject user = r.user();
        if (Json.num(money) <= 0) {
            throw Json.refuse("金额错误");
        }
        String number = "P" + r.s.nextId();
        r.s.rows("payOrder", user.optString("account")).add(0, Json.obj("订单编号", number, "title", title,
                "金额", Json.money(Json.num(money)), "状态", "未支付", "录入时间", Json.now()));
        return Json.ok("订单编号", number, "payOrderNum", number, "金额", Json.money(Json.num(money)), "title", title);
    }

    // ---------- bills and withdrawals ----------

    static JSONObject shop_mybill(Req r) {
        JSONObject user = r.user();
        String type = r.str("type");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : r.s.rows("bill", user.optString("account"))) {
            if (type.isEmpty() || "全部".equals(type) || row.optString("账户").contains(type)
                    || row.optString("商品名").contains(type)) {
                rows.add(Json.put(Json.copy(row), "showdetail", true));
            }
        }
        List<JSONObject> page = Json.pageAfter(rows, r.num("page"));
        return Json.ok("charge", true, "账户信息", Json.obj("油惠账户", user.optString("oil"),
                "现金红包", user.optString("money"), "金豆账户", user.optString("beans")),
                "页数", String.valueOf(Math.max(r.num("page"), 0) + 1), "条数", String.valueOf(page.size()), "list", page);
    }

    static JSONObject shop_mybill_detail(Req r) {
        JSONObject row = Store.find(r.s.rows("bill", r.account()), "id", r.str("id"));
        if (row == null) {
            throw Json.refuse("账单不存在");
        }
        JSONObject info = Json.copy(row);
        Json.putAll(info, "title", row.optString("商品名"), "交易时间", row.optString("录入时间"),
                "订单编号", row.optString("订单编号", row.optString("id")), "说明", row.optString("说明", row.optString("商品名")));
        return Json.ok("信息", info);
    }

    static JSONObject shop_zfbBill_detail(Req r) {
        JSONObject row = Store.find(r.s.rows("withdraw", r.account()), "id", r.str("id"));
        if (row == null) {
            throw Json.refuse("账单不存在");
        }
        return Json.ok("信息", row);
    }

    static JSONObject shop_bill_zfb(Req r) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : r.s.rows("withdraw", r.account())) {
            if (!row.optString("账户").contains("油")) {
                rows.add(Json.put(Json.copy(row), "showdetail", true));
            }
        }
        List<JSONObject> page = Json.pageAfter(rows, r.num("page"));
        return Json.ok("页数", String.valueOf(Math.max(r.num("page"), 0) + 1), "条数", String.valueOf(page.size()),
                "list", page, "账户信息", Json.obj());
    }

    static JSONObject shop_tx_showpage(Req r) {
        JSONObject user = r.user();
        List<JSONObject> accounts = new ArrayList<>();
        for (JSONObject a : r.s.rows("alipay", user.optString("account"))) {
            accounts.add(Json.obj("id", a.optString("id"), "支付宝账号", a.optString("account"), "类别", "支付宝",
                    "卡号", "", "账户名", a.optString("name")));
        }
        return Json.ok("现金红包", user.optString(field(r.str("type"))), "条数", accounts.size(), "固定提现", "",
                "手续费率", "0.6%", "列表", accounts);
    }

    /** Withdraws to an Alipay account: pay password, balance, fee; a bill and a withdrawal record. */
    static JSONObject withdraw(Req r, String field, String accountName) {
        JSONObject user = r.user();
        r.checkPayPassword(user, "payPassword");
        double money = Json.num(r.str("money"));
        if (money <= 0) {
            throw Json.refuse("请输入提现金额");
        }
        if (r.str("alipay").isEmpty()) {
            throw Json.refuse("请先绑定支付宝");
        }
        r.s.pay(user, field, -money, accountName + "余额不足");
        double fee = Math.round(money * WITHDRAW_FEE * 100) / 100.0;
        String number = "W" + r.s.nextId();
        JSONObject row = Json.obj("id", number, "title", accountName + "提现", "商品名", accountName + "提现",
                "交易金额", Json.money(money), "说明", "提现到支付宝", "支付账户", accountName, "账户", accountName,
                "支付宝账号", r.str("alipay"), "到账金额", Json.money(money - fee), "手续费", Json.money(fee),
                "订单编号", number, "录入时间", Json.now(), "状态", "处理中",
                "提现账户", r.str("alipay"), "提现方式", "支付宝", "提现金额", Json.money(money), "时间", Json.now());
        r.s.rows("withdraw", user.optString("account")).add(0, row);
        JSONObject bill = r.s.bill(user, accountName, accountName + "提现", -money, r.str("alipay"));
        Json.putAll(bill, "支付宝账号", r.str("alipay"), "手续费", Json.money(fee), "订单编号", number);
        return Json.ok();
    }

    static JSONObject q_voucher_alipay_list(Req r) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : r.s.rows("withdraw", r.account())) {
            if (row.optString("账户").contains("油")) {
                rows.add(Json.put(Json.copy(row), "showdetail", true));
            }
        }
        return Json.ok("页数", Math.max(r.num("page"), 0) + 1, "list", Json.pageAfter(rows, r.num("page")));
    }

    static JSONObject shop_aliacc_edit(Req r) {
        JSONObject user = r.user();
        List<JSONObject> rows = r.s.rows("alipay", user.optString("account"));
        if ("del".equals(r.str("operate"))) {
            r.checkPayPassword(user, "payPassword");
            rows.remove(Store.find(rows, "id", r.str("id")));
        } else {
            if (!r.str("alipay").matches("\\S{8,}")) {
                throw Json.refuse("请输入正确的支付宝账号");
            }
            JSONObject row = Store.find(rows, "id", r.str("id"));
            if (row == null) {
                row = Json.obj("id", r.s.nextId(), "状态", "正常");
                rows.add(row);
            }
            Json.putAll(row, "account", r.str("alipay"), "name", r.str("name"));
        }
        return Json.ok();
    }

    static JSONObject tx_bindingBank(Req r) {
        JSONObject user = r.user();
        AccountHandlers.checkCode(r, user.optString("phone"), r.str("code"));
        if (!r.str("cardNumber").matches("\\d{12,19}")) {
            throw Json.refuse("请输入正确的银行卡号");
        }
        r.s.rows("bank", user.optString("account")).add(Json.obj("id", r.s.nextId(), "卡号", r.str("cardNumber"),
                "银行", r.str("bank"), "类型", r.str("cardType"), "开户行", r.str("bankName"),
                "持卡人", r.str("cardholder"), "省份", r.str("province"), "城市", r.str("city")));
        return Json.ok();
    }

    // ---------- beans, reward coins, points ----------

    /** type "ps": rules and accounts to pick; "name": the receiver's name; "log": transfer records. */
    static JSONObject shop_bean_transfer_info(Req r) {
        JSONObject user = r.user();
        String type = r.str("type");
        if ("name".equals(type)) {
            JSONObject receiver = r.s.user(r.str("key"));
            if (receiver == null) {
                throw Json.refuse("该账号不存在");
            }
            String name = receiver.optString("trueName").isEmpty() ? receiver.optString("nickname") : receiver.optString("trueName");
            return Json.ok("name", name);
        }
        if ("log".equals(type)) {
            return Json.ok("list", Json.pageAfter(r.s.rows("transfer", user.optString("account")), r.num("page")));
        }
        List<String> accounts = new ArrayList<>();
        for (JSONObject friend : SocialHandlers.friendsOf(r, user.optString("account"))) {
            accounts.add(friend.optString("account"));
        }
        return Json.ok("ps", "金豆可转让给其他账号，转让后不可撤回", "list", accounts);
    }

    private static void transfer(Req r, String field, String accountName, String target, double money, String note) {
        JSONObject user = r.user();
        JSONObject receiver = r.s.user(target);
        if (receiver == null) {
            throw Json.refuse("该账号不存在");
        }
        if (receiver == user) {
            throw Json.refuse("不能转让给自己");
        }
        if (money <= 0) {
            throw Json.refuse("请输入转让数量");
        }
        r.checkPayPassword(user, "payPassword");
        r.s.pay(user, field, -money, accountName + "余额不足");
        r.s.pay(receiver, field, money, "");
        String title = accountName + "转让";
        JSONObject out = r.s.bill(user, accountName, title, -money, receiver.optString("account"));
        Json.putAll(out, "接收者账号", receiver.optString("account"), "接收者姓名", receiver.optString("nickname"), "说明", note);
        JSONObject in = r.s.bill(receiver, accountName, title, money, user.optString("account"));
        Json.putAll(in, "转让者账号", user.optString("account"), "转让者姓名", user.optString("nickname"), "说明", note);
        r.s.rows("transfer", user.optString("account")).add(0, Json.obj("title", "转让给" + receiver.optString("account"),
                "money", "-" + Json.money(money), "time", Json.now()));
        r.s.rows("transfer", receiver.optString("account")).add(0, Json.obj("title", "来自" + user.optString("account"),
                "money", "+" + Json.money(money), "time", Json.now()));
    }

    static JSONObject shop_bean_transfer(Req r) {
        transfer(r, "beans", "金豆", r.str("account"), Json.num(r.str("money")), "");
        return Json.ok();
    }

    /** Exchanges beans (金额) for entertainment coins (币值) at the chosen option, with the pay password. */
    static JSONObject shop_funcoin_charge(Req r) {
        JSONObject user = r.user();
        r.checkPayPassword(user, "payPassword");
        JSONObject option = option(r, "coinOptions", "id");
        double beans = Json.num(option.optString("金额"));
        r.s.pay(user, "beans", -beans, "金豆余额不足");
        r.s.pay(user, "coin", Json.num(option.optString("币值")), "");
        r.s.bill(user, "金豆账户", "兑换娱乐币", -beans, "");
        return Json.ok();
    }

    /** A balance with the reward range; applying to a group with a join fee needs at least the fee. */
    static JSONObject shop_find_Money(Req r) {
        JSONObject user = r.user();
        String name = r.str("accountName").isEmpty() ? REWARD_ACCOUNT : r.str("accountName");
        int fee = "申请加群".equals(r.str("type")) && !r.str("groupId").isEmpty()
                ? (int) Math.ceil(Json.num(SocialHandlers.group(r, r.str("groupId")).optString("reward", "0"))) : 0;
        return Json.ok("账户", user.optString(field(name)), "min", Math.max(fee, 1), "max", Math.max(fee, 1000),
                "bili", REWARD_RATE, "needMoney", fee > 0, "金豆", user.optString("beans"));
    }

    /** The reward account page: balances and the rewards given or received. */
    static JSONObject shop_bounty_list(Req r) {
        JSONObject user = r.user();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : r.s.rows("bounty", user.optString("account"))) {
            // the wallet's 赏金币 tab asks for type admire: every reward row
            if (r.str("type").isEmpty() || "admire".equals(r.str("type")) || row.optString("type").equals(r.str("type"))) {
                rows.add(row);
            }
        }
        return Json.ok("比例", REWARD_RATE, "money1", user.optString("money"), "money2", user.optString("beans"),
                "bountyCoin", user.optString("reward"), "exchangeExplain", REWARD_RATE + REWARD_ACCOUNT + "可兑换1元现金红包",
                "list", Json.pageAfter(rows, r.num("page")));
    }

    /** Exchanges reward coins into cash (现金红包). */
    static JSONObject shop_withdrawal_order(Req r) {
        JSONObject user = r.user();
        int num = r.num("num");
        if (num <= 0) {
            throw Json.refuse("请输入提现数量");
        }
        // num is in yuan (the screen offers the balance divided by the rate)
        r.s.pay(user, "reward", -num * (double) REWARD_RATE, REWARD_ACCOUNT + "余额不足");
        r.s.pay(user, "money", num, "");
        r.s.bill(user, "现金红包", REWARD_ACCOUNT + "提现", num, "");
        return Json.ok();
    }

    /** Moves reward coins from the user to another, as a reward (bounty records on both sides). */
    static void reward(Req r, JSONObject from, JSONObject to, double coins, String explain, String groupName) {
        if (coins <= 0) {
            throw Json.refuse("请输入打赏金额");
        }
        r.s.pay(from, "reward", -coins, REWARD_ACCOUNT + "余额不足");
        r.s.pay(to, "reward", coins, "");
        r.s.rows("bounty", from.optString("account")).add(0, Json.obj("type", "支出", "explain", explain,
                "money", "-" + Json.money(coins), "nickname", to.optString("nickname"), "groupName", groupName, "time", Json.now()));
        r.s.rows("bounty", to.optString("account")).add(0, Json.obj("type", "收入", "explain", explain,
                "money", "+" + Json.money(coins), "nickname", from.optString("nickname"), "groupName", groupName, "time", Json.now()));
    }

    /** Keeps a {title, money, time} row of a point account (kind: 充值, 转让, 红利提现, ...). */
    static void pointLog(Req r, JSONObject user, String accountName, String kind, String title, double amount) {
        r.s.rows("pointLog", user.optString("account")).add(0, Json.obj("account", accountName, "kind", kind,
                "title", title, "money", (amount >= 0 ? "+" : "") + Json.money(amount), "time", Json.now()));
    }

    private static String pointField(String accountName) {
        for (String[] p : POINTS) {
            if (p[0].equals(accountName)) {
                return p[1];
            }
        }
        throw Json.refuse("账户类型有误");
    }

    /** A point account (type 积分宝 / 油费): balance and its rows; page counts from 1. */
    static JSONObject shop_jifen_account(Req r) {
        JSONObject user = r.user();
        String balance = user.optString(pointField(r.str("type")));
        List<JSONObject> rows = Store.where(r.s.rows("pointLog", user.optString("account")), "account", r.str("type"));
        return Json.ok("余额", balance, "可消费额度", balance, "说明", r.str("type") + "可在商城消费抵扣",
                "list", Json.pageAt(rows, r.num("page")));
    }

    /** The point rows of a kind (充值, 转让, 红利提现); page counts from 1. */
    static JSONObject shop_jifen_log(Req r) {
        return Json.ok("list", Json.pageAt(Store.where(r.s.rows("pointLog", r.account()), "kind", r.str("type")), r.num("page")));
    }

    /** type "ps": the point accounts that can be transferred; "name": the receiver's name (key = account). */
    static JSONObject shop_jifen_transfer_info(Req r) {
        JSONObject user = r.user();
        if ("name".equals(r.str("type"))) {
            JSONObject receiver = r.s.user(r.str("key"));
            if (receiver == null) {
                throw Json.refuse("该账号不存在");
            }
            return Json.ok("name", receiver.optString("trueName").isEmpty() ? receiver.optString("nickname") : receiver.optString("trueName"));
        }
        List<JSONObject> kinds = new ArrayList<>();
        for (String[] p : POINTS) {
            kinds.add(Json.obj("类型", p[0], "可用", user.optString(p[1]), "转让类型", "转让给他人"));
        }
        return Json.ok("list", kinds);
    }

    static JSONObject shop_jifen_transfer(Req r) {
        String name = r.str("jifenType");
        double money = Json.num(r.str("money"));
        transfer(r, pointField(name), name, r.str("account"), money, r.str("remark"));
        pointLog(r, r.user(), name, "转让", "转让给" + r.str("account"), -money);
        pointLog(r, r.s.user(r.str("account")), name, "转让", "来自" + r.user().optString("account"), money);
        return Json.ok();
    }

    /** Withdraws bonus (红利) in multiples of the unit to one of the user's bank cards. */
    static JSONObject shop_hongli_tx(Req r) {
        JSONObject user = r.user();
        r.checkPayPassword(user, "payPassword");
        double money = Json.num(r.str("money"));
        if (money <= 0 || money % HONGLI_UNIT != 0) {
            throw Json.refuse("提现金额须为" + HONGLI_UNIT + "的整数倍");
        }
        String card = r.str("cardNumber");
        if (Store.find(r.s.rows("bank", user.optString("account")), "卡号", card) == null) {
            throw Json.refuse("请选择银行卡");
        }
        r.s.pay(user, "hongli", -money, "红利余额不足");
        pointLog(r, user, "红利", "红利提现", "提现到尾号" + card.substring(Math.max(0, card.length() - 4)), -money);
        r.s.bill(user, "红利", "红利提现", -money, card);
        return Json.ok();
    }

    /** A bill as the bill-notice details read it: title, amount, kind, up to five rows, remark, goods. */
    static JSONObject shop_bill_message_detail(Req r) {
        JSONObject row = Store.find(r.s.rows("bill", r.account()), "id", r.str("id"));
        if (row == null) {
            throw Json.refuse("账单不存在");
        }
        List<JSONObject> details = new ArrayList<>();
        for (String key : new String[]{"账户", "转账账号", "订单编号", "状态", "录入时间"}) {
            if (!row.optString(key).isEmpty()) {
                details.add(Json.obj("名称", key, "内容", row.optString(key)));
            }
        }
        return Json.ok("信息", Json.obj("title", row.optString("商品名"), "交易金额", row.optString("交易金额"),
                "交易类型", r.str("shopType"), "详情", details, "备注", row.optString("说明"), "商品", new JSONArray()));
    }

    /** The user's inviter and the people the user invited. */
    static JSONObject shop_renmai_list(Req r) {
        JSONObject user = r.user();
        JSONObject inviter = r.s.user(user.optString("inviter"));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject u : r.s.users.values()) {
            if (user.optString("account").equals(u.optString("inviter"))) {
                list.add(Json.obj("姓名", u.optString("nickname"), "手机号", u.optString("phone"),
                        "状态", u.optBoolean("certified") ? "已认证" : "未认证"));
            }
        }
        return Json.ok("推荐人姓名", inviter == null ? "" : inviter.optString("nickname"),
                "推荐人手机号", inviter == null ? "" : inviter.optString("phone"),
                "推荐人状态", inviter == null ? "" : inviter.optBoolean("certified") ? "已认证" : "未认证", "list", list);
    }

    /** Pays another account from the cash balance (collection by QR code). */
    static JSONObject shop_settlement_pay(Req r) {
        JSONObject user = r.user();
        JSONObject payee = r.s.user(r.str("account"));
        if (payee == null) {
            throw Json.refuse("收款账号不存在");
        }
        double money = Json.num(r.str("money"));
        if (money <= 0) {
            throw Json.refuse("请输入付款金额");
        }
        r.checkPayPassword(user, "payPassword");
        r.s.pay(user, "money", -money, "现金红包余额不足");
        r.s.pay(payee, "money", money, "");
        billNotice(r, user, r.s.bill(user, "现金红包", "付款", -money, payee.optString("account")),
                payee, "向" + payee.optString("nickname") + "付款" + Json.money(money) + "元");
        billNotice(r, payee, r.s.bill(payee, "现金红包", "收款", money, user.optString("account")),
                user, "收到" + user.optString("nickname") + "付款" + Json.money(money) + "元");
        r.s.rows("collect", payee.optString("account")).add(0, Json.obj("title", "收到" + user.optString("nickname") + "付款"
                + (r.str("remark").isEmpty() ? "" : "(" + r.str("remark") + ")"), "money", "+" + Json.money(money), "time", Json.now()));
        return Json.ok("支付状态", "支付成功", "说明", "已向" + payee.optString("nickname") + "付款" + Json.money(money) + "元");
    }

    /** Pushes a bill notice (账单通知, from "003") of the user's bill row; its details come from shop_bill_message_detail. */
    static void billNotice(Req r, JSONObject user, JSONObject bill, JSONObject other, String text) {
        String account = user.optString("account");
        JSONObject message = Json.obj("img", other.optString("portrait"), "title", bill.optString("交易金额"),
                "type", "商城购物", "shop_type", "扫码付款", "append", Json.obj("订单id", bill.optString("id")));
        r.s.pusher.push(account, "message", r.s.message("003", account, "", "账单通知", "图文", message.toString(), text));
    }

    // ---------- vouchers and coupons ----------

    private static List<JSONObject> vouchers(Req r) {
        return r.s.rows("voucher", r.account());
    }

    /** type "list": the exchange records; otherwise the exchange rules (coupon types and rates). */
    static JSONObject shop_cash_coupon_info(Req r) {
        if ("list".equals(r.str("type"))) {
            return Json.page(r.s.rows("voucherLog", r.account()), r.num("page"), "list", "page", "desc", "");
        }
        return Json.ok("ps", "油惠账户可按比例兑换代金券", "coupon", r.s.table("couponTypes"));
    }

    /** Exchanges oil credit for a voucher of the same value, usable from the amount times the type's rate. */
    static JSONObject shop_cash_coupon_exchange(Req r) {
        JSONObject user = r.user();
        r.checkPayPassword(user, "payPassword");
        JSONObject type = r.s.find("couponTypes", "types", r.str("type"));
        if (type == null) {
            throw Json.refuse("请选择代金券类型");
        }
        double money = Json.num(r.str("money"));
        if (money <= 0) {
            throw Json.refuse("请输入兑换金额");
        }
        r.s.pay(user, "oil", -money, "油惠账户余额不足");
        String value = Json.money(money);
        String fill = String.valueOf((int) Math.ceil(money * Json.num(type.optString("percent"))));
        vouchers(r).add(0, Json.obj("id", r.s.nextId(), "money", value, "fill", fill, "state", "未使用",
                "type", r.str("type"), "text", "油惠兑换", "time", Json.now(), "desc", "满" + fill + "可用",
                "hint", "", "split", "true"));
        r.s.rows("voucherLog", user.optString("account")).add(0, Json.obj("id", r.s.nextId(), "money", value,
                "state", "已兑换", "text", "油惠兑换代金券", "type", r.str("type"), "time", Json.now(), "desc", ""));
        JSONObject bill = r.s.bill(user, "油惠账户", "油惠兑换代金券", -money, "");
        Json.put(bill, "代金券类型", r.str("type"));
        return Json.ok();
    }

    /** A voucher as the voucher lists show it: an unused one is "正常". */
    private static JSONObject shown(JSONObject voucher) {
        JSONObject row = Json.copy(voucher);
        return "未使用".equals(voucher.optString("state")) ? Json.put(row, "state", "正常") : row;
    }

    /** The user's vouchers; type "list" with coupon = a voucher type, or 全部. */
    static JSONObject shop_cash_coupon_my(Req r) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject v : vouchers(r)) {
            if (r.str("coupon").isEmpty() || "全部".equals(r.str("coupon")) || v.optString("type").equals(r.str("coupon"))) {
                rows.add(shown(v));
            }
        }
        return Json.page(rows, r.num("page"), "list", "page", "desc", "代金券可在商城下单时抵扣");
    }

    private static double goodsPrice(Req r) {
        JSONObject goods = r.s.find("goods", "id", r.str("goodsId"));
        return goods == null ? 0 : Json.num(goods.optString("销售价"));
    }

    /** Unused vouchers whose threshold (fill) the amount reaches. */
    static JSONObject usableVouchers(Req r, double amount) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject v : vouchers(r)) {
            if ("未使用".equals(v.optString("state")) && Json.num(v.optString("fill")) <= amount) {
                rows.add(shown(v));
            }
        }
        return Json.page(rows, r.num("page"), "list", "page");
    }

    /** Splits a voucher into one of the given value and the rest. */
    static JSONObject shop_cash_coupon_split(Req r) {
        JSONObject voucher = Store.find(vouchers(r), "id", r.str("voucherId"));
        if (voucher == null || !"未使用".equals(voucher.optString("state"))) {
            throw Json.refuse("代金券不可拆分");
        }
        double total = Json.num(voucher.optString("money"));
        double part = Json.num(r.str("money"));
        if (part <= 0 || part >= total) {
            throw Json.refuse("拆分金额必须小于面值总金额");
        }
        Json.put(voucher, "money", Json.money(total - part));
        JSONObject split = Json.copy(voucher);
        Json.putAll(split, "id", r.s.nextId(), "money", Json.money(part), "time", Json.now());
        vouchers(r).add(0, split);
        return Json.ok();
    }

    /** Vouchers usable for an order of the money, in the order screen's keys. */
    static JSONObject p_get_VoucherList(Req r) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject v : vouchers(r)) {
            if ("未使用".equals(v.optString("state")) && Json.num(v.optString("fill")) <= Json.num(r.str("money"))) {
                rows.add(Json.obj("代金券id", v.optString("id"), "金额", v.optString("money"), "满额", v.optString("fill"),
                        "代金券状态", "正常", "现金", v.optString("money"), "代金券类型", v.optString("type"),
                        "有效时间", v.optString("time"), "代金券备注", Json.arr(v.optString("text"))));
            }
        }
        return Json.ok("数据", Json.pageAfter(rows, r.num("page")), "页数", Math.max(r.num("page"), 0) + 1,
                "代金券备注", Json.arr(Json.obj("现金", "满额可用，不找零")));
    }

    /** The user's reward coupons that can still be used or exchanged. */
    private static List<JSONObject> usableRewardCoupons(Req r) {
        return Store.where(r.s.rows("rewardCoupon", r.account()), "state", "正常");
    }

    static JSONObject shop_reward_coupon_info(Req r) {
        return Json.page(usableRewardCoupons(r), r.num("page"), "list", "page");
    }

    static JSONObject shop_vouchers_info(Req r) {
        JSONObject user = r.user();
        JSONObject price = r.s.table("app").get(0);
        return Json.ok("price", price.optString("mallCouponPrice"), "couponNum", String.valueOf(usableRewardCoupons(r).size()),
                "beans", user.optString("beans"), "rule", "每张商城券可获得一张奖励券",
                "购买数", String.valueOf(Math.max(r.num("num"), 1)));
    }

    /**
     * Buys mall coupons (payType 一次性到账 or 按天返). A reward coupon (couponId) and the beans (useBean 是,
     * one bean a yuan) come off the price; what is left goes to the cashier and stays unpaid. When
     * nothing is left it is paid at once: the coupon and beans are taken, one reward coupon per mall
     * coupon is given, and the price comes back to the cash account at once or day by day.
     */
    static JSONObject shop_vouchers_toBuy(Req r) {
        JSONObject user = r.user();
        String account = user.optString("account");
        int num = Math.max(r.num("num"), 1);
        double price = Json.num(r.s.table("app").get(0).optString("mallCouponPrice"));
        double total = price * num;
        double left = total;
        JSONObject coupon = null;
        if (!r.str("couponId").isEmpty() && !"0".equals(r.str("couponId"))) {
            coupon = Store.find(usableRewardCoupons(r), "id", r.str("couponId"));
            if (coupon == null) {
                throw Json.refuse("奖励券不可用");
            }
            left -= Math.min(left, Json.num(coupon.optString("money")));
        }
        double beans = r.bool("useBean") ? Math.min(left, Json.num(user.optString("beans"))) : 0;
        left -= beans;
        boolean paid = left < 0.001;
        JSONObject order = paid ? Json.ok("订单编号", "P" + r.s.nextId(), "金额", "0.00", "title", "购买商城券")
                : cashierOrder(r, "购买商城券", Json.money(left));
        boolean daily = "按天返".equals(r.str("payType"));
        JSONObject record = Json.obj("id", order.optString("订单编号"), "状态", "未支付", "返还类型", daily ? "按天返" : "一次性到账",
                "live_time", 0, "已返金额", "0.00", "手续费", "0.00", "待返金额", Json.money(total), "收款账户", "现金红包",
                "购买数量", String.valueOf(num), "支付方式", beans > 0 ? "金豆" : "在线支付", "交易时间", Json.now());
        r.s.rows("purchase", account).add(0, record);
        if (!paid) {
            return order;
        }
        r.s.pay(user, "beans", -beans, "金豆余额不足");
        r.s.bill(user, "金豆账户", "购买商城券", -beans, "");
        if (coupon != null) {
            Json.put(coupon, "state", "已使用");
        }
        for (int i = 0; i < num; i++) {
            r.s.rows("rewardCoupon", account).add(0, Json.obj("id", r.s.nextId(), "money", Json.money(price),
                    "type", "奖励券", "text", "购买商城券奖励", "state", "正常", "time", Json.now()));
        }
        if (daily) {
            Json.put(record, "状态", "签到领取");
        } else {
            double fee = Math.round(total * REWARD_FEE * 100) / 100.0;
            r.s.pay(user, "money", total - fee, "");
            r.s.bill(user, "现金红包", "商城券返还", total - fee, "");
            Json.putAll(record, "状态", "已到账", "已返金额", Json.money(total - fee), "手续费", Json.money(fee), "待返金额", "0.00");
        }
        return order;
    }

    /** Claims one day's return (a tenth of the price) of a 按天返 purchase; the next one a day later. */
    static JSONObject shop_vouchers_giveMoney(Req r) {
        JSONObject user = r.user();
        JSONObject record = Store.find(r.s.rows("purchase", user.optString("account")), "id", r.str("id"));
        if (record == null || !"签到领取".equals(record.optString("状态"))) {
            throw Json.refuse("暂未到领取时间");
        }
        double total = Json.num(record.optString("已返金额")) + Json.num(record.optString("待返金额"));
        double part = Math.min(Json.num(record.optString("待返金额")), Math.round(total * 10) / 100.0);
        double left = Json.num(record.optString("待返金额")) - part;
        r.s.pay(user, "money", part, "");
        r.s.bill(user, "现金红包", "商城券返还", part, "");
        Json.putAll(record, "状态", left > 0.001 ? "可领取" : "已返完", "live_time", left > 0.001 ? DAY_MILLIS : 0,
                "已返金额", Json.money(Json.num(record.optString("已返金额")) + part), "待返金额", Json.money(left));
        return Json.ok("订单状态", record.optString("状态"), "已返金额", record.optString("已返金额"),
                "待返金额", record.optString("待返金额"), "live_time", record.optInt("live_time"));
    }

    /** type "all": every reward coupon of the user; "other": those that can be exchanged. */
    static JSONObject shop_rewardcoupon_list(Req r) {
        List<JSONObject> rows = "all".equals(r.str("type")) ? r.s.rows("rewardCoupon", r.account()) : usableRewardCoupons(r);
        return Json.page(rows, r.num("page"), "list", "page", "手续费", String.valueOf(REWARD_FEE));
    }

    /** Exchanges the chosen reward coupons into cash, less the fee. */
    static JSONObject P_Duihuan_exchange(Req r) {
        JSONObject user = r.user();
        double total = 0;
        for (String id : r.list("ids")) {
            JSONObject coupon = Store.find(r.s.rows("rewardCoupon", user.optString("account")), "id", id);
            if (coupon == null || !"正常".equals(coupon.optString("state"))) {
                throw Json.refuse("奖励券不可兑换");
            }
            Json.put(coupon, "state", "已兑换");
            total += Json.num(coupon.optString("money"));
        }
        if (total <= 0) {
            throw Json.refuse("请选择奖励券");
        }
        double net = total - Math.round(total * REWARD_FEE * 100) / 100.0;
        r.s.pay(user, "money", net, "");
        r.s.bill(user, "现金红包", "奖励券兑换", net, "");
        return Json.ok();
    }

    /** A coupon row as the coupon screens read it. */
    private static JSONObject couponRow(JSONObject c, String state) {
        return Json.obj("id", c.optString("id"), "金额", c.optString("金额"), "名称", c.optString("名称"),
                "条件", "满" + c.optString("fill") + "可用", "有效期", c.optString("有效期"), "状态", state,
                "shopId", c.optString("shopId"), "fill", c.optString("fill"));
    }

    /** type 领取: coupons to receive (已领取 / 可领取); 全部: all the user's; 我的: the user's unused ones. */
    static JSONObject shop_coupon_list(Req r) {
        JSONObject user = r.user();
        List<JSONObject> mine = r.s.rows("coupon", user.optString("account"));
        List<JSONObject> rows = new ArrayList<>();
        if ("领取".equals(r.str("type"))) {
            for (JSONObject c : r.s.table("coupons")) {
                rows.add(couponRow(c, Store.find(mine, "couponId", c.optString("id")) != null ? "已领取" : "可领取"));
            }
        } else {
            for (JSONObject c : mine) {
                if (!"我的".equals(r.str("type")) || "未使用".equals(c.optString("state"))) {
                    rows.add(couponRow(c, c.optString("state")));
                }
            }
        }
        return Json.ok("list", Json.pageAt(rows, r.num("page")));
    }

    static JSONObject shop_coupon_receive(Req r) {
        JSONObject user = r.user();
        JSONObject coupon = r.s.find("coupons", "id", r.str("id"));
        if (coupon == null) {
            throw Json.refuse("优惠券不存在");
        }
        List<JSONObject> mine = r.s.rows("coupon", user.optString("account"));
        if (Store.find(mine, "couponId", coupon.optString("id")) != null) {
            throw Json.refuse("已领取过该优惠券");
        }
        JSONObject row = Json.copy(coupon);
        Json.putAll(row, "id", r.s.nextId(), "couponId", coupon.optString("id"), "state", "未使用", "time", Json.now());
        mine.add(0, row);
        return Json.ok();
    }

    /** The user's unused coupons split into usable and not usable for a shop and an amount. */
    static JSONObject shop_coupon_usable(Req r) {
        List<JSONObject> usable = new ArrayList<>();
        List<JSONObject> unusable = new ArrayList<>();
        for (JSONObject c : r.s.rows("coupon", r.account())) {
            if (!"未使用".equals(c.optString("state"))) {
                continue;
            }
            boolean ok = Json.num(c.optString("fill")) <= Json.num(r.str("money"))
                    && (c.optString("shopId").isEmpty() || c.optString("shopId").equals(r.str("shopId")));
            (ok ? usable : unusable).add(couponRow(c, ok ? "可用" : "不可用"));
        }
        return Json.ok("可用", usable, "不可用", unusable);
    }

    // ---------- members, facilitators, agents ----------

    static JSONObject S_service_init(Req r) {
        JSONObject user = r.user();
        JSONObject offer = Json.copy(r.s.table("facilitator").get(0));
        JSONObject inviter = r.s.user(user.optString("inviter"));
        int usable = 0;
        for (JSONObject v : vouchers(r)) {
            if ("未使用".equals(v.optString("state")) && Json.num(v.optString("fill")) <= Json.num(offer.optString("price"))) {
                usable++;
            }
        }
        Json.putAll(offer, "bean", (int) Json.num(user.optString("beans")),
                "voucherNum", usable, "referrerAccount", inviter == null ? "" : inviter.optString("account"),
                "referrerName", inviter == null ? "" : inviter.optString("nickname"));
        return Json.putAll(offer, Json.STATE, Json.OK);
    }

    static JSONObject S_service_Name(Req r) {
        JSONObject user = r.s.user(r.str("account"));
        if (user == null) {
            throw Json.refuse("该账号不存在");
        }
        return Json.ok("昵称", user.optString("nickname"));
    }

    /** A city can have one facilitator. */
    static JSONObject S_service_city(Req r) {
        for (JSONObject u : r.s.users.values()) {
            if (r.str("city").equals(u.optString("facilitatorCity"))) {
                throw Json.refuse("该城市已有服务商");
            }
        }
        return Json.ok();
    }

    /** Charges the stored price less the beans (at the offer's proportion) or the voucher used. */
    static JSONObject S_service_order(Req r) {
        S_service_city(r);
        JSONObject offer = r.s.table("facilitator").get(0);
        double price = Json.num(offer.optString("price"));
        if ("金豆".equals(r.str("deductType"))) {
            price -= Math.min(Json.num(r.str("bean")), Json.num(r.user().optString("beans"))) / offer.optDouble("proportion");
        } else if ("代金券".equals(r.str("deductType"))) {
            JSONObject voucher = Store.find(vouchers(r), "id", r.str("couponId"));
            price -= voucher == null ? 0 : Json.num(voucher.optString("money"));
        }
        JSONObject order = cashierOrder(r, "升级服务商", Json.money(price));
        r.s.rows("facilitatorOrder", r.account()).add(0, Json.obj("订单编号", order.optString("订单编号"),
                "province", r.str("province"), "city", r.str("city"), "inviterAccount", r.str("inviterAccount"), "状态", "未支付"));
        return order;
    }

    /**
     * Member and voucher figures of the users in an area (the user's own city when none is given)
     * who registered within the request's beginTime to endTime (days, both taken in; none: all).
     */
    static JSONObject areaStats(Req r, String area) {
        int[] levels = new int[4];
        String[] names = {"铜卡会员", "银卡会员", "金卡会员", "钻石会员"};
        int members = 0;
        int used = 0;
        int unused = 0;
        for (JSONObject u : r.s.users.values()) {
            if (!area.isEmpty() && !"全部".equals(area) && !u.optString("area").contains(area)) {
                continue;
            }
            String registered = u.optString("registerTime");
            if (!r.str("beginTime").isEmpty() && registered.compareTo(day(r.str("beginTime"))) < 0
                    || !r.str("endTime").isEmpty() && registered.compareTo(day(r.str("endTime")) + " 24") > 0) {
                continue;
            }
            members++;
            for (int i = 0; i < names.length; i++) {
                if (names[i].equals(u.optString("level"))) {
                    levels[i]++;
                }
            }
            for (JSONObject v : r.s.rows("voucher", u.optString("account"))) {
                if ("未使用".equals(v.optString("state"))) {
                    unused++;
                } else {
                    used++;
                }
            }
        }
        return Json.obj("会员", members, "铜卡会员", levels[0], "银卡会员", levels[1], "金卡会员", levels[2], "钻石会员", levels[3],
                "商城", 0, "s_销售总额", "0.00", "s_净利润", "0.00", "名店", 0, "m_销售总额", "0.00", "m_净利润", "0.00",
                "全球美食", 0, "q_销售总额", "0.00", "q_净利润", "0.00", "总现金红包", 0, "y_现金红包", 0, "w_现金红包", 0,
                "总现金消费券", used + unused, "y_现金消费券", used, "w_现金消费券", unused);
    }

    /** A day as the agent screens send it, e.g. "2024-01-3", in the form the dates are kept in: "2024-01-03". */
    static String day(String date) {
        String[] part = date.split("-");
        return String.format("%s-%02d-%02d", part[0], Integer.parseInt(part[1]), Integer.parseInt(part[2]));
    }

    static JSONObject S_Dls_list(Req r) {
        JSONObject user = r.s.user(r.str("account").isEmpty() ? r.account() : r.str("account"));
        String city = user == null ? "" : user.optString("facilitatorCity", user.optString("area"));
        return Json.ok("位置", city, "result", Json.obj("data", areaStats(r, city)));
    }

    static JSONObject S_service_sales(Req r) {
        JSONObject stats = areaStats(r, r.user().optString("facilitatorCity", r.user().optString("area")));
        List<JSONObject> sales = new ArrayList<>();
        for (String level : new String[]{"铜卡会员", "银卡会员", "金卡会员", "钻石会员"}) {
            sales.add(Json.obj("name", level, "salesNum", stats.optInt(level)));
        }
        return Json.ok("sales", sales, "data", Json.pick(stats, "铜卡会员", "银卡会员", "金卡会员", "钻石会员"));
    }

    static JSONObject Dls_login(Req r) {
        JSONObject agent = r.s.find("agents", "account", r.str("account"));
        if (agent == null || !Store.md5(agent.optString("password")).equals(Store.md5(r.str("password")))) {
            throw Json.refuse("账号或密码错误");
        }
        return Json.ok("权限", agent.optString("权限"), "位置", agent.optString("位置"), "data", agent.optJSONArray("data"));
    }

    /** Figures of an area (a province or a city), and of each city of the province that has members. */
    static JSONObject Dls_province_list(Req r) {
        String area = r.str("area");
        List<String> names = new ArrayList<>();
        for (JSONObject u : r.s.users.values()) {
            String[] place = u.optString("area").split(" ");
            if (place.length > 1 && place[0].equals(area) && !names.contains(place[1])) {
                names.add(place[1]);
            }
        }
        JSONArray cities = new JSONArray();
        for (String city : names) {
            JSONObject stats = areaStats(r, city);
            cities.put(Json.obj("位置", city, "数据条数", stats.optInt("会员"), "data", stats));
        }
        return Json.ok("result", Json.obj("位置", area, "data", areaStats(r, area), "数据", cities));
    }
}
