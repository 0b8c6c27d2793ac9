/*
 * End-to-end jobs of the study tab, driven through the UI from MainActivity. Most tests begin with
 * studyTab(userId), where user 10001 browses and buys and user 10003 sees the publish button. Each
 * test follows the screens it opens with next(...) and checks views, toasts and started intents.
 * It then asks the stub server through callServer or as whether the change took effect. The tests
 * lean on shared stub data: course 501 ("分数的认识"), video 504 ("小数的乘法"), groups 9001 and 9002, and
 * the subjects 语文, 数学 and 英语.
 */
package com.jaltara.yumingshi.ui.activity.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.MainActivity;
import com.jaltara.yumingshi.ui.activity.chat.GroupFileActivity;
import com.jaltara.yumingshi.ui.activity.chat.GroupsActivity;
import com.jaltara.yumingshi.ui.activity.discover.VideoReportActivity;
import com.jaltara.yumingshi.ui.activity.live.GroupLivePullActivity;
import com.jaltara.yumingshi.ui.activity.social.ConversationActivity;
import com.jaltara.yumingshi.ui.activity.study.group.BuyCourseActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import stubhost.Host;
import stubserver.StubServer;

/** The study jobs (学咖 tab), each from the app's start against stubs/server. */
public class StudyJobsTest extends StudyTestSupport {

    @Test
    public void t1BrowseCoursesBySubject() {
        MainActivity main = studyTab("10001");
        tapText(main.findViewById(R.id.slidingTabLayout), "数学");
        // page(main, 1) is the page behind the second tab, which is 数学 here.
        View page = page(main, 1);
        waitFor(() -> texts(page).containsAll(Arrays.asList("分数的认识", "小数的加减法", "小数的乘法")));
        // "如何克服紧张" belongs to another channel (see t18), so it must not appear under 数学.
        assertFalse(texts(page).contains("如何克服紧张"));
        tapText(main.findViewById(R.id.slidingTabLayout), "英语");
        // English has no courses in the stub data, so its page shows the empty-category text.
        waitFor(() -> texts(page(main, 2)).contains("该分类暂无作品，去看看其它的~"));
        // The row tap below searches page, the 数学 page, so that tab is shown again first.
        tapText(main.findViewById(R.id.slidingTabLayout), "数学");
        tapInRow(page, "小数的加减法", R.id.cl_study_video);
        Activity info = next(main);
        // The learn count loads after the screen opens, so it is waited for, not read at once.
        waitFor(() -> text(info, R.id.tv_learn_count).equals("60人学过"));
        assertEquals("小数的加减法", text(info, R.id.tv_title));
    }

    @Test
    public void t2ChooseFollowedSubjects() {
        MainActivity main = studyTab("10001");
        click(main, R.id.iv_add_type);
        Activity types = next(main);
        waitFor(() -> findText(types.getWindow().getDecorView(), "英语") != null);
        // Tapping a followed subject deselects it: of the three, only 数学 is left after these two
        // taps.
        tapText(types.getWindow().getDecorView(), "语文");
        tapText(types.getWindow().getDecorView(), "英语");
        click(types, R.id.btn_choose);
        waitFor(types::isFinishing);
        // The tab strip of the main screen must now show 数学 alone.
        waitFor(() -> texts(main.findViewById(R.id.slidingTabLayout)).equals(Collections.singletonList("数学")));
    }

