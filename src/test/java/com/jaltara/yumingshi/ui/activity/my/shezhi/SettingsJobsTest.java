/*
 * Tests account handling from the settings side: switching among saved accounts, logging out,
 * being signed out when the account signs in on another device, and changing the bound phone. Each
 * test logs in, drives the screens by tapping, and checks both the saved preferences and what the
 * server now answers. signedInOnAnotherPhone() acts outside the app: it gets an SMS code and signs
 * the account in under a different phone id. The last two tests check refusals: an SMS prompt when
 * switching to an account last used elsewhere, and a number already bound to another account.
 */
package com.jaltara.yumingshi.ui.activity.my.shezhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jaltara.yumingshi.AppTestBase;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.MainActivity;
import com.jaltara.yumingshi.ui.activity.login.LoginActivity;
import com.jaltara.yumingshi.ui.activity.my.shezhi.guanlianshouji.GenghuanShoujiHaoma02Activity;
import com.jaltara.yumingshi.ui.activity.my.shezhi.guanlianshouji.XiugaiChenggongActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.MD5Utlis;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubhost.Host;

/** Jobs 10–12 and 20: switch accounts, log out, be signed out from elsewhere, change the bound phone. */
public class SettingsJobsTest extends AppTestBase {

    /** 我的 tab, then the settings icon. */
    private static Activity openSettings(MainActivity main) {
        // Settings are reached from the 我的 tab, whose settings icon is found in MainActivity's
        // views.
        tapText(main.findViewById(R.id.tl_bottom), "我的");
        click(main, R.id.iv_set);
        Activity settings = next(main);
        assertTrue(settings instanceof SheZhiActivity);
        return settings;
    }

    /** The account signs in on another phone, confirmed by SMS: the app's session ends. */
    private static void signedInOnAnotherPhone(String account, String phone) throws Exception {
        // smsCode runs the callback that makes the server send a code to this phone, then hands
        // back the code.
        String code = smsCode(phone, () -> {
            try {
                callServer("YZM", new JSONObject().put("phone", phone).put("codeType", "新设备登录"));
            } catch (Exception e) {
                // Any failure of the request becomes a test failure here, so it is not lost inside
                // the callback.
                throw new AssertionError(e);
            }
        });
        JSONObject reply = callServer("deviceLogin", new JSONObject().put("account", account)
                .put("password", MD5Utlis.Md5("123456")).put("code", code).put("phoneId", "another-phone"));
        assertEquals("成功", reply.getString("状态"));
    }

    @Test
    public void job10_switchToAnotherSavedAccount() {
        MainActivity main = startApp();
        // Logging in as 10002 and then as 10001 leaves both saved, with 10001 current.
        loggedIn("10002");
        loggedIn("10001");
        Activity settings = openSettings(main);
        click(settings, R.id.tv_shezhi_switch);
        Activity switching = next(settings);
        waitFor(() -> findText(switching.findViewById(R.id.rv_list), "10002") != null);
        tapText(switching.findViewById(R.id.rv_list), "10002");
        waitFor(switching::isFinishing);
        // The switch is saved as the current login account before settings get the result.
        assertEquals("10002", preferences().getString("SP_LOGINZHANHAO", ""));
        returnResult(settings, switching);
        // Settings close once they receive the switch result.
        assertTrue(settings.isFinishing());
    }

