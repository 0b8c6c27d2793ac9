/*
 * A friend record of plain fields with getters and setters that travels between Android components
 * as a Parcelable. The parcel layout is a presence byte and id, then ten strings from myId to
 * groupLabel in field order, then top and mute as one byte each. The Parcel constructor reads that
 * layout back in the same order. toString lists every field.
 */
package com.chat.chatsdk.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** A friend of the account myId. */
public class FriendEntity implements Parcelable {

    /**
     * Nullable; the parcel code writes a marker byte so a null id comes back as null rather than
     * 0.
     */
    private Long id;
    private String myId;
    private String friendId;
    private String onlyId;
    private String nickName;
    private String noteName;
    private String portrait;
    private String signature;
    private String area;
    private String sort;
    private String groupLabel;
    /**
     * This flag and mute are the only non-string fields besides id, and each is packed into one
     * byte.
     */
    private boolean top;
    private boolean mute;

    public FriendEntity() {
    }

    /**
     * Must mirror writeToParcel field for field. Any reordering on one side hands every later
     * string to the wrong field.
     */
    protected FriendEntity(Parcel in) {
        // The byte tells whether a long follows: 0 means null.
        id = in.readByte() == 0 ? null : in.readLong();
        myId = in.readString();
        friendId = in.readString();
        onlyId = in.readString();
        nickName = in.readString();
        noteName = in.readString();
        portrait = in.readString();
        signature = in.readString();
        area = in.readString();
        sort = in.readString();
        groupLabel = in.readString();
        // Any nonzero byte reads as true.
        top = in.readByte() != 0;
        mute = in.readByte() != 0;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMyId() {
        return myId;
    }

    public void setMyId(String myId) {
        this.myId = myId;
    }

    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public String getOnlyId() {
        return onlyId;
    }

    public void setOnlyId(String onlyId) {
        this.onlyId = onlyId;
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

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getGroupLabel() {
        return groupLabel;
    }

    public void setGroupLabel(String groupLabel) {
        this.groupLabel = groupLabel;
    }

    /**
     * Boolean getters here use the get prefix rather than is.
     */
    public boolean getTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public boolean getMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The marker byte is written before the optional long so the reader can skip it when id is
        // null.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(myId);
        dest.writeString(friendId);
        dest.writeString(onlyId);
        dest.writeString(nickName);
        dest.writeString(noteName);
        dest.writeString(portrait);
        dest.writeString(signature);
        dest.writeString(area);
        dest.writeString(sort);
        dest.writeString(groupLabel);
        // The boolean flags come last, matching the two byte reads at the end of the Parcel
        // constructor.
        dest.writeByte((byte) (top ? 1 : 0));
        dest.writeByte((byte) (mute ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    /**
     * The static CREATOR Parcelable uses to rebuild a FriendEntity or an array of them.
     */
    public static final Creator<FriendEntity> CREATOR = new Creator<FriendEntity>() {
        @Override
        public FriendEntity createFromParcel(Parcel in) {
            return new FriendEntity(in);
        }

        @Override
        public FriendEntity[] newArray(int size) {
            return new FriendEntity[size];
        }
    };

    @Override
    public String toString() {
        // Quotes each string, so null appears as 'null' and an empty value as ''.
        return "FriendEntity{id=" + id
                + ", myId='" + myId + '\''
                + ", friendId='" + friendId + '\''
                + ", onlyId='" + onlyId + '\''
                + ", nickName='" + nickName + '\''
                + ", noteName='" + noteName + '\''
                + ", portrait='" + portrait + '\''
                + ", signature='" + signature + '\''
                + ", area='" + area + '\''
                + ", sort='" + sort + '\''
                + ", groupLabel='" + groupLabel + '\''
                + ", top=" + top
                + ", mute=" + mute
                + '}';
    }
}
