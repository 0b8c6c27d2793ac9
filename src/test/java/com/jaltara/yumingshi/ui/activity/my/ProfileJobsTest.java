/*
 * Covers the 我的 page and the screens behind it: grade and balances, the location lookup, nickname,
 * QR card, real-name check, WeChat link, inviter and invites, and the rules that keep bad input
 * from being sent. onMyPage starts the app, logs in, returns to the main screen and selects the
 * tab. Tests then reach later screens with next, or start them directly through Host. Results are
 * read from views, toasts, preferences and the backend through callServer. serverView logs in as
 * another client and so ends the app's session, which is why each test calls it only as its final
 * check.
 */
package com.jaltara.yumingshi.ui.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.jaltara.yumingshi.AppTestBase;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.MainActivity;
import com.jaltara.yumingshi.ui.activity.my.invite.MyInviteActivity;
import com.jaltara.yumingshi.ui.activity.my.invite.YaoQingMaActivity;
import com.jaltara.yumingshi.ui.activity.my.ziliao.FenXiangEWeiMaActivity;
import com.jaltara.yumingshi.ui.activity.my.ziliao.SingleLineInputActivity;
import com.jaltara.yumingshi.ui.activity.my.ziliao.ZhiLiaoActivity;
import com.jaltara.yumingshi.ui.activity.my.ziliao.shimingrenzheng.RenZheng01Activity;
import com.jaltara.yumingshi.ui.activity.web.WebActivity;
import com.jaltara.yumingshi.utlis.ConstantUtlis;
import com.jaltara.yumingshi.wxapi.WXEntryActivity;
import com.selvonix.wlwsdk.utils.MD5Utlis;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubhost.Host;

/** Jobs 15–19 and 21–23: the 我的 page, location, profile, QR card, real name, WeChat link, inviter, invites. */
public class ProfileJobsTest extends AppTestBase {

    /** Signs in and comes back to the 我的 tab, as after a login. */
    private MainActivity onMyPage(String account) {
        MainActivity main = startApp();
        loggedIn(account);
        returnTo(main);
        tapText(main.findViewById(R.id.tl_bottom), "我的");
        return main;
    }

    private static void tapIcon(MainActivity main, String title) {
        // The 我的 icons sit in recyclerView01, so the text search is limited to that view.
        tapText(main.findViewById(R.id.recyclerView01), title);
    }

    private static Activity openProfile(MainActivity main) {
        // Fails the test at once if the row opens any screen other than ZhiLiaoActivity.
        click(main, R.id.rl_my_ziliao);
        Activity profile = next(main);
        assertTrue(profile instanceof ZhiLiaoActivity);
        return profile;
    }

    /** The backend's current view of the account, as a login from another client sees it (ends the app's session). */
    private static JSONObject serverView(String account) throws Exception {
        // The password is sent as the MD5 of the fixture password, the same form that register
        // uses in job16.
        return callServer("numAccountLogin", new JSONObject().put("account", account)
                .put("password", MD5Utlis.Md5("123456")).put("phoneId", ""));
    }

    @Test
    public void job15_myPageShowsGradeOrdersAndBalances() {
        // The nickname is shown at once, but the grade needs a wait. tv_more02 then opens
        // FragmentMoreActivity, which lists 奖励券.
        MainActivity main = onMyPage("10001");
        assertEquals("王小明", text(main, R.id.tv_my_nickname));
        waitFor(() -> "银卡会员".equals(text(main, R.id.tv_grade)));
        assertEquals("1000.00", text(main, R.id.tv_my_money2));
        assertEquals("500.00", text(main, R.id.tv_my_money3));
        click(main, R.id.tv_more02);
        Activity more = next(main);
        assertTrue(more instanceof FragmentMoreActivity);
        assertNotNull(findText(more.getWindow().getDecorView(), "奖励券"));
    }

