/*
 * Covers the reward coupon screens reached from 我的 → 更多 → 奖励券: buying a mall coupon with a reward
 * coupon taken off its price, exchanging coupons for a red packet, and claiming a daily return.
 * openRewardCoupons() and openPurchase() walk the screens and wait for server data before a test
 * acts. Outcomes are then checked against the server through callServer, with purchase() reading
 * the first record of the purchase list. The first two tests are the jobs themselves; the rest
 * check their rules and refusals.
 */
package com.jaltara.yumingshi.ui.activity.my.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.my.MyTabTestBase;
import com.jaltara.yumingshi.ui.activity.web.WebActivity;

import org.json.JSONObject;
import org.junit.Test;

/** Jobs 38 and 39: buy mall coupons, exchange reward coupons for a red packet; then their rules. */
public class RewardCouponJobsTest extends MyTabTestBase {

    /** 我的 → 更多 → 奖励券, once its rules are in. */
    private Activity openRewardCoupons() {
        tapText(myPage("10001"), "更多");
        // main holds the 我的 page tapped above, so the next screen it started is 更多.
        Activity more = next(main);
        // The 奖励券 entry is searched for in the whole window of the 更多 screen.
        tapText(more.getWindow().getDecorView(), "奖励券");
        Activity coupons = next(more);
        // A non-empty rule text marks the coupon screen as loaded.
        waitFor(() -> !text(coupons, R.id.activity_reward_coupon_rule).isEmpty());
        return coupons;
    }

    private Activity openPurchase(String type) {
        Activity coupons = openRewardCoupons();
        click(coupons, R.id.activity_reward_coupon_purchase_mall_coupon);
        Activity purchase = next(coupons);
        // The ¥100 price showing means the form has its data; the type is then chosen from a
        // dialog.
        waitFor(() -> "¥100".equals(text(purchase, R.id.activity_purchase_mall_coupon_price)));
        click(purchase, R.id.activity_purchase_mall_coupon_type);
        tapText(dialogView(), type);
        return purchase;
    }

    private static JSONObject purchase() throws Exception {
        // The tests take the first entry of page 0 as the purchase just made.
        return callServer("P_PurchaseRecord", new JSONObject().put("page", 0)).getJSONArray("list").getJSONObject(0);
    }

    @Test
    public void buyAMallCouponWithARewardCouponOff() throws Exception {
        Activity purchase = openPurchase("按天返");
        click(purchase, R.id.activity_purchase_mall_coupon_coupon_num);
        Activity picker = next(purchase);
        View list = picker.findViewById(R.id.activity_exchange_record_recycler_view);
        // Waiting for the ¥20.00 coupon makes sure the picker's list has loaded before the tap.
        waitFor(() -> findText(list, "￥20.00") != null);
        tapText(list, "￥20.00");
        click(picker, R.id.activity_exchange_record_btn);
        returnResult(purchase, picker);
        assertEquals("-20.00", text(purchase, R.id.activity_purchase_mall_coupon_coupon_num));
        // The ¥100 price less the ¥20.00 coupon leaves ¥80.00, which the cashier URL is then
        // expected to carry.
        assertEquals("¥80.00", text(purchase, R.id.activity_purchase_mall_coupon_unpaid));
        click(purchase, R.id.activity_purchase_mall_coupon_btn);
        waitFor(purchase::isFinishing);
        Activity cashier = next(purchase);
        assertTrue(cashier instanceof WebActivity);
        assertTrue(cashier.getIntent().getStringExtra("url").contains("80.00"));
        // Handing off to the cashier leaves the purchase recorded as 未支付.
        assertEquals("未支付", purchase().getString("状态"));
    }

