/*
 * Exercises chatting in the app against live chat peers. A ChatPeer signs in another account over
 * the chat link, sends it messages and collects what it receives. That lets each test check both
 * what the app shows and what actually reached the other side. Each test signs in as one account,
 * opens a conversation, a group or the customer-service chat, and drives the keyboard apps,
 * message menus and dialogs. Peers are opened in try-with-resources, so they close at the end of
 * their block. The rule tests cover menu items, muted groups, per-group names, offline delivery,
 * daily sign-in, upload rights and the service chat's apps.
 */
package com.jaltara.yumingshi.ui.activity.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.chat.chatsdk.chatui.keyboard.recorder.MediaManager;
import com.jaltara.yumingshi.ChatPeer;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.MainActivity;
import com.jaltara.yumingshi.ui.activity.chat.ChooseFriendsActivity;
import com.jaltara.yumingshi.ui.activity.chat.FriendInfoActivity;
import com.jaltara.yumingshi.ui.activity.chat.GroupFileActivity;
import com.jaltara.yumingshi.ui.activity.discover.VideoActivity;
import com.jaltara.yumingshi.ui.activity.live.GroupLivePullActivity;
import com.jaltara.yumingshi.ui.activity.login.LoginActivity;
import com.jaltara.yumingshi.ui.activity.shopping.ShangPinXiangQingActivity;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubhost.Host;

/** Jobs 1–9, 16–19 and 22 of social.md: conversations, chatting and the chat link. */
public class ChatJobsTest extends ChatTestSupport {

    @Test
    public void job01_myConversationsShowUnreadCountsAndOneCanBeDeleted() {
        MainActivity main = signedIn("10001");
        try (ChatPeer li = ChatPeer.signIn("10002")) {
            // Two unread messages from one friend give the 消息 badge a count of 2. The conversation
            // row shows the later text.
            li.sendText("10001", "你好");
            li.sendText("10001", "在吗");
            waitFor(() -> "2".equals(messageBadge(main)));
            View row = conversationRow(main, "李小红");
            assertTrue(texts(row).contains("在吗"));
            // Deleting the row and confirming also drops its unread count, so the badge hides
            // again.
            tap(row.findViewById(R.id.tv_del));
            tapText(dialogView(), "确定");
            waitFor(() -> findText(main.findViewById(R.id.rv_chat_Message), "李小红") == null);
            assertNull(messageBadge(main));
        }
    }

    @Test
    public void job02_chatOneToOneWithTextAndEmoji() {
        MainActivity main = signedIn("10001");
        try (ChatPeer li = ChatPeer.signIn("10002")) {
            li.sendText("10001", "你好");
            tap(conversationRow(main, "李小红").findViewById(R.id.cl_content));
            Activity chat = next(main);
            waitFor(() -> chatTexts(chat).contains("你好"));
            // The character comes from a code point above U+FFFF, so it takes a surrogate pair.
            // The checks below show it reaches the peer unchanged.
            String smile = new String(Character.toChars(0x1f603));
            sendText(chat, "见到你真高兴" + smile);
            // await returns the first message the peer receives that matches. The peer's copy must
            // name 10001 as sender and keep the emoji.
            JSONObject sent = li.await(m -> m.optString("message").contains("见到你真高兴"));
            assertEquals("10001", sent.optString("sendId"));
            assertTrue(sent.optString("message").contains(smile));
            li.sendText("10001", "我也是");
            waitFor(() -> chatTexts(chat).contains("我也是"));
            // Reading the reply while the chat is open leaves no unread badge.
            assertNull(messageBadge(main));
        }
    }

    @Test
    public void job03_chatInAGroup() {
        MainActivity main = signedIn("10001");
        try (ChatPeer li = ChatPeer.signIn("10002"); ChatPeer zhang = ChatPeer.signIn("10003")) {
            // A group is addressed by its id with the _group suffix. The chat shows the sender's
            // name beside each group message.
            li.sendText("9001_group", "大家好");
            tap(conversationRow(main, "小学数学学习群").findViewById(R.id.cl_content));
            Activity chat = next(main);
            waitFor(() -> chatTexts(chat).contains("大家好") && chatTexts(chat).contains("李小红"));
            sendText(chat, "老师好");
            JSONObject got = zhang.await(m -> m.optString("message").contains("老师好"));
            assertEquals("9001_group", got.optString("groupid"));
            assertEquals("10001", got.optString("sendId"));
            // Every member must receive the message, not only the one asserted on above.
            li.await(m -> m.optString("message").contains("老师好"));
        }
    }

