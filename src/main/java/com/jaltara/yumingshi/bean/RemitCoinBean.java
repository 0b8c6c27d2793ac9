/*
 * Holds the user's coin balance together with the recharge packages to choose from. Each package
 * carries a selection flag that the screen sets while the user picks one.
 */
package com.jaltara.yumingshi.bean;

import java.util.List;

/**
 * The coin balance and the recharge packages.
 */
public class RemitCoinBean {
    private String remitCoin;
    /**
     * Null when the response has no list, so check it before iterating.
     */
    private List<ListBean> list;

    public String getRemitCoin() {
        return remitCoin;
    }

    public void setRemitCoin(String remitCoin) {
        this.remitCoin = remitCoin;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String id;
        private String coinNum;
        private String price;
        /**
         * A UI selection flag, false by default. Nothing here keeps only one package chosen, so
         * the caller must clear the others itself.
         */
        private boolean choose;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCoinNum() {
            return coinNum;
        }

        public void setCoinNum(String coinNum) {
            this.coinNum = coinNum;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }
}
