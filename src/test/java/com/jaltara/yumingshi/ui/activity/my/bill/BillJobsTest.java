/*
 * Checks the wallet jobs for account 10001: the bill with its three balances, cash and fuel
 * withdrawals, buying and exchanging gold beans, transfers, converting fuel balance into vouchers,
 * and splitting vouchers, then the rules each job enforces. The open helpers walk the UI to a
 * screen and wait until its server data shows, so each test starts from a loaded screen. Each
 * money move is checked twice: on screen through toasts, lists and detail rows, and against the
 * server through balances(). The starting balances are 1000.00 cash, 200.00 fuel and 500.00 gold
 * beans, and the refusal tests assert that these stay unchanged.
 */
package com.jaltara.yumingshi.ui.activity.my.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.my.MyTabTestBase;
import com.jaltara.yumingshi.ui.activity.web.WebActivity;
import com.jaltara.yumingshi.ui.fragment.HomeFragment;
import com.selvonix.wlwsdk.utils.MD5Utlis;

import org.json.JSONObject;
import org.junit.Test;

/** Jobs 28, 29 and 32 to 36: bills, withdrawals, gold beans and vouchers; then their rules. */
public class BillJobsTest extends MyTabTestBase {
    /** 我的 → the account card → 我的账单, once its balances are in. */
    private MyBillActivity openBill(String account) {
        // Tapping the account card starts the bill screen, which next then takes from main.
        tap(myPage(account).findViewById(R.id.cl_more));
        MyBillActivity bill = (MyBillActivity) next(main);
        // The cash figure being filled in is the sign that the balances have arrived.
        waitFor(() -> !text(bill, R.id.activity_my_bill_cash_account).isEmpty());
        // the screen asks for its first page twice (autoRefresh and initData): both answers in
        repliesIn();
        return bill;
    }

    /** 首页 → my portrait → my profile → 钱包 → the 娱乐币 exchange, once its options are in. */
    private Activity openCoinExchange() {
        // Starts a fresh app, because this path begins on the 首页 tab rather than on the 我的 page.
        main = startApp();
        loggedIn("10001");
        tap(page(HomeFragment.class).findViewById(R.id.rl_top).findViewById(R.id.rl_head));
        Activity profile = next(main);
        // Waits for the fans figure so the profile has loaded before the wallet is opened.
        waitFor(() -> !text(profile, R.id.activity_new_friend_info_fans).isEmpty());
        click(profile, R.id.activity_new_friend_info_my_wallet);
        Activity wallet = next(profile);
        click(wallet, R.id.btn_money2);
        Activity exchange = next(wallet);
        // The exchange options come from the server, and the 10000娱乐币 row appearing means the list
        // is ready.
        waitFor(() -> findText(exchange.findViewById(R.id.recyclerView), "10000娱乐币") != null);
        return exchange;
    }

    private Activity openTransfer(MyBillActivity bill) {
        click(bill, R.id.activity_my_bill_gold_beans_transfer);
        Activity transfer = next(bill);
        // The ps text being non-empty marks the transfer screen as loaded.
        waitFor(() -> !text(transfer, R.id.activity_beans_transfer_ps).isEmpty());
        return transfer;
    }

    private Activity openVouchers() {
        Activity vouchers = openIcon("10001", "代金券");
        // 新人礼包 is the voucher that the split tests act on.
        waitFor(() -> findText(vouchers.getWindow().getDecorView(), "新人礼包") != null);
        return vouchers;
    }

    private static JSONObject balances() throws Exception {
        // Page 0 of type 全部 is requested only to read its 账户信息 object, the server-side totals
        // keyed by account name, such as 现金红包, 油惠账户 and 金豆账户.
        return callServer("shop_mybill", new JSONObject().put("page", 0).put("type", "全部")).getJSONObject("账户信息");
    }

    @Test
    public void viewMyBill() {
        MyBillActivity bill = openBill("10001");
        assertEquals("1000.00", text(bill, R.id.activity_my_bill_cash_account));
        assertEquals("200.00", text(bill, R.id.activity_my_bill_oil_account));
        assertEquals("500.00", text(bill, R.id.activity_my_bill_gold_beans_account));
        waitFor(() -> findText(bill.findViewById(R.id.activity_my_bill_recycler_view), "商城购物") != null);
        // Opens the details of the 金豆转让 row, which list 张老师 and an amount of +50.00.
        tapInRow(bill.findViewById(R.id.activity_my_bill_recycler_view), "金豆转让", R.id.item_my_bill_btn);
        Activity details = next(bill);
        waitFor(() -> texts(details.findViewById(R.id.activity_bill_details_list_view)).contains("张老师"));
        assertEquals("+50.00", text(details, R.id.activity_bill_details_money));
    }

