package com.jaltara.yumingshi.ui.activity.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.MainActivity;
import com.jaltara.yumingshi.ui.activity.chat.NewFriendInfoActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.io.File;
import java.time.Duration;

import cn.jzvd.Jzvd;
import stubhost.Host;

/** Jobs 42–48 of social.md: the home short videos, a chosen video, likes and rewards, comments, sharing, envelopes, publishing. */
public class VideoJobsTest extends FeedTestSupport {

    @Test
    public void job42_watchTheHomeVideoFeed() throws Exception {
        RecyclerView feed = homeFeed();
        View first = row(feed, rowWith(feed, "三分钟学会分数加法"));
        Jzvd player = first.findViewById(R.id.videoPlayer);
        assertEquals("http://127.0.0.1:7200/media-bucket/video/VID_7001.mp4", player.jzDataSource.getCurrentUrl().toString());
        Host.advance(Duration.ofSeconds(4));
        waitFor(() -> "36".equals(video("7001").optString("查看数")));
    }

    @Test
    public void job43_watchAChosenVideoFromTheAuthorsWorks() throws Exception {
        Activity video = teachersVideo();
        assertEquals("张老师", text(video, R.id.activity_video_name));
        RecyclerView pages = video.findViewById(R.id.activity_video_video);
        Jzvd player = row(pages, 0).findViewById(R.id.item_video_video_video);
        assertEquals("http://127.0.0.1:7200/media-bucket/video/VID_7001.mp4", player.jzDataSource.getCurrentUrl().toString());
    }

    @Test
    public void job44_followAndRewardTheAuthor() throws Exception {
        Activity video = teachersVideo();
        waitFor(() -> video.findViewById(R.id.activity_video_focus).getVisibility() == View.VISIBLE);
        click(video, R.id.activity_video_focus);
        waitForToast("关注成功！");
        assertEquals("是", asMe("shop_find_mySpace", "fansOnlyId", "u10003").getString("是否关注"));

        RecyclerView pages = video.findViewById(R.id.activity_video_video);
        tapInRow(pages, 0, R.id.item_video_video_reward);
        RecyclerView gifts = inTopDialog(R.id.rv_reward);
        tapText(row(gifts, rowWith(gifts, "鲜花")), "鲜花");
        waitForToast("打赏成功！");
        assertEquals("290.00", asMe("shop_find_mySpace", "fansOnlyId", "u10001").getString("bountyCoin"));
        assertEquals("10.00", video("7001").getString("打赏金额"));
    }

