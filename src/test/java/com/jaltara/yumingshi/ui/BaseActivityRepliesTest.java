/*
 * Drives BaseActivity's reply handling directly through onSuccess. Each reply holds only 状态, and a
 * minimal subclass records every tag that reaches requestSuccess. With 成功 the tag reaches
 * requestSuccess. With 随机码不正确 the stored login is cleared and a dialog leads to LoginActivity. Any
 * other status goes to the error callback if one is set, or else shows as a toast.
 */
package com.jaltara.yumingshi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.jaltara.yumingshi.AppTestBase;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.login.LoginActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** How every screen handles the "状态" of a reply. */
public class BaseActivityRepliesTest extends AppTestBase {

    /**
     * Public and static so Robolectric can create it. Its empty layout and empty initData leave
     * requestSuccess as the only thing to observe.
     */
    public static class Screen extends BaseActivity {
        final List<Integer> successTags = new ArrayList<>();

        @Override
        public int initResource() {
            return R.layout.fragment_empty_view;
        }

        @Override
        public void initData() {
        }

        @Override
        public void requestSuccess(int requestTag, JSONObject result, int loadingType) {
            successTags.add(requestTag);
        }
    }

    /**
     * Builds a reply that carries only the 状态 field.
     */
    private static JSONObject reply(String state) throws Exception {
        return new JSONObject().put("状态", state);
    }

    @Test
    public void successReachesRequestSuccessWithItsTag() throws Exception {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        screen.onSuccess(42, reply("成功"), 0);
        assertEquals(List.of(42), screen.successTags);
    }

    @Test
    public void wrongRandomCodeEndsTheLoginAndLeadsToLogin() throws Exception {
        // Seeds a logged-in state first so the test can see it cleared afterwards.
        preferences().edit().putString("SP_LOGINTYPE", "成功").putString("SP_RANDOMCODE", "r1").commit();
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        screen.onSuccess(7, reply("随机码不正确"), 0);
        assertFalse(screen.check_login());
        // The stored random code is reset to empty rather than left as it was.
        assertEquals("", preferences().getString("SP_RANDOMCODE", ""));
        assertTrue(screen.successTags.isEmpty());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Even the cancel button of the dialog leads to the login screen.
        tapText(dialog.getWindow().getDecorView(), "取消");
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void otherStatusGoesToTheErrorCallbackOrElseAToast() throws Exception {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        // With no error callback, the status text itself is shown as a toast.
        screen.onSuccess(7, reply("余额不足"), 0);
        assertEquals("余额不足", lastToast());
        List<String> errors = new ArrayList<>();
        screen.setRequestErrorCallback((tag, result) -> errors.add(tag + result.getString("状态")));
        // Once a callback is set it replaces the toast. It gets the tag and the whole reply, so
        // tag 8 and 密码错误 give "8密码错误".
        screen.onSuccess(8, reply("密码错误"), 0);
        assertEquals(List.of("8密码错误"), errors);
        assertTrue(screen.successTags.isEmpty());
    }
}
