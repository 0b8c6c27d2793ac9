package com.jaltara.yumingshi.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One of the user's albums, as offered when choosing where to upload.
 */
public class AlbumListBean {
    private String id;
    @SerializedName("相册名")
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
