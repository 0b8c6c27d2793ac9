/*
 * Binds a feed entry that is either a picture post or a video. Message type "图文" shows a Banner of
 * the picture list and hides the player. Any other type shows the MyVideoPlayer with the video URL
 * and cover. The shared overlay then sets the author head and name, the title, the counts with
 * word fallbacks, and the reward and jump-button visibility. It also registers child-click
 * listeners for seven views.
 */
package com.jaltara.yumingshi.ui.activity.discover.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZDataSource;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.VideoBean;
import com.jaltara.yumingshi.utlis.GlideImageLoader;
import com.jaltara.yumingshi.widget.MyVideoPlayer;
import com.youth.banner.Banner;
import com.selvonix.wlwsdk.utils.ParseUtils;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

public class VideoFragmentAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> {
    public VideoFragmentAdapter(int layoutResId, @Nullable List<VideoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoBean item) {
        // Each branch hides the other container, so a recycled holder that switches post kinds
        // never shows both.
        if ("图文".equals(item.getMessageType())) {
            helper.setGone(R.id.videoPlayer, false)
                    .setGone(R.id.banner, true);
            Banner banner = helper.getView(R.id.banner);
            // The banner gets a new GlideImageLoader and is restarted with this item's pictures on
            // every bind.
            banner
                    .setImages(item.getPictureList())
                    .setImageLoader(new GlideImageLoader())
                    .start();
        } else {
            helper.setGone(R.id.videoPlayer, true)
                    .setGone(R.id.banner, false);
            MyVideoPlayer videoView = helper.getView(R.id.videoPlayer);
            // Screen argument 2 here differs from the 0 used by VideoAdapter for the same setUp
            // call.
            videoView.setUp(new JZDataSource(item.getVideoUrl()), 2);
            PictureUtlis.loadImageViewHolder(mContext, item.getVideoImg(), R.mipmap.bg_spxq_shibaitu, videoView.thumbImageView);
        }
        PictureUtlis.loadCircularImageViewHolder(mContext, item.getHeadImg(), R.mipmap.ic_default_round, (ImageView) helper.getView(R.id.iv_head));
        // Counts are shown only when they parse to a positive number; otherwise a word label
        // replaces them. Share "12" shows 12, while "0" shows 分享. Reward uses parseDouble, so
        // "0.5" counts as positive. btn_check is visible only when canJump is exactly "是".
        helper.setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_title, item.getTitle())
                .setGone(R.id.tv_title, !TextUtils.isEmpty(item.getTitle()))
                .setGone(R.id.btn_check, "是".equals(item.getCanJump()))
                .setText(R.id.tv_share, ParseUtils.parseInt(item.getShareNum(), 0) > 0 ? item.getShareNum() : "分享")
                .setText(R.id.tv_like, ParseUtils.parseInt(item.getLikeNum(), 0) > 0 ? item.getLikeNum() : "点赞")
                .setText(R.id.tv_comments, "")
                .setGone(R.id.tv_reward, !"油站".equals(item.getMerchantType()))
                .setText(R.id.tv_reward, ParseUtils.parseDouble(item.getRewardNum(), 0.0) > 0 ? item.getRewardNum() : "打赏")
                .addOnClickListener(R.id.tv_share)
                .addOnClickListener(R.id.tv_like)
                .addOnClickListener(R.id.tv_comments)
                .addOnClickListener(R.id.tv_reward)
                .addOnClickListener(R.id.loveAnimation)
                .addOnClickListener(R.id.rl_head)
                .addOnClickListener(R.id.btn_check);

        TextView tvLike = helper.getView(R.id.tv_like);
        // The like icon is set after the chain, as the top drawable of the same tv_like view whose
        // text was just set. "已点赞" picks the filled icon.
        Drawable drawable = mContext.getResources().getDrawable(item.getIsLike().equals("已点赞") ? R.mipmap.ic_video_like : R.mipmap.ic_video_like_normal);
        tvLike.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }
}
