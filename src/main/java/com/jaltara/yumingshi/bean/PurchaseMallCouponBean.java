/*
 * Holds the values the mall-coupon purchase screen needs: the unit price, the buyer's vouchers and
 * beans, and the rule text.
 */
package com.jaltara.yumingshi.bean;

/**
 * Price, rule and the buyer's vouchers and beans for buying mall coupons.
 */
public class PurchaseMallCouponBean {
    /**
     * Kept as text. Any total built from it must parse it first.
     */
    private String price;
    private String couponNum;
    private String beans;
    private String rule;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCouponNum() {
        return couponNum;
    }

    public void setCouponNum(String couponNum) {
        this.couponNum = couponNum;
    }

    public String getBeans() {
        return beans;
    }

    public void setBeans(String beans) {
        this.beans = beans;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }
}
