/*
 * Holds one gift event of a live room: who sent it, with their avatar, and which gift was sent,
 * with its image and count.
 */
package com.jaltara.yumingshi.bean;

/**
 * A gift sent in a live room.
 */
public class LiveRewardBean {
    private String name;
    private String headImg;
    private String giftName;
    private String giftImg;
    /**
     * The count is text, so it must be parsed before any arithmetic. A null or non-numeric value
     * is not guarded here.
     */
    private String giftNum;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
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

    public String getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(String giftNum) {
        this.giftNum = giftNum;
    }
}
