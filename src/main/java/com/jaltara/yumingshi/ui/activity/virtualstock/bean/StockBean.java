/*
 * Carries one stock between the server's JSON and the screens. Gson fills the four string fields
 * by their annotated keys, and the Parcelable half lets a StockBean travel in an Intent or Bundle.
 * The parcel constructor must read the fields in exactly the order that writeToParcel writes them.
 */
package com.jaltara.yumingshi.ui.activity.virtualstock.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.jaltara.yumingshi.bean.BaseRLBean;

/**
 * A stock: name, code, price and change.
 */
public class StockBean extends BaseRLBean implements Parcelable {
    /**
     * Gson binds each field by its annotated key, not by the Java name, so a field can be renamed
     * freely but changing a key breaks parsing.
     */
    @SerializedName("名称")
    private String name;
    @SerializedName("代码")
    private String code;
    @SerializedName("当前价")
    private String price;
    @SerializedName("涨跌幅")
    private String upDown;

    public StockBean() {
    }

    /**
     * Leaves price and upDown null until they are set; writeString accepts null and readString
     * gives it back as null, so a partly filled bean still parcels.
     */
    public StockBean(String name, String code) {
        this.name = name;
        this.code = code;
    }

    /**
     * Reads in the same order writeToParcel writes: name, code, price, upDown. A new field must go
     * at the same position in both methods, or every later value lands in the wrong field.
     */
    protected StockBean(Parcel in) {
        name = in.readString();
        code = in.readString();
        price = in.readString();
        upDown = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(price);
        dest.writeString(upDown);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StockBean> CREATOR = new Creator<StockBean>() {
        @Override
        public StockBean createFromParcel(Parcel in) {
            return new StockBean(in);
        }

        @Override
        public StockBean[] newArray(int size) {
            return new StockBean[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUpDown() {
        return upDown;
    }

    public void setUpDown(String upDown) {
        this.upDown = upDown;
    }
}
