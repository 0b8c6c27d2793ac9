/*
 * Checks account-and-password login from a freshly started app. A right password stores the
 * account and a non-empty session random code and then starts MainActivity. A wrong one stores
 * nothing and leaves the login screen open with a toast.
 */
package com.jaltara.yumingshi.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;

import com.jaltara.yumingshi.AppTestBase;
import com.jaltara.yumingshi.ui.activity.MainActivity;

import org.junit.Test;

public class LoginJobsTest extends AppTestBase {

    @Test
    public void logInWithAccountAndPassword() {
        startApp();
        Activity login = login("10001", "123456");
        waitFor(login::isFinishing);
        SharedPreferences preferences = preferences();
        // The stored account and random code are what the other tests wait on before making chat
        // and live calls.
        assertEquals("10001", preferences.getString("SP_LOGINZHANHAO", ""));
        assertFalse(preferences.getString("SP_RANDOMCODE", "").isEmpty());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheServersWords() {
        startApp();
        Activity login = login("10001", "654321");
        // settle lets the refused request finish, so the empty account and the toast are checked
        // after the reply.
        settle();
        assertTrue(preferences().getString("SP_LOGINZHANHAO", "").isEmpty());
        assertFalse(lastToast() == null || lastToast().isEmpty());
        assertFalse(login.isFinishing());
    }
}
