package com.jaltara.yumingshi.ui.activity.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.jaltara.yumingshi.ChatPeer;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.my.XiangQingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubhost.Host;
import stubserver.StubServer;

/** Job 20 of social.md: system, logistics and bill notices (screens nothing opens: started from the host). */
public class NoticeJobsTest extends ChatTestSupport {

    @Test
    public void job20_readSystemLogisticsAndBillNotices() {
        signedIn("10001");
        try (ChatPeer zhang = ChatPeer.signIn("10003")) {
            zhang.request("shop_settlement_pay", "account", "10001", "money", "8", "payPassword", "123456", "remark", "");
            StubServer.notice("10001", "系统消息", "实名认证", "你的实名认证已通过");
            StubServer.notice("10001", "物流消息", "A5笔记本", "你的包裹已发货");

            Activity system = open(SystemMessageActivity.class);
            waitFor(() -> texts(content(system)).contains("你的实名认证已通过"));
            Activity logistics = open(WuLiuMessageActivity.class);
            waitFor(() -> texts(content(logistics)).contains("你的包裹已发货"));
            Activity bills = open(ZhangDanMessageActivity.class);
            waitFor(() -> findText(content(bills), "收到张老师付款8.00元") != null);
            tapText(content(bills), "收到张老师付款8.00元");
            Activity bill = next(bills);
            assertTrue(bill instanceof XiangQingActivity);
            assertEquals("扫码付款", bill.getIntent().getStringExtra("shop_type"));
        }
    }

    private static Activity open(Class<? extends Activity> screen) {
        return Host.start(new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("data", "yes"));
    }
}
