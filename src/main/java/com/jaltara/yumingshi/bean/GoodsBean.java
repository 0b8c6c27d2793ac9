/*
 * Holds one goods line of an order as eleven strings with no annotations, so Gson keys must match
 * the field names. Because it is Serializable and travels inside an order extra, adding a field
 * whose type is not Serializable makes putting the order into an Intent fail with
 * NotSerializableException.
 */
package com.jaltara.yumingshi.bean;

import java.io.Serializable;

/**
 * One goods line of an order; travels inside OrderBean as an Intent extra.
 */
public class GoodsBean implements Serializable {
    private String id;
    private String goodsId;
    private String goodsName;
    /**
     * Quantity, price and express fee are all strings, so a line total needs parsing. For example,
     * price "12.50" times num "2" gives 25.00, plus the parsed express fee.
     */
    private String goodsNum;
    private String goodsPic;
    private String goodsPrice;
    private String goodsSpec;
    /**
     * goodsType and homeOrAbroad are unchecked strings, so any branching on them must match the
     * exact values received.
     */
    private String goodsType;
    private String homeOrAbroad;
    /**
     * Each line carries its own shop name and express fee, so the values are per line, not per
     * order.
     */
    private String shopName;
    private String expressFee;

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

    public String getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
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

    public String getGoodsSpec() {
        return goodsSpec;
    }

    public void setGoodsSpec(String goodsSpec) {
        this.goodsSpec = goodsSpec;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getHomeOrAbroad() {
        return homeOrAbroad;
    }

    public void setHomeOrAbroad(String homeOrAbroad) {
        this.homeOrAbroad = homeOrAbroad;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getExpressFee() {
        return expressFee;
    }

    public void setExpressFee(String expressFee) {
        this.expressFee = expressFee;
    }
}