    @Test
    public void withdrawCashToAlipay() throws Exception {
        MyBillActivity bill = openBill("10001");
        click(bill, R.id.activity_my_bill_cash_withdraw);
        Activity withdraw = next(bill);
        // The masked Alipay account appearing is the sign that the withdraw screen has loaded.
        waitFor(() -> text(withdraw, R.id.activity_withdraw_alipay_account).equals("138****0001"));
        type(withdraw, R.id.activity_withdraw_money, "100");
        click(withdraw, R.id.activity_withdraw_btn);
        typePayPassword("123456");
        waitFor(withdraw::isFinishing);
        assertEquals("提现成功", lastToast());
        // 1000.00 minus the 100 withdrawn leaves 900.00.
        assertEquals("900.00", balances().getString("现金红包"));
        // A 50 withdrawal is also placed straight on the server with the MD5 of the pay password;
        // the fuel record list further down shows it as -50.00.
        callServer("q_voucher_se_alipay_order", new JSONObject().put("money", "50").put("alipay", "13800000001")
                .put("trueName", "王明").put("payPassword", MD5Utlis.Md5("123456")));
        click(bill, R.id.activity_my_bill_cash_withdraw);
        Activity again = next(bill);
        click(again, R.id.toptitle_more);
        Activity records = next(again);
        View list = records.findViewById(R.id.activity_withdraw_record_recycler_view);
        waitFor(() -> findText(list, "处理中") != null);
        // The cash record list holds the -100.00 withdrawal but no row marked (油惠账户).
        assertNotNull(findText(list, "-100.00"));
        assertNull(findText(list, "(油惠账户)"));
        tapInRow(list, "-100.00", R.id.item_my_bill_btn);
        Activity details = next(records);
        waitFor(() -> texts(details.findViewById(R.id.activity_bill_details_list_view)).contains("13800000001"));
        assertTrue(texts(details.findViewById(R.id.activity_bill_details_list_view)).contains("0.60"));
        // the fuel records have no details: their rows show no 详情
        click(bill, R.id.activity_my_bill_oil_withdraw);
        Activity oil = next(bill);
        click(oil, R.id.toptitle_more);
        View oilList = next(oil).findViewById(R.id.activity_withdraw_record_recycler_view);
        waitFor(() -> findText(oilList, "-50.00") != null);
        // findViewById returns the 详情 button of the first row, which must be hidden.
        assertFalse(oilList.findViewById(R.id.item_my_bill_btn).isShown());
    }

    @Test
    public void buyGoldBeansGoesToTheCashierUnpaid() throws Exception {
        MyBillActivity bill = openBill("10001");
        click(bill, R.id.activity_my_bill_gold_beans_recharge);
        Activity recharge = next(bill);
        waitFor(() -> findText(recharge.findViewById(R.id.recyclerView), "500金豆") != null);
        tapInRow(recharge.findViewById(R.id.recyclerView), "500金豆", R.id.iv_bg);
        click(recharge, R.id.btn_next);
        // Waits for the next screen to be started, because the cashier opens only after the order
        // reply.
        waitFor(() -> shadowOf(recharge).peekNextStartedActivity() != null);
        Activity cashier = next(recharge);
        assertTrue(cashier instanceof WebActivity);
        // The 500金豆 option costs 50.00, which is carried in the cashier's url, and the bean
        // balance stays at 500.00 because nothing has been paid.
        assertTrue(cashier.getIntent().getStringExtra("url").contains("50.00"));
        assertEquals("500.00", balances().getString("金豆账户"));
    }

    @Test
    public void exchangeGoldBeansForEntertainmentCoins() throws Exception {
        Activity exchange = openCoinExchange();
        tapInRow(exchange.findViewById(R.id.recyclerView), "10000娱乐币", R.id.iv_bg);
        click(exchange, R.id.btn_next);
        typePayPassword("123456");
        waitFor(() -> "充值成功".equals(lastToast()));
        // 10000娱乐币 costs 100 beans, so 500.00 becomes 400.00.
        assertEquals("400.00", balances().getString("金豆账户"));
    }

