/*
 * Binds each StockBean to an item_more_stock row with its name, bracketed code, price and a change
 * value whose sign drives three settings at once. The whole row is the only registered click
 * target.
 */
package com.jaltara.yumingshi.ui.activity.virtualstock.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.virtualstock.bean.StockBean;

import java.util.List;

public class MoreStockAdapter extends BaseQuickAdapter<StockBean, BaseViewHolder> {
    public MoreStockAdapter(@Nullable List<StockBean> data) {
        super(R.layout.item_more_stock, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StockBean item) {
        // A change containing a dash, such as "-1.2", keeps its text, turns colorMainGreen and
        // uses Stock_down. Anything else, such as "0.8", becomes "+0.8" in colorMain with
        // Stock_up, so zero counts as up.
        helper.setText(R.id.tv_name,item.getName())
                .setText(R.id.tv_code,"("+item.getCode()+")")
                .setText(R.id.tv_now_price,item.getPrice())
                .setText(R.id.tv_up_down,item.getUpDown().contains("-")?item.getUpDown():"+"+item.getUpDown())
                .setTextColor(R.id.tv_up_down,item.getUpDown().contains("-")? mContext.getResources().getColor(R.color.colorMainGreen):mContext.getResources().getColor(R.color.colorMain))
                .setText(R.id.tv_type,item.getUpDown().contains("-")?mContext.getString(R.string.Stock_down):mContext.getString(R.string.Stock_up))
                .addOnClickListener(R.id.cl_content);
    }
}
