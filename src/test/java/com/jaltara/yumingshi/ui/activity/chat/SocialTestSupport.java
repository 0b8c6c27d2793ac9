package com.jaltara.yumingshi.ui.activity.chat;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.chat.chatsdk.socket.LinkServer;
import com.chat.chatsdk.socket.SocketListener;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jaltara.yumingshi.AppTestBase;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.MainActivity;
import com.jaltara.yumingshi.ui.activity.ScanActivity;
import com.jaltara.yumingshi.ui.fragment.Home2Fragment;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import stubhost.Host;

/** Shared steps of the contacts and groups jobs: the 消息 tab's menu, list taps, the other user's side. */
abstract class SocialTestSupport extends AppTestBase {

    /** Starts the app as 10001 and picks an entry of the 消息 tab's top-right menu; returns the screen it opens. */
    protected Activity fromMessageMenu(String entry) {
        MainActivity main = startApp();
        loggedIn("10001");
        return menu(main, entry);
    }

    /** Picks an entry of the 消息 tab's top-right menu; returns the screen it opens. */
    protected static Activity menu(MainActivity main, String entry) {
        pickMessageMenu(main, entry);
        return next(main);
    }

    /** Opens the 消息 tab's top-right menu and taps the entry. */
    protected static void pickMessageMenu(MainActivity main, String entry) {
        Home2Fragment messages = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof Home2Fragment) {
                messages = (Home2Fragment) fragment;
            }
        }
        assertNotNull("no 消息 tab", messages);
        tapText(main.findViewById(R.id.tl_bottom), "消息");
        tap(messages.getView().findViewById(R.id.iv_menu));
        pickFromPopup(main, entry);
    }

    /** The 消息 tab's conversation list, the tab chosen. */
    protected static View conversations(MainActivity main) {
        tapText(main.findViewById(R.id.tl_bottom), "消息");
        return main.findViewById(R.id.rv_chat_Message);
    }

    /** 联系人, then the 群聊 row of the contacts header: the list of my groups. */
    protected static Activity groupsOf(MainActivity main) {
        Activity contacts = menu(main, "联系人");
        tapText(content(contacts), "群聊");
        Activity groups = next(contacts);
        assertTrue(groups instanceof GroupsActivity);
        return groups;
    }

    /** My groups, the group's row, then the group button of its chat: the group's screen. */
    protected static Activity groupInfo(MainActivity main, String name) {
        return groupInfoFrom(groupChat(main, name), name);
    }

    /** My groups (联系人, 群聊), then the group's row: its chat. */
    protected static Activity groupChat(MainActivity main, String name) {
        Activity groups = groupsOf(main);
        waitFor(() -> findText(content(groups), name) != null);
        View created = groups.findViewById(R.id.rv_group_create);
        tapInRow(findText(created, name) != null ? created : groups.findViewById(R.id.rv_group_join), name, R.id.cl_group);
        return next(groups);
    }

    /** The group button of the group's chat: the group's screen, once its details are loaded. */
    protected static Activity groupInfoFrom(Activity chat, String name) {
        click(chat, R.id.iv_group_info);
        Activity info = next(chat);
        assertTrue(info instanceof GroupInfoActivity);
        waitFor(() -> name.equals(text(info, R.id.tv_author)) && !text(info, R.id.tv_note_name).isEmpty());
        return info;
    }

    /** Taps the entry of the drop-down menu (PopUpFragment) the activity shows. */
    protected static void pickFromPopup(Activity activity, String entry) {
        waitFor(() -> activity.getFragmentManager().findFragmentByTag("PopUpFragment") != null);
        DialogFragment popup = (DialogFragment) activity.getFragmentManager().findFragmentByTag("PopUpFragment");
        ListView list = (ListView) popup.getView();
        for (int i = 0; i < list.getCount(); i++) {
            if (entry.equals(((String[]) list.getItemAtPosition(i))[0])) {
                list.performItemClick(null, i, i);
                Host.waitUntil(() -> true, 0);
                return;
            }
        }
        throw new AssertionError("no menu entry " + entry);
    }

    /** Taps the row of an adapter view (list or grid) that shows the text; waits for it to appear. */
    protected static void tapRow(AdapterView<?> list, String text) {
        waitFor(() -> rowOf(list, text) >= 0);
        int position = list.getFirstVisiblePosition() + rowOf(list, text);
        list.performItemClick(list.getChildAt(rowOf(list, text)), position, list.getItemIdAtPosition(position));
        Host.waitUntil(() -> true, 0);
    }

    private static int rowOf(AdapterView<?> list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    /** Taps the view with the id in the row (of a list or recycler view) that shows the text. */
    protected static void tapInRow(View list, String text, int id) {
        waitFor(() -> findText(list, text) != null);
        View row = findText(list, text);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        tap(row.findViewById(id));
    }

    /** Types into the screen's search box and presses the keyboard's search key. */
    protected static void search(Activity activity, String text) {
        EditText box = activity.findViewById(R.id.et_search);
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.waitUntil(() -> true, 0);
    }

    /** 扫一扫 from the 消息 tab's menu, the camera (a stand-in) reading a code with this text. */
    protected static Activity scan(MainActivity main, String code) {
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pickMessageMenu(main, "扫一扫");
        Intent scanner = shadowOf(main).getNextStartedActivity();
        assertNotNull("no scanner opened", scanner);
        return Host.start(scanner.putExtra(ScanActivity.RESULT_STRING, code));
    }

    /** The text of the QR code in the dialog the screen shows (waits for it), which is then closed. */
    protected static String shownQrCode() throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && dialogView().findViewById(R.id.iv_qr_code) != null);
        String text = decodeQr(dialogView().findViewById(R.id.iv_qr_code));
        ShadowDialog.getLatestDialog().dismiss();
        return text;
    }

    private static String decodeQr(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    /** Waits until the app's chat link is up and signs in with this login, so that pushes reach it. */
    protected static void chatSignedIn() {
        waitFor(() -> LinkServer.isConnected()
                && preferences().getString("SP_RANDOMCODE", "").equals(SocketListener.getInstance().getRandom()));
    }

    protected static View content(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /**
     * The other user's side: logs that seed account in over the stand-in's HTTP API and posts func
     * with the name/value parameters under its session, as RequestAction does; returns the reply.
     * Not for the account the app is signed in with (its login would end the app's session).
     */
    protected static JSONObject asUser(String account, String func, Object... namesAndValues) throws Exception {
        JSONObject login = post("numAccountLogin", new JSONObject().put("account", account).put("password", "123456"));
        return call(account, login.getString("随机码"), func, namesAndValues);
    }

    /** func under the app's own session, e.g. to read the server's state. */
    protected static JSONObject asMe(String func, Object... namesAndValues) throws Exception {
        return call(preferences().getString("SP_LOGINZHANHAO", ""), preferences().getString("SP_RANDOMCODE", ""),
                func, namesAndValues);
    }

    private static JSONObject call(String account, String random, String func, Object... namesAndValues) throws Exception {
        JSONObject param = new JSONObject().put("requestInfo", new JSONObject().put("账号", account).put("随机码", random));
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            param.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return post(func, param);
    }

    private static JSONObject post(String func, JSONObject param) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:7988/api.post").openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        byte[] body = ("func=" + URLEncoder.encode(func, "UTF-8") + "&param="
                + URLEncoder.encode(param.toString(), "UTF-8")).getBytes(StandardCharsets.UTF_8);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body);
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                reply.write(buffer, 0, n);
            }
            return new JSONObject(reply.toString("UTF-8"));
        }
    }
}
