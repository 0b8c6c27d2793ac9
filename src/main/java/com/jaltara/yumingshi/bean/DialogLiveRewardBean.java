/*
 * Carries the data for a live-room reward dialog: two balance strings and the gift list. Each gift
 * holds an id, name, image, price and a choose flag that the dialog toggles. No field has a
 * SerializedName annotation, so Gson matches JSON keys to the field names exactly, and renaming a
 * field breaks parsing.
 */
package com.jaltara.yumingshi.bean;

import java.util.List;

/**
 * Gift list of a live room with the viewer's balances (money1, or remitCoin for 娱乐币).
 */
public class DialogLiveRewardBean {
    /**
     * Both balances are kept as the text received, so comparing one with a gift price means
     * parsing both numbers first.
     */
    private String money1;
    private String remitCoin;
    private List<ListBean> list;

    public String getMoney1() {
        return money1;
    }

    public void setMoney1(String money1) {
        this.money1 = money1;
    }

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
        private String giftId;
        private String giftName;
        private String giftImg;
        /**
         * The price is a string, like the balances, so "5" and "5.00" stay different strings until
         * parsed.
         */
        private String giftPrice;
        /**
         * This flag is not expected in the response, so it is false after parsing until a gift is
         * chosen.
         */
        private boolean choose;

        public String getGiftId() {
            return giftId;
        }

        public void setGiftId(String giftId) {
            this.giftId = giftId;
        }

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public String getGiftImg() {
            return giftImg;
        }

        public void setGiftImg(String giftImg) {
            this.giftImg = giftImg;
        }

        public String getGiftPrice() {
            return giftPrice;
        }

        public void setGiftPrice(String giftPrice) {
            this.giftPrice = giftPrice;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }
}
