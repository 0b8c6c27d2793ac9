/*
 * Exercises a group's live stream from both sides. The app's anchor screen (GroupLivePushActivity)
 * and viewer screen (GroupLivePullActivity) are driven by taps, while a ChatPeer signed in as
 * another account plays the other side over the chat server. The peer sends requests and awaits
 * pushed messages. openPush and openPull start the app and sign in, then wait until the chat link
 * is connected and the stored random code matches the socket's before opening a screen. The
 * streamer and the media player are reached through private fields with ReflectionHelpers so that
 * their state can be checked. The rules section checks refusals: non-managers, empty chat lines,
 * ended lives and gifts above the balance.
 */
package com.jaltara.yumingshi.ui.activity.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chat.chatsdk.db.entity.GroupUserInfoEntity;
import com.chat.chatsdk.socket.LinkServer;
import com.chat.chatsdk.socket.SocketListener;
import com.jaltara.yumingshi.AppTestBase;
import com.jaltara.yumingshi.ChatPeer;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.MainActivity;
import com.jaltara.yumingshi.ui.activity.discover.wallet.RemitRechargeActivity;
import com.ksyun.media.player.KSYMediaPlayer;
import com.ksyun.media.streamer.kit.KSYStreamer;
import com.selvonix.wlwsdk.utils.MemoryVariableUtlis;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import stubhost.Host;

/** Jobs L1–L4: a group's live stream, anchor and viewer side, with the streamer and player as stand-ins. */
public class LiveJobsTest extends AppTestBase {

    @Test
    public void l1_anchorStartsChatsAndEndsAGroupLive() throws Exception {
        // Account 10003 may go live in group 9001, while onlyAGroupManagerMayGoLive shows 10001
        // being refused.
        GroupLivePushActivity push = openPush("10003");
        type(push, R.id.et_title, "分数复习");
        click(push, R.id.btn_start_live);
        // The live panel cl_live shows only once the start is accepted, and only after that is the
        // streamer expected to be running.
        waitFor(() -> push.findViewById(R.id.cl_live).getVisibility() == View.VISIBLE);
        KSYStreamer streamer = streamer(push);
        assertTrue(streamer.isStreaming());
        // A second account joins over its own chat connection, and try-with-resources closes that
        // connection before the live is ended.
        try (ChatPeer li = ChatPeer.signIn("10002")) {
            // Entering with the live id held by the anchor screen returns a pull address, which
            // must equal the url the streamer pushes to.
            JSONObject seen = li.request("group_entranceLive", "groupId", "9001", "liveId", liveOf(push), "liveRecordId", "");
            assertEquals(streamer.getUrl(), seen.optString("播流地址"));
            // A chat line sent from the anchor's panel must arrive at the viewer as a message
            // whose sessionType is 直播间聊天.
            click(push, R.id.tv_live_chat);
            type(push, R.id.et_live_chat, "大家好");
            click(push, R.id.tv_live_send);
            JSONObject line = li.await(m -> "直播间聊天".equals(m.optString("sessionType")));
            assertTrue(line.optString("message").contains("大家好"));
        }
        // Closing asks for confirmation, and only after 确定 does the end panel show.
        click(push, R.id.iv_close2);
        tapText(dialogView(), "确定");
        waitFor(() -> push.findViewById(R.id.cl_live_end).getVisibility() == View.VISIBLE);
        // The end panel reads 1, which matches the one peer that entered above.
        assertEquals("1", text(push, R.id.tv_live_people));
        assertFalse(streamer.isStreaming());
    }

    @Test
    public void l2_pcTrainingSellsAPackageThroughTheCashier() throws Exception {
        GroupLivePushActivity push = openPush("10003");
        // btn_start_live2 leads to the PC-training purchase screen instead of starting a stream.
        click(push, R.id.btn_start_live2);
        Activity pc = next(push);
        assertTrue(pc instanceof LiveComputerActivity);
        // Waits until the package options have loaded, which shows as the year field reading the
        // default 1年.
        waitFor(() -> "1年".equals(text(pc, R.id.tv_year)));
        assertEquals(View.VISIBLE, pc.findViewById(R.id.cl_1).getVisibility());
        // Picking the two-year option at 1888.00 sets the amount that is passed on to the cashier.
        click(pc, R.id.tv_year);
        tapText(dialogView(), "2年（￥1888.00）");
        click(pc, R.id.btn_opening);
        // The purchase closes this screen and opens the next one, whose url carries 1888.00 in its
        // percent-encoded query.
        waitFor(pc::isFinishing);
        String cashier = next(pc).getIntent().getStringExtra("url");
        assertTrue(cashier, cashier.contains("%E9%87%91%E9%A2%9D=1888.00"));
        // Opening the cashier pays nothing, so asking for the package again still returns an empty
        // 链接.
        JSONObject again = callServer("shop_live_package", new JSONObject());
        assertEquals("unpaid: no PC address yet", "", again.optString("链接"));
    }

