/*
 * Turns each server call into one HTTP form POST. A public method picks the base address and reply
 * tag and lists its arguments. param() packs these into a JSON object, with toJson() first turning
 * a shop bean into one, and post() adds the stored requestInfo, wraps both form fields in
 * RequestParams and hands them to HttpManager.doPost, whose RequestHandle is returned. The class
 * keeps no state apart from one constant; requestInfo is loaded afresh for every request, so
 * whatever was saved last is what goes out. Only three methods compute their tag; every other tag
 * is a literal in its method.
 */
package com.jaltara.yumingshi.server.network;

import com.google.gson.Gson;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.ConstantUtlis;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.selvonix.wlwsdk.server.network.HttpManager;
import com.selvonix.wlwsdk.server.network.OnDataListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Every call the app makes to its servers, one method per call.
 * <p>
 * Each method posts through {@link HttpManager#doPost} the form fields {@code func} (the method name) and
 * {@code param} (a JSON object: the arguments under their parameter names, null ones left out, plus
 * {@code requestInfo}: the signed-in account, random code and phone info saved under SP_REQUESTINFO_JSON
 * at login). The listener gets onStart/onSuccess/onFailure/onCancel with the request tag its screen
 * switches on in requestSuccess; tags are chosen per screen, so the same number can mean different calls
 * in different screens. Calls whose listeners do not check the tag get an unused tag from 601 up.
 * <p>
 * Base address by area (ConstantUtlis):
 * <pre>
 * CHAT_URL           :7988  friends, groups, group live, group templates and collections, QR codes, customer service
 * SHOUYE_FAXIAN_URL  :7028  home and discover feed (works, videos, dynamics, albums, comments), red envelopes
 * OIL_URL            :7048  vouchers and coupons, fuel withdrawal, member area (S_*), agents (Dls_*)
 * URL_MERCHANT       :7114  merchant shops (m_*, creatStore, editStore)
 * URL                :7115  the rest: account, wallet and bills, mall orders and after-sale, study, culture, stock
 * </pre>
 */
public class RequestAction {

    /** Loading type handed to the listener: 0 shows the loading dialog and hides it on success. */
    private static final int LOADING = 0;

    /**
     * Every call except the two loadingType overloads, UpdateMyData and group_selectflockDetails,
     * goes through here. Changing LOADING therefore changes the dialog behavior of nearly all
     * requests at once.
     */
    private RequestHandle post(String url, int tag, String func, OnDataListener listener, JSONObject param) {
        return post(url, tag, func, listener, param, LOADING);
    }

    private RequestHandle post(String url, int tag, String func, OnDataListener listener, JSONObject param,
                               int loadingType) {
        // requestInfo is written into the caller's own object last, so it replaces any requestInfo
        // entry already there. The saved map is read on every call, so a new login takes effect
        // with the next request.
        put(param, "requestInfo", new JSONObject(CommonUtlis.loadMap(ConstantUtlis.SP_REQUESTINFO_JSON)));
        RequestParams params = new RequestParams();
        // The server picks the call by func, not by address, since many calls share each base
        // address.
        params.put("func", func);
        // The whole JSON object goes as text in one form field, not as separate fields. For
        // example, numAccountLogin sends param as
        // {"account":"a1","password":"p1","phoneId":"d1","requestInfo":{...}}.
        params.put("param", param.toString());
        // The tag and loading type travel with the request to the listener. The returned handle is
        // what a screen keeps if it needs to cancel.
        return HttpManager.doPost(url, tag, params, listener, loadingType);
    }

    /** Builds the JSON parameter object from name/value pairs; collections become arrays. */
    private static JSONObject param(Object... namesAndValues) {
        JSONObject json = new JSONObject();
        // Walks the arguments two at a time and ignores a trailing name that has no value. For
        // example, param("a", 1, "b") yields {"a":1}, and param() yields {}.
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            Object value = namesAndValues[i + 1];
            // Lists and other collections become JSON arrays, so ids ["3","5"] go as an array. A
            // JSONArray argument is not a Collection and is stored unchanged, which nests it the
            // same way.
            if (value instanceof Collection) {
                value = new JSONArray((Collection<?>) value);
            }
            // Names must be Strings, or the cast throws. In org.json, putting a null value removes
            // the name, which is how null arguments are left out. Ints and booleans stay JSON
            // numbers and booleans, and Strings stay strings.
            put(json, (String) namesAndValues[i], value);
        }
        return json;
    }

    private static void put(JSONObject json, String name, Object value) {
        // Turns the checked JSONException into an unchecked one carrying the parameter name, so no
        // call method needs a throws clause.
        try {
            json.put(name, value);
        } catch (JSONException e) {
            // Only thrown for NaN or infinite numbers, which no caller passes.
            throw new IllegalArgumentException(name, e);
        }
    }

    private static JSONObject toJson(Object bean) {
        try {
            // The Gson text is parsed back into a JSONObject, so the bean nests as an object
            // inside param instead of as a quoted string. Gson leaves null fields out. A null bean
            // becomes the text null, which does not parse as an object and ends in
            // IllegalArgumentException.
            return new JSONObject(new Gson().toJson(bean));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The order list answers under one tag per list: 126 for all orders, 127 to 130 for each state. */
    private static int orderListTag(String type) {
        // Comparing with the literal first means a null type is no error and falls through to 126.
        // For example, "待发货" gives 128, while "" or any label not listed gives 126.
        if ("待付款".equals(type)) {
            return 127;
        } else if ("待发货".equals(type)) {
            return 128;
        } else if ("待收货".equals(type)) {
            return 129;
        } else if ("待评价".equals(type)) {
            return 130;
        }
        return 126;
    }

    // ---------- 账户：登录、验证码、密码、资料 ----------
    public RequestHandle numAccountLogin(OnDataListener listener, String account, String password, String phoneId) {
        // Login with account and password under tag 162, next to 163 for phoneLogin and 164 for
        // deviceLogin.
        return post(ConstantUtlis.URL, 162, "numAccountLogin", listener,
                param("account", account, "password", password, "phoneId", phoneId));
    }

    public RequestHandle WXLogin(OnDataListener listener, String wxCode, String phoneId) {
        // Sends only wxCode and phoneId besides requestInfo. A null phoneId is left out of the
        // JSON rather than sent as null.
        return post(ConstantUtlis.URL, 2, "WXLogin", listener, param("wxCode", wxCode, "phoneId", phoneId));
    }

    public RequestHandle phoneLogin(OnDataListener listener, String areaCode, String phone, String code,
            String phoneId) {
        // areaCode and phone go as two separate fields, e.g.
        // {"areaCode":"86","phone":"...","code":"...","phoneId":"..."}, and the answer comes under
        // 163.
        return post(ConstantUtlis.URL, 163, "phoneLogin", listener,
                param("areaCode", areaCode, "phone", phone, "code", code, "phoneId", phoneId));
    }

    public RequestHandle WXPerfectData(OnDataListener listener, String areaCode, String phone, String code,
            String account, String password) {
        // Sends the phone, its code and the chosen account and password together in one request
        // under tag 167. Any null one is dropped.
        return post(ConstantUtlis.URL, 167, "WXPerfectData", listener,
                param("areaCode", areaCode, "phone", phone, "code", code, "account", account, "password", password));
    }

    public RequestHandle WXBinding(OnDataListener listener, String wxCode) {
        // Only wxCode is sent; the signed-in account reaches the server only inside requestInfo.
        return post(ConstantUtlis.URL, 200, "WXBinding", listener, param("wxCode", wxCode));
    }

    public RequestHandle YZM(OnDataListener listener, String phone, String codeType) {
        // codeType is sent as text. checkYZM, ForgetPwdTwo and UpdatePhoneNum carry the same field
        // next to the code they send back.
        return post(ConstantUtlis.URL, 3, "YZM", listener, param("phone", phone, "codeType", codeType));
    }

    public RequestHandle SetLoginPwd(OnDataListener listener, String password) {
        // Only the new password goes in the parameters; the account is the one inside requestInfo.
        return post(ConstantUtlis.URL, 168, "SetLoginPwd", listener, param("password", password));
    }

    public RequestHandle ForgetPwdTwo(OnDataListener listener, String phone, String password, String code,
            String codeType, String account) {
        // Carries phone, code, codeType and account together. Any of them left null is dropped
        // from the JSON rather than sent empty.
        return post(ConstantUtlis.URL, 6, "ForgetPwdTwo", listener,
                param("phone", phone, "password", password, "code", code, "codeType", codeType, "account", account));
    }

    public RequestHandle XiuGaiDengLuMiMa(OnDataListener listener, String oldPassword, String newPassword,
            String confirmPassword) {
        // All three passwords go as given; nothing here checks that newPassword equals
        // confirmPassword.
        return post(ConstantUtlis.URL, 8, "XiuGaiDengLuMiMa", listener,
                param("oldPassword", oldPassword, "newPassword", newPassword, "confirmPassword", confirmPassword));
    }

    public RequestHandle SetZhiFuPwd(OnDataListener listener, String phone, String payPassword, String code) {
        // Uses tag 26 and the same three parameters as changeAliPay; only func differs between the
        // two requests.
        return post(ConstantUtlis.URL, 26, "SetZhiFuPwd", listener,
                param("phone", phone, "payPassword", payPassword, "code", code));
    }

    public RequestHandle changeAliPay(OnDataListener listener, String phone, String payPassword, String code) {
        // Built exactly like SetZhiFuPwd. A listener that must react differently to the two has to
        // know which one it started.
        return post(ConstantUtlis.URL, 26, "changeAliPay", listener,
                param("phone", phone, "payPassword", payPassword, "code", code));
    }

    public RequestHandle VerifyPaypwd(OnDataListener listener, String onlyId, String payPassword) {
        // Tag 140 here is on URL; group_selectFriendDetails uses 140 too, on CHAT_URL.
        return post(ConstantUtlis.URL, 140, "VerifyPaypwd", listener,
                param("onlyId", onlyId, "payPassword", payPassword));
    }

    public RequestHandle deviceLogin(OnDataListener listener, String account, String password, String phone,
            String code, String phoneId) {
        // The widest login form, with all five fields. Null ones are omitted, so one method also
        // serves screens that have only some of them.
        return post(ConstantUtlis.URL, 164, "deviceLogin", listener,
                param("account", account, "password", password, "phone", phone, "code", code, "phoneId", phoneId));
    }

    public RequestHandle checkYZM(OnDataListener listener, String phone, String code, String codeType) {
        // Sends phone, code and codeType under 165, the same three fields UpdatePhoneNum sends
        // under 141.
        return post(ConstantUtlis.URL, 165, "checkYZM", listener,
                param("phone", phone, "code", code, "codeType", codeType));
    }

    public RequestHandle UntiePhone(OnDataListener listener, String phone, String code) {
        // Sends phone and code only, with no codeType, unlike checkYZM.
        return post(ConstantUtlis.URL, 166, "UntiePhone", listener, param("phone", phone, "code", code));
    }

    public RequestHandle phone_accounts(OnDataListener listener, String phone) {
        // Sends only the phone under 169, with no code or account beside it.
        return post(ConstantUtlis.URL, 169, "phone_accounts", listener, param("phone", phone));
    }

    public RequestHandle UpdatePhoneNum(OnDataListener listener, String phone, String code, String codeType) {
        // Same three fields as checkYZM, but answers under 141.
        return post(ConstantUtlis.URL, 141, "UpdatePhoneNum", listener,
                param("phone", phone, "code", code, "codeType", codeType));
    }

    /** The entries of data are sent as the parameters. */
    public RequestHandle UpdateMyData(OnDataListener listener, Map<String, Object> data) {
        // Unlike param(), new JSONObject(Map) keeps null values as JSON null instead of dropping
        // them, and wraps nested lists and maps. A map {"nickname":null} is therefore sent with an
        // explicit null nickname.
        return post(ConstantUtlis.URL, 12, "UpdateMyData", listener, new JSONObject(data));
    }

    /** loadingType is handed to the listener as is (-1: no loading dialog). */
    public RequestHandle UpdateMyData(OnDataListener listener, Map<String, Object> data, int loadingType) {
        // Same request as the two-argument form, with the dialog behavior left to the caller; both
        // answer under 12.
        return post(ConstantUtlis.URL, 12, "UpdateMyData", listener, new JSONObject(data), loadingType);
    }

    public RequestHandle loginOut(OnDataListener listener) {
        // param() with no pairs yields an empty object, so requestInfo is the only content. Tag
        // 10000 is also used by banacc, on CHAT_URL.
        return post(ConstantUtlis.URL, 10000, "loginOut", listener, param());
    }

    public RequestHandle shop_check_realnames(OnDataListener listener, String idNumber, String name, String pic) {
        // Sends the ID number, name and pic string under 601; pic is one string, not a list.
        return post(ConstantUtlis.URL, 601, "shop_check_realnames", listener,
                param("idNumber", idNumber, "name", name, "pic", pic));
    }

    public RequestHandle invitCode(OnDataListener listener, String code) {
        // Sends the code alone. shop_show_invter (421) and shop_exchange_binder (402) take the
        // same single code field under their own tags.
        return post(ConstantUtlis.URL, 228, "invitCode", listener, param("code", code));
    }

    public RequestHandle shop_show_invter(OnDataListener listener, String code) {
        // Same single field as invitCode, answering under 421.
        return post(ConstantUtlis.URL, 421, "shop_show_invter", listener, param("code", code));
    }

    public RequestHandle shop_exchange_binder(OnDataListener listener, String code) {
        // Same single field as invitCode, answering under 402.
        return post(ConstantUtlis.URL, 402, "shop_exchange_binder", listener, param("code", code));
    }

    public RequestHandle shop_myInvite_info(OnDataListener listener) {
        // No parameters beyond requestInfo; answers under 310.
        return post(ConstantUtlis.URL, 310, "shop_myInvite_info", listener, param());
    }

    /** The entries of data are sent as the parameters. */
    public RequestHandle shop_Report_loss(OnDataListener listener, Map<String, Object> data) {
        // Map form like UpdateMyData: the whole map becomes the parameter object, and null entries
        // go as JSON null, under 311.
        return post(ConstantUtlis.URL, 311, "shop_Report_loss", listener, new JSONObject(data));
    }

    public RequestHandle shop_short_message(OnDataListener listener, String account, String phone) {
        // Takes an account as well as a phone, unlike YZM, which takes a phone and codeType; the
        // answer comes under 313.
        return post(ConstantUtlis.URL, 313, "shop_short_message", listener, param("account", account, "phone", phone));
    }

    /** The entries of data are sent as the parameters. */
    public RequestHandle shop_count_unlock(OnDataListener listener, Map<String, Object> data) {
        // Same map handling as shop_Report_loss, answering under 312.
        return post(ConstantUtlis.URL, 312, "shop_count_unlock", listener, new JSONObject(data));
    }

    public RequestHandle p_countryCode_three(OnDataListener listener) {
        // Parameterless, so the body holds requestInfo only; the answer comes under 602.
        return post(ConstantUtlis.URL, 602, "p_countryCode_three", listener, param());
    }

    public RequestHandle p_get_city(OnDataListener listener) {
        // Parameterless; the answer comes under 603.
        return post(ConstantUtlis.URL, 603, "p_get_city", listener, param());
    }

    public RequestHandle shop_class_findAllSchool(OnDataListener listener) {
        // Parameterless; the answer comes under 604.
        return post(ConstantUtlis.URL, 604, "shop_class_findAllSchool", listener, param());
    }

    // ---------- 钱包、账单、提现、金豆 ----------
    public RequestHandle Shop_order_prompt(OnDataListener listener) {
        // No parameters; the wallet group below all posts to URL.
        return post(ConstantUtlis.URL, 142, "Shop_order_prompt", listener, param());
    }

    public RequestHandle shop_mybill(OnDataListener listener, int page, String type) {
        // page is an int and goes as a JSON number, e.g. {"page":2,"type":"..."}. A null type is
        // left out.
        return post(ConstantUtlis.URL, 301, "shop_mybill", listener, param("page", page, "type", type));
    }

    public RequestHandle shop_mybill_detail(OnDataListener listener, String id) {
        // The bill id goes as the string given; 302 pairs with the 301 list tag.
        return post(ConstantUtlis.URL, 302, "shop_mybill_detail", listener, param("id", id));
    }

    public RequestHandle shop_zfbBill_detail(OnDataListener listener, String id) {
        // Pairs by tag with shop_bill_zfb: list 306, detail 307.
        return post(ConstantUtlis.URL, 307, "shop_zfbBill_detail", listener, param("id", id));
    }

    public RequestHandle shop_bill_zfb(OnDataListener listener, int page) {
        // Only page is sent, with no type field, unlike shop_mybill.
        return post(ConstantUtlis.URL, 306, "shop_bill_zfb", listener, param("page", page));
    }

    public RequestHandle shop_tx_showpage(OnDataListener listener, String type) {
        // type is the only field; the answer comes under 303.
        return post(ConstantUtlis.URL, 303, "shop_tx_showpage", listener, param("type", type));
    }

    public RequestHandle shop_returns_extract(OnDataListener listener, String money, String way, String alipay,
            String trueName, String payPassword) {
        // All five fields are strings, money included, so the amount keeps the caller's
        // formatting, e.g. "10.50". way is passed through as given.
        return post(ConstantUtlis.URL, 304, "shop_returns_extract", listener, param(
                "money", money, "way", way, "alipay", alipay, "trueName", trueName, "payPassword", payPassword));
    }

    public RequestHandle shop_aliacc_list(OnDataListener listener) {
        // No parameters; pairs by tag with shop_aliacc_edit at 225.
        return post(ConstantUtlis.URL, 224, "shop_aliacc_list", listener, param());
    }

    public RequestHandle shop_aliacc_edit(OnDataListener listener, String operate, String id, String alipay,
            String name, String payPassword, String code) {
        // operate chooses the action by its value while the tag stays 225 for all of them. A null
        // id or code is dropped.
        return post(ConstantUtlis.URL, 225, "shop_aliacc_edit", listener, param(
                "operate", operate, "id", id, "alipay", alipay, "name", name, "payPassword", payPassword,
                "code", code));
    }

    public RequestHandle tx_selBank(OnDataListener listener) {
        // No parameters; the answer comes under 17, next to tx_myBank at 18.
        return post(ConstantUtlis.URL, 17, "tx_selBank", listener, param());
    }

    public RequestHandle tx_myBank(OnDataListener listener) {
        // No parameters; the answer comes under 18.
        return post(ConstantUtlis.URL, 18, "tx_myBank", listener, param());
    }

    public RequestHandle tx_bindingBank(OnDataListener listener, String cardType, String cardNumber, String bank,
            String bankName, String cardholder, String province, String city, String code) {
        // Eight string fields, province and city among them, under tag 20; any null one is left
        // out.
        return post(ConstantUtlis.URL, 20, "tx_bindingBank", listener, param(
                "cardType", cardType, "cardNumber", cardNumber, "bank", bank, "bankName", bankName,
                "cardholder", cardholder, "province", province, "city", city, "code", code));
    }

    public RequestHandle shop_bean_transfer_info(OnDataListener listener, String type, String key, int page) {
        // key and type go as strings and page as a number. A null key sends only type and page.
        return post(ConstantUtlis.URL, 308, "shop_bean_transfer_info", listener,
                param("type", type, "key", key, "page", page));
    }

    public RequestHandle shop_bean_transfer(OnDataListener listener, String money, String account,
            String payPassword) {
        // money goes as a string, e.g. "100". account names the receiver, while the sender is
        // known only through requestInfo.
        return post(ConstantUtlis.URL, 309, "shop_bean_transfer", listener,
                param("money", money, "account", account, "payPassword", payPassword));
    }

    public RequestHandle P_Jindou_chargeList(OnDataListener listener, String type) {
        // type is the only field; pairs by tag with P_Jindou_order at 419.
        return post(ConstantUtlis.URL, 418, "P_Jindou_chargeList", listener, param("type", type));
    }

    public RequestHandle P_Jindou_order(OnDataListener listener, String id) {
        // The chosen id as a string, under 419.
        return post(ConstantUtlis.URL, 419, "P_Jindou_order", listener, param("id", id));
    }

    public RequestHandle shop_funcoin_charge(OnDataListener listener, String payPassword, String id) {
        // Tag 505 is also used by S_expand_init, on OIL_URL.
        return post(ConstantUtlis.URL, 505, "shop_funcoin_charge", listener,
                param("payPassword", payPassword, "id", id));
    }

    public RequestHandle shop_find_chargeList(OnDataListener listener) {
        // No parameters; pairs by tag with shop_find_chargeMoney at 334.
        return post(ConstantUtlis.URL, 333, "shop_find_chargeList", listener, param());
    }

    public RequestHandle shop_find_chargeMoney(OnDataListener listener, String id) {
        // The id as a string, under 334.
        return post(ConstantUtlis.URL, 334, "shop_find_chargeMoney", listener, param("id", id));
    }

    public RequestHandle shop_find_Money(OnDataListener listener) {
        // All three overloads answer under 350. This one sends no fields; the others add type and
        // accountName, and the last also groupId.
        return post(ConstantUtlis.URL, 350, "shop_find_Money", listener, param());
    }

    public RequestHandle shop_find_Money(OnDataListener listener, String type, String accountName) {
        // A null type or accountName is left out, so with both null the request equals the
        // no-argument form.
        return post(ConstantUtlis.URL, 350, "shop_find_Money", listener,
                param("type", type, "accountName", accountName));
    }

    public RequestHandle shop_find_Money(OnDataListener listener, String type, String groupId, String accountName) {
        // Sends type, groupId and accountName; each is dropped when null, and the tag stays 350.
        return post(ConstantUtlis.URL, 350, "shop_find_Money", listener,
                param("type", type, "groupId", groupId, "accountName", accountName));
    }

    public RequestHandle shop_bounty_list(OnDataListener listener, String type, String account, int page) {
        // type, account and page, with page as a number. Tag 338 is also used by
        // group_selectAddedFriend, on CHAT_URL.
        return post(ConstantUtlis.URL, 338, "shop_bounty_list", listener,
                param("type", type, "account", account, "page", page));
    }

    public RequestHandle shop_withdrawal_order(OnDataListener listener, int num) {
        // num is an int and goes as a JSON number.
        return post(ConstantUtlis.URL, 335, "shop_withdrawal_order", listener, param("num", num));
    }

    public RequestHandle shop_find_giftList(OnDataListener listener, String accountName) {
        // Only accountName is sent, under 605.
        return post(ConstantUtlis.URL, 605, "shop_find_giftList", listener, param("accountName", accountName));
    }

    // ---------- 商城：首页、订单、售后、浏览记录、客服 ----------
    public RequestHandle shop_hp_ExhibitionC(OnDataListener listener) {
        // No parameters; the answer comes under 320.
        return post(ConstantUtlis.URL, 320, "shop_hp_ExhibitionC", listener, param());
    }

    public RequestHandle shop_resign_Kims(OnDataListener listener) {
        // No parameters; the answer comes under 360.
        return post(ConstantUtlis.URL, 360, "shop_resign_Kims", listener, param());
    }

    public RequestHandle shop_hp_startPage(OnDataListener listener) {
        // No parameters. Tag 512 is also used by shop_Myalbum_list, on SHOUYE_FAXIAN_URL.
        return post(ConstantUtlis.URL, 512, "shop_hp_startPage", listener, param());
    }

    public RequestHandle shop_hp_goodsActive(OnDataListener listener, int page) {
        // page goes as a number under 606.
        return post(ConstantUtlis.URL, 606, "shop_hp_goodsActive", listener, param("page", page));
    }

    public RequestHandle shop_hp_bargainList(OnDataListener listener, int page) {
        // This form sends no sort; the overload further down adds it, and both answer under 607.
        return post(ConstantUtlis.URL, 607, "shop_hp_bargainList", listener, param("page", page));
    }

    public RequestHandle shop_find_myGoods(OnDataListener listener, int page) {
        // page as a number. Tag 323 is also used by p_search_find, on SHOUYE_FAXIAN_URL.
        return post(ConstantUtlis.URL, 323, "shop_find_myGoods", listener, param("page", page));
    }

    public RequestHandle woDeDingDanList(OnDataListener listener, String type, int page) {
        // The tag follows the state label: type "待付款" answers under 127, while null answers under
        // 126. type itself is sent unchanged, or dropped when null.
        return post(ConstantUtlis.URL, orderListTag(type), "woDeDingDanList", listener,
                param("type", type, "page", page));
    }

    public RequestHandle shop_c_ordersInfo(OnDataListener listener, String orderState, String orderId, String ids) {
        // ids is a single string here, not a list, unlike the cart calls that take List ids.
        return post(ConstantUtlis.URL, 133, "shop_c_ordersInfo", listener,
                param("orderState", orderState, "orderId", orderId, "ids", ids));
    }

    public RequestHandle shop_repay(OnDataListener listener, String orderId) {
        // Only orderId is sent, under 121.
        return post(ConstantUtlis.URL, 121, "shop_repay", listener, param("orderId", orderId));
    }

    public RequestHandle shop_wodedingdan_quxiao(OnDataListener listener, String orderId) {
        // Only orderId is sent, under 131.
        return post(ConstantUtlis.URL, 131, "shop_wodedingdan_quxiao", listener, param("orderId", orderId));
    }

    public RequestHandle queRenShouHuo(OnDataListener listener, String orderId) {
        // Only orderId is sent, under 132.
        return post(ConstantUtlis.URL, 132, "queRenShouHuo", listener, param("orderId", orderId));
    }

    public RequestHandle shop_order_share(OnDataListener listener, String orderId) {
        // Only orderId is sent, under 321.
        return post(ConstantUtlis.URL, 321, "shop_order_share", listener, param("orderId", orderId));
    }

    public RequestHandle shop_kuaidi_query(OnDataListener listener, String orderId, String id, String type) {
        // Sends orderId, id and type under 125; any null one is left out.
        return post(ConstantUtlis.URL, 125, "shop_kuaidi_query", listener,
                param("orderId", orderId, "id", id, "type", type));
    }

    public RequestHandle FabuPingjia(OnDataListener listener, JSONArray comments, String commentType) {
        // comments is already a JSONArray, so param() stores it as is and it nests as an array,
        // not as text.
        return post(ConstantUtlis.URL, 608, "FabuPingjia", listener,
                param("comments", comments, "commentType", commentType));
    }

    public RequestHandle afterServiceList(OnDataListener listener, String type, String page) {
        // page is a String here, so it goes as a JSON string, e.g. "1", unlike the int pages
        // elsewhere.
        return post(ConstantUtlis.URL, 229, "afterServiceList", listener, param("type", type, "page", page));
    }

    public RequestHandle shop_rf_reason(OnDataListener listener, String type) {
        // Only type is sent, under 185.
        return post(ConstantUtlis.URL, 185, "shop_rf_reason", listener, param("type", type));
    }

    public RequestHandle shop_rf_apply(OnDataListener listener, String orderId, String goodsId, String id,
            String reason, String goodsState, String money, String explain, String pictures, String operate) {
        // The tag depends on operate: "0" answers under 181, and anything else, null included,
        // under 182. operate itself is also sent, or dropped when null.
        return post(ConstantUtlis.URL, "0".equals(operate) ? 181 : 182, "shop_rf_apply", listener, param(
                "orderId", orderId, "goodsId", goodsId, "id", id, "reason", reason, "goodsState", goodsState,
                "money", money, "explain", explain, "pictures", pictures, "operate", operate));
    }

    public RequestHandle shop_rf_apply_goods(OnDataListener listener, String orderId, String goodsId, String id,
            String reason, String money, String explain, String pictures, String operate) {
        // Same rule: "0" gives 183 and anything else 184. Those two tags are also used by
        // shop_rf_details and shop_rf_goods_detail.
        return post(ConstantUtlis.URL, "0".equals(operate) ? 183 : 184, "shop_rf_apply_goods", listener, param(
                "orderId", orderId, "goodsId", goodsId, "id", id, "reason", reason, "money", money,
                "explain", explain, "pictures", pictures, "operate", operate));
    }

    public RequestHandle shop_rf_details(OnDataListener listener, String orderId, String goodsId, String id) {
        // Answers under 183, as shop_rf_apply_goods does with operate "0".
        return post(ConstantUtlis.URL, 183, "shop_rf_details", listener,
                param("orderId", orderId, "goodsId", goodsId, "id", id));
    }

    public RequestHandle shop_rf_goods_detail(OnDataListener listener, String orderId, String goodsId, String id) {
        // Answers under 184, as shop_rf_apply_goods does with any other operate.
        return post(ConstantUtlis.URL, 184, "shop_rf_goods_detail", listener,
                param("orderId", orderId, "goodsId", goodsId, "id", id));
    }

    public RequestHandle shop_rf_edit(OnDataListener listener, String orderId, String goodsId, String id,
            String reason, String goodsState, String money, String explain, String pictures, String operate) {
        // Same nine fields as shop_rf_apply, but a fixed tag 186 whatever operate holds.
        return post(ConstantUtlis.URL, 186, "shop_rf_edit", listener, param(
                "orderId", orderId, "goodsId", goodsId, "id", id, "reason", reason, "goodsState", goodsState,
                "money", money, "explain", explain, "pictures", pictures, "operate", operate));
    }

    public RequestHandle shop_rf_goods_edit(OnDataListener listener, String orderId, String goodsId, String id,
            String reason, String money, String explain, String pictures, String operate) {
        // Same fields as shop_rf_apply_goods, without goodsState, under the fixed tag 188.
        return post(ConstantUtlis.URL, 188, "shop_rf_goods_edit", listener, param(
                "orderId", orderId, "goodsId", goodsId, "id", id, "reason", reason, "money", money,
                "explain", explain, "pictures", pictures, "operate", operate));
    }

    public RequestHandle kuaidi(OnDataListener listener) {
        // Parameterless; the answer comes under 211.
        return post(ConstantUtlis.URL, 211, "kuaidi", listener, param());
    }

    public RequestHandle shop_result_success(OnDataListener listener, String orderId, String goodsId, String id,
            String expressCompany, String expressNumber, String result) {
        // expressCompany and expressNumber go next to the three ids, and result goes as given,
        // under 219.
        return post(ConstantUtlis.URL, 219, "shop_result_success", listener, param(
                "orderId", orderId, "goodsId", goodsId, "id", id, "expressCompany", expressCompany,
                "expressNumber", expressNumber, "result", result));
    }

    public RequestHandle getLiuLanJILu(OnDataListener listener, int page) {
        // page as a JSON number, under 226.
        return post(ConstantUtlis.URL, 226, "getLiuLanJILu", listener, param("page", page));
    }

    public RequestHandle getLiuLanJILuDel(OnDataListener listener, List<String> ids) {
        // ids is a List, so it goes as a JSON array, e.g. ["4","9"]. An empty list sends [], and
        // null sends no ids field.
        return post(ConstantUtlis.URL, 227, "getLiuLanJILuDel", listener, param("ids", ids));
    }

    public RequestHandle SelectService(OnDataListener listener, String type) {
        // Only type is sent, under 609.
        return post(ConstantUtlis.URL, 609, "SelectService", listener, param("type", type));
    }

    public RequestHandle shop_index_getPermissions(OnDataListener listener) {
        // Parameterless. Tag 610 is also used by shop_feedback on the same URL.
        return post(ConstantUtlis.URL, 610, "shop_index_getPermissions", listener, param());
    }

    public RequestHandle PictureList(OnDataListener listener) {
        // Parameterless; the answer comes under 611.
        return post(ConstantUtlis.URL, 611, "PictureList", listener, param());
    }

    // ---------- 代金券、商城券、奖励券、油费提现 ----------
    public RequestHandle shop_cash_coupon_info(OnDataListener listener, String type, int page) {
        // The voucher calls post to OIL_URL. type goes as a string and page as a number.
        return post(ConstantUtlis.OIL_URL, 314, "shop_cash_coupon_info", listener, param("type", type, "page", page));
    }

    public RequestHandle shop_cash_coupon_exchange(OnDataListener listener, String type, String money,
            String payPassword) {
        // money goes as a string, like the other money fields, with type and payPassword beside
        // it.
        return post(ConstantUtlis.OIL_URL, 315, "shop_cash_coupon_exchange", listener,
                param("type", type, "money", money, "payPassword", payPassword));
    }

    public RequestHandle shop_cash_coupon_my(OnDataListener listener, String type, int page, String coupon) {
        // coupon is dropped when null, so the same call works with or without it.
        return post(ConstantUtlis.OIL_URL, 612, "shop_cash_coupon_my", listener,
                param("type", type, "page", page, "coupon", coupon));
    }

    public RequestHandle shop_cash_coupon_goods(OnDataListener listener, int page, String goodsId,
            String specifications, String color, String size, int num) {
        // Sends goodsId, the spec strings and num as a number. 531 is also the tag of
        // shop_cash_coupon_shopping, shop_reward_coupon_info and, on CHAT_URL,
        // group_user_groupTip_edit.
        return post(ConstantUtlis.OIL_URL, 531, "shop_cash_coupon_goods", listener, param(
                "page", page, "goodsId", goodsId, "specifications", specifications, "color", color, "size", size,
                "num", num));
    }

    public RequestHandle shop_cash_coupon_shopping(OnDataListener listener, int page, String id) {
        // page and id, also under 531.
        return post(ConstantUtlis.OIL_URL, 531, "shop_cash_coupon_shopping", listener, param("page", page, "id", id));
    }

    public RequestHandle shop_cash_coupon_money(OnDataListener listener) {
        // Parameterless; the answer comes under 503.
        return post(ConstantUtlis.OIL_URL, 503, "shop_cash_coupon_money", listener, param());
    }

    public RequestHandle shop_cash_coupon_split(OnDataListener listener, String voucherId, String money,
            String splitType) {
        // Sends three strings, voucherId, money and splitType, under 504.
        return post(ConstantUtlis.OIL_URL, 504, "shop_cash_coupon_split", listener,
                param("voucherId", voucherId, "money", money, "splitType", splitType));
    }

    public RequestHandle p_get_VoucherList(OnDataListener listener, String money, int page) {
        // money goes as a string and page as a number, under 522.
        return post(ConstantUtlis.OIL_URL, 522, "p_get_VoucherList", listener, param("money", money, "page", page));
    }

    public RequestHandle shop_reward_coupon_info(OnDataListener listener, int num, int page) {
        // num and page are both ints and go as JSON numbers, again under 531.
        return post(ConstantUtlis.OIL_URL, 531, "shop_reward_coupon_info", listener, param("num", num, "page", page));
    }

    public RequestHandle shop_vouchers_page(OnDataListener listener) {
        // Parameterless; the answer comes under 533.
        return post(ConstantUtlis.OIL_URL, 533, "shop_vouchers_page", listener, param());
    }

    public RequestHandle shop_vouchers_info(OnDataListener listener, String num) {
        // num is a String here while shop_vouchers_toBuy takes an int, so the JSON differs: "2"
        // versus 2.
        return post(ConstantUtlis.OIL_URL, 530, "shop_vouchers_info", listener, param("num", num));
    }

    public RequestHandle shop_vouchers_toBuy(OnDataListener listener, int num, String couponId, String useBean,
            String payType) {
        // num goes as a number, and couponId, useBean and payType as strings. A null couponId is
        // left out.
        return post(ConstantUtlis.OIL_URL, 532, "shop_vouchers_toBuy", listener,
                param("num", num, "couponId", couponId, "useBean", useBean, "payType", payType));
    }

    public RequestHandle P_PurchaseRecord(OnDataListener listener, int page) {
        // page only, under 420.
        return post(ConstantUtlis.OIL_URL, 420, "P_PurchaseRecord", listener, param("page", page));
    }

    public RequestHandle shop_vouchers_giveMoney(OnDataListener listener, String id) {
        // id only, under 511.
        return post(ConstantUtlis.OIL_URL, 511, "shop_vouchers_giveMoney", listener, param("id", id));
    }

    public RequestHandle shop_rewardcoupon_list(OnDataListener listener, String type, int page) {
        // type and page, under 534.
        return post(ConstantUtlis.OIL_URL, 534, "shop_rewardcoupon_list", listener, param("type", type, "page", page));
    }

    public RequestHandle P_Duihuan_exchange(OnDataListener listener, String ids) {
        // ids is one string, not a list, under 535.
        return post(ConstantUtlis.OIL_URL, 535, "P_Duihuan_exchange", listener, param("ids", ids));
    }

    public RequestHandle q_voucher_alipay_list(OnDataListener listener, int page, String onlyId) {
        // page as a number plus onlyId; pairs by tag with q_voucher_se_alipay_order at 317.
        return post(ConstantUtlis.OIL_URL, 319, "q_voucher_alipay_list", listener,
                param("page", page, "onlyId", onlyId));
    }

    public RequestHandle q_voucher_se_alipay_order(OnDataListener listener, String money, String onlyId,
            String alipay, String trueName, String payPassword) {
        // Same fields as shop_returns_extract, minus way and plus onlyId, sent to OIL_URL under
        // 317.
        return post(ConstantUtlis.OIL_URL, 317, "q_voucher_se_alipay_order", listener, param(
                "money", money, "onlyId", onlyId, "alipay", alipay, "trueName", trueName,
                "payPassword", payPassword));
    }

    // ---------- 会员区：服务商、代理 ----------
    public RequestHandle S_expand_init(OnDataListener listener) {
        // Parameterless. Tag 505 is the same number shop_funcoin_charge uses on URL.
        return post(ConstantUtlis.OIL_URL, 505, "S_expand_init", listener, param());
    }

    public RequestHandle S_service_init(OnDataListener listener) {
        // Parameterless; the answer comes under 521.
        return post(ConstantUtlis.OIL_URL, 521, "S_service_init", listener, param());
    }

    public RequestHandle S_service_Name(OnDataListener listener, String account) {
        // account only, under 523.
        return post(ConstantUtlis.OIL_URL, 523, "S_service_Name", listener, param("account", account));
    }

    public RequestHandle S_service_city(OnDataListener listener, String city) {
        // city only, under 525.
        return post(ConstantUtlis.OIL_URL, 525, "S_service_city", listener, param("city", city));
    }

    public RequestHandle S_service_order(OnDataListener listener, String province, String city, String inviterAccount,
            String inviterName, String price, String deduct, String deductType, String bean, String couponId,
            String deductNum) {
        // Ten string fields, even numeric ones such as price, bean and deductNum, so they arrive
        // as JSON strings. Any null one, e.g. couponId, is left out.
        return post(ConstantUtlis.OIL_URL, 524, "S_service_order", listener, param(
                "province", province, "city", city, "inviterAccount", inviterAccount, "inviterName", inviterName,
                "price", price, "deduct", deduct, "deductType", deductType, "bean", bean, "couponId", couponId,
                "deductNum", deductNum));
    }

    public RequestHandle S_Dls_list(OnDataListener listener, String account, String beginTime, String endTime) {
        // beginTime and endTime go as strings in whatever format the caller built.
        return post(ConstantUtlis.OIL_URL, 526, "S_Dls_list", listener,
                param("account", account, "beginTime", beginTime, "endTime", endTime));
    }

    public RequestHandle S_service_sales(OnDataListener listener, String account) {
        // account only, under 527.
        return post(ConstantUtlis.OIL_URL, 527, "S_service_sales", listener, param("account", account));
    }

    public RequestHandle S_sales_list(OnDataListener listener, int page) {
        // page as a number, under 528.
        return post(ConstantUtlis.OIL_URL, 528, "S_sales_list", listener, param("page", page));
    }

    public RequestHandle Dls_login(OnDataListener listener, String account, String password) {
        // A separate login with its own account and password, on OIL_URL under 506. requestInfo
        // still goes with it.
        return post(ConstantUtlis.OIL_URL, 506, "Dls_login", listener, param("account", account, "password", password));
    }

    public RequestHandle Dls_province_list(OnDataListener listener, String area, String beginTime, String endTime,
            String type) {
        // area, the two time strings and type, under 507.
        return post(ConstantUtlis.OIL_URL, 507, "Dls_province_list", listener,
                param("area", area, "beginTime", beginTime, "endTime", endTime, "type", type));
    }

    // ---------- 商家 ----------
    public RequestHandle m_storetype_list(OnDataListener listener) {
        // Calls to URL_MERCHANT start here; no parameters.
        return post(ConstantUtlis.URL_MERCHANT, 1000, "m_storetype_list", listener, param());
    }

    public RequestHandle m_order_createStrod(OnDataListener listener, String storeTypeId) {
        // storeTypeId only, under 1001.
        return post(ConstantUtlis.URL_MERCHANT, 1001, "m_order_createStrod", listener,
                param("storeTypeId", storeTypeId));
    }

    /** shopInfo is the ShopInfoBean of the shop screen, sent as its Gson JSON. */
    public RequestHandle creatStore(OnDataListener listener, Object shopInfo) {
        // The bean nests as a JSON object under shopInfo, e.g.
        // {"shopInfo":{...},"requestInfo":{...}}. Only the tag and func differ from editStore.
        return post(ConstantUtlis.URL_MERCHANT, 1002, "creatStore", listener, param("shopInfo", toJson(shopInfo)));
    }

    /** shopInfo is the ShopInfoBean of the shop screen, sent as its Gson JSON. */
    public RequestHandle editStore(OnDataListener listener, Object shopInfo) {
        // Same body as creatStore, answering under 1003.
        return post(ConstantUtlis.URL_MERCHANT, 1003, "editStore", listener, param("shopInfo", toJson(shopInfo)));
    }

    // ---------- 聊天：好友 ----------
    public RequestHandle GetUserInfo(OnDataListener listener, String userId, String type) {
        // Calls to CHAT_URL start here: userId and type under 147.
        return post(ConstantUtlis.CHAT_URL, 147, "GetUserInfo", listener, param("userId", userId, "type", type));
    }

    public RequestHandle banacc(OnDataListener listener) {
        // Parameterless. Tag 10000 is the same number loginOut uses on URL.
        return post(ConstantUtlis.CHAT_URL, 10000, "banacc", listener, param());
    }

    public RequestHandle group_selectAddedFriend(OnDataListener listener, String account) {
        // account only. Tag 338 is also used by shop_bounty_list, on URL.
        return post(ConstantUtlis.CHAT_URL, 338, "group_selectAddedFriend", listener, param("account", account));
    }

    /** SearchActivity reads the rows under tag 333. */
    public RequestHandle group_selectFriend(OnDataListener listener, String content, int page) {
        // content goes as a string and page as a number. group_addFriend answers under 333 as
        // well.
        return post(ConstantUtlis.CHAT_URL, 333, "group_selectFriend", listener,
                param("content", content, "page", page));
    }

    public RequestHandle group_selectFriendDetails(OnDataListener listener, String account, String groupId) {
        // account and groupId; a null groupId is left out. Tag 140 matches VerifyPaypwd, on URL.
        return post(ConstantUtlis.CHAT_URL, 140, "group_selectFriendDetails", listener,
                param("account", account, "groupId", groupId));
    }

    public RequestHandle group_addFriend(OnDataListener listener, String account, String validate, String reward,
            String accountName) {
        // Four strings under 333; any null one, e.g. reward, is dropped.
        return post(ConstantUtlis.CHAT_URL, 333, "group_addFriend", listener,
                param("account", account, "validate", validate, "reward", reward, "accountName", accountName));
    }

    public RequestHandle group_agreeFriend(OnDataListener listener, String account) {
        // account only; the answer comes under 336, next to group_refuseFriend at 337.
        return post(ConstantUtlis.CHAT_URL, 336, "group_agreeFriend", listener, param("account", account));
    }

    public RequestHandle group_refuseFriend(OnDataListener listener, String account) {
        // account only. Tag 337 is also used by shop_find_exceptional and
        // shop_find_exceptional_course.
        return post(ConstantUtlis.CHAT_URL, 337, "group_refuseFriend", listener, param("account", account));
    }

    public RequestHandle group_shop_agreeFriend(OnDataListener listener, String account) {
        // account only, under 425.
        return post(ConstantUtlis.CHAT_URL, 425, "group_shop_agreeFriend", listener, param("account", account));
    }

    public RequestHandle group_deleteFriend(OnDataListener listener, String account) {
        // account only, under 339.
        return post(ConstantUtlis.CHAT_URL, 339, "group_deleteFriend", listener, param("account", account));
    }

    public RequestHandle group_operateFriend_note(OnDataListener listener, String account, String noteName) {
        // account and noteName, under 347.
        return post(ConstantUtlis.CHAT_URL, 347, "group_operateFriend_note", listener,
                param("account", account, "noteName", noteName));
    }

    public RequestHandle group_operateFriend_top(OnDataListener listener, String account, String top) {
        // top is a string as given, not a boolean.
        return post(ConstantUtlis.CHAT_URL, 348, "group_operateFriend_top", listener,
                param("account", account, "top", top));
    }

    public RequestHandle group_operateFriend_mute(OnDataListener listener, String account, String mute) {
        // mute is a string as given, not a boolean.
        return post(ConstantUtlis.CHAT_URL, 349, "group_operateFriend_mute", listener,
                param("account", account, "mute", mute));
    }

    // ---------- 聊天：群 ----------
    public RequestHandle group_selectAddedflock(OnDataListener listener) {
        // Parameterless. Tag 341 is shared with group_selectflock and group_selectflockDetails.
        return post(ConstantUtlis.CHAT_URL, 341, "group_selectAddedflock", listener, param());
    }

    /** SearchActivity reads the rows under tag 341. */
    public RequestHandle group_selectflock(OnDataListener listener, String content, int page) {
        // content and page under 341, as in the other two group lookups.
        return post(ConstantUtlis.CHAT_URL, 341, "group_selectflock", listener,
                param("content", content, "page", page));
    }

    /** loadingType is handed to the listener as is (-1: no loading dialog). */
    public RequestHandle group_selectflockDetails(OnDataListener listener, String groupId, int loadingType) {
        // Also under 341; the only chat call with a caller-chosen loadingType.
        return post(ConstantUtlis.CHAT_URL, 341, "group_selectflockDetails", listener,
                param("groupId", groupId), loadingType);
    }

    public RequestHandle group_createFlock(OnDataListener listener, String portrait, String name, String type,
            String introduction, String account, String province, String city) {
        // Seven strings, province and city among them, under 616.
        return post(ConstantUtlis.CHAT_URL, 616, "group_createFlock", listener, param(
                "portrait", portrait, "name", name, "type", type, "introduction", introduction, "account", account,
                "province", province, "city", city));
    }

    public RequestHandle group_addFlock(OnDataListener listener, String groupId, String validate, String reward,
            String accountName) {
        // Four strings, like group_addFriend but with groupId, under 342.
        return post(ConstantUtlis.CHAT_URL, 342, "group_addFlock", listener,
                param("groupId", groupId, "validate", validate, "reward", reward, "accountName", accountName));
    }

    public RequestHandle group_agreeFlock(OnDataListener listener, String groupId, String account, String name) {
        // groupId, account and name; pairs with group_refuseFlock at 344.
        return post(ConstantUtlis.CHAT_URL, 343, "group_agreeFlock", listener,
                param("groupId", groupId, "account", account, "name", name));
    }

    public RequestHandle group_refuseFlock(OnDataListener listener, String groupId, String account, String name) {
        // Same three fields as group_agreeFlock, under 344.
        return post(ConstantUtlis.CHAT_URL, 344, "group_refuseFlock", listener,
                param("groupId", groupId, "account", account, "name", name));
    }

    public RequestHandle group_deleteFlockRecord(OnDataListener listener, String recordId) {
        // recordId only, under 346.
        return post(ConstantUtlis.CHAT_URL, 346, "group_deleteFlockRecord", listener, param("recordId", recordId));
    }

    public RequestHandle group_batchAddFlock(OnDataListener listener, String members, String groupId) {
        // members is one string, not a list, unlike getLiuLanJILuDel's ids.
        return post(ConstantUtlis.CHAT_URL, 358, "group_batchAddFlock", listener,
                param("members", members, "groupId", groupId));
    }

    public RequestHandle group_batchDelFlock(OnDataListener listener, String members, String groupId) {
        // Same two fields as group_batchAddFlock, under 359.
        return post(ConstantUtlis.CHAT_URL, 359, "group_batchDelFlock", listener,
                param("members", members, "groupId", groupId));
    }

    public RequestHandle group_operateFlock_speak(OnDataListener listener, String groupId, String speak) {
        // speak is a string as given, under 350, the same number as shop_find_Money on URL.
        return post(ConstantUtlis.CHAT_URL, 350, "group_operateFlock_speak", listener,
                param("groupId", groupId, "speak", speak));
    }

    public RequestHandle group_operateFlock_can_join(OnDataListener listener, String groupId, String canJoin) {
        // canJoin is a string, under 351.
        return post(ConstantUtlis.CHAT_URL, 351, "group_operateFlock_can_join", listener,
                param("groupId", groupId, "canJoin", canJoin));
    }

    public RequestHandle group_operateFlock_top(OnDataListener listener, String account, String groupId, String top) {
        // account, groupId and top as strings, under 352.
        return post(ConstantUtlis.CHAT_URL, 352, "group_operateFlock_top", listener,
                param("account", account, "groupId", groupId, "top", top));
    }

    public RequestHandle group_operateFlock_mute(OnDataListener listener, String account, String groupId,
            String mute) {
        // mute is a string, under 353.
        return post(ConstantUtlis.CHAT_URL, 353, "group_operateFlock_mute", listener,
                param("account", account, "groupId", groupId, "mute", mute));
    }

    public RequestHandle group_operateFlock_Admin(OnDataListener listener, String account, String groupId,
            boolean admin) {
        // admin is a boolean and goes as JSON true or false, unlike string switches such as top
        // and mute.
        return post(ConstantUtlis.CHAT_URL, 354, "group_operateFlock_Admin", listener,
                param("account", account, "groupId", groupId, "admin", admin));
    }

    public RequestHandle group_operateFlock_Out(OnDataListener listener, String account, String groupId) {
        // account and groupId, under 355.
        return post(ConstantUtlis.CHAT_URL, 355, "group_operateFlock_Out", listener,
                param("account", account, "groupId", groupId));
    }

    public RequestHandle group_operateFlock_Remove(OnDataListener listener, String account, String groupId) {
        // Tag 356, also used by group_operateFlock_Manage.
        return post(ConstantUtlis.CHAT_URL, 356, "group_operateFlock_Remove", listener,
                param("account", account, "groupId", groupId));
    }

    public RequestHandle group_operateFlock_Manage(OnDataListener listener, String account, String groupId,
            String introduction, String name, String portrait, String area, String type) {
        // Seven strings; only those not null are sent, so a caller can change a single attribute.
        return post(ConstantUtlis.CHAT_URL, 356, "group_operateFlock_Manage", listener, param(
                "account", account, "groupId", groupId, "introduction", introduction, "name", name,
                "portrait", portrait, "area", area, "type", type));
    }

    public RequestHandle group_operateFlock_can_add_friend(OnDataListener listener, String groupId,
            String canAddFriend) {
        // canAddFriend is a string, under 406.
        return post(ConstantUtlis.CHAT_URL, 406, "group_operateFlock_can_add_friend", listener,
                param("groupId", groupId, "canAddFriend", canAddFriend));
    }

    public RequestHandle group_operateFlock_note(OnDataListener listener, String account, String groupId,
            String noteName) {
        // Tag 500 on CHAT_URL. On URL, 500 belongs to p_learnbar_checkFree, p_learnbar_courseList
        // and stock_stock_init.
        return post(ConstantUtlis.CHAT_URL, 500, "group_operateFlock_note", listener,
                param("account", account, "groupId", groupId, "noteName", noteName));
    }

    public RequestHandle group_operateFlock_reward(OnDataListener listener, String groupId, String reward) {
        // reward is a string, under 617.
        return post(ConstantUtlis.CHAT_URL, 617, "group_operateFlock_reward", listener,
                param("groupId", groupId, "reward", reward));
    }

    public RequestHandle group_signRecord(OnDataListener listener, String groupId, String liveId, String liveRecordId,
            String place, String nickName) {
        // Five strings. Tag 370 is also the tag of group_endLive.
        return post(ConstantUtlis.CHAT_URL, 370, "group_signRecord", listener, param(
                "groupId", groupId, "liveId", liveId, "liveRecordId", liveRecordId, "place", place,
                "nickName", nickName));
    }

    public RequestHandle group_groupMes(OnDataListener listener, String groupId, String content, String type,
            String data) {
        // data goes as a string field next to content and type, under 618.
        return post(ConstantUtlis.CHAT_URL, 618, "group_groupMes", listener,
                param("groupId", groupId, "content", content, "type", type, "data", data));
    }

    public RequestHandle group_groupMes_list(OnDataListener listener, int page) {
        // page as a number, under 508.
        return post(ConstantUtlis.CHAT_URL, 508, "group_groupMes_list", listener, param("page", page));
    }

    public RequestHandle group_groupMes_list_del(OnDataListener listener, String id) {
        // id only, under 509.
        return post(ConstantUtlis.CHAT_URL, 509, "group_groupMes_list_del", listener, param("id", id));
    }

    public RequestHandle group_user_groupTip_find(OnDataListener listener) {
        // Parameterless; the answer comes under 619.
        return post(ConstantUtlis.CHAT_URL, 619, "group_user_groupTip_find", listener, param());
    }

    public RequestHandle group_user_groupTip_list(OnDataListener listener) {
        // Parameterless. Tag 530 is also used by shop_vouchers_info, on OIL_URL.
        return post(ConstantUtlis.CHAT_URL, 530, "group_user_groupTip_list", listener, param());
    }

    public RequestHandle group_user_groupTip_edit(OnDataListener listener, String groupId, String labels,
            String delIds, String label) {
        // labels, delIds and label are each one string, under 531.
        return post(ConstantUtlis.CHAT_URL, 531, "group_user_groupTip_edit", listener,
                param("groupId", groupId, "labels", labels, "delIds", delIds, "label", label));
    }

    public RequestHandle group_user_templateTip_find(OnDataListener listener) {
        // Parameterless; the answer comes under 532.
        return post(ConstantUtlis.CHAT_URL, 532, "group_user_templateTip_find", listener, param());
    }

    public RequestHandle group_user_templateTip_edit(OnDataListener listener, String labels, String delIds) {
        // labels and delIds are strings, under 533.
        return post(ConstantUtlis.CHAT_URL, 533, "group_user_templateTip_edit", listener,
                param("labels", labels, "delIds", delIds));
    }

    public RequestHandle shop_group_tampleta_list(OnDataListener listener, String label, int page) {
        // label goes as a string and page as a number, under 520.
        return post(ConstantUtlis.CHAT_URL, 520, "shop_group_tampleta_list", listener,
                param("label", label, "page", page));
    }

    public RequestHandle shop_group_tampleta_add(OnDataListener listener, String content, String sort, String msgType,
            String voiceTime, String label) {
        // sort, msgType and voiceTime are strings; a null voiceTime is dropped.
        return post(ConstantUtlis.CHAT_URL, 521, "shop_group_tampleta_add", listener,
                param("content", content, "sort", sort, "msgType", msgType, "voiceTime", voiceTime, "label", label));
    }

    public RequestHandle shop_group_tampleta_edit(OnDataListener listener, String id, String content, String sort,
            String msgType, String voiceTime, String label) {
        // Same fields as shop_group_tampleta_add plus id, under 522.
        return post(ConstantUtlis.CHAT_URL, 522, "shop_group_tampleta_edit", listener, param(
                "id", id, "content", content, "sort", sort, "msgType", msgType, "voiceTime", voiceTime,
                "label", label));
    }

    public RequestHandle shop_group_tampleta_delete(OnDataListener listener, String ids) {
        // ids is one string, under 523.
        return post(ConstantUtlis.CHAT_URL, 523, "shop_group_tampleta_delete", listener, param("ids", ids));
    }

    public RequestHandle shop_group_tampleta_changeStatus(OnDataListener listener, String id) {
        // id only, under 524.
        return post(ConstantUtlis.CHAT_URL, 524, "shop_group_tampleta_changeStatus", listener, param("id", id));
    }

    public RequestHandle shop_tampleta_comllection_list(OnDataListener listener, int page) {
        // page as a number, under 525.
        return post(ConstantUtlis.CHAT_URL, 525, "shop_tampleta_comllection_list", listener, param("page", page));
    }

    public RequestHandle shop_tampleta_comllection(OnDataListener listener, String id) {
        // id only, under 527.
        return post(ConstantUtlis.CHAT_URL, 527, "shop_tampleta_comllection", listener, param("id", id));
    }

    public RequestHandle shop_tampleta_comllection_add(OnDataListener listener, String content, String senderName,
            String type, String seconds) {
        // seconds is a string, under 620.
        return post(ConstantUtlis.CHAT_URL, 620, "shop_tampleta_comllection_add", listener,
                param("content", content, "senderName", senderName, "type", type, "seconds", seconds));
    }

    public RequestHandle shop_creat_code(OnDataListener listener, String type, String id) {
        // type and id, under 401.
        return post(ConstantUtlis.CHAT_URL, 401, "shop_creat_code", listener, param("type", type, "id", id));
    }

    public RequestHandle shop_creat_Checkcode(OnDataListener listener, String content, String codeId) {
        // content and codeId, under 403.
        return post(ConstantUtlis.CHAT_URL, 403, "shop_creat_Checkcode", listener,
                param("content", content, "codeId", codeId));
    }

    public RequestHandle shop_kefu_joinFolk(OnDataListener listener, String type, String groupId) {
        // type and groupId, under 445.
        return post(ConstantUtlis.CHAT_URL, 445, "shop_kefu_joinFolk", listener,
                param("type", type, "groupId", groupId));
    }

    public RequestHandle shop_kf_evaluation(OnDataListener listener, String receiverId, int score, String content) {
        // score is an int and goes as a JSON number, e.g.
        // {"receiverId":"...","score":5,"content":"..."}.
        return post(ConstantUtlis.CHAT_URL, 621, "shop_kf_evaluation", listener,
                param("receiverId", receiverId, "score", score, "content", content));
    }

    // ---------- 群直播 ----------
    public RequestHandle group_beginLive(OnDataListener listener, String liveType, String title, String groupId,
            String photo) {
        // The live calls use tags 368 to 373; this one sends four strings.
        return post(ConstantUtlis.CHAT_URL, 368, "group_beginLive", listener,
                param("liveType", liveType, "title", title, "groupId", groupId, "photo", photo));
    }

    public RequestHandle group_endLive(OnDataListener listener, String startTime, String liveId, String liveRecordId,
            String groupId) {
        // startTime goes as a string beside the live and group ids, under 370.
        return post(ConstantUtlis.CHAT_URL, 370, "group_endLive", listener,
                param("startTime", startTime, "liveId", liveId, "liveRecordId", liveRecordId, "groupId", groupId));
    }

    public RequestHandle group_entranceLive(OnDataListener listener, String groupId, String liveId,
            String liveRecordId) {
        // groupId, liveId and liveRecordId, under 369.
        return post(ConstantUtlis.CHAT_URL, 369, "group_entranceLive", listener,
                param("groupId", groupId, "liveId", liveId, "liveRecordId", liveRecordId));
    }

    public RequestHandle group_liveAttention(OnDataListener listener, String liveId, String attention) {
        // attention is a string, under 371.
        return post(ConstantUtlis.CHAT_URL, 371, "group_liveAttention", listener,
                param("liveId", liveId, "attention", attention));
    }

    public RequestHandle group_liveLike(OnDataListener listener, String liveId, String liveRecordId) {
        // liveId and liveRecordId, under 372.
        return post(ConstantUtlis.CHAT_URL, 372, "group_liveLike", listener,
                param("liveId", liveId, "liveRecordId", liveRecordId));
    }

    public RequestHandle group_leaveLive(OnDataListener listener, String liveId, String liveRecordId) {
        // liveId and liveRecordId, under 373.
        return post(ConstantUtlis.CHAT_URL, 373, "group_leaveLive", listener,
                param("liveId", liveId, "liveRecordId", liveRecordId));
    }

    public RequestHandle group_gift_list(OnDataListener listener) {
        // Parameterless; the answer comes under 518.
        return post(ConstantUtlis.CHAT_URL, 518, "group_gift_list", listener, param());
    }

    public RequestHandle group_giftReward(OnDataListener listener, String liveId, String giftId, String accountName) {
        // liveId, giftId and accountName, under 519.
        return post(ConstantUtlis.CHAT_URL, 519, "group_giftReward", listener,
                param("liveId", liveId, "giftId", giftId, "accountName", accountName));
    }

    public RequestHandle shop_live_package(OnDataListener listener, String groupId) {
        // groupId only, under 441.
        return post(ConstantUtlis.CHAT_URL, 441, "shop_live_package", listener, param("groupId", groupId));
    }

    public RequestHandle shop_require_permissions(OnDataListener listener, String year) {
        // year is a string, under 442.
        return post(ConstantUtlis.CHAT_URL, 442, "shop_require_permissions", listener, param("year", year));
    }

    // ---------- 首页与发现：作品、视频、动态、相册、评论 ----------
    public RequestHandle p_find_topdynamic(OnDataListener listener) {
        // Calls to SHOUYE_FAXIAN_URL start here; no parameters.
        return post(ConstantUtlis.SHOUYE_FAXIAN_URL, 414, "p_find_topdynamic", listener, param());
    }

    public RequestHandle p_shop_checkGoods(OnDataListener listener) {
        // Parameterless; the answer comes under 415.
        return post(ConstantUtlis.SHOUYE_FAXIAN_URL, 415, "p_shop_checkGoods", listener, param());
    }

    public RequestHandle p_sel_find(OnDataListener listener, String onlyId, String type, int page, String version,
            String associated) {
        // page goes as a number, and version and associated as strings, under 220.
        return post(ConstantUtlis.SHOUYE_FAXIAN_URL, 220, "p_sel_find", listener,
                param("onlyId", onlyId, "type", type, "page", page, "version", version, "associated", associated));
    }

    public RequestHandle p_find_topImg(OnDataListener listener) {
        // Parameterless; the answer comes under 362.
        return post(ConstantUtlis.SHOUYE_FAXIAN_URL, 362, "p_find_topImg", listener, param());
    }

    public RequestHandle p_search_find(OnDataListener listener, String onlyId, String content, int page,
            String type) {
        // page as a number, and the rest as strings, under 323.
        return post(ConstantUtlis.SHOUYE_FAXIAN_URL, 323, "p_search_find", listener,
                param("onlyId", onlyId, "content", content, "page", page, "type", type));
    }

    public RequestHandle p_find_follow_list(OnDataListener listener, String onlyId, int page) {
        // onlyId and page, under 322.
        return post(ConstantUtlis.SHOUYE_FAXIAN_URL, 322, "p_find_follow_list", listener,
                param("onlyId", onlyId, "page", page));
    }

    public RequestHandle p_clk_praise(OnDataListener listener, String onlyId, String messageId) {
        // onlyId and messageId, under 221.
        return post(ConstantUtlis.SHOUYE_FAXIAN_URL, 221, "p_clk_praise", listener,
                param("onlyId", onlyId, "messageId", messageId));
    }

    public RequestHandle p_find_videoList(OnDataListener listener, String messageId, String hasLoad, String onlyId,
            String isLike, String myPublish, String userOnlyId, String likeTime, String myFocus, String releaseTime,
            String sequentialId, String extra, String associated) {
        // Twelve string fields; any null one is dropped, so callers pass null where a field does
        // not apply. Shares 325 with p_find_videoList2.
        return post(ConstantUtlis.SHOUYE_FAXIAN_URL, 325, "p_find_videoList", listener, param(
                "messageId", messageId, "hasLoad", hasLoad, "onlyId", onlyId, "isLike", isLike,
                "myPublish", myPublish, "userOnlyId", userOnlyId, "likeTime", likeTime, "myFocus", myFocus,
                "releaseTime", releaseTime, "sequentialId", sequentialId, "extra", extra, "associated", associated));
    }

    public RequestHandle p_find_videoList2(OnDataListener listener, String messageId, String hasLoad, String onlyId,
            String isLike, String myPublish, String userOnlyId, String likeTime, String myFocus, String releaseTime,
            String sequentialId, String recommend) {
        // Same first ten fields as p_find_videoList, with recommend in place of extra and
        // associated.
        return post(ConstantUtlis.SHOUYE_FAXIAN_URL, 325, "p_find_videoList2", listener, param(
                "messageId", messageId, "hasLoad", hasLoad, "onlyId", onlyId, "isLike", isLike,
                "myPublish", myPublish, "userOnlyId", userOnlyId, "likeTime", likeTime, "myFocus", myFocus,
                "releaseTime", releaseTime, "sequentialId", sequentialId, "recommend", recommend));
    }

    public RequestHandle p_find_addBrowseNum(OnDataListener listener, String messageId, String onlyId) {
        // messageId and onlyId, under 622.
        return post(ConstantUtlis.SHOUYE_FAXIAN_URL, 622, "p_find_addBrowseNum", listener,
                param("messageId", messageId, "onlyId", onlyId));
    }

    public RequestHandle p_find_share_api(OnDataListener listener, String messageId) {
        // messageId only, under 328.
        return post(ConstantUtlis.SHOUYE_FAXIAN_URL, 328, "p_find_share_api", listener, param("messageId", messageId));
    }

    public RequestHandle p_find_comment(OnDataListener listener, String releaseId, int page) {
        // releaseId and page as a number, under 329.
        return post(ConstantUtlis.SHOUYE_FAXIAN_URL, 329, "p_find_comment", listener,
                param("releaseId", releaseId, "page", page));
    }

    public RequestHandle p_ins_comment(OnDataListener listener, String onlyId, String comment, String messageId) {
        // onlyId, comment and messageId, under 330.
        return post(ConstantUtlis.SHOUYE_FAXIAN_URL, 330, "p_ins_comment", listener,
                param("onlyId", onlyId, "comment", comment, "messageId", messageId));
    }

    public RequestHandle p_join_blacklist(OnDataListener listener, String onlyId, String blackOnlyId) {
        // onlyId and blackOnlyId, under 367.
        return post(ConstantUtlis.SHOUYE_FAXIAN_URL, 367, "p_join_blacklist", listener,
                param("onlyId", onlyId, "blackOnlyId", blackOnlyId));
    }

    public RequestHandle p_wx_shareUrl(OnDataListener listener) {
        // Parameterless; the answer comes under 417.
        return post(ConstantUtlis.SHOUYE_FAXIAN_URL, 417, "p_wx_shareUrl", listener, param());
    }

    public RequestHandle shop_cancel_focus(OnDataListener listener, String type, String fansOnlyId) {
        // type and fansOnlyId, under 326.
        return post(ConstantUtlis.SHOUYE_FAXIAN_URL, 326, "shop_cancel_focus", listener,
                param("type", type, "fansOnlyId", fansOnlyId));
    }

    public RequestHandle shop_find_exceptional(OnDataListener listener, String money, String releaseId,
            String accountName) {
        // money is a string, under 337, which is also used by shop_find_exceptional_course on URL.
        return post(ConstantUtlis.SHOUYE_FAXIAN_URL, 337, "shop_find_exceptional", listener,
                param("money", money, "releaseId", releaseId, "accountName", accountName));
    }

    public RequestHandle shop_find_report_list(OnDataListener listener) {
        // Parameterless; the answer comes under 364.
        return post(ConstantUtlis.SHOUYE_FAXIAN_URL, 364, "shop_find_report_list", listener, param());
    }

    public RequestHandle shop_find_report(OnDataListener listener, String releaseId, String photos, String problems,
            String describe, String contact, String type) {
        // Six strings under 365; photos and problems are single strings, not lists.
        return post(ConstantUtlis.SHOUYE_FAXIAN_URL, 365, "shop_find_report", listener, param(
                "releaseId", releaseId, "photos", photos, "problems", problems, "describe", describe,
                "contact", contact, "type", type));
    }

    public RequestHandle shop_user_shareWithfind_goods(OnDataListener listener, String content, String type,
            String goods, String videoPic, String photoUrl, boolean bounty, String bountyMoney, String bountyNumber,
            int uploadLine) {
        // This overload sends videoPic and photoUrl, while the next sends pictures instead. Both
        // use 324, with bounty as a JSON boolean and uploadLine as a number.
        return post(ConstantUtlis.SHOUYE_FAXIAN_URL, 324, "shop_user_shareWithfind_goods", listener, param(
                "content", content, "type", type, "goods", goods, "videoPic", videoPic, "photoUrl", photoUrl,
                "bounty", bounty, "bountyMoney", bountyMoney, "bountyNumber", bountyNumber,
                "uploadLine", uploadLine));
    }

    public RequestHandle shop_user_shareWithfind_goods(OnDataListener listener, String content, String type,
            String goods, String pictures, boolean bounty, String bountyMoney, String bountyNumber, int uploadLine) {
        // The pictures form of the call above, under the same tag 324.
        return post(ConstantUtlis.SHOUYE_FAXIAN_URL, 324, "shop_user_shareWithfind_goods", listener, param(
                "content", content, "type", type, "goods", goods, "pictures", pictures, "bounty", bounty,
                "bountyMoney", bountyMoney, "bountyNumber", bountyNumber, "uploadLine", uploadLine));
    }

    public RequestHandle shop_source_OnlyID(OnDataListener listener, String account) {
        // Tag 514, as shop_myPhoto_album here and p_learbar_publishList on URL.
        return post(ConstantUtlis.SHOUYE_FAXIAN_URL, 514, "shop_source_OnlyID", listener, param("account", account));
    }

    public RequestHandle shop_find_mySpace(OnDataListener listener, String fansOnlyId, String account,
            String onlyId) {
        // fansOnlyId, account and onlyId; any null one is dropped.
        return post(ConstantUtlis.SHOUYE_FAXIAN_URL, 327, "shop_find_mySpace", listener,
                param("fansOnlyId", fansOnlyId, "account", account, "onlyId", onlyId));
    }

    public RequestHandle shop_find_myWorks(OnDataListener listener, String onlyId, String type, String isMy,
            int page) {
        // page as a number and isMy as a string, under 331.
        return post(ConstantUtlis.SHOUYE_FAXIAN_URL, 331, "shop_find_myWorks", listener,
                param("onlyId", onlyId, "type", type, "isMy", isMy, "page", page));
    }

    public RequestHandle shop_find_myWorksDel(OnDataListener listener, String listId) {
        // listId only, under 332.
        return post(ConstantUtlis.SHOUYE_FAXIAN_URL, 332, "shop_find_myWorksDel", listener, param("listId", listId));
    }

    public RequestHandle p_Talk_ALLList(OnDataListener listener, int page) {
        // Same tag 409 as p_Talk_list, but sends no onlyId.
        return post(ConstantUtlis.SHOUYE_FAXIAN_URL, 409, "p_Talk_ALLList", listener, param("page", page));
    }

    public RequestHandle p_Talk_list(OnDataListener listener, String onlyId, int page) {
        // onlyId and page, under 409.
        return post(ConstantUtlis.SHOUYE_FAXIAN_URL, 409, "p_Talk_list", listener,
                param("onlyId", onlyId, "page", page));
    }

    public RequestHandle shop_user_praise(OnDataListener listener, String id) {
        // id only, under 410.
        return post(ConstantUtlis.SHOUYE_FAXIAN_URL, 410, "shop_user_praise", listener, param("id", id));
    }

    public RequestHandle p_del_Talk(OnDataListener listener, String id) {
        // id only, under 411.
        return post(ConstantUtlis.SHOUYE_FAXIAN_URL, 411, "p_del_Talk", listener, param("id", id));
    }

    public RequestHandle p_comment_Talk(OnDataListener listener, String content, String id, String replyId) {
        // A null replyId is dropped, so the same call sends both plain comments and replies.
        return post(ConstantUtlis.SHOUYE_FAXIAN_URL, 412, "p_comment_Talk", listener,
                param("content", content, "id", id, "replyId", replyId));
    }

    public RequestHandle p_comment_talk_list(OnDataListener listener, String id, int page) {
        // id and page as a number, under 413.
        return post(ConstantUtlis.SHOUYE_FAXIAN_URL, 413, "p_comment_talk_list", listener,
                param("id", id, "page", page));
    }

    public RequestHandle p_publish_Talk(OnDataListener listener, String albumId, String permissionsType, String type,
            String content, String pictures, int uploadLine) {
        // uploadLine goes as a number and the other five fields as strings.
        return post(ConstantUtlis.SHOUYE_FAXIAN_URL, 517, "p_publish_Talk", listener, param(
                "albumId", albumId, "permissionsType", permissionsType, "type", type, "content", content,
                "pictures", pictures, "uploadLine", uploadLine));
    }

    public RequestHandle shop_Myalbum_list(OnDataListener listener) {
        // Parameterless. Tag 512 is also used by shop_hp_startPage, on URL.
        return post(ConstantUtlis.SHOUYE_FAXIAN_URL, 512, "shop_Myalbum_list", listener, param());
    }

    public RequestHandle shop_my_album_create(OnDataListener listener, String name, String permissionsType,
            String pictures) {
        // Tag 509; group_groupMes_list_del uses 509 on CHAT_URL.
        return post(ConstantUtlis.SHOUYE_FAXIAN_URL, 509, "shop_my_album_create", listener,
                param("name", name, "permissionsType", permissionsType, "pictures", pictures));
    }

    public RequestHandle shop_my_album_update(OnDataListener listener, String name, String permissionsType,
            String albumId) {
        // name, permissionsType and albumId, under 510.
        return post(ConstantUtlis.SHOUYE_FAXIAN_URL, 510, "shop_my_album_update", listener,
                param("name", name, "permissionsType", permissionsType, "albumId", albumId));
    }

    public RequestHandle shop_album_upload(OnDataListener listener, String albumId, String pictures) {
        // pictures is one string, under 513.
        return post(ConstantUtlis.SHOUYE_FAXIAN_URL, 513, "shop_album_upload", listener,
                param("albumId", albumId, "pictures", pictures));
    }

    public RequestHandle shop_my_album_delete(OnDataListener listener, String albumId) {
        // albumId only, under 511.
        return post(ConstantUtlis.SHOUYE_FAXIAN_URL, 511, "shop_my_album_delete", listener, param("albumId", albumId));
    }

    public RequestHandle shop_album_detail(OnDataListener listener, String albumId, int page) {
        // albumId and page as a number, under 515.
        return post(ConstantUtlis.SHOUYE_FAXIAN_URL, 515, "shop_album_detail", listener,
                param("albumId", albumId, "page", page));
    }

    public RequestHandle shop_photo_delete(OnDataListener listener, String albumId, String detailId,
            String pictures) {
        // albumId, detailId and pictures string, under 516.
        return post(ConstantUtlis.SHOUYE_FAXIAN_URL, 516, "shop_photo_delete", listener,
                param("albumId", albumId, "detailId", detailId, "pictures", pictures));
    }

    public RequestHandle shop_myPhoto_album(OnDataListener listener, String isMy, String onlyId, int page) {
        // isMy, onlyId and page, under 514.
        return post(ConstantUtlis.SHOUYE_FAXIAN_URL, 514, "shop_myPhoto_album", listener,
                param("isMy", isMy, "onlyId", onlyId, "page", page));
    }

    // ---------- 红包 ----------
    public RequestHandle shop_find_Redbat(OnDataListener listener, String releaseId) {
        // The red envelope calls post to SHOUYE_FAXIAN_URL.
        return post(ConstantUtlis.SHOUYE_FAXIAN_URL, 361, "shop_find_Redbat", listener, param("releaseId", releaseId));
    }

    public RequestHandle send_hongbao(OnDataListener listener, String type, String gameType, String money,
            String groupId, String num, String explain) {
        // money and num go as strings, and a null groupId is dropped, under 374.
        return post(ConstantUtlis.SHOUYE_FAXIAN_URL, 374, "send_hongbao", listener, param(
                "type", type, "gameType", gameType, "money", money, "groupId", groupId, "num", num,
                "explain", explain));
    }

    public RequestHandle get_hongbao(OnDataListener listener, String type, String actionId, String redId) {
        // type, actionId and redId, under 623.
        return post(ConstantUtlis.SHOUYE_FAXIAN_URL, 623, "get_hongbao", listener,
                param("type", type, "actionId", actionId, "redId", redId));
    }

    public RequestHandle list_hongbao(OnDataListener listener, int page) {
        // page as a number, under 376.
        return post(ConstantUtlis.SHOUYE_FAXIAN_URL, 376, "list_hongbao", listener, param("page", page));
    }

    public RequestHandle details_hongbao(OnDataListener listener, String packetsId) {
        // packetsId only, under 377.
        return post(ConstantUtlis.SHOUYE_FAXIAN_URL, 377, "details_hongbao", listener, param("packetsId", packetsId));
    }

    // ---------- 学习吧 ----------
    public RequestHandle p_learnbar_types(OnDataListener listener, String range, String studyType) {
        // The study calls post to URL; range and studyType, under 387.
        return post(ConstantUtlis.URL, 387, "p_learnbar_types", listener,
                param("range", range, "studyType", studyType));
    }

    public RequestHandle p_learnbar_setTypes(OnDataListener listener, String typeIds) {
        // typeIds is one string, under 399.
        return post(ConstantUtlis.URL, 399, "p_learnbar_setTypes", listener, param("typeIds", typeIds));
    }

    public RequestHandle p_learnbar_banner(OnDataListener listener) {
        // Parameterless; the answer comes under 398.
        return post(ConstantUtlis.URL, 398, "p_learnbar_banner", listener, param());
    }

    public RequestHandle p_learnbar_list(OnDataListener listener, String type, String content, int page,
            String studyType) {
        // page goes as a number and the rest as strings, under 388.
        return post(ConstantUtlis.URL, 388, "p_learnbar_list", listener,
                param("type", type, "content", content, "page", page, "studyType", studyType));
    }

    public RequestHandle p_learnbar_list_I(OnDataListener listener) {
        // Parameterless; the answer comes under 389.
        return post(ConstantUtlis.URL, 389, "p_learnbar_list_I", listener, param());
    }

    public RequestHandle p_learnbar_details(OnDataListener listener, String videoId) {
        // videoId only, under 390.
        return post(ConstantUtlis.URL, 390, "p_learnbar_details", listener, param("videoId", videoId));
    }

    public RequestHandle p_learnbar_checkFree(OnDataListener listener, String videoId) {
        // Tag 500, shared with p_learnbar_courseList and stock_stock_init.
        return post(ConstantUtlis.URL, 500, "p_learnbar_checkFree", listener, param("videoId", videoId));
    }

    public RequestHandle p_learnbar_addbrowse(OnDataListener listener, String videoId) {
        // videoId only, under 624.
        return post(ConstantUtlis.URL, 624, "p_learnbar_addbrowse", listener, param("videoId", videoId));
    }

    public RequestHandle p_learnbar_addshare(OnDataListener listener, String videoId) {
        // videoId only, under 625.
        return post(ConstantUtlis.URL, 625, "p_learnbar_addshare", listener, param("videoId", videoId));
    }

    public RequestHandle p_learnbar_collect(OnDataListener listener, String videoId) {
        // videoId only, under 393.
        return post(ConstantUtlis.URL, 393, "p_learnbar_collect", listener, param("videoId", videoId));
    }

    public RequestHandle p_learnbar_ins_comment(OnDataListener listener, String content, String videoId,
            String discussId) {
        // A null discussId is dropped, so the same call sends top-level comments and replies.
        return post(ConstantUtlis.URL, 392, "p_learnbar_ins_comment", listener,
                param("content", content, "videoId", videoId, "discussId", discussId));
    }

    public RequestHandle p_learnbar_sel_comment(OnDataListener listener, String courseId, int page) {
        // courseId and page as a number, under 391.
        return post(ConstantUtlis.URL, 391, "p_learnbar_sel_comment", listener,
                param("courseId", courseId, "page", page));
    }

    public RequestHandle p_learnbar_direct(OnDataListener listener, String courseId, int page) {
        // courseId and page, under 396.
        return post(ConstantUtlis.URL, 396, "p_learnbar_direct", listener, param("courseId", courseId, "page", page));
    }

    public RequestHandle p_learnbar_grouplist(OnDataListener listener, String courseId) {
        // courseId only, under 395.
        return post(ConstantUtlis.URL, 395, "p_learnbar_grouplist", listener, param("courseId", courseId));
    }

    public RequestHandle p_learnbar_Selgroup(OnDataListener listener) {
        // Parameterless; the answer comes under 426.
        return post(ConstantUtlis.URL, 426, "p_learnbar_Selgroup", listener, param());
    }

    public RequestHandle p_learnbar_collectList(OnDataListener listener, String onlyId, int page) {
        // Tag 501, also used by stock_curve_list on URL.
        return post(ConstantUtlis.URL, 501, "p_learnbar_collectList", listener, param("onlyId", onlyId, "page", page));
    }

    public RequestHandle p_learnbar_courseList(OnDataListener listener, String onlyId, int page) {
        // Tag 500 again, as p_learnbar_checkFree.
        return post(ConstantUtlis.URL, 500, "p_learnbar_courseList", listener, param("onlyId", onlyId, "page", page));
    }

    public RequestHandle p_learnbar_buyList(OnDataListener listener, int page) {
        // page only, under 626.
        return post(ConstantUtlis.URL, 626, "p_learnbar_buyList", listener, param("page", page));
    }

    public RequestHandle p_learnbar_Order(OnDataListener listener, String courseId, String money) {
        // money goes as a string, under 627.
        return post(ConstantUtlis.URL, 627, "p_learnbar_Order", listener, param("courseId", courseId, "money", money));
    }

    public RequestHandle p_learnbar_tercherData(OnDataListener listener) {
        // Parameterless; the answer comes under 628.
        return post(ConstantUtlis.URL, 628, "p_learnbar_tercherData", listener, param());
    }

    public RequestHandle p_learbar_teacherMsg(OnDataListener listener, String groupId, String teacherMsg) {
        // groupId and teacherMsg, under 629.
        return post(ConstantUtlis.URL, 629, "p_learbar_teacherMsg", listener,
                param("groupId", groupId, "teacherMsg", teacherMsg));
    }

    public RequestHandle p_learbar_GroupfileList(OnDataListener listener, String ids) {
        // ids is one string, under 443.
        return post(ConstantUtlis.URL, 443, "p_learbar_GroupfileList", listener, param("ids", ids));
    }

    public RequestHandle p_learbar_publishList(OnDataListener listener, int page) {
        // page only. Tag 514 matches shop_source_OnlyID on SHOUYE_FAXIAN_URL.
        return post(ConstantUtlis.URL, 514, "p_learbar_publishList", listener, param("page", page));
    }

    public RequestHandle p_learbar_Editor(OnDataListener listener, String id, String title, String class2Id,
            String catalogId, String courseId, String class1Id, String price2, String price1, String groupId,
            String teacherMsg) {
        // Ten string fields, prices included, under 385.
        return post(ConstantUtlis.URL, 385, "p_learbar_Editor", listener, param(
                "id", id, "title", title, "class2Id", class2Id, "catalogId", catalogId, "courseId", courseId,
                "class1Id", class1Id, "price2", price2, "price1", price1, "groupId", groupId,
                "teacherMsg", teacherMsg));
    }

    public RequestHandle del_study_video(OnDataListener listener, String videoId) {
        // Tag 502, also used by stock_fivedisc.
        return post(ConstantUtlis.URL, 502, "del_study_video", listener, param("videoId", videoId));
    }

    public RequestHandle study_query_class_type(OnDataListener listener) {
        // Parameterless; the answer comes under 378.
        return post(ConstantUtlis.URL, 378, "study_query_class_type", listener, param());
    }

    public RequestHandle study_query_video_type(OnDataListener listener) {
        // Parameterless; the answer comes under 379.
        return post(ConstantUtlis.URL, 379, "study_query_video_type", listener, param());
    }

    public RequestHandle study_query_one_course_list(OnDataListener listener) {
        // Parameterless; the answer comes under 380.
        return post(ConstantUtlis.URL, 380, "study_query_one_course_list", listener, param());
    }

    public RequestHandle study_add_one_course(OnDataListener listener, String name) {
        // name only, under 381.
        return post(ConstantUtlis.URL, 381, "study_add_one_course", listener, param("name", name));
    }

    public RequestHandle study_query_one_catalog_list(OnDataListener listener, String courseId) {
        // courseId only, under 382.
        return post(ConstantUtlis.URL, 382, "study_query_one_catalog_list", listener, param("courseId", courseId));
    }

    public RequestHandle study_add_one_catalog(OnDataListener listener, String courseId, String name) {
        // courseId and name, under 383.
        return post(ConstantUtlis.URL, 383, "study_add_one_catalog", listener,
                param("courseId", courseId, "name", name));
    }

    public RequestHandle study_up_course_by_id(OnDataListener listener, String courseId, String name) {
        // Tag 384, also used by study_add_study_video.
        return post(ConstantUtlis.URL, 384, "study_up_course_by_id", listener,
                param("courseId", courseId, "name", name));
    }

    public RequestHandle study_up_catalog_by_id(OnDataListener listener, String catalogId, String name) {
        // catalogId and name, under 386.
        return post(ConstantUtlis.URL, 386, "study_up_catalog_by_id", listener,
                param("catalogId", catalogId, "name", name));
    }

    public RequestHandle study_add_study_video(OnDataListener listener, String classId, String courseId,
            String catalogId, String groupId, String showType, String videoImg, String videoUrl, String title,
            String teacherMsg, String group, String class1Id, String duration, String price2, String price1,
            int uploadLine) {
        // Fifteen string fields plus uploadLine as a number, under tag 384.
        return post(ConstantUtlis.URL, 384, "study_add_study_video", listener, param(
                "classId", classId, "courseId", courseId, "catalogId", catalogId, "groupId", groupId,
                "showType", showType, "videoImg", videoImg, "videoUrl", videoUrl, "title", title,
                "teacherMsg", teacherMsg, "group", group, "class1Id", class1Id, "duration", duration,
                "price2", price2, "price1", price1, "uploadLine", uploadLine));
    }

    public RequestHandle shop_find_exceptional_course(OnDataListener listener, String money, String type, String id,
            String accountName) {
        // Like shop_find_exceptional, but on URL, with type and id in place of releaseId, under
        // 337.
        return post(ConstantUtlis.URL, 337, "shop_find_exceptional_course", listener,
                param("money", money, "type", type, "id", id, "accountName", accountName));
    }

    // ---------- 文化 ----------
    public RequestHandle Trad_get_init(OnDataListener listener, String place, String type) {
        // The culture calls post to URL; place and type, under 450.
        return post(ConstantUtlis.URL, 450, "Trad_get_init", listener, param("place", place, "type", type));
    }

    public RequestHandle Trad_video_list(OnDataListener listener, String type, String form, String typeId, int page,
            String ids) {
        // page goes as a number, and ids as one string, under 451.
        return post(ConstantUtlis.URL, 451, "Trad_video_list", listener,
                param("type", type, "form", form, "typeId", typeId, "page", page, "ids", ids));
    }

    public RequestHandle Trad_issue_pic(OnDataListener listener, String typeId, String title, String content,
            String pictures) {
        // Tag 452, shared with Trad_issue_video; pictures is one string.
        return post(ConstantUtlis.URL, 452, "Trad_issue_pic", listener,
                param("typeId", typeId, "title", title, "content", content, "pictures", pictures));
    }

    public RequestHandle Trad_issue_video(OnDataListener listener, String title, String typeId, String videoUrl,
            String videoImg) {
        // Also under 452, with videoUrl and videoImg instead of content and pictures.
        return post(ConstantUtlis.URL, 452, "Trad_issue_video", listener,
                param("title", title, "typeId", typeId, "videoUrl", videoUrl, "videoImg", videoImg));
    }

    public RequestHandle Trad_video_Number(OnDataListener listener, String id) {
        // id only, under 453.
        return post(ConstantUtlis.URL, 453, "Trad_video_Number", listener, param("id", id));
    }

    public RequestHandle Tead_video_collect(OnDataListener listener, String id) {
        // id only, under 454.
        return post(ConstantUtlis.URL, 454, "Tead_video_collect", listener, param("id", id));
    }

    public RequestHandle Trad_comment_list(OnDataListener listener, String id, int page) {
        // id and page, under 455.
        return post(ConstantUtlis.URL, 455, "Trad_comment_list", listener, param("id", id, "page", page));
    }

    public RequestHandle Trad_video_comment(OnDataListener listener, String content, String id, String discussId) {
        // A null discussId is dropped, as in p_learnbar_ins_comment.
        return post(ConstantUtlis.URL, 456, "Trad_video_comment", listener,
                param("content", content, "id", id, "discussId", discussId));
    }

    public RequestHandle Trad_video_blacklist(OnDataListener listener, String onlyId) {
        // onlyId only, under 457.
        return post(ConstantUtlis.URL, 457, "Trad_video_blacklist", listener, param("onlyId", onlyId));
    }

    // ---------- 模拟股 ----------
    public RequestHandle stock_stock_init(OnDataListener listener, int page) {
        // The stock tags 500 to 507 overlap the study tags on the same URL; this one shares 500.
        return post(ConstantUtlis.URL, 500, "stock_stock_init", listener, param("page", page));
    }

    public RequestHandle stock_search(OnDataListener listener, String content, int page) {
        // content and page, under 630.
        return post(ConstantUtlis.URL, 630, "stock_search", listener, param("content", content, "page", page));
    }

    public RequestHandle stock_curve_list(OnDataListener listener, String code, String type) {
        // code and type, under 501.
        return post(ConstantUtlis.URL, 501, "stock_curve_list", listener, param("code", code, "type", type));
    }

    public RequestHandle stock_fivedisc(OnDataListener listener, String code) {
        // code only, under 502.
        return post(ConstantUtlis.URL, 502, "stock_fivedisc", listener, param("code", code));
    }

    public RequestHandle stock_buying(OnDataListener listener, String name, String code, String price, String level,
            String num) {
        // price and num go as strings and level as given, under 503.
        return post(ConstantUtlis.URL, 503, "stock_buying", listener,
                param("name", name, "code", code, "price", price, "level", level, "num", num));
    }

    public RequestHandle stock_sale(OnDataListener listener, String name, String code, String price, String level,
            String num) {
        // Same five fields as stock_buying, under 504.
        return post(ConstantUtlis.URL, 504, "stock_sale", listener,
                param("name", name, "code", code, "price", price, "level", level, "num", num));
    }

    public RequestHandle stock_position_list(OnDataListener listener, String type, int page) {
        // type and page, under 507.
        return post(ConstantUtlis.URL, 507, "stock_position_list", listener, param("type", type, "page", page));
    }

    public RequestHandle stock_bill(OnDataListener listener, int page) {
        // page only, under 631.
        return post(ConstantUtlis.URL, 631, "stock_bill", listener, param("page", page));
    }

    // ---------- 意见反馈 ----------
    public RequestHandle shop_feedback(OnDataListener listener, String type, String content, List<String> pictures,
            String phone, String email) {
        // pictures is a List and goes as a JSON array, unlike the string pictures elsewhere. Tag
        // 610 is shared with shop_index_getPermissions.
        return post(ConstantUtlis.URL, 610, "shop_feedback", listener,
                param("type", type, "content", content, "pictures", pictures, "phone", phone, "email", email));
    }

    public RequestHandle shop_feedback_list(OnDataListener listener, int page) {
        // page only, under 632.
        return post(ConstantUtlis.URL, 632, "shop_feedback_list", listener, param("page", page));
    }

    // calls of the screens written later: 积分/红利钱包, 旧优惠券, 账单消息详情, 人脉, 收款与结算
    public RequestHandle shop_jifen_account(OnDataListener listener, String type, int page) {
        // The calls below use tags from 700 up; type and page.
        return post(ConstantUtlis.URL, 700, "shop_jifen_account", listener, param("type", type, "page", page));
    }

    public RequestHandle shop_jifen_log(OnDataListener listener, String type, int page) {
        // type and page, under 701.
        return post(ConstantUtlis.URL, 701, "shop_jifen_log", listener, param("type", type, "page", page));
    }

    public RequestHandle shop_jifen_charge_info(OnDataListener listener) {
        // Parameterless; the answer comes under 702.
        return post(ConstantUtlis.URL, 702, "shop_jifen_charge_info", listener, param());
    }

    public RequestHandle shop_jifen_charge(OnDataListener listener, String money) {
        // money goes as a string, under 703.
        return post(ConstantUtlis.URL, 703, "shop_jifen_charge", listener, param("money", money));
    }

    public RequestHandle shop_jifen_transfer_info(OnDataListener listener, String type, String key) {
        // type and key, under 704.
        return post(ConstantUtlis.URL, 704, "shop_jifen_transfer_info", listener, param("type", type, "key", key));
    }

    public RequestHandle shop_jifen_transfer(OnDataListener listener, String jifenType, String money, String account,
            String remark, String payPassword) {
        // Five strings under 705; a null remark is left out.
        return post(ConstantUtlis.URL, 705, "shop_jifen_transfer", listener, param("jifenType", jifenType,
                "money", money, "account", account, "remark", remark, "payPassword", payPassword));
    }

    public RequestHandle shop_hongli_tx_info(OnDataListener listener) {
        // Parameterless; the answer comes under 706.
        return post(ConstantUtlis.URL, 706, "shop_hongli_tx_info", listener, param());
    }

    public RequestHandle shop_hongli_tx(OnDataListener listener, String money, String cardNumber, String payPassword) {
        // money, cardNumber and payPassword as strings, under 707.
        return post(ConstantUtlis.URL, 707, "shop_hongli_tx", listener,
                param("money", money, "cardNumber", cardNumber, "payPassword", payPassword));
    }

    public RequestHandle shop_coupon_list(OnDataListener listener, String type, int page) {
        // Posts to OIL_URL, unlike its neighbours; type and page under 708.
        return post(ConstantUtlis.OIL_URL, 708, "shop_coupon_list", listener, param("type", type, "page", page));
    }

    public RequestHandle shop_coupon_receive(OnDataListener listener, String id) {
        // id only, on OIL_URL under 709.
        return post(ConstantUtlis.OIL_URL, 709, "shop_coupon_receive", listener, param("id", id));
    }

    public RequestHandle shop_coupon_usable(OnDataListener listener, String shopId, String money) {
        // shopId and money, on OIL_URL under 710.
        return post(ConstantUtlis.OIL_URL, 710, "shop_coupon_usable", listener, param("shopId", shopId, "money", money));
    }

    public RequestHandle shop_bill_message_detail(OnDataListener listener, String id, String type, String shopType,
            String transferType) {
        // Four strings under 711; any null one is dropped.
        return post(ConstantUtlis.URL, 711, "shop_bill_message_detail", listener,
                param("id", id, "type", type, "shopType", shopType, "transferType", transferType));
    }

    public RequestHandle shop_renmai_list(OnDataListener listener) {
        // Parameterless; the answer comes under 712.
        return post(ConstantUtlis.URL, 712, "shop_renmai_list", listener, param());
    }

    public RequestHandle shop_collection_record(OnDataListener listener, int page) {
        // page only, under 713.
        return post(ConstantUtlis.URL, 713, "shop_collection_record", listener, param("page", page));
    }

    public RequestHandle shop_settlement_pay(OnDataListener listener, String account, String money, String remark,
            String payPassword) {
        // account, money, remark and payPassword, under 714.
        return post(ConstantUtlis.URL, 714, "shop_settlement_pay", listener,
                param("account", account, "money", money, "remark", remark, "payPassword", payPassword));
    }

    // calls of the screens written later: 商城 (首页、分类、商品、收藏、购物车、订单、地址、店铺)
    public RequestHandle shop_hp_bargainList(OnDataListener listener, int page, String sort) {
        // Adds sort to the page-only form and keeps its tag 607; a null sort makes the two
        // requests equal.
        return post(ConstantUtlis.URL, 607, "shop_hp_bargainList", listener, param("page", page, "sort", sort));
    }

    public RequestHandle shop_hp_home(OnDataListener listener, int page) {
        // page only, under 800.
        return post(ConstantUtlis.URL, 800, "shop_hp_home", listener, param("page", page));
    }

    public RequestHandle shop_class_list(OnDataListener listener) {
        // Parameterless; the answer comes under 801.
        return post(ConstantUtlis.URL, 801, "shop_class_list", listener, param());
    }

    public RequestHandle shop_goods_list(OnDataListener listener, String classId, String shopId, String keyword,
            String sort, int page) {
        // Five filters plus page; any null filter is dropped.
        return post(ConstantUtlis.URL, 802, "shop_goods_list", listener, param("classId", classId, "shopId", shopId,
                "keyword", keyword, "sort", sort, "page", page));
    }

    public RequestHandle shop_goods_detail(OnDataListener listener, String id) {
        // id only, under 803.
        return post(ConstantUtlis.URL, 803, "shop_goods_detail", listener, param("id", id));
    }

    public RequestHandle shop_goods_collect(OnDataListener listener, String id) {
        // id only, under 804.
        return post(ConstantUtlis.URL, 804, "shop_goods_collect", listener, param("id", id));
    }

    public RequestHandle shop_collect_list(OnDataListener listener, int page) {
        // page only, under 805.
        return post(ConstantUtlis.URL, 805, "shop_collect_list", listener, param("page", page));
    }

    public RequestHandle shop_cart_add(OnDataListener listener, String goodsId, String specId, int num) {
        // num goes as a number, under 806.
        return post(ConstantUtlis.URL, 806, "shop_cart_add", listener,
                param("goodsId", goodsId, "specId", specId, "num", num));
    }

    public RequestHandle shop_cart_list(OnDataListener listener) {
        // Parameterless; the answer comes under 807.
        return post(ConstantUtlis.URL, 807, "shop_cart_list", listener, param());
    }

    public RequestHandle shop_cart_num(OnDataListener listener, String id, int num) {
        // id and num as a number, under 808.
        return post(ConstantUtlis.URL, 808, "shop_cart_num", listener, param("id", id, "num", num));
    }

    public RequestHandle shop_cart_delete(OnDataListener listener, List<String> ids) {
        // ids becomes a JSON array, e.g. ["7"], and an empty list sends [].
        return post(ConstantUtlis.URL, 809, "shop_cart_delete", listener, param("ids", ids));
    }

    public RequestHandle shop_order_confirm(OnDataListener listener, List<String> ids, String goodsId, String specId,
            int num, String addressId) {
        // ids goes as an array next to the single-item fields. Whichever are null are left out, so
        // a caller passes null for what it lacks.
        return post(ConstantUtlis.URL, 810, "shop_order_confirm", listener, param("ids", ids, "goodsId", goodsId,
                "specId", specId, "num", num, "addressId", addressId));
    }

    public RequestHandle shop_save_idcard(OnDataListener listener, String idCard) {
        // idCard only, under 811.
        return post(ConstantUtlis.URL, 811, "shop_save_idcard", listener, param("idCard", idCard));
    }

    public RequestHandle shop_order_create(OnDataListener listener, List<String> ids, String goodsId, String specId,
            int num, String addressId, String couponId, String useBean, String remark, String idCard) {
        // Ten fields: ids as an array, num as a number, and the rest as strings, under 812.
        return post(ConstantUtlis.URL, 812, "shop_order_create", listener, param("ids", ids, "goodsId", goodsId,
                "specId", specId, "num", num, "addressId", addressId, "couponId", couponId, "useBean", useBean,
                "remark", remark, "idCard", idCard));
    }

    public RequestHandle shop_address_list(OnDataListener listener) {
        // Parameterless; the answer comes under 813.
        return post(ConstantUtlis.URL, 813, "shop_address_list", listener, param());
    }

    public RequestHandle shop_address_delete(OnDataListener listener, String id) {
        // id only, under 814.
        return post(ConstantUtlis.URL, 814, "shop_address_delete", listener, param("id", id));
    }

    public RequestHandle shop_address_edit(OnDataListener listener, String id, String name, String phone,
            String province, String city, String district, String detail, String isDefault) {
        // isDefault is a string, not a boolean; a null id is left out.
        return post(ConstantUtlis.URL, 815, "shop_address_edit", listener, param("id", id, "name", name,
                "phone", phone, "province", province, "city", city, "district", district, "detail", detail,
                "isDefault", isDefault));
    }

    public RequestHandle shop_follow_list(OnDataListener listener, int page) {
        // page only, under 816.
        return post(ConstantUtlis.URL, 816, "shop_follow_list", listener, param("page", page));
    }

    public RequestHandle shop_store_follow(OnDataListener listener, String shopId) {
        // shopId only, under 817.
        return post(ConstantUtlis.URL, 817, "shop_store_follow", listener, param("shopId", shopId));
    }

    public RequestHandle shop_store_info(OnDataListener listener, String goodsId, String shopId) {
        // goodsId and shopId; either may be null and is then left out.
        return post(ConstantUtlis.URL, 818, "shop_store_info", listener, param("goodsId", goodsId, "shopId", shopId));
    }

    // calls of the screens written later: 好友/群通知, 娱乐币兑换
    public RequestHandle group_selectFriendRecord(OnDataListener listener) {
        // Parameterless; the answer comes under 900.
        return post(ConstantUtlis.CHAT_URL, 900, "group_selectFriendRecord", listener, param());
    }

    public RequestHandle group_selectFlockRecord(OnDataListener listener) {
        // Parameterless; the answer comes under 901.
        return post(ConstantUtlis.CHAT_URL, 901, "group_selectFlockRecord", listener, param());
    }

    public RequestHandle group_deleteFriendRecord(OnDataListener listener, String recordId) {
        // recordId only, under 902.
        return post(ConstantUtlis.CHAT_URL, 902, "group_deleteFriendRecord", listener, param("recordId", recordId));
    }

    public RequestHandle stock_exchange_list(OnDataListener listener) {
        // Parameterless; the answer comes under 903.
        return post(ConstantUtlis.URL, 903, "stock_exchange_list", listener, param());
    }

    public RequestHandle stock_exchange(OnDataListener listener, String id) {
        // id only, under 904.
        return post(ConstantUtlis.URL, 904, "stock_exchange", listener, param("id", id));
    }

    /** password is the MD5 of the chosen login password. */
    public RequestHandle register(OnDataListener listener, String areaCode, String phone, String code, String password,
            String phoneId) {
        // areaCode and phone go as separate fields, as in phoneLogin; the answer comes under 905.
        return post(ConstantUtlis.URL, 905, "register", listener, param("areaCode", areaCode, "phone", phone,
                "code", code, "password", password, "phoneId", phoneId));
    }
}
