package com.jaltara.yumingshi.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A picture URL as sent to the server in a JSON array.
 */
public class PictureBean {
    @SerializedName("图片")
    private String pictureUrl;

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }
}
