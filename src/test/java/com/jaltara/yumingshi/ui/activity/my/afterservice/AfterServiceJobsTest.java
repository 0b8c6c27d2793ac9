/*
 * Exercises the after-sale screens of account 10001: asking for a refund, revoking it, sending
 * goods back with a courier and tracking number, and reaching customer service from a refused
 * request. afterService opens the screen from 我的 and waits until both pager pages hold their rows.
 * page finds a page's fragment by the tag a FragmentPagerAdapter gives it, built from the pager id
 * and the position. refundForm and pickReason build the refund request that several tests share.
 * Each step checks views, toasts and the next started screen.
 */
package com.jaltara.yumingshi.ui.activity.my.afterservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.jaltara.yumingshi.AppTestBase;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.MainActivity;
import com.jaltara.yumingshi.ui.activity.social.ConversationActivity;

import org.junit.Test;

import stubhost.Host;

/** Jobs 46–47: ask for a refund or a return; follow or cancel it, send the goods back, get help. */
public class AfterServiceJobsTest extends AppTestBase {

    /** Logs in and opens 我的 › 退换/售后; waits until both tabs have their lists. */
    private AfterServiceActivity afterService() {
        MainActivity main = startApp();
        loggedIn("10001");
        tapText(main.findViewById(R.id.tl_bottom), "我的");
        tapText(main.findViewById(R.id.tl_bottom).getRootView(), "退换/售后");
        AfterServiceActivity screen = (AfterServiceActivity) next(main);
        waitFor(() -> page(screen, 0) != null && texts(page(screen, 0)).contains("中性笔10支装")
                && texts(page(screen, 1)).contains("小学数学练习册"));
        return screen;
    }

    private static View page(Activity screen, int index) {
        android.support.v4.app.Fragment fragment = ((FragmentActivity) screen).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_after_service_page + ":" + index);
        // Returns null while no fragment carries that tag, so callers can poll for it.
        return fragment == null ? null : fragment.getView();
    }

    /** Taps the 申请记录 tab and returns its page. */
    private static View records(AfterServiceActivity screen) {
        View tabs = screen.findViewById(R.id.rg_after_service);
        tapText(tabs, "申请记录");
        return page(screen, 1);
    }

    /** From the 申请售后 tab: a refund of the shipped pen, with the first reason; returns the form. */
    private Activity refundForm(AfterServiceActivity screen) {
        // Tapping 申请售后 on page 0 opens the type choice. 仅退款 leads on to AfterServiceApplyActivity,
        // which is checked before it is returned.
        tapText(page(screen, 0), "申请售后");
        Activity choose = next(screen);
        tapText(choose.getWindow().getDecorView(), "仅退款");
        Activity apply = next(choose);
        assertTrue(apply instanceof AfterServiceApplyActivity);
        return apply;
    }

    private static void pickReason(Activity apply) {
        // the reasons come first; until then a tap opens nothing
        waitFor(() -> {
            click(apply, R.id.rl_as_apply_refund_reason);
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.btn_confirm) != null;
        });
        // Confirming the default reason fills in the amount. Waiting for ¥19.90 makes sure later
        // steps see the refund amount.
        tap(dialogView().findViewById(R.id.btn_confirm));
        waitFor(() -> "¥19.90".equals(text(apply, R.id.tv_refund_money)));
    }

    @Test
    public void askForARefund() {
        // The details screen shows the amount without the currency sign and the explanation after
        // its label, and offers 撤销申请 as its action.
        AfterServiceActivity screen = afterService();
        Activity apply = refundForm(screen);
        pickReason(apply);
        assertEquals("不想要了", text(apply, R.id.tv_as_apply_refund_reason));
        type(apply, R.id.et_refund_explain, "买多了");
        click(apply, R.id.btn_as_apply_refund);
        waitFor(apply::isFinishing);
        Activity details = next(apply);
        assertTrue(details instanceof AfterServiceDetailsActivity);
        waitFor(() -> "退款金额：19.90".equals(text(details, R.id.tv_details_info_money)));
        assertEquals("退款说明：买多了", text(details, R.id.tv_details_info_explain));
        assertEquals("撤销申请", text(details, R.id.btn_details_all));
    }

    @Test
    public void aRefundNeedsAReason() {
        // Submitting without a reason gives the toast at once, and the form stays open.
        Activity apply = refundForm(afterService());
        click(apply, R.id.btn_as_apply_refund);
        assertEquals("请选择退货原因", lastToast());
        assertTrue(!apply.isFinishing());
    }

    @Test
    public void cancelARefund_onlyOnce() {
        // Revoking passes through a confirm dialog and closes the details. The record then shows
        // 已撤销, and reopening it offers 再次申请.
        AfterServiceActivity screen = afterService();
        Activity apply = refundForm(screen);
        pickReason(apply);
        click(apply, R.id.btn_as_apply_refund);
        waitFor(apply::isFinishing);
        Activity details = next(apply);
        waitFor(() -> text(details, R.id.tv_details_info_money).startsWith("退款金额"));
        click(details, R.id.btn_details_all);
        tapText(dialogView(), "确定");
        waitFor(details::isFinishing);
        assertEquals("撤销成功", lastToast());
        // the record now shows it revoked, and only 再次申请 is offered
        returnTo(screen);
        View records = records(screen);
        waitFor(() -> texts(records).contains("已撤销"));
        tapText(records, "中性笔10支装");
        Activity revoked = next(screen);
        waitFor(() -> "再次申请".equals(text(revoked, R.id.btn_details_all)));
    }

    @Test
    public void sendTheGoodsBack() {
        // The return record shows the express section. Submit checks the courier first and the
        // tracking number second. Once both are set, the screen finishes and the next one shows
        // the entered number and courier.
        AfterServiceActivity screen = afterService();
        tapText(records(screen), "小学数学练习册");
        Activity details = next(screen);
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_as_details_express).getVisibility());
        click(details, R.id.btn_as_detail);
        assertEquals("请填写快递公司", lastToast());
        click(details, R.id.tv_details_express2);
        // The courier list arrives in a dialog that is filled later, so the test waits for both
        // the dialog and the entry.
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && findText(dialogView(), "中通快递") != null);
        tapText(dialogView(), "中通快递");
        click(details, R.id.btn_as_detail);
        assertEquals("请填写快递单号", lastToast());
        type(details, R.id.et_details_express_num2, "ZT2024");
        click(details, R.id.btn_as_detail);
        waitFor(details::isFinishing);
        Activity sent = next(details);
        waitFor(() -> "快递单号：ZT2024".equals(text(sent, R.id.tv_details_express_num)));
        assertEquals("快递公司：中通快递", text(sent, R.id.tv_details_express));
    }

    @Test
    public void aRefusedRequestLeadsToCustomerService() {
        // The refused record shows its reason in the progress text. The service button opens
        // AfterServiceCenterActivity, whose 商城客服 entry starts ConversationActivity with the
        // service account as receiverId.
        AfterServiceActivity screen = afterService();
        tapText(records(screen), "中性笔10支装");
        Activity details = next(screen);
        waitFor(() -> "拒绝原因：商品已使用".equals(text(details, R.id.tv_details_progress)));
        click(details, R.id.btn_details_service);
        Activity center = next(details);
        assertTrue(center instanceof AfterServiceCenterActivity);
        waitFor(() -> findText(center.findViewById(R.id.rv_service), "商城客服") != null);
        tapText(center.findViewById(R.id.rv_service), "商城客服");
        Activity chat = next(center);
        assertTrue(chat instanceof ConversationActivity);
        assertEquals("kf01_service", chat.getIntent().getStringExtra("receiverId"));
    }
}
