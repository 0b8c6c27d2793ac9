/*
 * Gson fills a holding from nine annotated keys. Prices, quantity and profit stay strings as sent,
 * so any arithmetic on them needs parsing first. Each getter and setter pair follows the field's
 * Java name, not its key.
 */
package com.jaltara.yumingshi.ui.activity.virtualstock.bean;

import com.google.gson.annotations.SerializedName;
import com.jaltara.yumingshi.bean.BaseRLBean;

/**
 * A stock the user holds or has sold. sellde is the hold state text ("持仓中" while held);
 * state tells whether it can be sold now.
 */
public class CurrentHoldBean extends BaseRLBean {
    @SerializedName("名称")
    private String name;
    @SerializedName("代码")
    private String code;
    @SerializedName("当前价")
    private String nowPrice;
    @SerializedName("卖出价")
    private String sellPrice;
    @SerializedName("买入价")
    private String buyPrice;
    @SerializedName("买入数量")
    private String buyNum;
    /**
     * Taken from the server, not computed here from the prices and quantity.
     */
    @SerializedName("盈亏额")
    private String profitLoss;
    @SerializedName("持仓状态")
    private String sellde;
    /**
     * The one boolean field; it is false when the key is absent.
     */
    @SerializedName("是否可卖")
    private boolean state;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getNowPrice() {
        return nowPrice;
    }

    public void setNowPrice(String nowPrice) {
        this.nowPrice = nowPrice;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public String getBuyPrice() {
        return buyPrice;
    }

    public void setBuyPrice(String buyPrice) {
        this.buyPrice = buyPrice;
    }

    public String getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public String getProfitLoss() {
        return profitLoss;
    }

    public void setProfitLoss(String profitLoss) {
        this.profitLoss = profitLoss;
    }

    /**
     * Despite its is prefix this returns the String state text, so callers compare it as text
     * rather than test it as a flag.
     */
    public String isSellde() {
        return sellde;
    }

    public void setSellde(String sellde) {
        this.sellde = sellde;
    }

    /**
     * Returns the sellable flag; the hold state text comes from isSellde instead.
     */
    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }
}
