/*
 * Carries a quote snapshot of nine strings that Gson fills from Chinese JSON keys and that can
 * move between Android components as a Parcelable. The fields are only numbered, so each
 * SerializedName annotation is the sole link to its JSON key. Writing to and reading from a Parcel
 * both follow the numbered order.
 */
package com.jaltara.yumingshi.ui.activity.virtualstock.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StockDataBean implements Parcelable {

    /**
     * data01 to data09 map in order to the current price, profit-loss amount, profit-loss rate,
     * highest price, lowest price, opening price, 置换率, traded volume and traded amount.
     */
    @SerializedName("当前价")
    private String data01;

    @SerializedName("盈亏额")
    private String data02;

    @SerializedName("盈亏率")
    private String data03;

    @SerializedName("最高价")
    private String data04;

    @SerializedName("最低价")
    private String data05;

    @SerializedName("开盘价")
    private String data06;

    @SerializedName("置换率")
    private String data07;

    @SerializedName("成交量")
    private String data08;

    @SerializedName("成交额")
    private String data09;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field must change both methods together, or values land in the wrong fields.
     */
    protected StockDataBean(Parcel in) {
        data01 = in.readString();
        data02 = in.readString();
        data03 = in.readString();
        data04 = in.readString();
        data05 = in.readString();
        data06 = in.readString();
        data07 = in.readString();
        data08 = in.readString();
        data09 = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(data01);
        dest.writeString(data02);
        dest.writeString(data03);
        dest.writeString(data04);
        dest.writeString(data05);
        dest.writeString(data06);
        dest.writeString(data07);
        dest.writeString(data08);
        dest.writeString(data09);
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild single instances and arrays when
     * unparcelling, so it must stay public, static and final under this name.
     */
    public static final Creator<StockDataBean> CREATOR = new Creator<StockDataBean>() {
        @Override
        public StockDataBean createFromParcel(Parcel in) {
            return new StockDataBean(in);
        }

        @Override
        public StockDataBean[] newArray(int size) {
            return new StockDataBean[size];
        }
    };

    public String getData01() {
        return data01;
    }

    public void setData01(String data01) {
        this.data01 = data01;
    }

    public String getData02() {
        return data02;
    }

    public void setData02(String data02) {
        this.data02 = data02;
    }

    public String getData03() {
        return data03;
    }

    public void setData03(String data03) {
        this.data03 = data03;
    }

    public String getData04() {
        return data04;
    }

    public void setData04(String data04) {
        this.data04 = data04;
    }

    public String getData05() {
        return data05;
    }

    public void setData05(String data05) {
        this.data05 = data05;
    }

    public String getData06() {
        return data06;
    }

    public void setData06(String data06) {
        this.data06 = data06;
    }

    public String getData07() {
        return data07;
    }

    public void setData07(String data07) {
        this.data07 = data07;
    }

    public String getData08() {
        return data08;
    }

    public void setData08(String data08) {
        this.data08 = data08;
    }

    public String getData09() {
        return data09;
    }

    public void setData09(String data09) {
        this.data09 = data09;
    }

}
