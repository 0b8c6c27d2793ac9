/*
 * Binds each facilitator sales record to a row with a formatted name line, the record type as its
 * title, and its time.
 */
package com.jaltara.yumingshi.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.FacilitatorSalesRecordBean;

import java.util.List;

public class FacilitatorSalesRecordAdapter extends BaseQuickAdapter<FacilitatorSalesRecordBean, BaseViewHolder> {

    public FacilitatorSalesRecordAdapter(int layoutResId, @Nullable List<FacilitatorSalesRecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FacilitatorSalesRecordBean item) {
        // The name fills the format specifier in the sales_record_name string; if the template had
        // no specifier, String.format would drop the name without error.
        helper.setText(R.id.item_facilitator_sales_record_name,String.format(mContext.getString(R.string.sales_record_name),item.getName()));
        helper.setText(R.id.item_facilitator_sales_record_title,item.getType());
        helper.setText(R.id.item_facilitator_sales_record_time,item.getTime());
    }
}
