package com.jaltara.yumingshi;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jaltara.yumingshi.ui.activity.MainActivity;
import com.jaltara.yumingshi.ui.activity.login.LoginActivity;
import com.selvonix.wlwsdk.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubhost.Host;
import stubserver.StubServer;

/**
 * Runs a job the way a user does: from the launcher, through the app's own screens, against
 * stubs/server (its data back at the seed for each test). Accounts of the seed: 10001 (王小明),
 * 10002 (李小红), 10003 (张老师), password 123456.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final long WAIT = 10000;

    @Before
    public void seedBackend() {
        StubServer.start();
        StubServer.reset();
    }

    /** The app's singletons outlive a test's application: let the next test's App build its own. */
    @After
    public void forgetSingletons() throws Exception {
        String[] holders = {
                "com.chat.chatsdk.chatui.UserInfoCache", "com.chat.chatsdk.chatui.ChatUiManager",
                "com.chat.chatsdk.chatui.keyboard.recorder.MediaManager", "com.chat.chatsdk.SocketEvent",
                "com.chat.chatsdk.socket.SocketListener", "com.chat.chatsdk.socket.SocketSend",
                "com.chat.chatsdk.utlis.ChatNotification", "com.chat.chatsdk.db.ChatDataBase",
                "com.chat.chatsdk.broadcast.BroadcastManager", "com.jaltara.yumingshi.server.controller.ResourceController",
                "com.jaltara.yumingshi.server.controller.RewardGiftController", "com.jaltara.yumingshi.im.UserInfoManager",
                "com.jaltara.yumingshi.im.ChatEvent", "com.jaltara.yumingshi.im.AppsManager",
                "com.jaltara.yumingshi.im.MessageClickListener", "com.jaltara.yumingshi.im.MsgPopupManager",
                "com.jaltara.yumingshi.im.GroupSendManager", "com.jaltara.yumingshi.db.DataBase",
                "com.selvonix.wlwsdk.server.AliOss.UploadResources", "com.selvonix.wlwsdk.utils.SharedPreferencesUtils"};
        for (String holder : holders) {
            Field field = Class.forName(holder).getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** Launcher, then the main screen once its tabs are built. */
    protected MainActivity startApp() {
        Activity launcher = Host.launch();
        Host.advance(Duration.ofSeconds(5));
        MainActivity main = (MainActivity) Host.follow(launcher);
        assertNotNull(main);
        waitFor(() -> main.findViewById(R.id.tl_bottom) != null && texts(main.findViewById(R.id.tl_bottom)).contains("我的"));
        return main;
    }

    /** Types account and password into LoginActivity and taps 登录; returns that screen. */
    protected static LoginActivity login(String account, String password) {
        LoginActivity login = (LoginActivity) Host.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        type(login, R.id.et_login_name, account);
        type(login, R.id.et_login_pwd, password);
        click(login, R.id.btn_login);
        return login;
    }

    /** Logs in as a seed account (password 123456) and waits until the app holds the session. */
    protected static void loggedIn(String account) {
        LoginActivity login = login(account, "123456");
        waitFor(() -> account.equals(preferences().getString("SP_LOGINZHANHAO", "")) && login.isFinishing());
        shadowOf(login).getNextStartedActivity();
    }

    protected static SharedPreferences preferences() {
        return SharedPreferencesUtils.getInstance().getSharedPreferences();
    }

    protected static void waitFor(BooleanSupplier condition) {
        assertTrue("timed out", Host.waitUntil(condition, WAIT));
    }

    /** Lets replies in flight arrive. */
    protected static void settle() {
        Host.waitUntil(() -> false, 500);
    }

    protected static Activity next(Activity from) {
        Activity next = Host.follow(from);
        assertNotNull(from.getClass().getSimpleName() + " opened no screen", next);
        return next;
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        assertTrue(view.performClick());
        Host.waitUntil(() -> true, 0);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** All texts under a view, in order. */
    protected static java.util.List<String> texts(View view) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
