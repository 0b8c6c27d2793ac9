package com.jaltara.yumingshi.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a discover feed (flash, life, video): the items and the web pages they open.
 */
public class DiscoverOtherBean {
    @SerializedName("页数")
    private int page;
    @SerializedName("条数")
    private int num;
    @SerializedName("图文跳转路径")
    private String imgUrl;
    @SerializedName("用户版跳转路径")
    private String newUrl;
    private List<SubBean> list;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getNewUrl() {
        return newUrl;
    }

    public void setNewUrl(String newUrl) {
        this.newUrl = newUrl;
    }

    public List<SubBean> getList() {
        return list;
    }

    public void setList(List<SubBean> list) {
        this.list = list;
    }

    public static class SubBean {
        private String id;
        @SerializedName("消息id")
        private String messageId;
        @SerializedName("消息类型")
        private String type;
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
        @SerializedName("视频图片")
        private String subVideoImgUrl;
        @SerializedName("视频地址")
        private String videoUrl;
        @SerializedName("查看数")
        private String lookNum;
        @SerializedName("点赞数")
        private String likeNum;
        @SerializedName("是否点赞")
        private String isLike;
        @SerializedName("红包关闭标识")
        private int isEnvelope;
        @SerializedName("关联商品")
        private List<GoodsImgBean> goodsImgList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMessageId() {
            return messageId;
        }

        public void setMessageId(String messageId) {
            this.messageId = messageId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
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

        public String getSubVideoImgUrl() {
            return subVideoImgUrl;
        }

        public void setSubVideoImgUrl(String subVideoImgUrl) {
            this.subVideoImgUrl = subVideoImgUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getLookNum() {
            return lookNum;
        }

        public void setLookNum(String lookNum) {
            this.lookNum = lookNum;
        }

        public String getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(String likeNum) {
            this.likeNum = likeNum;
        }

        public String getIsLike() {
            return isLike;
        }

        public void setIsLike(String isLike) {
            this.isLike = isLike;
        }

        public int getIsEnvelope() {
            return isEnvelope;
        }

        public void setIsEnvelope(int isEnvelope) {
            this.isEnvelope = isEnvelope;
        }

        public List<GoodsImgBean> getGoodsImgList() {
            return goodsImgList;
        }

        public void setGoodsImgList(List<GoodsImgBean> goodsImgList) {
            this.goodsImgList = goodsImgList;
        }

        public static class GoodsImgBean {
            @SerializedName("图片")
            private String img;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }
    }
}
