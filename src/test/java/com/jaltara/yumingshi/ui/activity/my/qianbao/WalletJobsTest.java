/*
 * Exercises wallet screens that are started directly through Host.start, after logging in as
 * 10001. transferForm() is shared setup: from the points account it opens the transfer screen,
 * enters receiver 10002 and waits for the masked name, leaving the amount and the note to each
 * test. Transfers and withdrawals end with a pay password typed into a dialog. Their effect is
 * then checked on balances and record lists read afterwards. Top-ups go only as far as the cashier
 * page, and the points balance is checked as unchanged.
 */
package com.jaltara.yumingshi.ui.activity.my.qianbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.jaltara.yumingshi.AppTestBase;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.web.WebActivity;

import org.junit.Test;

import stubhost.Host;

/** Job 57: the points and dividend wallet (screens that nothing opens; the host opens them). */
public class WalletJobsTest extends AppTestBase {

    private static Activity open(Class<? extends Activity> screen) {
        // Uses the application as context, so no other activity has to be open to start the
        // screen.
        return Host.start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), screen));
    }

    private static void payPassword(String password) {
        ((EditText) dialogView().findViewById(R.id.pv_paypwd)).setText(password);
    }

    /** The points transfer form with 30 points to 10002, whose name has been fetched. */
    private static Activity transferForm(Activity account) {
        click(account, R.id.toptitle_more);
        Activity transfer = next(account);
        assertTrue(transfer instanceof ZhuanrangJifenActivity);
        // The points type label loading shows the form has its data before the receiver is
        // entered.
        waitFor(() -> "积分宝".equals(text(transfer, R.id.tv_zr_jifenleixing)));
        type(transfer, R.id.et_zr_shouji, "10002");
        // Tapping the receiver-name row asks for the name of the number typed above.
        click(transfer, R.id.rl_jieshouren_xinming);
        waitFor(() -> "*小红".equals(text(transfer, R.id.tv_zr_name)));
        return transfer;
    }

    @Test
    public void transferPointsFromThePointsAccount() {
        startApp();
        loggedIn("10001");
        Activity account = open(JifenbaoZhanghuActivity.class);
        waitFor(() -> "100.00".equals(text(account, R.id.tv_jifenbao_jifenbaoyue)));
        Activity transfer = transferForm(account);
        // The form's available points match the 100.00 account balance waited for earlier.
        assertEquals("100.00", text(transfer, R.id.tv_zr_keyongjifen));
        type(transfer, R.id.et_zr_jifen, "30");
        type(transfer, R.id.et_zr_beizhu, "学习奖励");
        click(transfer, R.id.btn_jifen);
        payPassword("123456");
        waitFor(transfer::isFinishing);
        assertEquals("转让成功", lastToast());
        returnTo(account);
        // 100.00 less the 30 transferred gives the 70.00 expected after returning to the account.
        waitFor(() -> "70.00".equals(text(account, R.id.tv_jifenbao_jifenbaoyue)));
        assertTrue(texts(account.findViewById(R.id.listview)).contains("转让给10002"));
        assertTrue(texts(account.findViewById(R.id.listview)).contains("-30.00"));
    }

    @Test
    public void aTransferNeedsEnoughPointsAndThePayPassword() {
        startApp();
        loggedIn("10001");
        Activity transfer = transferForm(open(JifenbaoZhanghuActivity.class));
        type(transfer, R.id.et_zr_jifen, "300");
        click(transfer, R.id.btn_jifen);
        // 300 is more than the 100.00 available, so the form refuses it at once, before any
        // password dialog.
        assertEquals("余额不足", lastToast());
        type(transfer, R.id.et_zr_jifen, "30");
        // The condition is never true, so this only lets 1100 ms pass between the two submit taps.
        Host.waitUntil(() -> false, 1100);
        click(transfer, R.id.btn_jifen);
        payPassword("654321");
        waitFor(() -> "支付密码错误".equals(lastToast()));
        // After the wrong password the form stays open.
        assertTrue(!transfer.isFinishing());
    }

    @Test
    public void withdrawDividendsToABankCard() {
        startApp();
        loggedIn("10001");
        Activity withdraw = open(HongliTiXianActivity.class);
        waitFor(() -> "500.00".equals(text(withdraw, R.id.tv_honglitixian_hongbao)));
        click(withdraw, R.id.rl_honglitixian_yinhangka);
        Activity cards = next(withdraw);
        waitFor(() -> findText(cards.findViewById(R.id.recycler_view), "中国工商银行") != null);
        tapText(cards.findViewById(R.id.recycler_view), "中国工商银行");
        // Hands the card list's result back to the withdraw screen, which then fills in the card
        // line.
        returnResult(withdraw, cards);
        assertEquals("中国工商银行(尾号1234)", text(withdraw, R.id.tv_honglitixian_yinhangka));
        type(withdraw, R.id.et_honglitixian_guding, "150");
        click(withdraw, R.id.btn_honglitixian_tixian);
        // 150 is not a multiple of 100 and is refused before any dialog; 200 then goes through.
        assertEquals("提现金额须为100的整数倍", lastToast());
        type(withdraw, R.id.et_honglitixian_guding, "200");
        click(withdraw, R.id.btn_honglitixian_tixian);
        payPassword("123456");
        waitFor(withdraw::isFinishing);
        Activity records = open(HongliTixianMingxiActivity.class);
        // The withdrawal appears in the record screen, with its amount as -200.00.
        waitFor(() -> texts(records.findViewById(R.id.pullablelistview)).contains("提现到尾号1234"));
        assertTrue(texts(records.findViewById(R.id.pullablelistview)).contains("-200.00"));
    }

    @Test
    public void topUpPointsGoesToTheCashierAndStaysUnpaid() {
        startApp();
        loggedIn("10001");
        Activity fuel = open(YoufeizhanghuActivity.class);
        waitFor(() -> "200.00".equals(text(fuel, R.id.tv_youfeizhanghu_jifen)));
        click(fuel, R.id.toptitle_more);
        Activity topUp = next(fuel);
        assertTrue(topUp instanceof JiFenChongZhiActivity);
        click(topUp, R.id.btn_jifenchongzhi_recharge);
        // Submitting with no amount only shows a toast.
        assertEquals("请输入充值金额", lastToast());
        type(topUp, R.id.et_jifenchongzhi_jifen, "50");
        // For 50 entered, the screen shows 5 gift points.
        waitFor(() -> "赠送积分：5".equals(text(topUp, R.id.gift_points)));
        click(topUp, R.id.btn_jifenchongzhi_recharge);
        waitFor(() -> shadowOf(topUp).peekNextStartedActivity() != null);
        Intent cashier = shadowOf(topUp).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), cashier.getComponent().getClassName());
        // The URL is percent-encoded, so it is decoded before looking for the title.
        assertTrue(android.net.Uri.decode(cashier.getStringExtra("url")).contains("title=积分宝充值"));
        Activity account = open(JifenbaoZhanghuActivity.class);
        // The points balance is still 100.00: handing off to the cashier adds nothing to it.
        waitFor(() -> "100.00".equals(text(account, R.id.tv_jifenbao_jifenbaoyue)));
    }
}
