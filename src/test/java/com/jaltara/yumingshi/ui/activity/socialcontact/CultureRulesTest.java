/*
 * Robolectric tests that start the app, log in as a given user id and open the culture hub screens
 * through Host with the extra "type" set to "传统". They then drive those screens by taps, typing
 * and picks, and check view visibility, toasts and the stub server's data. Helpers such as
 * startApp, waitFor and tapInRow come from FeedTestSupport.
 */
package com.jaltara.yumingshi.ui.activity.socialcontact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.discover.FeedTestSupport;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubhost.Host;

/** Rules of the culture hub: who may publish, what a picture article needs, blank comments. */
public class CultureRulesTest extends FeedTestSupport {

    @Test
    public void onlyTeachersAreOfferedPublishing() {
        startApp();
        loggedIn("10001");
        Activity culture = Host.start(new Intent(RuntimeEnvironment.getApplication(), CultureActivity.class).putExtra("type", "传统"));
        // Waiting for the "国学经典" tab means the hub has loaded its categories before the publish
        // button's visibility is read.
        waitFor(() -> findText(culture.findViewById(R.id.slidingTabLayout), "国学经典") != null);
        // User 10001 must not get the publish button.
        assertEquals(View.GONE, culture.findViewById(R.id.tv_release).getVisibility());
    }

    @Test
    public void aPictureArticleNeedsPicturesACategoryAndATitle() throws Exception {
        startApp();
        loggedIn("10003");
        Activity release = Host.start(new Intent(RuntimeEnvironment.getApplication(), ReleaseCulturePicActivity.class)
                .putExtra("type", "传统"));
        settle();
        // The first tap comes before any picture is chosen, so the first refusal ("请选择图片") must
        // appear.
        click(release, R.id.btn_release);
        waitForToast("请选择图片");
        // Tapping the picture slot of row 0 opens the picker, and pick then hands it a generated
        // "ink.png".
        tapInRow(release.findViewById(R.id.rv_pic), 0, R.id.cl_pic);
        pick(release, picture("ink.png", 0x101010));
        // Without this pause the next tap on btn_release would fall inside the one-second window,
        // and the toast wait below would fail.
        again();
        click(release, R.id.btn_release);
        waitForToast("选择分类");
        click(release, R.id.tv_type);
        tapInDialog("国学经典");
        again();
        click(release, R.id.btn_release);
        waitForToast("请输入标题");
        assertFalse(release.isFinishing());
        // After three refusals the server's list for category ct1 must still hold just one item,
        // so no refused attempt stored an article.
        assertEquals(1, asMe("Trad_video_list", "type", "传统", "typeId", "ct1", "page", 0).getJSONArray("data").length());
    }

    @Test
    public void aBlankCommentIsRefused() {
        startApp();
        loggedIn("10001");
        Activity culture = Host.start(new Intent(RuntimeEnvironment.getApplication(), CultureActivity.class).putExtra("type", "传统"));
        waitFor(() -> findText(culture.findViewById(R.id.slidingTabLayout), "国学经典") != null);
        android.support.v7.widget.RecyclerView classics = null;
        // The loop keeps the list of the last CultureVideoListFragment whose "typeId" argument is
        // "ct1". If none matches, classics stays null.
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) culture).getSupportFragmentManager().getFragments()) {
            if (f instanceof CultureVideoListFragment && "ct1".equals(f.getArguments().getString("typeId"))) {
                classics = f.getView().findViewById(R.id.recycler_view);
            }
        }
        tapInRow(classics, rowWith(classics, "论语选读"), R.id.cl_content);
        Activity info = next(culture);
        tapText(info.findViewById(R.id.commonTabLayout), "讨论专区");
        // Two spaces count as a blank comment.
        type(info, R.id.et_live_chat, "  ");
        click(info, R.id.tv_live_send);
        waitForToast("请输入你的问题或评论");
    }

    /** Lets a second tap on the same button count (the screens ignore taps within a second). */
    private static void again() {
        // The condition is never true, so the call runs to its 1100 ms limit, just past the
        // one-second window.
        Host.waitUntil(() -> false, 1100);
    }
}
