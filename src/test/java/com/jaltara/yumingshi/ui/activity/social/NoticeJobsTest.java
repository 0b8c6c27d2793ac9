/*
 * Signs in account 10001, then fills the 商城消息 tab with three notice kinds before reading it: a
 * second signed-in account pays 10001 so a bill notice arises, and the stub server posts a system
 * notice and a logistics notice. The test waits until all three rows are shown, opens each row
 * through open, and checks each screen's text. It ends by opening the bill entry's detail screen.
 * The try block closes the peer account's session when the test ends.
 */
package com.jaltara.yumingshi.ui.activity.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.jaltara.yumingshi.ChatPeer;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.MainActivity;
import com.jaltara.yumingshi.ui.activity.my.XiangQingActivity;

import org.junit.Test;

import stubserver.StubServer;

/** Job 20 of social.md: system, logistics and bill notices, opened from their rows on the 商城消息 tab. */
public class NoticeJobsTest extends ChatTestSupport {

    @Test
    public void job20_readSystemLogisticsAndBillNotices() {
        MainActivity main = signedIn("10001");
        try (ChatPeer zhang = ChatPeer.signIn("10003")) {
            // The peer pays 10001 through shop_settlement_pay; the bill row awaited below reads
            // this money of 8 as 8.00.
            zhang.request("shop_settlement_pay", "account", "10001", "money", "8", "payPassword", "123456", "remark", "");
            StubServer.notice("10001", "系统消息", "实名认证", "你的实名认证已通过");
            StubServer.notice("10001", "物流消息", "A5笔记本", "你的包裹已发货");
            tapText(main.findViewById(R.id.tl_bottom), "商城消息");
            // All three rows are awaited together so that none of the taps below runs before its
            // row is drawn.
            waitFor(() -> findText(content(main), "系统消息") != null && findText(content(main), "物流消息") != null
                    && findText(content(main), "账单通知") != null);

            Activity system = open(main, "系统消息");
            waitFor(() -> texts(content(system)).contains("你的实名认证已通过"));
            Activity logistics = open(main, "物流消息");
            waitFor(() -> texts(content(logistics)).contains("你的包裹已发货"));
            Activity bills = open(main, "账单通知");
            waitFor(() -> findText(content(bills), "收到张老师付款8.00元") != null);
            tapText(content(bills), "收到张老师付款8.00元");
            Activity bill = next(bills);
            // The shop_type extra tells which kind of bill the detail screen was asked to show.
            assertTrue(bill instanceof XiangQingActivity);
            assertEquals("扫码付款", bill.getIntent().getStringExtra("shop_type"));
        }
    }

    /** Taps the notice's row on the 商城消息 tab; returns the screen it opens. */
    private static Activity open(MainActivity main, String notice) {
        // Taps the cl_content view inside the row that shows the notice's title; next(main) then
        // yields the screen that tap started.
        tapInRow(content(main), notice, R.id.cl_content);
        return next(main);
    }
}
