/*
 * Holds one row of the red-envelope history: the other party's nickname, the amount, the account
 * type, the envelope type and the time, each a string read from its annotated key.
 */
package com.jaltara.yumingshi.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A red envelope sent or received.
 */
public class EnvelopeRecordBean {
    @SerializedName("昵称")
    private String nickname;
    /**
     * Money is text, so totals over several records need each value parsed first.
     */
    @SerializedName("金额")
    private String money;
    @SerializedName("账户类型")
    private String accountType;
    @SerializedName("红包类型")
    private String type;
    @SerializedName("时间")
    private String time;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
