/*
 * Binds search results as cards with picture, type, title and author name, and registers the whole
 * card (cl_study_video) as a child-click target so the host screen can open the chosen course.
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

/**
 * 搜索课程适配器
 */
public class SearchStudyAdapter extends BaseQuickAdapter<StudyVideoBean, BaseViewHolder> {

    public SearchStudyAdapter(int layoutResId, @Nullable List<StudyVideoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyVideoBean item) {
        // If the picture is missing or fails to load, default_image is shown instead.
        PictureUtlis.loadImageViewHolder(mContext, item.getVideoPic(), R.drawable.default_image, (ImageView) helper.getView(R.id.iv_pic));

        helper.setText(R.id.tv_type, item.getVideoType())
                .setText(R.id.tv_title, item.getVideoName())
                .setText(R.id.tv_author, item.getAuthorName())
                .addOnClickListener(R.id.cl_study_video);
    }
}
