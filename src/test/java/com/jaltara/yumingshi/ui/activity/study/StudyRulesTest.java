/*
 * Refusals and limits of the study screens, each test run through the UI against the stub server
 * as user 10001, 10002 or 10003. A test drives a screen into the refused case and checks the toast
 * or dialog shown. It also checks that the refusal had no effect: no started activity, no finished
 * screen, or unchanged server data.
 */
package com.jaltara.yumingshi.ui.activity.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.MainActivity;
import com.jaltara.yumingshi.ui.activity.study.group.BuyCourseActivity;

import org.json.JSONObject;
import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;

import stubhost.Host;

/** The rules and refusals the study jobs rest on. */
public class StudyRulesTest extends StudyTestSupport {

    @Test
    public void aPaidCourseStopsAfterItsTrialAndCannotBeSaved() {
        Activity info = course(studyTab("10001"), "小数的乘法");
        play(info, "VID_504.mp4");
        // Sixty-one seconds of play on the paid video 504 must bring up the buy prompt.
        Host.advance(Duration.ofSeconds(61));
        View prompt = dialogWith("该视频非免费，是否立即进行购买？");
        tapText(prompt, "立即购买");
        // Accepting the prompt opens BuyCourseActivity. next(info) takes that start, so the null
        // check at the end sees only what comes after saving.
        assertTrue(next(info) instanceof BuyCourseActivity);
        click(info, R.id.tv_share);
        tapInRow(dialogWith("保存到本地"), "保存到本地", R.id.cl_share);
        // Saving a paid course shows the same buy prompt instead of starting a download screen.
        dialogWith("该视频非免费，是否立即进行购买？");
        assertNull(shadowOf(info).getNextStartedActivity());
    }

    @Test
    public void aLockedLessonInTheSeriesLeadsToBuyingIt() {
        Activity info = course(studyTab("10001"), "分数的认识");
        tapText(info.findViewById(R.id.commonTabLayout), "系列视频");
        View series = info.findViewById(R.id.viewpager);
        tapText(series, "第二章 小数");
        // the opened chapter's lessons come below the fold: the person scrolls the list down to them
        View chapter = findText(series, "第二章 小数");
        // The loop climbs from the chapter's label to the view that is a direct child of the
        // lesson RecyclerView.
        while (!(chapter.getParent() instanceof RecyclerView)) {
            chapter = (View) chapter.getParent();
        }
        RecyclerView lessons = (RecyclerView) chapter.getParent();
        // Scrolling to the last position brings the lessons of the opened chapter into view.
        lessons.scrollToPosition(lessons.getAdapter().getItemCount() - 1);
        waitFor(() -> findText(series, "小数的乘法") != null);
        tapInRow(series, "小数的乘法", R.id.cl_study_video);
        Activity buy = next(info);
        // A locked lesson opens the buy screen for that lesson, and the course screen behind it
        // switches to it.
        assertEquals("小数的乘法", text(buy, R.id.tv_title_son));
        waitFor(() -> text(info, R.id.tv_title).equals("小数的乘法"));
    }

    @Test
    public void buyingWithoutAPayPasswordAsksToSetOneFirst() {
        // User 10002 is used here for a buyer with no pay password set.
        Activity info = course(studyTab("10002"), "小数的乘法");
        click(info, R.id.btn_buy);
        Activity buy = next(info);
        click(buy, R.id.btn_buy);
        dialogWith("您还未设置支付密码，是否去设置？");
        // The buy screen stays open and starts nothing until the password question is answered.
        assertFalse(buy.isFinishing());
        assertNull(shadowOf(buy).getNextStartedActivity());
    }

    @Test
    public void anEmptyCommentIsNotSent() throws Exception {
        Activity info = course(studyTab("10001"), "分数的认识");
        type(info, R.id.et_live_chat, "  ");
        click(info, R.id.tv_live_send);
        // The toast is checked at once, before any settling.
        assertEquals("请输入你的问题或评论", lastToast());
        settle();
        // The server must still have no comments for course 501 on page 0.
        assertEquals(0, callServer("p_learnbar_sel_comment", new JSONObject().put("courseId", "501").put("page", 0))
                .getJSONArray("评论数据").length());
    }

    @Test
    public void joiningAStudyGroupNeedsAGroupChosen() {
        Activity info = course(studyTab("10001"), "分数的认识");
        click(info, R.id.tv_join_group);
        Activity groups = next(info);
        waitFor(() -> findText(groups.findViewById(R.id.rv_group), "小学数学学习群") != null);
        // Pressing "添加群" with no group ticked is refused with a toast, and no chat is opened.
        tapText(groups.findViewById(R.id.rv_group), "添加群");
        assertEquals("请选择一个群", lastToast());
        assertNull(shadowOf(groups).getNextStartedActivity());
    }

    @Test
    public void choosingNoSubjectKeepsTheFollowedOnes() {
        MainActivity main = studyTab("10001");
        click(main, R.id.iv_add_type);
        Activity types = next(main);
        waitFor(() -> findText(types.getWindow().getDecorView(), "英语") != null);
        for (String subject : Arrays.asList("语文", "数学", "英语")) {
            tapText(types.getWindow().getDecorView(), subject);
        }
        // All three subjects were followed, so tapping each deselects it, down to "已选0个".
        assertEquals("已选0个", text(types, R.id.tv_choose_num));
        click(types, R.id.btn_choose);
        assertTrue(types.isFinishing());
        settle();
        // Confirming with none chosen closes the screen and leaves all three tabs as they were.
        assertEquals(Arrays.asList("语文", "数学", "英语"), texts(main.findViewById(R.id.slidingTabLayout)));
    }

