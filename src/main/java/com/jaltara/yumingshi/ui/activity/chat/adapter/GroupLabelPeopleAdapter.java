/*
 * Binds label entries to rows that show each label with its member count, formatted through a
 * string resource that gets the label first and the count second. The label view is registered for
 * child clicks, so taps are handled by whoever listens on the adapter.
 */
package com.jaltara.yumingshi.ui.activity.chat.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.label.LabelBean;

import java.util.List;

/**
 * 描述：标签人数
 */
public class GroupLabelPeopleAdapter extends BaseQuickAdapter<LabelBean, BaseViewHolder> {
    public GroupLabelPeopleAdapter(@Nullable List<LabelBean> data) {
        super(R.layout.item_contacts_group_label,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LabelBean item) {
        helper.setText(R.id.tv_label, String.format(mContext.getString(R.string.GroupInfo_group_label_people_num),item.getLabel(),item.getPeopleNum()))
            .addOnClickListener(R.id.tv_label);
    }
}
