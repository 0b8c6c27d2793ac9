/*
 * Holds one row of the play-money account history as Gson parses it: title, content, amount and
 * time, all kept as the server's strings with no conversion here.
 */
package com.jaltara.yumingshi.ui.activity.virtualstock.bean;

import com.google.gson.annotations.SerializedName;
import com.jaltara.yumingshi.bean.BaseRLBean;

/**
 * A record of the play-money account.
 */
public class StockPlayBean extends BaseRLBean {
    /**
     * Bound by annotated key; because amount and time stay strings, any arithmetic or date
     * handling happens wherever these are read.
     */
    @SerializedName("标题")
    private String title;
    @SerializedName("内容")
    private String content;
    @SerializedName("金额")
    private String price;
    @SerializedName("时间")
    private String time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
