package com.jaltara.yumingshi.ui.activity.citychoice.adapter;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.citychoice.bean.AreaListBean;

import java.util.ArrayList;

/**
 * Left column of the foreign city picker: one row per continent group, the selected one
 * highlighted. A tap goes to the item-child listener.
 */
public class ScrollLeftAdapter extends BaseQuickAdapter<AreaListBean, BaseViewHolder> {
    private int selected;

    public ScrollLeftAdapter(ArrayList<AreaListBean> data) {
        super(R.layout.item_scroll_left, data);
    }

    /**
     * Highlights the row; a position past the last row clears the highlight.
     */
    public void selectItem(int position) {
        if (position != selected) {
            selected = position;
            notifyDataSetChanged();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaListBean item) {
        boolean isSelected = helper.getLayoutPosition() - getHeaderLayoutCount() == selected;
        helper.setText(R.id.tv_title, item.getName())
                .setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, isSelected ? R.color.colorMain : R.color.black3))
                .addOnClickListener(R.id.tv_title);
        helper.getView(R.id.tv_title).setBackgroundColor(isSelected ? Color.WHITE
                : ContextCompat.getColor(mContext, R.color.bg_color));
    }
}
