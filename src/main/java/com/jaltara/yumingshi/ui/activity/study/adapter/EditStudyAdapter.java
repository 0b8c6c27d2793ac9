/*
 * Binds study video cards inside the sections of RecommendAdapter, changing the card's controls by
 * the section type passed in. Purchased sections show the struck-through original price, and
 * published sections hide it and show edit and delete buttons instead. Clicks on the card and on
 * those buttons are reported as child clicks, which RecommendAdapter handles; getType lets that
 * handler match a click back to its section.
 */
package com.jaltara.yumingshi.ui.activity.study.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.study.bean.StudyVideoBean;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

public class EditStudyAdapter extends BaseQuickAdapter<StudyVideoBean, BaseViewHolder> {

    /**
     * Compared with RecommendAdapter.TYPE_1 and TYPE_2 in a string switch, so it must not be null;
     * any other value leaves the three views as the layout defines them.
     */
    private String type;

    public EditStudyAdapter(@Nullable List<StudyVideoBean> data, String type) {
        super(R.layout.item_study_edit, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyVideoBean item) {
        PictureUtlis.loadImageViewHolder(mContext, item.getVideoPic(), R.drawable.default_image, (ImageView) helper.getView(R.id.iv_pic));
        helper.setText(R.id.tv_type, item.getVideoType())
                .setText(R.id.tv_title, item.getVideoName())
                .setText(R.id.tv_price1, item.getPrice2())//折扣价
                .setText(R.id.tv_price2, item.getPrice1())//原价
                .addOnClickListener(R.id.cl_study_video);

        TextView textView = helper.getView(R.id.tv_price2);
        // setFlags replaces all of the paint's flags, so anti-aliasing is set again together with
        // the strike-through that crosses out the original price.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        switch (type) {
            // Purchased section: the original price is shown, and the edit and delete buttons are
            // hidden.
            case RecommendAdapter.TYPE_1:
                helper.setGone(R.id.tv_price2, true)
                        .setGone(R.id.tv_edit, false)
                        .setGone(R.id.tv_del, false);
                break;
            // Published section: the original price is hidden, and edit and delete are shown and
            // registered for clicks only in this case.
            case RecommendAdapter.TYPE_2:
                helper.setGone(R.id.tv_price2, false)
                        .setGone(R.id.tv_edit, true)
                        .setGone(R.id.tv_del, true)
                        .addOnClickListener(R.id.tv_edit)
                        .addOnClickListener(R.id.tv_del);
                break;
        }

    }

    public String getType() {
        return type;
    }
}
