/*
 * Holds one remembered login entry: the account, its password and an avatar, all as strings.
 */
package com.jaltara.yumingshi.bean;

/**
 * An account remembered on this device for quick login.
 */
public class LoginAccountBean {
    private String account;
    private String password;
    /**
     * Avatar shown next to the remembered account in the account picker.
     */
    private String head;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }
}
