package com.jaltara.yumingshi.ui.activity.citychoice.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A city of a foreign area (grid cell, item type 1).
 */
public class Area2Bean implements MultiItemEntity {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