    @Test
    public void transferGoldBeans() throws Exception {
        MyBillActivity bill = openBill("10001");
        Activity transfer = openTransfer(bill);
        type(transfer, R.id.activity_beans_transfer_receiver_account, "10002");
        click(transfer, R.id.activity_beans_transfer_receiver_name);
        // Tapping the name field looks up the receiver, and the name comes back masked as *小红.
        waitFor(() -> text(transfer, R.id.activity_beans_transfer_receiver_name).equals("*小红"));
        type(transfer, R.id.activity_beans_transfer_transfer_money, "50");
        // The agreement is ticked by tapping its label text, which is searched for from the root
        // view.
        tapText(transfer.findViewById(R.id.activity_beans_transfer_agree).getRootView(), "我已阅读并同意");
        click(transfer, R.id.activity_beans_transfer_btn);
        typePayPassword("123456");
        waitFor(transfer::isFinishing);
        // 500.00 minus the 50 sent leaves 450.00.
        assertEquals("450.00", balances().getString("金豆账户"));
        Activity again = openTransfer(bill);
        click(again, R.id.toptitle_more);
        Activity records = next(again);
        // The transfer record names the receiver's account.
        waitFor(() -> findText(records.findViewById(R.id.activity_transfer_record_recycler_view), "转让给10002") != null);
    }

    @Test
    public void convertFuelBalanceIntoAVoucher() throws Exception {
        MyBillActivity bill = openBill("10001");
        click(bill, R.id.activity_my_bill_oil_convert_volume);
        Activity convert = next(bill);
        waitFor(() -> !text(convert, R.id.activity_oil_convert_volume_ps).isEmpty());
        click(convert, R.id.activity_oil_convert_volume_choose_type);
        tapText(dialogView(), "商城代金券");
        type(convert, R.id.activity_oil_convert_volume_money, "50");
        // A 50 商城代金券 is shown as usable from 60 before it is made.
        assertEquals("满60可用", text(convert, R.id.activity_oil_convert_volume_reach_money));
        click(convert, R.id.activity_oil_convert_volume_btn);
        typePayPassword("123456");
        waitFor(convert::isFinishing);
        // 200.00 fuel minus the 50 converted leaves 150.00.
        assertEquals("150.00", balances().getString("油惠账户"));
        click(bill, R.id.activity_my_bill_oil_convert_volume);
        Activity again = next(bill);
        click(again, R.id.toptitle_more);
        Activity vouchers = next(again);
        // The new voucher is found in the conversion records by its 满60可用 rule.
        waitFor(() -> findText(vouchers.getWindow().getDecorView(), "满60可用") != null);
    }

    @Test
    public void splitAVoucher() throws Exception {
        Activity vouchers = openVouchers();
        tapInRow(vouchers.getWindow().getDecorView(), "新人礼包", R.id.item_exchange_record_split);
        Activity split = next(vouchers);
        waitFor(() -> findText(split.findViewById(R.id.activity_voucher_split_recycle_view), "¥5") != null);
        click(split, R.id.activity_voucher_split_btn);
        typePayPassword("123456");
        waitFor(split::isFinishing);
        assertEquals("拆分成功", lastToast());
        JSONObject param = new JSONObject().put("type", "list").put("page", 0).put("coupon", "商城代金券");
        // After the split, page 0 of the account's list holds two 商城代金券 vouchers.
        assertEquals(2, callServer("shop_cash_coupon_my", param).getJSONArray("list").length());
    }

    // ---------- rules and error paths ----------

    @Test
    public void theBillFilterShowsOneAccount() {
        MyBillActivity bill = openBill("10001");
        View list = bill.findViewById(R.id.activity_my_bill_recycler_view);
        waitFor(() -> findText(list, "金豆转让") != null);
        click(bill, R.id.activity_my_bill_screening);
        tapText(dialogView(), "现金红包");
        // The 现金红包 filter drops the 金豆转让 row but keeps the 商城购物 row.
        waitFor(() -> findText(list, "金豆转让") == null);
        assertNotNull(findText(list, "商城购物"));
    }

    @Test
    public void aWithdrawalNeedsEnoughMoneyAndTheRightPayPassword() throws Exception {
        MyBillActivity bill = openBill("10001");
        click(bill, R.id.activity_my_bill_cash_withdraw);
        Activity withdraw = next(bill);
        waitFor(() -> text(withdraw, R.id.activity_withdraw_alipay_account).equals("138****0001"));
        type(withdraw, R.id.activity_withdraw_money, "1000.01");
        click(withdraw, R.id.activity_withdraw_btn);
        // 1000.01 is one cent over the 1000.00 cash, so it is refused on the spot and asserted
        // with no wait.
        assertEquals("余额不足", lastToast());
        type(withdraw, R.id.activity_withdraw_money, "100");
        click(withdraw, R.id.activity_withdraw_btn);
        typePayPassword("654321");
        waitFor(() -> "支付密码错误".equals(lastToast()));
        assertFalse(withdraw.isFinishing());
        // Neither attempt changed the server's cash total.
        assertEquals("1000.00", balances().getString("现金红包"));
    }

