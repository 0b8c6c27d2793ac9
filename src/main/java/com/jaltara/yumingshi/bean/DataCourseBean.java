/*
 * Carries one video entry decoded by Gson, with fields bound by @SerializedName to Chinese JSON
 * keys and no logic beyond getters and setters. Every value, including counts and ids, is a
 * String. A key missing from the JSON leaves its field null. The class is not Parcelable, so it
 * cannot be put into a Parcel as it stands.
 */
package com.jaltara.yumingshi.bean;

import com.google.gson.annotations.SerializedName;

public class DataCourseBean {

    /**
     * 视频分类id
     * 视频名称
     * 头像
     * 缩略图
     * 视频链接
     * 类别
     * 唯一id
     * 昵称
     * 状态
     * 审核失败原因
     * 是否公开
     * 收藏量
     * 分享量
     * 关联群id
     * 分类
     * 视频类别id
     * 浏览量
     * 账号
     */

    @SerializedName("视频分类id")
    private String videoClassId;
    @SerializedName("视频名称")
    private String videoTitle;
    @SerializedName("头像")
    private String headImg;
    @SerializedName("缩略图")
    private String thumbnail;
    @SerializedName("视频链接")
    private String videoUrl;
    @SerializedName("类别")
    private String videoType;
    @SerializedName("唯一id")
    private String onlyId;
    @SerializedName("昵称")
    private String nickname;
    /**
     * state and cause come from separate keys; cause is filled only when the JSON includes that
     * key and otherwise stays null.
     */
    @SerializedName("状态")
    private String state;
    @SerializedName("审核失败原因")
    private String cause;
    private String 是否公开;
    /**
     * Counts such as collectionNum and lookNum are Strings, so arithmetic on them needs parsing
     * and a guard for null.
     */
    @SerializedName("收藏量")
    private String collectionNum;
    @SerializedName("分享量")
    private String shareId;
    @SerializedName("关联群id")
    private String groupId;
    @SerializedName("分类")
    private String videoClass;
    @SerializedName("视频类别id")
    private String videoTypeId;
    @SerializedName("浏览量")
    private String lookNum;
    @SerializedName("账号")
    private String account;
    /**
     * from and releaseId are bound to 来源 and 发布id, keys not listed in the class comment above.
     */
    @SerializedName("来源")
    private String from;
    @SerializedName("发布id")
    private String releaseId;

    public String getReleaseId() {
        return releaseId;
    }

    public void setReleaseId(String releaseId) {
        this.releaseId = releaseId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getOnlyId() {
        return onlyId;
    }

    public void setOnlyId(String onlyId) {
        this.onlyId = onlyId;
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

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * The getter and setter keep the Chinese field name, so callers use get是否公开 and set是否公开; Gson
     * sets the field directly and does not call them.
     */
    public String get是否公开() {
        return 是否公开;
    }

    public void set是否公开(String 是否公开) {
        this.是否公开 = 是否公开;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getLookNum() {
        return lookNum;
    }

    public void setLookNum(String lookNum) {
        this.lookNum = lookNum;
    }

    public String getCollectionNum() {
        return collectionNum;
    }

    public void setCollectionNum(String collectionNum) {
        this.collectionNum = collectionNum;
    }

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getVideoTypeId() {
        return videoTypeId;
    }

    public void setVideoTypeId(String videoTypeId) {
        this.videoTypeId = videoTypeId;
    }

    public String getVideoClass() {
        return videoClass;
    }

    public void setVideoClass(String videoClass) {
        this.videoClass = videoClass;
    }

    public String getVideoClassId() {
        return videoClassId;
    }

    public void setVideoClassId(String videoClassId) {
        this.videoClassId = videoClassId;
    }

    public String getCause() {
        return cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