    @Test
    public void exchangeRewardCouponsForARedPacket() throws Exception {
        Activity coupons = openRewardCoupons();
        click(coupons, R.id.activity_reward_coupon_exchange_envelope);
        Activity exchange = next(coupons);
        View list = exchange.findViewById(R.id.activity_reward_coupon_record_recycle_view);
        waitFor(() -> findText(list, "￥20.00") != null);
        tapText(list, "￥10.00");
        // Two coupons are chosen; this wait lets the list settle after the first tap before ¥20.00
        // is tapped.
        waitFor(() -> findText(list, "￥20.00") != null);
        tapText(list, "￥20.00");
        click(exchange, R.id.activity_reward_coupon_record_confirm_exchange_envelope);
        // The confirm dialog names the 1.50 fee before anything is exchanged.
        assertTrue(texts(dialogView()).contains("兑换需扣除手续费1.50，确定兑换吗？"));
        tapText(dialogView(), "确定");
        waitFor(exchange::isFinishing);
        assertEquals("兑换成功", lastToast());
        JSONObject bill = callServer("shop_mybill", new JSONObject().put("page", 0).put("type", "全部"));
        // ¥10.00 and ¥20.00 make 30.00, and after the 1.50 fee 28.50 is left; the red packet total
        // then reads 1028.50.
        assertEquals("1028.50", bill.getJSONObject("账户信息").getString("现金红包"));
    }

    // ---------- rules and error paths ----------

    @Test
    public void beansCoveringThePricePayAtOnce() throws Exception {
        Activity purchase = openPurchase("一次性到账");
        // The switch turns on paying with beans; the amount to pay goes negative, to ¥-400.00, and
        // no cashier step follows.
        click(purchase, R.id.activity_purchase_mall_coupon_switch);
        assertEquals("¥-400.00", text(purchase, R.id.activity_purchase_mall_coupon_unpaid));
        click(purchase, R.id.activity_purchase_mall_coupon_btn);
        waitFor(purchase::isFinishing);
        // With no cashier step, the record reads 已到账 straight away.
        assertEquals("已到账", purchase().getString("状态"));
        JSONObject bill = callServer("shop_mybill", new JSONObject().put("page", 0).put("type", "全部"));
        assertEquals("400.00", bill.getJSONObject("账户信息").getString("金豆账户"));
        assertEquals("1095.00", bill.getJSONObject("账户信息").getString("现金红包"));
    }

    @Test
    public void aDailyReturnIsClaimedOnceADay() throws Exception {
        Activity coupons = openRewardCoupons();
        click(coupons, R.id.activity_reward_coupon_purchase_record);
        Activity records = next(coupons);
        View list = records.findViewById(R.id.recycler_view);
        waitFor(() -> findText(list, "签到领取") != null);
        tapText(list, "签到领取");
        waitFor(() -> "领取成功".equals(lastToast()));
        // The claim shows 10.00, while the record itself stays 可领取.
        assertEquals("10.00", text(records, R.id.tv_account));
        assertEquals("可领取", purchase().getString("状态"));
        // A second claim is sent straight to the server for P9001, bypassing the screen, and is
        // refused.
        JSONObject again = callServer("shop_vouchers_giveMoney", new JSONObject().put("id", "P9001"));
        assertEquals("暂未到领取时间", again.getString("状态"));
    }

    @Test
    public void aPurchaseNeedsItsReturnTypeAndAnExchangeAChosenCoupon() {
        Activity coupons = openRewardCoupons();
        click(coupons, R.id.activity_reward_coupon_purchase_mall_coupon);
        Activity purchase = next(coupons);
        // Submitting before a coupon type is chosen only shows a toast, and the form stays open.
        click(purchase, R.id.activity_purchase_mall_coupon_btn);
        assertEquals("请选择消费券类型", lastToast());
        assertFalse(purchase.isFinishing());
        // The coupons screen still lies under the purchase form, so the exchange can be opened
        // from it next.
        click(coupons, R.id.activity_reward_coupon_exchange_envelope);
        Activity exchange = next(coupons);
        waitFor(() -> findText(exchange.findViewById(R.id.activity_reward_coupon_record_recycle_view), "￥20.00") != null);
        click(exchange, R.id.activity_reward_coupon_record_confirm_exchange_envelope);
        assertEquals("请选择需要兑换的奖励券", lastToast());
    }
}
