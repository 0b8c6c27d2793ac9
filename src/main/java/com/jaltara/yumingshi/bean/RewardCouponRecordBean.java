/*
 * Holds one reward coupon of the user, with its amount, type, text, state and time, plus a flag
 * that marks it while the user picks coupons to cash.
 */
package com.jaltara.yumingshi.bean;

/**
 * A reward coupon of the user, pickable for cashing.
 */
public class RewardCouponRecordBean extends BaseRLBean {
    private String id;
    private String money;
    private String type;
    private String text;
    /**
     * Kept as given. No set of states is enforced here.
     */
    private String state;
    private String time;
    /**
     * Selection flag for the cashing screen. It starts false and is not limited to one coupon at a
     * time.
     */
    private boolean choose;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