    /**
     * A new account has no city yet, so the 我的 page asks the map service (AMap) for one. The map
     * service finds no fix in this host and answers with an error code: the app shows it and stores
     * and sends nothing.
     */
    @Test
    public void job16_myCityIsAskedOfTheMapService() throws Exception {
        // A new phone number gives an account that has no city yet. smsCode runs the YZM request
        // and returns the code that register needs along with the MD5 password.
        String phone = "13900000016";
        String code = smsCode(phone, () -> {
            try {
                callServer("YZM", new JSONObject().put("phone", phone).put("codeType", "注册"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        String account = callServer("register", new JSONObject().put("areaCode", "86").put("phone", phone)
                .put("code", code).put("password", MD5Utlis.Md5("123456"))).getString("账号");
        // Location permissions are granted so the page goes on to the lookup. The toast, 定位失败-
        // followed by digits, shows that the error code reached the app.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        onMyPage(account);
        waitFor(() -> lastToast() != null && lastToast().matches("定位失败-\\d+"));
        // After the failure, neither the stored preference nor the server's 位置 field has a value.
        assertEquals("", preferences().getString("SP_LOCATION", ""));
        assertEquals("", serverView(account).getString("位置"));
    }

    @Test
    public void job17_editMyNickname() throws Exception {
        // The nickname is edited in SingleLineInputActivity. toptitle_more confirms it, and
        // returnResult gives its result back to the profile. The accounts listed for the account's
        // phone then show the new nickname on their first entry.
        MainActivity main = onMyPage("10001");
        Activity profile = openProfile(main);
        assertEquals("王小明", text(profile, R.id.tv_mydata_nicheng));
        click(profile, R.id.rl_mydata_nicheng);
        Activity input = next(profile);
        assertTrue(input instanceof SingleLineInputActivity);
        type(input, R.id.et_input, "明明");
        click(input, R.id.toptitle_more);
        returnResult(profile, input);
        waitFor(() -> "明明".equals(text(profile, R.id.tv_mydata_nicheng)));
        JSONObject owners = callServer("phone_accounts", new JSONObject().put("phone", "13800000001"));
        assertEquals("明明", owners.getJSONArray("list").getJSONObject(0).getString("昵称"));
    }

    @Test
    public void job18_showMyQrCardAndShareIt() {
        // The card shows the account number and waits for the QR drawable in iv_ewm. The WeChat
        // share row toasts that WeChat must be installed first.
        MainActivity main = onMyPage("10001");
        Activity profile = openProfile(main);
        click(profile, R.id.rl_mydata_erweima);
        Activity card = next(profile);
        assertTrue(card instanceof FenXiangEWeiMaActivity);
        assertEquals("账号：10001", text(card, R.id.tv_ewm_num));
        waitFor(() -> ((ImageView) card.findViewById(R.id.iv_ewm)).getDrawable() != null);
        click(card, R.id.rl_ewm_weixin);
        assertEquals("请先安装微信", lastToast());
    }

    @Test
    public void job19_verifyMyRealName() throws Exception {
        // 10002 starts out unverified. A name with an 18-character id number passes step one,
        // which finishes and opens the result screen, and the backend then reports the account as
        // verified.
        MainActivity main = onMyPage("10002");
        Activity profile = openProfile(main);
        assertEquals("未认证", text(profile, R.id.tv_mydata_renzheng));
        click(profile, R.id.rl_mydata_renzheng);
        Activity step1 = next(profile);
        type(step1, R.id.et_real_name, "李红");
        type(step1, R.id.et_sfz_num, "44030119920202123X");
        click(step1, R.id.btn_next);
        waitFor(step1::isFinishing);
        Activity result = next(step1);
        assertEquals("实名认证成功\n李红", text(result, R.id.tv_shiming_type));
        assertEquals("已认证", serverView("10002").getString("实名认证"));
    }

    @Test
    public void job21_linkWeChatToMyAccount() throws Exception {
        MainActivity main = onMyPage("10001");
        tapIcon(main, "关联微信");
        assertEquals("请先安装微信", lastToast());
        // WeChat cannot be opened here, so its login answer is built by hand. A SendAuth.Resp with
        // a fixed code is written into a Bundle and delivered to WXEntryActivity. Back on the main
        // screen the link succeeds and the preference flag is set, and a WeChat login with the
        // same code resolves to account 10001.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-link-21";
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        Host.start(new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(extras));
        returnTo(main);
        waitFor(() -> "关联成功".equals(lastToast()));
        assertEquals("是", preferences().getString("SP_SHIFOUBANGDINGWX", ""));
        assertEquals("10001", callServer("WXLogin", new JSONObject().put("wxCode", "wx-link-21")).getString("会员账号"));
    }

    @Test
    public void job22_changeMyInviter() {
        // The inviter is changed by code. The lookup shows the person it found in a dialog, and
        // btn_complete binds them. The entry screen then finishes with a toast, and
        // MyInviteActivity shows the new inviter's name and account 10002.
        MainActivity main = onMyPage("10001");
        tapIcon(main, "我的邀请人");
        Activity mine = next(main);
        assertTrue(mine instanceof MyInviteActivity);
        waitFor(() -> "张老师".equals(text(mine, R.id.activity_my_invite_name)));
        click(mine, R.id.activity_my_invite_btn);
        Activity entry = next(mine);
        type(entry, R.id.et_code, "YM10002");
        click(entry, R.id.btn_yaoqingma);
        waitFor(() -> findText(dialogView(), "李小红") != null);
        tap(dialogView().findViewById(R.id.btn_complete));
        waitFor(entry::isFinishing);
        assertEquals("绑定成功", lastToast());
        returnTo(mine);
        waitFor(() -> "李小红".equals(text(mine, R.id.activity_my_invite_name)));
        assertEquals("10002", text(mine, R.id.activity_my_invite_account));
    }

    @Test
    public void job23_inviteFriendsOpensTheInvitePageForMyAccount() {
        MainActivity main = onMyPage("10001");
        tapIcon(main, "邀请好友");
        Activity web = next(main);
        assertTrue(web instanceof WebActivity);
        String url = web.getIntent().getStringExtra("url");
        // The url ends with a random parameter, so only the prefix with account=10001 is checked.
        assertTrue(url, url.startsWith(ConstantUtlis.YAOQINGHAOYOU_URL + "?account=10001&random="));
    }

    // ---------- rules ----------

    @Test
    public void aMalformedIdNumberOrAnEmptyNicknameIsNotSent() {
        // A 10-character id number is refused on step one. SingleLineInputActivity, opened with an
        // empty currentString, refuses an empty nickname. settle runs before the last check so
        // that a late finish of step one would be caught.
        startApp();
        loggedIn("10002");
        Activity step1 = Host.start(new Intent(RuntimeEnvironment.getApplication(), RenZheng01Activity.class));
        type(step1, R.id.et_real_name, "李红");
        type(step1, R.id.et_sfz_num, "4403011992");
        click(step1, R.id.btn_next);
        assertEquals("请输入有效的身份证号码", lastToast());

        Activity input = Host.start(new Intent(RuntimeEnvironment.getApplication(), SingleLineInputActivity.class)
                .putExtra("title", "昵称").putExtra("currentString", ""));
        click(input, R.id.toptitle_more);
        assertEquals("请输入昵称", lastToast());
        assertFalse(input.isFinishing());
        settle();
        assertFalse(step1.isFinishing());
    }

    @Test
    public void anInviteCodeMustBeLongEnoughAndBelongToSomeoneElse() {
        // Three codes are tried in turn. YM1 gets its toast at once, with no wait. YM99999 is
        // refused after a round trip. YM10002 resolves, but it belongs to the logged-in 10002, so
        // binding is refused and the screen neither finishes nor starts anything.
        startApp();
        loggedIn("10002");
        Activity entry = Host.start(new Intent(RuntimeEnvironment.getApplication(), YaoQingMaActivity.class));
        type(entry, R.id.et_code, "YM1");
        click(entry, R.id.btn_yaoqingma);
        assertEquals("该邀请人不存在", lastToast());
        type(entry, R.id.et_code, "YM99999");
        click(entry, R.id.btn_yaoqingma);
        waitFor(() -> "邀请码不存在".equals(lastToast()));
        type(entry, R.id.et_code, "YM10002");
        click(entry, R.id.btn_yaoqingma);
        waitFor(() -> findText(dialogView(), "李小红") != null);
        tap(dialogView().findViewById(R.id.btn_complete));
        waitFor(() -> "不能绑定自己的邀请码".equals(lastToast()));
        assertFalse(entry.isFinishing());
        assertNull(shadowOf(entry).getNextStartedActivity());
    }
}
