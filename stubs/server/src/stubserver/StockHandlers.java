// Part of the stand-in backend (stubs/server): the virtual stock game (quotes, orders, holdings, entertainment coins).
package stubserver;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Stocks ("stocks": 名称, 代码, 当前价, 昨收) trade in entertainment coins (the user's "coin"). Their
 * intraday and daily lines are a random walk seeded by the code and the day, ending at 当前价, so
 * every call of a day sees the same market. Holdings are "hold@account" rows.
 */
final class StockHandlers {
    private StockHandlers() {
    }

    static void register(Map<String, Api.Handler> h) {
        h.put("stock_stock_init", r -> Json.ok("data", Json.pageAfter(stockRows(r, ""), r.num("page"))));
        h.put("stock_search", r -> Json.ok("页数", Math.max(r.num("page"), 0) + 1,
                "data", Json.pageAfter(stockRows(r, r.str("content")), r.num("page"))));
        h.put("stock_curve_list", StockHandlers::stock_curve_list);
        h.put("stock_fivedisc", StockHandlers::stock_fivedisc);
        h.put("stock_buying", r -> trade(r, true));
        h.put("stock_sale", r -> trade(r, false));
        h.put("stock_position_list", StockHandlers::stock_position_list);
        h.put("stock_bill", r -> Json.ok("娱乐币账户", r.user().optString("coin"), "页数", Math.max(r.num("page"), 0) + 1,
                "data", Json.pageAfter(r.s.rows("stockBill", r.account()), r.num("page"))));
        h.put("stock_exchange_list", r -> Json.ok("娱乐币账户", r.user().optString("coin"), "data", r.s.table("exchangeGoods")));
        h.put("stock_exchange", StockHandlers::stock_exchange);
    }

    private static JSONObject stock(Req r, String code) {
        JSONObject stock = r.s.find("stocks", "代码", code);
        if (stock == null) {
            throw Json.refuse("股票不存在");
        }
        return stock;
    }

    private static double price(JSONObject stock) {
        return Json.num(stock.optString("当前价"));
    }

    private static String change(JSONObject stock) {
        double close = Json.num(stock.optString("昨收"));
        return close <= 0 ? "0.00" : Json.money((price(stock) - close) / close * 100);
    }

    private static List<JSONObject> stockRows(Req r, String key) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject s : r.s.table("stocks")) {
            if (key.isEmpty() || s.optString("名称").contains(key) || s.optString("代码").contains(key)) {
                rows.add(Json.obj("名称", s.optString("名称"), "代码", s.optString("代码"), "当前价", s.optString("当前价"),
                        "涨跌幅", change(s)));
            }
        }
        return rows;
    }

    /** A walk of n prices ending at the stock's price, the same for the code and day. */
    private static double[] walk(JSONObject stock, int n, long salt) {
        Random random = new Random(stock.optString("代码").hashCode() * 31L + salt);
        double[] prices = new double[n];
        prices[n - 1] = price(stock);
        for (int i = n - 2; i >= 0; i--) {
            prices[i] = Math.max(0.01, prices[i + 1] * (1 + (random.nextDouble() - 0.5) * 0.004));
        }
        return prices;
    }

    private static long today() {
        Calendar day = Calendar.getInstance();
        return day.get(Calendar.YEAR) * 1000L + day.get(Calendar.DAY_OF_YEAR);
    }

    /** type 分时: minute line of the day; otherwise daily bars (日K, 周K, 月K take every 1, 5, 20 days). */
    static JSONObject stock_curve_list(Req r) {
        JSONObject stock = stock(r, r.str("code"));
        List<JSONObject> line = new ArrayList<>();
        double open = Json.num(stock.optString("昨收"));
        if ("分时".equals(r.str("type"))) {
            double[] prices = walk(stock, 240, today());
            for (int i = 0; i < prices.length; i++) {
                int minute = i < 120 ? 9 * 60 + 30 + i : 13 * 60 + (i - 120);
                line.add(Json.obj("时间", String.format(Locale.US, "%02d:%02d", minute / 60, minute % 60),
                        "当前价", Json.money(prices[i]), "成交量", String.valueOf(100 + i % 37 * 10),
                        "成交额", Json.money(prices[i] * (100 + i % 37 * 10)), "开盘价", Json.money(open),
                        "涨幅", "0.10", "盈亏额", Json.money(prices[i] - open),
                        "盈亏率", Json.money((prices[i] - open) / open * 100), "最高价", Json.money(prices[i] * 1.01),
                        "最低价", Json.money(prices[i] * 0.99), "置换率", "0.50"));
            }
        } else {
            int step = r.str("type").contains("周") ? 5 : r.str("type").contains("月") ? 20 : 1;
            double[] prices = walk(stock, 60 * step + 1, today() * 7);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_YEAR, -60 * step);
            for (int i = 1; i < prices.length; i += step) {
                double o = prices[i - 1];
                double c = prices[Math.min(i + step - 1, prices.length - 1)];
                line.add(Json.obj("时间", format.format(day.getTime()), "开盘价", Json.money(o), "当前价", Json.money(c),
                        "最高价", Json.money(Math.max(o, c) * 1.005), "最低价", Json.money(Math.min(o, c) * 0.995),
                        "成交量", String.valueOf(10000 + i * 13 % 5000)));
                day.add(Calendar.DAY_OF_YEAR, step);
            }
        }
        return Json.ok("time", Json.obj("上午开始时间", "09:30", "上午截至时间", "11:30", "下午开始时间", "13:00", "下午截至时间", "15:00"),
                "K线", line);
    }

    private static JSONObject hold(Req r, String account, String code) {
        return Store.find(r.s.rows("hold", account), "代码", code);
    }

    static JSONObject stock_fivedisc(Req r) {
        JSONObject user = r.user();
        JSONObject stock = stock(r, r.str("code"));
        JSONObject five = new JSONObject();
        double p = price(stock);
        for (int i = 1; i <= 5; i++) {
            Json.putAll(five, "买" + i, Json.money(p - 0.01 * i), "买" + i + "量", String.valueOf(100 * (6 - i)),
                    "卖" + i, Json.money(p + 0.01 * i), "卖" + i + "量", String.valueOf(100 * i));
        }
        JSONObject hold = hold(r, user.optString("account"), stock.optString("代码"));
        return Json.ok("五档盘口数据", five, "账户金额", user.optString("coin"),
                "股票数量", hold == null ? "0" : hold.optString("买入数量"), "是否交易", true);
    }

    /** Buys or sells at a level's price (level: 买1..卖5); coins and holdings change, a bill row is kept. */
    static JSONObject trade(Req r, boolean buy) {
        JSONObject user = r.user();
        JSONObject stock = stock(r, r.str("code"));
        int num = r.num("num");
        double price = Json.num(r.str("price"));
        if (num <= 0 || price <= 0) {
            throw Json.refuse("请输入数量");
        }
        double amount = price * num;
        String account = user.optString("account");
        JSONObject hold = hold(r, account, stock.optString("代码"));
        if (buy) {
            r.s.pay(user, "coin", -amount, "娱乐币余额不足");
            if (hold == null) {
                hold = Json.obj("名称", stock.optString("名称"), "代码", stock.optString("代码"), "买入数量", "0", "买入价", "0.00");
                r.s.rows("hold", account).add(hold);
            }
            double held = Json.num(hold.optString("买入数量"));
            double cost = (Json.num(hold.optString("买入价")) * held + amount) / (held + num);
            Json.putAll(hold, "买入数量", String.valueOf((long) held + num), "买入价", Json.money(cost));
        } else {
            if (hold == null || Json.num(hold.optString("买入数量")) < num) {
                throw Json.refuse("可卖数量不足");
            }
            r.s.pay(user, "coin", amount, "");
            long left = (long) Json.num(hold.optString("买入数量")) - num;
            if (left == 0) {
                r.s.rows("hold", account).remove(hold);
                r.s.rows("sold", account).add(0, Json.obj("名称", stock.optString("名称"), "代码", stock.optString("代码"),
                        "买入价", hold.optString("买入价"), "卖出价", Json.money(price), "买入数量", String.valueOf(num),
                        "盈亏额", Json.money((price - Json.num(hold.optString("买入价"))) * num), "持仓状态", "已卖出"));
            } else {
                Json.put(hold, "买入数量", String.valueOf(left));
            }
        }
        r.s.rows("stockBill", account).add(0, Json.obj("标题", (buy ? "买入" : "卖出") + stock.optString("名称"),
                "内容", r.str("level") + " " + Json.money(price) + " x " + num, "金额", (buy ? "-" : "+") + Json.money(amount),
                "时间", Json.now()));
        return Json.ok();
    }

    /** type 当前持仓: what is held now; 我的持仓: also the sold ones, with the account's totals. */
    static JSONObject stock_position_list(Req r) {
        JSONObject user = r.user();
        String account = user.optString("account");
        List<JSONObject> rows = new ArrayList<>();
        double value = 0;
        double profit = 0;
        for (JSONObject hold : r.s.rows("hold", account)) {
            JSONObject stock = r.s.find("stocks", "代码", hold.optString("代码"));
            double now = stock == null ? Json.num(hold.optString("买入价")) : price(stock);
            double num = Json.num(hold.optString("买入数量"));
            value += now * num;
            profit += (now - Json.num(hold.optString("买入价"))) * num;
            rows.add(Json.putAll(Json.copy(hold), "当前价", Json.money(now), "卖出价", "",
                    "盈亏额", Json.money((now - Json.num(hold.optString("买入价"))) * num), "持仓状态", "持仓中", "是否可卖", true));
        }
        if ("我的持仓".equals(r.str("type"))) {
            for (JSONObject sold : r.s.rows("sold", account)) {
                rows.add(Json.putAll(Json.copy(sold), "当前价", sold.optString("卖出价"), "是否可卖", false));
            }
        }
        double coins = Json.num(user.optString("coin"));
        return Json.ok("今日盈亏", Json.money(profit), "总资产", Json.money(coins + value), "持股资产", Json.money(value),
                "可用资产", Json.money(coins), "页数", Math.max(r.num("page"), 0) + 1, "data", Json.pageAfter(rows, r.num("page")));
    }

    /** Exchanges entertainment coins for a goods of the exchange list. */
    static JSONObject stock_exchange(Req r) {
        JSONObject user = r.user();
        JSONObject goods = r.s.find("exchangeGoods", "id", r.str("id"));
        if (goods == null) {
            throw Json.refuse("兑换商品不存在");
        }
        double price = Json.num(goods.optString("价格1"));
        r.s.pay(user, "coin", -price, "娱乐币余额不足");
        r.s.rows("stockBill", user.optString("account")).add(0, Json.obj("标题", "兑换" + goods.optString("名称"),
                "内容", "娱乐币兑换", "金额", "-" + Json.money(price), "时间", Json.now()));
        return Json.ok();
    }
}
