/*
 * Binds live-stream cards with title and picture, and shows the like count plus a live badge only
 * when the state equals "直播中"; any other state shows the alternate label. The whole card is
 * registered as a child-click target.
 */
package com.jaltara.yumingshi.ui.activity.study.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.study.bean.StudyLiveBean;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

public class StudyInfoLiveAdapter extends BaseQuickAdapter<StudyLiveBean, BaseViewHolder> {

    public StudyInfoLiveAdapter(int layoutResId, @Nullable List<StudyLiveBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyLiveBean item) {
        String likeNum = item.getLikeNum();//当前喜欢数量

        // A null or empty like count becomes "", so the length check below can run safely.
        if (TextUtils.isEmpty(likeNum)) {
            likeNum = "";
        }
        // Any count longer than three characters is capped, so "1000" is shown as "999+", while
        // "999" is shown as it is.
        if (likeNum.length() > 3) {
            likeNum = "999+";
        }

        // Each visibility toggle calls getState().equals, so the state must not be null.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_live_like, likeNum)
                .setGone(R.id.tv_live_like, item.getState().equals("直播中"))
                .setGone(R.id.tv_live_1, item.getState().equals("直播中"))
                .setGone(R.id.tv_live_2, !item.getState().equals("直播中"))
                .addOnClickListener(R.id.cl_live);
        PictureUtlis.loadImageViewHolder(mContext, item.getPic(), R.drawable.default_image, (ImageView) helper.getView(R.id.iv_pic));
    }
}
