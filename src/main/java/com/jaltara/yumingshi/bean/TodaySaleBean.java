/*
 * Holds one goods item of today's sale list, parsed by Gson. The name, picture, prices and sales
 * take their values from the Chinese keys in the annotations, while id and homeOrAbroad are
 * matched by their own field names. Every value is text.
 */
package com.jaltara.yumingshi.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A goods item on today's sale list.
 */
public class TodaySaleBean extends BaseRLBean {
    /**
     * There is no annotation, so the JSON key is "id". Renaming the field changes the key Gson
     * expects.
     */
    private String id;
    @SerializedName("商品名称")
    private String goodsName;
    @SerializedName("缩略图")
    private String goodsPic;
    /**
     * The sale price and the original price below are both text. Comparing them or working out a
     * discount needs parsing first, and a missing key leaves null.
     */
    @SerializedName("销售价")
    private String goodsPrice;
    @SerializedName("原价")
    private String originalPrice;
    /**
     * The sales count is text and is null when the key is absent.
     */
    @SerializedName("销量")
    private String salesNum;
    /**
     * Matched by the key "homeOrAbroad" through the field name. Nothing here restricts its values.
     */
    private String homeOrAbroad;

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

    public String getGoodsPic() {
        return goodsPic;
    }

    public void setGoodsPic(String goodsPic) {
        this.goodsPic = goodsPic;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getSalesNum() {
        return salesNum;
    }

    public void setSalesNum(String salesNum) {
        this.salesNum = salesNum;
    }

    public String getHomeOrAbroad() {
        return homeOrAbroad;
    }

    public void setHomeOrAbroad(String homeOrAbroad) {
        this.homeOrAbroad = homeOrAbroad;
    }
}
