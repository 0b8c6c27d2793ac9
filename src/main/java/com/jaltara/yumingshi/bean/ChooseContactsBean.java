/*
 * Holds one contact in a selectable list, with a selection flag and an optional type, and moves
 * between Android components as a Parcelable. Unlike the neighbouring beans, none of its fields
 * carries @SerializedName. The three public constructors fill different subsets of fields. The
 * Parcel constructor and writeToParcel must keep the same field order.
 */
package com.jaltara.yumingshi.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @des 选择联系人
 */
public class ChooseContactsBean extends BaseRLBean implements Parcelable {

    /**
     * friend_id :
     * sort :
     * notename :
     * portrait :
     */

    private String friendId;
    private String sort;
    private String nickName;
    private String noteName;
    private String portrait;
    private boolean isChoose;
    private String type;

    /**
     * Leaves type null; the seven-argument form is the one that sets it.
     */
    public ChooseContactsBean(String friendId, String sort, String nickName, String noteName, String portrait, boolean isChoose) {
        this.friendId = friendId;
        this.sort = sort;
        this.nickName = nickName;
        this.noteName = noteName;
        this.portrait = portrait;
        this.isChoose = isChoose;
    }

    public ChooseContactsBean(String friendId, String sort, String nickName, String noteName, String portrait, boolean isChoose, String type) {
        this.friendId = friendId;
        this.sort = sort;
        this.nickName = nickName;
        this.noteName = noteName;
        this.portrait = portrait;
        this.isChoose = isChoose;
        this.type = type;
    }

    /**
     * Sets only nickName; every other string stays null and isChoose stays false, so code reading
     * such an entry must allow for a null friendId.
     */
    public ChooseContactsBean(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Reads five strings, the isChoose byte and then type, in the order writeToParcel writes them;
     * a null string written by writeString reads back as null.
     */
    protected ChooseContactsBean(Parcel in) {
        friendId = in.readString();
        sort = in.readString();
        nickName = in.readString();
        noteName = in.readString();
        portrait = in.readString();
        isChoose = in.readByte() != 0;
        type=in.readString();
    }

    public static final Creator<ChooseContactsBean> CREATOR = new Creator<ChooseContactsBean>() {
        @Override
        public ChooseContactsBean createFromParcel(Parcel in) {
            return new ChooseContactsBean(in);
        }

        @Override
        public ChooseContactsBean[] newArray(int size) {
            return new ChooseContactsBean[size];
        }
    };

    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNoteName() {
        return noteName;
    }

    public void setNoteName(String noteName) {
        this.noteName = noteName;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Writes isChoose as a byte, 1 for true and 0 for false, because the constructor decodes any
     * nonzero byte as true.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(friendId);
        dest.writeString(sort);
        dest.writeString(nickName);
        dest.writeString(noteName);
        dest.writeString(portrait);
        dest.writeByte((byte) (isChoose ? 1 : 0));
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
