/*
 * Drives the app's contacts screens end to end under Robolectric. Each test taps through real
 * activities, then checks both what the screen shows and what the server holds, read back through
 * asMe or asUser as one of the test accounts. The app user is 10001 (王小明), 李小红 is 10002 and is its
 * only friend at the start (job26 counts zero friends after deleting her), and 张老师 is 10003. The
 * helpers at the end find the home-tab avatar, walk from the message menu to a friend's screen,
 * and pick one friend row out of the server's list.
 */
package com.jaltara.yumingshi.ui.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.MainActivity;
import com.jaltara.yumingshi.ui.activity.chat.grouplabel.GroupLabelActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.util.Arrays;

/** Jobs 23–29 of social.md: address book, friend requests, managing friends, spaces, labels, QR codes. */
public class ContactsJobsTest extends SocialTestSupport {

    @Test
    public void job23_browseTheAddressBookAndOpenAFriend() {
        // A friend opened from the contacts list lands on NewFriendInfoActivity, the same screen
        // job27 reaches for the user's own space.
        Activity friend = friendFromContacts("李小红");
        assertTrue(friend instanceof NewFriendInfoActivity);
        // The name is polled because it fills in after the screen opens. The details line is read
        // without waiting, so this test relies on it being set by the time the name is.
        waitFor(() -> "李小红".equals(text(friend, R.id.activity_new_friend_info_name)));
        assertEquals("爱生活", text(friend, R.id.activity_new_friend_info_details));
    }

    @Test
    public void job23_theAddressBooksHeaderRowOpensNoFriend() {
        Activity contacts = fromMessageMenu("联系人");
        ListView list = contacts.findViewById(R.id.mListView);
        // Waiting for the contacts to load first means position 0 below is the header row of a
        // filled list, not an empty one.
        waitFor(() -> texts(list).contains("李小红"));
        // Row 0 is the header (the index letter row also checked in friendFromContacts), so
        // tapping it must start nothing.
        list.performItemClick(null, 0, 0);
        assertNull(shadowOf(contacts).getNextStartedActivity());
    }

    @Test
    public void job24_findAUserAndSendAFriendRequest() throws Exception {
        Activity search = fromMessageMenu("添加好友");
        search(search, "张老师");
        tapInRow(search.findViewById(R.id.recycler_view), "张老师", R.id.cl_item_content);
        Activity info = next(search);
        assertTrue(info instanceof FriendInfoActivity);
        // The reward hint shows its range only once the screen has loaded the balance; sending
        // before that would race the load.
        waitFor(() -> String.valueOf(((EditText) info.findViewById(R.id.et_reward)).getHint()).contains("范围"));
        // Sent with the form as filled in: nothing is typed, yet the server later records 我是王小明 as
        // the verification, and no reward means no pay-password dialog.
        click(info, R.id.btn_send);
        waitFor(info::isFinishing);
        assertEquals("已发送申请，等待对方验证", lastToast());
        // Passing the finished screen's result back to the search screen is what turns the user's
        // row into 等待验证.
        returnResult(search, info);
        assertTrue(texts(search.findViewById(R.id.recycler_view)).contains("等待验证"));
        // 10003's record list holds just this request, so index 0 is it; state 添加 marks an
        // add-friend request.
        JSONObject request = asUser("10003", "group_selectFriendRecord").getJSONArray("list").getJSONObject(0);
        assertEquals("10001", request.getString("account"));
        assertEquals("添加", request.getString("state"));
        assertEquals("我是王小明", request.getString("validate"));
    }