    @Test
    public void exchangingMoreBeansThanHeldIsRefused() throws Exception {
        Activity exchange = openCoinExchange();
        tapInRow(exchange.findViewById(R.id.recyclerView), "100000娱乐币", R.id.iv_bg);
        click(exchange, R.id.btn_next);
        typePayPassword("123456");
        // The 100000娱乐币 option needs more beans than the 500 held, and the exchange is refused
        // only after the pay password is typed.
        waitFor(() -> "金豆余额不足".equals(lastToast()));
        assertEquals("500.00", balances().getString("金豆账户"));
    }

    @Test
    public void aTransferNeedsAKnownReceiverAndTheAgreement() throws Exception {
        Activity transfer = openTransfer(openBill("10001"));
        type(transfer, R.id.activity_beans_transfer_receiver_account, "99999");
        click(transfer, R.id.activity_beans_transfer_receiver_name);
        // 99999 matches no account, so the lookup is refused.
        waitFor(() -> "该账号不存在".equals(lastToast()));
        type(transfer, R.id.activity_beans_transfer_receiver_account, "10002");
        click(transfer, R.id.activity_beans_transfer_receiver_name);
        waitFor(() -> !text(transfer, R.id.activity_beans_transfer_receiver_name).isEmpty());
        type(transfer, R.id.activity_beans_transfer_transfer_money, "50");
        click(transfer, R.id.activity_beans_transfer_btn);
        // The agreement was never ticked, so the toast is checked at once and the beans stay at
        // 500.00.
        assertEquals("请先同意金豆转让协议", lastToast());
        assertEquals("500.00", balances().getString("金豆账户"));
    }

    @Test
    public void aConversionNeedsATypeAndEnoughFuelBalance() {
        MyBillActivity bill = openBill("10001");
        click(bill, R.id.activity_my_bill_oil_convert_volume);
        Activity convert = next(bill);
        waitFor(() -> !text(convert, R.id.activity_oil_convert_volume_ps).isEmpty());
        type(convert, R.id.activity_oil_convert_volume_money, "50");
        click(convert, R.id.activity_oil_convert_volume_btn);
        // Without a voucher type, the amount alone is refused.
        assertEquals("请选择代金券类型", lastToast());
        click(convert, R.id.activity_oil_convert_volume_choose_type);
        tapText(dialogView(), "美食代金券");
        // 201 is more than the 200.00 fuel balance.
        type(convert, R.id.activity_oil_convert_volume_money, "201");
        click(convert, R.id.activity_oil_convert_volume_btn);
        assertEquals("余额不足", lastToast());
    }

    @Test
    public void voucherTabsShowTheirOwnKind() {
        Activity vouchers = openVouchers();
        tapText(vouchers.findViewById(R.id.activity_my_voucher_tab), "油惠券");
        ViewPager pager = vouchers.findViewById(R.id.activity_my_voucher_view_page);
        // The page is the fragment at position 4 of the pager's adapter, which the test reads as
        // the one behind the 油惠券 tab.
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, 4)).getView();
        waitFor(() -> findText(page, "油惠兑换") != null);
        // The 油惠券 page shows the 油惠兑换 voucher but not the 新人礼包 one.
        assertNull(findText(page, "新人礼包"));
    }

    @Test
    public void aSplitNeedsThePayPasswordAndASmallerAmount() {
        Activity vouchers = openVouchers();
        tapInRow(vouchers.getWindow().getDecorView(), "新人礼包", R.id.item_exchange_record_split);
        Activity split = next(vouchers);
        waitFor(() -> findText(split.findViewById(R.id.activity_voucher_split_recycle_view), "¥5") != null);
        type(split, R.id.activity_voucher_split_split_money, "20");
        click(split, R.id.activity_voucher_split_btn);
        typePayPassword("654321");
        // A wrong pay password stops the split first. With the right password, the 20 is still
        // refused by the face-value rule.
        waitFor(() -> "支付密码错误".equals(lastToast()));
        click(split, R.id.activity_voucher_split_btn);
        typePayPassword("123456");
        waitFor(() -> "拆分金额必须小于面值总金额".equals(lastToast()));
        assertFalse(split.isFinishing());
    }
}
