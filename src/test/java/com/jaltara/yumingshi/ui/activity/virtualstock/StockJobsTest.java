/*
 * Drives the virtual stock game end to end through its screens against the stub server, checking
 * quotes, orders, holdings and the play-money exchange both on screen and through direct server
 * calls. Most tests start with game(), which logs in as 10001 and opens VirtualStockActivity from
 * StockFragment's button, and orderScreen() moves on from there to the order screen. Server calls
 * such as stock_buying and stock_exchange set up holdings or spend coins before a screen opens, so
 * the balances it shows include them. priceOf and buttonText read the buy page (fragment 0) or the
 * sell page (fragment 1) and return null until that page has a view, so waitFor can poll them.
 */
package com.jaltara.yumingshi.ui.activity.virtualstock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.jaltara.yumingshi.AppTestBase;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.login.LoginActivity;
import com.jaltara.yumingshi.ui.activity.my.bill.BeansRechargeActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubhost.Host;

/** Jobs V1–V7: the virtual stock game, play money and its exchange, against the stand-in's market. */
public class StockJobsTest extends AppTestBase {

    @Test
    public void v1_theLandingPageOpensTheGame() {
        VirtualStockActivity stock = game();
        assertEquals("(000001)", text(stock, R.id.tv_code));
    }

    @Test
    public void v2_quotesStepThroughStocksAndShowFiveLevels() {
        VirtualStockActivity stock = game();
        // The first quote must be in before stepping to the next stock, which is then checked by
        // its name and the 9.80 it shows.
        waitFor(() -> !text(stock, R.id.tv_01).isEmpty());
        click(stock, R.id.iv_right);
        assertEquals("万科A", text(stock, R.id.tv_name));
        waitFor(() -> "9.80".equals(text(stock, R.id.tv_01)));
        tapText(stock.findViewById(R.id.tl_bottom), "五档");
        // The 五档 dialog lists the levels around the price, and 9.79 and 9.81 sit one cent either
        // side of 9.80.
        waitFor(() -> texts(dialogView()).contains("9.79") && texts(dialogView()).contains("9.81"));
    }