    @Test
    public void job25_acceptAFriendRequestFromTheNewFriendsRow() throws Exception {
        MainActivity main = startApp();
        loggedIn("10001");
        chatSignedIn();
        // 10003 sends the request through the server, not the UI, so that the 新的好友 row has
        // something to list.
        asUser("10003", "group_addFriend", "account", "10001", "validate", "我是张老师", "reward", "0");
        tapInRow(conversations(main), "新的好友", R.id.cl_content);
        Activity apply = next(main);
        assertTrue(apply instanceof ApplyActivity);
        tapInRow(apply.findViewById(R.id.rv_apply), "张老师", R.id.cl_item_content);
        Activity request = next(apply);
        assertTrue(request instanceof FriendApplyActivity);
        assertTrue(text(request, R.id.tv_validate).contains("我是张老师"));
        click(request, R.id.btn_pass);
        // Passing swaps the buttons: send-message appears and refuse is hidden.
        waitFor(() -> request.findViewById(R.id.btn_send_message).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, request.findViewById(R.id.btn_refuse).getVisibility());
        // has("friendId") tells a real friend row from the empty object myFriend returns when
        // 10003 is not a friend.
        assertTrue(myFriend("10003").has("friendId"));
    }

    @Test
    public void job26_remarkMutePinAndDeleteAFriend() throws Exception {
        Activity friend = friendFromContacts("李小红");
        // Tapping the name opens TextInputActivity for the remark; toptitle_more confirms it.
        click(friend, R.id.activity_new_friend_info_name);
        Activity input = next(friend);
        assertTrue(input instanceof TextInputActivity);
        type(input, R.id.et_input, "小红同学");
        click(input, R.id.toptitle_more);
        returnResult(friend, input);
        // optString returns "" on myFriend's empty fallback, so polling the server cannot throw
        // before the remark is saved.
        waitFor(() -> "小红同学".equals(myFriend("10002").optString("noteName")));
        assertEquals("小红同学", text(friend, R.id.activity_new_friend_info_name));

        // Mute and pin each show their check view only after the change goes through, hence the
        // waits.
        click(friend, R.id.activity_new_friend_info_mute);
        waitFor(() -> friend.findViewById(R.id.activity_new_friend_info_choose_mute).getVisibility() == View.VISIBLE);
        click(friend, R.id.activity_new_friend_info_top);
        waitFor(() -> friend.findViewById(R.id.activity_new_friend_info_choose_top).getVisibility() == View.VISIBLE);
        assertTrue(myFriend("10002").getBoolean("mute"));
        assertTrue(myFriend("10002").getBoolean("top"));

        click(friend, R.id.activity_new_friend_info_delete);
        tapText(dialogView(), "确定");
        waitFor(friend::isFinishing);
        assertEquals("删除成功", lastToast());
        // Deleting removes the friendship on both sides: zero rows for the user and zero for
        // 10002.
        assertEquals(0, asMe("group_selectAddedFriend").getJSONArray("list").length());
        assertEquals(0, asUser("10002", "group_selectAddedFriend").getJSONArray("list").length());
    }

    @Test
    public void job27_viewMySpaceWithItsCountersAndTabs() {
        MainActivity main = startApp();
        loggedIn("10001");
        tap(myAvatar(main));
        Activity space = next(main);
        assertTrue(space instanceof NewFriendInfoActivity);
        waitFor(() -> "王小明".equals(text(space, R.id.activity_new_friend_info_my_name)));
        // The tab labels are compared in order, so reordering the tabs breaks this check.
        assertEquals(Arrays.asList("个人秀", "相册", "作品", "点赞"), texts(space.findViewById(R.id.activity_new_friend_info_tab)));
        assertEquals("1", text(space, R.id.activity_new_friend_info_word_num));
        assertEquals("1", text(space, R.id.activity_new_friend_info_like_num));
        // The bounty balance is shown with two decimals (300.00), not as the raw number.
        assertEquals("300.00", text(space, R.id.activity_new_friend_info_my_bounty_coin));
        // Tapping the works count opens the list of posts; 周末去海边 is a post the test data gives the
        // user.
        click(space, R.id.activity_new_friend_info_word_num);
        waitFor(() -> findText(content(space), "周末去海边") != null);
    }

