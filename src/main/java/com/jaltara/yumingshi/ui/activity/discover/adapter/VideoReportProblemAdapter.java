/*
 * Lists report reasons for a video. Each is a checkable item whose text is the problem content and
 * whose checked state mirrors the bean's isChoose flag.
 */
package com.jaltara.yumingshi.ui.activity.discover.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.VideoReportProblemBean;

import java.util.List;

public class VideoReportProblemAdapter extends BaseQuickAdapter<VideoReportProblemBean, BaseViewHolder> {
    public VideoReportProblemAdapter(@LayoutRes int layoutResId, @Nullable List<VideoReportProblemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoReportProblemBean item) {

        helper.setText(R.id.item_video_report_problem,item.getProblemContent());
        // setChecked needs item_video_report_problem to be a Checkable view. Toggling a reason
        // means changing isChoose and rebinding that row.
        helper.setChecked(R.id.item_video_report_problem,item.isChoose());
    }
}
