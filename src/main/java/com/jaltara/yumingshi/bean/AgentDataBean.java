/*
 * Holds one Gson-decoded record of agent figures. Each field is bound by @SerializedName to a
 * Chinese JSON key, and the class has only plain getters and setters, with no logic or shared
 * state. Every value is kept as a String, so counts and amounts arrive as text and the caller must
 * parse them. A key absent from the JSON leaves its field null.
 */
package com.jaltara.yumingshi.bean;

import com.google.gson.annotations.SerializedName;

/**
 * @des 代理商数据
 */
public class AgentDataBean {

    /**
     * 会员
     * 金卡会员
     * 银卡会员
     * 总现金红包
     * 总现金消费券
     * w_现金红包
     * w_现金消费券
     * y_现金红包
     * y_现金消费券
     */

    @SerializedName("会员")
    private String member;
    /**
     * Gson reads a JSON number into a String field as its text, so a value such as 12 arrives here
     * as "12".
     */
    @SerializedName("金卡会员")
    private String memberGold;
    @SerializedName("银卡会员")
    private String memberSilver;
    @SerializedName("总现金红包")
    private String cashBonus;
    @SerializedName("总现金消费券")
    private String cashCoupon;
    /**
     * The w_ and y_ keys below are filled as separate entries from the total keys above, and
     * nothing here checks that they add up to the totals.
     */
    @SerializedName("w_现金红包")
    private String cashBonusUnused;
    @SerializedName("w_现金消费券")
    private String cashCouponUnused;
    @SerializedName("y_现金红包")
    private String cashBonusUsed;
    @SerializedName("y_现金消费券")
    private String cashCouponUsed;

    public String getMember() {
        return member;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public String getMemberGold() {
        return memberGold;
    }

    public void setMemberGold(String memberGold) {
        this.memberGold = memberGold;
    }

    public String getMemberSilver() {
        return memberSilver;
    }

    public void setMemberSilver(String memberSilver) {
        this.memberSilver = memberSilver;
    }

    public String getCashBonus() {
        return cashBonus;
    }

    public void setCashBonus(String cashBonus) {
        this.cashBonus = cashBonus;
    }

    public String getCashCoupon() {
        return cashCoupon;
    }

    public void setCashCoupon(String cashCoupon) {
        this.cashCoupon = cashCoupon;
    }

    public String getCashBonusUnused() {
        return cashBonusUnused;
    }

    public void setCashBonusUnused(String cashBonusUnused) {
        this.cashBonusUnused = cashBonusUnused;
    }

    public String getCashCouponUnused() {
        return cashCouponUnused;
    }

    public void setCashCouponUnused(String cashCouponUnused) {
        this.cashCouponUnused = cashCouponUnused;
    }

    public String getCashBonusUsed() {
        return cashBonusUsed;
    }

    public void setCashBonusUsed(String cashBonusUsed) {
        this.cashBonusUsed = cashBonusUsed;
    }

    public String getCashCouponUsed() {
        return cashCouponUsed;
    }

    public void setCashCouponUsed(String cashCouponUsed) {
        this.cashCouponUsed = cashCouponUsed;
    }
}
