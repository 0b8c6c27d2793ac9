/*
 * Lists search results as single lines of "name(code)", passing the current search text with each
 * line to CommonUtlis.setTextColor. Only the name view reports clicks.
 */
package com.jaltara.yumingshi.ui.activity.virtualstock.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.virtualstock.bean.StockBean;
import com.jaltara.yumingshi.utlis.CommonUtlis;

import java.util.List;

public class SearchStockAdapter extends BaseQuickAdapter<StockBean, BaseViewHolder> {
    /**
     * Kept until replaced. Set it before refreshing the list, because the setter does not redraw
     * rows that are already bound.
     */
    private String searchContent;

    public SearchStockAdapter(@Nullable List<StockBean> data) {
        super(R.layout.item_search_stock, data);
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    @Override
    protected void convert(BaseViewHolder helper, StockBean item) {
        helper.setText(R.id.tv_stock_name, CommonUtlis.setTextColor(searchContent,item.getName()+"("+item.getCode()+")"))
                .addOnClickListener(R.id.tv_stock_name);
    }
}
