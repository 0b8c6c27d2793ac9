/*
 * Checks the guard rules under the contacts flows. Each test provokes a refusal or an edge case,
 * then checks the toast the app shows and that the server record is unchanged or changed as
 * expected. requestTo brings up the request form for a found user with its balance loaded, and
 * payWith answers the pay-password dialog that a reward triggers.
 */
package com.jaltara.yumingshi.ui.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.chat.chatsdk.db.ChatDataBase;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.MainActivity;
import com.jaltara.yumingshi.ui.activity.web.WebActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The rules the contacts jobs rest on: searching, requests and their answers, rewards, stale friends, scanning. */
public class ContactsRulesTest extends SocialTestSupport {

    @Test
    public void searchingShowsAPendingRequestAndNeverMyself() throws Exception {
        MainActivity main = startApp();
        loggedIn("10001");
        // The user's request to 10003 is sent server side first, so the search result for 张老师
        // already shows it as pending.
        asMe("group_addFriend", "account", "10003", "validate", "你好", "reward", "0");
        Activity search = menu(main, "添加好友");
        search(search, "张老师");
        View list = search.findViewById(R.id.recycler_view);
        // Tapping a pending user only toasts 等待验证 and opens no screen.
        tapInRow(list, "张老师", R.id.cl_item_content);
        assertEquals("等待验证", lastToast());
        assertNull(shadowOf(search).getNextStartedActivity());
        // Searching for the user's own name finds nothing, so users never see themselves in the
        // results.
        search(search, "王小明");
        waitFor(() -> findText(content(search), "没有找到相关用户") != null);
    }

    @Test
    public void aRequestNeedsAVerificationAndAValidReward() throws Exception {
        Activity info = requestTo("张老师");
        // The verification is checked first; with it empty the empty default reward is never
        // reached.
        type(info, R.id.et_verification, "");
        click(info, R.id.btn_send);
        assertEquals("请输入验证信息", lastToast());
        type(info, R.id.et_verification, "我是王小明");
        // A negative reward is rejected once the verification is valid.
        type(info, R.id.et_reward, "-5");
        click(info, R.id.btn_send);
        assertEquals("请输入正确的金额", lastToast());
        // settle lets any queued work finish, so the empty record list proves no request slipped
        // through.
        settle();
        assertEquals(0, asUser("10003", "group_selectFriendRecord").getJSONArray("list").length());
    }

    @Test
    public void aRewardGoesThroughThePayPasswordAndIsPaidWhenAccepted() throws Exception {
        Activity info = requestTo("张老师");
        type(info, R.id.et_reward, "5");
        // A reward of 5 makes sending go through the pay-password dialog.
        click(info, R.id.btn_send);
        // A wrong password leaves 10003 with no request, so a failed payment sends nothing.
        payWith("111111");
        waitFor(() -> "支付密码错误".equals(lastToast()));
        assertEquals(0, asUser("10003", "group_selectFriendRecord").getJSONArray("list").length());
        click(info, R.id.btn_send);
        payWith("123456");
        waitFor(info::isFinishing);
        // The balance is read after sending but before 10003 accepts. Starting from 300, say, it
        // stays 300 here and becomes 295 after acceptance, so the fee is charged on acceptance and
        // not on sending.
        double before = Double.parseDouble(asMe("shop_find_Money", "accountName", "多汇币").getString("账户"));
        JSONObject answer = asUser("10003", "group_agreeFriend", "account", "10001");
        assertEquals("成功", answer.getString("状态"));
        // The 0.001 tolerance absorbs rounding in the parsed doubles.
        assertEquals(before - 5, Double.parseDouble(asMe("shop_find_Money", "accountName", "多汇币").getString("账户")), 0.001);
    }

    @Test
    public void aRefusedRequestTellsTheSenderAndCannotBeAcceptedAfterwards() throws Exception {
        MainActivity main = startApp();
        loggedIn("10001");
        chatSignedIn();
        asUser("10003", "group_addFriend", "account", "10001", "validate", "我是张老师", "reward", "0");
        tapInRow(conversations(main), "新的好友", R.id.cl_content);
        Activity requests = next(main);
        tapInRow(requests.findViewById(R.id.rv_apply), "张老师", R.id.cl_item_content);
        Activity request = next(requests);
        click(request, R.id.btn_refuse);
        // The refuser's screen shows 已拒绝 and the sender's record turns to 被拒绝.
        waitFor(() -> "已拒绝".equals(text(request, R.id.tv_state2)));
        assertEquals("被拒绝", asUser("10003", "group_selectFriendRecord").getJSONArray("list").getJSONObject(0).getString("state"));
        // Tapping the row's add button on a refused request only toasts 好友申请已处理; no friendship
        // follows.
        tapInRow(requests.findViewById(R.id.rv_apply), "张老师", R.id.btn_add);
        waitFor(() -> "好友申请已处理".equals(lastToast()));
        assertEquals(0, asUser("10003", "group_selectAddedFriend").getJSONArray("list").length());
    }