    @Test
    public void job11_logOutInSettings() throws Exception {
        MainActivity main = startApp();
        loggedIn("10001");
        // The session's request info is kept before logging out, so that it can be sent again
        // afterwards.
        JSONObject session = new JSONObject(CommonUtlis.loadMap("SP_REQUESTINFO_JSON"));
        Activity settings = openSettings(main);
        click(settings, R.id.btn_shezhi_logout);
        tapText(dialogView(), "退出");
        waitFor(settings::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", preferences().getString("SP_LOGINTYPE", ""));
        // Sending the old session again is refused with 随机码不正确, which shows that logging out also
        // ended it on the server.
        assertEquals("随机码不正确", callServer("Shop_order_prompt", new JSONObject().put("requestInfo", session)).getString("状态"));
    }

    @Test
    public void job12_signedOutWhenTheAccountSignsInElsewhere() throws Exception {
        MainActivity main = startApp();
        loggedIn("10001");
        signedInOnAnotherPhone("10001", "13800000001");
        // Returning to the main screen is what brings up the signed-out dialog in this test.
        returnTo(main);
        waitFor(() -> findText(dialogView(), "该账号在其他设备登录\n请重新登录") != null);
        // The saved login type is already cleared while the dialog is up, and cancelling still
        // leads to the login screen.
        assertEquals("", preferences().getString("SP_LOGINTYPE", ""));
        tapText(dialogView(), "取消");
        assertTrue(next(main) instanceof LoginActivity);
    }

    @Test
    public void job20_changeTheBoundPhone() throws Exception {
        MainActivity main = startApp();
        loggedIn("10001");
        tapText(main.findViewById(R.id.tl_bottom), "我的");
        tapText(main.findViewById(R.id.recyclerView01), "关联手机");
        Activity current = next(main);
        // The bound-phone screen lists the account holder before the next step.
        waitFor(() -> findText(current.findViewById(R.id.rv_account), "王小明") != null);
        click(current, R.id.btn_next);
        // A one-slot array lets the lambda pass out the activity, since a lambda can only capture
        // effectively final locals.
        Activity[] check = new Activity[1];
        String code = smsCode("13800000001", () -> check[0] = next(current));
        type(check[0], R.id.yzmv_yzm, code);
        click(check[0], R.id.tv_next);
        // The check screen finishes once the code is accepted, and the new-number screen follows
        // it.
        waitFor(check[0]::isFinishing);
        Activity change = next(check[0]);
        type(change, R.id.et_new_phonenum, "13900000020");
        String newCode = smsCode("13900000020", () -> click(change, R.id.tv_yzm));
        type(change, R.id.et_yzm, newCode);
        click(change, R.id.tv_next);
        waitFor(() -> shadowOf(change).peekNextStartedActivity() != null);
        assertTrue(next(change) instanceof XiugaiChenggongActivity);
        // Both the saved preference and the server's phone-to-account list now show the new
        // number.
        assertEquals("13900000020", preferences().getString("SP_BANGDINGPHONE", ""));
        JSONObject owners = callServer("phone_accounts", new JSONObject().put("phone", "13900000020"));
        assertEquals("10001", owners.getJSONArray("list").getJSONObject(0).getString("账号"));
    }

    // ---------- rules ----------

    @Test
    public void switchingToAnAccountLastUsedOnAnotherDeviceAsksForAnSmsCode() throws Exception {
        startApp();
        loggedIn("10002");
        loggedIn("10001");
        // 10002 is now last signed in on another phone.
        signedInOnAnotherPhone("10002", "13800000002");
        Activity switching = Host.start(new Intent(RuntimeEnvironment.getApplication(), SwitchingAccountsActivity.class));
        waitFor(() -> findText(switching.findViewById(R.id.rv_list), "10002") != null);
        tapText(switching.findViewById(R.id.rv_list), "10002");
        // The dialog shows the bound phone masked as 138****0002.
        waitFor(() -> findText(dialogView(), "由于你在新设备登录，我们需要验证你的身份，是否发送验证码到该账号绑定的手机号138****0002") != null);
        // The current account stays 10001, and the switch screen stays open while the dialog
        // waits.
        assertEquals("10001", preferences().getString("SP_LOGINZHANHAO", ""));
        assertFalse(switching.isFinishing());
    }

    @Test
    public void aNumberBoundToAnotherAccountIsRefused() {
        startApp();
        loggedIn("10001");
        Activity change = Host.start(new Intent(RuntimeEnvironment.getApplication(), GenghuanShoujiHaoma02Activity.class));
        type(change, R.id.et_new_phonenum, "13800000002");
        // The SMS step still runs for the taken number; the refusal comes only on submit.
        String code = smsCode("13800000002", () -> click(change, R.id.tv_yzm));
        type(change, R.id.et_yzm, code);
        click(change, R.id.tv_next);
        waitFor(() -> "该手机号已被绑定".equals(lastToast()));
        // After the refusal the bound number is still the old one.
        assertEquals("13800000001", preferences().getString("SP_BANGDINGPHONE", ""));
    }
}
