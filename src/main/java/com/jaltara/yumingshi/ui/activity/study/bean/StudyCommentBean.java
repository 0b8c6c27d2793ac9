/*
 * Gson fills a comment from the annotated keys, including its nested replies under the list key.
 * Each reply is a CommentSon with its own id, and it uses the same name, portrait and content keys
 * as the comment.
 */
package com.jaltara.yumingshi.ui.activity.study.bean;

import com.google.gson.annotations.SerializedName;
import com.jaltara.yumingshi.bean.BaseRLBean;

import java.util.ArrayList;

/**
 * A comment on a course or culture work with its replies.
 */
public class StudyCommentBean extends BaseRLBean {
    @SerializedName("评论id")
    private String commentId;
    @SerializedName("唯一id")
    private String authorId;
    @SerializedName("昵称")
    private String name;
    @SerializedName("头像")
    private String portrait;
    @SerializedName("评论内容")
    private String content;
    /**
     * Kept as the server's string; nothing here parses or formats it.
     */
    @SerializedName("评论时间")
    private String time;
    /**
     * Null, not empty, when the JSON has no replies key, so code that iterates it must check for
     * null first.
     */
    @SerializedName("互评")
    private ArrayList<CommentSon> list;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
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

    /**
     * Returns the stored list itself, so changes the caller makes show up in this bean.
     */
    public ArrayList<CommentSon> getList() {
        return list;
    }

    /**
     * Replaces the reply list wholesale and stores it as given.
     */
    public void setList(ArrayList<CommentSon> list) {
        this.list = list;
    }

    /**
     * A reply to a comment.
     */
    public static class CommentSon {
        /**
         * A reply maps no time key and no author-id key, so those values are dropped even if the
         * server sends them.
         */
        @SerializedName("互评id")
        private String id;
        @SerializedName("昵称")
        private String name;
        @SerializedName("头像")
        private String portrait;
        @SerializedName("评论内容")
        private String content;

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
    }
}
