/*
 * Holds one page of wallet history: a few balance and explanation strings at the top, plus the
 * page's rows as ListBean entries. Every value is text as received, amounts and times included.
 * Nothing here sums, parses or orders the rows; display code reads the fields through the getters.
 */
package com.jaltara.yumingshi.bean;

import java.util.List;

/**
 * One page of a wallet account's history with the current balances.
 */
public class WalletListBean {
    private String money1;
    private String money2;
    private String bountyCoin;
    private String exchangeExplain;
    /**
     * Stays null until setList is called. A page may therefore come without rows, so callers must
     * check for null as well as for an empty list.
     */
    private List<ListBean> list;

    public String getMoney1() {
        return money1;
    }

    public void setMoney1(String money1) {
        this.money1 = money1;
    }

    public String getMoney2() {
        return money2;
    }

    public void setMoney2(String money2) {
        this.money2 = money2;
    }

    public String getBountyCoin() {
        return bountyCoin;
    }

    public void setBountyCoin(String bountyCoin) {
        this.bountyCoin = bountyCoin;
    }

    public String getExchangeExplain() {
        return exchangeExplain;
    }

    public void setExchangeExplain(String exchangeExplain) {
        this.exchangeExplain = exchangeExplain;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One history row. Its money and time are plain strings, so sign, currency and date format
     * come unchanged from whoever filled the row.
     */
    public static class ListBean {
        private String explain;
        private String money;
        private String nickname;
        private String groupName;
        private String time;

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
