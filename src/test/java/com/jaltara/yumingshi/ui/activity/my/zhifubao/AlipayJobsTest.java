/*
 * Tests the list of linked Alipay accounts opened from the 关联支付宝 icon on 我的: adding an account,
 * deleting one with the pay password, and the refusals. openAccounts() waits for the list's
 * 添加支付宝账户 entry before returning. A delete needs a swipe to show the row's button, then the pay
 * password; a wrong password leaves the server list at one account.
 */
package com.jaltara.yumingshi.ui.activity.my.zhifubao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.my.CertifitationActivity;
import com.jaltara.yumingshi.ui.activity.my.MyTabTestBase;

import org.json.JSONObject;
import org.junit.Test;

/** Job 30: the linked Alipay accounts; then their rules. */
public class AlipayJobsTest extends MyTabTestBase {

    private Activity openAccounts(String account) {
        Activity accounts = openIcon(account, "关联支付宝");
        // Tests that need the linked accounts themselves wait for them separately.
        waitFor(() -> findText(accounts.findViewById(R.id.lv_my_zhifubao), "添加支付宝账户") != null);
        return accounts;
    }

    @Test
    public void addAndDeleteALinkedAlipayAccount() {
        Activity accounts = openAccounts("10001");
        View list = accounts.findViewById(R.id.lv_my_zhifubao);
        waitFor(() -> findText(list, "13800000001") != null);
        tapText(list, "添加支付宝账户");
        Activity add = next(accounts);
        // The add form shows the verified name of account 10001.
        assertEquals("王明", text(add, R.id.tv_add_alipay_name));
        type(add, R.id.et_add_alipay_zhanghao, "wangming@example.com");
        click(add, R.id.btn_add_alipay_confirm);
        waitFor(add::isFinishing);
        returnTo(accounts);
        waitFor(() -> findText(list, "wangming@example.com") != null);
        // The row must be swiped open before its delete button can be tapped.
        swipeOpen(list, "13800000001");
        tapInRow(list, "13800000001", R.id.bt_alipay_delete);
        typePayPassword("123456");
        // Done once the new account remains and the deleted one is gone.
        waitFor(() -> findText(list, "wangming@example.com") != null && findText(list, "13800000001") == null);
    }

    @Test
    public void addingNeedsAVerifiedName() {
        Activity accounts = openAccounts("10002");
        tapText(accounts.findViewById(R.id.lv_my_zhifubao), "添加支付宝账户");
        // For 10002 a 去认证 dialog comes up in place of the add form and leads to
        // CertifitationActivity.
        tapText(dialogView(), "去认证");
        assertEquals(CertifitationActivity.class, next(accounts).getClass());
    }

    @Test
    public void anInvalidAccountIsRefused() {
        Activity accounts = openAccounts("10001");
        tapText(accounts.findViewById(R.id.lv_my_zhifubao), "添加支付宝账户");
        Activity add = next(accounts);
        // The account "wm" is refused and the form stays open.
        type(add, R.id.et_add_alipay_zhanghao, "wm");
        click(add, R.id.btn_add_alipay_confirm);
        waitFor(() -> "请输入正确的支付宝账号".equals(lastToast()));
        assertFalse(add.isFinishing());
    }

    @Test
    public void deletingNeedsThePayPassword() throws Exception {
        Activity accounts = openAccounts("10001");
        View list = accounts.findViewById(R.id.lv_my_zhifubao);
        waitFor(() -> findText(list, "13800000001") != null);
        swipeOpen(list, "13800000001");
        tapInRow(list, "13800000001", R.id.bt_alipay_delete);
        typePayPassword("654321");
        waitFor(() -> "支付密码错误".equals(lastToast()));
        // After the failed delete the server still lists exactly one account.
        assertEquals(1, callServer("shop_aliacc_list", new JSONObject()).getJSONArray("list").length());
    }
}
