/*
 * Extends the chat SDK's FriendEntity with a selection flag and a group type, so a friend can be
 * picked in a list and passed between Android components. Its parcel form is the friend's own
 * fields followed by the two extras. The last constructor builds an instance from an existing
 * FriendEntity.
 */
package com.jaltara.yumingshi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chat.chatsdk.db.entity.FriendEntity;

public class GroupChooseFriendsBean extends FriendEntity implements Parcelable {

    private boolean isChoose;

    private String groupType;


    /**
     * Reads the friend's fields, then isChoose and groupType, the order writeToParcel writes them;
     * keep the two in step.
     */
    protected GroupChooseFriendsBean(Parcel in) {
        super(in);
        isChoose = in.readByte() != 0;
        groupType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Calls the superclass first so the friend's fields come before the two extras, matching
        // the read order in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (isChoose ? 1 : 0));
        dest.writeString(groupType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GroupChooseFriendsBean> CREATOR = new Creator<GroupChooseFriendsBean>() {
        @Override
        public GroupChooseFriendsBean createFromParcel(Parcel in) {
            return new GroupChooseFriendsBean(in);
        }

        @Override
        public GroupChooseFriendsBean[] newArray(int size) {
            return new GroupChooseFriendsBean[size];
        }
    };

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    /**
     * Copies only friendId, nickName, portrait and sort from entity; any other FriendEntity field
     * keeps whatever FriendEntity's implicit no-arg constructor gave it.
     */
    public GroupChooseFriendsBean(FriendEntity entity, boolean isChoose, String groupType) {
        setFriendId(entity.getFriendId());
        setNickName(entity.getNickName());
        setPortrait(entity.getPortrait());
        setSort(entity.getSort());
        setChoose(isChoose);
        setGroupType(groupType);
    }
}
