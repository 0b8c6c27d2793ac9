/*
 * Holds one voucher or exchange record as nine strings with no annotations and no checks, so each
 * value is exactly what the filling code set and may be null. Anything numeric, such as money,
 * needs parsing before arithmetic.
 */
package com.jaltara.yumingshi.bean;

/**
 * A voucher or exchange record, filled field by field from the response.
 */
public class ExchangeRecordBean {
    private String id;
    private String type;
    private String money;
    /**
     * state and type are free strings, so display logic must compare them against the exact values
     * the response sends.
     */
    private String state;
    private String desc;
    private String hint;
    private String text;
    private String split;
    private String time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getSplit() {
        return split;
    }

    public void setSplit(String split) {
        this.split = split;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
