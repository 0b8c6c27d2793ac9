/*
 * Holds one page of comments as Gson parses it from JSON: page counters plus a list of SubBean
 * entries, each holding one commenter's portrait, name, time and text. The objects carry data
 * only, and every field is read and written through plain getters and setters.
 */
package com.jaltara.yumingshi.widget.comment;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of comments: num on this page, allNum in total.
 */
public class CommentBean {
    @SerializedName("页数")
    private int page;
    @SerializedName("条数")
    private int num;
    @SerializedName("总条数")
    private int allNum;
    /**
     * This field has no annotation, so Gson fills it from a key named exactly list, and it stays
     * null when that key is absent.
     */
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

    public int getAllNum() {
        return allNum;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    public List<SubBean> getList() {
        return list;
    }

    public void setList(List<SubBean> list) {
        this.list = list;
    }

    public static class SubBean {
        @SerializedName("头像")
        private String portrait;
        @SerializedName("昵称")
        private String name;
        @SerializedName("时间")
        private String time;
        @SerializedName("评论内容")
        private String comment;

        public SubBean() {
        }

        public SubBean(String portrait, String name, String time, String comment) {
            this.portrait = portrait;
            this.name = name;
            this.time = time;
            this.comment = comment;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }
    }
}