    @Test
    public void aSearchWithoutMatchesShowsNoData() {
        MainActivity main = studyTab("10001");
        click(main, R.id.tv_search);
        Activity search = next(main);
        type(search, R.id.et_search, "物理");
        ((EditText) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> findText(search.findViewById(R.id.recycler_view), "无相关数据") != null);
    }

    @Test
    public void aSessionThatIsNotLiveCannotBeWatched() throws Exception {
        MainActivity main = studyTab("10001");
        // A live is started and then ended at once, with the ids and start time from the first
        // reply. The session is then listed but not live.
        JSONObject live = as("10003", "group_beginLive", "groupId", "9001", "title", "分数直播课", "photo", "", "liveType", "培训直播");
        as("10003", "group_endLive", "liveId", live.getString("直播间id"), "liveRecordId", live.getString("直播间记录id"),
                "groupId", "9001", "startTime", live.getString("开播时间"));
        Activity info = course(main, "分数的认识");
        tapText(info.findViewById(R.id.commonTabLayout), "直播");
        View lives = info.findViewById(R.id.viewpager);
        waitFor(() -> findText(lives, "分数直播课") != null);
        tapInRow(lives, "分数直播课", R.id.cl_live);
        // Tapping an ended session shows "群主未开播" and opens no watch screen.
        assertEquals("群主未开播", lastToast());
        assertNull(shadowOf(info).getNextStartedActivity());
    }

    @Test
    public void aServiceWithoutAGroupShowsTheServersWords() {
        MainActivity main = studyTab("10001");
        Activity service = openShortcut(main, "奖学金");
        click(service, R.id.iv_btn);
        // For the 奖学金 service the server has no group, and the server's own message is shown while
        // the screen stays open.
        waitFor(() -> "暂无可加入的群".equals(lastToast()));
        assertFalse(service.isFinishing());
    }

    @Test
    public void publishingNeedsAVideo() {
        MainActivity main = studyTab("10003");
        waitFor(() -> main.findViewById(R.id.btn_study_release).getVisibility() == View.VISIBLE);
        click(main, R.id.btn_study_release);
        Activity release = next(main);
        type(release, R.id.et_title, "小数的除法");
        click(release, R.id.activity_release_course_release);
        // A title alone is not enough: without a picked video the choose_video message is shown.
        assertEquals(release.getString(R.string.choose_video), lastToast());
        assertFalse(release.isFinishing());
    }

    @Test
    public void aCourseNameMustBeGivenAndChanged() {
        MainActivity main = studyTab("10003");
        waitFor(() -> main.findViewById(R.id.btn_study_release).getVisibility() == View.VISIBLE);
        click(main, R.id.btn_study_release);
        Activity release = next(main);
        click(release, R.id.tv_course_name);
        Activity courses = next(release);
        waitFor(() -> findText(courses.getWindow().getDecorView(), "小学数学") != null);
        tapInRow(courses.getWindow().getDecorView(), "小学数学", R.id.item_course_name_editor);
        Activity editor = next(courses);
        // Confirming the untouched name gives input_no_change. A single space then gives
        // input_course_name.
        click(editor, R.id.activity_editor_title_confirm);
        assertEquals(editor.getString(R.string.input_no_change), lastToast());
        type(editor, R.id.activity_editor_title_content, " ");
        click(editor, R.id.activity_editor_title_confirm);
        assertEquals(editor.getString(R.string.input_course_name), lastToast());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void aStudentCannotPublish() {
        MainActivity main = studyTab("10001");
        settle();
        // Student 10001 must not get the publish button once the tab has settled.
        assertEquals(View.GONE, main.findViewById(R.id.btn_study_release).getVisibility());
    }

    @Test
    public void lecturersNeedANameAndAreAtMostThree() {
        Activity edit = editPublished(studyTab("10003"), "分数的认识");
        click(edit, R.id.tv_associated_group);
        Activity groups = next(edit);
        waitFor(() -> findText(groups.findViewById(R.id.rv_group), "小学数学学习群") != null);
        click(groups, R.id.btn_add);
        Activity lecturers = next(groups);
        // Submitting before any group is linked gives the choose-group toast. Once a group is
        // linked, the missing teacher name gives the name toast.
        click(lecturers, R.id.btn_submit);
        assertEquals(lecturers.getString(R.string.BinDingGroup_choose_group_toast), lastToast());
        tapInRow(lecturers.findViewById(R.id.rv_group), "导师1", R.id.rl_choose_group);
        tap(dialogWith("选择关联的群").findViewById(R.id.btn_confirm));
        click(lecturers, R.id.btn_submit);
        assertEquals(lecturers.getString(R.string.BinDingGroup_teacher_name_toast), lastToast());
        click(lecturers, R.id.btn_add);
        click(lecturers, R.id.btn_add);
        // The third add tap gives the maximum-lecturer toast, and the screen stays open.
        click(lecturers, R.id.btn_add);
        assertEquals(lecturers.getString(R.string.BinDingGroup_teacher_max_toast), lastToast());
        assertFalse(lecturers.isFinishing());
    }
}
