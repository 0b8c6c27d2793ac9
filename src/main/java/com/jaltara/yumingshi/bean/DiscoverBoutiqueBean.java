/*
 * Wraps one page of the paged boutique feed: the page number and item count from the annotated
 * keys, and the items from the key "list". Each SubBean pairs a goods id and picture with the
 * poster's avatar, nickname and a title. id and goodsId come from different keys, so the row's id
 * and the goods it points to are kept apart.
 */
package com.jaltara.yumingshi.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the boutique feed.
 */
public class DiscoverBoutiqueBean {
    /**
     * page and num are ints, so an absent key gives 0. A numeric string such as "3" still parses,
     * but a non-numeric value makes Gson fail the whole parse.
     */
    @SerializedName("页数")
    private int page;
    @SerializedName("条数")
    private int num;
    /**
     * This field has no annotation, so it is read from the key "list", and it is null when that
     * key is absent.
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

    public List<SubBean> getList() {
        return list;
    }

    public void setList(List<SubBean> list) {
        this.list = list;
    }

    public static class SubBean {
        private String id;
        /**
         * The goods id, not id, is the value that identifies the goods item itself.
         */
        @SerializedName("商品id")
        private String goodsId;
        @SerializedName("商品图片")
        private String goodsImg;
        @SerializedName("头像")
        private String headImg;
        @SerializedName("昵称")
        private String nickname;
        @SerializedName("标题")
        private String title;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public void setGoodsImg(String goodsImg) {
            this.goodsImg = goodsImg;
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
    }
}
