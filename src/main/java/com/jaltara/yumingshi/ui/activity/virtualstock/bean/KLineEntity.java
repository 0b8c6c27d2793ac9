/*
 * Holds one candle for charting. Six fields come from the server's JSON through their annotated
 * keys, and the remaining floats are slots for derived indicator values. All fields are public and
 * each getter returns one field unchanged, so code may read or write them directly.
 */
package com.jaltara.yumingshi.ui.activity.virtualstock.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One candle of the K-line chart. The prices and volume come from the server; the moving
 * averages and the KDJ, MACD, BOLL and RSI values are filled in by DataHelper.calculate.
 */
public class KLineEntity {
    /**
     * Date is a public field named like java.util.Date, but it holds the server's time text
     * unparsed.
     */
    @SerializedName("时间")
    public String Date;
    @SerializedName("开盘价")
    public float Open;
    @SerializedName("最高价")
    public float High;
    @SerializedName("最低价")
    public float Low;
    @SerializedName("当前价")
    public float Close;
    /**
     * A float keeps whole numbers exact only up to 16,777,216, so a volume of 16,777,217 is stored
     * as 16,777,216.
     */
    @SerializedName("成交量")
    public float Volume;

    /**
     * These fields and every field below carry no SerializedName, so Gson would fill them only
     * from keys spelled exactly like the field names; otherwise they hold 0 until set.
     */
    public float MA5Price;
    public float MA10Price;
    public float MA20Price;

    public float dif;
    public float dea;
    public float macd;

    public float k;
    public float d;
    public float j;

    public float rsi1;
    public float rsi2;
    public float rsi3;

    public float up;
    public float mb;
    public float dn;

    public float MA5Volume;
    public float MA10Volume;

    public String getDatetime() {
        return Date;
    }

    public float getOpenPrice() {
        return Open;
    }

    public float getHighPrice() {
        return High;
    }

    public float getLowPrice() {
        return Low;
    }

    public float getClosePrice() {
        return Close;
    }

    public float getVolume() {
        return Volume;
    }

    public float getMA5Price() {
        return MA5Price;
    }

    public float getMA10Price() {
        return MA10Price;
    }

    public float getMA20Price() {
        return MA20Price;
    }

    public float getDif() {
        return dif;
    }

    public float getDea() {
        return dea;
    }

    public float getMacd() {
        return macd;
    }

    public float getK() {
        return k;
    }

    public float getD() {
        return d;
    }

    public float getJ() {
        return j;
    }

    public float getRsi1() {
        return rsi1;
    }

    public float getRsi2() {
        return rsi2;
    }

    public float getRsi3() {
        return rsi3;
    }

    public float getUp() {
        return up;
    }

    public float getMb() {
        return mb;
    }

    public float getDn() {
        return dn;
    }

    public float getMA5Volume() {
        return MA5Volume;
    }

    public float getMA10Volume() {
        return MA10Volume;
    }
}
