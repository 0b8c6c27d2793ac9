/*
 * Drives the red-envelope screens end to end as account 10001, with a signed-in ChatPeer acting as
 * the other chat member and the server's state read back by direct requests. Sending tests open a
 * chat, pick 红包 from its apps, fill the envelope screen and enter the pay password, then check
 * what the peer receives and the 多汇币 balance. Grab tests have a peer create an envelope by request
 * and post its message into the group, so that the app can open it. Each envelope screen opened
 * here waits to show the 300.00 balance before anything is typed.
 */
package com.jaltara.yumingshi.ui.activity.chat.envelope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.jaltara.yumingshi.ChatPeer;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.MainActivity;
import com.jaltara.yumingshi.ui.activity.social.ChatTestSupport;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 13–15 of social.md: red envelopes in chats. */
public class EnvelopeJobsTest extends ChatTestSupport {

    @Test
    public void job13_sendARedEnvelopeToAFriend() throws Exception {
        MainActivity main = signedIn("10001");
        try (ChatPeer li = ChatPeer.signIn("10002")) {
            Activity chat = chatWithFriend(main, "李小红");
            tapApp(chat, "红包");
            Activity envelope = next(chat);
            assertTrue(envelope instanceof FriendEnvelopeActivity);
            // Waits for the remit line to show the 300.00 balance before filling in the amount, so
            // the send starts from a loaded screen.
            waitFor(() -> text(envelope, R.id.include_envelope_remit).endsWith("300.00"));
            type(envelope, R.id.activity_friend_envelope_money, "5.20");
            type(envelope, R.id.activity_friend_envelope_explain, "生日快乐");
            click(envelope, R.id.include_envelope_money_btn);
            payPassword("123456");
            // The envelope screen finishing is the sign that the payment went through; only then
            // is the peer's copy awaited.
            waitFor(envelope::isFinishing);
            // The envelope arrives as a 红包 message whose message field is itself a JSON string,
            // hence the second parse.
            JSONObject red = new JSONObject(li.await(m -> "红包".equals(m.optString("msgType"))).optString("message"));
            assertEquals("生日快乐", red.optString("text"));
            assertTrue(chatTexts(chat).contains("生日快乐"));
            // 300.00 − 5.20 = 294.80, so the sender's balance drops by exactly the envelope
            // amount.
            assertEquals("294.80", balanceOf("10001"));
        }
    }

    @Test
    public void job14_sendAGroupRedEnvelopeSplitEqually() throws Exception {
        MainActivity main = signedIn("10001");
        try (ChatPeer li = ChatPeer.signIn("10002")) {
            Activity chat = chatInGroup(main, "小学数学学习群");
            tapApp(chat, "红包");
            Activity envelope = next(chat);
            assertTrue(envelope instanceof GroupEnvelopeActivity);
            waitFor(() -> text(envelope, R.id.include_envelope_remit).endsWith("300.00"));
            // Switches to the equal-split kind, where the money field is the amount per envelope:
            // 2 envelopes × 3 = 6.00 in total, as the details below confirm.
            click(envelope, R.id.activity_group_envelope_divide_envelope);
            type(envelope, R.id.activity_group_envelope_num, "2");
            type(envelope, R.id.activity_group_envelope_money, "3");
            click(envelope, R.id.include_envelope_money_btn);
            payPassword("123456");
            waitFor(envelope::isFinishing);
            String redId = new JSONObject(li.await(m -> "红包".equals(m.optString("msgType"))).optString("message")).optString("redId");
            // The peer grabs by redId under its own session; with an equal split its share is one
            // full 3.00 envelope.
            JSONObject grab = li.request("get_hongbao", "redId", redId, "type", "群红包");
            assertEquals("已抢到", grab.optString("红包状态"));
            JSONObject details = li.request("details_hongbao", "packetsId", redId);
            assertEquals("6.00", details.optString("总金额"));
            assertEquals("3.00", details.getJSONArray("list").getJSONObject(0).optString("金额"));
        }
    }

    @Test
    public void job15_grabAGroupRedEnvelopeAndSeeWhoGotWhat() throws Exception {
        MainActivity main = signedIn("10001");
        try (ChatPeer zhang = ChatPeer.signIn("10003")) {
            Activity chat = chatInGroup(main, "小学数学学习群");
            // The peer creates a two-share 拼手气 envelope of 10 in group 9001 by request; this puts
            // nothing in the chat, so the next step posts a 红包 message carrying the redId to
            // 9001_group.
            String redId = zhang.request("send_hongbao", "type", "群红包", "gameType", "拼手气红包", "money", "10",
                    "groupId", "9001", "num", "2", "explain", "考试加油").optString("红包id");
            zhang.send("9001_group", "红包", new JSONObject().put("name", "张老师").put("portrait", "").put("text", "考试加油")
                    .put("redId", redId), "[红包]考试加油");
            tap(chatRow(chat, "考试加油").findViewById(R.id.rl_chat_content));
            android.view.View red = dialogView();
            tap(red.findViewById(R.id.iv_open));
            // After 开 the app either starts a new screen or changes the dialog's content, so the
            // wait ends on whichever comes first: a pending started activity, or the dialog no
            // longer showing the envelope's words.
            waitFor(() -> org.robolectric.Shadows.shadowOf(chat).peekNextStartedActivity() != null || !texts(red).contains("考试加油"));
            Activity got = next(chat);
            assertTrue(got instanceof GetEnvelopeActivity);
            // 王小明 showing means the grab details have loaded; on the record screen, 张老师 is the
            // sender.
            waitFor(() -> texts(content(got)).contains("王小明"));
            click(got, R.id.activity_get_envelope_more);
            Activity record = next(got);
            assertTrue(record instanceof EnvelopeRecordActivity);
            waitFor(() -> texts(content(record)).contains("张老师"));
        }
    }

