/*
 * Covers freezing a lost account and applying to unfreeze it, reaching the screens the way a user
 * would. The 我的 header is login-gated, so tapping it opens login, whose problem link leads to the
 * freeze and unlock choices. frozen puts an account into the frozen state by calling the server
 * directly with a real SMS code, so the unfreeze tests start from a known state. takePhoto answers
 * the camera request with a bitmap and waits for the screen's photo field to fill. The rule tests
 * check the refusals: an unknown account, a wrong identity, an account that is not frozen, and a
 * missing ID photo.
 */
package com.jaltara.yumingshi.ui.activity.problem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;

import com.jaltara.yumingshi.AppTestBase;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.MainActivity;
import com.jaltara.yumingshi.ui.activity.problem.loss.RequestLossActivity;
import com.jaltara.yumingshi.ui.activity.problem.unlock.ApplyUnlockActivity;
import com.jaltara.yumingshi.ui.activity.problem.unlock.UnlockAccountActivity;
import com.jaltara.yumingshi.ui.activity.problem.unlock.UnlockStateActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import stubhost.Host;

/** Jobs 13 and 14: freeze an account that was lost, and apply to unfreeze it. */
public class ProblemJobsTest extends AppTestBase {

    /** LoginActivity's "遇到问题", reached from a login-gated tap on the 我的 tab's header. */
    private static Activity openProblems(MainActivity main) {
        // The tab is chosen by its visible text. The header tap then needs a login, so the next
        // screen is the login screen.
        tapText(main.findViewById(R.id.tl_bottom), "我的");
        click(main, R.id.rl_my_ziliao);
        Activity login = next(main);
        click(login, R.id.activity_login_problem);
        return next(login);
    }

