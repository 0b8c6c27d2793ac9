/*
 * Checks the screens reached from the 我的 tab: browsing history, the jumps on the 更多 grid, the
 * customer service center with its chat and feedback, and two screens started directly through
 * Host. myTab starts the app, logs an account in and selects the tab, and more opens the grid from
 * there. Each test then walks forward with next, reading rows through texts and outcomes through
 * toasts, started Intents and isFinishing. Account 10001 has data behind every page it opens.
 * Account 10002 is used where the center has to refuse a chat.
 */
package com.jaltara.yumingshi.ui.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jaltara.yumingshi.AppTestBase;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.MainActivity;
import com.jaltara.yumingshi.ui.activity.chat.ChatActivity;
import com.jaltara.yumingshi.ui.activity.my.liulanjilu.LiuLanJiLuActivity;
import com.jaltara.yumingshi.ui.activity.my.yijianfankui.LiShiFanKuiActivity;
import com.jaltara.yumingshi.ui.activity.my.yijianfankui.LiShiFanKuiXiangQingActivity;
import com.jaltara.yumingshi.ui.activity.my.yijianfankui.YiJianFanKuiActivity;
import com.jaltara.yumingshi.ui.activity.shopping.ShangPinXiangQingActivity;
import com.jaltara.yumingshi.ui.activity.shopping.dizhi.ShouhuoDizhiActivity;
import com.jaltara.yumingshi.ui.activity.shopping.dianpu.GuanZhuDianPuActivity;
import com.jaltara.yumingshi.ui.activity.shopping.wodeshoucang.ShouCangActivity;
import com.jaltara.yumingshi.ui.activity.social.ConversationActivity;
import com.jaltara.yumingshi.ui.activity.web.WebActivity;
import com.jaltara.yumingshi.utlis.ConstantUtlis;

import org.junit.Test;

import stubhost.Host;

/** Jobs 48–51: browsing history, jumping from 我的 to other areas, customer service, feedback. */
public class MyPagesJobsTest extends AppTestBase {

    /** Logs the account in and shows the 我的 tab. */
    private MainActivity myTab(String account) {
        MainActivity main = startApp();
        loggedIn(account);
        tapText(main.findViewById(R.id.tl_bottom), "我的");
        return main;
    }

    /** 我的 › 更多: the full grid. */
    private Activity more(MainActivity main) {
        // tv_more03 opens the full grid; the screen it starts is returned.
        click(main, R.id.tv_more03);
        return next(main);
    }

    private static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /**
     * Opens 历史记录 from the grid and checks how the rows are grouped and ordered. It then opens a
     * goods entry, deletes another entry with a swipe and reopens the screen to show that the
     * delete lasts.
     */
    @Test
    public void browsingHistory_groupedByDay_swipeToDelete() {
        Activity more = more(myTab("10001"));
        tapText(screen(more), "历史记录");
        Activity history = next(more);
        assertTrue(history instanceof LiuLanJiLuActivity);
        View list = history.findViewById(R.id.rv_liulanjilu);
        waitFor(() -> texts(list).contains("A5笔记本"));
        java.util.List<String> rows = texts(list);
        // Each day header comes before its goods and the newer day comes first, so the rows must
        // run header, goods, header, goods.
        assertTrue(rows.indexOf("2024-01-06") < rows.indexOf("中性笔10支装") && rows.indexOf("中性笔10支装") < rows.indexOf("2024-01-05")
                && rows.indexOf("2024-01-05") < rows.indexOf("A5笔记本"));
        tapText(list, "A5笔记本");
        Intent goods = shadowOf(history).getNextStartedActivity();
        assertEquals(ShangPinXiangQingActivity.class.getName(), goods.getComponent().getClassName());
        // The goods screen receives the goods id, here 301, in the id extra.
        assertEquals("301", goods.getStringExtra("id"));
        // deleting the only goods of a day takes its date away too
        swipeOpen(list, "中性笔10支装");
        tapText(list, "删除");
        waitFor(() -> !texts(list).contains("中性笔10支装"));
        assertTrue(!texts(list).contains("2024-01-06"));
        // A new instance of the screen loads the list again, so the missing row shows that the
        // delete outlived the first screen.
        Activity again = Host.start(new Intent(history, LiuLanJiLuActivity.class));
        waitFor(() -> texts(again.findViewById(R.id.rv_liulanjilu)).contains("A5笔记本"));
        assertTrue(!texts(again.findViewById(R.id.rv_liulanjilu)).contains("中性笔10支装"));
    }

