package com.jaltara.yumingshi.ui.activity.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.discover.fragment.DataWorksFragment;
import com.jaltara.yumingshi.ui.activity.discover.wallet.BountyWithdrawActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubhost.Host;

/** Rules of search, works and the bounty wallet. */
public class DiscoverRulesTest extends FeedTestSupport {

    @Test
    public void aBlankSearchAsksForAKeyword() {
        startApp();
        loggedIn("10001");
        Activity search = Host.start(new Intent(RuntimeEnvironment.getApplication(), HomeSearchActivity.class)
                .putExtra("type", "NO_Associated"));
        EditText keyword = search.findViewById(R.id.et_sousuo_info);
        keyword.setText("   ");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> texts(topDialogOrNull()).contains("请输入关键字!"));
        settle();
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.activity_home_search_recycler_view)).getChildCount());
    }

    @Test
    public void othersWorksOfferNoDeleteAndTheServerRefusesIt() throws Exception {
        startApp();
        loggedIn("10001");
        Activity space = Host.start(new Intent(RuntimeEnvironment.getApplication(),
                com.jaltara.yumingshi.ui.activity.chat.NewFriendInfoActivity.class).putExtra("OnlyId", "u10003"));
        tapText(space.findViewById(R.id.activity_new_friend_info_tab), "作品");
        RecyclerView works = worksOf(space).findViewById(R.id.fragment_data_subclass_recycler_view);
        View row = row(works, rowWith(works, "三分钟学会分数加法"));
        assertEquals(View.GONE, row.findViewById(R.id.item_home_video_delete).getVisibility());
        assertEquals("作品不存在", asMe("shop_find_myWorksDel", "listId", "7001").getString("状态"));
        assertTrue(asMe("p_find_videoList", "messageId", "7001", "hasLoad", "").getJSONArray("数据").length() > 0);
    }

    @Test
    public void aWithdrawalMustFitTheBountyBalance() throws Exception {
        startApp();
        loggedIn("10001");
        Activity withdraw = Host.start(new Intent(RuntimeEnvironment.getApplication(), BountyWithdrawActivity.class)
                .putExtra("bountyCoin", "300.00").putExtra("bili", 10).putExtra("tip", ""));
        click(withdraw, R.id.activity_bounty_withdraw_btn);
        waitForToast("请输入提现金额!");
        type(withdraw, R.id.activity_bounty_withdraw_num, "31");
        click(withdraw, R.id.activity_bounty_withdraw_btn);
        waitForToast("赏金不足");
        type(withdraw, R.id.activity_bounty_withdraw_num, "0");
        click(withdraw, R.id.activity_bounty_withdraw_btn);
        waitForToast("低于10不可提现");
        assertFalse(withdraw.isFinishing());
        assertEquals("300.00", asMe("shop_find_mySpace", "fansOnlyId", "u10001").getString("bountyCoin"));
        assertEquals("多汇币余额不足", asMe("shop_withdrawal_order", "num", 31).getString("状态"));
    }

    private static View worksOf(Activity space) {
        for (Fragment fragment : ((FragmentActivity) space).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DataWorksFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no works page");
    }
}
