/*
 * Gson fills the display fields of an exchange item from four annotated keys. The item's id is not
 * among them, so ExchangeActivity reads it from the same JSON object separately.
 */
package com.jaltara.yumingshi.ui.activity.virtualstock.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A prize that play money can be exchanged for: price1 in one account, price2 in the other.
 */
public class ExchangeBean {
    @SerializedName("名称")
    private String name;
    @SerializedName("图片")
    private String pic;
    /**
     * Both prices stay strings as sent; nothing here converts or compares them.
     */
    @SerializedName("价格1")
    private String price1;
    @SerializedName("价格2")
    private String price2;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPrice1() {
        return price1;
    }

    public void setPrice1(String price1) {
        this.price1 = price1;
    }

    public String getPrice2() {
        return price2;
    }

    public void setPrice2(String price2) {
        this.price2 = price2;
    }
}
