/*
 * Holds the detail view of one red envelope: the account type, the total and claimed amounts, the
 * counts, the time until all were claimed, the sender block and the claim list. Amounts are
 * strings and counts are ints, so they need different handling.
 */
package com.jaltara.yumingshi.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Details of a red envelope: the sender, the totals and who claimed how much.
 * time is the number of seconds it took until every envelope was claimed.
 */
public class EnvelopeDetailsBean {
    @SerializedName("账户类型")
    private String accountType;
    /**
     * Both amounts are strings, so the unclaimed amount has to be parsed and subtracted, for
     * example "10.00" minus "3.50" gives 6.50.
     */
    @SerializedName("总金额")
    private String moneyTotal;
    @SerializedName("已领金额")
    private String receivedAmount;
    /**
     * These are plain ints, so the count still to claim is envelopeNum minus getNum, for example
     * 10 − 4 = 6. Both read as 0 when their keys are absent.
     */
    @SerializedName("红包个数")
    private int envelopeNum;
    @SerializedName("已领个数")
    private int getNum;
    /**
     * An absent key gives 0, which looks the same as claimed in zero seconds.
     */
    @SerializedName("领完用时")
    private int time;
    /**
     * The sender block is a nested object under its annotated key and is null if the response
     * omits it.
     */
    @SerializedName("红包信息")
    private DataBean data;
    /**
     * The claim list is read from the unannotated key "list", null if absent, and kept in the
     * order the response gives.
     */
    private List<ListBean> list;

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getMoneyTotal() {
        return moneyTotal;
    }

    public void setMoneyTotal(String moneyTotal) {
        this.moneyTotal = moneyTotal;
    }

    public String getReceivedAmount() {
        return receivedAmount;
    }

    public void setReceivedAmount(String receivedAmount) {
        this.receivedAmount = receivedAmount;
    }

    public int getEnvelopeNum() {
        return envelopeNum;
    }

    public void setEnvelopeNum(int envelopeNum) {
        this.envelopeNum = envelopeNum;
    }

    public int getGetNum() {
        return getNum;
    }

    public void setGetNum(int getNum) {
        this.getNum = getNum;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * The sender's avatar, nickname, amount and envelope type, each read from the key in its
     * annotation.
     */
    public static class DataBean {
        @SerializedName("头像")
        private String headImg;
        @SerializedName("昵称")
        private String nickname;
        @SerializedName("金额")
        private String money;
        @SerializedName("红包类型")
        private String type;

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    public static class ListBean {
        @SerializedName("头像")
        private String headImg;
        @SerializedName("昵称")
        private String nickname;
        @SerializedName("金额")
        private String money;
        /**
         * The rank is a string, so sorting on it compares text, for example "10" sorts before "2".
         */
        @SerializedName("排名")
        private String ranking;
        @SerializedName("时间")
        private String time;

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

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

        public String getRanking() {
            return ranking;
        }

        public void setRanking(String ranking) {
            this.ranking = ranking;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
