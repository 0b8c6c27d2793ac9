/*
 * Binds one row per course: its name, an edit button reported as a child click, and a nested
 * ListView with one formatted line for each of the course's catalogs. The nested list gets a new
 * adapter on every bind, built from that course's catalog beans.
 */
package com.jaltara.yumingshi.ui.activity.study.adapter;

import android.support.annotation.Nullable;
import android.widget.ListView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.study.bean.StudyCourseBean;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CourseNameAdapter extends BaseQuickAdapter<StudyCourseBean, BaseViewHolder> {

    public CourseNameAdapter(int layoutResId, @Nullable List<StudyCourseBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyCourseBean item) {
        helper.setText(R.id.item_course_name_title, item.getCourseName())
                .addOnClickListener(R.id.item_course_name_editor);
        ListView listView = helper.getView(R.id.item_course_name_list_view);
        List<String> data = new ArrayList<>();
        // Each line formats the catalog name and its video count through course_catalog;
        // getCatalogBeans is used directly, so it must not be null.
        for (int i = 0; i < item.getCatalogBeans().size(); i++) {
            data.add(String.format(mContext.getString(R.string.course_catalog), item.getCatalogBeans().get(i).getCatalogName(), item.getCatalogBeans().get(i).getVideoNum()));
        }
        // A course with no catalogs still shows one placeholder line stating that no related
        // videos have been uploaded yet.
        if (data.size() == 0) {
            data.add("暂未上传相关视频");
        }
        CommonAdapter commonAdapter = new CommonAdapter<String>(mContext, R.layout.item_course_name_text, data) {
            @Override
            protected void convert(ViewHolder helper, String item, int position) {
                helper.setText(R.id.item_course_name_text, item);
            }
        };
        // A new adapter on each bind replaces whatever a recycled row held, so no lines from
        // another course stay behind.
        listView.setAdapter(commonAdapter);
        commonAdapter.notifyDataSetChanged();
    }
}