    @Test
    public void job45_commentOnAVideo() throws Exception {
        startApp();
        loggedIn("10001");
        Activity screen = Host.start(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), CommentTestActivity.class));
        click(screen, R.id.btn);
        View panel = popupContent();
        RecyclerView comments = panel.findViewById(R.id.recycler_view);
        rowWith(comments, "真漂亮");
        ((EditText) panel.findViewById(R.id.et_input)).setText("飞得真高");
        tap(panel.findViewById(R.id.btn_send));
        waitForToast("评论成功");
        JSONObject stored = asMe("p_find_comment", "releaseId", "203", "page", 0);
        assertEquals(2, stored.getInt("总条数"));
        assertEquals("飞得真高", stored.getJSONArray("list").getJSONObject(0).getString("评论内容"));
    }

    @Test
    public void job46_saveAVideoAndReportIt() throws Exception {
        RecyclerView feed = homeFeed();
        int first = rowWith(feed, "三分钟学会分数加法");
        tapInRow(feed, first, R.id.tv_share);
        tapInDialog("保存到本地");
        waitForToast("保存到本地成功");
        waitFor(() -> "3".equals(((android.widget.TextView) row(feed, first).findViewById(R.id.tv_share)).getText().toString()));

        tapInRow(feed, first, R.id.tv_share);
        tapInDialog("举报");
        Activity report = next((Activity) feed.getContext());
        assertTrue(report instanceof VideoReportActivity);
        RecyclerView problems = report.findViewById(R.id.activity_video_report_problem);
        tapText(row(problems, rowWith(problems, "侵犯版权")), "侵犯版权");
        type(report, R.id.activity_video_report_describe, "搬运他人作品");
        click(report, R.id.activity_video_report_submit);
        waitForToast("提交成功！");
        assertTrue(report.isFinishing());
    }

    @Test
    public void job47_grabTheBountyEnvelopeAfterTheCountdown() throws Exception {
        RecyclerView feed = homeFeed();
        rowWith(feed, "三分钟学会分数加法");
        Activity main = (Activity) feed.getContext();
        waitFor(() -> main.findViewById(R.id.ll_envelope).getVisibility() == View.VISIBLE);
        click(main, R.id.ll_envelope);
        assertTrue(lastToast().matches(".*\\d.*"));
        Host.advance(Duration.ofSeconds(11));
        click(main, R.id.ll_envelope);
        waitFor(() -> main.findViewById(R.id.ll_envelope).getVisibility() == View.GONE);
        assertEquals("301.00", asMe("shop_find_mySpace", "fansOnlyId", "u10001").getString("bountyCoin"));
        waitFor(() -> texts(topDialogOrNull()).contains("1.00"));
    }

    @Test
    public void job48_takePicturesAndPublishAWorkWithABounty() throws Exception {
        RecyclerView feed = homeFeed();
        Activity main = (Activity) feed.getContext();
        click(main, R.id.iv_video_add);
        Activity choose = next(main);
        assertTrue(choose instanceof ChooseTakePVActivity);
        settle();
        click(choose, R.id.btn_1);
        Activity camera = next(choose);
        assertTrue(camera instanceof TakePicturesActivity);
        click(camera, R.id.btn_album);
        File first = picture("draw1.png", 0x11aa33);
        File second = picture("draw2.png", 0xaa3311);
        pick(camera, first, second);
        Activity release = next(camera);
        assertTrue(release instanceof ReleaseActivity);
        type(release, R.id.activity_release_content, "我的画");
        type(release, R.id.activity_release_bounty_money, "2");
        type(release, R.id.activity_release_bounty_number, "2");
        settle();
        click(release, R.id.activity_release_btn);
        ((EditText) inTopDialog(R.id.pv_paypwd)).setText("123456");
        waitFor(release::isFinishing);
        assertEquals("上传成功", lastToast());

        JSONObject mine = asMe("shop_find_myWorks", "onlyId", "u10001", "type", "作品", "isMy", "是", "page", 0)
                .getJSONArray("作品").getJSONObject(0);
        assertEquals("我的画", mine.getString("标题"));
        assertEquals(1, mine.getInt("红包关闭标识"));
        JSONArray pictures = video(mine.getString("消息id")).getJSONArray("图文详情");
        assertStored(pictures.getString(0), first);
        assertStored(pictures.getString(1), second);
        assertEquals("498.00", asMe("shop_find_Money").getString("金豆"));
    }

    /** The 首页 tab's video list, once it shows videos. */
    private RecyclerView homeFeed() {
        MainActivity main = signedInAt("首页");
        RecyclerView feed = main.findViewById(R.id.recycler_view);
        waitFor(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 1);
        return feed;
    }

    /** 首页 → the first video's author → 作品 → his video in VideoActivity. */
    private Activity teachersVideo() {
        RecyclerView feed = homeFeed();
        MainActivity main = (MainActivity) feed.getContext();
        tapInRow(feed, rowWith(feed, "三分钟学会分数加法"), R.id.rl_head);
        Activity space = next(main);
        assertTrue(space instanceof NewFriendInfoActivity);
        tapText(space.findViewById(R.id.activity_new_friend_info_tab), "作品");
        RecyclerView works = space.findViewById(R.id.fragment_data_subclass_recycler_view);
        tapText(row(works, rowWith(works, "三分钟学会分数加法")), "三分钟学会分数加法");
        Activity video = next(space);
        assertTrue(video instanceof VideoActivity);
        waitFor(() -> "三分钟学会分数加法".equals(text(video, R.id.activity_video_title)));
        return video;
    }

    /** A work as the video screens get it. */
    private static JSONObject video(String messageId) {
        return asMeNow("p_find_videoList", "messageId", messageId, "hasLoad", "").optJSONArray("数据").optJSONObject(0);
    }

    /** The content of the window shown last (a popup over the screen). */
    private static View popupContent() throws Exception {
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        java.util.List<?> roots = (java.util.List<?>) views.get(global);
        return (View) roots.get(roots.size() - 1);
    }
}
