/*
 * Holds one page of the bill response. Gson matches each field by its own name, so the Chinese
 * identifiers are the JSON keys. A page carries paging values, one nested account summary and a
 * list of entries. Renaming any field, even in an IDE refactor, stops that value from being
 * parsed.
 */
package com.jaltara.yumingshi.bean;

import java.util.List;

/**
 * One page of the bill; the field names are the response keys.
 */
public class NewMyBillBean {
    /**
     * Count and page number arrive as text and must be parsed before use in paging arithmetic.
     */
    private String 条数;
    private String 页数;
    /**
     * A nested object. It stays null when the response leaves out the key, so check it before
     * reading the balances.
     */
    private 账户信息Bean 账户信息;
    /**
     * Matched by the key "list". A missing array leaves null rather than an empty list.
     */
    private List<ListBean> list;

    public String get条数() {
        return 条数;
    }

    public void set条数(String 条数) {
        this.条数 = 条数;
    }

    public String get页数() {
        return 页数;
    }

    public void set页数(String 页数) {
        this.页数 = 页数;
    }

    public 账户信息Bean get账户信息() {
        return 账户信息;
    }

    public void set账户信息(账户信息Bean 账户信息) {
        this.账户信息 = 账户信息;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * The account balances shown above the bill. Each balance is text under its own Chinese key.
     */
    public static class 账户信息Bean {
        private String 油惠账户;
        private String 现金红包;
        private String 金豆账户;

        public String get油惠账户() {
            return 油惠账户;
        }

        public void set油惠账户(String 油惠账户) {
            this.油惠账户 = 油惠账户;
        }

        public String get现金红包() {
            return 现金红包;
        }

        public void set现金红包(String 现金红包) {
            this.现金红包 = 现金红包;
        }

        public String get金豆账户() {
            return 金豆账户;
        }

        public void set金豆账户(String 金豆账户) {
            this.金豆账户 = 金豆账户;
        }
    }

    /**
     * One bill entry. Every data field is text, named after its key in the response.
     */
    public static class ListBean {
        private String id;
        private String 商品名;
        private String 交易账户;
        private String 交易金额;
        private String 账户;
        private String 转账账号;
        private String 状态;
        private String 录入时间;
        /**
         * A view-state flag. It is false after parsing unless the response carries a "showdetail"
         * key, and setting it changes only this in-memory copy.
         */
        private boolean showdetail;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String get商品名() {
            return 商品名;
        }

        public void set商品名(String 商品名) {
            this.商品名 = 商品名;
        }

        public String get交易账户() {
            return 交易账户;
        }

        public void set交易账户(String 交易账户) {
            this.交易账户 = 交易账户;
        }

        public String get交易金额() {
            return 交易金额;
        }

        public void set交易金额(String 交易金额) {
            this.交易金额 = 交易金额;
        }

        public String get账户() {
            return 账户;
        }

        public void set账户(String 账户) {
            this.账户 = 账户;
        }

        public String get转账账号() {
            return 转账账号;
        }

        public void set转账账号(String 转账账号) {
            this.转账账号 = 转账账号;
        }

        public String get状态() {
            return 状态;
        }

        public void set状态(String 状态) {
            this.状态 = 状态;
        }

        public String get录入时间() {
            return 录入时间;
        }

        public void set录入时间(String 录入时间) {
            this.录入时间 = 录入时间;
        }

        public boolean isShowdetail() {
            return showdetail;
        }

        public void setShowdetail(boolean showdetail) {
            this.showdetail = showdetail;
        }
    }
}
