/*
 * Pairs one section heading with its cities for a single DomesticAdapter row: title fills the row
 * heading and list fills its grid.
 */
package com.jaltara.yumingshi.ui.activity.citychoice.bean;

import java.util.ArrayList;

/**
 * Domestic cities under one initial letter (or "#").
 */
public class CityListBean {
    private String title;
    /**
     * If null, DomesticAdapter shows the row with an empty grid.
     */
    private ArrayList<CityBean> list;

    public CityListBean(String title, ArrayList<CityBean> list) {
        this.title = title;
        this.list = list;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<CityBean> getList() {
        return list;
    }

    public void setList(ArrayList<CityBean> list) {
        this.list = list;
    }
}
