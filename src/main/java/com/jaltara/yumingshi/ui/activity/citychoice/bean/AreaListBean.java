package com.jaltara.yumingshi.ui.activity.citychoice.bean;

import java.util.ArrayList;

/**
 * A continent or region group of foreign areas (left list).
 */
public class AreaListBean {
    private String name;
    private ArrayList<AreaBean> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<AreaBean> getList() {
        return list;
    }

    public void setList(ArrayList<AreaBean> list) {
        this.list = list;
    }
}
