/*
 * Binds each video entry of a discover list into the layout passed in by the caller. Each row gets
 * the nickname, view count, circular avatar and cover image, and the envelope badge and title are
 * shown or collapsed.
 */
package com.jaltara.yumingshi.ui.activity.discover.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.DiscoverOtherBean;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

/**
 * 首页视频
 */
public class DiscoverVideoAdapter extends BaseQuickAdapter<DiscoverOtherBean.SubBean, BaseViewHolder> {

    private LinearLayoutManager manager;

    public DiscoverVideoAdapter(int layoutResId, @Nullable List<DiscoverOtherBean.SubBean> data, LinearLayoutManager manager) {
        super(layoutResId, data);
        this.manager = manager;
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscoverOtherBean.SubBean item) {
        helper.setText(R.id.item_home_video_name, item.getNickname());
        // The empty-string concatenation makes the count a CharSequence, so setText does not treat
        // the number as a string resource id.
        helper.setText(R.id.item_home_video_num, item.getLookNum() + "");
        PictureUtlis.loadCircularImageViewHolder(mContext, item.getHeadImg(), R.mipmap.bg_spxq_shibaitu, (ImageView) helper.getView(R.id.item_home_video_head));
        PictureUtlis.loadImageViewHolder(mContext, item.getSubVideoImgUrl(), R.mipmap.bg_spxq_shibaitu, (ImageView) helper.getView(R.id.item_home_video_bg));

        // A flag of exactly 1 shows the badge; any other value collapses it, resetting a holder
        // recycled from a flagged row.
        if (item.getIsEnvelope() == 1) {
            PictureUtlis.loadImageViewHolder(mContext, R.mipmap.ic_envelope, (ImageView) helper.getView(R.id.item_home_video_envelope));
            helper.setGone(R.id.item_home_video_envelope, true);
        } else {
            helper.setGone(R.id.item_home_video_envelope, false);
        }
        // An empty or null title collapses the title view so it takes no space; otherwise the view
        // is shown and filled.
        if (TextUtils.isEmpty(item.getTitle())) {
            helper.setGone(R.id.item_home_video_title, false);
        } else {
            helper.setGone(R.id.item_home_video_title, true);
            helper.setText(R.id.item_home_video_title, item.getTitle());
        }
    }
}
