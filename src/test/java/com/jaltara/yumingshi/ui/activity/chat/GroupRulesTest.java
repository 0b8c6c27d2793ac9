/*
 * Checks the rules under the group flows: the join-fee range and when it is paid, joining a closed
 * group, refusal, dissolving, removal and invitations. The owner of both test groups is 10003, and
 * each test sets up its case through the server, drives the screens as one account, then reads the
 * outcome back. joinForm opens 10001's application form for group 9002, and details merges a
 * group's members into its info object.
 */
package com.jaltara.yumingshi.ui.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The rules the group jobs rest on: join fees, closed groups, refusals, dissolving, removal, invitations. */
public class GroupRulesTest extends SocialTestSupport {

    @Test
    public void aJoinFeeMustBeOfferedInRangeAndIsPaidToTheOwnerOnApproval() throws Exception {
        // The owner sets a join fee of 10; the form's hint then shows the accepted range, 10~1000.
        asUser("10003", "group_operateFlock_reward", "groupId", "9002", "reward", "10");
        Activity join = joinForm();
        waitFor(() -> String.valueOf(((EditText) join.findViewById(R.id.et_reward)).getHint()).contains("范围10~1000"));
        // An empty fee is refused first, then 5 is refused for being below 10.
        click(join, R.id.btn_apply_join);
        assertEquals("请输入悬赏金额", lastToast());
        type(join, R.id.et_reward, "5");
        click(join, R.id.btn_apply_join);
        assertEquals("悬赏金额范围：10~1000", lastToast());
        type(join, R.id.et_reward, "10");
        click(join, R.id.btn_apply_join);
        ((EditText) dialogView().findViewById(R.id.pv_paypwd)).setText("123456");
        waitFor(join::isFinishing);
        // The balance is read after applying but before approval. If it were 300 here it would be
        // 290 after, so the fee is charged on approval.
        double before = balance();
        assertEquals("成功", asUser("10003", "group_agreeFlock", "groupId", "9002", "account", "10001").getString("状态"));
        assertEquals(before - 10, balance(), 0.001);
        assertEquals("群员", details("9002").getString("myType"));
    }

    @Test
    public void aGroupClosedToJoiningRefusesTheApplicationWithTheServersWords() throws Exception {
        // Joining is closed by sending 否 as the canJoin value.
        asUser("10003", "group_operateFlock_can_join", "groupId", "9002", "canJoin", "否");
        Activity join = joinForm();
        waitFor(() -> String.valueOf(((EditText) join.findViewById(R.id.et_reward)).getHint()).contains("范围"));
        click(join, R.id.btn_apply_join);
        // The refusal text comes back from the server and is shown as is; the form stays open and
        // no record is made.
        waitFor(() -> "该群暂不允许加入".equals(lastToast()));
        assertFalse(join.isFinishing());
        assertEquals(0, asUser("10003", "group_selectFlockRecord").getJSONArray("list").length());
    }

    @Test
    public void aRefusedApplicantStaysOutAndMayApplyAgain() throws Exception {
        MainActivity main = startApp();
        loggedIn("10003");
        chatSignedIn();
        asUser("10001", "group_addFlock", "groupId", "9002", "validate", "我是王小明", "reward", "0");
        tapInRow(conversations(main), "群通知", R.id.cl_content);
        Activity notices = next(main);
        tapInRow(notices.findViewById(R.id.rv_apply), "王小明", R.id.cl_item_content);
        Activity request = next(notices);
        click(request, R.id.btn_refuse);
        waitFor(() -> "已拒绝".equals(lastToast()));
        JSONObject mine = asUser("10001", "group_selectFlockRecord").getJSONArray("list").getJSONObject(0);
        assertEquals("被拒绝", mine.getString("state"));
        // The refused applicant's record names the refuser, 张老师, under manageName.
        assertEquals("张老师", mine.getString("manageName"));
        JSONObject found = asUser("10001", "group_selectflock", "content", "9002").getJSONArray("list").getJSONObject(0);
        // Searching for the group shows 添加 again, so a refused applicant can reapply.
        assertEquals("添加", found.getString("state"));
    }

