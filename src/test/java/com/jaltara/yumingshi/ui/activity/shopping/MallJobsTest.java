/*
 * Walks a user through the mall using the app's own screens. It covers the product-show strip
 * fragment hosted alone, the feed on the main screen's 商城 tab, categories, search, specials, goods
 * pages, favourites, the cart, order confirmation, addresses, shops and a chat with a merchant.
 * The field main holds one main screen per test, created on first use by mall or my, and every
 * other helper works from it. goods scrolls the feed until a name appears and opens that page;
 * buyNow and store build on it, cart starts from the mall tab, and fromMy reaches the entries
 * under 我的. shows waits for texts and, when they never appear, reports what the screen held.
 */
package com.jaltara.yumingshi.ui.activity.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.chat.chatsdk.chatui.ChatUiManager;
import com.jaltara.yumingshi.AppTestBase;
import com.jaltara.yumingshi.ChatPeer;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.even.RefreshUIEvent;
import com.jaltara.yumingshi.ui.activity.MainActivity;
import com.jaltara.yumingshi.ui.activity.web.WebActivity;

import cn.jzvd.Jzvd;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import stubhost.Host;

/** The mall: feed, categories, search, specials, goods, favourites, cart, orders, addresses, shops, merchant chat. */
public class MallJobsTest extends AppTestBase {
    /**
     * Created lazily by mall or my. JUnit 4 builds a new instance for each test, so no main screen
     * carries over between tests.
     */
    private MainActivity main;

    @Test
    public void h4TheProductShowStripOpensAWorksPage() {
        Activity page = hostFragment(new ShopVideoFragment());
        // The strip loads on a refresh event carrying its name, so the event is posted only after
        // the fragment is hosted.
        EventBus.getDefault().post(new RefreshUIEvent("ShopVideoFragment"));
        waitFor(() -> findText(screen(page), "开学文具推荐") != null);
        // The picture inside the row that holds the title is tapped. The works page it opens is a
        // web screen whose url carries the list id.
        tapInRow(screen(page), "开学文具推荐", R.id.iv_pic);
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").contains("list_id=7002"));
    }

    @Test
    public void h5TheProductShowStripLoadsAgainAfterItsViewIsRebuilt() {
        ShopVideoFragment strip = new ShopVideoFragment();
        Activity page = hostFragment(strip);
        // Detaching and reattaching rebuilds the view of the same fragment instance. The refresh
        // posted afterwards must still reach the strip and fill the new view.
        strip.getFragmentManager().beginTransaction().detach(strip).commitNow();
        strip.getFragmentManager().beginTransaction().attach(strip).commitNow();
        EventBus.getDefault().post(new RefreshUIEvent("ShopVideoFragment"));
        waitFor(() -> findText(screen(page), "开学文具推荐") != null);
    }

    @Test
    public void h6TheProductShowStripStartsItsFirstVideo() {
        ShopVideoFragment strip = new ShopVideoFragment();
        Activity page = hostFragment(strip);
        // pulled, not sent the event, which the strips of earlier tests would also take and start their own video
        strip.onRefresh();
        waitFor(() -> findText(screen(page), "三分钟学会分数加法") != null);
        // The title's parent is the row layout, which also holds the player view.
        Jzvd player = ((View) findText(screen(page), "三分钟学会分数加法").getParent()).findViewById(R.id.jzvdStd);
        // Reaching the preparing state is taken as the first video having been started.
        waitFor(() -> player.currentState == Jzvd.CURRENT_STATE_PREPARING);
    }

    @Test
    public void m1BrowseTheMallFeed() {
        MainActivity main = mall();
        // visibleTexts counts only what is on screen. So the category and special entries and the
        // first goods must all be in view, not merely in the tree.
        assertTrue(Host.visibleTexts(main).containsAll(Arrays.asList("全部分类", "今日特价", "文具", "图书", "中性笔10支装")));
    }

    @Test
    public void m3BrowseGoodsByCategory() {
        MainActivity main = mall();
        tapText(screen(main), "全部分类");
        Activity categories = next(main);
        shows(categories, "笔记本", "书写工具");
        // Picking a top category and then a subcategory lists only that subcategory's goods.
        // Notebook goods from stationery are absent.
        tapText(screen(categories), "图书");
        tapText(screen(categories), "教辅");
        Activity goods = next(categories);
        shows(goods, "小学数学练习册", "初中英语阅读");
        assertFalse(Host.visibleTexts(goods).contains("A5笔记本"));
    }

