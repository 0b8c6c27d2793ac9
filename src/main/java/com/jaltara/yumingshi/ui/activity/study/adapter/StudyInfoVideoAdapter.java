/*
 * Renders a two-level video list: group rows (StudyInfoVideo1Bean) that expand or collapse their
 * child rows when tapped, and video rows (StudyInfoVideo2Bean) showing a thumbnail, duration and
 * prices. The constructor maps each view type to its layout, and convert binds each row according
 * to the view type the library resolved for it. Taps on a video row are handed, with that row's
 * bean, to the OnItemClickListen given at construction; group taps are handled inside the adapter.
 */
package com.jaltara.yumingshi.ui.activity.study.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.study.bean.StudyInfoVideo1Bean;
import com.jaltara.yumingshi.ui.activity.study.bean.StudyInfoVideo2Bean;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

public class StudyInfoVideoAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private OnItemClickListen onItemClickListen;
    /**
     * These values must match what each bean returns from MultiItemEntity.getItemType, because the
     * adapter picks the layout, and convert picks the cast, by that value.
     */
    public static final int TYPE_STUDY_INFO_VIDEO_1 = 0;
    public static final int TYPE_STUDY_INFO_VIDEO_2 = 1;

    private String videoId;

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public StudyInfoVideoAdapter(List<MultiItemEntity> data, String videoId, OnItemClickListen onItemClickListen) {
        super(data);
        addItemType(TYPE_STUDY_INFO_VIDEO_1, R.layout.item_study_video_expandable);
        addItemType(TYPE_STUDY_INFO_VIDEO_2, R.layout.item_study_video2);
        this.videoId = videoId;
        this.onItemClickListen = onItemClickListen;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MultiItemEntity item) {

        // The casts below assume the item's type value matches its class; a mismatch throws
        // ClassCastException.
        switch (helper.getItemViewType()) {

            case TYPE_STUDY_INFO_VIDEO_1:

                final StudyInfoVideo1Bean bean1 = (StudyInfoVideo1Bean) item;
                // The arrow points up and the count and divider show only while the group is
                // expanded; a collapsed group shows the title and a down arrow.
                helper.setText(R.id.tv_title, bean1.title)
                        .setText(R.id.tv_count, String.format(mContext.getString(R.string.study_info_individual_video), bean1.count))
                        .setImageResource(R.id.iv_pic, bean1.isExpanded() ? R.mipmap.ic_arrow_up : R.mipmap.ic_arrow_down)
                        .setGone(R.id.tv_count, !bean1.isExpanded())
                        .setGone(R.id.view_line, !bean1.isExpanded());
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read when the click happens rather than when the row is
                        // bound, because expanding or collapsing an earlier group inserts or
                        // removes rows and shifts every later position.
                        int pos = helper.getAdapterPosition();
                        if (bean1.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;

            case TYPE_STUDY_INFO_VIDEO_2:
                final StudyInfoVideo2Bean bean2 = (StudyInfoVideo2Bean) item;
                // TextUtils.isEmpty is true for both null and "", so a missing duration displays
                // as "00:00".
                String time = TextUtils.isEmpty(bean2.getTime()) ? "00:00" : bean2.getTime();
                // Each flag is true only when the string equals the literal "是"; null or any other
                // value counts as false.
                boolean isFree = "是".equals(bean2.isFree());//是否免费
                boolean isBuy = "是".equals(bean2.getIsBuy());//是否已购买



                PictureUtlis.loadImageViewHolder(mContext, bean2.getVideoPic(), R.drawable.default_image, (ImageView) helper.getView(R.id.iv_pic));
                // setGone(id, true) hides the view, so the free icon shows when bought or not
                // free, and both prices show only when not bought and free. For example,
                // isBuy=false and isFree=true shows both prices and hides the icon; isBuy=true
                // shows the icon and hides both prices. Price1 is then drawn struck through.
                helper.setText(R.id.tv_title, bean2.getVideoName())
                        .setText(R.id.tv_time, time)
                        .setText(R.id.tv_price1, String.format(mContext.getString(R.string.Study_price1),bean2.getPrice1()))
                        .setText(R.id.tv_price2, String.format(mContext.getString(R.string.Study_price2),bean2.getPrice2()))
                        .setGone(R.id.iv_free, !isBuy && isFree)
                        .setGone(R.id.tv_price1, isBuy || !isFree)
                        .setGone(R.id.tv_price2, isBuy || !isFree);
                ((TextView) helper.getView(R.id.tv_price1)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                // The listener is called without a null check, so the constructor must receive a
                // non-null one.
                helper.getView(R.id.cl_study_video).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListen.onClick(bean2);
                    }
                });
                break;
        }
    }

    /**
     * Receives the bean of the tapped video row.
     */
    public interface OnItemClickListen {
        void onClick(StudyInfoVideo2Bean bean);
    }
}
