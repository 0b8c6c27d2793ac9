/*
 * Drives the short-video screens and server calls through the FeedTestSupport helpers to check
 * release and feed rules. Each test signs in, either with signedInAt or with startApp then
 * loggedIn. It then either taps through a screen opened by Host.start and waits for its toast, or
 * asks the server directly as the signed-in user with asMe or asMeNow and reads named fields of
 * the JSON reply.
 */
package com.jaltara.yumingshi.ui.activity.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.MainActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import stubhost.Host;

/** Rules of the short videos: blacklisting, what a bounty needs, one envelope share per user, what a report needs. */
public class VideoRulesTest extends FeedTestSupport {

    @Test
    public void blacklistingAnAuthorHidesAllTheirWorks() throws Exception {
        MainActivity main = signedInAt("首页");
        RecyclerView feed = main.findViewById(R.id.recycler_view);
        // The share button on the row opens the sheet that holds 拉黑, and the blacklisting is then
        // confirmed in a second dialog.
        tapInRow(feed, rowWith(feed, "三分钟学会分数加法"), R.id.tv_share);
        tapInDialog("拉黑");
        tapInDialog("确定");
        // The blacklisting reaches the server asynchronously, so the search for the author's name
        // is polled until its list is empty rather than read once.
        waitFor(() -> asMeNow("p_search_find", "content", "张老师", "page", 0).optJSONArray("list").length() == 0);
        // With the author's works hidden, the recommended list (hasLoad given as an empty array)
        // holds exactly one item, the one titled 周末去海边.
        JSONArray recommended = asMe("p_find_videoList2", "hasLoad", "[]").getJSONArray("数据");
        assertEquals(1, recommended.length());
        assertEquals("周末去海边", recommended.getJSONObject(0).getString("标题"));
    }

    @Test
    public void aBountyNeedsItsCountEnoughBeansAndTheRightPayPassword() throws Exception {
        startApp();
        loggedIn("10001");
        ArrayList<String> taken = new ArrayList<>();
        // One picture file is handed to the release screen as the taken media, with the extras
        // isVideo false and isDiscover "study".
        taken.add(picture("shot.png", 0x445566).getPath());
        Activity release = Host.start(new Intent(RuntimeEnvironment.getApplication(), ReleaseActivity.class)
                .putStringArrayListExtra("data", taken).putExtra("isVideo", false).putExtra("isDiscover", "study"));
        // A money amount with no envelope count is refused first, so the count check runs before
        // the balance check.
        type(release, R.id.activity_release_bounty_money, "5");
        click(release, R.id.activity_release_btn);
        waitForToast("请设置红包个数");
        type(release, R.id.activity_release_bounty_number, "2");
        // 600 is above the 500.00 beans the account still holds at the end, so with the count now
        // set the balance check fails.
        type(release, R.id.activity_release_bounty_money, "600");
        // Waits out the screen's one-second tap guard so that the next press of the release button
        // is not ignored.
        again();
        click(release, R.id.activity_release_btn);
        waitForToast("余额不足");
        // With an affordable 5 the third press reaches the pay-password dialog, where a wrong
        // password is typed.
        type(release, R.id.activity_release_bounty_money, "5");
        again();
        click(release, R.id.activity_release_btn);
        ((EditText) inTopDialog(R.id.pv_paypwd)).setText("111111");
        waitForToast("支付密码错误");
        // The failed payment keeps the release screen open, the balance stays at 500.00 and the
        // works count reads 1.
        assertFalse(release.isFinishing());
        assertEquals("500.00", asMe("shop_find_Money").getString("金豆"));
        assertEquals("1", asMe("shop_find_myWorks", "onlyId", "u10001", "type", "作品", "isMy", "是", "page", 0)
                .getString("作品数量"));
    }

    @Test
    public void anEnvelopeGivesEachUserOneShareUntilItIsEmpty() throws Exception {
        startApp();
        loggedIn("10001");
        // The first ask for release 7001 yields a share of 1.00, and a second ask by the same user
        // is answered as already claimed.
        assertEquals("1.00", asMe("shop_find_Redbat", "releaseId", "7001").getString("红包金额"));
        assertEquals("你已领取过该红包", asMe("shop_find_Redbat", "releaseId", "7001").getString("状态"));
        // The envelope of release 7003 has no shares left, so its reply reports that it is used
        // up.
        assertEquals("红包已领完", asMe("shop_find_Redbat", "releaseId", "7003").getString("状态"));
    }

    @Test
    public void aReportNeedsAReason() {
        startApp();
        loggedIn("10001");
        Activity report = Host.start(new Intent(RuntimeEnvironment.getApplication(), VideoReportActivity.class)
                .putExtra("releaseId", "7001"));
        RecyclerView problems = report.findViewById(R.id.activity_video_report_problem);
        // The 其他 row is only looked up and not tapped, so submit is pressed with no reason
        // selected.
        rowWith(problems, "其他");
        click(report, R.id.activity_video_report_submit);
        waitForToast("请选择举报内容问题");
        assertFalse(report.isFinishing());
    }

    @Test
    public void theVideoEntryWaitsForThePermissionAnswer() {
        startApp();
        loggedIn("10001");
        // Camera permission is denied before the screen opens, so the screen's request gets a
        // negative answer.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        Activity choose = Host.start(new Intent(RuntimeEnvironment.getApplication(), ChooseTakePVActivity.class));
        settle();
        // With camera access denied, tapping btn_1 must leave the choose screen open instead of
        // moving on.
        click(choose, R.id.btn_1);
        assertFalse(choose.isFinishing());
    }

    /** Lets a second tap on the same button count (the screens ignore taps within a second). */
    private static void again() {
        // The condition never holds, so the wait lasts its whole 1100 ms, which is just past the
        // one-second window.
        Host.waitUntil(() -> false, 1100);
    }
}
