/*
 * Holds contact records for a list but binds nothing to the row, so each row appears exactly as
 * its layout is inflated, whatever the record holds.
 */
package com.jaltara.yumingshi.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.bean.ChooseContactsBean;

import java.util.List;

public class SearchContactsAdapter extends BaseQuickAdapter<ChooseContactsBean, BaseViewHolder> {

    public SearchContactsAdapter(int layoutResId, @Nullable List<ChooseContactsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseContactsBean item) {
    }
}
