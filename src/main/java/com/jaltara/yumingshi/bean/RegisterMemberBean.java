/*
 * Holds one member tier offered at sign-up: its type, its price with the original price, a short
 * explanation and the benefits text.
 */
package com.jaltara.yumingshi.bean;

/**
 * A member tier offered at registration. remark holds the benefits, one per line.
 */
public class RegisterMemberBean {
    private String type;
    private String price;
    /**
     * Original price shown next to price. Both are text and neither is compared with the other
     * here.
     */
    private String originalPrice;
    private String explain;
    /**
     * Splitting it into lines is left to the caller. An empty or null value is not handled here.
     */
    private String remark;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
