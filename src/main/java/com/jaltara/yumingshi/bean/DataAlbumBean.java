/*
 * Maps one album entry of a Gson response into an id, a name, a permission type string and a list
 * of cover pictures, each read from its annotated key. The class extends BaseRLBean so it can
 * share a list type with the other beans that do the same.
 */
package com.jaltara.yumingshi.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An album card on a user's page, with its cover pictures.
 */
public class DataAlbumBean extends BaseRLBean {
    private String id;
    @SerializedName("相册名")
    private String albumName;
    @SerializedName("权限类型")
    private String permissionsType;
    /**
     * This is null when the response has no such key, because the field has no initializer and
     * Gson does not create an empty list, so check it before iterating.
     */
    @SerializedName("图片列表")
    private List<PictureBean> pictureList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getPermissionsType() {
        return permissionsType;
    }

    public void setPermissionsType(String permissionsType) {
        this.permissionsType = permissionsType;
    }

    public List<PictureBean> getPictureList() {
        return pictureList;
    }

    public void setPictureList(List<PictureBean> pictureList) {
        this.pictureList = pictureList;
    }

    /**
     * Each cover is a JSON object with a single picture string, so the array holds objects and not
     * bare URL strings.
     */
    public static class PictureBean {
        @SerializedName("图片")
        private String picture;

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }
    }
}
