/*
 * Models a withdrawal screen response: a status, a cash amount, preset withdrawal amounts, a fee
 * rate and a list of saved payout accounts held as ListItemBean. The field names are the Chinese
 * JSON keys themselves, so Gson binds them by name without annotations. Both classes implement
 * Serializable, so the whole object can go through Java serialization, such as an Intent extra.
 */
package com.jaltara.yumingshi.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 余额还是红包实例化
 */
public class WithdrawShowBean implements Serializable {

    /**
     * 状态 : 1
     * 现金红包 : 10000
     * 条数 : 10
     * 列表 : [{"id":"1","支付宝账号":"...","类别":"支付宝","卡号":"...","账户名":"..."}]
     * 固定提现 : 50,100,200
     * 手续费率 : 5
     */

    private String 状态;
    private String 现金红包;
    private int 条数;
    /**
     * Holds the preset amounts as one comma-separated string, as in 50,100,200, so callers must
     * split it themselves.
     */
    private String 固定提现;
    /**
     * The fee rate is kept as a string, for example 5, and must be parsed before use.
     */
    private String 手续费率;
    private List<ListItemBean> 列表;

    public String get状态() {
        return 状态;
    }

    public void set状态(String 状态) {
        this.状态 = 状态;
    }

    public String get现金红包() {
        return 现金红包;
    }

    public void set现金红包(String 现金红包) {
        this.现金红包 = 现金红包;
    }

    public int get条数() {
        return 条数;
    }

    public void set条数(int 条数) {
        this.条数 = 条数;
    }

    public String get固定提现() {
        return 固定提现;
    }

    public void set固定提现(String 固定提现) {
        this.固定提现 = 固定提现;
    }

    public String get手续费率() {
        return 手续费率;
    }

    public void set手续费率(String 手续费率) {
        this.手续费率 = 手续费率;
    }

    public List<ListItemBean> get列表() {
        return 列表;
    }

    public void set列表(List<ListItemBean> 列表) {
        this.列表 = 列表;
    }

    /**
     * Must stay Serializable as well, because the outer object's list holds these, and a
     * non-serializable element would make serializing WithdrawShowBean fail.
     */
    public static class ListItemBean implements Serializable{
        /**
         * id : 1
         * 支付宝账号 : ...
         * 类别 : 支付宝
         * 卡号 : ...
         * 账户名 : ...
         */

        private String id;
        private String 支付宝账号;
        private String 类别;
        private String 卡号;
        private String 账户名;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String get支付宝账号() {
            return 支付宝账号;
        }

        public void set支付宝账号(String 支付宝账号) {
            this.支付宝账号 = 支付宝账号;
        }

        public String get类别() {
            return 类别;
        }

        public void set类别(String 类别) {
            this.类别 = 类别;
        }

        public String get卡号() {
            return 卡号;
        }

        public void set卡号(String 卡号) {
            this.卡号 = 卡号;
        }

        public String get账户名() {
            return 账户名;
        }

        public void set账户名(String 账户名) {
            this.账户名 = 账户名;
        }
    }
}
