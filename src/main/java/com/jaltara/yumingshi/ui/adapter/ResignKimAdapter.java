/*
 * Binds each price option to a dialog row, showing the price, a hint built from the fill amount
 * and a type label. The row's button is registered for the host's child-click listener.
 */
package com.jaltara.yumingshi.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.ResignKimsBean;

import java.util.List;

public class ResignKimAdapter extends BaseQuickAdapter<ResignKimsBean, BaseViewHolder> {

    public ResignKimAdapter(int layoutResId, @Nullable List<ResignKimsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResignKimsBean item) {
        helper.setText(R.id.item_dialog_video_resign_kim_price, item.getMoney());
        // The string resource is a format pattern, and the record's fill money fills its
        // placeholder.
        helper.setText(R.id.item_dialog_video_resign_kim_hint, String.format(mContext.getString(R.string.resign_kim_fill_money),
                item.getFillMoney()));
        helper.setText(R.id.item_dialog_video_resign_kim_type, item.getType());
        helper.addOnClickListener(R.id.item_dialog_video_resign_kim_btn);
    }
}
