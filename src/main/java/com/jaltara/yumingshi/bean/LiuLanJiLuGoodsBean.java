/*
 * Holds one row of the browsing-history list. A goods row and a date header share this type, and
 * the id field tells them apart. All values are strings passed in through the single constructor
 * and changed later through setters.
 */
package com.jaltara.yumingshi.bean;

/**
 * A browsed goods row; a row with an empty id is the date header of its day.
 */
public class LiuLanJiLuGoodsBean {
    /**
     * An empty id marks the date header row of a day. Set a real id on goods rows only, or they
     * will be taken for headers.
     */
    private String id;
    private String goodsId;
    private String goodsPrice;
    private String goodsName;
    private String goodsPic;
    /**
     * Kept as the text it arrives in. On a header row it is the field that carries the day.
     */
    private String goodsTime;
    /**
     * Kept as given, with no set of allowed values enforced here.
     */
    private String homeOrAbroad;

    /**
     * All seven parameters are Strings, so swapping two arguments still compiles but silently
     * stores values in the wrong fields. Keep the argument order the same as the parameter list.
     */
    public LiuLanJiLuGoodsBean(String id, String goodsId, String goodsPrice, String goodsName, String goodsPic, String goodsTime, String homeOrAbroad) {
        this.id = id;
        this.goodsId = goodsId;
        this.goodsPrice = goodsPrice;
        this.goodsName = goodsName;
        this.goodsPic = goodsPic;
        this.goodsTime = goodsTime;
        this.homeOrAbroad = homeOrAbroad;
    }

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

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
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

    public String getGoodsTime() {
        return goodsTime;
    }

    public void setGoodsTime(String goodsTime) {
        this.goodsTime = goodsTime;
    }

    public String getHomeOrAbroad() {
        return homeOrAbroad;
    }

    public void setHomeOrAbroad(String homeOrAbroad) {
        this.homeOrAbroad = homeOrAbroad;
    }
}
