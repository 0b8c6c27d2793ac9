/*
 * Holds one goods entry of a category list: its id, image URL, title, price, place, home-or-abroad
 * value and item type. getItemType returns whatever setItemType stored, and a multi-type list
 * adapter reads it to choose this entry's layout. The type stays 0 until it is set.
 */
package com.jaltara.yumingshi.ui.activity.shopping.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A goods item of a category list; itemType picks the list row (1) or the grid cell (2).
 */
public class FenLeiSonBean implements MultiItemEntity {
    private String id;
    private String fenLeiSon_img_url;
    private String fenLeiSon_title;
    private String fenLeiSon_jiage;
    private String fenLeiSon_dizhi;
    private String homeOrAbroad;
    private int itemType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFenLeiSon_img_url() {
        return fenLeiSon_img_url;
    }

    public void setFenLeiSon_img_url(String fenLeiSon_img_url) {
        this.fenLeiSon_img_url = fenLeiSon_img_url;
    }

    public String getFenLeiSon_title() {
        return fenLeiSon_title;
    }

    public void setFenLeiSon_title(String fenLeiSon_title) {
        this.fenLeiSon_title = fenLeiSon_title;
    }

    public String getFenLeiSon_jiage() {
        return fenLeiSon_jiage;
    }

    public void setFenLeiSon_jiage(String fenLeiSon_jiage) {
        this.fenLeiSon_jiage = fenLeiSon_jiage;
    }

    public String getFenLeiSon_dizhi() {
        return fenLeiSon_dizhi;
    }

    public void setFenLeiSon_dizhi(String fenLeiSon_dizhi) {
        this.fenLeiSon_dizhi = fenLeiSon_dizhi;
    }

    public String getHomeOrAbroad() {
        return homeOrAbroad;
    }

    public void setHomeOrAbroad(String homeOrAbroad) {
        this.homeOrAbroad = homeOrAbroad;
    }

    /**
     * Required by MultiItemEntity; the list calls it for each entry when it picks a layout.
     */
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
