/*
 * Header row of the foreign area list. It reports item type 0, matching AreaAdapter's TYPE_AREA,
 * and level 0, so the expandable adapter treats it as a root item. Its cities are kept in list, a
 * field separate from the sub items that AbstractExpandableItem stores.
 */
package com.jaltara.yumingshi.ui.activity.citychoice.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A foreign area (header row, item type 0) whose cities become its sub items.
 */
public class AreaBean extends AbstractExpandableItem<Area2Bean> implements MultiItemEntity {
    private String name;
    private List<Area2Bean> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Area2Bean> getList() {
        return list;
    }

    public void setList(List<Area2Bean> list) {
        this.list = list;
    }

    @Override
    public int getItemType() {
        // Must equal AreaAdapter.TYPE_AREA, or the adapter inflates the wrong layout and its cast
        // fails.
        return 0;
    }

    @Override
    public int getLevel() {
        // Level 0 marks a top-level item for expand and collapse.
        return 0;
    }
}