    @Test
    public void jumpFrom我的ToOtherAreas() {
        MainActivity main = myTab("10001");
        Activity more = more(main);
        // Each row pairs a grid label with the activity class it must open. The label also serves
        // as the assertion message, and each opened screen is finished before the next tap.
        Object[][] jumps = {{"我的商城", com.jaltara.yumingshi.ui.activity.shopping.ShopActivity.class},
                {"我的收藏", ShouCangActivity.class}, {"关注店铺", GuanZhuDianPuActivity.class},
                {"收货地址", ShouhuoDizhiActivity.class}, {"群培训", ChatActivity.class}, {"淘宝购物", WebActivity.class}};
        for (Object[] jump : jumps) {
            tapText(screen(more), (String) jump[0]);
            Activity opened = next(more);
            assertEquals(jump[0].toString(), jump[1], opened.getClass());
            opened.finish();
        }
        // The web jump is tapped once more so that its Intent can be read: the url extra must
        // start with ConstantUtlis.TOBAO_URL.
        tapText(screen(more), "淘宝购物");
        assertTrue(shadowOf(more).getNextStartedActivity().getStringExtra("url").startsWith(ConstantUtlis.TOBAO_URL));
    }

    /**
     * The center first loads the service hours into tv_content. btn_2 then starts
     * ConversationActivity, with the service account in the receiverId extra and its display name
     * in receiverName.
     */
    @Test
    public void contactCustomerService() {
        MainActivity main = myTab("10001");
        tapText(screen(main), "客服中心");
        Activity center = next(main);
        assertTrue(center instanceof ServiceCenterActivity);
        waitFor(() -> "客服在线时间为每天9:00-21:00。".equals(text(center, R.id.tv_content)));
        click(center, R.id.btn_2);
        waitFor(() -> shadowOf(center).peekNextStartedActivity() != null);
        Intent chat = shadowOf(center).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("kf01_service", chat.getStringExtra("receiverId"));
        assertEquals("商城客服", chat.getStringExtra("receiverName"));
    }

    /**
     * Account 10002 is refused at btn_2 with the toast asking for an order first, and no activity
     * starts.
     */
    @Test
    public void customerServiceWantsAnOrderFirst() {
        MainActivity main = myTab("10002");
        tapText(screen(main), "客服中心");
        Activity center = next(main);
        click(center, R.id.btn_2);
        waitFor(() -> "请先下单！".equals(lastToast()));
        assertEquals(null, shadowOf(center).getNextStartedActivity());
    }

