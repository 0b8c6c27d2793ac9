/*
 * Plain data holder for one conversation-list row, and DaoSession registers the class with the
 * message DAO. Each field has a matching getter and setter, and nothing validates or derives
 * values, so a caller gets back whatever it or the stored row set. The top and mute flags use
 * get-prefixed getters, while the recall flag uses an is-prefixed getter. toString prints every
 * field for logging.
 */
package com.chat.chatsdk.db.entity;

/** One row of the conversation list: the last message between senderId (me) and receiverId. */
public class MessageEntity {

    private Long id;
    private String msgId;
    private String senderId;
    private String receiverId;
    private String chatType;
    private String msgType;
    /**
     * Primitive, so a state that was never set reads as 0 rather than null.
     */
    private int msgState;
    private String sendTime;
    /**
     * Boxed, so it stays null until set, and unboxing that null into an int throws a
     * NullPointerException.
     */
    private Integer timeStamp;
    private String pushData;
    /**
     * Starts at 0, so a freshly built row counts no unread messages. setNoReadNum takes a
     * primitive int, so the setter can never put null back into this field.
     */
    private Integer noReadNum = 0;
    private boolean top;
    private boolean mute;
    private boolean isRecall;

    public MessageEntity() {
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

    public int getMsgState() {
        return msgState;
    }

    public void setMsgState(int msgState) {
        this.msgState = msgState;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public Integer getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Integer timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getPushData() {
        return pushData;
    }

    public void setPushData(String pushData) {
        this.pushData = pushData;
    }

    public Integer getNoReadNum() {
        return noReadNum;
    }

    public void setNoReadNum(int noReadNum) {
        this.noReadNum = noReadNum;
    }

    /**
     * Uses the get prefix rather than is, like getMute below, so callers must look for getTop.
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

    public boolean isRecall() {
        return isRecall;
    }

    /**
     * The pair is setIsRecall and isRecall(), the same naming ChatEntityDao calls on its own
     * entity's recall flag.
     */
    public void setIsRecall(boolean isRecall) {
        this.isRecall = isRecall;
    }

    @Override
    public String toString() {
        // Concatenates every field and quotes the strings, so a null string prints as 'null'
        // inside quotes.
        return "MessageEntity{id=" + id
                + ", msgId='" + msgId + '\''
                + ", senderId='" + senderId + '\''
                + ", receiverId='" + receiverId + '\''
                + ", chatType='" + chatType + '\''
                + ", msgType='" + msgType + '\''
                + ", msgState=" + msgState
                + ", sendTime='" + sendTime + '\''
                + ", timeStamp=" + timeStamp
                + ", pushData='" + pushData + '\''
                + ", noReadNum=" + noReadNum
                + ", top=" + top
                + ", mute=" + mute
                + ", isRecall=" + isRecall
                + '}';
    }
}
