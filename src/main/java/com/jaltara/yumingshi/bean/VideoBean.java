/*
 * Holds one published video or picture post as Gson parses it from JSON. Each field is bound to a
 * Chinese response key through @SerializedName and is exposed through plain getters and setters.
 * Most values, counts, flags and ids included, arrive and stay as strings, so callers parse them
 * before doing arithmetic or comparisons. Related goods come back as a nested list of Goods, and
 * picture details as a list of strings. isGetEnvelope has no annotation, so in practice it changes
 * through its setter, since Gson only fills it from a key spelled exactly like the field.
 */
package com.jaltara.yumingshi.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 视频返回实例化
 */
public class VideoBean extends BaseRLBean {
    /**
     * Gson reads and writes this field under the JSON key in the annotation, not under the Java
     * field name. Renaming the Java field is harmless, but changing the annotation string breaks
     * parsing.
     */
    @SerializedName("发布人账号")
    private String account;//	发布人账号	string
    @SerializedName("头像")
    private String headImg;//	头像	string
    @SerializedName("昵称")
    private String nickname;//	昵称	string
    @SerializedName("标题")
    private String title;//	标题	string
    @SerializedName("消息类型")
    private String messageType;//	消息类型	string
    /**
     * Amounts and counts from here down are strings, so a missing key gives null rather than 0. A
     * value such as "12" must be parsed before it can be incremented, for example after a like.
     */
    @SerializedName("打赏金额")
    private String rewardNum;//	打赏金额	string
    @SerializedName("点赞数")
    private String likeNum;//	点赞数	string
    @SerializedName("评论数")
    private String commentNum;//	评论数	string
    @SerializedName("查看数")
    private String lookNum;//	查看数	string
    @SerializedName("分享数")
    private String shareNum;//	分享数	string
    @SerializedName("消息id")
    private String messageId;//	消息id	string
    @SerializedName("发布id")
    private String releaseID;//	发布id	string
    @SerializedName("商户类别")
    private String merchantType;//	商户类别	string
    @SerializedName("发布标识")
    private String releaseType;//	发布标识	string
    @SerializedName("缩略图")
    private String thumbnail;//	缩略图	string
    @SerializedName("视频图片")
    private String videoImg;//	视频图片	string
    @SerializedName("视频地址")
    private String videoUrl;//	视频地址	string
    /**
     * Follow and like states are strings too, so checking them means comparing with equals against
     * the value the server sends, not a boolean test.
     */
    @SerializedName("是否关注")
    private String isFocus;// 是否关注	string
    @SerializedName("是否点赞")
    private String isLike;// 是否点赞	string
    @SerializedName("关联id")
    private String associatedId;//关联id	string
    /**
     * Stays null when the key is absent from the response, so check for null before iterating.
     */
    @SerializedName("关联商品")
    private List<Goods> goodsList;// 关联商品

    /**
     * Unlike the neighbouring fields this is an int, so an absent key leaves 0 and Gson must be
     * able to read the value as a number.
     */
    @SerializedName("红包关闭标识")
    private int isEnvelope;
    private boolean isGetEnvelope;

    @SerializedName("是否可跳转")
    private String canJump;

    /**
     * Parsed from a JSON array of strings, and null when the key is absent.
     */
    @SerializedName("图文详情")
    private List<String> pictureList;

    @SerializedName("发布时间")
    private String releaseTime;

    public List<String> getPictureList() {
        return pictureList;
    }

    public void setPictureList(List<String> pictureList) {
        this.pictureList = pictureList;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    /**
     * The accessor names differ from the field: the getter is isGetEnvelope and the setter is
     * setGetEnvelope.
     */
    public boolean isGetEnvelope() {
        return isGetEnvelope;
    }

    public void setGetEnvelope(boolean getEnvelope) {
        isGetEnvelope = getEnvelope;
    }

    public int getIsEnvelope() {
        return isEnvelope;
    }

    public void setIsEnvelope(int isEnvelope) {
        this.isEnvelope = isEnvelope;
    }

    /**
     * Declared below the accessors but parsed the same way, because field order does not matter to
     * Gson.
     */
    @SerializedName("发布人唯一id")
    private String releaseOnlyId;

    public String getReleaseOnlyId() {
        return releaseOnlyId;
    }

    public void setReleaseOnlyId(String releaseOnlyId) {
        this.releaseOnlyId = releaseOnlyId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getRewardNum() {
        return rewardNum;
    }

    public void setRewardNum(String rewardNum) {
        this.rewardNum = rewardNum;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public String getLookNum() {
        return lookNum;
    }

    public void setLookNum(String lookNum) {
        this.lookNum = lookNum;
    }

    public String getShareNum() {
        return shareNum;
    }

    public void setShareNum(String shareNum) {
        this.shareNum = shareNum;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getReleaseID() {
        return releaseID;
    }

    public void setReleaseID(String releaseID) {
        this.releaseID = releaseID;
    }

    public String getMerchantType() {
        return merchantType;
    }

    public void setMerchantType(String merchantType) {
        this.merchantType = merchantType;
    }

    public String getReleaseType() {
        return releaseType;
    }

    public void setReleaseType(String releaseType) {
        this.releaseType = releaseType;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public void setVideoImg(String videoImg) {
        this.videoImg = videoImg;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getIsFocus() {
        return isFocus;
    }

    public void setIsFocus(String isFocus) {
        this.isFocus = isFocus;
    }

    public String getIsLike() {
        return isLike;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    public String getAssociatedId() {
        return associatedId;
    }

    public void setAssociatedId(String associatedId) {
        this.associatedId = associatedId;
    }

    public List<Goods> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<Goods> goodsList) {
        this.goodsList = goodsList;
    }

    public String getCanJump() {
        return canJump;
    }

    public void setCanJump(String canJump) {
        this.canJump = canJump;
    }

    /**
     * Static nested, so Gson can create it without an enclosing VideoBean. Each element of the
     * related-goods array becomes one Goods.
     */
    public static class Goods {
        /**
         * This key is the plain ASCII id while the other goods keys are Chinese. The price is also
         * kept as a string.
         */
        @SerializedName("id")
        private String id;  //商品id
        @SerializedName("商品名称")
        private String goodsName;
        @SerializedName("商品价格")
        private String goodsprice;
        /**
         * Two separate image keys are mapped, one to goodsImgUrl and one to goodsImg. They are
         * read independently, and neither falls back to the other.
         */
        @SerializedName("图片地址")
        private String goodsImgUrl;
        @SerializedName("商品图片")
        private String goodsImg;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsprice() {
            return goodsprice;
        }

        public void setGoodsprice(String goodsprice) {
            this.goodsprice = goodsprice;
        }

        public String getGoodsImgUrl() {
            return goodsImgUrl;
        }

        public void setGoodsImgUrl(String goodsImgUrl) {
            this.goodsImgUrl = goodsImgUrl;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public void setGoodsImg(String goodsImg) {
            this.goodsImg = goodsImg;
        }
    }
}
