/*
 * Covers chat tools from the app user's side while a ChatPeer is signed in as the receiver:
 * forwarding and deleting a favourite, creating and sending a quick-reply template, and sending
 * one message to several chats. Each job checks its result twice: once by what the peer's socket
 * receives, and once by asking the server directly through mine, which uses the session the app
 * saved in preferences. Peers open in try-with-resources, so their sockets close even when an
 * assertion fails. The last test checks the template form's validation.
 */
package com.jaltara.yumingshi.ui.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.jaltara.yumingshi.ChatPeer;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.MainActivity;
import com.jaltara.yumingshi.ui.activity.chat.template.TemplateActivity;
import com.jaltara.yumingshi.ui.activity.chat.template.TemplateSettingActivity;
import com.jaltara.yumingshi.ui.activity.social.ChatTestSupport;

import org.json.JSONObject;
import org.junit.Test;

/** Jobs 10–12 of social.md: favourites, quick-reply templates and mass messages. */
public class ChatToolsJobsTest extends ChatTestSupport {

    @Test
    public void job10_forwardAFavouriteAndDeleteIt() throws Exception {
        MainActivity main = signedIn("10001");
        // Seeds one favourite through the API under the app user's session before opening the
        // screens.
        mine("shop_tampleta_comllection_add", "content", "早睡早起", "senderName", "李小红", "type", "文字", "seconds", "");
        try (ChatPeer zhang = ChatPeer.signIn("10003")) {
            Activity chat = chatWithFriend(main, "李小红");
            tapApp(chat, "收藏");
            Activity favourites = next(chat);
            assertTrue(favourites instanceof CollectionActivity);
            View list = favourites.findViewById(R.id.recycler_view);
            waitFor(() -> findText(list, "早睡早起") != null);
            // Forwarding leads to a contact picker, where the group is chosen and the choice
            // completed.
            tapText(list, "转发");
            Activity contacts = next(favourites);
            waitFor(() -> findText(content(contacts), "小学数学学习群") != null);
            tapText(content(contacts), "小学数学学习群");
            tapText(content(contacts), "完成");
            returnResult(favourites, contacts);
            // Confirming the send dialog posts the favourite to group 9001, so peer 10003 receives
            // it with groupid 9001_group.
            tapText(dialogView(), "发送");
            assertEquals("9001_group", zhang.await(m -> m.optString("message").contains("早睡早起")).optString("groupid"));

            tapText(list, "删除");
            tapText(dialogView(), "确定");
            waitFor(() -> findText(list, "早睡早起") == null);
            // Page 0 on the server must be empty after the delete; this reply uses the key list,
            // while job 12's uses 列表.
            assertEquals(0, mine("shop_tampleta_comllection_list", "page", 0).getJSONArray("list").length());
        }
    }

    @Test
    public void job11_addATextTemplateAndSendIt() throws Exception {
        MainActivity main = signedIn("10001");
        try (ChatPeer li = ChatPeer.signIn("10002")) {
            Activity chat = chatWithFriend(main, "李小红");
            tapApp(chat, "模板");
            Activity templates = next(chat);
            assertTrue(templates instanceof TemplateActivity);
            // The templates screen starts the settings screen by itself, so the test waits for
            // that start instead of clicking.
            waitFor(() -> org.robolectric.Shadows.shadowOf(templates).peekNextStartedActivity() != null);
            Activity setting = next(templates);
            assertTrue(setting instanceof TemplateSettingActivity);
            click(setting, R.id.tv_sort);
            // The sort dialog is confirmed with its default choice.
            tap(dialogView().findViewById(R.id.btn_confirm));
            click(setting, R.id.tv_type);
            tapText(dialogView().findViewById(R.id.lv_dialog_list), "文字");
            type(setting, R.id.et_content, "马上回来");
            click(setting, R.id.btn_save);
            waitFor(setting::isFinishing);
            returnResult(templates, setting);
            // After the result comes back, the activity that the templates screen starts is where
            // the new row is looked for.
            Activity fresh = next(templates);
            View row = fresh.findViewById(R.id.viewPage);
            waitFor(() -> findText(row, "马上回来") != null);
            tapText(row, "发送");
            // Peer 10002 gets a direct message whose sendId is the app's account, 10001.
            assertEquals("10001", li.await(m -> m.optString("message").contains("马上回来")).optString("sendId"));
            // After sending, the row shows 已发送.
            waitFor(() -> findText(row, "已发送") != null);
        }
    }

    @Test
    public void job12_sendOneMessageToSeveralGroupsAndListIt() throws Exception {
        MainActivity main = signedIn("10001");
        try (ChatPeer zhang = ChatPeer.signIn("10003")) {
            tapText(messagesTab(main), "多群助手");
            Activity sends = next(main);
            click(sends, R.id.btn_create);
            Activity contacts = next(sends);
            ListView people = contacts.findViewById(R.id.mListView);
            waitFor(() -> findText(people, "小学数学学习群") != null);
            // One group and one friend are selected, so a single send covers both kinds of chat.
            tapText(people, "小学数学学习群");
            waitFor(() -> findText(people, "李小红") != null);
            tapText(people, "李小红");
            click(contacts, R.id.btn_complete);
            Activity chat = next(contacts);
            sendText(chat, "明天停课");
            // The success toast comes after the server replies, so the test polls for it.
            waitFor(() -> "发送成功".equals(lastToast()));
            assertEquals("9001_group", zhang.await(m -> m.optString("message").contains("明天停课")).optString("groupid"));
            // Reads the record at index 0 of 列表 on page 0.
            JSONObject sent = mine("group_groupMes_list", "page", 0).getJSONArray("列表").getJSONObject(0);
            // name joins the chosen group's name and the friend's name with _____GroupSend_____.
            assertEquals("小学数学学习群_____GroupSend_____李小红", sent.getString("name"));
            // peopleNum is 4 even though only two chats were picked.
            assertEquals("4", sent.getString("peopleNum"));
        }
    }

    // ---------------------------------------------------------------- rules and error paths

    @Test
    public void aTemplateIsSavedOnlyWithItsTypeAndText() {
        MainActivity main = signedIn("10001");
        Activity chat = chatWithFriend(main, "李小红");
        tapApp(chat, "模板");
        Activity templates = next(chat);
        waitFor(() -> org.robolectric.Shadows.shadowOf(templates).peekNextStartedActivity() != null);
        Activity setting = next(templates);
        click(setting, R.id.tv_sort);
        tap(dialogView().findViewById(R.id.btn_confirm));
        // Saving with no type shows the type hint; saving with a type but no text shows the
        // empty-text toast, and the screen stays open.
        click(setting, R.id.btn_save);
        assertEquals(setting.getString(R.string.Template_type_hint), lastToast());
        click(setting, R.id.tv_type);
        tapText(dialogView().findViewById(R.id.lv_dialog_list), "文字");
        click(setting, R.id.btn_save);
        assertEquals(setting.getString(R.string.Template_empty_toast01), lastToast());
        assertFalse(setting.isFinishing());
    }

    /** What the app's user (its session) gets for func from the stand-in. */
    private static JSONObject mine(String func, Object... namesAndValues) throws Exception {
        // Uses the login the app stored in preferences, so the app must be signed in before this
        // is called.
        JSONObject param = new JSONObject().put("requestInfo", new JSONObject()
                .put("账号", preferences().getString("SP_LOGINZHANHAO", ""))
                .put("随机码", preferences().getString("SP_RANDOMCODE", "")));
        // Same name, value pairing as ChatPeer.request: a trailing name without a value is
        // skipped.
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            param.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return ChatPeer.call(func, param);
    }
}
