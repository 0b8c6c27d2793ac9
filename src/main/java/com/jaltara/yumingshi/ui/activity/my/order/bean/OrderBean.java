/*
 * Holds one order: the server's fields as Strings plus its list of goods, with plain getters and
 * setters and no checks. Counts, money and times are all kept as text and are joined into display
 * strings as given. The class is Serializable so it can travel as an Intent extra. At runtime that
 * also requires each GoodsBean and the list's own class to be serializable.
 */
package com.jaltara.yumingshi.ui.activity.my.order.bean;

import com.jaltara.yumingshi.bean.GoodsBean;

import java.io.Serializable;
import java.util.List;

/**
 * An order with its goods; travels between screens as an Intent extra.
 */
public class OrderBean implements Serializable {
    private String orderId;
    private String orderNum;
    /**
     * OrderAdapter matches this exactly against "等待买家付款", "卖家已发货" and "交易完成". Any other value,
     * null included, gets no action buttons.
     */
    private String orderState;
    private String expressState;
    /**
     * A review button shows only for completed orders, and only when this value is exactly "评价" or
     * "追加评价". That value is also the button's label.
     */
    private String commentType;
    private String shopId;
    private String shopName;
    private String shopPic;
    private String buyerName;
    private String buyerPhone;
    private String buyerAddress;
    /**
     * The adapter shows this after "共" as given; it is not computed from goodsBeans.
     */
    private String allGoodsNum;
    /**
     * When this is null or empty, the freight note is left out of the row's total line.
     */
    private String expressFee;
    /**
     * The adapter shows this after "¥" with no formatting or rounding.
     */
    private String total;
    private String placeTime;
    private String payTime;
    /**
     * This is a text flag, and only the exact value "true" shows the share button.
     */
    private String isShare;
    private String shareTitle;
    private String shareText;
    private String shareImg;
    private String shareUrl;
    /**
     * These goods fill the nested list in the order row, one item_goods line per entry.
     */
    private List<GoodsBean> goodsBeans;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public String getExpressState() {
        return expressState;
    }

    public void setExpressState(String expressState) {
        this.expressState = expressState;
    }

    public String getCommentType() {
        return commentType;
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopPic() {
        return shopPic;
    }

    public void setShopPic(String shopPic) {
        this.shopPic = shopPic;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getBuyerPhone() {
        return buyerPhone;
    }

    public void setBuyerPhone(String buyerPhone) {
        this.buyerPhone = buyerPhone;
    }

    public String getBuyerAddress() {
        return buyerAddress;
    }

    public void setBuyerAddress(String buyerAddress) {
        this.buyerAddress = buyerAddress;
    }

    public String getAllGoodsNum() {
        return allGoodsNum;
    }

    public void setAllGoodsNum(String allGoodsNum) {
        this.allGoodsNum = allGoodsNum;
    }

    public String getExpressFee() {
        return expressFee;
    }

    public void setExpressFee(String expressFee) {
        this.expressFee = expressFee;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getPlaceTime() {
        return placeTime;
    }

    public void setPlaceTime(String placeTime) {
        this.placeTime = placeTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getIsShare() {
        return isShare;
    }

    public void setIsShare(String isShare) {
        this.isShare = isShare;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareText() {
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public List<GoodsBean> getGoodsBeans() {
        return goodsBeans;
    }

    public void setGoodsBeans(List<GoodsBean> goodsBeans) {
        this.goodsBeans = goodsBeans;
    }
}