    @Test
    public void aFriendWhoDeletedMeLeavesTheCardOnMyNextChange() throws Exception {
        MainActivity main = startApp();
        loggedIn("10001");
        // Waiting until the local chat database holds the 10001–10002 friendship makes the null
        // check below prove a removal, not a row that was never stored.
        waitFor(() -> ChatDataBase.getInstance().queryFriend("10001", "10002") != null);
        Activity info = groupInfo(main, "小学数学学习群");
        click(info, R.id.rl_group_member);
        Activity group = next(info);
        tapText(group.findViewById(R.id.rv_member), "李小红");
        Activity card = next(group);
        assertTrue(card instanceof FriendInfoActivity);
        // 李小红 deletes the user after the card is already open, so the card still shows her as a
        // friend.
        asUser("10002", "group_deleteFriend", "account", "10001");
        // The next change on the card meets the server's refusal: the card closes and the local
        // friend row is dropped, without the 你们还不是好友 toast.
        click(card, R.id.sw_mute);
        waitFor(card::isFinishing);
        assertNull(ChatDataBase.getInstance().queryFriend("10001", "10002"));
        assertFalse(ShadowToast.showedToast("你们还不是好友"));
    }

    @Test
    public void theScannerJoinsAGroupOpensLinksAndRefusesUnknownCodes() throws Exception {
        MainActivity main = startApp();
        loggedIn("10001");
        String codeId = asUser("10003", "shop_creat_code", "type", "群", "id", "9002").getString("关联id");
        // myType 群主 in the payload carries the role of the code's maker. After the scan the user
        // is only 群员, and the chat key is the group id plus _group.
        Activity scanner = scan(main, new JSONObject().put("type", "group").put("myType", "群主").put("id", "9002").put("codeId", codeId).toString());
        waitFor(() -> shadowOf(scanner).peekNextStartedActivity() != null);
        assertEquals("9002_group", shadowOf(scanner).getNextStartedActivity().getStringExtra("receiverId"));
        assertEquals("群员", asMe("group_selectflockDetails", "groupId", "9002").getJSONObject("信息").getString("myType"));

        // A plain link opens WebActivity with the user's account appended as a query parameter,
        // and the scanner finishes at once without waiting on the server.
        Activity linkScanner = scan(main, "http://127.0.0.1/help");
        Intent web = shadowOf(linkScanner).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").startsWith("http://127.0.0.1/help?account=10001"));
        assertTrue(linkScanner.isFinishing());

        // An unknown codeId is refused with 二维码无效, and the friend count stays at 1, 李小红 alone.
        scan(main, new JSONObject().put("type", "friend").put("id", "10003").put("codeId", "nope").toString());
        waitFor(() -> "二维码无效".equals(lastToast()));
        assertEquals(1, asMe("group_selectAddedFriend").getJSONArray("list").length());
    }

    /** 添加好友, search, and the found user's card with its request form, its balance loaded. */
    private Activity requestTo(String name) {
        Activity search = fromMessageMenu("添加好友");
        search(search, name);
        tapInRow(search.findViewById(R.id.recycler_view), name, R.id.cl_item_content);
        Activity info = next(search);
        // Returns only once the reward hint shows its range, so callers can send straight away.
        waitFor(() -> String.valueOf(((EditText) info.findViewById(R.id.et_reward)).getHint()).contains("范围"));
        return info;
    }

    /** Types the pay password into the dialog the screen shows. */
    private static void payWith(String password) {
        // Setting the six digits is enough to submit; no confirm button is tapped. settle then
        // lets the payment call run.
        waitFor(() -> dialogView().findViewById(R.id.pv_paypwd) != null);
        ((EditText) dialogView().findViewById(R.id.pv_paypwd)).setText(password);
        settle();
    }
}
