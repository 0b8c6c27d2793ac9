/*
 * Binds one sub-type chip per item and styles it by its chosen flag. The chip is registered as a
 * child-click view, so taps reach the OnItemChildClickListener that StudyTypeAdapter sets rather
 * than being handled here.
 */
package com.jaltara.yumingshi.ui.activity.study.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.study.bean.StudyTypeBean;

import java.util.List;

public class  StudyTypeSonAdapter extends BaseQuickAdapter<StudyTypeBean.StudyTypeSonBean, BaseViewHolder> {
    public StudyTypeSonAdapter(@Nullable List<StudyTypeBean.StudyTypeSonBean> data) {
        super(R.layout.item_study_type_son, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyTypeBean.StudyTypeSonBean item) {
        // A chosen chip gets white text on one background and an unchosen one grey text on
        // another. addOnClickListener is what makes the chip deliver child-click events.
        helper.setText(R.id.tv_study_type_son, item.getType())
                .setBackgroundRes(R.id.tv_study_type_son,item.isChoose()?R.drawable.bg_radius250_24b279:R.drawable.bg_radius250_f2faf6)
                .setTextColor(R.id.tv_study_type_son,item.isChoose()? Color.WHITE: Color.parseColor("#FF8A9991"))
        .addOnClickListener(R.id.tv_study_type_son);
    }
}
