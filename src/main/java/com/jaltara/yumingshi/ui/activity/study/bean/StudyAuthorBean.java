/*
 * Holds one author's profile, which Gson fills from JSON with Chinese keys, and passes it between
 * Android components as a Parcelable. Gson fills the private fields by their serialized names. The
 * Parcel constructor and writeToParcel move the same eight fields in one fixed order, and that
 * order must stay matched for an object to read back intact.
 */
package com.jaltara.yumingshi.ui.activity.study.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StudyAuthorBean implements Parcelable {
    /**
     * 账号 : null
     * 创建群个数 : 1
     * 是否关注 : true
     * 唯一id : 152864523933033303
     */

    @SerializedName("昵称")
    private String name;
    @SerializedName("头像")
    private String portrait;
    @SerializedName("账号")
    private String account;
    @SerializedName("创建群个数")
    private String groupNum;
    /**
     * Kept as a String, so a JSON boolean such as true is stored as the text "true", and a number
     * is stored as its digits.
     */
    @SerializedName("是否关注")
    private String isFollow;
    @SerializedName("唯一id")
    private String onlyId;
    /**
     * Unlike the flags above, this one is a real boolean, so Gson expects a JSON true or false
     * under this key.
     */
    @SerializedName("是否好友")
    private boolean isFriend;

    @SerializedName("老师简介")
    private String introduction;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getGroupNum() {
        return groupNum;
    }

    public void setGroupNum(String groupNum) {
        this.groupNum = groupNum;
    }

    public String getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    public String getOnlyId() {
        return onlyId;
    }

    public void setOnlyId(String onlyId) {
        this.onlyId = onlyId;
    }

    public boolean isFriend() {
        return isFriend;
    }

    public void setFriend(boolean friend) {
        isFriend = friend;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    @Override
    public String toString() {
        return "StudyAuthorBean{" +
                "name='" + name + '\'' +
                ", portrait='" + portrait + '\'' +
                ", account='" + account + '\'' +
                ", groupNum='" + groupNum + '\'' +
                ", isFollow='" + isFollow + '\'' +
                ", onlyId='" + onlyId + '\'' +
                ", isFriend=" + isFriend +
                ", introduction='" + introduction + '\'' +
                '}';
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A new field must go in at
     * the same position in both methods, or every field after it is misread.
     */
    protected StudyAuthorBean(Parcel in) {

        name = in.readString();
        portrait = in.readString();
        account = in.readString();
        groupNum = in.readString();
        isFollow = in.readString();
        onlyId = in.readString();
        // The flag travels as a single byte: writeToParcel writes 1 for true and 0 for false, and
        // any non-zero byte reads back as true.
        isFriend = in.readByte() != 0;
        introduction = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(name);
        dest.writeString(portrait);
        dest.writeString(account);
        dest.writeString(groupNum);
        dest.writeString(isFollow);
        dest.writeString(onlyId);
        dest.writeByte((byte) (isFriend ? 1 : 0));
        dest.writeString(introduction);
    }

    /**
     * Zero means the flattened data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this static field, and Android looks it up by name to rebuild instances
     * and arrays of them.
     */
    public static final Creator<StudyAuthorBean> CREATOR = new Creator<StudyAuthorBean>() {
        @Override
        public StudyAuthorBean createFromParcel(Parcel in) {
            return new StudyAuthorBean(in);
        }

        @Override
        public StudyAuthorBean[] newArray(int size) {
            return new StudyAuthorBean[size];
        }
    };
}
