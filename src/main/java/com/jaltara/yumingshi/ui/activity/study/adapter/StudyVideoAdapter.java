/*
 * Binds each video card with a thumbnail, video type, title and author. The whole card is
 * registered as a child-click view, so the hosting screen handles taps through an
 * OnItemChildClickListener set on this adapter.
 */
package com.jaltara.yumingshi.ui.activity.study.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.study.bean.StudyVideoBean;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

public class StudyVideoAdapter extends BaseQuickAdapter<StudyVideoBean, BaseViewHolder> {

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public StudyVideoAdapter(@Nullable List<StudyVideoBean> data) {
        super(R.layout.item_study_video, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyVideoBean item) {

        // default_image is the fallback drawable handed to the loader for this thumbnail.
        PictureUtlis.loadImageViewHolder(mContext,item.getVideoPic(), R.drawable.default_image, (ImageView) helper.getView(R.id.iv_pic));
        // Registering cl_study_video routes card taps to the child-click listener rather than the
        // plain item-click listener.
        helper.setText(R.id.tv_type, item.getVideoType())
                .setText(R.id.tv_title, item.getVideoName())
                .setText(R.id.tv_author, item.getAuthorName())
                .addOnClickListener(R.id.cl_study_video);
    }
}
