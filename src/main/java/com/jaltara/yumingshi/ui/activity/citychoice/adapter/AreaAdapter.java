/*
 * Shows a flattened list of two kinds of items in one recycler: area headers and city cells. The
 * view type of each position decides which layout is inflated and which bean class the item is
 * cast to. The beans' getItemType values and the constants here must stay equal.
 */
package com.jaltara.yumingshi.ui.activity.citychoice.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.citychoice.bean.Area2Bean;
import com.jaltara.yumingshi.ui.activity.citychoice.bean.AreaBean;

import java.util.ArrayList;

/**
 * Foreign areas as full-width title rows (type 0) followed, once expanded, by their cities as
 * grid cells (type 1). A tap on a city goes to the item-child listener.
 */
public class AreaAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_AREA = 0;
    public static final int TYPE_CITY = 1;

    public AreaAdapter(ArrayList<MultiItemEntity> data) {
        super(data);
        // Each addItemType links a view type to its layout; an item whose getItemType returns
        // another value has no layout registered here.
        addItemType(TYPE_AREA, R.layout.item_area_title);
        addItemType(TYPE_CITY, R.layout.item_city_choice_son);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The cast below is correct only because type 0 is produced by AreaBean and type 1 by
        // Area2Bean; mixing them would throw ClassCastException.
        switch (helper.getItemViewType()) {
            case TYPE_AREA:
                helper.setText(R.id.tv_title, ((AreaBean) item).getName());
                break;
            case TYPE_CITY:
                helper.setText(R.id.tv_city, ((Area2Bean) item).getName())
                        .addOnClickListener(R.id.tv_city);
                break;
            // An unknown type binds nothing, leaving the inflated row as it is.
            default:
                break;
        }
    }
}