    @Test
    public void t3SearchCourses() {
        MainActivity main = studyTab("10001");
        click(main, R.id.tv_search);
        Activity search = next(main);
        type(search, R.id.et_search, "小数");
        ((EditText) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search runs from the IME search action sent to the field, which stands for the
        // keyboard's search key.
        View results = search.findViewById(R.id.recycler_view);
        waitFor(() -> texts(results).containsAll(Arrays.asList("小数的加减法", "小数的乘法")));
        // "分数的认识" does not contain "小数", so it must not appear in the results.
        assertFalse(texts(results).contains("分数的认识"));
        // clearing the field brings back the history, which now holds the search; tapping it searches again
        click(search, R.id.iv_delete);
        waitFor(() -> texts(search.findViewById(R.id.lv_history)).contains("小数"));
        tapText(search.findViewById(R.id.lv_history), "小数");
        // The results view found above is reused, since the history tap refills the same list.
        waitFor(() -> findText(results, "小数的乘法") != null);
        tapInRow(results, "小数的乘法", R.id.cl_study_video);
        Activity info = next(search);
        waitFor(() -> text(info, R.id.tv_title).equals("小数的乘法") && !text(info, R.id.tv_learn_count).isEmpty());
    }

    @Test
    public void t4WatchACourseAndReadTheTeacherIntro() throws Exception {
        Activity info = course(studyTab("10001"), "分数的认识");
        // Course 501 is free, so no buy button is shown.
        assertEquals(View.GONE, info.findViewById(R.id.btn_buy).getVisibility());
        play(info, "VID_501.mp4");
        // Playing the video must raise the server's view count for 501 to 121.
        waitFor(() -> "121".equals(details("501").optString("浏览量")));
        View intro = info.findViewById(R.id.viewpager);
        waitFor(() -> findText(intro, "十年小学数学教学经验") != null);
        // Tapping the teacher's intro text opens a teacher screen that repeats it.
        tapText(intro, "十年小学数学教学经验");
        Activity teacher = next(info);
        waitFor(() -> texts(teacher.getWindow().getDecorView()).contains("十年小学数学教学经验"));
    }

    @Test
    public void t5CommentOnACourse() throws Exception {
        Activity info = course(studyTab("10001"), "分数的认识");
        tapText(info.findViewById(R.id.commonTabLayout), "评论");
        type(info, R.id.et_live_chat, "讲得很清楚");
        click(info, R.id.tv_live_send);
        waitFor(() -> findText(info.findViewById(R.id.viewpager), "讲得很清楚") != null);
        JSONObject comments = callServer("p_learnbar_sel_comment", new JSONObject().put("courseId", "501").put("page", 0));
        // The new comment must come first in page 0 of the server's comment list for 501.
        assertEquals("讲得很清楚", comments.getJSONArray("评论数据").getJSONObject(0).getString("评论内容"));
    }

    @Test
    public void t6BuyACourseGoesToTheCashierAndStaysUnpaid() throws Exception {
        Activity info = course(studyTab("10001"), "小数的乘法");
        // "小数的乘法" is a paid course, so its buy button is shown, and the cashier shows ¥9.90.
        assertEquals(View.VISIBLE, info.findViewById(R.id.btn_buy).getVisibility());
        click(info, R.id.btn_buy);
        Activity buy = next(info);
        assertTrue(buy instanceof BuyCourseActivity);
        assertEquals("¥9.90", text(buy, R.id.tv_money2));
        click(buy, R.id.btn_buy);
        // Buying closes the buy screen and starts a web page whose "url" extra contains
        // "/cashier/". The assert message prints the url when it does not.
        waitFor(buy::isFinishing);
        Intent cashier = shadowOf(buy).getNextStartedActivity();
        assertTrue(cashier.getStringExtra("url"), cashier.getStringExtra("url").contains("/cashier/"));
        returnTo(info);
        settle();
        assertTrue(info.findViewById(R.id.btn_buy).isEnabled());
        // Nothing is paid in the test, so the server still reports video 504 as not bought ("否")
        // and the buy button stays enabled.
        assertEquals("否", callServer("p_learnbar_checkFree", new JSONObject().put("videoId", "504")).getString("是否购买"));
    }

    @Test
    public void t7TipTheAuthor() throws Exception {
        Activity info = course(studyTab("10001"), "分数的认识");
        click(info, R.id.tv_reward);
        tapInRow(dialogWith("鲜花"), "鲜花", R.id.cl_gift);
        // Picking 鲜花 in the gift dialog tips the author. The account value the server reports
        // afterwards must be "290.00".
        waitFor(() -> "打赏成功！".equals(lastToast()));
        assertEquals("290.00", callServer("shop_find_giftList", new JSONObject()).getString("账户"));
    }

    @Test
    public void t8ReportOrBlockACourse() {
        MainActivity main = studyTab("10001");
        Activity info = course(main, "分数的认识");
        click(info, R.id.tv_share);
        tapInRow(dialogWith("举报"), "举报", R.id.cl_share);
        // The report screen gets the course id "501" and the type "课程" as extras.
        Intent report = shadowOf(info).getNextStartedActivity();
        assertEquals(VideoReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("501", report.getStringExtra("releaseId"));
        assertEquals("课程", report.getStringExtra("type"));
        click(info, R.id.tv_share);
        tapInRow(dialogWith("拉黑"), "拉黑", R.id.cl_share);
        // Blocking needs a second confirmation. Afterwards the author's courses are gone, so the
        // 数学 page shows the empty-category text.
        tapText(dialogWith("拉黑之后该作者所有作品将不可见，确认拉黑？"), "确定");
        settle();
        tapText(main.findViewById(R.id.slidingTabLayout), "数学");
        waitFor(() -> texts(page(main, 1)).contains("该分类暂无作品，去看看其它的~"));
    }

    @Test
    public void t9JoinACoursesStudyGroup() {
        Activity info = course(studyTab("10001"), "分数的认识");
        click(info, R.id.tv_join_group);
        Activity groups = next(info);
        View list = groups.findViewById(R.id.rv_group);
        waitFor(() -> findText(list, "小学数学学习群") != null);
        tapInRow(list, "小学数学学习群", R.id.iv_choose);
        // A group must be ticked with iv_choose before "添加群", or the join is refused (see
        // StudyRulesTest).
        tapText(list, "添加群");
        Intent chat = shadowOf(groups).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is opened with the group id and the "_group" suffix as its receiver.
        assertEquals("9001_group", chat.getStringExtra("receiverId"));
    }

    @Test
    public void t10SeePurchasedCourses() {
        MainActivity main = studyTab("10001");
        Activity bought = openShortcut(main, "已购课程");
        View list = bought.findViewById(R.id.recycler_view);
        waitFor(() -> findText(list, "小数的加减法") != null);
        // Only courses user 10001 bought are listed: "小数的加减法" but not "小数的乘法".
        assertNull(findText(list, "小数的乘法"));
        // the original price is the struck one, the price paid stands plain
        assertTrue((findText(list, "¥39.00").getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(0, findText(list, "¥19.90").getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        tapInRow(list, "小数的加减法", R.id.cl_study_video);
        Activity info = next(bought);
        // A bought course shows "已购买" on a disabled buy button.
        waitFor(() -> text(info, R.id.btn_buy).equals("已购买"));
        assertFalse(info.findViewById(R.id.btn_buy).isEnabled());
    }

    @Test
    public void t11SeeACoursesLiveSessions() throws Exception {
        MainActivity main = studyTab("10001");
        // User 10003 starts a live in group 9001 before the course opens, so the 直播 tab can list
        // it. The reply's "直播间记录id" must reach the watch screen as "liveRecordId".
        JSONObject live = as("10003", "group_beginLive", "groupId", "9001", "title", "分数直播课", "photo", "", "liveType", "培训直播");
        Activity info = course(main, "分数的认识");
        tapText(info.findViewById(R.id.commonTabLayout), "直播");
        View lives = info.findViewById(R.id.viewpager);
        waitFor(() -> findText(lives, "分数直播课") != null);
        tapInRow(lives, "分数直播课", R.id.cl_live);
        Intent watch = shadowOf(info).getNextStartedActivity();
        assertEquals(GroupLivePullActivity.class.getName(), watch.getComponent().getClassName());
        assertEquals("9001", watch.getStringExtra("groupId"));
        assertEquals(live.getString("直播间记录id"), watch.getStringExtra("liveRecordId"));
    }

    @Test
    public void t12PublishACourseVideo() throws Exception {
        MainActivity main = studyTab("10003");
        waitFor(() -> main.findViewById(R.id.btn_study_release).getVisibility() == View.VISIBLE);
        click(main, R.id.btn_study_release);
        Activity release = next(main);
        File video = new File(release.getCacheDir(), "VID_lesson.mp4");
        // A small file is written to the cache, and its path is passed to decodable so the picker
        // can take it as a video.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        decodable(video.getPath());
        pick(release, video);
        click(release, R.id.tv_class1);
        // The first class dialog lists 讲座, and the test picks 课程 from it.
        tapText(dialogWith("讲座"), "课程");
        click(release, R.id.tv_class2);
        tapText(dialogWith("数学"), "数学");
        click(release, R.id.tv_course_name);
        Activity courses = next(release);
        waitFor(() -> findText(courses.getWindow().getDecorView(), "小学数学") != null);
        tapText(courses.getWindow().getDecorView(), "小学数学");
        // returnResult hands each picker's chosen value back to the release screen before the next
        // field is filled in.
        returnResult(release, courses);
        click(release, R.id.tv_course_catalog);
        Activity catalogs = next(release);
        // The catalog label is built from the course_catalog_name resource with index 2 and the
        // chapter title, so the test matches whatever that format renders.
        String second = catalogs.getString(R.string.course_catalog_name, 2, "第二章 小数");
        waitFor(() -> findText(catalogs.getWindow().getDecorView(), second) != null);
        tapText(catalogs.getWindow().getDecorView(), second);
        returnResult(release, catalogs);
        click(release, R.id.tv_course_teacher);
        Activity lecturer = next(release);
        waitFor(() -> findText(lecturer.findViewById(R.id.rv_teacher), "十年小学数学教学经验") != null);
        click(lecturer, R.id.btn_confirm);
        returnResult(release, lecturer);
        // Confirming the lecturer list turns the teacher field into "已添加".
        assertEquals("已添加", text(release, R.id.tv_course_teacher));
        type(release, R.id.et_title, "小数的除法");
        type(release, R.id.et_price1, "29.00");
        type(release, R.id.et_price2, "9.90");
        click(release, R.id.activity_release_course_release);
        waitFor(() -> release.isFinishing() && "发布成功".equals(lastToast()));
        // The published course is looked up by its title. Its catalog, its uploaded video link (it
        // must start with the stub OSS base url) and its teacher intro are then checked.
        JSONObject found = callServer("p_learnbar_list", new JSONObject().put("content", "小数的除法").put("page", 0))
                .getJSONArray("数据").getJSONObject(0);
        assertEquals("第二章 小数", found.getString("目录名称"));
        assertTrue(found.getString("视频链接").startsWith(StubServer.ossBaseUrl()));
        assertTrue(found.getString("老师简介"), found.getString("老师简介").contains("十年小学数学教学经验"));
    }

    @Test
    public void t13BindAGroupWithItsLecturerToMyCourse() throws Exception {
        Activity edit = editPublished(studyTab("10003"), "分数的认识");
        click(edit, R.id.tv_associated_group);
        Activity groups = next(edit);
        waitFor(() -> findText(groups.findViewById(R.id.rv_group), "小学数学学习群") != null);
        click(groups, R.id.btn_add);
        Activity lecturers = next(groups);
        tapInRow(lecturers.findViewById(R.id.rv_group), "导师1", R.id.rl_choose_group);
        // Picking 导师1 opens a dialog for choosing the group to link, and its confirm closes it.
        tap(dialogWith("选择关联的群").findViewById(R.id.btn_confirm));
        type(lecturers, R.id.et_teacher_name, "李老师");
        type(lecturers, R.id.et_introduction, "小学数学教研组长");
        click(lecturers, R.id.btn_submit);
        // The lecturer is added with a name and an intro, and the add screen then closes with
        // "添加成功".
        waitFor(() -> lecturers.isFinishing() && "添加成功".equals(lastToast()));
        returnTo(groups);
        View list = groups.findViewById(R.id.rv_group);
        waitFor(() -> findText(list, "小学数学教研组长") != null);
        tapInRow(list, "小学数学学习群", R.id.iv_choose);
        // Choosing a group is single-choice: tapping the second group replaces the first. That is
        // why exactly one group is linked, and why the server's first group for 501 is "老师招聘交流群".
        tapInRow(list, "老师招聘交流群", R.id.iv_choose);
        click(groups, R.id.btn_submit);
        returnResult(edit, groups);
        assertEquals("已关联1个群", text(edit, R.id.tv_associated_group));
        click(edit, R.id.activity_release_course_release);
        waitFor(edit::isFinishing);
        JSONObject group = callServer("p_learnbar_grouplist", new JSONObject().put("courseId", "501"))
                .getJSONArray("群组信息").getJSONObject(0);
        assertEquals("老师招聘交流群", group.getString("群名称"));
        // The lecturer added above, 李老师, must be listed under that group.
        assertEquals("李老师", group.getJSONArray("terchar_list").getJSONObject(0).getString("tercher_name"));
    }

    @Test
    public void t14ManageMyPublishedCourses() throws Exception {
        Activity records = publishRecords(studyTab("10003"));
        View list = records.findViewById(R.id.recycler_view);
        waitFor(() -> findText(list, "如何克服紧张") != null);
        tapInRow(list, "如何克服紧张", R.id.tv_del);
        // Deleting needs a confirmation and removes the row from the list.
        tapText(dialogWith("一旦删除不可恢复，确认删除该视频"), "确定");
        waitFor(() -> findText(list, "如何克服紧张") == null);
        tapInRow(list, "分数的认识", R.id.tv_edit);
        Activity edit = next(records);
        type(edit, R.id.et_title, "分数的初步认识");
        click(edit, R.id.activity_release_course_release);
        waitFor(edit::isFinishing);
        // The edited title comes back through returnResult and shows in the records list.
        returnResult(records, edit);
        waitFor(() -> findText(list, "分数的初步认识") != null);
        // After one deletion and one edit, the server's publish list for user 10003 holds 3
        // courses.
        assertEquals(3, callServer("p_learbar_publishList", new JSONObject().put("page", 0)).getJSONArray("数据").length());
    }

    @Test
    public void t15GroupCourseFiles() {
        startApp();
        loggedIn("10003");
        Activity groups = Host.start(new Intent(RuntimeEnvironment.getApplication(), GroupsActivity.class));
        // The groups list is opened and loaded before the files screen of group "9001_group" is
        // opened directly.
        waitFor(() -> findText(groups.getWindow().getDecorView(), "小学数学学习群") != null);
        Activity files = Host.start(new Intent(RuntimeEnvironment.getApplication(), GroupFileActivity.class)
                .putExtra("groupId", "9001_group"));
        waitFor(() -> findText(files.getWindow().getDecorView(), "分数的认识") != null);
        tapInRow(files.findViewById(R.id.recyclerView), "分数的认识", R.id.cl_study_video);
        Activity info = next(files);
        waitFor(() -> text(info, R.id.tv_title).equals("分数的认识"));
        // Uploading from the group's files screen opens the release screen with course name,
        // subject and the extra "课程id" ("c501") already filled in.
        click(files, R.id.btn_upload);
        Activity release = next(files);
        assertEquals("小学数学", text(release, R.id.tv_course_name));
        assertEquals("数学", text(release, R.id.tv_class2));
        assertEquals("c501", release.getIntent().getStringExtra("课程id"));
    }

    @Test
    public void t16StudentServicesLeadToTheirGroupChat() {
        MainActivity main = studyTab("10001");
        Activity service = openShortcut(main, "老师招聘");
        click(service, R.id.iv_btn);
        // The service screen finishes once it opens the chat of its group, 9002_group ("老师招聘交流群").
        waitFor(service::isFinishing);
        Intent chat = shadowOf(service).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("9002_group", chat.getStringExtra("receiverId"));
        assertEquals("老师招聘交流群", chat.getStringExtra("receiverName"));
    }

    @Test
    public void t17BrowseFamousUniversities() {
        // No login comes before this screen.
        startApp();
        Activity schools = Host.start(new Intent(RuntimeEnvironment.getApplication(), UniversityActivity.class));
        View provinces = schools.findViewById(R.id.rv_title);
        View grid = schools.findViewById(R.id.rv_content);
        waitFor(() -> texts(grid).containsAll(Arrays.asList("北京大学", "深圳大学")));
        tapText(provinces, "广东省");
        // Tapping 广东省 filters the grid to exactly 中山大学 and 深圳大学, in that order.
        waitFor(() -> texts(grid).equals(Arrays.asList("中山大学", "深圳大学")));
        tapInRow(grid, "中山大学", R.id.cl_content);
        // Each school opens a web page under the stub OSS base url.
        assertEquals(StubServer.ossBaseUrl() + "web/school_sysu.html", next(schools).getIntent().getStringExtra("url"));
    }

    @Test
    public void t18TheSpeechChannel() {
        MainActivity main = startApp();
        loggedIn("10001");
        // SpeechFragment is added over the main screen's content, and its viewPage2 is then
        // searched.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SpeechFragment()).commitNow();
        View tabs = main.findViewById(android.R.id.content).findViewById(R.id.viewPage2);
        waitFor(() -> findText(tabs, "如何克服紧张") != null);
        // The speech channel lists "如何克服紧张" but not the study course "分数的认识".
        assertNull(findText(tabs, "分数的认识"));
        tapInRow(tabs, "如何克服紧张", R.id.cl_study_video);
        Activity info = next(main);
        waitFor(() -> text(info, R.id.tv_title).equals("如何克服紧张") && !text(info, R.id.tv_learn_count).isEmpty());
    }
}
