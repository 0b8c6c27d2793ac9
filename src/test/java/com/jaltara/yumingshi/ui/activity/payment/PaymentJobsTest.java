/*
 * Drives a payment end to end through the screens. A settlement screen is opened straight from
 * Host with the payee's account and display name. pay then fills the amount and remark, taps pay
 * and types the password into the dialog that pops up. The tests check four things: the result
 * screen, the server's refusals shown as toasts, the payee's collection records, and the bill
 * notice delivered over the chat link with its detail screen. Every test starts the app and signs
 * in before any settlement screen is opened.
 */
package com.jaltara.yumingshi.ui.activity.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.chat.chatsdk.db.ChatDataBase;
import com.jaltara.yumingshi.AppTestBase;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.MainActivity;
import com.jaltara.yumingshi.ui.activity.my.XiangQingActivity;
import com.jaltara.yumingshi.ui.activity.my.shoukuan.ShoukuanJiLuActivity;
import com.jaltara.yumingshi.ui.activity.social.ZhangDanMessageActivity;

import org.junit.Test;

import stubhost.Host;

/**
 * Jobs 56, 59 and 60: pay a payee (SettlementActivity, which nothing opens, so the host opens it),
 * the payee's collection records, and the bill notice of the payment with its details.
 */
public class PaymentJobsTest extends AppTestBase {

    private static Activity settlement(String payee, String name) {
        // The payee goes under "account" and the display name under "name". The header check reads
        // the account back from this extra.
        return Host.start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SettlementActivity.class)
                .putExtra("account", payee).putExtra("name", name));
    }

    /** Types the amount and remark, taps 付款 and enters the pay password. */
    private static void pay(Activity settlement, String money, String remark, String password) {
        type(settlement, R.id.et_amount_collected, money);
        type(settlement, R.id.edit_remarks, remark);
        click(settlement, R.id.btn_bg_click1);
        ((EditText) dialogView().findViewById(R.id.pv_paypwd)).setText(password);
    }

    @Test
    public void payAPayee() {
        startApp();
        loggedIn("10001");
        Activity settlement = settlement("10003", "张老师");
        assertEquals("账户：10003", text(settlement, R.id.tv_settlement_zhanhu));
        pay(settlement, "20", "午饭", "123456");
        // On success the settlement screen finishes. Waiting for that makes sure the result screen
        // exists before it is fetched.
        waitFor(settlement::isFinishing);
        Activity result = next(settlement);
        assertTrue(result instanceof PaymentResultsActivity);
        assertEquals("支付成功", text(result, R.id.tv_title_pay_status));
        assertEquals("已向张老师付款20.00元", text(result, R.id.tv_pay_result));
        // The amount typed as "20" shows with two decimals in the sentence, but with none next to
        // the currency sign.
        assertEquals("¥20", text(result, R.id.tv_need_pay_money));
    }

    @Test
    public void aPaymentIsRefusedWithTheServersWords() {
        startApp();
        loggedIn("10001");
        Activity settlement = settlement("10003", "张老师");
        // An empty amount is refused on the spot, before any dialog opens. That is why this toast
        // is asserted without waiting.
        click(settlement, R.id.btn_bg_click1);
        assertEquals("请输入正确的金额", lastToast());
        // A wrong password, and then an amount above the balance, are both refused by the server.
        // Each message arrives after its request, so it is waited for. The screen stays open
        // through all three refusals.
        pay(settlement, "20", "", "654321");
        waitFor(() -> "支付密码错误".equals(lastToast()));
        pay(settlement, "5000", "", "123456");
        waitFor(() -> "现金红包余额不足".equals(lastToast()));
        assertTrue(!settlement.isFinishing());
    }

    @Test
    public void collectionRecordsShowWhatWasPaidIn() {
        startApp();
        loggedIn("10001");
        Activity settlement = settlement("10003", "张老师");
        pay(settlement, "20", "午饭", "123456");
        waitFor(settlement::isFinishing);
        // Switching the signed-in account to the payee lets the records screen load the receiving
        // side of the same payment. The row shows the payer's name, the remark and the amount with
        // a plus sign.
        loggedIn("10003");
        Activity records = Host.start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ShoukuanJiLuActivity.class));
        waitFor(() -> texts(records.findViewById(R.id.pullablelistview)).contains("收到王小明付款(午饭)"));
        assertTrue(texts(records.findViewById(R.id.pullablelistview)).contains("+20.00"));
    }

    @Test
    public void readABillMessagesDetails() {
        loggedIn("10001");
        MainActivity main = startApp();
        pay(settlement("10003", "张老师"), "20", "午饭", "123456");
        // the notice arrives over the chat link; the conversation list leaves bill notices out, so
        // their list is opened from the host
        waitFor(() -> !ChatDataBase.getInstance().queryChatMsg("10001", "003", 0).isEmpty());
        // The bill list is opened with "data" set to "yes". Tapping the row of this payment opens
        // the detail screen.
        Activity bills = Host.start(new Intent(main, ZhangDanMessageActivity.class).putExtra("data", "yes"));
        tapText(bills.findViewById(R.id.lv_wuliu_message), "向张老师付款20.00元");
        Activity details = next(bills);
        assertTrue(details instanceof XiangQingActivity);
        // The amount fills in after the detail screen opens, so it is waited for. From the payer's
        // side it reads negative, -20.00.
        waitFor(() -> "-20.00".equals(text(details, R.id.tv_money_key)));
        assertEquals("付款", text(details, R.id.tv_content));
        assertEquals("扫码付款", text(details, R.id.tv_jiaoyi_type));
        assertTrue(texts(details.getWindow().getDecorView()).contains("转账账号"));
        assertTrue(texts(details.getWindow().getDecorView()).contains("10003"));
    }
}
