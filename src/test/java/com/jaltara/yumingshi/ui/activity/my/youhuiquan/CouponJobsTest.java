/*
 * Tests the older coupon screens, each started directly through Host.start after logging in as
 * 10001. claimList() goes from 我的优惠券 to the list of coupons on offer. claim() taps one offer and
 * waits for exactly one more 已领取 label, so it works whatever was already claimed. A claimed coupon
 * is then expected in the personal list and in the full list, and the use screen is checked to
 * split coupons by shop and amount.
 */
package com.jaltara.yumingshi.ui.activity.my.youhuiquan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jaltara.yumingshi.AppTestBase;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.my.YouHuiQuanActivity;

import org.junit.Test;

import stubhost.Host;

/** Job 58: the older coupons — claim, list and use them (screens that nothing opens; the host opens them). */
public class CouponJobsTest extends AppTestBase {

    private static Intent screen(Class<? extends Activity> type) {
        // Uses the application as context, so the screen needs no activity to start it.
        return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), type);
    }

    /** From 我的优惠券 to the coupons on offer, once they are listed. */
    private static Activity claimList(Activity mine) {
        click(mine, R.id.rl_wode_youhuiquan_tuijian);
        Activity claim = next(mine);
        assertTrue(claim instanceof LingQuYouHuiQuanActivity);
        waitFor(() -> texts(claim.findViewById(R.id.lv_lingqu_youhuiquan)).contains("全场通用券"));
        return claim;
    }

    private static void claim(Activity claimList, String name) {
        View list = claimList.findViewById(R.id.lv_lingqu_youhuiquan);
        // Counts the labels before tapping; a tap that claims nothing leaves the wait below unmet.
        long claimed = texts(list).stream().filter("已领取"::equals).count();
        tapText(list, name);
        waitFor(() -> texts(list).stream().filter("已领取"::equals).count() == claimed + 1);
    }

    @Test
    public void claimACouponAndSeeItAmongMine() {
        startApp();
        loggedIn("10001");
        Activity mine = Host.start(screen(WoDeYouHuiQuanActivity.class));
        Activity claim = claimList(mine);
        claim(claim, "全场通用券");
        assertTrue(texts(claim.findViewById(R.id.lv_lingqu_youhuiquan)).contains("已领取"));
        tapText(claim.findViewById(R.id.lv_lingqu_youhuiquan), "全场通用券");
        // Tapping an offer that is already claimed only shows a toast.
        assertEquals("已领取", lastToast());
        returnTo(mine);
        waitFor(() -> texts(mine.findViewById(R.id.pullList_wode_youhuiquan)).contains("全场通用券"));
        assertTrue(texts(mine.findViewById(R.id.pullList_wode_youhuiquan)).contains("满100可用"));
        Activity all = Host.start(screen(YouHuiQuanActivity.class));
        waitFor(() -> texts(all.findViewById(R.id.pullablelistview)).contains("全场通用券"));
        assertTrue(texts(all.findViewById(R.id.pullablelistview)).contains("未使用"));
    }

    @Test
    public void onlyCouponsOfTheShopWithinTheAmountCanBeUsed() {
        startApp();
        loggedIn("10001");
        Activity claim = claimList(Host.start(screen(WoDeYouHuiQuanActivity.class)));
        claim(claim, "全场通用券");
        claim(claim, "文具小店满减券");
        // For shop 401 and an amount of 50, one of the claimed coupons is usable and the other is
        // not.
        Activity use = Host.start(screen(ShiYongYouHuiQuanActivity.class).putExtra("shopId", "401").putExtra("money", "50"));
        waitFor(() -> "可用优惠券(1)".equals(text(use, R.id.bt_apply_shouhou)));
        assertEquals("不可用优惠券(1)", text(use, R.id.bt_apply_jilu));
        click(use, R.id.bt_apply_jilu);
        tapText(use.findViewById(R.id.lv_shiyong_youhuiquan), "全场通用券");
        // A coupon under the unusable tab is refused with a toast.
        assertEquals("该优惠券不可用于本订单", lastToast());
        click(use, R.id.bt_apply_shouhou);
        tapText(use.findViewById(R.id.lv_shiyong_youhuiquan), "文具小店满减券");
        assertTrue(use.isFinishing());
        // Choosing the usable coupon finishes the screen and returns its value, 5.00, as
        // couponMoney.
        assertEquals("5.00", shadowOf(use).getResultIntent().getStringExtra("couponMoney"));
    }
}