    /**
     * The counter compares the opinion's length with 200, so the eight-character text shows 8/200.
     * Committing finishes the form and opens the history list. The list shows the chosen type
     * first and holds both waiting and answered items. An answered item opens its reply with the
     * follow-up feedback section visible.
     */
    @Test
    public void sendFeedbackAndReadTheReplies() {
        MainActivity main = myTab("10001");
        tapText(screen(main), "客服中心");
        Activity center = next(main);
        click(center, R.id.btn_1);
        Activity feedback = next(center);
        assertTrue(feedback instanceof YiJianFanKuiActivity);
        tapText(feedback.findViewById(R.id.rg_btn), "功能建议");
        type(feedback, R.id.et_opinion, "希望增加夜间模式");
        type(feedback, R.id.activity_my_yijianfankui_email, "wang@example.com");
        assertEquals("8/200", text(feedback, R.id.tv_suggestion_num));
        click(feedback, R.id.btn_commit);
        waitFor(feedback::isFinishing);
        Activity history = next(feedback);
        assertTrue(history instanceof LiShiFanKuiActivity);
        View list = history.findViewById(R.id.prl_lishi_fankui_listview);
        waitFor(() -> texts(list).contains("希望增加夜间模式"));
        assertEquals("功能建议", texts(list).get(0));
        assertTrue(texts(list).contains("待回复") && texts(list).contains("已回复"));
        tapText(list, "订单页面加载慢");
        Activity reply = next(history);
        assertTrue(reply instanceof LiShiFanKuiXiangQingActivity);
        assertEquals("已优化，感谢您的反馈", text(reply, R.id.tv_lishi_fankui_xiangqing_answer));
        assertEquals(View.VISIBLE, reply.findViewById(R.id.ll_lishi_fankui_xiangqing_feedback).getVisibility());
    }

    /**
     * The empty opinion is rejected first and the bad email second. Neither failure finishes the
     * form.
     */
    @Test
    public void feedbackNeedsTextAndAValidEmail() {
        MainActivity main = myTab("10001");
        tapText(screen(main), "客服中心");
        Activity center = next(main);
        click(center, R.id.btn_1);
        Activity feedback = next(center);
        click(feedback, R.id.btn_commit);
        assertEquals("请输入您的意见或建议", lastToast());
        type(feedback, R.id.et_opinion, "建议");
        type(feedback, R.id.activity_my_yijianfankui_email, "wang.example.com");
        // a second tap within a second counts as the same tap
        Host.waitUntil(() -> false, 1100);
        click(feedback, R.id.btn_commit);
        assertEquals("请输入有效的邮箱", lastToast());
        assertTrue(!feedback.isFinishing());
    }

    /** Job 59's other unused screens: my contacts (referrer and referred) and the old password change. */
    @Test
    public void myContactsShowTheReferrerAndThePeopleIReferred() {
        // The contacts screen is started directly after login. Its header shows the referrer's
        // name and phone, and its list holds the referred accounts.
        startApp();
        loggedIn("10001");
        Activity contacts = Host.start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), WoDeRenMaiActivity.class));
        waitFor(() -> "推荐人：张老师".equals(text(contacts, R.id.tv_contacts_name)));
        assertEquals("13800000003", text(contacts, R.id.tv_contacts_phone));
        assertTrue(texts(contacts.findViewById(R.id.lv_wo_de_ren_mai)).contains("李小红"));
    }

    @Test
    public void changeTheLoginPasswordOnTheOldScreen() {
        startApp();
        loggedIn("10001");
        Activity change = Host.start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.jaltara.yumingshi.ui.activity.my.shezhi.XiuGaiMiMaActivity.class));
        type(change, R.id.et_changepassword_currentPwd, "123456");
        type(change, R.id.et_changepassword_newPwd, "Abc12345");
        type(change, R.id.et_changepassword_confirmPwd, "Abc12346");
        click(change, R.id.btn_log_xiugai);
        assertEquals("您输入的两次密码不一致，请重新输入", lastToast());
        type(change, R.id.et_changepassword_confirmPwd, "Abc12345");
        Host.waitUntil(() -> false, 1100);
        click(change, R.id.btn_log_xiugai);
        waitFor(() -> findText(dialogView(), "请重新登录") != null);
        tapText(dialogView(), "确定");
        assertTrue(change.isFinishing());
        Activity login = login("10001", "Abc12345");
        // Both conditions are awaited together: the saved login account and the login screen
        // finishing.
        waitFor(() -> "10001".equals(preferences().getString("SP_LOGINZHANHAO", "")) && login.isFinishing());
    }
}
