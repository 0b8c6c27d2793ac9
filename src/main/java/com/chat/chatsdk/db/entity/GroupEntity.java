/*
 * A group record of plain fields with getters and setters, passed between Android components as a
 * Parcelable. writeToParcel writes a presence byte and the optional id, then sixteen strings in
 * field order from myId to reward. Five booleans follow, one byte each, in the order top, mute,
 * speak, canJoin, canAddFriend. The Parcel constructor reads the same sequence, so both must
 * change together. toString prints every field.
 */
package com.chat.chatsdk.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** A group that the account myId belongs to. */
public class GroupEntity implements Parcelable {

    /**
     * Nullable; the parcel layout writes a presence byte ahead of it so null survives the round
     * trip.
     */
    private Long id;
    private String myId;
    private String groupId;
    private String name;
    private String nickName;
    private String portrait;
    private String groupPortrait;
    private String groupLeader;
    private String groupType;
    private String myType;
    private String groupLabel;
    private String area;
    private String signature;
    /**
     * Kept as a String; its format is whatever the caller stores.
     */
    private String createDate;
    /**
     * Counts here and in managePeopleNum are Strings, so comparing or adding them needs parsing
     * first.
     */
    private String peopleNum;
    private String managePeopleNum;
    private String reward;
    /**
     * The five booleans from here down are written last, one byte each, in declaration order.
     */
    private boolean top;
    private boolean mute;
    private boolean speak;
    private boolean canJoin;
    private boolean canAddFriend;

    public GroupEntity() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. With sixteen strings in a row, a swap here
     * quietly moves values between fields rather than failing.
     */
    protected GroupEntity(Parcel in) {
        // A 0 byte means the id was null; otherwise a long follows.
        id = in.readByte() == 0 ? null : in.readLong();
        myId = in.readString();
        groupId = in.readString();
        name = in.readString();
        nickName = in.readString();
        portrait = in.readString();
        groupPortrait = in.readString();
        groupLeader = in.readString();
        groupType = in.readString();
        myType = in.readString();
        groupLabel = in.readString();
        area = in.readString();
        signature = in.readString();
        createDate = in.readString();
        peopleNum = in.readString();
        managePeopleNum = in.readString();
        reward = in.readString();
        // Each flag is a single byte where any nonzero value means true. They are read in the
        // order top, mute, speak, canJoin, canAddFriend.
        top = in.readByte() != 0;
        mute = in.readByte() != 0;
        speak = in.readByte() != 0;
        canJoin = in.readByte() != 0;
        canAddFriend = in.readByte() != 0;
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

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getGroupPortrait() {
        return groupPortrait;
    }

    public void setGroupPortrait(String groupPortrait) {
        this.groupPortrait = groupPortrait;
    }

    public String getGroupLeader() {
        return groupLeader;
    }

    public void setGroupLeader(String groupLeader) {
        this.groupLeader = groupLeader;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getMyType() {
        return myType;
    }

    public void setMyType(String myType) {
        this.myType = myType;
    }

    public String getGroupLabel() {
        return groupLabel;
    }

    public void setGroupLabel(String groupLabel) {
        this.groupLabel = groupLabel;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getPeopleNum() {
        return peopleNum;
    }

    public void setPeopleNum(String peopleNum) {
        this.peopleNum = peopleNum;
    }

    public String getManagePeopleNum() {
        return managePeopleNum;
    }

    public void setManagePeopleNum(String managePeopleNum) {
        this.managePeopleNum = managePeopleNum;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    /**
     * Boolean getters mostly use the get prefix; canAddFriend's uses is.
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

    public boolean getSpeak() {
        return speak;
    }

    public void setSpeak(boolean speak) {
        this.speak = speak;
    }

    public boolean getCanJoin() {
        return canJoin;
    }

    public void setCanJoin(boolean canJoin) {
        this.canJoin = canJoin;
    }

    /**
     * Uses the is prefix, unlike the get-prefixed getters of the other flags.
     */
    public boolean isCanAddFriend() {
        return canAddFriend;
    }

    public void setCanAddFriend(boolean canAddFriend) {
        this.canAddFriend = canAddFriend;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Marker byte first so the reader knows whether to read a long.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(myId);
        dest.writeString(groupId);
        dest.writeString(name);
        dest.writeString(nickName);
        dest.writeString(portrait);
        dest.writeString(groupPortrait);
        dest.writeString(groupLeader);
        dest.writeString(groupType);
        dest.writeString(myType);
        dest.writeString(groupLabel);
        dest.writeString(area);
        dest.writeString(signature);
        dest.writeString(createDate);
        dest.writeString(peopleNum);
        dest.writeString(managePeopleNum);
        dest.writeString(reward);
        // Flags are written as 1 or 0 in the same order the Parcel constructor reads them.
        dest.writeByte((byte) (top ? 1 : 0));
        dest.writeByte((byte) (mute ? 1 : 0));
        dest.writeByte((byte) (speak ? 1 : 0));
        dest.writeByte((byte) (canJoin ? 1 : 0));
        dest.writeByte((byte) (canAddFriend ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    /**
     * The static CREATOR Parcelable uses to rebuild a GroupEntity or an array of them.
     */
    public static final Creator<GroupEntity> CREATOR = new Creator<GroupEntity>() {
        @Override
        public GroupEntity createFromParcel(Parcel in) {
            return new GroupEntity(in);
        }

        @Override
        public GroupEntity[] newArray(int size) {
            return new GroupEntity[size];
        }
    };

    @Override
    public String toString() {
        // Strings are quoted, so a null prints as 'null'.
        return "GroupEntity{id=" + id
                + ", myId='" + myId + '\''
                + ", groupId='" + groupId + '\''
                + ", name='" + name + '\''
                + ", nickName='" + nickName + '\''
                + ", portrait='" + portrait + '\''
                + ", groupPortrait='" + groupPortrait + '\''
                + ", groupLeader='" + groupLeader + '\''
                + ", groupType='" + groupType + '\''
                + ", myType='" + myType + '\''
                + ", groupLabel='" + groupLabel + '\''
                + ", area='" + area + '\''
                + ", signature='" + signature + '\''
                + ", createDate='" + createDate + '\''
                + ", peopleNum='" + peopleNum + '\''
                + ", managePeopleNum='" + managePeopleNum + '\''
                + ", reward='" + reward + '\''
                + ", top=" + top
                + ", mute=" + mute
                + ", speak=" + speak
                + ", canJoin=" + canJoin
                + ", canAddFriend=" + canAddFriend
                + '}';
    }
}
