/*
 * Drives the traditional-culture hub under Robolectric. cultureHub hosts SocialContactFragment on
 * its own and taps its culture tile to reach CultureActivity. list and page find a category's
 * CultureVideoListFragment by its typeId argument, waiting until the fragment and its view exist,
 * before rows are picked from its recycler view. Tests check what the screens show, then query the
 * stub server as the signed-in user through asMe to confirm the change was stored. Two release
 * tests start ReleaseCulturePicActivity directly with a type extra and read the intents it starts.
 */
package com.jaltara.yumingshi.ui.activity.socialcontact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.discover.FeedTestSupport;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import cn.jzvd.Jzvd;
import stubhost.Host;

/** Jobs 53–55 of social.md: the traditional-culture hub (browse, interact, publish). */
public class CultureJobsTest extends FeedTestSupport {

    @Test
    public void job53_browseACategoryAndWatchAVideo() {
        Activity culture = cultureHub("10001");
        // The ct1 page is read straight away, while the ct2 page further down is read only after
        // its 书法 tab is tapped.
        RecyclerView classics = list(culture, "ct1");
        tapInRow(classics, rowWith(classics, "论语选读"), R.id.cl_content);
        Activity info = next(culture);
        assertTrue(info instanceof CultureInfoActivity);
        assertEquals("论语选读", text(info, R.id.tv_title));
        Jzvd player = info.findViewById(R.id.jzvdStd);
        // The player's current URL must name the video file of entry cu1.
        assertEquals("http://127.0.0.1:7200/media-bucket/video/VID_cu1.mp4", player.jzDataSource.getCurrentUrl().toString());
        // waitFor polls until the read-count text contains 16, rather than checking it once.
        waitFor(() -> text(info, R.id.tv_read).contains("16"));

        tapText(culture.findViewById(R.id.slidingTabLayout), "书法");
        RecyclerView calligraphy = list(culture, "ct2");
        tapInRow(calligraphy, rowWith(calligraphy, "楷书入门"), R.id.cl_content);
        Activity article = next(culture);
        // A picture entry opens CultureInfoPicActivity instead of the video screen.
        assertTrue(article instanceof CultureInfoPicActivity);
        RecyclerView pictures = article.findViewById(R.id.recycler_view);
        // The returned row is unused; the call is there to find the title in the picture list.
        rowWith(pictures, "楷书入门");
    }

    @Test
    public void job54_collectCommentAndReward() throws Exception {
        Activity culture = cultureHub("10001");
        RecyclerView classics = list(culture, "ct1");
        tapInRow(classics, rowWith(classics, "论语选读"), R.id.cl_content);
        Activity info = next(culture);
        click(info, R.id.tv_collection);
        waitForToast("收藏成功");

        tapText(info.findViewById(R.id.commonTabLayout), "讨论专区");
        // The comment bar is checked for visibility only after the 讨论专区 tab is tapped.
        waitFor(() -> info.findViewById(R.id.cl_comment).getVisibility() == View.VISIBLE);
        type(info, R.id.et_live_chat, "受益匪浅");
        click(info, R.id.tv_live_send);
        // The comment list lives in CultureCommentFragment's view; fragment throws if no such
        // fragment is attached.
        RecyclerView comments = fragment(info, CultureCommentFragment.class).getView().findViewById(R.id.recycler_view);
        rowWith(comments, "受益匪浅");

        // 打赏 sits on the 系列视频 page's bar: back to that page first
        tapText(info.findViewById(R.id.commonTabLayout), "系列视频");
        click(info, R.id.tv_reward);
        // inTopDialog looks up the gift list in the dialog that the reward tap opened.
        RecyclerView gifts = inTopDialog(R.id.rv_reward);
        tapText(row(gifts, rowWith(gifts, "鲜花")), "鲜花");
        waitForToast("打赏成功！");
        // After the toasts, the stored state is read back from the server: the collect flag, the
        // first comment on page 0, and the account's bountyCoin.
        assertTrue(asMe("Trad_video_Number", "id", "cu1").getBoolean("收藏"));
        assertEquals("受益匪浅", asMe("Trad_comment_list", "id", "cu1", "page", 0).getJSONArray("data").getJSONObject(0).getString("评论内容"));
        assertEquals("290.00", asMe("shop_find_mySpace", "fansOnlyId", "u10001").getString("bountyCoin"));
    }