    @Test
    public void theOwnerLeavingDissolvesTheGroupForEveryone() throws Exception {
        MainActivity main = startApp();
        loggedIn("10003");
        Activity info = groupInfo(main, "小学数学学习群");
        // The owner's quit button reads 解散该群, and its dialog asks whether to dissolve rather than
        // leave.
        assertEquals("解散该群", text(info, R.id.btn_quit));
        click(info, R.id.btn_quit);
        assertTrue(findText(dialogView(), "是否解散群？") != null);
        tapText(dialogView(), "确定");
        waitFor(info::isFinishing);
        assertTrue(ShadowToast.showedToast("解散群成功"));
        // Dissolving removes the group for members too: 10001's list ends empty.
        assertEquals(0, asUser("10001", "group_selectAddedflock").getJSONArray("list").length());
    }

    @Test
    public void aRemovedMemberIsTurnedAwayFromTheGroupScreen() throws Exception {
        MainActivity main = startApp();
        loggedIn("10001");
        Activity chat = groupChat(main, "小学数学学习群");
        // The info screen is opened once while the user is still a member, before the owner
        // removes them.
        groupInfoFrom(chat, "小学数学学习群");
        asUser("10003", "group_operateFlock_Out", "account", "10001", "groupId", "9001");
        click(chat, R.id.iv_group_info);
        Activity again = next(chat);
        // Opening the info screen again after removal makes it close itself with 已不是该群成员.
        waitFor(again::isFinishing);
        assertTrue(ShadowToast.showedToast("已不是该群成员"));
    }

    @Test
    public void aMembersInvitationWaitsForTheOwner() throws Exception {
        MainActivity main = startApp();
        // The owner adds 10001 to 9002 first, so it can invite as a plain member.
        asUser("10003", "group_batchAddFlock", "members", "[\"10001\"]", "groupId", "9002");
        loggedIn("10001");
        Activity info = groupInfo(main, "老师招聘交流群");
        click(info, R.id.rl_group_member);
        Activity members = next(info);
        tapText(content(members), "添加");
        Activity choose = next(members);
        tapRow(choose.findViewById(R.id.mListView), "李小红");
        click(choose, R.id.toptitle_more);
        waitFor(choose::isFinishing);
        assertEquals("邀请成功", lastToast());
        // An invitation by a member adds no one yet: still 2, the owner and 10001.
        assertEquals(2, details("9002").getJSONArray("群成员").length());
        JSONObject invitation = asUser("10003", "group_selectFlockRecord").getJSONArray("list").getJSONObject(0);
        // The owner's record marks it 邀请添加 for 10002; only the owner's approval makes 3 members.
        assertEquals("邀请添加", invitation.getString("type2"));
        assertEquals("10002", invitation.getString("account"));
        asUser("10003", "group_agreeFlock", "groupId", "9002", "account", "10002");
        assertEquals(3, details("9002").getJSONArray("群成员").length());
    }

    /** As 10001: 查找群组, 老师招聘交流群, 申请加入: the application form. */
    private Activity joinForm() {
        Activity search = fromMessageMenu("查找群组");
        search(search, "老师");
        tapInRow(search.findViewById(R.id.recycler_view), "老师招聘交流群", R.id.cl_item_content);
        Activity info = next(search);
        waitFor(() -> "申请加入".equals(text(info, R.id.btn_quit)));
        click(info, R.id.btn_quit);
        return next(info);
    }

    private static double balance() throws Exception {
        // Balance of the 多汇币 account, read from its 账户 field as a double.
        return Double.parseDouble(asMe("shop_find_Money", "accountName", "多汇币").getString("账户"));
    }

    private static JSONObject details(String groupId) throws Exception {
        JSONObject reply = asMe("group_selectflockDetails", "groupId", groupId);
        JSONArray people = reply.getJSONArray("群成员");
        // Members are put into the info object itself so callers read role and members from one
        // object.
        return reply.getJSONObject("信息").put("群成员", people);
    }
}
