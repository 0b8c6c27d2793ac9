/*
 * Holds one goods record decoded by Gson, mixing Chinese keys with Latin ones such as id,
 * failereason and homeOrAbroad, all stored as Strings. It has only getters and setters and is not
 * Parcelable. A key absent from the JSON leaves its field null.
 */
package com.jaltara.yumingshi.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 类描述:丧失库存商品返回
 */
public class LoseGoodsBean {

    /**
     * id
     * 商品id
     * 商品名称
     * failereason
     * 状态
     */

    @SerializedName("商品id")
    private String goodsId;
    @SerializedName("商品名称")
    private String goodsName;
    @SerializedName("状态")
    private String state;
    /**
     * id and goodsId are filled from different keys, so code here does not treat them as the same
     * value.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("failereason")
    private String failereason;
    /**
     * Bound to 缩略图, a key not listed in the class comment above.
     */
    @SerializedName("缩略图")
    private String goodsPic;
    @SerializedName("homeOrAbroad")
    private String homeOrAbroad;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getHomeOrAbroad() {
        return homeOrAbroad;
    }

    public void setHomeOrAbroad(String homeOrAbroad) {
        this.homeOrAbroad = homeOrAbroad;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getFailereason() {
        return failereason;
    }

    public void setFailereason(String failereason) {
        this.failereason = failereason;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public void setGoodsPic(String goodsPic) {
        this.goodsPic = goodsPic;
    }
}