    @Test
    public void m4SearchGoods() {
        MainActivity main = mall();
        click(main, R.id.rl_sousuo);
        Activity search = next(main);
        type(search, R.id.et_sousuo_info, "笔");
        // The title bar's extra button submits the search. The results must include every goods
        // whose name holds the keyword and leave out the others.
        click(search, R.id.toptitle_more);
        Activity found = next(search);
        shows(found, "A5笔记本", "中性笔10支装");
        assertFalse(Host.visibleTexts(found).contains("小学数学练习册"));
    }

    @Test
    public void m5BrowseTodaysSpecials() {
        MainActivity main = mall();
        tapText(screen(main), "今日特价");
        Activity specials = next(main);
        shows(specials, "A5笔记本", "小学数学练习册");
        assertFalse(Host.visibleTexts(specials).contains("中性笔10支装"));
        tapText(screen(specials), "小学数学练习册");
        // The special's goods page receives the goods id as a string extra; 303 is the id of the
        // book that was tapped.
        assertEquals("303", next(specials).getIntent().getStringExtra("id"));
    }

    @Test
    public void m6ViewAProductsDetails() {
        Activity goods = goods("A5笔记本");
        // Price, postage, origin and shop name all load after the page opens, so they are waited
        // for together.
        waitFor(() -> texts(screen(goods)).containsAll(Arrays.asList("¥12.00", "快递: ¥5.00", "广东深圳", "文具小店")));
    }

    @Test
    public void m7FavouriteGoodsAndListThem() throws Exception {
        loggedIn("10001");
        Activity goods = goods("中性笔10支装");
        // The heart adds the goods. The other two names in the list are already favourites of the
        // account before the tap.
        click(goods, R.id.ll_xin);
        waitFor(() -> "已收藏".equals(lastToast()));
        Activity favourites = fromMy(my(), "我的收藏");
        shows(favourites, "中性笔10支装", "小学数学练习册", "初中英语阅读");
    }

    @Test
    public void m8AddToTheCartAndTotalIt() throws Exception {
        loggedIn("10001");
        Activity goods = goods("A5笔记本");
        click(goods, R.id.btn_gouwuche_jiaru);
        // A spec has to be picked in the dialog before confirming, or the add is refused, as a
        // rules test below shows.
        tapText(dialogView(), "红色");
        tapText(dialogView(), "确定");
        waitFor(() -> "已加入购物车".equals(lastToast()));
        click(goods, R.id.rl_shangpinxiangqing_gouwuche);
        Activity cart = next(goods);
        shows(cart, "文具小店", "书香小铺", "红色", "蓝色", "失效宝贝1件");
        // Checking all fills the total and the settle count from the checked items: ¥71.00 across
        // 3 of them here.
        click(cart, R.id.cb_fg2_check_all);
        assertEquals("¥71.00", text(cart, R.id.tv_fg2_privce));
        assertEquals("结算(3)", text(cart, R.id.btn_fg2_jiesuan));
    }

