/*
 * Runs four user journeys against the app and its test server: picking a country code on the
 * number-login screen, picking an overseas city while creating a shop, choosing and saving a group
 * label, and finishing a feature guide. Each test starts the app and most sign in a seed account
 * through AppTestBase helpers. Tests then drive screens with click and tap, take newly started
 * activities with next, and hand results back with returnResult. groupLabels is the shared setup
 * for the three label tests and passes the group information screen back through a one-element
 * array.
 */
package com.jaltara.yumingshi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jaltara.yumingshi.AppTestBase;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.HomeGuidBean;
import com.jaltara.yumingshi.ui.activity.chat.GroupInfoActivity;
import com.jaltara.yumingshi.ui.activity.citychoice.CityChoiceActivity;
import com.jaltara.yumingshi.ui.activity.guid.HomeGuidSonActivity;
import com.jaltara.yumingshi.ui.activity.label.LabelActivity;
import com.jaltara.yumingshi.ui.activity.login.NumLoginActivity;
import com.jaltara.yumingshi.ui.activity.merchant.CreatShopActivity;
import com.jaltara.yumingshi.ui.activity.web.WebActivity;
import com.jaltara.yumingshi.utlis.ConstantUtlis;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import stubhost.Host;

/** Jobs 52–55: choose a country code, choose a city, label a group, step through a feature guide. */
public class PickerJobsTest extends AppTestBase {

    @Test
    public void chooseACountryOrAreaCode() {
        MainActivity main = startApp();
        // No account is signed in, so the profile row under the 我的 tab opens the login screen.
        tapText(main.findViewById(R.id.tl_bottom), "我的");
        click(main, R.id.rl_my_ziliao);
        Activity login = next(main);
        click(login, R.id.iv_num_login);
        Activity numLogin = next(login);
        assertTrue(numLogin instanceof NumLoginActivity);
        click(numLogin, R.id.tv_overseas_area);
        Activity countries = next(numLogin);
        assertTrue(countries instanceof CountryListActivity);
        View list = countries.findViewById(R.id.lv_country_list);
        // The country list fills asynchronously, so the test waits for the entry before reading
        // positions.
        waitFor(() -> texts(list).contains("日本"));
        // In the flattened text order each code comes right after its country's name, e.g. 日本 at
        // index n and +81 at n + 1.
        assertTrue(texts(list).indexOf("+81") == texts(list).indexOf("日本") + 1);
        tapText(list, "日本");
        returnResult(numLogin, countries);
        assertEquals("+81", text(numLogin, R.id.tv_overseas_quhao));
        assertEquals("日本", text(numLogin, R.id.tv_overseas_area));
    }

    @Test
    public void chooseACityAbroadForAShop() {
        startApp();
        loggedIn("10003");
        // Opens the shop form directly with type 酒店 instead of going through the menus.
        Activity shop = Host.start(new Intent(RuntimeEnvironment.getApplication(), CreatShopActivity.class).putExtra("type", "酒店"));
        click(shop, R.id.tv_shop_address);
        // Asking for an address before choosing a country is refused with a toast.
        assertEquals("请先选择店铺所属国家", lastToast());
        click(shop, R.id.tv_shop_country);
        // Choosing the international option in the country dialog lets the address picker open.
        tapText(dialogView(), "国际/港澳台");
        click(shop, R.id.tv_shop_address);
        Activity cities = next(shop);
        assertTrue(cities instanceof CityChoiceActivity);
        View page = cities.findViewById(R.id.view_page);
        // The test waits until both the domestic page and the overseas page have loaded in the
        // pager before switching tabs.
        waitFor(() -> texts(page).contains("北京市") && texts(page).contains("新宿区"));
        tapText(cities.findViewById(R.id.tab), "国际/港澳台");
        tapText(page, "新宿区");
        assertEquals("新宿区", lastToast());
        cities.onBackPressed();
        // The result set on back carries the chosen city's country, 日本, under the extra country.
        assertEquals("日本", org.robolectric.Shadows.shadowOf(cities).getResultIntent().getStringExtra("country"));
        returnResult(shop, cities);
        assertEquals("新宿区", text(shop, R.id.tv_shop_address));
        // the address is taken, so saving asks for the name
        click(shop, R.id.btn_creat_shop);
        assertEquals("请设置店铺名称", lastToast());
    }

    /**
     * The label screen of group 9001, opened from the group's information by its owner 10003 (the
     * screen shows the label row to the owner only), who made the label 学习群 before.
     */
    private Activity groupLabels(Activity[] info) throws Exception {
        startApp();
        loggedIn("10003");
        // Stores the label 学习群 for this user first, so the label screen opens with one saved
        // label. labels is sent as a JSON string, not as a nested array.
        callServer("group_user_groupTip_edit", new org.json.JSONObject().put("labels", "[{\"label\":\"学习群\"}]"));
        // Opens group 9001 by its groupId extra.
        info[0] = Host.start(new Intent(RuntimeEnvironment.getApplication(), GroupInfoActivity.class).putExtra("groupId", "9001"));
        click(info[0], R.id.rl_group_label);
        Activity labels = next(info[0]);
        assertTrue(labels instanceof LabelActivity);
        // the labels made before, then the "+" to add one
        waitFor(() -> ((ViewGroup) labels.findViewById(R.id.tagflow)).getChildCount() == 2);
        assertEquals("学习群", tag(labels, 0).getText().toString());
        return labels;
    }

