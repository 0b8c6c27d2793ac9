/*
 * Runs the discover jobs as 10001: recommended channels, home search, the likes and works tabs of
 * my space, and the bounty wallet. Tapping a listed item opens either WebActivity or
 * VideoActivity, and a video counts as opened once its title view shows the item's name. Where the
 * server's state matters, asMe reads it back after the screen reports success.
 */
package com.jaltara.yumingshi.ui.activity.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.MainActivity;
import com.jaltara.yumingshi.ui.activity.chat.NewFriendInfoActivity;
import com.jaltara.yumingshi.ui.activity.discover.fragment.DataLikeFragment;
import com.jaltara.yumingshi.ui.activity.discover.fragment.DataWorksFragment;
import com.jaltara.yumingshi.ui.activity.discover.wallet.BountyWithdrawActivity;
import com.jaltara.yumingshi.ui.activity.discover.wallet.MyWalletActivity;
import com.jaltara.yumingshi.ui.activity.discover.wallet.RemitRechargeActivity;
import com.jaltara.yumingshi.ui.activity.web.WebActivity;

import org.json.JSONObject;
import org.junit.Test;

/** Jobs 49–52 of social.md: discover channels, search, my works and likes, the bounty wallet. */
public class DiscoverJobsTest extends FeedTestSupport {

    @Test
    public void job49_browseDiscoverChannelsAndOpenAVideoAndAnArticle() {
        startApp();
        loggedIn("10001");
        // NewDiscoverFragment is hosted in an activity of its own rather than reached through the
        // app's tabs.
        Activity discover = hostFragment(new NewDiscoverFragment());
        RecyclerView recommended = discover.findViewById(R.id.fragment_discover_subclass_recycler_view);
        tapText(row(recommended, rowWith(recommended, "放风筝")), "放风筝");
        Activity article = next(discover);
        assertTrue(article instanceof WebActivity);
        // An article opens as a web page whose url points at the work_detail page of the local
        // server.
        assertTrue(article.getIntent().getStringExtra("url").startsWith("http://127.0.0.1:7028/other/work_detail.html?"));

        tapText(row(recommended, rowWith(recommended, "三分钟学会分数加法")), "三分钟学会分数加法");
        Activity video = next(discover);
        assertTrue(video instanceof VideoActivity);
        waitFor(() -> "三分钟学会分数加法".equals(text(video, R.id.activity_video_title)));
    }

    @Test
    public void job50_searchVideosAndOpenOne() {
        MainActivity main = signedInAt("首页");
        click(main, R.id.iv_search);
        Activity search = next(main);
        assertTrue(search instanceof HomeSearchActivity);
        EditText keyword = search.findViewById(R.id.et_sousuo_info);
        keyword.setText("海边");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.activity_home_search_recycler_view);
        int found = rowWith(results, "周末去海边");
        // 海边 must narrow the results: the fraction video is absent from them.
        assertFalse(shows(results, "三分钟学会分数加法"));
        tapText(row(results, found), "周末去海边");
        Activity video = next(search);
        assertTrue(video instanceof VideoActivity);
        waitFor(() -> "周末去海边".equals(text(video, R.id.activity_video_title)));
    }

    @Test
    public void job51_myLikesAndDeletingMyWork() throws Exception {
        Activity space = mySpace();
        tapText(space.findViewById(R.id.activity_new_friend_info_tab), "点赞");
        RecyclerView likes = fragment(space, DataLikeFragment.class).getView().findViewById(R.id.fragment_data_subclass_recycler_view);
        tapText(row(likes, rowWith(likes, "三分钟学会分数加法")), "三分钟学会分数加法");
        Activity liked = next(space);
        waitFor(() -> "三分钟学会分数加法".equals(text(liked, R.id.activity_video_title)));

        tapText(space.findViewById(R.id.activity_new_friend_info_tab), "作品");
        RecyclerView works = fragment(space, DataWorksFragment.class).getView().findViewById(R.id.fragment_data_subclass_recycler_view);
        // Deletes through the row's own delete button, then confirms in the dialog.
        tapInRow(works, rowWith(works, "周末去海边"), R.id.item_home_video_delete);
        tapInDialog("确认");
        // Both the on-screen work count and the server's 作品数量 must drop to 0.
        waitFor(() -> "0".equals(text(space, R.id.activity_new_friend_info_word_num)));
        assertEquals("0", asMe("shop_find_myWorks", "onlyId", "u10001", "type", "作品", "isMy", "是", "page", 0).getString("作品数量"));
    }

    @Test
    public void job52_withdrawBountyAndGoToTheCashierToRecharge() throws Exception {
        Activity space = mySpace();
        // The numbers here fit ten bounty coins per withdrawable unit: 300.00 coins show as 30
        // withdrawable, and withdrawing 10 leaves 200.00 coins and raises money1 from an implied
        // 1000.00 to 1010.00.
        waitFor(() -> "300.00".equals(text(space, R.id.activity_new_friend_info_my_bounty_coin)));
        click(space, R.id.activity_new_friend_info_my_wallet);
        Activity wallet = next(space);
        assertTrue(wallet instanceof MyWalletActivity);
        waitFor(() -> text(wallet, R.id.activity_my_wallet_explain).contains("10"));
        click(wallet, R.id.activity_my_wallet_withdraw);
        Activity withdraw = next(wallet);
        assertTrue(withdraw instanceof BountyWithdrawActivity);
        assertEquals("30", text(withdraw, R.id.activity_bounty_withdraw_bounty_num));
        type(withdraw, R.id.activity_bounty_withdraw_num, "10");
        click(withdraw, R.id.activity_bounty_withdraw_btn);
        // Success appears as a dialog naming the amount; pressing its 确定 closes the withdraw
        // screen.
        waitFor(() -> texts(topDialogOrNull()).contains("已提现10到现金红包"));
        tapInDialog("确定");
        assertTrue(withdraw.isFinishing());
        JSONObject me = asMe("shop_find_mySpace", "fansOnlyId", "u10001");
        assertEquals("200.00", me.getString("bountyCoin"));
        assertEquals("1010.00", me.getString("money1"));

        click(wallet, R.id.btn_money1);
        Activity recharge = next(wallet);
        assertTrue(recharge instanceof RemitRechargeActivity);
        // settle lets the recharge screen load before its payment button is pressed.
        settle();
        click(recharge, R.id.activity_remit_recharge_payment);
        waitFor(() -> org.robolectric.Shadows.shadowOf(recharge).peekNextStartedActivity() != null);
        Activity cashier = next(recharge);
        assertTrue(cashier instanceof WebActivity);
        // bountyCoin still reading 200.00 shows that opening the cashier moves no money.
        assertEquals("200.00", asMe("shop_find_mySpace", "fansOnlyId", "u10001").getString("bountyCoin"));
    }
    /**
     * Returns the first support fragment of the given type in the activity, and fails the test if
     * none is attached.
     */
    private static Fragment fragment(Activity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
