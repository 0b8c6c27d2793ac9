/*
 * Models a chat group bound to a course, which Gson decodes from Chinese JSON keys and Android
 * passes between components as a Parcelable. The group holds a list of TeacherBean entries under
 * the terchar_list key. Both classes write their fields in a fixed order, and their Parcel
 * constructors read them back in exactly that order. The isChoose flag has no @SerializedName, so
 * Gson reads and writes it under its own field name.
 */
package com.jaltara.yumingshi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BindingGroupBean implements Parcelable {

    /**
     * 群头像 :
     * 群名称 :
     * 群id :
     * 关联课程名称 :
     * 关联课程id :
     * terchar_list : [{"tercher_id":"","tercher_name":"","tercher_text":""}]
     */

    @SerializedName("群头像")
    private String portrait;
    @SerializedName("群名称")
    private String name;
    /**
     * Gson fills this field from either group_id or the alternate key and writes it out as
     * group_id only; if both keys appear, the one met last in the JSON wins.
     */
    @SerializedName(value = "group_id", alternate = "群id")
    private String account;
    @SerializedName("关联课程名称")
    private String courseName;
    @SerializedName("关联课程id")
    private String courseId;
    /**
     * Held as a String rather than a boolean, so callers must compare its text.
     */
    @SerializedName("是否已加入群")
    private String isAdd;
    @SerializedName("terchar_list")
    private ArrayList<TeacherBean> list;

    private boolean isChoose;


    /**
     * Reads fields in the same order writeToParcel writes them, including the isChoose byte
     * between account and the teacher list; moving a read without moving its write shifts every
     * later field. With no no-arg constructor, Gson builds instances without running any
     * constructor.
     */
    protected BindingGroupBean(Parcel in) {
        portrait = in.readString();
        name = in.readString();
        account = in.readString();
        isChoose = in.readByte() != 0;
        // A null list is written as a length of -1, which createTypedArrayList turns back into
        // null rather than an empty list.
        list = in.createTypedArrayList(TeacherBean.CREATOR);
        courseName = in.readString();
        courseId = in.readString();
        isAdd = in.readString();
    }

    public static final Creator<BindingGroupBean> CREATOR = new Creator<BindingGroupBean>() {
        @Override
        public BindingGroupBean createFromParcel(Parcel in) {
            return new BindingGroupBean(in);
        }

        @Override
        public BindingGroupBean[] newArray(int size) {
            return new BindingGroupBean[size];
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

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public ArrayList<TeacherBean> getList() {
        return list;
    }

    public void setList(ArrayList<TeacherBean> list) {
        this.list = list;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getIsAdd() {
        return isAdd;
    }

    public void setIsAdd(String isAdd) {
        this.isAdd = isAdd;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(portrait);
        dest.writeString(name);
        dest.writeString(account);
        // Writes isChoose as one byte, 1 or 0, which the constructor turns back into true for any
        // nonzero byte.
        dest.writeByte((byte) (isChoose ? 1 : 0));
        dest.writeTypedList(list);
        dest.writeString(courseName);
        dest.writeString(courseId);
        dest.writeString(isAdd);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Includes portrait, name, account, isChoose, list and courseName; courseId and isAdd do not
     * appear in the text.
     */
    @Override
    public String toString() {
        return "BindingGroupBean{" +
                "portrait='" + portrait + '\'' +
                ", name='" + name + '\'' +
                ", account='" + account + '\'' +
                ", isChoose=" + isChoose +
                ", list=" + list +
                ", courseName=" + courseName +
                '}';
    }

    /**
     * Holds one teacher entry from terchar_list. It extends BaseRLBean, whose parcel form is
     * empty, so its own writeToParcel only writes its four strings, in the order id, name,
     * introduction, delete that the Parcel constructor reads.
     */
    public static class TeacherBean extends BaseRLBean implements Parcelable {

        /**
         * tercher_id :
         * tercher_name :
         * tercher_text :
         */

        @SerializedName("tercher_id")
        private String id;
        @SerializedName("tercher_name")
        private String name;
        @SerializedName("tercher_text")
        private String introduction;
        /**
         * Bound to is_delete, a key not listed in the comment above, and kept as a String.
         */
        @SerializedName("is_delete")
        private String delete;

        public TeacherBean(String id, String name, String introduction, String delete) {
            this.id = id;
            this.name = name;
            this.introduction = introduction;
            this.delete = delete;
        }

        protected TeacherBean(Parcel in) {
            id = in.readString();
            name = in.readString();
            introduction = in.readString();
            delete = in.readString();
        }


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

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getDelete() {
            return delete;
        }

        public void setDelete(String delete) {
            this.delete = delete;
        }

        @Override
        public String toString() {
            return "TeacherBean{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", introduction='" + introduction + '\'' +
                    '}';
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(introduction);
            dest.writeString(delete);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