    @Test
    public void l3_viewerWatchesLikesSignsFollowsAndLeaves() throws Exception {
        try (ChatPeer zhang = ChatPeer.signIn("10003")) {
            // openPull has the peer begin a live in group 9001 and opens that live as account
            // 10001.
            GroupLivePullActivity pull = openPull(zhang, "10001");
            KSYMediaPlayer player = ReflectionHelpers.getField(ReflectionHelpers.getField(pull, "mediaPlayerManage"), "ksyMediaPlayer");
            assertTrue(player.getDataSource().startsWith("rtmp://"));
            assertEquals("张老师", text(pull, R.id.tv_anchor_name));
            // The like and the sign-in are each confirmed only by their toast.
            click(pull, R.id.iv_live_like);
            waitFor(() -> "点赞成功".equals(lastToast()));
            click(pull, R.id.iv_live_sign);
            waitFor(() -> "签到成功".equals(lastToast()));
            // Following hides the follow button, and the server's entrance reply for this live
            // then reports 关注 as 是.
            click(pull, R.id.btn_follow);
            waitFor(() -> pull.findViewById(R.id.btn_follow).getVisibility() == View.GONE);
            String liveId = pull.getIntent().getStringExtra("liveId");
            assertEquals("是", callServer("group_entranceLive", new JSONObject().put("liveId", liveId)).optString("关注"));
            click(pull, R.id.tv_live_chat);
            type(pull, R.id.et_live_chat, "老师好");
            click(pull, R.id.tv_live_send);
            assertTrue(zhang.await(m -> "直播间聊天".equals(m.optString("sessionType"))).optString("message").contains("老师好"));
            // Ending the live from the anchor's side reports 1 like, the one sent above, and
            // pushes the viewer's screen to its end panel.
            JSONObject ended = zhang.request("group_endLive", "liveId", liveId);
            assertEquals("1", ended.optString("获得赞"));
            waitFor(() -> pull.findViewById(R.id.cl_live_end).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void l4_viewerSendsAGiftThatTheAnchorReceives() throws Exception {
        try (ChatPeer zhang = ChatPeer.signIn("10003")) {
            GroupLivePullActivity pull = openPull(zhang, "10001");
            // The gift button opens the reward dialog, and the test waits until the gift list
            // holds 鲜花.
            click(pull, R.id.iv_live_gife);
            waitFor(() -> texts(dialogView()).contains("鲜花"));
            View reward = dialogView();
            // One send lowers the 多汇币 balance shown in the dialog from 300.0 to 290.0, a cost of
            // 10.
            assertTrue(texts(reward).contains("多汇币:300.0"));
            tap(reward.findViewById(R.id.dialog_live_reward_send));
            waitFor(() -> "打赏成功！".equals(lastToast()));
            assertTrue(texts(reward).contains("多汇币:290.0"));
            // The anchor's money1 in the group_gift_list reply then reads 810.00.
            assertEquals("810.00", zhang.request("group_gift_list").optString("money1"));
            // The reward ranking fills to one entry, and the anchor receives a pushed message
            // whose msgType is 打赏.
            RecyclerView ranking = pull.findViewById(R.id.include_live_reward_recycler_view);
            waitFor(() -> ranking.getAdapter().getItemCount() == 1);
            zhang.await(m -> "打赏".equals(m.optString("msgType")));
        }
    }

    // ---------- rules ----------

    @Test
    public void onlyAGroupManagerMayGoLive() {
        // Account 10001 is not a group manager, so the start is refused with a toast.
        GroupLivePushActivity push = openPush("10001");
        click(push, R.id.btn_start_live);
        waitFor(() -> "只有群主或管理员可以操作".equals(lastToast()));
        // After the refusal the live panel stays hidden and the streamer never streams.
        assertEquals(View.GONE, push.findViewById(R.id.cl_live).getVisibility());
        assertFalse(streamer(push).isStreaming());
    }

    @Test
    public void anEmptyLiveChatLineIsNotSent() {
        GroupLivePushActivity push = openPush("10003");
        // the chat line is on the live panel: the anchor goes live and opens it first
        click(push, R.id.btn_start_live);
        waitFor(() -> push.findViewById(R.id.cl_live).getVisibility() == View.VISIBLE);
        click(push, R.id.tv_live_chat);
        // Two spaces count as empty, so the send is refused with 请输入内容.
        type(push, R.id.et_live_chat, "  ");
        click(push, R.id.tv_live_send);
        assertEquals("请输入内容", lastToast());
    }

    @Test
    public void anEndedLiveClosesTheViewerWithTheServersWords() {
        try (ChatPeer zhang = ChatPeer.signIn("10003")) {
            // The peer begins a live and ends it before the app opens it, so the viewer is given
            // an id for a live that is already over.
            JSONObject live = zhang.request("group_beginLive", "groupId", "9001", "title", "t", "photo", "", "liveType", "培训直播");
            zhang.request("group_endLive", "liveId", live.optString("直播间id"));
            startApp();
            loggedIn("10001");
            Activity pull = Host.start(new Intent(RuntimeEnvironment.getApplication(), GroupLivePullActivity.class)
                    .putExtra("groupId", "9001").putExtra("liveId", live.optString("直播间id")));
            // The viewer screen finishes by itself and shows the server's words as the last toast.
            waitFor(pull::isFinishing);
            assertEquals("直播已结束", lastToast());
        }
    }

    @Test
    public void aGiftAboveTheBalanceLeadsToRecharge() throws Exception {
        try (ChatPeer zhang = ChatPeer.signIn("10003")) {
            // Here account 10002 watches, and its balance covers one 奖杯 but not a second.
            GroupLivePullActivity pull = openPull(zhang, "10002");
            click(pull, R.id.iv_live_gife);
            waitFor(() -> texts(dialogView()).contains("奖杯"));
            View reward = dialogView();
            // Selects 奖杯 in the dialog's gift list in place of the default gift.
            tapText(reward.findViewById(R.id.dialog_live_reward_recycle_view), "奖杯");
            View send = reward.findViewById(R.id.dialog_live_reward_send);
            tap(send);
            waitFor(() -> "打赏成功！".equals(lastToast()));
            // The second send is refused with a toast and opens RemitRechargeActivity to top up.
            tap(send);
            assertEquals("账户余额不足请先充值", lastToast());
            assertTrue(next(pull) instanceof RemitRechargeActivity);
            // After the refused send, the group_gift_list reply obtained through callServer
            // reports money1 as 0.00.
            assertEquals("0.00", callServer("group_gift_list", new JSONObject()).optString("money1"));
        }
    }

    /** The anchor's screen for group 9001, as the account, once the app's chat link is up. */
    private GroupLivePushActivity openPush(String account) {
        startApp();
        loggedIn(account);
        // The screen is opened only once LinkServer is connected and the random code saved at
        // login equals the socket's, so its first live requests go out on the signed-in session.
        waitFor(() -> LinkServer.isConnected()
                && preferences().getString("SP_RANDOMCODE", "").equals(SocketListener.getInstance().getRandom()));
        // The member entity carries only a display name, which is chosen by account: 10003 gets
        // the anchor's name and any other account gets the other one.
        GroupUserInfoEntity me = new GroupUserInfoEntity(account.equals("10003") ? "张老师" : "王小明");
        return (GroupLivePushActivity) Host.start(new Intent(RuntimeEnvironment.getApplication(), GroupLivePushActivity.class)
                .putExtra("groupId", "9001").putExtra("groupUserInfoEntity", me));
    }

    /** zhang goes live in group 9001; the account opens it as the chat's live button does, after the 我的 tab set its account. */
    private GroupLivePullActivity openPull(ChatPeer zhang, String account) {
        MainActivity main = startApp();
        loggedIn(account);
        // Returning to main and opening 我的 sets MemoryVariableUtlis.accountName to 多汇币, the label
        // that the reward dialog shows with its balance.
        returnTo(main);
        tapText(main.findViewById(R.id.tl_bottom), "我的");
        waitFor(() -> "多汇币".equals(MemoryVariableUtlis.accountName));
        waitFor(() -> LinkServer.isConnected()
                && preferences().getString("SP_RANDOMCODE", "").equals(SocketListener.getInstance().getRandom()));
        // The peer begins the live only now, and its reply supplies the live id and record id that
        // are passed to the viewer screen.
        JSONObject live = zhang.request("group_beginLive", "groupId", "9001", "title", "期中复习", "photo", "", "liveType", "培训直播");
        GroupLivePullActivity pull = (GroupLivePullActivity) Host.start(new Intent(RuntimeEnvironment.getApplication(), GroupLivePullActivity.class)
                .putExtra("groupId", "9001").putExtra("liveId", live.optString("直播间id"))
                .putExtra("liveRecordId", live.optString("直播间记录id")).putExtra("name", "王小明"));
        // The anchor's name appearing shows that the live's details have arrived.
        waitFor(() -> "张老师".equals(text(pull, R.id.tv_anchor_name)));
        return pull;
    }

    private static KSYStreamer streamer(GroupLivePushActivity push) {
        // The streamer sits two private fields deep, in streamManager and then in mStreamer.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(push, "streamManager"), "mStreamer");
    }

    private static String liveOf(GroupLivePushActivity push) {
        // The live id is a private field of the anchor screen, filled once the live has started.
        return ReflectionHelpers.getField(push, "liveId");
    }
}
