/*
 * Gson model for one shop-category entry. Its JSON keys are Chinese labels mapped to fields
 * through @SerializedName. ShopListAdapter reads shopId to tell an opened shop from an unopened
 * category. It compares shopState to "已支付" and businessState to "营业中", so those exact strings
 * decide how a row is drawn.
 */
package com.jaltara.yumingshi.ui.activity.merchant.bean;

import com.google.gson.annotations.SerializedName;

public class ShopBean {
    @SerializedName("id")

    private String id;
    /**
     * Shown struck through in tv_price when the category is unpaid.
     */
    @SerializedName("原价")

    private String originalPrice;
    @SerializedName("说明")

    private String explain;
    /**
     * Placed in front of "去开店" on the status button.
     */
    @SerializedName("现价")

    private String price;
    /**
     * Only the value "已支付" changes the display, and any other value or null counts as unpaid.
     */
    @SerializedName("店铺状态")
    private String shopState;


    /**
     * Null or empty means no shop exists yet, and this choice drives the adapter's whole layout
     * branch.
     */
    @SerializedName("店铺id")
    private String shopId;
    /**
     * Shown as the status text once a shop exists, in green only when it equals "营业中".
     */
    @SerializedName("营业状态")
    private String businessState;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShopState() {
        return shopState;
    }

    public void setShopState(String shopState) {
        this.shopState = shopState;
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

    /**
     * Mapped from its own key "状态" and kept apart from shopState, which maps "店铺状态".
     */
    @SerializedName("状态")
    private String state;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * 店铺类别名称
     */
    @SerializedName("店铺类别名称")

    private String ShopTypeName;
    /**
     * 店铺类别图标
     */
    @SerializedName("店铺类别图标")

    private String ShopIcon;

    public String getShopTypeName() {
        return ShopTypeName;
    }

    public void setShopTypeName(String shopTypeName) {
        ShopTypeName = shopTypeName;
    }

    public String getShopIcon() {
        return ShopIcon;
    }

    public void setShopIcon(String shopIcon) {
        ShopIcon = shopIcon;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getBusinessState() {
        return businessState;
    }

    public void setBusinessState(String businessState) {
        this.businessState = businessState;
    }
}
