/*
 * Holds one chat message as plain fields with getters and setters, and carries it between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the same fields
 * in the same order. The nullable id is preceded by a presence byte, and the two booleans travel
 * as single bytes. toString prints every field.
 */
package com.chat.chatsdk.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** One chat message; extraId is "ownId-peerId" and names the conversation it belongs to. */
public class ChatEntity implements Parcelable {

    /**
     * Nullable, and the parcel format keeps a null id distinct from 0.
     */
    private Long id;
    private String msgId;
    private String senderId;
    private String receiverId;
    private String groupId;
    private String chatType;
    private String msgType;
    private String msgData;
    private String pushData;
    private String sendTime;
    private int msgState;
    private String extra;
    private String extraId;
    private boolean read;
    private boolean isRecall;

    public ChatEntity() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Moving or adding a field on one
     * side only shifts every later value.
     */
    protected ChatEntity(Parcel in) {
        // A presence byte of 0 means the id was null; any other value is followed by the long.
        id = in.readByte() == 0 ? null : in.readLong();
        msgId = in.readString();
        senderId = in.readString();
        receiverId = in.readString();
        groupId = in.readString();
        chatType = in.readString();
        msgType = in.readString();
        msgData = in.readString();
        pushData = in.readString();
        sendTime = in.readString();
        // msgState is the only int in the layout, sitting between sendTime and extra on both the
        // read and write side.
        msgState = in.readInt();
        extra = in.readString();
        extraId = in.readString();
        // Any nonzero byte reads as true, matching the 1 written for true.
        read = in.readByte() != 0;
        isRecall = in.readByte() != 0;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getChatType() {
        return chatType;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getMsgData() {
        return msgData;
    }

    public void setMsgData(String msgData) {
        this.msgData = msgData;
    }

    public String getPushData() {
        return pushData;
    }

    public void setPushData(String pushData) {
        this.pushData = pushData;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public int getMsgState() {
        return msgState;
    }

    public void setMsgState(int msgState) {
        this.msgState = msgState;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtraId() {
        return extraId;
    }

    public void setExtraId(String extraId) {
        this.extraId = extraId;
    }

    /**
     * A boolean getter named getRead rather than isRead.
     */
    public boolean getRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isRecall() {
        return isRecall;
    }

    /**
     * Writes the same field as setRecall below, so either name sets the recall flag.
     */
    public void setIsRecall(boolean isRecall) {
        this.isRecall = isRecall;
    }

    public void setRecall(boolean isRecall) {
        this.isRecall = isRecall;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the presence byte first so the reader knows whether a long follows.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(msgId);
        dest.writeString(senderId);
        dest.writeString(receiverId);
        dest.writeString(groupId);
        dest.writeString(chatType);
        dest.writeString(msgType);
        dest.writeString(msgData);
        dest.writeString(pushData);
        dest.writeString(sendTime);
        dest.writeInt(msgState);
        dest.writeString(extra);
        dest.writeString(extraId);
        dest.writeByte((byte) (read ? 1 : 0));
        dest.writeByte((byte) (isRecall ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 because the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances. newArray lets typed arrays of
     * messages be read as well.
     */
    public static final Creator<ChatEntity> CREATOR = new Creator<ChatEntity>() {
        @Override
        public ChatEntity createFromParcel(Parcel in) {
            return new ChatEntity(in);
        }

        @Override
        public ChatEntity[] newArray(int size) {
            return new ChatEntity[size];
        }
    };

    @Override
    public String toString() {
        // String fields are wrapped in quotes, so a null shows as 'null' and an empty string as
        // ''.
        return "ChatEntity{id=" + id
                + ", msgId='" + msgId + '\''
                + ", senderId='" + senderId + '\''
                + ", receiverId='" + receiverId + '\''
                + ", groupId='" + groupId + '\''
                + ", chatType='" + chatType + '\''
                + ", msgType='" + msgType + '\''
                + ", msgData='" + msgData + '\''
                + ", pushData='" + pushData + '\''
                + ", sendTime='" + sendTime + '\''
                + ", msgState=" + msgState
                + ", extra='" + extra + '\''
                + ", extraId='" + extraId + '\''
                + ", read=" + read
                + ", isRecall=" + isRecall
                + '}';
    }
}
