/*
 * Models one post on a user's page as Gson reads it, together with three nested lists: pictures,
 * the people who liked it and its comments. Post and comment both keep two ids, one from their own
 * id key and one from the key 唯一id. Like also maps its id to 唯一id, so a like and a comment by the
 * same person share that value.
 */
package com.jaltara.yumingshi.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A post on a user's page with its pictures, likes and comments.
 */
public class DynamicBean extends BaseRLBean {
    /**
     * id comes from the post-id key, while onlyId comes from the key 唯一id that Like and Comment
     * also use.
     */
    @SerializedName("说说id")
    private String id;
    @SerializedName("唯一id")
    private String onlyId;
    @SerializedName("账号")
    private String account;
    @SerializedName("昵称")
    private String name;
    @SerializedName("头像")
    private String portrait;
    @SerializedName("内容")
    private String content;
    @SerializedName("发布时间")
    private String time;
    @SerializedName("类型")
    private String type;
    /**
     * Despite its name, state is read from the key 权限.
     */
    @SerializedName("权限")
    private String state;
    /**
     * This field is a primitive boolean, so an absent key reads as false, the same as "not liked".
     */
    @SerializedName("是否点赞")
    private boolean like;
    /**
     * All three lists are ArrayList fields, so Gson builds ArrayLists, and each is null when its
     * key is absent.
     */
    @SerializedName("图片")
    private ArrayList<PictureBean> pics;
    @SerializedName("点赞列表")
    private ArrayList<Like> likePeople;
    @SerializedName("评论列表")
    private ArrayList<Comment> comments;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOnlyId() {
        return onlyId;
    }

    public void setOnlyId(String onlyId) {
        this.onlyId = onlyId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public ArrayList<PictureBean> getPics() {
        return pics;
    }

    public void setPics(ArrayList<PictureBean> pics) {
        this.pics = pics;
    }

    public ArrayList<Like> getLikePeople() {
        return likePeople;
    }

    public void setLikePeople(ArrayList<Like> likePeople) {
        this.likePeople = likePeople;
    }

    public ArrayList<Comment> getComments() {
        return comments;
    }

    public void setComments(ArrayList<Comment> comments) {
        this.comments = comments;
    }

    public static class PictureBean {
        @SerializedName("图片")
        private String picture;

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }
    }

    /**
     * Gson builds a Like through the no-arg constructor, while the two-argument constructor lets
     * code create an entry directly.
     */
    public static class Like {
        @SerializedName("唯一id")
        private String id;
        @SerializedName("昵称")
        private String name;

        public Like() {
        }

        /**
         * The parameters are name first, then id, the reverse of the field order, so swapping the
         * arguments stores the nickname as the id.
         */
        public Like(String name, String id) {
            this.name = name;
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * A comment extends BaseRLBean so it can be listed with the same adapter base as other such
     * beans, and it keeps its own comment id separate from the author's onlyId.
     */
    public static class Comment extends BaseRLBean {
        @SerializedName("评论id")
        private String id;
        @SerializedName("唯一id")
        private String onlyId;
        @SerializedName("昵称")
        private String name;
        @SerializedName("头像")
        private String portrait;
        @SerializedName("评论内容")
        private String content;
        /**
         * The comment time is kept as the text received, and no parsing or ordering is done here.
         */
        @SerializedName("评论时间")
        private String time;

        public Comment() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOnlyId() {
            return onlyId;
        }

        public void setOnlyId(String onlyId) {
            this.onlyId = onlyId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
