/*
 * Holds one page of oil-account withdrawal records, parsed by Gson. The page number and the entry
 * fields take their values from the Chinese keys in the annotations, while the list is matched by
 * its field name.
 */
package com.jaltara.yumingshi.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of withdrawals from the oil account.
 */
public class OilWithdrawRecordBean {
    /**
     * An int, so a missing key gives 0, and a value Gson cannot read as a number fails the parse.
     */
    @SerializedName("页数")
    private int page;
    /**
     * There is no annotation, so the key is "list". It stays null when absent.
     */
    private List<ListBean> list;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One withdrawal: the account, the method, the amount and the time, all as text from annotated
     * keys.
     */
    public static class ListBean {
        @SerializedName("提现账户")
        private String withdrawAccount;
        @SerializedName("提现方式")
        private String withdrawWay;
        @SerializedName("提现金额")
        private String withdrawMoney;
        @SerializedName("时间")
        private String time;

        public String getWithdrawAccount() {
            return withdrawAccount;
        }

        public void setWithdrawAccount(String withdrawAccount) {
            this.withdrawAccount = withdrawAccount;
        }

        public String getWithdrawWay() {
            return withdrawWay;
        }

        public void setWithdrawWay(String withdrawWay) {
            this.withdrawWay = withdrawWay;
        }

        public String getWithdrawMoney() {
            return withdrawMoney;
        }

        public void setWithdrawMoney(String withdrawMoney) {
            this.withdrawMoney = withdrawMoney;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