    @Test
    public void job28_browseContactsByLabel() throws Exception {
        MainActivity main = startApp();
        loggedIn("10001");
        // The labels parameter is a JSON array sent as a string. The label is set up server side
        // before the contacts screen opens, so the screen shows it with its count as 数学（1人）.
        asMe("group_user_groupTip_edit", "groupId", "9001", "labels", "[{\"label\":\"数学\"}]", "delIds", "", "label", "数学");
        Activity contacts = menu(main, "联系人");
        tapText(content(contacts), "数学（1人）");
        Activity label = next(contacts);
        assertTrue(label instanceof GroupLabelActivity);
        assertEquals("共1人", text(label, R.id.tv_people_num));
        waitFor(() -> texts(label.findViewById(R.id.mListView)).contains("李小红"));
        click(label, R.id.rl_search);
        Activity search = next(label);
        search(search, "小红");
        tapInRow(search.findViewById(R.id.recycler_view), "李小红", R.id.cl_item_content);
        // A friend's chat is keyed by the bare account 10002, unlike a group's id-plus-_group key.
        assertEquals("10002", next(search).getIntent().getStringExtra("receiverId"));
    }

    @Test
    public void job29_showMyQrCodeThenScanAFriendsCode() throws Exception {
        MainActivity main = startApp();
        loggedIn("10001");
        pickMessageMenu(main, "个人二维码");
        // shownQrCode gives the code's payload as JSON text, with type, id and codeId fields.
        JSONObject myCode = new JSONObject(shownQrCode());
        assertEquals("friend", myCode.getString("type"));
        assertEquals("10001", myCode.getString("id"));
        // 10003 checks the code as an add-friend code, and the server answers with the code
        // owner's account under 信息.
        assertEquals("10001", asUser("10003", "shop_creat_Checkcode", "content", "加好友", "codeId", myCode.getString("codeId")).getString("信息"));

        // 10003 makes its own personal code; 关联id is the codeId a scan must carry.
        String theirCodeId = asUser("10003", "shop_creat_code", "type", "个人", "id", "").getString("关联id");
        // The scanner is fed the payload directly. Scanning a friend code makes 10003 a friend at
        // once with no request step, as the check below shows, and opens the chat.
        Activity scanner = scan(main, new JSONObject().put("type", "friend").put("id", "10003").put("codeId", theirCodeId).toString());
        waitFor(() -> shadowOf(scanner).peekNextStartedActivity() != null);
        assertEquals("10003", shadowOf(scanner).getNextStartedActivity().getStringExtra("receiverId"));
        assertTrue(myFriend("10003").has("friendId"));
    }

    /** The avatar at the top of the 首页 tab (not those of the videos under it). */
    private static View myAvatar(MainActivity main) {
        // The avatar is looked for among the siblings of the home pager, so the avatars inside the
        // pager's video pages are never reached.
        ViewGroup home = (ViewGroup) main.findViewById(R.id.viewPage_home).getParent();
        for (int i = 0; i < home.getChildCount(); i++) {
            View child = home.getChildAt(i);
            // The first sibling other than the pager that holds an rl_head is taken.
            if (child.getId() != R.id.viewPage_home && child.findViewById(R.id.rl_head) != null) {
                return child.findViewById(R.id.rl_head);
            }
        }
        throw new AssertionError("no avatar on 首页");
    }

    /** 联系人 from the 消息 tab's menu, then the contact's row: the screen it opens. */
    private Activity friendFromContacts(String name) {
        Activity contacts = fromMessageMenu("联系人");
        assertTrue(contacts instanceof ConstantActivity);
        ListView list = contacts.findViewById(R.id.mListView);
        tapRow(list, name);
        // The list carries an index letter row, here L, the letter 李小红's section sits under.
        assertTrue(texts(list).contains("L"));
        return next(contacts);
    }

    /** The friend row the server holds for the app's user, or an empty object. */
    private static JSONObject myFriend(String account) {
        // Failures are rethrown as AssertionError so this can run inside waitFor lambdas, which
        // cannot throw checked exceptions.
        try {
            JSONArray list = asMe("group_selectAddedFriend").getJSONArray("list");
            for (int i = 0; i < list.length(); i++) {
                if (account.equals(list.getJSONObject(i).getString("friendId"))) {
                    return list.getJSONObject(i);
                }
            }
            // An empty object rather than null, so has and optString calls on a missing friend
            // give false or "" instead of failing.
            return new JSONObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
