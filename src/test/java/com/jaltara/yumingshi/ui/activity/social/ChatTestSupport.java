package com.jaltara.yumingshi.ui.activity.social;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chat.chatsdk.chatui.keyboard.XhsEmoticonsKeyBoard;
import com.jaltara.yumingshi.AppTestBase;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.MainActivity;
import com.jaltara.yumingshi.ui.fragment.Home2Fragment;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubhost.Host;

/** Steps the chatting jobs share: the kept login, reaching a chat, its message list and keyboard. */
public abstract class ChatTestSupport extends AppTestBase {

    /**
     * Logs the account in, then starts the app the way it starts with a kept login; lets the
     * contacts it fetches at the start land in the chat database.
     */
    protected MainActivity signedIn(String account) {
        loggedIn(account);
        MainActivity main = startApp();
        com.chat.chatsdk.db.ChatDataBase db = com.chat.chatsdk.db.ChatDataBase.getInstance();
        waitFor(() -> !db.queryGroupsList_Create(account).isEmpty() || !db.queryGroupsList_Join(account).isEmpty());
        Host.waitUntil(() -> !db.queryFriendsList(account).isEmpty(), 2000);
        return main;
    }

    /** Opens the 消息 tab; returns its view. */
    protected static View messagesTab(MainActivity main) {
        Home2Fragment messages = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof Home2Fragment) {
                messages = (Home2Fragment) fragment;
            }
        }
        assertNotNull("no 消息 tab", messages);
        tapText(main.findViewById(R.id.tl_bottom), "消息");
        return messages.getView();
    }

    /** Picks an entry of the 消息 tab's top-right menu; returns the screen it opens. */
    protected static Activity fromMenu(MainActivity main, String entry) {
        tap(messagesTab(main).findViewById(R.id.iv_menu));
        waitFor(() -> main.getFragmentManager().findFragmentByTag("PopUpFragment") != null);
        ListView list = (ListView) ((DialogFragment) main.getFragmentManager().findFragmentByTag("PopUpFragment")).getView();
        for (int i = 0; i < list.getCount(); i++) {
            if (entry.equals(((String[]) list.getItemAtPosition(i))[0])) {
                list.performItemClick(null, i, i);
                Host.waitUntil(() -> true, 0);
                return next(main);
            }
        }
        throw new AssertionError("no menu entry " + entry);
    }

    /** 联系人 → the friend → 发送信息: the chat with that friend. */
    protected static Activity chatWithFriend(MainActivity main, String name) {
        Activity contacts = fromMenu(main, "联系人");
        View list = contacts.findViewById(R.id.mListView);
        waitFor(() -> findText(list, name) != null);
        tapText(list, name);
        Activity friend = next(contacts);
        View send = friend.findViewById(R.id.activity_new_friend_info_send_message);
        waitFor(send::isShown);
        tap(send);
        return next(friend);
    }

    /** 联系人 → 群聊 → the group: the group's chat. */
    protected static Activity chatInGroup(MainActivity main, String name) {
        Activity contacts = fromMenu(main, "联系人");
        waitFor(() -> contacts.findViewById(R.id.ll_headview) != null);
        tap(contacts.findViewById(R.id.ll_headview));
        Activity groups = next(contacts);
        waitFor(() -> findText(content(groups), name) != null);
        tapText(content(groups), name);
        return next(groups);
    }

    protected static View content(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Texts of the open conversation's messages, each row as the list draws it. */
    protected static List<String> chatTexts(Activity chat) {
        List<String> texts = new ArrayList<>();
        ListView list = find(content(chat), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.addAll(texts(list.getAdapter().getView(i, null, list)));
        }
        return texts;
    }

    /** The shown row of the conversation that holds the text (the list scrolls to it). */
    protected static View chatRow(Activity chat, String text) {
        ListView list = find(content(chat), ListView.class);
        waitFor(() -> chatTexts(chat).contains(text));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (texts(list.getAdapter().getView(i, null, list)).contains(text)) {
                int position = i;
                list.setSelection(position);
                waitFor(() -> position >= list.getFirstVisiblePosition() && position <= list.getLastVisiblePosition()
                        && texts(list.getChildAt(position - list.getFirstVisiblePosition())).contains(text));
                return list.getChildAt(position - list.getFirstVisiblePosition());
            }
        }
        throw new AssertionError("no message " + text);
    }

    protected static XhsEmoticonsKeyBoard keyboard(Activity chat) {
        return find(content(chat), XhsEmoticonsKeyBoard.class);
    }

    protected static void sendText(Activity chat, String text) {
        keyboard(chat).getEtChat().setText(text);
        tap(keyboard(chat).getBtnSend());
        Host.waitUntil(() -> true, 0);
    }

    /** Opens the keyboard's plus panel and taps its entry. */
    protected static void tapApp(Activity chat, String title) {
        XhsEmoticonsKeyBoard keyboard = keyboard(chat);
        if (!keyboard.getAppsView().isShown()) {
            tapText(keyboard, "+");
        }
        List<com.chat.chatsdk.chatui.keyboard.extend.ExtendBean> apps = keyboard.getAppsView().getList();
        for (int i = 0; i < apps.size(); i++) {
            if (title.equals(apps.get(i).getTitle())) {
                find(keyboard.getAppsView(), android.support.v7.widget.RecyclerView.class).scrollToPosition(i);
            }
        }
        waitFor(() -> findText(keyboard.getAppsView(), title) != null);
        tapText(keyboard.getAppsView(), title);
    }

    /** Long-presses the message and picks the item of its menu. */
    protected static void messageMenu(Activity chat, String text, String item) {
        View row = chatRow(chat, text);
        longTap(row.findViewById(R.id.rl_chat_content));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        tapText(popup.getContentView(), item);
    }

    /** Long-presses the message and reads the items of its menu, then closes the menu. */
    protected static List<String> menuItems(Activity chat, String text) {
        longTap(chatRow(chat, text).findViewById(R.id.rl_chat_content));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        List<String> items = texts(popup.getContentView());
        popup.dismiss();
        return items;
    }

    /** Types the pay password into the dialog that asks for it. */
    protected static void payPassword(String password) {
        waitFor(() -> dialogView().findViewById(R.id.pv_paypwd) != null);
        ((TextView) dialogView().findViewById(R.id.pv_paypwd)).setText(password);
        Host.waitUntil(() -> true, 0);
    }

    protected static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
