/*
 * Plain holder for one row of a transfer record. The title, amount and time all stay strings
 * exactly as set, so any number or date formatting is left to the code that shows them.
 */
package com.jaltara.yumingshi.bean;

/**
 * A transfer in the transfer record.
 */
public class TransferRecordBean {
    private String title;
    private String money;
    private String time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
