/*
 * Drives the 我的 → 更多 → 服务中心 path to the agent login and then the agent figures screen, and checks
 * the hidden entry's tap count and the login refusals. tapServiceCentre is shared by every test
 * and starts from account 10001's 我的 page. Seven taps open the login screen; six only raise a
 * toast.
 */
package com.jaltara.yumingshi.ui.activity.my.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.my.MyTabTestBase;

import org.junit.Test;

/** Job 42: the service-centre agent's login and figures; then their rules. */
public class AgentJobsTest extends MyTabTestBase {

    /** 我的 → 更多; then 服务中心 tapped the given number of times. */
    private Activity tapServiceCentre(int times) {
        tapText(myPage("10001"), "更多");
        Activity more = next(main);
        // All taps go to the same 更多 screen, which is returned so callers can inspect what it
        // started or toasted.
        for (int i = 0; i < times; i++) {
            tapText(more.getWindow().getDecorView(), "服务中心");
        }
        return more;
    }

    private Activity openAgentLogin() {
        // Seven taps is the count that opens the login, and next takes the screen started from 更多.
        return next(tapServiceCentre(7));
    }

    @Test
    public void logInAsAnAgentAndSeeTheFigures() {
        Activity login = openAgentLogin();
        type(login, R.id.activity_login_agent_account, "agent01");
        type(login, R.id.activity_login_agent_password, "123456");
        click(login, R.id.activity_login_agent_btn);
        waitFor(login::isFinishing);
        Activity data = next(login);
        // The member figure starts at 3 for the whole province, and waiting on it also means the
        // first load has landed before the area is changed.
        waitFor(() -> "3".equals(text(data, R.id.activity_agent_data_member)));
        assertEquals("广东省", text(data, R.id.activity_agent_data_province));
        click(data, R.id.activity_agent_data_area);
        tapText(dialogView(), "广州市");
        // Choosing 广州市 narrows the count from 3 to 1, and this is asserted straight away with no
        // wait.
        assertEquals("1", text(data, R.id.activity_agent_data_member));
        assertEquals("广州市", text(data, R.id.activity_agent_data_area));
        pickDate(data, R.id.activity_agent_data_begin_time, 2024, 1, 2);
        pickDate(data, R.id.activity_agent_data_end_time, 2024, 1, 3);
        click(data, R.id.activity_agent_data_confirms);
        // The range from 2 January to 3 January gives 2 members, which arrives only after a round
        // trip, hence the wait.
        waitFor(() -> "2".equals(text(data, R.id.activity_agent_data_member)));
    }

    // ---------- rules and error paths ----------

    @Test
    public void theEntryOpensOnlyOnTheSeventhQuickTap() {
        Activity more = tapServiceCentre(6);
        assertNull(shadowOf(more).getNextStartedActivity());
        assertEquals("该功能暂未开放！", lastToast());
    }

    @Test
    public void anAgentLoginNeedsTheTermsAndTheRightPassword() {
        Activity login = openAgentLogin();
        type(login, R.id.activity_login_agent_account, "agent01");
        type(login, R.id.activity_login_agent_password, "654321");
        // The agreement starts ticked, so this first tap unticks it and the login is refused with
        // 请勾选; the second tap ticks it again.
        click(login, R.id.rl_agreement);
        click(login, R.id.activity_login_agent_btn);
        assertEquals("请勾选《服务商协议》", lastToast());
        click(login, R.id.rl_agreement);
        click(login, R.id.activity_login_agent_btn);
        // Only with the terms ticked does the wrong password reach the server, and the screen
        // stays open afterwards.
        waitFor(() -> "账号或密码错误".equals(lastToast()));
        assertFalse(login.isFinishing());
    }
}
