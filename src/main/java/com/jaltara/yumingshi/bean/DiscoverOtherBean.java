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

    /** The same item as a recommend-feed item. */
    public static class SubBean extends DiscoverRecommendBean.SubBean {
    }
}
