/*
 * Walks the sign-in paths through the real screens. LoginActivity is reached from the 我的 tab, and
 * from it the SMS, register and forgot-password screens, each taken with next() after a tap. SMS
 * codes are captured by smsCode while the tap that requests them runs, and are then typed back in.
 * WeChat is played by starting WXEntryActivity with a SendAuth.Resp in its extras. Results are
 * read from stored preferences, toasts and the next started activity, while returnResult and
 * returnTo hand control back to the screen that launched a child.
 */
package com.jaltara.yumingshi.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jaltara.yumingshi.AppTestBase;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.MainActivity;
import com.jaltara.yumingshi.ui.activity.my.bill.MyVoucherActivity;
import com.jaltara.yumingshi.ui.activity.my.shezhi.guanlianshouji.TianxieYanzhengmaActivity;
import com.jaltara.yumingshi.ui.activity.web.WebActivity;
import com.jaltara.yumingshi.wxapi.WXEntryActivity;
import com.selvonix.wlwsdk.utils.MD5Utlis;
import com.selvonix.wlwsdk.utils.MemoryVariableUtlis;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLegacyCanvas;

import stubhost.Host;

/** Jobs 2 and 4–9: sign-in by SMS, WeChat and a new device, registering, tiers, a forgotten password. */
public class SignInJobsTest extends AppTestBase {

    @After
    public void forgetVoucherFlag() {
        // isRegister_voucher is static memory that outlives a test, so it is cleared after each
        // one to keep a WeChat sign-up from carrying into the next.
        MemoryVariableUtlis.isRegister_voucher = false;
    }

    /** On the 我的 tab, a login-gated tap on the header opens the login screen. */
    private static LoginActivity openLogin(MainActivity main) {
        tapText(main.findViewById(R.id.tl_bottom), "我的");
        // With no one signed in, the header tap is gated and starts LoginActivity instead of the
        // profile.
        click(main, R.id.rl_my_ziliao);
        return (LoginActivity) next(main);
    }

    /** WeChat (the host) hands the app its answer to a login request. */
    private static void weChatAnswers(String code, int errCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        // The answer is packed into a bundle as the WeChat SDK does, and WXEntryActivity must
        // handle it and finish at once.
        resp.toBundle(extras);
        Activity entry = Host.start(new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(extras));
        assertTrue(entry.isFinishing());
    }

    @Test
    public void job4_logInWithPhoneAndSmsCodeRegistersANewNumber() {
        MainActivity main = startApp();
        LoginActivity login = openLogin(main);
        click(login, R.id.iv_num_login);
        NumLoginActivity num = (NumLoginActivity) next(login);
        type(num, R.id.et_login_overseas_phone, "13900000004");
        // smsCode runs the tap that requests the code and returns the code that was sent to that
        // number.
        String code = smsCode("13900000004", () -> click(num, R.id.tv_login_overseas_code));
        type(num, R.id.et_login_overseas_code, code);
        click(num, R.id.btn_login);
        waitFor(num::isFinishing);
        // num's result is delivered to login, which then finishes.
        returnResult(login, num);
        assertTrue(login.isFinishing());
        assertEquals("13900000004", preferences().getString("SP_BANGDINGPHONE", ""));
        returnTo(main);
        // The number had no account, so one is created whose default nickname uses the last four
        // digits: 13900000004 gives 用户0004.
        assertEquals("用户0004", text(main, R.id.tv_my_nickname));
    }

    @Test
    public void job5_logInWithWeChat() {
        MainActivity main = startApp();
        LoginActivity login = openLogin(main);
        // Without WeChat installed the button only shows a toast and stores no code.
        click(login, R.id.iv_wx_login);
        assertEquals("请先安装微信", lastToast());
        assertNull(preferences().getString("SP_WXCODE", null));

        // Returning to the login screen after the answer exchanges the code for an account, and
        // the stored code is then removed.
        weChatAnswers("wx-user-5", BaseResp.ErrCode.ERR_OK);
        returnTo(login);
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        String account = preferences().getString("SP_LOGINZHANHAO", "");
        assertFalse(account.isEmpty());
        assertNull("the code is used once", preferences().getString("SP_WXCODE", null));
    }

