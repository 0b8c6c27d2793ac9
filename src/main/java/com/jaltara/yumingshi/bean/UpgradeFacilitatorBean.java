/*
 * Carries the price and terms of the service-provider upgrade from one Android component to
 * another as a Parcelable. writeToParcel writes the fields and the Parcel constructor, reached
 * through CREATOR, reads them back in the same fixed order. The getters and setters only store
 * values; no price, bean or voucher arithmetic happens here.
 */
package com.jaltara.yumingshi.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Price and terms of becoming a service provider. bean is the gold beans the user can pay with;
 * proportion beans make one unit of money.
 */
public class UpgradeFacilitatorBean implements Parcelable {
    private String bg;
    private String price;
    private String priceExplain;
    private String originalPrice;
    private String originalPriceExplain;
    private String explain;
    /**
     * The class comment's rule applies to this field and proportion. For example, 250 beans at a
     * proportion of 100 make 2.5 units of money. This class stores both as raw ints and converts
     * nothing.
     */
    private int bean;
    private int proportion;
    private int voucherNum;
    private String referrerAccount;
    private String referrerName;

    /**
     * Gives an empty bean: strings stay null and the three ints stay 0 until they are set.
     */
    public UpgradeFacilitatorBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them: six strings, then bean,
     * proportion and voucherNum, then the two referrer strings. A field added, moved or removed in
     * one method but not the other shifts every later value into the wrong field. A null string
     * survives the round trip as null.
     */
    protected UpgradeFacilitatorBean(Parcel in) {
        bg = in.readString();
        price = in.readString();
        priceExplain = in.readString();
        originalPrice = in.readString();
        originalPriceExplain = in.readString();
        explain = in.readString();
        bean = in.readInt();
        proportion = in.readInt();
        voucherNum = in.readInt();
        referrerAccount = in.readString();
        referrerName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the contract with the Parcel constructor; keep the two lists in
        // step line by line.
        dest.writeString(bg);
        dest.writeString(price);
        dest.writeString(priceExplain);
        dest.writeString(originalPrice);
        dest.writeString(originalPriceExplain);
        dest.writeString(explain);
        dest.writeInt(bean);
        dest.writeInt(proportion);
        dest.writeInt(voucherNum);
        dest.writeString(referrerAccount);
        dest.writeString(referrerName);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and ints and no file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static field by name when it rebuilds the bean from a Parcel,
     * so it must keep the name CREATOR. newArray only sizes a typed array and fills nothing.
     */
    public static final Creator<UpgradeFacilitatorBean> CREATOR = new Creator<UpgradeFacilitatorBean>() {
        @Override
        public UpgradeFacilitatorBean createFromParcel(Parcel in) {
            return new UpgradeFacilitatorBean(in);
        }

        @Override
        public UpgradeFacilitatorBean[] newArray(int size) {
            return new UpgradeFacilitatorBean[size];
        }
    };

    public String getBg() {
        return bg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceExplain() {
        return priceExplain;
    }

    public void setPriceExplain(String priceExplain) {
        this.priceExplain = priceExplain;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getOriginalPriceExplain() {
        return originalPriceExplain;
    }

    public void setOriginalPriceExplain(String originalPriceExplain) {
        this.originalPriceExplain = originalPriceExplain;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public int getBean() {
        return bean;
    }

    public void setBean(int bean) {
        this.bean = bean;
    }

    public int getProportion() {
        return proportion;
    }

    public void setProportion(int proportion) {
        this.proportion = proportion;
    }

    public int getVoucherNum() {
        return voucherNum;
    }

    public void setVoucherNum(int voucherNum) {
        this.voucherNum = voucherNum;
    }

    public String getReferrerAccount() {
        return referrerAccount;
    }

    public void setReferrerAccount(String referrerAccount) {
        this.referrerAccount = referrerAccount;
    }

    public String getReferrerName() {
        return referrerName;
    }

    public void setReferrerName(String referrerName) {
        this.referrerName = referrerName;
    }
}