    @Test
    public void job04_sendAPictureFromTheGalleryAndAPhoto() throws Exception {
        MainActivity main = signedIn("10001");
        try (ChatPeer li = ChatPeer.signIn("10002")) {
            Activity chat = chatWithFriend(main, "李小红");
            tapApp(chat, "图片");
            Activity picker = next(chat);
            assertTrue(picker instanceof ImageGridActivity);
            // The picker asks the system for an image with a pick intent for a result.
            Intent gallery = shadowOf(picker).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_PICK, gallery.getAction());
            // A real PNG is written to the cache and returned as a file uri, so the picker has a
            // decodable file to send.
            File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "beach.png");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
            returnResult(chat, picker);
            JSONObject image = new JSONObject(li.await(m -> "图片".equals(m.optString("msgType"))).optString("message"));
            // The uploaded picture's url points at the local server.
            assertTrue(image.optString("url").startsWith("http://127.0.0.1:7200/"));

            tapApp(chat, "拍照");
            Activity camera = next(chat);
            Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
            // The camera replies with a thumbnail bitmap in "data". After that, two picture
            // messages in all must have reached the peer.
            shadowOf(camera).receiveResult(capture, Activity.RESULT_OK,
                    new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
            returnResult(chat, camera);
            waitFor(() -> countOf(li, "图片") == 2);
        }
    }

    @Test
    public void job05_sendAndPlayAVoiceMessage() throws Exception {
        MainActivity main = signedIn("10001");
        try (ChatPeer li = ChatPeer.signIn("10002")) {
            Activity chat = chatWithFriend(main, "李小红");
            // The recording permission is granted before the voice button is used.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
            tapApp(chat, "语音");
            View hold = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "按住 说话");
            // The sequence is press, advance the clock two seconds, release. The recorded length
            // sent to the peer must be at least 2 seconds.
            hold.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
            Host.advance(Duration.ofSeconds(2));
            hold.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
            JSONObject voice = new JSONObject(li.await(m -> "语音".equals(m.optString("msgType"))).optString("message"));
            assertTrue(Float.parseFloat(voice.optString("recoderTime")) >= 2);

            // Every media source is reported as 3000 ms long, so the incoming clip ends within the
            // four seconds advanced below.
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
            // A 3-second voice message arrives. Its row shows the length and an unread dot until
            // the clip is played.
            li.send("10001", "语音", new JSONObject().put("recoderTime", "3").put("recoderData", "IyFBTVIK").put("extra", ""), "[语音]");
            View row = chatRow(chat, "3秒");
            assertEquals(View.VISIBLE, row.findViewById(R.id.iv_no_read).getVisibility());
            tap(row.findViewById(R.id.rl_chat_content));
            assertTrue(MediaManager.getInstance().isPlaying());
            Host.advance(Duration.ofSeconds(4));
            // After 4 seconds, past the clip's 3, playback has stopped and the unread dot is gone.
            assertFalse(MediaManager.getInstance().isPlaying());
            assertEquals(View.GONE, chatRow(chat, "3秒").findViewById(R.id.iv_no_read).getVisibility());
        }
    }

    @Test
    public void job06_deleteCollectRecallAndForwardMessages() throws Exception {
        MainActivity main = signedIn("10001");
        try (ChatPeer li = ChatPeer.signIn("10002"); ChatPeer zhang = ChatPeer.signIn("10003")) {
            Activity chat = chatWithFriend(main, "李小红");
            sendText(chat, "第一条");
            sendText(chat, "第二条");
            // The second message's id is kept so the recall notice can be matched against it.
            JSONObject second = li.await(m -> m.optString("message").contains("第二条"));

            messageMenu(chat, "第一条", "删除");
            waitFor(() -> !chatTexts(chat).contains("第一条"));

            messageMenu(chat, "第二条", "收藏");
            waitFor(() -> "收藏成功".equals(lastToast()));
            // The collection is read back from the server using the signed-in account's request
            // info. The newest item is expected first.
            JSONObject saved = ChatPeer.call("shop_tampleta_comllection_list", mine()).getJSONArray("list").getJSONObject(0);
            assertEquals("第二条", saved.getString("内容"));
            assertEquals("文字", saved.getString("类型"));

            messageMenu(chat, "第二条", "撤回");
            waitFor(() -> chatTexts(chat).contains("你已撤回了一条信息"));
            JSONObject recall = li.await(m -> "撤回".equals(m.optString("msgType")));
            // The recall reaches the peer as its own message type, with a payload naming the
            // recalled message's id.
            assertEquals(second.optString("msgId"), new JSONObject(recall.optString("message")).optString("msgId"));

            li.sendText("10001", "转给老师看看");
            messageMenu(chat, "转给老师看看", "转发");
            Activity contacts = next(chat);
            waitFor(() -> findText(content(contacts), "小学数学学习群") != null);
            tapText(content(contacts), "小学数学学习群");
            // Picking the group and tapping done returns to the chat. A dialog there must be
            // confirmed before the forward is sent.
            tapText(content(contacts), "完成");
            returnResult(chat, contacts);
            tapText(dialogView(), "发送");
            JSONObject forwarded = zhang.await(m -> m.optString("message").contains("转给老师看看"));
            assertEquals("9001_group", forwarded.optString("groupid"));
        }
    }

    @Test
    public void job07_sendAContactCardAndOpenOne() throws Exception {
        MainActivity main = signedIn("10001");
        try (ChatPeer zhang = ChatPeer.signIn("10003")) {
            Activity chat = chatInGroup(main, "小学数学学习群");
            tapApp(chat, "名片");
            Activity friends = next(chat);
            assertTrue(friends instanceof ChooseFriendsActivity);
            waitFor(() -> findText(content(friends), "李小红") != null);
            tapText(content(friends), "李小红");
            tapText(content(friends), "完成");
            returnResult(chat, friends);
            // The card's payload carries the chosen friend's account.
            JSONObject card = new JSONObject(zhang.await(m -> "名片".equals(m.optString("msgType"))).optString("message"));
            assertEquals("10002", card.optString("account"));

            // A card received in the group opens the profile of the account it names.
            zhang.send("9001_group", "名片", new JSONObject().put("account", "10003").put("name", "张老师").put("portrait", ""), "[名片]张老师");
            tap(chatRow(chat, "张老师").findViewById(R.id.rl_chat_content));
            Activity info = next(chat);
            assertTrue(info instanceof FriendInfoActivity);
            waitFor(() -> texts(content(info)).contains("张老师"));
        }
    }

    @Test
    public void job08_openGoodsAndWorkMessages() throws Exception {
        MainActivity main = signedIn("10001");
        try (ChatPeer li = ChatPeer.signIn("10002")) {
            // Goods and works messages carry their ids in a JSON payload. Tapping them opens the
            // goods page and the video page with those ids.
            li.send("10001", "商品", new JSONObject().put("spId", "301").put("spTitle", "A5笔记本").put("spIcon", "").put("spMoney", "12.00"), "[商品]A5笔记本");
            tap(conversationRow(main, "李小红").findViewById(R.id.cl_content));
            Activity chat = next(main);
            tap(chatRow(chat, "A5笔记本").findViewById(R.id.rl_chat_content));
            Activity goods = next(chat);
            assertTrue(goods instanceof ShangPinXiangQingActivity);
            waitFor(() -> texts(content(goods)).contains("¥12.00"));

            li.send("10001", "作品", new JSONObject().put("type", "发现视频").put("id", "7001").put("title", "三分钟学会分数加法").put("pic", ""), "[作品]三分钟学会分数加法");
            tap(chatRow(chat, "三分钟学会分数加法").findViewById(R.id.rl_chat_content));
            Activity video = next(chat);
            assertTrue(video instanceof VideoActivity);
            assertEquals("7001", video.getIntent().getStringExtra("messageId"));
            waitFor(() -> texts(content(video)).contains("三分钟学会分数加法"));
        }
    }

    @Test
    public void job09_openAProfileFromAChatAvatar() {
        MainActivity main = signedIn("10001");
        try (ChatPeer li = ChatPeer.signIn("10002")) {
            li.sendText("10001", "看看我的资料");
            tap(conversationRow(main, "李小红").findViewById(R.id.cl_content));
            Activity chat = next(main);
            // The avatar beside the bubble, not the bubble itself, opens the sender's profile.
            tap(chatRow(chat, "看看我的资料").findViewById(R.id.iv_chat_icon));
            Activity info = next(chat);
            assertTrue(info instanceof FriendInfoActivity);
            waitFor(() -> texts(content(info)).contains("李小红"));
        }
    }

    @Test
    public void job16_signInToAGroup() {
        MainActivity main = signedIn("10001");
        Activity chat = chatInGroup(main, "小学数学学习群");
        tapApp(chat, "签到");
        waitFor(() -> "签到成功".equals(lastToast()));
    }

    @Test
    public void job17_groupFilesShowTheGroupsCourseVideos() {
        MainActivity main = signedIn("10001");
        Activity chat = chatInGroup(main, "小学数学学习群");
        tapApp(chat, "群文件");
        Activity files = next(chat);
        assertTrue(files instanceof GroupFileActivity);
        waitFor(() -> texts(content(files)).contains("第一章 分数"));
        // A plain member sees the course files but no upload button. The owner test below shows
        // the button for account 10003.
        assertEquals(View.GONE, files.findViewById(R.id.btn_upload).getVisibility());
    }

    @Test
    public void job18_watchTheGroupsLiveStreamFromTheChat() {
        MainActivity main = signedIn("10001");
        try (ChatPeer zhang = ChatPeer.signIn("10003")) {
            Activity chat = chatInGroup(main, "小学数学学习群");
            View live = chat.findViewById(R.id.iv_live);
            // The live icon stays hidden until a member starts a stream. The reply to the start
            // request gives the room id the watch screen must receive.
            assertEquals(View.GONE, live.getVisibility());
            JSONObject started = zhang.request("group_beginLive", "groupId", "9001", "title", "期中复习", "photo", "", "liveType", "公开");
            waitFor(() -> live.getVisibility() == View.VISIBLE);
            tap(live);
            Activity watch = next(chat);
            assertTrue(watch instanceof GroupLivePullActivity);
            assertEquals(started.optString("直播间id"), watch.getIntent().getStringExtra("liveId"));
        }
    }

    @Test
    public void job19_chatWithCustomerServiceAndRateIt() {
        MainActivity main = signedIn("10001");
        try (ChatPeer zhang = ChatPeer.signIn("10003")) {
            Activity chat = serviceChat(main);
            sendText(chat, "快递到哪了");
            assertEquals("10001", zhang.await(m -> m.optString("message").contains("快递到哪了")).optString("sendId"));
            zhang.sendText("10001", "明天送到");
            waitFor(() -> chatTexts(chat).contains("明天送到"));

            // Closing the service chat asks for a rating. Picking an answer and submitting
            // finishes the chat with a thanks toast.
            tap(chat.findViewById(R.id.tv_close));
            View rating = dialogView();
            tapText(rating, "已解决");
            tap(rating.findViewById(R.id.btn_submit));
            waitFor(chat::isFinishing);
            assertEquals("感谢您的评价！", lastToast());
        }
    }

    @Test
    public void job22_staySignedInWithNoticesUntilLoggedInElsewhere() {
        MainActivity main = signedIn("10001");
        try (ChatPeer li = ChatPeer.signIn("10002")) {
            li.sendText("10001", "在线吗");
            NotificationManager notices = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
            // One incoming message posts one notification carrying its text. Its saved intent
            // holds selectFlag 2.
            waitFor(() -> shadowOf(notices).size() == 1);
            Notification notice = shadowOf(notices).getAllNotifications().get(0);
            assertEquals("在线吗", notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            assertEquals(2, shadowOf(notice.contentIntent).getSavedIntent().getIntExtra("selectFlag", -1));
        }
        // Signing the same account in from another client makes the app show the
        // signed-in-elsewhere dialog and drop its saved login flag. Cancelling then leads to the
        // login screen.
        try (ChatPeer other = ChatPeer.signIn("10001")) {
            waitFor(() -> ShadowDialog.getLatestDialog() != null
                    && texts(dialogView()).contains("该账号在其他设备登录\n请重新登录"));
            assertFalse("成功".equals(preferences().getString("SP_LOGINTYPE", "")));
            tapText(dialogView(), "取消");
            assertTrue(next(main) instanceof LoginActivity);
        }
    }

    // ---------------------------------------------------------------- rules and error paths

    @Test
    public void aReceivedMessageCannotBeRecalledAndACardCannotBeCollected() throws Exception {
        MainActivity main = signedIn("10001");
        try (ChatPeer li = ChatPeer.signIn("10002")) {
            li.sendText("10001", "收到请回复");
            li.send("10001", "名片", new JSONObject().put("account", "10003").put("name", "张老师").put("portrait", ""), "[名片]张老师");
            tap(conversationRow(main, "李小红").findViewById(R.id.cl_content));
            Activity chat = next(main);
            // A received text offers delete, forward and collect, and a received card lacks
            // collect. A message of one's own adds recall.
            assertEquals(Arrays.asList("删除", "转发", "收藏"), menuItems(chat, "收到请回复"));
            assertEquals(Arrays.asList("删除", "转发"), menuItems(chat, "张老师"));
            sendText(chat, "好的");
            assertEquals(Arrays.asList("删除", "转发", "收藏", "撤回"), menuItems(chat, "好的"));
        }
    }

    @Test
    public void aMutedGroupRefusesAMembersMessageWhichShowsAsFailed() {
        MainActivity main = signedIn("10001");
        try (ChatPeer zhang = ChatPeer.signIn("10003")) {
            // The owner mutes the group. A member's message then shows the failed icon, while the
            // owner can still post.
            zhang.request("group_operateFlock_speak", "groupId", "9001", "speak", false);
            Activity chat = chatInGroup(main, "小学数学学习群");
            sendText(chat, "还能说话吗");
            waitFor(() -> chatRow(chat, "还能说话吗").findViewById(R.id.mysend_fail_img).getVisibility() == View.VISIBLE);
            zhang.sendText("9001_group", "请安静");
            waitFor(() -> chatTexts(chat).contains("请安静"));
            // This is checked after the owner's later message has reached the chat, so anything
            // the server had passed on would already be in the list.
            for (JSONObject message : zhang.received) {
                assertFalse(message.optString("message").contains("还能说话吗"));
            }
        }
    }

    @Test
    public void newGroupsConversationsEachShowTheirOwnGroupsName() {
        MainActivity main = signedIn("10001");
        try (ChatPeer zhang = ChatPeer.signIn("10003")) {
            List<String> names = Arrays.asList("甲群", "乙群", "丙群");
            List<String> ids = new ArrayList<>();
            for (String name : names) {
                // Three new groups are created with 10001 as a member. Each reply gives the new
                // group's id.
                ids.add(zhang.request("group_createFlock", "name", name, "portrait", "", "type", "学习", "introduction", "",
                        "account", "[\"10001\"]", "province", "", "city", "").optString("群id"));
            }
            messagesTab(main);
            // Nine messages go out in turn: i % 3 cycles 0, 1, 2, so each group gets three,
            // interleaved with the others. Every row must still show its own group's name.
            for (int i = 0; i < 9; i++) {
                zhang.sendText(ids.get(i % 3) + "_group", names.get(i % 3) + "你好");
            }
            waitFor(() -> names.stream().allMatch(name -> texts(conversationRow(main, name + "你好")).contains(name)));
        }
    }

    @Test
    public void aMessageToAFriendWhoIsOffLineArrivesWhenSheSignsIn() {
        MainActivity main = signedIn("10001");
        Activity chat = chatWithFriend(main, "李小红");
        sendText(chat, "上线后回我");
        // The failed icon stays invisible even though the friend is offline. The message is
        // delivered once she signs in.
        waitFor(() -> chatRow(chat, "上线后回我").findViewById(R.id.mysend_fail_img).getVisibility() == View.INVISIBLE);
        try (ChatPeer li = ChatPeer.signIn("10002")) {
            assertEquals("10001", li.await(m -> m.optString("message").contains("上线后回我")).optString("sendId"));
        }
    }

    @Test
    public void aGroupCanBeSignedInToOnceADay() {
        MainActivity main = signedIn("10001");
        Activity chat = chatInGroup(main, "小学数学学习群");
        tapApp(chat, "签到");
        waitFor(() -> "签到成功".equals(lastToast()));
        // A second sign-in on the same day is refused with its own toast.
        tapApp(chat, "签到");
        waitFor(() -> "今天已签到".equals(lastToast()));
    }

    @Test
    public void theGroupOwnerMayUploadGroupFiles() {
        // Account 10003 owns the group, so its file screen shows the upload button.
        MainActivity main = signedIn("10003");
        Activity chat = chatInGroup(main, "小学数学学习群");
        tapApp(chat, "群文件");
        assertEquals(View.VISIBLE, next(chat).findViewById(R.id.btn_upload).getVisibility());
    }

    @Test
    public void customerServiceChatsHaveNoVoiceNorEnvelopes() {
        MainActivity main = signedIn("10001");
        Activity chat = serviceChat(main);
        // The service chat's keyboard has no voice button. Its apps are exactly these four in this
        // order, with no envelope, and the close button shows.
        assertTrue(findText(keyboard(chat), "语音") == null);
        List<String> apps = new ArrayList<>();
        for (com.chat.chatsdk.chatui.keyboard.extend.ExtendBean app : keyboard(chat).getAppsView().getList()) {
            apps.add(app.getTitle());
        }
        assertEquals(Arrays.asList("图片", "拍照", "收藏", "模板"), apps);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.tv_close).getVisibility());
    }

    // ---------------------------------------------------------------- helpers

    /** 我的 → 客服中心 → 在线客服: the chat with the mall's customer service. */
    private static Activity serviceChat(MainActivity main) {
        tapText(main.findViewById(R.id.tl_bottom), "我的");
        waitFor(() -> findText(content(main), "客服中心") != null);
        tapText(content(main), "客服中心");
        Activity center = next(main);
        tap(center.findViewById(R.id.btn_2));
        // The next screen starts some time after the tap, so it is waited for before it is taken.
        waitFor(() -> shadowOf(center).peekNextStartedActivity() != null);
        return next(center);
    }

    /** Text of the 消息 tab's badge, or null when it is hidden. */
    private static String messageBadge(MainActivity main) {
        com.selvonix.wlwsdk.widge.tablayout.CommonTabLayout tabs = main.findViewById(R.id.tl_bottom);
        // The badge belongs to the tab whose index matches that of the 消息 text among the bar's
        // texts. A null or hidden badge reads as null.
        TextView badge = tabs.getMsgView(texts(tabs).indexOf("消息"));
        return badge == null || badge.getVisibility() != View.VISIBLE ? null : badge.getText().toString();
    }

    /** The row of the 消息 tab's conversation list that shows the name. */
    private static View conversationRow(MainActivity main, String name) {
        tapText(main.findViewById(R.id.tl_bottom), "消息");
        View list = main.findViewById(R.id.rv_chat_Message);
        waitFor(() -> findText(list, name) != null);
        View row = findText(list, name);
        // Climbs from the text view up to the list's direct child, which is the whole row.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row;
    }

    private static int countOf(ChatPeer peer, String msgType) {
        int count = 0;
        for (JSONObject message : peer.received) {
            // Adds one for each received message whose type matches, so an empty list gives 0.
            count += msgType.equals(message.optString("msgType")) ? 1 : 0;
        }
        return count;
    }

    private static JSONObject mine() throws Exception {
        // The request info pairs the account with the random code stored in preferences and asks
        // for page 0.
        return new JSONObject().put("requestInfo", new JSONObject().put("账号", "10001")
                .put("随机码", preferences().getString("SP_RANDOMCODE", ""))).put("page", 0);
    }
}
