package com.jaltara.yumingshi.bean;

/**
 * A voucher granted at registration: its value, the order amount it needs and its type.
 */
public class ResignKimsBean {
    private String money;
    private String fillMoney;
    private String type;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getFillMoney() {
        return fillMoney;
    }

    public void setFillMoney(String fillMoney) {
        this.fillMoney = fillMoney;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
