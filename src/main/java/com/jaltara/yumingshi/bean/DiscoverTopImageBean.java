/*
 * Holds one banner entry read by Gson as a picture, a link and a state string, each under its
 * annotated key. The class does no filtering, so the state check is done wherever the banner list
 * is used.
 */
package com.jaltara.yumingshi.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A banner picture of the discover pages; only state 显示 is shown.
 */
public class DiscoverTopImageBean {
    @SerializedName("图片")
    private String picture;
    @SerializedName("链接")
    private String url;
    @SerializedName("状态")
    private String state;

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
