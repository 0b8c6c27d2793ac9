package com.jaltara.yumingshi;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import com.jaltara.yumingshi.ui.activity.MainActivity;
import com.jaltara.yumingshi.ui.activity.login.LoginActivity;
import com.chat.chatsdk.socket.LinkServer;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.ResponseHandlerInterface;
import com.selvonix.wlwsdk.server.network.HttpManager;
import com.selvonix.wlwsdk.utils.SharedPreferencesUtils;

import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

import io.socket.client.Socket;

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
    protected static final long WAIT = 30000;

    @Before
    public void seedBackend() {
        StubServer.start();
        StubServer.reset();
    }

    /** The app's singletons outlive a test's application: let the next test's App build its own. */
    @After
    public void forgetSingletons() throws Exception {
        // the replies to this test's requests (a failed test's too) come in now, on its own screens,
        // and not in the next test's set-up
        allRepliesIn();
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
        // as a new process would: the chat link closed
        Field socket = LinkServer.class.getDeclaredField("socket");
        socket.setAccessible(true);
        Socket link = (Socket) socket.get(null);
        if (link != null) {
            link.off();
            link.disconnect();
            socket.set(null, null);
        }
        // and its windows stopped, as they are behind another app: a late post that lays out one of
        // this test's screens must not run its layout listeners in the next test's set-up, before
        // that test has an application
        WindowManagerGlobal.getInstance().setStoppedState(null, true);
    }

    /** The app's HTTP requests whose replies are not yet posted to its main thread. */
    private static java.util.concurrent.atomic.AtomicInteger requestsInFlight;

    /**
     * A fresh HTTP client, as a new process would have. The library's client hands all its requests
     * one shared context, in which two requests at once can take each other's connection
     * ("Connection has been shut down"); here each request gets a context of its own over it.
     */
    @Before
    public void freshHttpClient() throws Exception {
        java.util.concurrent.atomic.AtomicInteger inFlight = requestsInFlight = new java.util.concurrent.atomic.AtomicInteger();
        AsyncHttpClient fresh = new AsyncHttpClient() {
            @Override
            protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext shared, HttpUriRequest request,
                    String contentType, ResponseHandlerInterface handler, android.content.Context context) {
                inFlight.incrementAndGet();
                return new AsyncHttpRequest(client, new BasicHttpContext(shared), request, handler) {
                    @Override
                    public void run() {
                        try {
                            super.run();
                        } finally {
                            inFlight.decrementAndGet();
                        }
                    }
                };
            }
        };
        Field client = HttpManager.class.getDeclaredField("client");
        client.setAccessible(true);
        client.set(null, fresh);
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
        tap(view);
    }

    /** Taps the view as a finger would: brought on screen first, and only when a person can see and hit it. */
    protected static void tap(View view) {
        onScreen(view);
        // a check box toggles itself: it needs no click listener to take the tap
        assertTrue(view.performClick() || view instanceof android.widget.CompoundButton);
        afterTap(view);
    }

    /** Presses the view long as a finger would, under the same terms as a tap. */
    protected static void longTap(View view) {
        onScreen(view);
        assertTrue(view.performLongClick());
        afterTap(view);
    }

    /**
     * Runs the looper after a tap, and lets each page slider of the tapped window come to rest: the
     * host draws no frames, so their scroll is run as frames would run it.
     */
    private static void afterTap(View view) {
        Host.waitUntil(() -> true, 0);
        slidersRest(view.getRootView());
    }

    private static void slidersRest(View view) {
        if (view instanceof android.support.v4.view.ViewPager) {
            android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) view;
            waitFor(() -> {
                pager.computeScroll();
                return (int) org.robolectric.util.ReflectionHelpers.getField(pager, "mScrollState") == android.support.v4.view.ViewPager.SCROLL_STATE_IDLE;
            });
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                slidersRest(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Scrolls the view into sight and fails when a person could not see it there: not shown, or no part of it on screen. */
    protected static void onScreen(View view) {
        // a picture that arrives late resizes views and asks for a new layout, which can move this one
        // after it was scrolled to: positions count once that layout has run, and each such layout
        // brings it on screen again, as a person's eye follows the button
        boolean[] relaid = {true};
        android.view.ViewTreeObserver.OnGlobalLayoutListener layouts = () -> relaid[0] = true;
        view.getViewTreeObserver().addOnGlobalLayoutListener(layouts);
        laidOut(view);
        for (int tries = 0; relaid[0] && tries < 10; tries++) {
            relaid[0] = false;
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            laidOut(view);
        }
        view.getViewTreeObserver().removeOnGlobalLayoutListener(layouts);
        // ids made at run time (View.generateViewId) have no resource name
        String name = view.getId() > 0 && (view.getId() >>> 24) != 0 ? view.getResources().getResourceEntryName(view.getId()) : view.getClass().getSimpleName();
        assertTrue(name + " is not shown", view.isShown());
        Rect visible = new Rect();
        assertTrue(name + " has no part on screen", view.getGlobalVisibleRect(visible) && !visible.isEmpty());
    }

    /** Runs the looper until the view's window has no layout pending, as the next frame would. */
    private static void laidOut(View view) {
        View root = view.getRootView();
        Host.waitUntil(() -> !view.isAttachedToWindow() || !root.isLayoutRequested(), 2000);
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

    /** The shown view under root whose text is exactly text, or null. */
    protected static TextView findText(View root, String text) {
        if (root == null || !root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Taps what shows the text under root as a finger would: the nearest view (itself or an
     * ancestor) that handles clicks, or its row when it sits in a ListView or GridView.
     */
    protected static void tapText(View root, String text) {
        View view = findText(root, text);
        assertNotNull("nothing shows " + text, view);
        onScreen(view);
        while (view != null) {
            if (view.getParent() instanceof android.widget.AdapterView && !view.hasOnClickListeners()) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                afterTap(list);
                return;
            }
            if (view.hasOnClickListeners() || view instanceof android.widget.CompoundButton) {
                view.performClick();
                afterTap(view);
                return;
            }
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        throw new AssertionError("nothing handles a tap on " + text);
    }

    /** Swipes the list row that shows text to the left, as a finger does, so the 删除 behind it comes into sight. */
    protected static void swipeOpen(View list, String text) {
        View row = findText(list, text);
        assertNotNull("nothing shows " + text, row);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        float y = row.getTop() + row.getHeight() / 2f;
        float from = row.getRight() - 20;
        float to = row.getLeft() + 20;
        long start = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start, android.view.MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start + i * 10, android.view.MotionEvent.ACTION_MOVE,
                    from + (to - from) * i / 10, y, 0));
        }
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start + 110, android.view.MotionEvent.ACTION_UP, to, y, 0));
        Host.advance(java.time.Duration.ofMillis(300));
    }

    /** The content of the dialog shown last. */
    protected static View dialogView() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", dialog);
        return dialog.getWindow().getDecorView();
    }

    /** Hands the result that child set back to parent, which opened child for a result. */
    protected static void returnResult(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        Host.waitUntil(() -> true, 0);
    }

    /** Another screen comes on top of activity and goes away again: activity pauses, stops, restarts and resumes. */
    protected static void returnTo(Activity activity) {
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performPause");
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performStop",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, false),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(String.class, "returnTo"));
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performRestart",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, true));
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performResume",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, false),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(String.class, "returnTo"));
        Host.waitUntil(() -> true, 0);
    }

    /** Runs send (a tap that has an SMS code sent to phone) and returns the new code once the stand-in has it
     * and the app has its reply. */
    protected static String smsCode(String phone, Runnable send) {
        String old = StubServer.smsCode(phone);
        send.run();
        waitFor(() -> StubServer.smsCode(phone) != null && !StubServer.smsCode(phone).equals(old));
        // as a person reads the code only after the app has taken the reply (its toast) in
        repliesIn();
        return StubServer.smsCode(phone);
    }

    /** Waits until the app has taken in the replies to all the HTTP requests it has sent. */
    protected static void repliesIn() {
        assertTrue("timed out", allRepliesIn());
    }

    /** Whether, within WAIT, no request is in flight both before and after a pass of the main looper that runs the replies. */
    private static boolean allRepliesIn() {
        return Host.waitUntil(() -> requestsInFlight.get() == 0 && Host.waitUntil(() -> true, 0) && requestsInFlight.get() == 0, WAIT);
    }

    /**
     * Posts func to the stand-in backend the way RequestAction does, with the session the app holds
     * (unless param brings its own requestInfo), e.g. to read back what a job changed.
     */
    protected static org.json.JSONObject callServer(String func, org.json.JSONObject param) throws Exception {
        if (!param.has("requestInfo")) {
            param.put("requestInfo", new org.json.JSONObject(com.jaltara.yumingshi.utlis.CommonUtlis.loadMap("SP_REQUESTINFO_JSON")));
        }
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection)
                new java.net.URL(com.jaltara.yumingshi.utlis.ConstantUtlis.URL).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        String body = "func=" + java.net.URLEncoder.encode(func, "UTF-8") + "&param=" + java.net.URLEncoder.encode(param.toString(), "UTF-8");
        try (java.io.OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        try (java.io.InputStream in = connection.getInputStream()) {
            return new org.json.JSONObject(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
        }
    }

    /** Types the 6-digit pay password into the password dialog shown last. */
    protected static void typePayPassword(String password) {
        ((EditText) dialogView().findViewById(R.id.pv_paypwd)).setText(password);
        Host.waitUntil(() -> true, 0);
    }

    /** Taps the view viewId in the list row (under root) that shows rowText. */
    protected static void tapInRow(View root, String rowText, int viewId) {
        View row = findText(root, rowText);
        assertNotNull("nothing shows " + rowText, row);
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)
                && !(row.getParent() instanceof android.widget.AdapterView)) {
            row = (View) row.getParent();
        }
        tap(row.findViewById(viewId));
    }

    /** The host's part for a page (fragment) that no screen of the app hosts: an activity showing only it. */
    public static class FragmentHost extends com.jaltara.yumingshi.ui.BaseActivity {
        @Override
        public int initResource() {
            return R.layout.activity_shop;
        }

        @Override
        public void initData() {
        }
    }

    /** Opens the fragment as a page of its own (in a FragmentHost) and returns the host. */
    protected static FragmentHost hostFragment(android.support.v4.app.Fragment fragment) {
        FragmentHost host = org.robolectric.Robolectric.buildActivity(FragmentHost.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(R.id.fl_shop, fragment).commitNow();
        Host.waitUntil(() -> true, 0);
        return host;
    }
}
