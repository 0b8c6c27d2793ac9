/*
 * Holds one dated group of album pictures read from server JSON by Gson. The keys "时间" and "图片列表"
 * map to time and pictureList, and each picture's "图片" key maps to picture.
 */
package com.jaltara.yumingshi.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One upload group of an album: its time and pictures.
 */
public class AlbumBean extends BaseRLBean {
    private String id;
    @SerializedName("时间")
    private String time;
    @SerializedName("图片列表")
    private List<PictureBean> pictureList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<PictureBean> getPictureList() {
        return pictureList;
    }

    public void setPictureList(List<PictureBean> pictureList) {
        this.pictureList = pictureList;
    }

    public static class PictureBean {
        @SerializedName("图片")
        private String picture;
        /**
         * Has no annotation, so Gson reads it from a "choose" key. When the key is missing it
         * stays false until set in code.
         */
        private boolean choose;

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }
}
