/*
 * Drives the merchant screens with a logged-in account: the shop list that the host opens, the web
 * cashier it hands off to, and the shop creation form with its icon upload. Each test logs an
 * account in, starts a screen through Host and acts on visible text or view ids. It then checks
 * the next started Intent, the last toast or the backend's reply from callServer. The account
 * decides the case: 10001 reaches the cashier and can create a shop, while 10003 gets the not-open
 * toast and starts nothing. shopList and pickIcon hold the setup steps that more than one test
 * shares.
 */
package com.jaltara.yumingshi.ui.activity.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.jaltara.yumingshi.AppTestBase;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.merchant.bean.ShopInfoBean;
import com.jaltara.yumingshi.ui.activity.web.WebActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import stubhost.Host;

/** Buying a shop slot and creating the shop. ShopListActivity is opened by nothing in the app: the host opens it. */
public class MerchantJobsTest extends AppTestBase {

    /**
     * For 10001, tapping a category must start WebActivity. Its url extra must contain the encoded
     * amount parameter with the value 999.00, so a change in price breaks this check.
     */
    @Test
    public void s1BuyASlotForAShopCategoryAtTheCashier() {
        Activity list = shopList("10001");
        tapText(screen(list), "美食");
        // The cashier may start only after the tap, so the test waits on a peek. Peeking leaves
        // the Intent queued for getNextStartedActivity on the next line.
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent cashier = shadowOf(list).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), cashier.getComponent().getClassName());
        assertTrue(cashier.getStringExtra("url").contains("%E9%87%91%E9%A2%9D=999.00"));
    }

    /**
     * Account 10003 meets two refusals. 小铺 answers with a toast. 美食 starts nothing, and settle
     * runs before the null check so that a late start would still be caught.
     */
    @Test
    public void s1ACategoryNotOpenTellsWhyAndAMerchantBuysNoSlot() {
        Activity list = shopList("10003");
        tapText(screen(list), "小铺");
        assertEquals("暂未开放", lastToast());
        tapText(screen(list), "美食");
        settle();
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    /**
     * The form opens from 10001's list with its type already set to 商城. The shop is created once
     * it has a name and an uploaded icon. Afterwards, the first entry in the backend's store type
     * list must carry a non-empty shop id.
     */
    @Test
    public void s2CreateTheShopOfAPaidCategory() throws Exception {
        Activity list = shopList("10001");
        tapText(screen(list), "点击创建店铺");
        Activity create = next(list);
        assertEquals("商城", text(create, R.id.tv_shop_type));
        type(create, R.id.et_shop_name, "小明书屋");
        pickIcon(create);
        click(create, R.id.btn_creat_shop);
        // Success is reported by a toast that can come later, so the server is queried only after
        // the toast appears.
        waitFor(() -> "创建成功".equals(lastToast()));
        JSONArray types = callServer("m_storetype_list", new JSONObject()).getJSONArray("店铺类别列表");
        assertTrue(types.getJSONObject(0).getString("店铺id").length() > 0);
    }

    /**
     * Two checks show their order. A filled name with no icon gives the icon toast, and an emptied
     * name gives the name toast even though the icon is still missing.
     */
    @Test
    public void s2AShopNeedsAnIconAndAName() {
        Activity list = shopList("10001");
        tapText(screen(list), "点击创建店铺");
        Activity create = next(list);
        type(create, R.id.et_shop_name, "小明书屋");
        click(create, R.id.btn_creat_shop);
        assertEquals("请设置店铺图标", lastToast());
        type(create, R.id.et_shop_name, "");
        click(create, R.id.btn_creat_shop);
        assertEquals("请设置店铺名称", lastToast());
    }

    /**
     * CreatShopActivity is also started directly with a type extra. With 美食 the shop position row
     * is hidden. With 小铺 the freight field opens SetFreightActivity.
     */
    @Test
    public void s2ANewShopOfAnyCategoryOpensItsForm() {
        startApp();
        loggedIn("10001");
        Activity food = Host.start(new Intent(RuntimeEnvironment.getApplication(), CreatShopActivity.class).putExtra("type", "美食"));
        assertEquals("美食", text(food, R.id.tv_shop_type));
        assertEquals(View.GONE, food.findViewById(R.id.rl_shop_position).getVisibility());
        Activity store = Host.start(new Intent(RuntimeEnvironment.getApplication(), CreatShopActivity.class).putExtra("type", "小铺"));
        click(store, R.id.tv_shop_freight);
        assertTrue(next(store) instanceof SetFreightActivity);
    }

    private static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /**
     * Returns only once the 美食 label is on screen, so callers can tap categories right away.
     */
    private static Activity shopList(String account) {
        loggedIn(account);
        Activity list = Host.start(new Intent(RuntimeEnvironment.getApplication(), ShopListActivity.class));
        waitFor(() -> findText(screen(list), "美食") != null);
        return list;
    }

    /** The camera host hands back a photo; it is uploaded and becomes the shop's icon. */
    private static void pickIcon(Activity create) {
        // Camera and storage permissions are granted first, so the camera choice is not held up by
        // a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(create, R.id.iv_shop_pic);
        // Item 0 of the picker dialog leads to the camera start for result that the next lines
        // read back.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        settle();
        Intent camera = shadowOf(create).getNextStartedActivityForResult().intent;
        // An 8 by 8 bitmap placed under the data extra is handed back as the camera's result.
        shadowOf(create).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        // The upload has finished once the private shopInfoBean field has an icon; the field is
        // read by reflection.
        waitFor(() -> ReflectionHelpers.<ShopInfoBean>getField(create, "shopInfoBean").getIcon() != null);
    }
}
