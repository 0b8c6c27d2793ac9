/*
 * Drives the order screens through the app's own views, as a user would. Each test logs in as
 * 10001 and reaches OrderActivity from a 我的 icon through orders(), then taps labels on the pages
 * of the tab pager and checks the screens that follow. page() finds a tab's page by the pager's
 * fragment tag, so it returns null until that fragment exists, which is why each wait checks for
 * null first. Cancelling, confirming receipt and paying are checked twice: on the open page, and
 * again in a new OrderActivity started with the 显示页面 extra, so that the result comes from a new
 * fetch.
 */
package com.jaltara.yumingshi.ui.activity.my.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.jaltara.yumingshi.AppTestBase;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.MainActivity;
import com.jaltara.yumingshi.ui.activity.web.WebActivity;

import org.junit.Test;

import stubhost.Host;

/** Jobs 43–45: my orders from the 我的 tab, one order's details, tracking a parcel. */
public class OrderJobsTest extends AppTestBase {
    /**
     * Tab labels in pager order. page() turns a label into its pager index by its position here,
     * so this order must match the pager's, and a label missing from it gives index -1 and no
     * page.
     */
    private static final String[] TABS = {"全部", "待付款", "待发货", "待收货", "待评价"};

    /** Logs in, opens 我的 and taps the order icon; waits until the tab's list has arrived. */
    private OrderActivity orders(String icon) {
        MainActivity main = startApp();
        loggedIn("10001");
        tapText(main.findViewById(R.id.tl_bottom), "我的");
        // Searches the whole window rather than just the bottom bar, since the order icon is not
        // inside the bar.
        tapText(main.findViewById(R.id.tl_bottom).getRootView(), icon);
        OrderActivity orders = (OrderActivity) next(main);
        // Whatever icon was tapped, readiness is judged on the 全部 page, which must list the shop's
        // order before any test goes on.
        waitFor(() -> page(orders, "全部") != null && texts(page(orders, "全部")).contains("文具小店"));
        return orders;
    }

    private static View page(Activity orders, String tab) {
        int index = java.util.Arrays.asList(TABS).indexOf(tab);
        // FragmentPagerAdapter tags each page as "android:switcher:<pager id>:<position>", so for
        // 待收货, at index 3, the tag ends in ":3".
        android.support.v4.app.Fragment fragment = ((FragmentActivity) orders).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_order + ":" + index);
        // Null both while the fragment is not yet created and for a label not in TABS.
        return fragment == null ? null : fragment.getView();
    }

    /** Taps the order tab with this name and returns its page. */
    private static View openTab(Activity orders, String tab) {
        View tabs = orders.findViewById(R.id.tl_order);
        // the tab's label sits in the tab view, which selects its tab when tapped
        tap((View) findText(tabs, tab).getParent());
        return page(orders, tab);
    }

    @Test
    public void manageMyOrders_cancelAnUnpaidOrder() {
        OrderActivity orders = orders("待付款");
        View unpaid = page(orders, "待付款");
        assertTrue(texts(unpaid).contains("等待买家付款"));
        assertTrue(texts(unpaid).contains("共2件商品  合计：¥29.00（含运费¥5.00）"));
        tapText(unpaid, "取消订单");
        tapText(dialogView(), "是");
        // The empty-list view turning visible shows that the page reloaded without the cancelled
        // order.
        waitFor(() -> unpaid.findViewById(R.id.ll_wodedingdan_nodata).getVisibility() == View.VISIBLE);
        assertTrue(!texts(unpaid).contains("等待买家付款"));
        // the server holds it as void: the full list, fetched again, shows it so
        Activity again = Host.start(new Intent(orders, OrderActivity.class).putExtra("显示页面", "全部"));
        waitFor(() -> page(again, "全部") != null && texts(page(again, "全部")).contains("作废"));
    }

    @Test
    public void viewOneOrdersDetails() {
        OrderActivity orders = orders("待收货");
        tapText(page(orders, "待收货"), "中性笔10支装");
        Activity details = next(orders);
        assertTrue(details instanceof OrderDetailsActivity);
        // Only the goods total is waited for; the assertions below read the other fields straight
        // away.
        waitFor(() -> "¥19.90".equals(text(details, R.id.tv_order_details_goods_total)));
        assertEquals("卖家已发货", text(details, R.id.tv_order_details_state));
        assertEquals("文具小店", text(details, R.id.tv_order_details_shop_name));
        assertEquals("王明", text(details, R.id.tv_order_details_buyer_name));
        assertEquals("支付订单号：P5002", text(details, R.id.tv_order_details_ordernum));
        assertEquals(View.VISIBLE, details.findViewById(R.id.btn_order_details_express).getVisibility());
    }

    @Test
    public void trackAParcel() {
        OrderActivity orders = orders("待收货");
        tapText(page(orders, "待收货"), "查看物流");
        Activity express = next(orders);
        assertTrue(express instanceof CheckExpressActicity);
        waitFor(() -> "运输中".equals(text(express, R.id.tv_check_express_zhuangtai)));
        assertEquals("顺丰速运:SF1000000001", text(express, R.id.tv_check_express_kuaidi));
        assertTrue(texts(express.findViewById(R.id.lv_check_express)).contains("快件已到达深圳转运中心"));
    }

    @Test
    public void confirmingReceiptMovesTheOrderToBeReviewed() {
        OrderActivity orders = orders("待收货");
        View shipped = page(orders, "待收货");
        tapText(shipped, "确认收货");
        tapText(dialogView(), "是");
        // The shipped state leaving the page marks the confirmation as done; the order is then
        // looked for under 待评价 in a new screen.
        waitFor(() -> !texts(shipped).contains("卖家已发货"));
        Activity again = Host.start(new Intent(orders, OrderActivity.class).putExtra("显示页面", "待评价"));
        waitFor(() -> page(again, "待评价") != null && texts(page(again, "待评价")).contains("中性笔10支装"));
        tapText(page(again, "待评价"), "评价");
        // getNextStartedActivity gives the intent the tap started, so the comment screen never has
        // to run.
        assertEquals(com.jaltara.yumingshi.ui.activity.comment.CommentActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void payingHandsTheOrderToTheCashierAndItStaysUnpaid() {
        OrderActivity orders = orders("待付款");
        tapText(page(orders, "待付款"), "去付款");
        // peek leaves the intent queued, so the get on the next line can still take it and inspect
        // it.
        waitFor(() -> shadowOf(orders).peekNextStartedActivity() != null);
        Intent cashier = shadowOf(orders).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), cashier.getComponent().getClassName());
        // The cashier URL carries the logged-in account, and afterwards the order is still
        // expected under 待付款 as unpaid.
        assertTrue(cashier.getStringExtra("url").contains("account=10001"));
        Activity again = Host.start(new Intent(orders, OrderActivity.class).putExtra("显示页面", "待付款"));
        waitFor(() -> page(again, "待付款") != null && texts(page(again, "待付款")).contains("等待买家付款"));
    }

    @Test
    public void anOrderWithoutDeliveryShowsTheServersWords() {
        // Opened from the 订单管理 icon; openTab then switches to 待评价 by tapping its tab.
        OrderActivity orders = orders("订单管理");
        tapText(openTab(orders, "待评价"), "查看物流");
        Activity express = next(orders);
        waitFor(() -> "暂无物流信息".equals(lastToast()));
        // The status field stays empty when the server has no tracking data and only its toast is
        // shown.
        assertEquals("", text(express, R.id.tv_check_express_zhuangtai));
    }
}
