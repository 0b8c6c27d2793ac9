/*
 * Holds one entry of a user's works or liked works, parsed by Gson from JSON whose keys are the
 * Chinese names in the SerializedName annotations. Through MultiItemEntity, getItemType tells a
 * multi-type list adapter which row layout to use. The JSON keys, not the field names, are what
 * must match the response, so renaming a field is harmless but changing an annotation breaks
 * parsing.
 */
package com.jaltara.yumingshi.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

/**
 * A work or liked work on a user's page. Videos use the video row (2), everything else the goods row (1).
 */
public class MyDataAdapterBean implements MultiItemEntity {
    /**
     * Id of the published entry. messageId below is a separate id carried by the same record.
     */
    @SerializedName("发布id")
    private String listId;
    @SerializedName("消息id")
    private String messageId;
    @SerializedName("消息类型")
    private String messageType;
    @SerializedName("发布标识")
    private String releaseType;
    @SerializedName("标题")
    private String title;
    @SerializedName("昵称")
    private String nickname;
    @SerializedName("头像")
    private String headImg;
    @SerializedName("缩略图")
    private String thumbnail;
    @SerializedName("查看数")
    private String lookNum;
    /**
     * An int, unlike the other fields. A missing key leaves it at 0, and a non-numeric value in
     * the JSON makes Gson fail the whole parse.
     */
    @SerializedName("红包关闭标识")
    private int isEnvelope;
    /**
     * Review state of the entry. cause holds the text that goes with a failed review.
     */
    @SerializedName("状态")
    private String state;
    @SerializedName("审核失败原因")
    private String cause;
    @SerializedName("发布时间")
    private String releaseTime;
    /**
     * Filled only where the response carries the key, as on a liked-works list. Otherwise it stays
     * null.
     */
    @SerializedName("点赞时间")
    private String likeTime;

    public String getListId() {
        return listId;
    }

    public void setListId(String listId) {
        this.listId = listId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getReleaseType() {
        return releaseType;
    }

    public void setReleaseType(String releaseType) {
        this.releaseType = releaseType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getLookNum() {
        return lookNum;
    }

    public void setLookNum(String lookNum) {
        this.lookNum = lookNum;
    }

    public int getIsEnvelope() {
        return isEnvelope;
    }

    public void setIsEnvelope(int isEnvelope) {
        this.isEnvelope = isEnvelope;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCause() {
        return cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getLikeTime() {
        return likeTime;
    }

    public void setLikeTime(String likeTime) {
        this.likeTime = likeTime;
    }

    @Override
    public int getItemType() {
        // Exact string match with no trimming. A null or any other messageType yields 1, so only a
        // value equal to the literal gets row type 2. For example, null gives 1 and the literal
        // gives 2. These numbers must match the layouts registered in the adapter.
        return "视频".equals(messageType) ? 2 : 1;
    }
}
