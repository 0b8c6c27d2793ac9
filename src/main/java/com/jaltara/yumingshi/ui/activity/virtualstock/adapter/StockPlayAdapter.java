/*
 * Shows each StockPlayBean as an item_stock_play row with its title, content, time and a signed
 * amount.
 */
package com.jaltara.yumingshi.ui.activity.virtualstock.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.virtualstock.bean.StockPlayBean;

import java.util.List;

public class StockPlayAdapter extends BaseQuickAdapter<StockPlayBean, BaseViewHolder> {
    public StockPlayAdapter(@Nullable List<StockPlayBean> data) {
        super(R.layout.item_stock_play, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StockPlayBean item) {
        helper.setText(R.id.tv_title,item.getTitle())
                .setText(R.id.tv_content,item.getContent())
                .setText(R.id.tv_time,item.getTime())
                .setText(R.id.tv_price,item.getPrice().contains("-")?item.getPrice():"+"+item.getPrice())
                .setTextColor(R.id.tv_price,item.getPrice().contains("-")?mContext.getResources().getColor(R.color.colorMainGreen):mContext.getResources().getColor(R.color.colorMain));
    }
}