    @Test
    public void job55_publishAPictureArticleAsATeacher() throws Exception {
        // Account 10003 is used because the release button is awaited as visible for it.
        Activity culture = cultureHub("10003");
        waitFor(() -> culture.findViewById(R.id.tv_release).getVisibility() == View.VISIBLE);
        click(culture, R.id.tv_release);
        Activity works = next(culture);
        assertTrue(works instanceof ReleaseWorksActivity);
        click(works, R.id.btn_pic);
        Activity release = next(works);
        assertTrue(release instanceof ReleaseCulturePicActivity);
        // settle runs before the type picker is opened.
        settle();
        click(release, R.id.tv_type);
        // Picks 书法, the category whose typeId ct2 is queried after publishing.
        tapInDialog("书法");
        // Tapping tile 0 starts the picture picker; pick then hands the file back to the activity.
        tapInRow(release.findViewById(R.id.rv_pic), 0, R.id.cl_pic);
        File page = picture("brush.png", 0x222222);
        pick(release, page);
        type(release, R.id.et_title, "行书练习");
        type(release, R.id.et_content, "每天一页");
        click(release, R.id.btn_release);
        waitForToast("发布成功");
        assertTrue(release.isFinishing());

        // The newest article is expected first in the ct2 list's page 0.
        JSONObject published = asMe("Trad_video_list", "type", "传统", "typeId", "ct2", "page", 0).getJSONArray("data").getJSONObject(0);
        assertEquals("行书练习", published.getString("title"));
        // banner holds a JSON array string; its first entry is compared with the picked file.
        assertStored(new JSONArray(published.getString("banner")).getString(0), page);
    }

    @Test
    public void job55_previewTheNextPictureAfterDeletingOne() throws Exception {
        startApp();
        loggedIn("10003");
        // The release screen starts without the hub, with only the type extra 传统.
        Activity release = Host.start(new Intent(RuntimeEnvironment.getApplication(), ReleaseCulturePicActivity.class).putExtra("type", "传统"));
        RecyclerView grid = release.findViewById(R.id.rv_pic);
        tapInRow(grid, 0, R.id.cl_pic);
        pick(release, picture("first.png", 0x111111), picture("second.png", 0x333333));
        // Clearing the started activities leaves only the intent from the next tap to be read.
        shadowOf(release).clearNextStartedActivities();
        // Deleting picture 0 shifts second.png into tile 0, so tapping tile 0 must preview
        // second.png.
        tapInRow(grid, 0, R.id.iv_del);
        tapInRow(grid, 0, R.id.cl_pic);
        assertEquals("second.png", shadowOf(release).getNextStartedActivity().getData().getLastPathSegment());
    }

    @Test
    public void job55_afterAFailedUploadTheAddTileStillPicks() throws Exception {
        startApp();
        loggedIn("10003");
        Activity release = Host.start(new Intent(RuntimeEnvironment.getApplication(), ReleaseCulturePicActivity.class).putExtra("type", "传统"));
        settle();
        click(release, R.id.tv_type);
        tapInDialog("书法");
        RecyclerView grid = release.findViewById(R.id.rv_pic);
        tapInRow(grid, 0, R.id.cl_pic);
        File page = picture("gone.png", 0x222222);
        pick(release, page);
        type(release, R.id.et_title, "行书练习");
        type(release, R.id.et_content, "每天一页");
        // Deleting the picked file before releasing makes the first upload fail, which the toast
        // checks.
        assertTrue(page.delete());
        click(release, R.id.btn_release);
        waitForToast("第1个上传失败，请重新上传");
        shadowOf(release).clearNextStartedActivities();
        // The failed picture stays at tile 0, so tile 1 is the add tile, and tapping it must still
        // start an activity.
        tapInRow(grid, 1, R.id.cl_pic);
        assertTrue(shadowOf(release).getNextStartedActivity() != null);
    }

    /** Signs in and opens the hub's 传统文化 tile (the hub is a page that no screen hosts). */
    private Activity cultureHub(String account) {
        startApp();
        loggedIn(account);
        // hostFragment puts the fragment in an activity of its own, since no app screen hosts it
        // here.
        Activity hub = hostFragment(new SocialContactFragment());
        click(hub, R.id.iv_02);
        Activity culture = next(hub);
        assertTrue(culture instanceof CultureActivity);
        return culture;
    }

    /** The list page of a category. */
    private static RecyclerView list(Activity culture, String typeId) {
        // Both the fragment and its view are awaited, because page returns null until the fragment
        // is attached.
        waitFor(() -> page(culture, typeId) != null && page(culture, typeId).getView() != null);
        return page(culture, typeId).getView().findViewById(R.id.recycler_view);
    }

    private static Fragment page(Activity culture, String typeId) {
        for (Fragment f : ((FragmentActivity) culture).getSupportFragmentManager().getFragments()) {
            if (f instanceof CultureVideoListFragment && typeId.equals(f.getArguments().getString("typeId"))) {
                return f;
            }
        }
        // Returning null lets the waitFor in list keep polling.
        return null;
    }

    private static Fragment fragment(Activity activity, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        // Unlike page, this lookup fails at once, because callers expect the fragment to be
        // attached already.
        throw new AssertionError("no " + type.getSimpleName());
    }
}
