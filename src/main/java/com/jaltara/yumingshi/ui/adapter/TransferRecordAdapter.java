/*
 * Binds each transfer record's title, time and amount as text into one row, showing the values
 * exactly as the bean holds them.
 */
package com.jaltara.yumingshi.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.TransferRecordBean;

import java.util.List;

/**
 * Rows of the gold-bean transfer record: what, when and how much.
 */
public class TransferRecordAdapter extends BaseQuickAdapter<TransferRecordBean, BaseViewHolder> {

    public TransferRecordAdapter(int layoutResId, List<TransferRecordBean> data, Context context) {
        super(layoutResId, data);
        // Stores the given context in the base adapter's mContext at construction; convert below
        // uses no context.
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TransferRecordBean item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_time, item.getTime())
                .setText(R.id.tv_money, item.getMoney());
    }
}
