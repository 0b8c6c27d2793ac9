/*
 * Renders course or video rows with a title, a type, a thumbnail, an optional delete button and,
 * for courses, an approval status label. The isGone flag both shows the delete button and lets the
 * status label be set, and isCourse must also be true for the label to change.
 */
package com.jaltara.yumingshi.ui.activity.discover.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.DataCourseBean;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

public class DataCourseAdapter  extends BaseQuickAdapter<DataCourseBean,BaseViewHolder> {
    private boolean  isGone,isCourse;

    public DataCourseAdapter(int layoutResId, @Nullable List<DataCourseBean> data, boolean isGone, boolean isCourse) {
        super(layoutResId, data);
        this.isGone=isGone;
        this.isCourse=isCourse;
    }
    @Override
    protected void convert(BaseViewHolder helper, DataCourseBean item) {
        helper.addOnClickListener(R.id.item_data_course_delete);
        // With isGone true the delete button is visible; taps on it are delivered through the
        // child click callback registered above.
        helper.setGone(R.id.item_data_course_delete,isGone);
        helper.setText(R.id.item_data_course_title,item.getVideoTitle());
        helper.setText(R.id.item_data_course_class,item.getVideoType());
        PictureUtlis.loadImageViewHolder(mContext,item.getThumbnail(),R.mipmap.bg_spxq_shibaitu, (ImageView) helper.getView(R.id.item_data_course_img));
        // Outside this case the status label's visibility and text are not set here, and stay as
        // the layout or a previous bind left them.
        if(isCourse&&isGone){
            // "显示" hides the label, "审核失败" shows a failed message asking the user to tap for the
            // reason, and "待审核" shows an in-progress message; any other value changes nothing.
            switch (item.getState()){
                case "显示":
                    helper.setGone(R.id.item_data_course_state,false);
                    break;
                case "审核失败":
                    helper.setGone(R.id.item_data_course_state,true);
                    helper.setText(R.id.item_data_course_state,"审核失败，点击查看原因");
                    break;
                case "待审核":
                    helper.setGone(R.id.item_data_course_state,true);
                    helper.setText(R.id.item_data_course_state,"审核中");
                    break;
            }
        }
    }
}
