/*
 * Models one home-screen entry decoded by Gson, with a picture, two titles and a list of SonPic
 * items, and is Parcelable through BaseRLBean. Its parcel form holds only pic, title1 and title2.
 * sonPics is not written, so an instance read back from a Parcel has sonPics null. SonPic is a
 * separate Parcelable holding one picture string.
 */
package com.jaltara.yumingshi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * @des 首页列表
 */
public class HomeGuidBean extends BaseRLBean implements Parcelable {

    /**
     * 指导图片
     * 图片
     * 二级标题
     * 二级副标题
     */

    @SerializedName("图片")
    String pic;
    @SerializedName("二级标题")
    private String title1;
    @SerializedName("二级副标题")
    private String title2;
    @SerializedName("指导图片")
    ArrayList<SonPic> sonPics;

    /**
     * Reads the three strings in write order and does not read sonPics. With no other constructor,
     * Gson creates instances without calling one.
     */
    protected HomeGuidBean(Parcel in) {
        pic = in.readString();
        title1 = in.readString();
        title2 = in.readString();
    }

    public static final Creator<HomeGuidBean> CREATOR = new Creator<HomeGuidBean>() {
        @Override
        public HomeGuidBean createFromParcel(Parcel in) {
            return new HomeGuidBean(in);
        }

        @Override
        public HomeGuidBean[] newArray(int size) {
            return new HomeGuidBean[size];
        }
    };

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTitle1() {
        return title1;
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
    }

    public String getTitle2() {
        return title2;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public ArrayList<SonPic> getSonPics() {
        return sonPics;
    }

    public void setSonPics(ArrayList<SonPic> sonPics) {
        this.sonPics = sonPics;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pic);
        dest.writeString(title1);
        dest.writeString(title2);
    }

    @Override
    public String toString() {
        return "HomeGuidBean{" +
                "pic='" + pic + '\'' +
                ", title1='" + title1 + '\'' +
                ", title2='" + title2 + '\'' +
                ", sonPics=" + sonPics +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Uses the same 图片 key as HomeGuidBean.pic, but Gson reads it inside each 指导图片 array element,
     * so the two do not clash.
     */
    public static class SonPic implements Parcelable {
        @SerializedName("图片")
        String sonPic;

        protected SonPic(Parcel in) {
            sonPic = in.readString();
        }

        public static final Creator<SonPic> CREATOR = new Creator<SonPic>() {
            @Override
            public SonPic createFromParcel(Parcel in) {
                return new SonPic(in);
            }

            @Override
            public SonPic[] newArray(int size) {
                return new SonPic[size];
            }
        };

        public String getSonPic() {
            return sonPic;
        }

        public void setSonPic(String sonPic) {
            this.sonPic = sonPic;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the only field, which the Parcel constructor reads back.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(sonPic);
        }
    }
}
