/*
 * Binds a course's catalog entries, numbering each one from its adapter position and showing how
 * many videos it has released, with the edit button reported as a child click.
 */
package com.jaltara.yumingshi.ui.activity.study.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.study.bean.StudyCourseBean;

import java.util.List;

public class CourseCatalogAdapter extends BaseQuickAdapter<StudyCourseBean.CatalogBean, BaseViewHolder> {
    public CourseCatalogAdapter(int layoutResId, @Nullable List<StudyCourseBean.CatalogBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyCourseBean.CatalogBean item) {
        // Numbering is 1-based, so the row at position 2 is formatted as number 3. The video count
        // is a string: exactly "0" shows no_release_video, and any other value is put into
        // release_video_num.
        helper.setText(R.id.item_course_catalog_title, String.format(mContext.getString(R.string.course_catalog_name), (helper.getAdapterPosition() + 1), item.getCatalogName()))
                .setText(R.id.item_course_catalog_video_num, "0".equals(item.getVideoNum()) ? mContext.getString(R.string.no_release_video) : String.format(mContext.getString(R.string.release_video_num), item.getVideoNum()))
                .addOnClickListener(R.id.item_course_catalog_editor);
    }
}