    @Test
    public void v3_pickAStockBySearching() {
        VirtualStockActivity stock = game();
        tapText(stock.findViewById(R.id.tl_bottom), "更多");
        Activity more = next(stock);
        waitFor(() -> findText(content(more), "贵州茅台") != null);
        click(more, R.id.toptitle_more);
        Activity search = next(more);
        EditText field = search.findViewById(R.id.et_search);
        field.setText("茅台");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> findText(content(search), "贵州茅台(600519)") != null);
        tapInRow(content(search), "贵州茅台(600519)", R.id.tv_stock_name);
        // Each result is handed back by hand, first from search to the list and then from the list
        // to the game, in the order the screens close.
        returnResult(more, search);
        returnResult(stock, more);
        assertEquals("贵州茅台", text(stock, R.id.tv_name));
    }

    @Test
    public void v4_buyThenSellAStock() throws Exception {
        Activity order = orderScreen(game());
        tap(order.findViewById(R.id.btn_confirm));
        tapText(dialogView(), "确定");
        waitFor(() -> "买入成功".equals(lastToast()));
        waitFor(() -> findText(content(order), "平安银行") != null);
        // 10 shares, the amount the sell page offers below, at the shown 12.45 cost 124.50.
        // Together with v6v7, where 10 shares at 12.49 leave 9875.10, this puts the opening
        // balance at 10000.
        assertEquals("9875.50", callServer("stock_fivedisc", new JSONObject().put("code", "000001")).optString("账户金额"));
        tapText(order.findViewById(R.id.tl_top), "卖出");
        // The sell page is ready once its button, the 12.55 price and the 10 shares bought above
        // all show.
        waitFor(() -> buttonText(order, 1, "确认卖出") != null && "12.55".equals(priceOf(order, 1))
                && buttonText(order, 1, "可卖金额：10") != null);
        tap(buttonText(order, 1, "确认卖出"));
        tapText(dialogView(), "确定");
        waitFor(() -> "卖出成功".equals(lastToast()));
        // After all 10 shares are sold, the server reports none left.
        assertEquals("0", callServer("stock_fivedisc", new JSONObject().put("code", "000001")).optString("股票数量"));
    }

    @Test
    public void v5_myHoldingsShowTotalsAndRows() throws Exception {
        VirtualStockActivity stock = game();
        // Buys 100 万科A at 9.79 directly through the server, so the holdings screen has a row to
        // show.
        callServer("stock_buying", new JSONObject().put("code", "000002").put("num", "100").put("price", "9.79").put("level", "买1"));
        tapText(stock.findViewById(R.id.tl_bottom), "我的持仓");
        Activity hold = next(stock);
        assertTrue(hold instanceof MyHoldActivity);
        waitFor(() -> findText(content(hold), "万科A") != null);
        assertEquals("10001.00", text(hold, R.id.tv_total_assets));
        // 980.00 is 100 shares at 9.80, the price v2 shows for 万科A, not the 9.79 paid. That
        // one-cent gain on 100 shares is also why total assets read 10001.00.
        assertEquals("980.00", text(hold, R.id.tv_hold_assets));
        tapInRow(content(hold), "万科A", R.id.cl_content);
        // Tapping the row closes the holdings screen with a result that switches the game to that
        // stock.
        returnResult(stock, hold);
        assertEquals("万科A", text(stock, R.id.tv_name));
    }

    @Test
    public void v6v7_playAccountShowsTheBillAndExchangesCoinsForGoods() throws Exception {
        startApp();
        loggedIn("10001");
        callServer("stock_buying", new JSONObject().put("code", "000001").put("num", "10").put("price", "12.49").put("level", "买1"));
        Activity account = Host.start(new Intent(RuntimeEnvironment.getApplication(), PlayAccountActivity.class));
        // 10 shares at 12.49 cost 124.90, which leaves 9875.10 of the 10000 start.
        waitFor(() -> "9875.10".equals(text(account, R.id.tv_money)));
        assertTrue(findText(content(account), "买入平安银行") != null);
        click(account, R.id.btn_convert);
        Activity exchange = next(account);
        waitFor(() -> findText(content(exchange), "笔记本") != null);
        tapInRow(content(exchange), "笔记本", R.id.btn_exchange);
        tapText(dialogView(), "确定");
        // The notebook costs 5000 coins, as the balance falls from 9875.10 to 4875.10.
        waitFor(() -> "4875.10".equals(text(exchange, R.id.tv_money)));
        assertEquals("兑换成功", lastToast());
    }

    // ---------- rules ----------

    @Test
    public void theGameAsksALoggedOutUserToLogIn() {
        startApp();
        FragmentHost host = hostFragment(new StockFragment());
        // Signed out, the same button that opens the game in game() leads to LoginActivity.
        click(host, R.id.iv_btn);
        assertTrue(next(host) instanceof LoginActivity);
    }

    @Test
    public void buyingBeyondTheBalanceOffersARecharge() throws Exception {
        VirtualStockActivity stock = game();
        // 790 × 12.49 = 9867.10 is spent first and leaves 132.90, so 20 more shares at 12.45
        // (249.00) are more than the balance and the dialog offers 去充值.
        callServer("stock_buying", new JSONObject().put("code", "000001").put("num", "790").put("price", "12.49").put("level", "买1"));
        Activity order = orderScreen(stock);
        ((EditText) order.findViewById(R.id.et_num)).setText("20");
        tap(order.findViewById(R.id.btn_confirm));
        tapText(dialogView(), "去充值");
        assertTrue(next(order) instanceof BeansRechargeActivity);
    }

    @Test
    public void theBuyPagesPriceArrowsStayOnItsOwnLevels() {
        Activity order = orderScreen(game());
        View buy = ((StockOrderActivity) order).getSupportFragmentManager().getFragments().get(0).getView();
        tap(buy.findViewById(R.id.iv_price_add));
        tap(buy.findViewById(R.id.iv_price_reduce));
        // One step up and one step down come back to 12.45, the buy page's starting level.
        assertEquals("12.45", priceOf(order, 0));
    }

    @Test
    public void sellingWithNothingHeldIsRefused() {
        Activity order = orderScreen(game());
        tapText(order.findViewById(R.id.tl_top), "卖出");
        waitFor(() -> buttonText(order, 1, "确认卖出") != null);
        tap(buttonText(order, 1, "确认卖出"));
        // With nothing held, the tap is refused with a toast that shows 0 to sell.
        assertEquals("可卖金额：0", lastToast());
    }

    @Test
    public void exchangingBeyondTheCoinsShowsTheServersWords() throws Exception {
        startApp();
        loggedIn("10001");
        // Exchanging e2 through the server first leaves 2000.00 coins, less than the notebook's
        // 5000.
        callServer("stock_exchange", new JSONObject().put("id", "e2"));
        Activity exchange = Host.start(new Intent(RuntimeEnvironment.getApplication(), ExchangeActivity.class));
        waitFor(() -> "2000.00".equals(text(exchange, R.id.tv_money)));
        tapInRow(content(exchange), "笔记本", R.id.btn_exchange);
        tapText(dialogView(), "确定");
        waitFor(() -> "娱乐币余额不足".equals(lastToast()));
        // The refused exchange leaves the balance where it was.
        assertEquals("2000.00", text(exchange, R.id.tv_money));
    }

    /** Logged in as 10001: the landing page's button, then the game once it shows its first stock. */
    private VirtualStockActivity game() {
        startApp();
        loggedIn("10001");
        FragmentHost host = hostFragment(new StockFragment());
        click(host, R.id.iv_btn);
        Activity stock = next(host);
        assertTrue(stock instanceof VirtualStockActivity);
        // 平安银行 is the first stock the game shows, with the code 000001 that v1 checks.
        waitFor(() -> "平安银行".equals(text(stock, R.id.tv_name)));
        return (VirtualStockActivity) stock;
    }

    /** The game's 委托 tab: the order screen on 买入, once the five levels are in. */
    private Activity orderScreen(VirtualStockActivity stock) {
        tapText(stock.findViewById(R.id.tl_bottom), "委托");
        Activity order = next(stock);
        assertTrue(order instanceof StockOrderActivity);
        // 12.45 on the buy page shows that the five levels are in, and several tests use it as the
        // starting price.
        waitFor(() -> "12.45".equals(priceOf(order, 0)));
        return order;
    }

    /** The price shown by the buy (0) or sell (1) page. */
    private static String priceOf(Activity order, int page) {
        View root = ((StockOrderActivity) order).getSupportFragmentManager().getFragments().get(page).getView();
        return root == null ? null : ((android.widget.TextView) root.findViewById(R.id.tv_price)).getText().toString();
    }

    private static View buttonText(Activity order, int page, String text) {
        View root = ((StockOrderActivity) order).getSupportFragmentManager().getFragments().get(page).getView();
        return root == null ? null : findText(root, text);
    }

    private static View content(Activity activity) {
        return activity.getWindow().getDecorView();
    }
}
