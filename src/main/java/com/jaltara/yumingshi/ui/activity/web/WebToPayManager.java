package com.jaltara.yumingshi.ui.activity.web;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jaltara.yumingshi.utlis.ConstantUtlis;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Hands a placed order to the web cashier page. The page address is the one stored under
 * ConstantUtlis.WEBCASHIER_URL, else the cashier of the main server; the order reply's fields
 * (order number, amount, ...) and the signed-in user go along as query parameters. Paying happens
 * on that page; the app only opens it.
 */
public class WebToPayManager {
    private static final String DEFAULT_CASHIER = ConstantUtlis.url_01.concat("/cashier/index.html");

    /**
     * @param order the server's reply to placing the order
     * @return the intent that opens the cashier in WebActivity
     */
    public static Intent toCashier(SharedPreferences preferences, Context context, JSONObject order) {
        String cashier = preferences.getString(ConstantUtlis.WEBCASHIER_URL, "");
        if (TextUtils.isEmpty(cashier)) {
            cashier = DEFAULT_CASHIER;
        }
        StringBuilder url = new StringBuilder(cashier);
        char separator = cashier.contains("?") ? '&' : '?';
        url.append(separator).append("account=").append(encode(preferences.getString("SP_LOGINZHANHAO", "")))
                .append("&random=").append(encode(preferences.getString("SP_RANDOMCODE", "")));
        if (order != null) {
            Iterator<String> keys = order.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = order.opt(key);
                // The reply status is not part of the order; nested lists and objects are not sent.
                if ("状态".equals(key) || value == null || value instanceof JSONObject
                        || value instanceof JSONArray || value == JSONObject.NULL) {
                    continue;
                }
                url.append('&').append(encode(key)).append('=').append(encode(value.toString()));
            }
        }
        return new Intent(context, WebActivity.class).putExtra("url", url.toString());
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