    @Test
    public void m9ConfirmAnOrderAndGoToTheCashier() throws Exception {
        loggedIn("10001");
        Activity cart = cart();
        click(cart, R.id.cb_fg2_check_all);
        click(cart, R.id.btn_fg2_jiesuan);
        Activity confirm = next(cart);
        // The confirmation shows the default address's receiver and a payable amount of 72.00.
        // That is more than the 71.00 cart total checked in m8.
        shows(confirm, "王明", "¥72.00");
        click(confirm, R.id.btn_queren_dingdan_queren);
        waitFor(confirm::isFinishing);
        Intent cashier = shadowOf(confirm).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), cashier.getComponent().getClassName());
        // The cashier url must carry the amount, matched as the percent-encoded key followed by
        // =72.00.
        assertTrue(cashier.getStringExtra("url").contains("%E9%87%91%E9%A2%9D=72.00"));
        // Confirming the order empties the cart on the server, which the list call checks
        // directly.
        JSONArray left = callServer("shop_cart_list", new JSONObject()).getJSONArray("列表");
        assertEquals(0, left.length());
    }

    @Test
    public void m10AddAShippingAddress() {
        loggedIn("10001");
        Activity addresses = fromMy(my(), "收货地址");
        shows(addresses, "王明", "王小明");
        click(addresses, R.id.btn_add_dizhi);
        Activity edit = next(addresses);
        type(edit, R.id.et_shouhuoren_name, "李四");
        type(edit, R.id.et_shouhuoren_phonenum, "13900000009");
        click(edit, R.id.tv_shouhuoren_area);
        // The area picker is a popup window. Confirming it unchanged is enough to fill the area
        // field.
        tapText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "确定");
        type(edit, R.id.et_address_detail, "人民路3号");
        click(edit, R.id.btn_save);
        waitFor(edit::isFinishing);
        // Back on the address list, the new receiver must show once the list has reloaded.
        returnTo(addresses);
        shows(addresses, "李四");
    }

    @Test
    public void m11VisitAMerchantsStore() {
        Activity store = store();
        shows(store, "文具小店", "A5笔记本", "中性笔10支装");
        assertFalse(texts(screen(store)).contains("初中英语阅读"));
    }

    @Test
    public void m12FollowAShopAndListFollowedShops() {
        loggedIn("10001");
        Activity store = store();
        // The follower count is waited for first, so the tap lands on a shop that has loaded. The
        // count then goes from 0 to 1.
        waitFor(() -> "0人关注".equals(text(store, R.id.tv_dianpu_guanzhu)));
        click(store, R.id.iv_dianpu_guanzhu);
        waitFor(() -> "1人关注".equals(text(store, R.id.tv_dianpu_guanzhu)));
        Activity followed = fromMy(my(), "关注店铺");
        // the followed shop counts its followers and its goods
        shows(followed, "文具小店", "1人关注  商品 4", "书香小铺");
    }

    @Test
    public void m13ChatWithAMerchant() throws Exception {
        loggedIn("10001");
        // A second chat client signed in as the merchant's account collects what the app sends.
        // try-with-resources closes it when the block ends.
        try (ChatPeer merchant = ChatPeer.signIn("10003")) {
            Activity goods = goods("A5笔记本");
            click(goods, R.id.rl_shangpin_xiangqing_lianximaijia);
            Activity chat = next(goods);
            // The chat's receiver id joins the merchant's account and a suffix.
            assertEquals("10003_商家", chat.getIntent().getStringExtra("receiverId"));
            // The text is typed and sent through the keyboard bar that ChatUiManager holds, not
            // through a view found on the screen.
            ChatUiManager.getInstance().getEkBar().getEtChat().setText("请问有红色的吗");
            tap(ChatUiManager.getInstance().getEkBar().getBtnSend());
            waitFor(() -> merchant.received.toString().contains("请问有红色的吗"));
            // The message sent from the goods page is also listed under the main screen's
            // mall-messages tab.
            tapText(main.findViewById(R.id.tl_bottom), "商城消息");
            shows(main, "请问有红色的吗");
        }
    }

    // ---- rules and error paths the jobs rest on

    @Test
    public void searchingNothingIsRefusedAndAPriceSortTurnsAroundOnASecondTap() {
        MainActivity main = mall();
        click(main, R.id.rl_sousuo);
        Activity search = next(main);
        // An empty search is refused with a toast, and no result screen opens.
        click(search, R.id.toptitle_more);
        assertEquals("请输入搜索内容", lastToast());
        type(search, R.id.et_sousuo_info, "笔");
        click(search, R.id.toptitle_more);
        Activity found = next(search);
        shows(found, "A5笔记本", "中性笔10支装");
        // The first tap sorts by price and the second turns the order around. After both, the pens
        // must be listed above the notebook.
        click(found, R.id.ll_fenlei_jiage);
        click(found, R.id.ll_fenlei_jiage);
        waitFor(() -> texts(screen(found)).indexOf("中性笔10支装") < texts(screen(found)).indexOf("A5笔记本"));
    }

    @Test
    public void goodsWithSpecsNeedOneChosenAndGoodsOffTheShelfCannotBeBought() {
        loggedIn("10001");
        Activity goods = goods("A5笔记本");
        click(goods, R.id.btn_gouwuche_jiaru);
        tapText(dialogView(), "确定");
        assertEquals("请选择规格", lastToast());
        // Goods 306 is started directly by its id. Once the price loads, the page shows the
        // off-shelf mark, and the buy-now button stays hidden.
        Activity off = Host.start(new Intent(RuntimeEnvironment.getApplication(), ShangPinXiangQingActivity.class).putExtra("id", "306"));
        waitFor(() -> text(off, R.id.tv_jiage).startsWith("¥") && off.findViewById(R.id.tv_yixiajia).isShown());
        assertFalse(off.findViewById(R.id.btn_gouwuche_liji_goumai).isShown());
    }

    @Test
    public void aSecondTapOnTheHeartRemovesTheFavourite() throws Exception {
        loggedIn("10001");
        Activity goods = goods("小学数学练习册");
        click(goods, R.id.ll_xin);
        waitFor(() -> "已取消收藏".equals(lastToast()));
        JSONArray favourites = callServer("shop_collect_list", new JSONObject()).getJSONArray("列表");
        // The goods was already a favourite, so the tap removes it. Exactly one favourite is left
        // on the server, with id 304.
        assertEquals(1, favourites.length());
        assertEquals("304", favourites.getJSONObject(0).getString("id"));
    }

    @Test
    public void checkoutNeedsCheckedGoodsAndGoodsNoLongerSoldCanBeCleared() {
        loggedIn("10001");
        Activity cart = cart();
        // Checkout with nothing checked is refused. Clearing then removes the section of goods no
        // longer sold, while valid goods stay in the cart.
        click(cart, R.id.btn_fg2_jiesuan);
        assertEquals("请选择要结算的商品", lastToast());
        click(cart, R.id.fragment_shop_cart_clean);
        tapText(dialogView(), "确定");
        waitFor(() -> !cart.findViewById(R.id.fragment_shop_cart_lose).isShown());
        assertTrue(Host.visibleTexts(cart).contains("初中英语阅读"));
    }

    @Test
    public void goldBeansLowerThePriceOfAnOrder() throws Exception {
        loggedIn("10001");
        Activity cart = cart();
        click(cart, R.id.cb_fg2_check_all);
        click(cart, R.id.btn_fg2_jiesuan);
        Activity confirm = next(cart);
        shows(confirm, "¥72.00");
        // Turning gold beans on takes 5.00 off: 72.00 becomes 67.00. The cashier url then carries
        // the lowered amount.
        click(confirm, R.id.switch_jindou);
        assertEquals("¥67.00", text(confirm, R.id.tv_queren_dingdan_price));
        click(confirm, R.id.btn_queren_dingdan_queren);
        waitFor(confirm::isFinishing);
        assertTrue(shadowOf(confirm).getNextStartedActivity().getStringExtra("url").contains("%E9%87%91%E9%A2%9D=67.00"));
        // After the order, the server reports a bean balance of 0.00.
        assertEquals("0.00", callServer("Shop_order_prompt", new JSONObject()).getString("bean"));
    }

    @Test
    public void anOrderNeedsAShippingAddress() {
        // Account 10002 has no shipping address, so the confirmation shows the no-address row.
        loggedIn("10002");
        Activity confirm = buyNow("中性笔10支装");
        // Both the no-address row and the price are waited for, so the confirm tap comes after the
        // page has loaded.
        waitFor(() -> confirm.findViewById(R.id.rl_queren_dingdan_wudizhi).isShown()
                && text(confirm, R.id.tv_queren_dingdan_price).startsWith("¥"));
        click(confirm, R.id.btn_queren_dingdan_queren);
        assertEquals("请选择收货地址", lastToast());
        assertFalse(confirm.isFinishing());
    }

    @Test
    public void aGlobalPurchaseNeedsTheAgreementAndAValidIdCard() {
        loggedIn("10001");
        // goods finds the entry by any visible text, here its price. That price belongs to
        // global-purchase goods, whose confirmation is a different activity class.
        Activity confirm = buyNow("¥88.00");
        assertEquals(com.jaltara.yumingshi.ui.activity.shopping.gouwuche.QQGQueRenDingDanActivity.class, confirm.getClass());
        shows(confirm, "王明");
        // The five-digit ID gets past the agreement check, which comes first. Only once the
        // agreement is ticked does the server refuse the ID.
        type(confirm, R.id.et_dingdan_shengFenId, "12345");
        click(confirm, R.id.btn_queren_dingdan_queren);
        assertEquals("请阅读并同意全球购须知", lastToast());
        click(confirm, R.id.cb_dingdan_xieyixuanze);
        click(confirm, R.id.btn_queren_dingdan_queren);
        waitFor(() -> "全球购商品需填写正确的收货人身份证号".equals(lastToast()));
        assertFalse(confirm.isFinishing());
    }

    @Test
    public void anAddressNeedsANameAndTheServerRefusesABadPhone() {
        loggedIn("10001");
        Activity addresses = fromMy(my(), "收货地址");
        click(addresses, R.id.btn_add_dizhi);
        Activity edit = next(addresses);
        click(edit, R.id.btn_save);
        assertEquals("请输入收货人姓名", lastToast());
        type(edit, R.id.et_shouhuoren_name, "李四");
        // A phone field that holds no digits passes the screen's own checks. The server then
        // refuses the address.
        type(edit, R.id.et_shouhuoren_phonenum, "电话");
        click(edit, R.id.tv_shouhuoren_area);
        tapText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "确定");
        type(edit, R.id.et_address_detail, "人民路3号");
        click(edit, R.id.btn_save);
        waitFor(() -> "请填写完整的收货信息".equals(lastToast()));
        assertFalse(edit.isFinishing());
    }

    /** Waits until the screen shows all the texts; tells what it shows when it does not. */
    private static void shows(Activity activity, String... texts) {
        List<String> wanted = Arrays.asList(texts);
        // WAIT is the shared timeout. On failure the message lists both the visible texts and
        // every text in the tree, which tells an off-screen text from a missing one.
        if (!Host.waitUntil(() -> Host.visibleTexts(activity).containsAll(wanted), WAIT)) {
            throw new AssertionError(activity.getClass().getSimpleName() + " does not show " + wanted + ": "
                    + Host.visibleTexts(activity) + " (all: " + texts(screen(activity)) + ")");
        }
    }

    private static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The app on its 商城 tab, the feed loaded. */
    private MainActivity mall() {
        // The main screen is started only once per test, and every later screen opens from it.
        if (main == null) {
            main = startApp();
        }
        // Tapping the tab each time brings the mall back to the front after another tab was used.
        tapText(main.findViewById(R.id.tl_bottom), "商城");
        shows(main, "A5笔记本");
        return main;
    }

    private Activity goods(String name) {
        mall();
        // a person swipes up the feed until the goods come into it
        View feed = main.findViewById(R.id.rv_fragment_shop);
        // Makes at most 10 half-height scrolls and stops as soon as the name is in the feed.
        for (int swipe = 0; swipe < 10 && findText(feed, name) == null; swipe++) {
            feed.scrollBy(0, feed.getHeight() / 2);
            // This zero wait on a true condition lets the scroll's layout run before the next
            // lookup.
            Host.waitUntil(() -> true, 0);
        }
        tapText(screen(main), name);
        Activity goods = next(main);
        // The price field starting with the currency sign marks the goods page as loaded.
        waitFor(() -> text(goods, R.id.tv_jiage).startsWith("¥"));
        return goods;
    }

    /** 立即购买 on the page of goods without specs; returns the order confirmation. */
    private Activity buyNow(String name) {
        Activity goods = goods(name);
        click(goods, R.id.btn_gouwuche_liji_goumai);
        // The dialog is confirmed without picking a spec, so buyNow is used only on goods that
        // have none.
        tapText(dialogView(), "确定");
        return next(goods);
    }

    private Activity cart() {
        click(mall(), R.id.rl_gouwuche);
        Activity cart = next(main);
        // The second shop's name showing marks the cart as loaded.
        shows(cart, "书香小铺");
        return cart;
    }

    private Activity store() {
        Activity goods = goods("A5笔记本");
        click(goods, R.id.ll_store);
        return next(goods);
    }

    private MainActivity my() {
        // This is the same lazy start as in mall, so either helper may be called first.
        if (main == null) {
            main = startApp();
        }
        tapText(main.findViewById(R.id.tl_bottom), "我的");
        return main;
    }

    /** 我的 tab → the mall section's 更多 → the entry. */
    private static Activity fromMy(MainActivity main, String entry) {
        // the mall section and then the entry have loaded (below the fold: the taps scroll to them)
        waitFor(() -> findText(screen(main), "淘宝购物") != null);
        // The mall section's 更多 opens a screen that lists its entries. The entry is waited for
        // because that list loads after the screen opens.
        click(main, R.id.tv_more03);
        Activity more = next(main);
        waitFor(() -> findText(screen(more), entry) != null);
        tapText(screen(more), entry);
        return next(more);
    }
}
