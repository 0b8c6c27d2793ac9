/*
 * Covers the group flows: creating, searching and applying, approving a request, member settings,
 * owner settings, adding an admin and listing groups. The test data has two groups owned by 10003:
 * 9001 小学数学学习群, which 10001 belongs to, and 9002 老师招聘交流群, which it does not. Each test drives the
 * screens, then reads the result back from the server, often through the group helper, which finds
 * a group by name in an account's list.
 */
package com.jaltara.yumingshi.ui.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.MainActivity;
import com.jaltara.yumingshi.ui.activity.social.ConversationActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 30–36 of social.md: creating, finding, joining and running groups. */
public class GroupJobsTest extends SocialTestSupport {

    @Test
    public void job30_createAGroupWithAFriend() throws Exception {
        MainActivity main = startApp();
        loggedIn("10001");
        Activity choose = menu(main, "建群");
        assertTrue(choose instanceof ChooseFriendsActivity);
        tapRow(choose.findViewById(R.id.activity_choose_friends_listView), "李小红");
        // toptitle_more confirms the choice and creates the group, and the screen opens its chat.
        click(choose, R.id.toptitle_more);
        waitFor(choose::isFinishing);
        assertEquals("创建成功", lastToast());
        Intent chat = shadowOf(choose).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        // A new group with no name given is listed as 未命名; it is looked up from 10002's side to
        // show she was added.
        JSONObject created = group("10002", "未命名");
        // The chat key is the new group's id with _group appended.
        assertEquals(chat.getStringExtra("receiverId"), created.getString("groupId") + "_group");
        assertEquals("培训群", created.getString("groupType"));
        // Two people: the creator and the one friend chosen. 培训群 is the type set when none is
        // picked.
        assertEquals("2", created.getString("peopleNum"));
    }

    @Test
    public void job31_findAGroupAndApplyToJoin() throws Exception {
        Activity search = fromMessageMenu("查找群组");
        search(search, "老师");
        tapInRow(search.findViewById(R.id.recycler_view), "老师招聘交流群", R.id.cl_item_content);
        Activity info = next(search);
        assertTrue(info instanceof GroupInfoActivity);
        // For a non-member the quit button reads 申请加入 and opens the join form instead.
        waitFor(() -> "申请加入".equals(text(info, R.id.btn_quit)));
        click(info, R.id.btn_quit);
        Activity join = next(info);
        assertTrue(join instanceof GroupJoinActivity);
        // The hint shows its range only once the form has loaded what it needs; applying earlier
        // would race the load.
        waitFor(() -> String.valueOf(((EditText) join.findViewById(R.id.et_reward)).getHint()).contains("范围"));
        click(join, R.id.btn_apply_join);
        waitFor(join::isFinishing);
        assertEquals("申请已发送", lastToast());
        // Passing the form's result back turns the button into 等待验证.
        returnResult(info, join);
        assertEquals("等待验证", text(info, R.id.btn_quit));
        JSONObject request = asUser("10003", "group_selectFlockRecord").getJSONArray("list").getJSONObject(0);
        assertEquals("10001", request.getString("account"));
        assertEquals("待处理", request.getString("state"));
        // The owner's record list holds just this request, in state 待处理 for group 9002.
        assertEquals("9002", request.getString("groupId"));
    }

    @Test
    public void job32_approveAJoinRequestFromTheGroupNotices() throws Exception {
        MainActivity main = startApp();
        // Logged in as the owner, so the join request shows under 群通知.
        loggedIn("10003");
        chatSignedIn();
        asUser("10001", "group_addFlock", "groupId", "9002", "validate", "我是王小明", "reward", "0");
        tapInRow(conversations(main), "群通知", R.id.cl_content);
        Activity notices = next(main);
        assertTrue(notices instanceof ApplyActivity);
        tapInRow(notices.findViewById(R.id.rv_apply), "王小明", R.id.cl_item_content);
        Activity request = next(notices);
        assertTrue(request instanceof GroupApplyActivity);
        assertTrue(text(request, R.id.tv_validate).contains("我是王小明"));
        click(request, R.id.btn_agree);
        // Agreeing hides the refuse button, and the applicant becomes a 群员 in its own group list.
        waitFor(() -> "已同意".equals(lastToast()));
        assertEquals(View.GONE, request.findViewById(R.id.btn_refuse).getVisibility());
        assertEquals("群员", group("10001", "老师招聘交流群").getString("myType"));
    }

    @Test
    public void job33_muteNicknameQrCodeAndQuitMyGroup() throws Exception {
        MainActivity main = startApp();
        loggedIn("10001");
        Activity info = groupInfo(main, "小学数学学习群");
        click(info, R.id.sw_mute);
        waitFor(() -> ((Switch) info.findViewById(R.id.sw_mute)).isChecked());
        // The nickname is edited through the text-input screen and returned as its result.
        click(info, R.id.rl_note_name);
        Activity input = next(info);
        type(input, R.id.et_input, "小明同学");
        click(input, R.id.toptitle_more);
        returnResult(info, input);
        waitFor(() -> "小明同学".equals(text(info, R.id.tv_note_name)));
        // The server keeps the member's mute and nickname under 信息 in the group details.
        JSONObject mine = asMe("group_selectflockDetails", "groupId", "9001").getJSONObject("信息");
        assertTrue(mine.getBoolean("mute"));
        assertEquals("小明同学", mine.getString("nickName"));

        click(info, R.id.iv_qr_code);
        // The group code carries type group and the group id.
        JSONObject code = new JSONObject(shownQrCode());
        assertEquals("group", code.getString("type"));
        assertEquals("9001", code.getString("id"));

        // tv_clean asks for confirmation and leaves the user in the group; the button still reads
        // 退出该群, a member's label.
        click(info, R.id.tv_clean);
        tapText(dialogView(), "确定");
        assertEquals("退出该群", text(info, R.id.btn_quit));
        click(info, R.id.btn_quit);
        // Cancel first, then confirm, so the quit only happens on 确定.
        tapText(dialogView(), "取消");
        click(info, R.id.btn_quit);
        tapText(dialogView(), "确定");
        waitFor(info::isFinishing);
        assertTrue(ShadowToast.showedToast("退出群成功"));
        // 9001 was the user's only group, so its list ends empty.
        assertEquals(0, asMe("group_selectAddedflock").getJSONArray("list").length());
    }

