/*
 * Holds a shop's profile as strings plus an optional freight rule, and carries it between screens
 * as a Parcelable. The Parcel constructor reads the fields in exactly the order writeToParcel
 * writes them. Freight nests inside as its own Parcelable under the same rule. Adding, removing or
 * reordering a field therefore means changing both methods together.
 */
package com.jaltara.yumingshi.ui.activity.merchant.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The profile of a shop being created or edited.
 */
public class ShopInfoBean implements Parcelable {
    /**
     * No field is checked; latitude and longitude are kept as text, so a caller holding doubles
     * converts them before setting.
     */
    private String type;
    private String cagetory;
    private String name;
    private String icon;
    private String bg;
    private String phone;
    /**
     * Starts as an empty string while every other field starts null, so getRegionType on a new
     * bean returns "" rather than null.
     */
    private String regionType = "";
    private String provice;
    private String city;
    private String district;
    private String detailAddress;
    private String latitude;
    private String longitude;
    private Freight freight;

    public ShopInfoBean() {
    }

    /**
     * Each read must match writeToParcel one for one, type first and freight last; a shifted order
     * puts values into the wrong fields without any error.
     */
    protected ShopInfoBean(Parcel in) {
        type = in.readString();
        cagetory = in.readString();
        name = in.readString();
        icon = in.readString();
        bg = in.readString();
        phone = in.readString();
        regionType = in.readString();
        provice = in.readString();
        city = in.readString();
        district = in.readString();
        detailAddress = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        // The Freight class loader is needed to rebuild the nested object; a null freight written
        // by writeParcelable reads back as null.
        freight = in.readParcelable(Freight.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(cagetory);
        dest.writeString(name);
        dest.writeString(icon);
        dest.writeString(bg);
        dest.writeString(phone);
        dest.writeString(regionType);
        dest.writeString(provice);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(detailAddress);
        dest.writeString(latitude);
        dest.writeString(longitude);
        // writeParcelable records the class name before Freight's own fields, so readParcelable
        // can rebuild it through Freight.CREATOR.
        dest.writeParcelable(freight, flags);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Used by the platform to rebuild beans from a Parcel, for example from intent extras;
     * newArray serves typed arrays.
     */
    public static final Creator<ShopInfoBean> CREATOR = new Creator<ShopInfoBean>() {
        @Override
        public ShopInfoBean createFromParcel(Parcel in) {
            return new ShopInfoBean(in);
        }

        @Override
        public ShopInfoBean[] newArray(int size) {
            return new ShopInfoBean[size];
        }
    };

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCagetory() {
        return cagetory;
    }

    public void setCagetory(String cagetory) {
        this.cagetory = cagetory;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBg() {
        return bg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRegionType() {
        return regionType;
    }

    public void setRegionType(String regionType) {
        this.regionType = regionType;
    }

    public String getProvice() {
        return provice;
    }

    public void setProvice(String provice) {
        this.provice = provice;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public Freight getFreight() {
        return freight;
    }

    public void setFreight(Freight freight) {
        this.freight = freight;
    }

    /**
     * Freight rule: free above full, otherwise cost; free says whether shipping is free.
     */
    public static class Freight implements Parcelable {
        /**
         * Amounts and the flag are all strings; this class does no parsing or arithmetic on them.
         */
        private String full;
        private String cost;
        private String free;

        public Freight() {
        }

        /**
         * Same order rule as the outer class: full, then cost, then free.
         */
        protected Freight(Parcel in) {
            full = in.readString();
            cost = in.readString();
            free = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(full);
            dest.writeString(cost);
            dest.writeString(free);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Lets the outer class's readParcelable, or any other Parcel reader, rebuild a Freight.
         */
        public static final Creator<Freight> CREATOR = new Creator<Freight>() {
            @Override
            public Freight createFromParcel(Parcel in) {
                return new Freight(in);
            }

            @Override
            public Freight[] newArray(int size) {
                return new Freight[size];
            }
        };

        public String getFull() {
            return full;
        }

        public void setFull(String full) {
            this.full = full;
        }

        public String getCost() {
            return cost;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public String getFree() {
            return free;
        }

        public void setFree(String free) {
            this.free = free;
        }
    }
}
