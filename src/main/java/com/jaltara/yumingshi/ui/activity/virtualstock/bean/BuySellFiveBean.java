/*
 * Holds one level of an order book, made of a label, a price and a volume, and builds the ten
 * levels from a single JSON object. getData reads the price keys "买1" to "卖5" and the matching
 * volume keys ending in "量". It returns the levels interleaved as buy 1, sell 1, buy 2, and so on
 * up to sell 5.
 */
package com.jaltara.yumingshi.ui.activity.virtualstock.bean;

import com.selvonix.wlwsdk.utils.JSONUtlis;

import java.util.ArrayList;

import org.json.JSONObject;

public class BuySellFiveBean {
    private String name;
    private String price;
    private String num;

    public BuySellFiveBean(String name, String price, String num) {
        this.name = name;
        this.price = price;
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    /**
     * Always returns ten entries in this fixed order. Each entry's label is the same string used
     * as its price key, and its volume key appends "量".
     */
    public static ArrayList<BuySellFiveBean> getData(JSONObject result){
        ArrayList<BuySellFiveBean> list=new ArrayList<>();
        list.add(new BuySellFiveBean("买1", JSONUtlis.getString(result,"买1"), operationData(JSONUtlis.getString(result,"买1量"))));
        list.add(new BuySellFiveBean("卖1", JSONUtlis.getString(result,"卖1"), operationData(JSONUtlis.getString(result,"卖1量"))));
        list.add(new BuySellFiveBean("买2", JSONUtlis.getString(result,"买2"), operationData(JSONUtlis.getString(result,"买2量"))));
        list.add(new BuySellFiveBean("卖2", JSONUtlis.getString(result,"卖2"), operationData(JSONUtlis.getString(result,"卖2量"))));
        list.add(new BuySellFiveBean("买3", JSONUtlis.getString(result,"买3"), operationData(JSONUtlis.getString(result,"买3量"))));
        list.add(new BuySellFiveBean("卖3", JSONUtlis.getString(result,"卖3"), operationData(JSONUtlis.getString(result,"卖3量"))));
        list.add(new BuySellFiveBean("买4", JSONUtlis.getString(result,"买4"), operationData(JSONUtlis.getString(result,"买4量"))));
        list.add(new BuySellFiveBean("卖4", JSONUtlis.getString(result,"卖4"), operationData(JSONUtlis.getString(result,"卖4量"))));
        list.add(new BuySellFiveBean("买5", JSONUtlis.getString(result,"买5"), operationData(JSONUtlis.getString(result,"买5量"))));
        list.add(new BuySellFiveBean("卖5", JSONUtlis.getString(result,"卖5"), operationData(JSONUtlis.getString(result,"卖5量"))));
        return list;
    }

    /**
     * Any volume containing a dash becomes "0", so "-" and "-5" both read as "0"; other text
     * passes through unchanged.
     */
    private static String operationData(String data){
        if (data.contains("-")){
            return "0";
        }else{
            return data;
        }
    }
}
