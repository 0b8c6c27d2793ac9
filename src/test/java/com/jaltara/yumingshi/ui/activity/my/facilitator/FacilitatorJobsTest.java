/*
 * Takes account 10001 through 我的 → 市代理商 to the city-agent registration form, and account 10003,
 * already a city agent, to its info and sales screens. openRegistration and openAgentInfo both
 * wait until the grade text on the 我的 page is filled in before tapping the entry. The city picker
 * is a popup of NumberPicker wheels; pickCity finds the first wheel depth-first and sets it
 * through reflection. Prices are checked on screen and by calling the stub server's order
 * endpoints, and one test edits the stub server's stored settings in place to watch the prompt
 * change.
 */
package com.jaltara.yumingshi.ui.activity.my.facilitator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.my.MyTabTestBase;
import com.jaltara.yumingshi.ui.activity.web.WebActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** Jobs 37, 40 and 41: pick a voucher, become a city agent, see the agent's figures; then their rules. */
public class FacilitatorJobsTest extends MyTabTestBase {

    /** 我的 → 市代理商 (as the 142 reply decides) → the upgrade page → its price → the registration form. */
    private Activity openRegistration(String account) {
        View my = myPage(account);
        waitFor(() -> !((android.widget.TextView) my.findViewById(R.id.tv_grade)).getText().toString().isEmpty());
        tapText(my.findViewById(R.id.recyclerView02), "市代理商");
        Activity upgrade = next(main);
        // The form is opened only after the upgrade page shows the ¥9800 price.
        waitFor(() -> "¥9800".equals(text(upgrade, R.id.activity_upgrade_facilitator_price)));
        click(upgrade, R.id.activity_upgrade_facilitator_ll_price);
        return next(upgrade);
    }

    /** Picks province (and its first city) on the city picker's wheels and confirms. */
    private static void pickCity(String province) {
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        NumberPicker wheel = firstWheel(popup);
        // indexOf gives the province's position among the wheel's displayed values, which is the
        // value to set.
        int index = Arrays.asList(wheel.getDisplayedValues()).indexOf(province);
        // NumberPicker.setValue does not fire the change listener, so setValueInternal is called
        // with true to notify it, as a user scroll would.
        ReflectionHelpers.callInstanceMethod(NumberPicker.class, wheel, "setValueInternal",
                ClassParameter.from(int.class, index), ClassParameter.from(boolean.class, true));
        tapText(popup, "确定");
    }

