/*
 * A group-member record of plain fields with getters and setters, passed between Android
 * components as a Parcelable. The parcel layout is a presence byte and optional id, then six
 * strings in field order. The Parcel constructor reads that layout back in the same order.
 * toString prints every field.
 */
package com.chat.chatsdk.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** A member of a group. */
public class GroupUserInfoEntity implements Parcelable {

    /**
     * Nullable; a marker byte in the parcel keeps null apart from 0.
     */
    private Long id;
    private String groupId;
    private String account;
    private String nickName;
    private String portrait;
    private String sort;
    private String type;

    public GroupUserInfoEntity() {
    }

    /**
     * Sets only the nickname; every other field stays null, including id.
     */
    public GroupUserInfoEntity(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Mirrors writeToParcel. All six values after id are strings, so a reordering goes unnoticed
     * and swaps fields.
     */
    protected GroupUserInfoEntity(Parcel in) {
        // A 0 byte means null; any other value means a long follows.
        id = in.readByte() == 0 ? null : in.readLong();
        groupId = in.readString();
        account = in.readString();
        nickName = in.readString();
        portrait = in.readString();
        sort = in.readString();
        type = in.readString();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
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

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the marker byte ahead of the optional long.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(groupId);
        dest.writeString(account);
        dest.writeString(nickName);
        dest.writeString(portrait);
        dest.writeString(sort);
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    /**
     * The static CREATOR Parcelable uses to rebuild instances and typed arrays.
     */
    public static final Creator<GroupUserInfoEntity> CREATOR = new Creator<GroupUserInfoEntity>() {
        @Override
        public GroupUserInfoEntity createFromParcel(Parcel in) {
            return new GroupUserInfoEntity(in);
        }

        @Override
        public GroupUserInfoEntity[] newArray(int size) {
            return new GroupUserInfoEntity[size];
        }
    };

    @Override
    public String toString() {
        // Each string is quoted, so null shows as 'null'.
        return "GroupUserInfoEntity{id=" + id
                + ", groupId='" + groupId + '\''
                + ", account='" + account + '\''
                + ", nickName='" + nickName + '\''
                + ", portrait='" + portrait + '\''
                + ", sort='" + sort + '\''
                + ", type='" + type + '\''
                + '}';
    }
}