    /** Freezes the account on the server as the freeze screens do (SMS code, then name and ID number). */
    private static void frozen(String account, String phone, String name, String idNumber) throws Exception {
        // smsCode runs the given action and yields the code sent to the phone. callServer throws a
        // checked exception, which the lambda cannot pass on, so it is wrapped in an
        // AssertionError.
        String code = smsCode(phone, () -> {
            try {
                callServer("shop_short_message", new JSONObject().put("account", account).put("phone", phone));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The request uses Chinese field names for the account, code, name and ID number. It
        // carries the same name and number that the later identity checks compare against.
        JSONObject reply = callServer("shop_Report_loss", new JSONObject().put("type", "1").put("账号", account)
                .put("验证码", code).put("姓名", name).put("身份证号码", idNumber));
        // Any status other than the success word fails here. Otherwise the tests that follow would
        // run against an account that is not frozen.
        assertEquals("成功", reply.getString("状态"));
    }

    /** The camera (the host) hands back a photo for the slot; returns once it is uploaded. */
    private static void takePhoto(Activity screen, int slot, String field) {
        // Camera and storage access are granted up front, so no permission prompt is left open
        // before the choice dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(screen, slot);
        AlertDialog choice = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 of the choice dialog is the one that starts a capture for a result.
        shadowOf(choice).clickOnItem(0);
        // This is a zero-time wait on a condition that is already true. It only lets queued work
        // run, so the capture request has been started before it is read.
        Host.waitUntil(() -> true, 0);
        Intent capture = shadowOf(screen).getNextStartedActivityForResult().intent;
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // The bitmap goes back in the "data" extra, the way a camera thumbnail is returned. The
        // wait then reads the named private field by reflection until the upload sets it, so the
        // field name must match the activity's.
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        waitFor(() -> ReflectionHelpers.getField(screen, field) != null);
    }

    @Test
    public void job13_freezeALostAccount() {
        MainActivity main = startApp();
        Activity problems = openProblems(main);
        click(problems, R.id.activity_have_problem_request_loss);
        Activity request = next(problems);
        type(request, R.id.activity_request_loss_account_num, "13800000002");
        click(request, R.id.activity_request_loss_btn);
        // The request screen finishes once the account is accepted and opens the submit screen.
        // That screen shows the bound phone.
        waitFor(request::isFinishing);
        Activity submit = next(request);
        assertEquals("13800000002", text(submit, R.id.activity_submit_loss_binding_phone));
        String code = smsCode("13800000002", () -> click(submit, R.id.activity_submit_loss_get_verification_code));
        type(submit, R.id.activity_submit_loss_verification_code, code);
        type(submit, R.id.activity_submit_loss_id_card_name, "李小红");
        type(submit, R.id.activity_submit_loss_id_card_number, "440301199202021234");
        click(submit, R.id.activity_submit_loss_confirm_loss);
        waitFor(submit::isFinishing);
        // The toast is read only after the submit screen has finished, so it belongs to the
        // completed freeze.
        assertEquals("冻结成功", lastToast());

        // The frozen phone is expected to belong to account 10002. Its login is now refused with
        // the frozen message, and the login screen stays open.
        Activity login = login("10002", "123456");
        waitFor(() -> "该账号已冻结".equals(lastToast()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void job14_applyToUnfreezeAnAccount() throws Exception {
        // The account is frozen first because the unlock flow accepts only frozen accounts, as the
        // rules test below shows.
        frozen("10001", "13800000001", "王明", "440301199001011234");
        MainActivity main = startApp();
        Activity problems = openProblems(main);
        click(problems, R.id.activity_have_problem_unlock_account);
        Activity unlock = next(problems);
        type(unlock, R.id.activity_unlock_account_num, "13800000001");
        click(unlock, R.id.activity_unlock_account_btn);
        waitFor(unlock::isFinishing);
        Activity apply = next(unlock);
        // The apply screen shows the name that was given when the account was frozen.
        assertEquals("王明", text(apply, R.id.activity_apply_unlock_id_card_name));
        takePhoto(apply, R.id.activity_apply_unlock_id_card_prc_one, "photoOne");
        takePhoto(apply, R.id.activity_apply_unlock_id_card_prc_two, "photoTwo");
        type(apply, R.id.activity_apply_unlock_problem_details, "手机丢失后已找回");
        click(apply, R.id.activity_apply_unlock_btn);
        waitFor(apply::isFinishing);
        assertEquals("申请已发送", lastToast());

        // A second unlock attempt after applying leads to a status screen rather than a new
        // application. The status names the account as under review.
        Activity again = Host.start(new Intent(RuntimeEnvironment.getApplication(), UnlockAccountActivity.class));
        type(again, R.id.activity_unlock_account_num, "13800000001");
        click(again, R.id.activity_unlock_account_btn);
        waitFor(again::isFinishing);
        Activity state = next(again);
        assertTrue(state instanceof UnlockStateActivity);
        assertEquals("账号13800000001审核中", text(state, R.id.activity_unlock_state_state));
    }

    // ---------- rules ----------

    @Test
    public void freezingAndUnfreezingCheckTheAccountAndTheIdentity() {
        startApp();
        Activity request = Host.start(new Intent(RuntimeEnvironment.getApplication(), RequestLossActivity.class));
        // A short number that matches no account is refused at once, and no further screen is
        // started.
        type(request, R.id.activity_request_loss_account_num, "1000");
        click(request, R.id.activity_request_loss_btn);
        assertEquals("该账号不存在，请重新输入", lastToast());
        assertNull(shadowOf(request).getNextStartedActivity());

        type(request, R.id.activity_request_loss_account_num, "13800000001");
        click(request, R.id.activity_request_loss_btn);
        waitFor(request::isFinishing);
        Activity submit = next(request);
        String code = smsCode("13800000001", () -> click(submit, R.id.activity_submit_loss_get_verification_code));
        type(submit, R.id.activity_submit_loss_verification_code, code);
        type(submit, R.id.activity_submit_loss_id_card_name, "王明");
        // The name matches but the ID number differs from the one used when freezing. The server
        // answers that the identity does not match, and the submit screen stays open.
        type(submit, R.id.activity_submit_loss_id_card_number, "440301199909091234");
        click(submit, R.id.activity_submit_loss_confirm_loss);
        waitFor(() -> "身份信息不匹配".equals(lastToast()));
        assertFalse(submit.isFinishing());

        Activity unlock = Host.start(new Intent(RuntimeEnvironment.getApplication(), UnlockAccountActivity.class));
        type(unlock, R.id.activity_unlock_account_num, "13800000001");
        // In this test the account was never frozen, so unlocking it is refused.
        click(unlock, R.id.activity_unlock_account_btn);
        waitFor(() -> "该账号未被冻结".equals(lastToast()));
        assertFalse(unlock.isFinishing());
    }

    @Test
    public void anApplicationWithoutTheIdPhotoIsNotSent() throws Exception {
        frozen("10001", "13800000001", "王明", "440301199001011234");
        startApp();
        Activity apply = Host.start(new Intent(RuntimeEnvironment.getApplication(), ApplyUnlockActivity.class)
                .putExtra("account", "13800000001").putExtra("name", "王明"));
        type(apply, R.id.activity_apply_unlock_problem_details, "手机丢失");
        // With details filled in but no photo, the submit is refused before anything is sent.
        click(apply, R.id.activity_apply_unlock_btn);
        assertEquals("请上传身份证正面照", lastToast());
        // settle runs before the last check, so a delayed finish of the screen would still be
        // caught.
        settle();
        assertFalse(apply.isFinishing());
    }
}