    /**
     * Searches depth-first in child order and returns null when the tree holds no NumberPicker.
     */
    private static NumberPicker firstWheel(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker found = firstWheel(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void becomeACityAgent() throws Exception {
        Activity register = openRegistration("10001");
        assertEquals("张老师", text(register, R.id.activity_register_facilitator_referrer_name));
        click(register, R.id.activity_register_facilitator_address);
        pickCity("北京市");
        // 北京市 as a province gives 北京市 as its first city, hence the doubled text.
        waitFor(() -> "北京市 北京市".equals(text(register, R.id.activity_register_facilitator_address)));
        click(register, R.id.activity_register_facilitator_agree);
        click(register, R.id.activity_register_facilitator_btn);
        waitFor(register::isFinishing);
        Activity cashier = next(register);
        assertTrue(cashier instanceof WebActivity);
        assertTrue(cashier.getIntent().getStringExtra("url").contains("9800"));
        assertEquals(5, callServer("Shop_order_prompt", new JSONObject()).getInt("角色权限"));
        JSONObject withBeans = new JSONObject().put("province", "湖南省").put("city", "长沙市").put("price", "1")
                .put("deduct", "是").put("deductType", "金豆").put("bean", "500");
        // With 500 beans deducted, the price drops from 9800 to 9795.00, which is 5.00 off.
        assertEquals("9795.00", callServer("S_service_order", withBeans).getString("金额"));
        // JSONObject.put returns the same object, so withVoucher is withBeans with deductType
        // switched to 代金券 and couponId added; voucher v2 takes 50 off, giving 9750.00.
        JSONObject withVoucher = withBeans.put("deductType", "代金券").put("couponId", "v2");
        assertEquals("9750.00", callServer("S_service_order", withVoucher).getString("金额"));
        // Reaches the stub server's static api field, its store, and then the rows of table app;
        // setting 服务商 to 否 on the first row changes what Shop_order_prompt returns at once.
        Object store = ReflectionHelpers.getField(ReflectionHelpers.getStaticField(StubServer.class, "api"), "store");
        List<JSONObject> settings = ReflectionHelpers.callInstanceMethod(store, "table", ClassParameter.from(String.class, "app"));
        settings.get(0).put("服务商", "否");
        assertEquals("否", callServer("Shop_order_prompt", new JSONObject()).getString("服务商"));
    }

    @Test
    public void pickAVoucherToPayWith() {
        Activity register = openRegistration("10001");
        click(register, R.id.activity_register_facilitator_coupon_num);
        Activity picker = next(register);
        View list = picker.findViewById(R.id.activity_exchange_record_recycler_view);
        waitFor(() -> findText(list, "￥50.00") != null && findText(list, "￥20.00") != null);
        tapText(list, "￥50.00");
        click(picker, R.id.activity_exchange_record_btn);
        // The picker's result is handed back to the form by hand: the ￥50.00 voucher shows as
        // -50.00, and the unpaid sum as 9800 minus 50.
        returnResult(register, picker);
        assertEquals("-50.00", text(register, R.id.activity_register_facilitator_coupon_num));
        assertEquals("¥9750.00", text(register, R.id.activity_register_facilitator_unpaid));
    }

    @Test
    public void viewMyAgentInfoAndSales() {
        Activity info = openAgentInfo();
        waitFor(() -> "所在地区：广州市".equals(text(info, R.id.activity_facilitator_info_city)));
        assertEquals("1", text(info, R.id.activity_facilitator_info_member_num));
        assertEquals("铜卡会员：1", text(info, R.id.activity_facilitator_member_copper));
        pickDate(info, R.id.activity_facilitator_info_begin_time, 2024, 1, 4);
        pickDate(info, R.id.activity_facilitator_info_end_time, 2024, 1, 31);
        click(info, R.id.activity_facilitator_info_confirms);
        // From 4 January to 31 January there are no members, and moving the start back to 3
        // January brings the count back to 1.
        waitFor(() -> "0".equals(text(info, R.id.activity_facilitator_info_member_num)));
        pickDate(info, R.id.activity_facilitator_info_begin_time, 2024, 1, 3);
        // The shown date pads the month but not the day.
        assertEquals("2024-01-3", text(info, R.id.activity_facilitator_info_begin_time));
        click(info, R.id.activity_facilitator_info_confirms);
        waitFor(() -> "1".equals(text(info, R.id.activity_facilitator_info_member_num)));
        click(info, R.id.activity_facilitator_info_sales_records);
        Activity sales = next(info);
        waitFor(() -> findText(sales.findViewById(R.id.activity_facilitator_sales_record_recycler_view), "购买人：李小红") != null);
    }

    private Activity openAgentInfo() {
        View my = myPage("10003");
        waitFor(() -> "市代理商".equals(((android.widget.TextView) my.findViewById(R.id.tv_grade)).getText().toString()));
        tapText(my.findViewById(R.id.recyclerView02), "市代理商");
        return next(main);
    }

    // ---------- rules and error paths ----------

    @Test
    public void theRegistrationRules() {
        Activity register = openRegistration("10001");
        click(register, R.id.activity_register_facilitator_address);
        pickCity("广东省");
        // 广东省 with its first city is refused when picked because that city already has an agent,
        // so the address stays unset.
        waitFor(() -> "该城市已有服务商".equals(lastToast()));
        click(register, R.id.activity_register_facilitator_agree);
        click(register, R.id.activity_register_facilitator_btn);
        assertEquals("请设置服务商位置", lastToast());
        type(register, R.id.activity_register_facilitator_referrer_account, "99999");
        click(register, R.id.activity_register_facilitator_referrer_name);
        waitFor(() -> "该账号不存在".equals(lastToast()));
        click(register, R.id.activity_register_facilitator_switch);
        // Switching on the bean deduction lowers the unpaid sum by 5.00, as in becomeACityAgent.
        assertEquals("¥9795.00", text(register, R.id.activity_register_facilitator_unpaid));
        click(register, R.id.activity_register_facilitator_coupon_num);
        // With beans switched on, opening the voucher picker is refused.
        assertEquals("金豆和代金券只能二选一", lastToast());
        assertFalse(register.isFinishing());
    }

    @Test
    public void theAgentFiguresNeedADateRange() {
        Activity info = openAgentInfo();
        // Confirming with no dates chosen is refused at once.
        click(info, R.id.activity_facilitator_info_confirms);
        assertEquals("请选择起始时间", lastToast());
    }
}
