package com.jaltara.yumingshi.ui.activity.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;

import com.jaltara.yumingshi.AppTestBase;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.MainActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import stubhost.Host;
import stubserver.StubServer;

/**
 * Shared steps of the study tests: the 学咖 tab, a course's screen, the publishing record, and the
 * hosts (gallery, media framework, a teacher on another device).
 */
public abstract class StudyTestSupport extends AppTestBase {

    /** The user allows what the screens ask for (camera, microphone, storage, location). */
    @Before
    public void allowPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Starts the app, logs in and opens the 学咖 tab once its subject tabs are built. */
    protected MainActivity studyTab(String account) {
        MainActivity main = startApp();
        waitFor(() -> main.findViewById(R.id.viewPage) != null);
        int[] built = {0};
        ((ViewPager) main.findViewById(R.id.viewPage)).addOnAdapterChangeListener((pager, before, after) -> built[0]++);
        loggedIn(account);
        tapText(main.findViewById(R.id.tl_bottom), "学咖");
        // the login's refresh and the tab's first showing each build the subject tabs anew
        waitFor(() -> built[0] == 2 && texts(main.findViewById(R.id.slidingTabLayout)).contains("数学"));
        return main;
    }

    /** Taps a course on the recommended page; returns its details screen once loaded. */
    protected static Activity course(MainActivity main, String title) {
        View page = page(main, 0);
        waitFor(() -> findText(page, title) != null);
        // the page may load twice (login refresh, first showing): the person taps the list that stays
        settle();
        tapInRow(page, title, R.id.cl_study_video);
        Activity info = next(main);
        waitFor(() -> !text(info, R.id.tv_learn_count).isEmpty());
        return info;
    }

    /** The 学咖 tab's page. */
    protected static View studyView(MainActivity main) {
        for (android.support.v4.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof StudyFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no 学咖 tab");
    }

    /** Taps the 学咖 tab's shortcut that shows name; returns the screen it opens. */
    protected static Activity openShortcut(MainActivity main, String name) {
        View shortcuts = studyView(main).findViewById(R.id.rl_top);
        waitFor(() -> findText(shortcuts, name) != null);
        tapInRow(shortcuts, name, R.id.cl_content);
        return next(main);
    }

    /** The view of the subject page at position of the 学咖 tab. */
    protected static View page(MainActivity main, int position) {
        ViewPager pager = main.findViewById(R.id.viewPage);
        waitFor(() -> pager.getCurrentItem() == position || position == 0);
        String tag = "android:switcher:" + R.id.viewPage + ":" + position;
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(tag) != null
                && main.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return main.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** The publishing record, from the recommended page's 发布记录 "更多". */
    protected static Activity publishRecords(MainActivity main) {
        View page = page(main, 0);
        RecyclerView sections = page.findViewById(R.id.recycler_view);
        waitFor(() -> sections.getAdapter().getItemCount() > 2);
        // the page loads more than once after the login: a person scrolls to its end once its answers
        // are in, and again while the list still changes under them
        repliesIn();
        waitFor(() -> {
            sections.scrollToPosition(sections.getAdapter().getItemCount() - 1);
            return findText(page, "发布记录") != null;
        });
        tapInRow(page, "发布记录", R.id.tv_more);
        return next(main);
    }

    /** Opens the edit screen of a published course from the publishing record. */
    protected static Activity editPublished(MainActivity main, String title) {
        Activity records = publishRecords(main);
        View list = records.findViewById(R.id.recycler_view);
        waitFor(() -> findText(list, title) != null);
        tapInRow(list, title, R.id.tv_edit);
        return next(records);
    }

    /** The gallery host: answers the picker the activity opened last with the file. */
    protected static void pick(Activity activity, File file) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertTrue("no picker opened", request != null);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Host.waitUntil(() -> true, 0);
    }

    /**
     * The device plays the course's video (a file of the upload store) on the details screen: the
     * display hands the player its surface and the media framework starts rendering.
     */
    protected static Jzvd play(Activity info, String file) {
        String video = StubServer.ossBaseUrl() + "video/" + file;
        ShadowMediaPlayer.MediaInfo media = new ShadowMediaPlayer.MediaInfo(600000, 0);
        media.scheduleInfoAtOffset(1, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), media);
        Jzvd player = info.findViewById(R.id.jzvdStd);
        assertEquals(video, player.jzDataSource.getCurrentUrl());
        JZMediaManager.instance().onSurfaceTextureAvailable(new SurfaceTexture(0), 360, 200);
        waitFor(() -> player.currentState == Jzvd.CURRENT_STATE_PLAYING);
        return player;
    }

    /** The device's media framework can read the video file: its length, size and a frame from the middle. */
    protected static void decodable(String path) {
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "60000");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        ShadowMediaMetadataRetriever.addFrame(path, 30000000L, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
    }

    /** Calls func as another seed account (signed in on its own device), e.g. a teacher going live. */
    protected static JSONObject as(String account, String func, Object... namesAndValues) throws Exception {
        JSONObject session = callServer("numAccountLogin", new JSONObject().put("account", account).put("password", "123456"));
        JSONObject param = new JSONObject().put("requestInfo", new JSONObject().put("账号", account).put("随机码", session.getString("随机码")));
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            param.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        JSONObject reply = callServer(func, param);
        assertEquals(reply.toString(), "成功", reply.getString("状态"));
        return reply;
    }

    /** The lesson's details as the server now has them. */
    protected static JSONObject details(String videoId) {
        try {
            return callServer("p_learnbar_details", new JSONObject().put("videoId", videoId)).getJSONObject("视频详情");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The content of the dialog on screen that shows the text, once it does. */
    protected static View dialogWith(String text) {
        View[] found = new View[1];
        waitFor(() -> {
            for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && findText(dialog.getWindow().getDecorView(), text) != null) {
                    found[0] = dialog.getWindow().getDecorView();
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}