    /**
     * Returns the label editor inside the flow's child at index. With one saved label, 0 is that
     * label and 1 is the add entry.
     */
    private static EditText tag(Activity labels, int index) {
        ViewGroup flow = labels.findViewById(R.id.tagflow);
        return flow.getChildAt(index).findViewById(R.id.et_label);
    }

    @Test
    public void labelAGroup() throws Exception {
        Activity[] info = new Activity[1];
        Activity labels = groupLabels(info);
        // Fills the add entry at index 1 by setting its text directly instead of typing it.
        tap(tag(labels, 1));
        tag(labels, 1).setText("家长群");
        // The label to use is picked in a dialog confirmed with its default, which shows as 学习群.
        click(labels, R.id.tv_label);
        tap(dialogView().findViewById(R.id.btn_confirm));
        assertEquals("学习群", text(labels, R.id.tv_label));
        click(labels, R.id.btn_save);
        // Saving finishes the screen; the test waits for that before returning the result.
        waitFor(labels::isFinishing);
        returnResult(info[0], labels);
        assertEquals("学习群", text(info[0], R.id.tv_group_label));
        // opened again, the saved labels come back from the server
        click(info[0], R.id.rl_group_label);
        Activity again = next(info[0]);
        // Three children now: the two saved labels and the add entry.
        waitFor(() -> ((ViewGroup) again.findViewById(R.id.tagflow)).getChildCount() == 3);
        assertEquals("家长群", tag(again, 1).getText().toString());
    }

    @Test
    public void aGroupLabelMustBeChosenBeforeSaving() throws Exception {
        // Saving without choosing a label is refused, and the screen stays open.
        Activity labels = groupLabels(new Activity[1]);
        click(labels, R.id.btn_save);
        assertEquals("请选择标签", lastToast());
        assertFalse(labels.isFinishing());
    }

    @Test
    public void anEmptyGroupLabelIsNotSaved() throws Exception {
        Activity labels = groupLabels(new Activity[1]);
        tap(tag(labels, 1));
        // The new entry is tapped but left empty before choosing and saving.
        click(labels, R.id.tv_label);
        tap(dialogView().findViewById(R.id.btn_confirm));
        click(labels, R.id.btn_save);
        assertEquals("标签不能为空", lastToast());
        // Delivers any pending replies first, so a late reply cannot finish the screen without
        // being seen.
        repliesIn();
        assertFalse(labels.isFinishing());
    }

    /**
     * Builds a SonPic by writing only its URL into a parcel and reading it back through CREATOR.
     * The parcel is rewound to position 0 before reading and recycled afterwards.
     */
    private static HomeGuidBean.SonPic picture(String url) {
        Parcel parcel = Parcel.obtain();
        parcel.writeString(url);
        parcel.setDataPosition(0);
        HomeGuidBean.SonPic pic = HomeGuidBean.SonPic.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return pic;
    }

    @Test
    public void stepThroughAFeatureGuide() {
        startApp();
        loggedIn("10001");
        ArrayList<HomeGuidBean.SonPic> pictures = new ArrayList<>();
        pictures.add(picture(stubserver.StubServer.ossBaseUrl() + "res/guide1.png"));
        pictures.add(picture(stubserver.StubServer.ossBaseUrl() + "res/guide2.png"));
        Activity guide = Host.start(new Intent(RuntimeEnvironment.getApplication(), HomeGuidSonActivity.class)
                .putParcelableArrayListExtra("picList", pictures).putExtra("type", "商城"));
        View complete = guide.findViewById(R.id.cl_complete);
        // The completion panel starts hidden and appears once the second picture is clicked.
        assertEquals(View.GONE, complete.getVisibility());
        click(guide, R.id.iv_pic2);
        assertEquals(View.VISIBLE, complete.getVisibility());
        click(guide, R.id.tv_explain);
        Intent protocol = org.robolectric.Shadows.shadowOf(guide).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), protocol.getComponent().getClassName());
        // The explanation link opens WebActivity with PROTOCOL_URL3 as its url extra.
        assertEquals(ConstantUtlis.PROTOCOL_URL3, protocol.getStringExtra("url"));
        click(guide, R.id.btn_complete);
        // Completing before ticking the read box is refused, and the guide stays open.
        assertEquals("请确认已读", lastToast());
        assertFalse(guide.isFinishing());
        tapText(complete, "我已阅读");
        click(guide, R.id.btn_complete);
        assertTrue(guide.isFinishing());
        // The done flag key is account, then ShowHomeGuid_, then type, e.g. 10001ShowHomeGuid_商城.
        assertTrue(preferences().getBoolean("10001ShowHomeGuid_商城", false));
    }
}
