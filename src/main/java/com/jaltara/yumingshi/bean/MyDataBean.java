/*
 * Holds the header data of a user's page, parsed by Gson. Annotated fields take their values from
 * the Chinese JSON keys. The three unannotated fields at the end use their own field names as keys
 * under Gson's default naming. Every count and balance is a String, so callers must parse the
 * values before comparing or adding them.
 */
package com.jaltara.yumingshi.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Profile header of a user's page: counts, balances and profile texts.
 */
public class MyDataBean {
    /**
     * The JSON key is the one in the annotation. The Java name can change freely, but the key must
     * match the response exactly.
     */
    @SerializedName("账号")
    private String account;
    @SerializedName("昵称")
    private String nickname;
    @SerializedName("头像")
    private String headImg;
    @SerializedName("背景图")
    private String bg;
    @SerializedName("简介")
    private String introduction;
    /**
     * Counts arrive as text. A missing key leaves null, so display code should allow for that
     * rather than assume "0".
     */
    @SerializedName("关注数")
    private String focusNum;
    @SerializedName("粉丝数")
    private String fansNum;
    @SerializedName("获赞数")
    private String gainLikeNum;
    @SerializedName("作品数")
    private String workNum;
    @SerializedName("课程数")
    private String courseNum;
    @SerializedName("喜欢数")
    private String likeNum;
    @SerializedName("收藏数")
    private String collectNum;
    /**
     * There is no annotation, so Gson looks for the literal key "bountyCoin". Renaming this field
     * changes the expected key and leaves the value null.
     */
    private String bountyCoin;
    /**
     * money1 and money2 are likewise matched by field name. Nothing in this class says which
     * balance each one holds.
     */
    private String money1;
    private String money2;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getBg() {
        return bg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getFocusNum() {
        return focusNum;
    }

    public void setFocusNum(String focusNum) {
        this.focusNum = focusNum;
    }

    public String getFansNum() {
        return fansNum;
    }

    public void setFansNum(String fansNum) {
        this.fansNum = fansNum;
    }

    public String getGainLikeNum() {
        return gainLikeNum;
    }

    public void setGainLikeNum(String gainLikeNum) {
        this.gainLikeNum = gainLikeNum;
    }

    public String getWorkNum() {
        return workNum;
    }

    public void setWorkNum(String workNum) {
        this.workNum = workNum;
    }

    public String getCourseNum() {
        return courseNum;
    }

    public void setCourseNum(String courseNum) {
        this.courseNum = courseNum;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public String getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(String collectNum) {
        this.collectNum = collectNum;
    }

    public String getBountyCoin() {
        return bountyCoin;
    }

    public void setBountyCoin(String bountyCoin) {
        this.bountyCoin = bountyCoin;
    }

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
}
