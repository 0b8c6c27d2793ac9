/*
 * Binds the user's courses as cards with picture, type, title and two prices, each price formatted
 * through the money1 string. Only the card body is registered as a click target, so the hosting
 * screen handles navigation through the child-click listener.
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

/**
 * The struck-through price is tv_price2, which holds price1, the original price. Row clicks arrive as child clicks on
 * cl_study_video.
 */
public class MyCourseAdapter extends BaseQuickAdapter<StudyVideoBean, BaseViewHolder> {

    public MyCourseAdapter(@Nullable List<StudyVideoBean> data) {
        super(R.layout.item_study_my_course, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyVideoBean item) {
        // If the picture is missing or fails to load, default_image is shown instead.
        PictureUtlis.loadImageViewHolder(mContext, item.getVideoPic(), R.drawable.default_image, (ImageView) helper.getView(R.id.iv_pic));
        helper.setText(R.id.tv_type, item.getVideoType())
                .setText(R.id.tv_title, item.getVideoName())
                .setText(R.id.tv_price1,String.format(mContext.getString(R.string.money1),item.getPrice2()))
                .setText(R.id.tv_price2, String.format(mContext.getString(R.string.money1),item.getPrice1()))
                .addOnClickListener(R.id.cl_study_video);

        TextView textView = helper.getView(R.id.tv_price2);
        // setFlags overwrites the existing paint flags, so anti-aliasing is added back along with
        // the strike-through to keep the text smooth.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中间加横线
    }
}
