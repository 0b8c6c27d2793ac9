/*
 * Checks a cold start under Robolectric. The launcher activity is the welcome screen, and five
 * seconds of simulated time must bring up the main screen. Its bottom tab layout must then show
 * six labelled tabs in a fixed order.
 */
package com.jaltara.yumingshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltara.yumingshi.ui.activity.MainActivity;
import com.jaltara.yumingshi.ui.activity.login.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubhost.Host;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherLeadsToMainWithTheTabsOfTheHomeBottomResource() {
        Activity launcher = Host.launch();
        assertTrue(launcher instanceof WelcomeActivity);
        // Moves the simulated clock forward so that the welcome screen's timed work runs without
        // any real waiting.
        Host.advance(Duration.ofSeconds(5));
        Activity main = Host.follow(launcher);
        assertTrue(main instanceof MainActivity);
        View tabs = main.findViewById(R.id.tl_bottom);
        // The tabs can be filled after the screen is created, so this polls for up to 10000 ms
        // until six texts appear before comparing them.
        assertTrue(Host.waitUntil(() -> texts(tabs).size() == 6, 10000));
        assertEquals(Arrays.asList("首页", "学咖", "商城", "商城消息", "消息", "我的"), texts(tabs));
    }

    /**
     * Collects non-empty TextView texts depth-first in child order. A TextView with empty text and
     * any other leaf view add nothing.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
