/*
 * Holds one goods entry that Gson fills from the keys named in the annotations, with id read from
 * the plain key "id". The Serializable marker lets a picked list be put into an Intent with each
 * item's choose flag intact.
 */
package com.jaltara.yumingshi.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Goods that can be attached to a post. The picked list travels as an Intent extra.
 */
public class ChooseGoodsBean implements Serializable {
    private String id;
    @SerializedName("商品名称")
    private String goodsName;
    @SerializedName("商品图片")
    private String goodsImg;
    @SerializedName("商品价格")
    private String goodsprice;
    /**
     * This field has no annotation and is set by the picking screen, so after parsing it stays
     * false until the user selects the item.
     */
    private boolean choose;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public String getGoodsprice() {
        return goodsprice;
    }

    public void setGoodsprice(String goodsprice) {
        this.goodsprice = goodsprice;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
