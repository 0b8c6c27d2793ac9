/*
 * Covers both tabs of the 密码管理 screen: changing and first setting the login password, and setting
 * and changing the pay password, then two refusal rules. Each test starts the app and signs in;
 * job 25 instead logs in by SMS code and reads the new account from preferences. A tab page is
 * found through page(), which searches the support fragments by class, and the local type and tap
 * overloads act on that page view rather than on the whole screen. Outcomes are checked on screen,
 * in the stored preferences, and by asking the server through verifyPayPassword.
 */
package com.jaltara.yumingshi.ui.activity.my.change_password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jaltara.yumingshi.AppTestBase;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.MainActivity;
import com.jaltara.yumingshi.ui.activity.login.LoginActivity;
import com.jaltara.yumingshi.ui.activity.login.NumLoginActivity;
import com.jaltara.yumingshi.ui.activity.my.change_password.fragment.ChangeLoginPasswordFragment;
import com.jaltara.yumingshi.ui.activity.my.change_password.fragment.ChangePayPasswordFragment;
import com.selvonix.wlwsdk.utils.MD5Utlis;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubhost.Host;

/** Jobs 24–27: change the login password, set a first one, set and change the pay password. */
public class PasswordJobsTest extends AppTestBase {

    /** 我的 → 密码管理. */
    private static Activity openPasswords(MainActivity main) {
        returnTo(main);
        tapText(main.findViewById(R.id.tl_bottom), "我的");
        tapText(main.findViewById(R.id.recyclerView02), "密码管理");
        Activity passwords = next(main);
        assertTrue(passwords instanceof ChangePasswordActivity);
        return passwords;
    }

