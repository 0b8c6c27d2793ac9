/*
 * Checks on-device search as 10001 while a ChatPeer for 10002 (李小红) sends messages. A word search
 * lists the chat under records and opens it, a name search lists the friend, and the 聊天 label's
 * search opens the chat's hits. Each search types into et_search and presses the keyboard's search
 * key.
 */
package com.jaltara.yumingshi.ui.activity.chat.search;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.jaltara.yumingshi.ChatPeer;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.MainActivity;
import com.jaltara.yumingshi.ui.activity.social.ChatTestSupport;
import com.jaltara.yumingshi.ui.activity.social.ConversationActivity;

import org.junit.Test;

/** Job 21 of social.md: searching contacts, groups and chat history on the device. */
public class SearchLocalJobsTest extends ChatTestSupport {

    @Test
    public void job21_findAFriendAndAMessageOnTheDevice() {
        MainActivity main = signedIn("10001");
        try (ChatPeer li = ChatPeer.signIn("10002")) {
            li.sendText("10001", "周末去爬山吗");
            android.view.View messages = messagesTab(main);
            // Waits for the conversation to appear first, so the message is on the device before
            // anything is searched.
            waitFor(() -> findText(messages.findViewById(R.id.rv_chat_Message), "李小红") != null);
            tap(messages.findViewById(R.id.iv_search));
            Activity search = next(main);
            search(search, "爬山");
            waitFor(() -> findText(search.findViewById(R.id.rv_record), "李小红") != null);
            tapText(search.findViewById(R.id.rv_record), "李小红");
            Activity chat = next(search);
            assertTrue(chat instanceof ConversationActivity);
            assertTrue(chatTexts(chat).contains("周末去爬山吗"));

            search(search, "李小红");
            waitFor(() -> findText(search.findViewById(R.id.rv_name), "李小红") != null);
            tapText(search.findViewById(R.id.rv_name), "李小红");
            assertTrue(next(search) instanceof ConversationActivity);

            // 聊天 label: a word found twice in a chat opens its hits, which stay in sight
            li.sendText("10001", "爬山带水");
            waitFor(() -> chatTexts(chat).contains("爬山带水"));
            tap(messages.findViewById(R.id.tv_chat));
            Activity specify = next(main);
            search(specify, "爬山");
            waitFor(() -> findText(specify.findViewById(R.id.recycler_view), "李小红") != null);
            tapText(specify.findViewById(R.id.recycler_view), "李小红");
            Activity hits = next(specify);
            waitFor(() -> findText(hits.findViewById(R.id.recycler_view), "爬山带水") != null);
            // settle lets the hit list lay out before each row is checked to be on screen.
            settle();
            for (String hit : new String[]{"周末去爬山吗", "爬山带水"}) {
                TextView row = findText(hits.findViewById(R.id.recycler_view), hit);
                assertNotNull(hit, row);
                onScreen(row);
            }
        }
    }

    /**
     * Unlike the shared search step, this one does not call Host.waitUntil afterwards; each caller
     * waits for its own result list.
     */
    private static void search(Activity screen, String text) {
        EditText field = screen.findViewById(R.id.et_search);
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }
}
