/*
 * Checks the home tab, the 我的 tab and the stand-alone mall and travel fragments, either by
 * starting the app or by hosting a single fragment, and reads visible texts, dialogs and the
 * intents the screens start. Tests that need a signed-in user call loggedIn with a seed account:
 * 10003 may promote goods, while 10001 gets a refusal dialog. When a screen would leave for
 * another one, the test reads the next intent Robolectric recorded instead of following it.
 */
package com.jaltara.yumingshi.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jaltara.yumingshi.AppTestBase;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.MainActivity;
import com.jaltara.yumingshi.ui.activity.discover.ChooseTakePVActivity;
import com.jaltara.yumingshi.ui.activity.login.LoginActivity;
import com.jaltara.yumingshi.ui.activity.shopping.ShopActivity;
import com.jaltara.yumingshi.ui.activity.study.EmptyActivity;
import com.jaltara.yumingshi.ui.activity.web.WebActivity;
import com.jaltara.yumingshi.utlis.ConstantUtlis;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

import stubhost.Host;

/** The home tab (首秀 feed, product promotion, works news), the 我的 overview and the orphan mall / travel pages. */
public class HomeJobsTest extends AppTestBase {

    @Test
    public void h1WatchTheHomeFeed() {
        MainActivity main = startApp();
        waitFor(() -> Host.visibleTexts(main).contains("三分钟学会分数加法"));
    }

    /** The button shows only on a 产品秀 tab, which the single-tab home no longer has: tapped as it is bound. */
    @Test
    public void h2AMerchantWithGoodsPromotesThemWithAVideo() {
        MainActivity main = startApp();
        loggedIn("10003");
        tapAddGoods(main);
        // For the merchant, the tap starts the take-video screen directly, with the type extra set
        // to discover.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ChooseTakePVActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("discover", next.getStringExtra("type"));
    }

    @Test
    public void h2OthersAreToldToUploadGoodsFirst() {
        MainActivity main = startApp();
        loggedIn("10001");
        tapAddGoods(main);
        waitFor(() -> findText(dialogView(), "仅限商家推广商品使用，请先去商家版上传产品之后再操作该功能") != null);
        // The refusal dialog takes the place of navigation, so no activity is started.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** The marquee (shown on the works tab only) holds the newest works first. */
    @Test
    public void h3TheWorksNewsMarqueeListsTheNewestWorksFirst() {
        MainActivity main = startApp();
        waitFor(() -> text(main, R.id.tv_marquee).contains("周末去海边"));
        String marquee = text(main, R.id.tv_marquee);
        // Newest first means the later work's title comes earlier in the marquee text.
        assertTrue(marquee.indexOf("周末去海边") < marquee.indexOf("三分钟学会分数加法"));
    }

    @Test
    public void m2TheNineTileLandingPageLeadsToTheMallAndTheTilesLinks() {
        Activity page = hostFragment(new MallFragment());
        // The fragment is hosted without starting the app, so settle lets it finish binding before
        // the tiles are clicked.
        settle();
        click(page, R.id.iv_01);
        assertEquals(ShopActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        click(page, R.id.iv_02);
        // Each click is followed by reading the next started intent, so the three tiles are
        // checked in the order they were clicked.
        Intent empty = shadowOf(page).getNextStartedActivity();
        assertEquals(EmptyActivity.class.getName(), empty.getComponent().getClassName());
        assertEquals("全球购", empty.getStringExtra("title"));
        click(page, R.id.iv_03);
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The third tile opens the local stub server's mall page.
        assertTrue(web.getStringExtra("url").startsWith("http://127.0.0.1:7028/other/mall_beans.html"));
    }

    @Test
    public void o1TheProfileTabShowsGradeAndBalances() {
        // Logging in before startApp means the profile tab opens already signed in.
        loggedIn("10001");
        MainActivity main = startApp();
        tapText(main.findViewById(R.id.tl_bottom), "我的");
        waitFor(() -> Host.visibleTexts(main).containsAll(Arrays.asList("王小明", "银卡会员", "1000.00", "500.00")));
    }

    @Test
    public void o1SignedOutTheProfileTabAsksToLogIn() {
        MainActivity main = startApp();
        tapText(main.findViewById(R.id.tl_bottom), "我的");
        settle();
        // Signed out, the no-login prompt shows and the grade stays hidden.
        assertTrue(main.findViewById(R.id.tv_my_nologin).isShown());
        assertFalse(main.findViewById(R.id.tv_grade).isShown());
    }

    @Test
    public void o2TheTravelPageOpensTheTravelSiteAfterItsCountdown() {
        startApp();
        loggedIn("10001");
        TravelFragment travel = new TravelFragment();
        Activity page = hostFragment(travel);
        // The page is marked visible as a pager would mark it, and the clock is then moved on 10 s
        // so the countdown runs out before the started intent is read.
        travel.setUserVisibleHint(true);
        Host.advance(Duration.ofSeconds(10));
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").startsWith(ConstantUtlis.Travel_URL));
    }

    @Test
    public void o2SignedOutTheTravelButtonAsksToLogInInstead() {
        startApp();
        Activity page = hostFragment(new TravelFragment());
        // Signed out, the button leads to login instead of the travel site.
        click(page, R.id.iv_btn);
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    private static void tapAddGoods(MainActivity main) {
        // Grants the camera and storage permissions first, so a permission prompt does not come
        // before the tap's outcome.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View button = main.findViewById(R.id.iv_add_goods);
        // hidden on purpose: the single-tab home has no 产品秀 tab to show it, so it is tapped as it is bound
        assertTrue(button.performClick());
        settle();
    }
}