    /** The view of the tab page of that type. */
    private static View page(Activity screen, Class<? extends Fragment> type) {
        // Returns the view of the first fragment of the given class; if no such page is present,
        // the test fails with its class name.
        for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /**
     * Sets a field's text inside one tab page, next to the base helper that takes a screen.
     */
    private static void type(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    private static void tap(View page, int id) {
        tap(page.findViewById(id));
    }

    /** Taps the 支付密码 tab and opens its page. */
    private static View payPage(Activity passwords) {
        View tabs = passwords.findViewById(R.id.activity_change_password_tab);
        // The tab is tapped first so the pay page is the one shown before page() looks it up.
        tapText(tabs, "支付密码");
        return page(passwords, ChangePayPasswordFragment.class);
    }

    private static String verifyPayPassword(String password) throws Exception {
        // Sends the MD5 of the password and returns the server's 状态 text; the tests expect 成功 for
        // the current pay password and 支付密码错误 otherwise.
        return callServer("VerifyPaypwd", new JSONObject().put("payPassword", MD5Utlis.Md5(password))).getString("状态");
    }

    @Test
    public void job24_changeMyLoginPassword() {
        MainActivity main = startApp();
        loggedIn("10001");
        Activity passwords = openPasswords(main);
        View login = page(passwords, ChangeLoginPasswordFragment.class);
        // For an account that already has a login password the set-password block is hidden, so
        // the change form is used.
        assertEquals(View.GONE, login.findViewById(R.id.cl_set_pwd).getVisibility());
        type(login, R.id.fragment_change_login_password_original_password, "123456");
        type(login, R.id.fragment_change_login_password_new_password, "NewPass24");
        type(login, R.id.fragment_change_login_password_confirm_password, "NewPass24");
        tap(login, R.id.fragment_change_login_password_save_new_password);
        waitFor(() -> findText(dialogView(), "请重新登录") != null);
        // The stored login state is already cleared when the re-login dialog appears, before 确定 is
        // tapped.
        assertEquals("", preferences().getString("SP_LOGINTYPE", ""));
        tapText(dialogView(), "确定");
        assertTrue(next(passwords) instanceof LoginActivity);

        // The login screen closing after signing in with the new password shows that the server
        // took the change.
        Activity again = login("10001", "NewPass24");
        waitFor(again::isFinishing);
    }

    @Test
    public void job25_setAFirstLoginPassword() {
        MainActivity main = startApp();
        // The SMS login screen is started directly, outside the app's menus.
        Activity num = Host.start(new Intent(RuntimeEnvironment.getApplication(), NumLoginActivity.class));
        type(num, R.id.et_login_overseas_phone, "13900000025");
        String code = smsCode("13900000025", () -> click(num, R.id.tv_login_overseas_code));
        type(num, R.id.et_login_overseas_code, code);
        click(num, R.id.btn_login);
        waitFor(num::isFinishing);
        // The account number comes from this first SMS login, so it is read from preferences for
        // the later password login.
        String account = preferences().getString("SP_LOGINZHANHAO", "");

        Activity passwords = openPasswords(main);
        View login = page(passwords, ChangeLoginPasswordFragment.class);
        // An account made by SMS login has no login password yet, so the set-password block is
        // shown.
        assertEquals(View.VISIBLE, login.findViewById(R.id.cl_set_pwd).getVisibility());
        tap(login, R.id.btn_set_pwd);
        Activity set = next(passwords);
        assertTrue(set instanceof SetLoginPwdActivity);
        assertEquals("13900000025", text(set, R.id.tv_phone));
        String setCode = smsCode("13900000025", () -> click(set, R.id.tv_get_code));
        type(set, R.id.et_code, setCode);
        type(set, R.id.et_pwd, "FirstPass25");
        click(set, R.id.btn_save_pwd);
        waitFor(set::isFinishing);
        // SP_MYLOGINPWD reads 是 once a login password exists.
        assertEquals("是", preferences().getString("SP_MYLOGINPWD", ""));

        Activity again = login(account, "FirstPass25");
        waitFor(again::isFinishing);
    }

    @Test
    public void job26_setMyPayPassword() throws Exception {
        MainActivity main = startApp();
        // Account 10002 has no pay password yet, so the pay tab shows the set block; its SMS code
        // goes to 13800000002.
        loggedIn("10002");
        Activity passwords = openPasswords(main);
        View pay = payPage(passwords);
        assertEquals(View.VISIBLE, pay.findViewById(R.id.cl_set_pwd).getVisibility());
        tap(pay, R.id.btn_set_pwd);
        Activity set = next(passwords);
        assertTrue(set instanceof SetPayPasswordActivity);
        String code = smsCode("13800000002", () -> click(set, R.id.fragment_change_pay_password_get_verification_code));
        type(set, R.id.fragment_change_pay_password_verification_code, code);
        type(set, R.id.fragment_change_pay_password_new_password, "135790");
        type(set, R.id.fragment_change_pay_password_confirm_password, "135790");
        click(set, R.id.fragment_change_pay_password_btn);
        waitFor(set::isFinishing);
        assertEquals("设置支付密码成功", lastToast());
        assertEquals("成功", verifyPayPassword("135790"));
    }

    @Test
    public void job27_changeMyPayPassword() throws Exception {
        MainActivity main = startApp();
        loggedIn("10001");
        Activity passwords = openPasswords(main);
        View pay = payPage(passwords);
        // The phone is shown masked, while the code is requested for the full number.
        assertEquals("138****0001", ((TextView) pay.findViewById(R.id.fragment_change_pay_password_phone)).getText().toString());
        String code = smsCode("13800000001", () -> tap(pay, R.id.fragment_change_pay_password_get_verification_code));
        type(pay, R.id.fragment_change_pay_password_verification_code, code);
        type(pay, R.id.fragment_change_pay_password_new_password, "246813");
        type(pay, R.id.fragment_change_pay_password_confirm_password, "246813");
        tap(pay, R.id.fragment_change_pay_password_btn);
        // Changing the pay password closes the whole 密码管理 screen, not just the tab.
        waitFor(passwords::isFinishing);
        assertEquals("修改支付密码成功", lastToast());
        assertEquals("成功", verifyPayPassword("246813"));
        // After the change, the old password 123456 is refused.
        assertEquals("支付密码错误", verifyPayPassword("123456"));
    }

    // ---------- rules ----------

    @Test
    public void aWrongOldLoginPasswordIsRefusedWithTheServersWords() {
        startApp();
        loggedIn("10001");
        // The 密码管理 screen is started directly, skipping the path through the 我的 tab.
        Activity passwords = Host.start(new Intent(RuntimeEnvironment.getApplication(), ChangePasswordActivity.class));
        View login = page(passwords, ChangeLoginPasswordFragment.class);
        type(login, R.id.fragment_change_login_password_original_password, "654321");
        type(login, R.id.fragment_change_login_password_new_password, "NewPass24");
        type(login, R.id.fragment_change_login_password_confirm_password, "NewPass24");
        tap(login, R.id.fragment_change_login_password_save_new_password);
        // The refusal shows the server's own text, and the stored login state stays 成功, so the
        // user is not logged out.
        waitFor(() -> "原密码错误".equals(lastToast()));
        assertEquals("成功", preferences().getString("SP_LOGINTYPE", ""));
        assertFalse(passwords.isFinishing());
    }

    @Test
    public void aPayPasswordOfARunOrOneRepeatedDigitIsNotSent() {
        startApp();
        loggedIn("10001");
        Activity passwords = Host.start(new Intent(RuntimeEnvironment.getApplication(), ChangePasswordActivity.class));
        View pay = payPage(passwords);
        // The verification field is filled so that only the new password is wrong.
        type(pay, R.id.fragment_change_pay_password_verification_code, "123456");
        for (String weak : new String[]{"123456", "888888"}) {
            type(pay, R.id.fragment_change_pay_password_new_password, weak);
            type(pay, R.id.fragment_change_pay_password_confirm_password, weak);
            tap(pay, R.id.fragment_change_pay_password_btn);
            // The toast is checked straight after the tap with no wait, for both the run 123456
            // and the repeat 888888.
            assertEquals("密码不能为连续，重复的6位数字!", lastToast());
        }
        // settle lets any queued work run before checking that the screen is still open.
        settle();
        assertFalse(passwords.isFinishing());
    }
}
