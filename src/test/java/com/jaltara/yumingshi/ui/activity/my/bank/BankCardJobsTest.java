/*
 * Binds a second bank card for account 10001 through 我的银行卡 → 添加银行卡, and checks that a wrong SMS
 * code is refused. fillInACard does the shared form steps and leaves the add screen one code
 * short. Each test then gets the code that smsCode returns for 13800000001 and types either that
 * code or a different one.
 */
package com.jaltara.yumingshi.ui.activity.my.bank;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.my.MyTabTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 31: bind a bank card; then its rules. */
public class BankCardJobsTest extends MyTabTestBase {

    /** 我的银行卡 → 添加银行卡, filled in up to the SMS code (a personal card of the first bank). */
    private Activity fillInACard(View cards, Activity list) {
        // Waiting for the existing card ending 1234 makes sure the list has loaded before the add
        // screen is opened.
        waitFor(() -> findText(cards, "**** **** **** 1234") != null);
        click(list, R.id.btn_add_bank_card);
        Activity add = next(list);
        click(add, R.id.tv_card_type);
        tap(dialogView().findViewById(R.id.btn_confirm));
        type(add, R.id.et_card_number, "6222020000005678");
        // The click sits inside the polled condition, so the bank picker is tapped again on each
        // poll until its 选择银行开户行 dialog appears.
        waitFor(() -> {
            click(add, R.id.tv_card_bank);
            return findText(dialogView(), "选择银行开户行") != null;
        });
        tap(dialogView().findViewById(R.id.btn_confirm));
        type(add, R.id.et_card_bank_name, "深圳分行");
        click(add, R.id.tv_card_bank_address);
        // The address picker is a popup window, not a dialog, so its 确定 is found through the
        // latest popup.
        tapText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "确定");
        return add;
    }

    @Test
    public void bindABankCard() {
        Activity list = openIcon("10001", "我的银行卡");
        View cards = list.findViewById(R.id.rv_bank_card);
        Activity add = fillInACard(cards, list);
        String code = smsCode("13800000001", () -> click(add, R.id.tv_get_code));
        type(add, R.id.et_code, code);
        click(add, R.id.btn_confirm);
        waitFor(add::isFinishing);
        returnTo(list);
        // The new card shows as its last four digits, 5678, once the list screen is back in front.
        waitFor(() -> findText(cards, "**** **** **** 5678") != null);
    }

    @Test
    public void aWrongSmsCodeIsRefused() {
        Activity list = openIcon("10001", "我的银行卡");
        Activity add = fillInACard(list.findViewById(R.id.rv_bank_card), list);
        String sent = smsCode("13800000001", () -> click(add, R.id.tv_get_code));
        // Types whichever of 000000 and 111111 differs from the sent code, so the typed code is
        // always wrong.
        type(add, R.id.et_code, "000000".equals(sent) ? "111111" : "000000");
        click(add, R.id.btn_confirm);
        waitFor(() -> "验证码错误".equals(lastToast()));
        assertFalse(add.isFinishing());
    }
}