    // ---------------------------------------------------------------- rules and error paths

    @Test
    public void theAmountIsCheckedBeforeThePayPasswordIsAskedFor() throws Exception {
        Activity envelope = friendEnvelope(signedIn("10001"));
        // Each pair is an input and the toast it must raise. 500 is over both the 300.00 balance
        // and the 200 cap, yet it gets 余额不足！, so the balance is checked before the cap. 250 passes
        // the balance check and hits the cap, and 0.001 is under the 0.01 floor.
        String[][] refusals = {{"", "请填写金额"}, {"500", "余额不足！"}, {"250", "金额不得大于200"}, {"0.001", "金额不得小于0.01"}};
        for (String[] refusal : refusals) {
            type(envelope, R.id.activity_friend_envelope_money, refusal[0]);
            click(envelope, R.id.include_envelope_money_btn);
            assertEquals(refusal[1], lastToast());
        }
        // No refusal may have brought up the pay-password view: either there is no dialog at all,
        // or the dialog has no pv_paypwd.
        assertTrue(ShadowDialog.getLatestDialog() == null || ShadowDialog.getLatestDialog().findViewById(R.id.pv_paypwd) == null);
        assertEquals("300.00", balanceOf("10001"));
    }

    @Test
    public void aWrongPayPasswordSendsNoEnvelope() throws Exception {
        Activity envelope = friendEnvelope(signedIn("10001"));
        type(envelope, R.id.activity_friend_envelope_money, "5");
        click(envelope, R.id.include_envelope_money_btn);
        // 654321 differs from the 123456 that pays in the sending tests; the toast must name the
        // wrong password, and both the screen and the balance stay as they were.
        payPassword("654321");
        waitFor(() -> lastToast() != null);
        assertEquals("支付密码错误", lastToast());
        assertFalse(envelope.isFinishing());
        assertEquals("300.00", balanceOf("10001"));
    }

    @Test
    public void anEnvelopeAllTakenOpensAsNotGrabbed() throws Exception {
        MainActivity main = signedIn("10001");
        try (ChatPeer zhang = ChatPeer.signIn("10003"); ChatPeer li = ChatPeer.signIn("10002")) {
            Activity chat = chatInGroup(main, "小学数学学习群");
            // A single-share envelope of 1, which 10002 takes at once below, so none is left when
            // the app opens it.
            String redId = zhang.request("send_hongbao", "type", "群红包", "gameType", "普通红包", "money", "1",
                    "groupId", "9001", "num", "1", "explain", "只有一个").optString("红包id");
            assertEquals("已抢到", li.request("get_hongbao", "redId", redId, "type", "群红包").optString("红包状态"));
            zhang.send("9001_group", "红包", new JSONObject().put("name", "张老师").put("portrait", "").put("text", "只有一个")
                    .put("redId", redId), "[红包]只有一个");
            tap(chatRow(chat, "只有一个").findViewById(R.id.rl_chat_content));
            android.view.View red = dialogView();
            tap(red.findViewById(R.id.iv_open));
            // With nothing left, the dialog shows tv_check and the red_content text instead of
            // opening a details screen, and the app's balance stays at 300.00.
            waitFor(() -> red.findViewById(R.id.tv_check).getVisibility() == android.view.View.VISIBLE);
            assertTrue(texts(red).contains(chat.getString(R.string.red_content)));
            assertEquals("300.00", balanceOf("10001"));
        }
    }

    /**
     * Opens the 红包 app in the chat with 李小红 and returns the friend envelope screen once its
     * balance has loaded.
     */
    private Activity friendEnvelope(MainActivity main) {
        Activity chat = chatWithFriend(main, "李小红");
        tapApp(chat, "红包");
        Activity envelope = next(chat);
        waitFor(() -> text(envelope, R.id.include_envelope_remit).endsWith("300.00"));
        return envelope;
    }

    /**
     * Reads the 多汇币 account from the server. The request pairs the given account with the app's
     * own session code, so it suits only the account the app is signed in as, which is 10001 in
     * every call here.
     */
    private static String balanceOf(String account) throws Exception {
        JSONObject param = new JSONObject().put("requestInfo", new JSONObject().put("账号", account)
                .put("随机码", preferences().getString("SP_RANDOMCODE", ""))).put("accountName", "多汇币");
        return ChatPeer.call("shop_find_Money", param).optString("账户");
    }
}