    @Test
    public void job2_aNewWeChatAccountIsOfferedItsRegistrationVouchersBackOnMain() {
        MainActivity main = startApp();
        LoginActivity login = openLogin(main);
        // A WeChat user logging in for the first time gets a new account, and the new main screen
        // shows the voucher dialog once it is resumed.
        weChatAnswers("wx-user-2", BaseResp.ErrCode.ERR_OK);
        returnTo(login);
        waitFor(login::isFinishing);
        Activity newMain = next(login);
        returnTo(newMain);
        waitFor(() -> texts(dialogView()).contains("商城代金券"));
        // The dialog lists exactly two vouchers.
        assertEquals(2, ((RecyclerView) dialogView().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // Its button opens MyVoucherActivity and clears isRegister_voucher.
        tap(dialogView().findViewById(R.id.item_dialog_video_resign_kim_btn));
        assertTrue(next(newMain) instanceof MyVoucherActivity);
        assertFalse(MemoryVariableUtlis.isRegister_voucher);
    }

    @Test
    public void job6_confirmANewDeviceBySms() throws Exception {
        MainActivity main = startApp();
        // A direct login for 10001 from phoneId another-phone makes the app's own login come from
        // a device other than the last one.
        callServer("numAccountLogin", new JSONObject().put("account", "10001")
                .put("password", MD5Utlis.Md5("123456")).put("phoneId", "another-phone"));
        LoginActivity login = openLogin(main);
        type(login, R.id.et_login_name, "10001");
        type(login, R.id.et_login_pwd, "123456");
        click(login, R.id.btn_login);
        // The server's device warning appears as a dialog, and confirming it leads on to the SMS
        // step.
        waitFor(() -> findText(dialogView(), "确定") != null);
        tapText(dialogView(), "确定");
        // A one-element array lets the lambda hand back the activity, since a lambda cannot assign
        // a local variable.
        Activity[] confirm = new Activity[1];
        // The code goes to the account's bound number 13800000001.
        String code = smsCode("13800000001", () -> confirm[0] = next(login));
        assertTrue(confirm[0] instanceof TianxieYanzhengmaActivity);
        type(confirm[0], R.id.yzmv_yzm, code);
        // the six cells and the digits show inside the field: its parent shifts its drawing by its scroll
        View field = confirm[0].findViewById(R.id.yzmv_yzm);
        // Drawing the field onto a bitmap of its own size records every line and text call on the
        // canvas.
        Canvas canvas = new Canvas(Bitmap.createBitmap(field.getWidth(), field.getHeight(), Bitmap.Config.ARGB_8888));
        field.draw(canvas);
        ShadowLegacyCanvas drawn = Shadow.extract(canvas);
        // One line is drawn per cell, six in all, and one text call per digit typed.
        assertEquals(6, drawn.getLinePaintHistoryCount());
        assertEquals(code.length(), drawn.getTextHistoryCount());
        // Each cell line, taken back by the scroll, must lie between 0 and the field's width.
        for (int i = 0; i < 6; i++) {
            ShadowCanvas.LinePaintHistoryEvent cell = drawn.getDrawnLine(i);
            assertTrue(cell.startX - field.getScrollX() >= 0 && cell.stopX - field.getScrollX() <= field.getWidth());
        }
        // Each digit's x must lie strictly inside the field, and the i-th text draw must be the
        // i-th digit of the code.
        for (int i = 0; i < code.length(); i++) {
            float x = drawn.getDrawnTextEvent(i).x - field.getScrollX();
            assertTrue(x > 0 && x < field.getWidth());
            assertEquals(code.substring(i, i + 1), drawn.getDrawnTextEvent(i).text);
        }
        click(confirm[0], R.id.tv_next);
        waitFor(confirm[0]::isFinishing);
        // The code screen's result returns to login, which finishes with 10001 stored as the
        // account.
        returnResult(login, confirm[0]);
        assertTrue(login.isFinishing());
        assertEquals("10001", preferences().getString("SP_LOGINZHANHAO", ""));
    }

    @Test
    public void job7_registerANewAccount() {
        MainActivity main = startApp();
        LoginActivity login = openLogin(main);
        click(login, R.id.tv_register_overseas);
        RegisterActivity register = (RegisterActivity) next(login);
        type(register, R.id.et_register_phone, "13900000007");
        String code = smsCode("13900000007", () -> click(register, R.id.tv_register_code));
        type(register, R.id.et_register_code, code);
        type(register, R.id.et_register_pwd, "secret7");
        type(register, R.id.et_register_pwd_again, "secret7");
        click(register, R.id.btn_register);
        waitFor(register::isFinishing);
        // A finished registration hands over to RegisterMemberActivity so that a tier can be
        // chosen.
        assertTrue(next(register) instanceof RegisterMemberActivity);
        assertEquals("13900000007", preferences().getString("SP_BANGDINGPHONE", ""));

        // The new phone number and password must then work on the password login screen.
        LoginActivity again = login("13900000007", "secret7");
        waitFor(again::isFinishing);
    }

    @Test
    public void job8_pickAMembershipTierOrSkipIt() {
        startApp();
        loggedIn("10002");
        Activity tiers = Host.start(new Intent(RuntimeEnvironment.getApplication(), RegisterMemberActivity.class));
        // Waits until the tier prices have loaded, with silver at 99.
        waitFor(() -> "99".equals(text(tiers, R.id.activity_register_member_silver_price)));
        click(tiers, R.id.ll_01);
        // Choosing silver opens a WebActivity whose url carries u10002, type phone and the
        // URL-encoded tier name.
        Intent web = shadowOf(tiers).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").contains("onlyID=u10002&type=phone&userType=" + Uri.encode("银卡会员")));
        // Skipping finishes the tier screen and goes to MainActivity.
        click(tiers, R.id.activity_register_member_default);
        assertTrue(tiers.isFinishing());
        assertTrue(next(tiers) instanceof MainActivity);
    }

    @Test
    public void job9_resetAForgottenLoginPassword() {
        MainActivity main = startApp();
        LoginActivity login = openLogin(main);
        click(login, R.id.tv_login_forgetpwd);
        WangjimimaActivity forgot = (WangjimimaActivity) next(login);
        type(forgot, R.id.et_forgetpwd_account, "10002");
        type(forgot, R.id.et_forgetPwd_phonenum, "13800000002");
        String code = smsCode("13800000002", () -> click(forgot, R.id.tv_forgetpwd_yzm));
        type(forgot, R.id.et_forgetpwd_yzm, code);
        type(forgot, R.id.et_forgetpwd_newpwd, "NewPass88");
        click(forgot, R.id.bnt_confirm);
        waitFor(forgot::isFinishing);
        // After the reset, the new password must log account 10002 in.
        assertEquals("密码重置成功", lastToast());

        LoginActivity again = login("10002", "NewPass88");
        waitFor(again::isFinishing);
    }

    // ---------- rules ----------

    @Test
    public void aWrongSmsCodeOrATakenNumberIsRefusedWithTheServersWords() {
        startApp();
        Activity num = Host.start(new Intent(RuntimeEnvironment.getApplication(), NumLoginActivity.class));
        type(num, R.id.et_login_overseas_phone, "13900000010");
        String code = smsCode("13900000010", () -> click(num, R.id.tv_login_overseas_code));
        // A code other than the one sent is typed: 000000, or 111111 when the real code happens to
        // be 000000.
        type(num, R.id.et_login_overseas_code, code.equals("000000") ? "111111" : "000000");
        click(num, R.id.btn_login);
        waitFor(() -> "验证码错误".equals(lastToast()));
        assertFalse(num.isFinishing());
        // The refused code leaves the screen open and no account stored.
        assertEquals("", preferences().getString("SP_LOGINZHANHAO", ""));

        Activity register = Host.start(new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class));
        // 13800000001 already has an account, so asking for a registration code with it is refused
        // with a toast.
        type(register, R.id.et_register_phone, "13800000001");
        click(register, R.id.tv_register_code);
        waitFor(() -> "该手机号已注册".equals(lastToast()));
    }

    @Test
    public void aNewPasswordNeedsUpperAndLowerCaseAndDigitsBeforeAnythingIsSent() {
        startApp();
        Activity forgot = Host.start(new Intent(RuntimeEnvironment.getApplication(), WangjimimaActivity.class).putExtra("type", "login"));
        type(forgot, R.id.et_forgetpwd_account, "10002");
        type(forgot, R.id.et_forgetPwd_phonenum, "13800000002");
        type(forgot, R.id.et_forgetpwd_yzm, "123456");
        // newpass88 has no capital letter, so confirm is refused at once and the toast is checked
        // without waiting.
        type(forgot, R.id.et_forgetpwd_newpwd, "newpass88");
        click(forgot, R.id.bnt_confirm);
        assertEquals("密码必须字母大小写与数字相结合", lastToast());
        // settle lets any pending work run, and the screen must still be open afterwards.
        settle();
        assertFalse(forgot.isFinishing());
    }

    @Test
    public void aWeChatLoginTheUserCancelsSendsNothingAndTheSameWeChatUserGetsTheSameAccount() {
        MainActivity main = startApp();
        LoginActivity login = openLogin(main);
        // A cancelled answer stores no code, and the login screen stays open after resuming.
        weChatAnswers("wx-cancelled", BaseResp.ErrCode.ERR_USER_CANCEL);
        assertNull(preferences().getString("SP_WXCODE", null));
        returnTo(login);
        settle();
        assertFalse(login.isFinishing());

        weChatAnswers("wx-twice", BaseResp.ErrCode.ERR_OK);
        returnTo(login);
        waitFor(login::isFinishing);
        String first = preferences().getString("SP_LOGINZHANHAO", "");
        // A new login screen, started directly, receives the same WeChat code as the first login.
        LoginActivity second = (LoginActivity) Host.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        weChatAnswers("wx-twice", BaseResp.ErrCode.ERR_OK);
        returnTo(second);
        waitFor(second::isFinishing);
        // The same WeChat user must map to the same account, and that account must be non-empty so
        // that two empty strings cannot pass as equal.
        assertEquals(first, preferences().getString("SP_LOGINZHANHAO", ""));
        assertNotEquals("", first);
    }
}
