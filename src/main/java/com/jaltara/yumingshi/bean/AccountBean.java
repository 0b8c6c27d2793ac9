package com.jaltara.yumingshi.bean;

/**
 * One chosen member, sent to the server as an element of a JSON array built with Gson.
 */
public class AccountBean {
    private String account;
    private String nickName;

    public AccountBean() {
    }

    public AccountBean(String account, String nickName) {
        this.account = account;
        this.nickName = nickName;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
