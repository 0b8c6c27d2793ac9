/*
 * Holds a teacher's portrait, name and introduction taken from JSON, plus a pic string, and passes
 * itself between components as a Parcelable. The two public constructors fill separate sets of
 * fields. The parcel round trip carries portrait, name and info.
 */
package com.jaltara.yumingshi.ui.activity.study.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TeacherBean implements Parcelable {

    @SerializedName("头像")
    private String portrait;
    @SerializedName("昵称")
    private String name;
    @SerializedName("简介")
    private String info;
    /**
     * Has no SerializedName, so Gson fills it only from a JSON key spelled exactly pic.
     */
    private String pic;

    /**
     * Fills portrait, name and info and leaves pic null.
     */
    public TeacherBean(String portrait, String name, String info) {
        this.portrait = portrait;
        this.name = name;
        this.info = info;
    }

    /**
     * Fills only pic, so portrait, name and info stay null.
     */
    public TeacherBean(String pic) {
        this.pic = pic;
    }

    /**
     * Reads portrait, name and info in the order writeToParcel writes them. pic is not in the
     * parcel, so it comes back null.
     */
    protected TeacherBean(Parcel in) {
        portrait = in.readString();
        name = in.readString();
        info = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel.
     */
    public static final Creator<TeacherBean> CREATOR = new Creator<TeacherBean>() {
        @Override
        public TeacherBean createFromParcel(Parcel in) {
            return new TeacherBean(in);
        }

        @Override
        public TeacherBean[] newArray(int size) {
            return new TeacherBean[size];
        }
    };

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(portrait);
        dest.writeString(name);
        dest.writeString(info);
    }

    @Override
    public String toString() {
        return "TeacherBean{" +
                "portrait='" + portrait + '\'' +
                ", name='" + name + '\'' +
                ", info='" + info + '\'' +
                ", pic='" + pic + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