    @Test
    public void job34_ownerClosesJoiningRenamesTheGroupAndSetsAJoinReward() throws Exception {
        MainActivity main = startApp();
        loggedIn("10003");
        Activity info = groupInfo(main, "小学数学学习群");
        // Only the owner, 10003 here, gets the can-join switch; turning it off unchecks it once
        // saved.
        click(info, R.id.sw_can_join);
        waitFor(() -> !((Switch) info.findViewById(R.id.sw_can_join)).isChecked());

        click(info, R.id.rl_manage);
        Activity manage = next(info);
        assertTrue(manage instanceof ManageGroupActivity);
        // tv_author opens the name editor; btn_manage saves the returned name.
        click(manage, R.id.tv_author);
        Activity name = next(manage);
        type(name, R.id.et_input, "小学数学提高群");
        click(name, R.id.toptitle_more);
        returnResult(manage, name);
        click(manage, R.id.btn_manage);
        waitFor(manage::isFinishing);
        assertEquals("修改成功", lastToast());

        click(info, R.id.tv_group_reward);
        Activity reward = next(info);
        assertTrue(reward instanceof GroupJoinRewardActivity);
        // Picking the 鲜花 gift sets the join reward. It shows as 10悬赏币 and is stored on the server
        // as 10.
        tapInRow(reward.findViewById(R.id.rv_reward), "鲜花", R.id.cl_gift);
        click(reward, R.id.btn_complete);
        waitFor(reward::isFinishing);
        assertEquals("10悬赏币", text(info, R.id.tv_group_reward));

        JSONObject group = asMe("group_selectflockDetails", "groupId", "9001").getJSONObject("信息");
        assertEquals("小学数学提高群", group.getString("name"));
        // canJoin and reward are read from the same details the owner changed, confirming both
        // saves.
        assertEquals(false, group.getBoolean("canJoin"));
        assertEquals("10", group.getString("reward"));
    }

    @Test
    public void job35_ownerAddsAFriendToTheGroupAndMakesHerAnAdmin() throws Exception {
        MainActivity main = startApp();
        // 李小红 and 10003 become friends first, through the server, so she can be chosen to be
        // added.
        asUser("10002", "group_addFriend", "account", "10003", "validate", "我是李小红", "reward", "0");
        asUser("10003", "group_agreeFriend", "account", "10002");
        loggedIn("10003");
        Activity info = groupInfo(main, "老师招聘交流群");
        click(info, R.id.rl_group_member);
        Activity members = next(info);
        assertTrue(members instanceof GroupMember2Activity);
        tapText(content(members), "添加");
        Activity choose = next(members);
        assertTrue(choose instanceof GroupChooseFriendsActivity);
        tapRow(choose.findViewById(R.id.mListView), "李小红");
        click(choose, R.id.toptitle_more);
        waitFor(choose::isFinishing);
        assertEquals("添加成功", lastToast());

        click(info, R.id.rl_group_member);
        Activity again = next(info);
        tapText(again.findViewById(R.id.rv_member), "李小红");
        Activity card = next(again);
        assertTrue(card instanceof FriendInfoActivity);
        // sw_manage on a member's card makes her an admin, stored as 管理员 in her own view of the
        // group.
        click(card, R.id.sw_manage);
        waitFor(() -> ((Switch) card.findViewById(R.id.sw_manage)).isChecked());
        assertEquals("管理员", group("10002", "老师招聘交流群").getString("myType"));
    }

    @Test
    public void job36_listMyCreatedAndJoinedGroups() throws Exception {
        MainActivity main = startApp();
        loggedIn("10001");
        // The group is created server side with an empty member list, so it appears under created
        // groups.
        asMe("group_createFlock", "name", "周末读书会", "type", "亲属群", "account", "[]");
        Activity groups = groupsOf(main);
        waitFor(() -> findText(groups.findViewById(R.id.rv_group_create), "周末读书会") != null);
        tapInRow(groups.findViewById(R.id.rv_group_join), "小学数学学习群", R.id.cl_group);
        // A joined group's row opens its chat keyed by id plus _group and titled with the group's
        // name.
        Intent chat = shadowOf(groups).getNextStartedActivity();
        assertEquals("9001_group", chat.getStringExtra("receiverId"));
        assertEquals("小学数学学习群", chat.getStringExtra("receiverName"));
    }

    /** The group of that name as the account sees it in its list of groups. */
    private static JSONObject group(String account, String name) throws Exception {
        JSONArray list = asUser(account, "group_selectAddedflock").getJSONArray("list");
        for (int i = 0; i < list.length(); i++) {
            if (name.equals(list.getJSONObject(i).getString("name"))) {
                return list.getJSONObject(i);
            }
        }
        throw new AssertionError(account + " is in no group " + name);
    }
}
