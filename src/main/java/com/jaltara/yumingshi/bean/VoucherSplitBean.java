/*
 * Holds one split amount as text, together with a choose flag that starts false and records
 * whether the amount is picked.
 */
package com.jaltara.yumingshi.bean;

/**
 * An amount a voucher can be split into.
 */
public class VoucherSplitBean {
    private String money;
    private boolean choose;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
