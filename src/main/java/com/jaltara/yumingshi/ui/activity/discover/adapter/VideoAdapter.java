/*
 * Binds each VideoBean to a row that plays its video in a MyVideoPlayer. The row shows the share,
 * like and reward counts and marks the like button by the item's like state. The reward view is
 * hidden for merchant type "油站". Taps on share, like, comments, reward and picture are reported
 * through the adapter's child-click listener, so this class only draws state.
 */
package com.jaltara.yumingshi.ui.activity.discover.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.TextView;

import cn.jzvd.JZDataSource;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.VideoBean;
import com.jaltara.yumingshi.widget.MyVideoPlayer;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

public class VideoAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> {
    public VideoAdapter(int layoutResId, @Nullable List<VideoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoBean item) {

        MyVideoPlayer videoView = helper.getView(R.id.item_video_video_video);

        // Gives the player the video URL with screen argument 0; VideoFragmentAdapter passes 2 in
        // the same call.
        videoView.setUp(new JZDataSource(item.getVideoUrl()), 0);
        TextView like_textView = helper.getView(R.id.item_video_video_like);
        helper.setText(R.id.item_video_video_share,item.getShareNum());
        helper.setText(R.id.item_video_video_like,item.getLikeNum());
        helper.setText(R.id.item_video_video_comments,"");
        // The reward count is written only when the view is shown. For "油站" the view is GONE and
        // keeps its old text.
        if ("油站".equals(item.getMerchantType())){
            helper.setGone(R.id.item_video_video_reward, false);
        }else {
            helper.setGone(R.id.item_video_video_reward, true);
            helper.setText(R.id.item_video_video_reward,item.getRewardNum());
        }

        // Both drawables are loaded on every bind. The one matching the like state becomes the top
        // compound drawable, replacing any from an earlier bind. Only the exact text "已点赞" counts
        // as liked.
        Drawable drawable1 = mContext.getResources().getDrawable(R.mipmap.ic_video_like_normal);
        Drawable drawable2 = mContext.getResources().getDrawable(R.mipmap.ic_video_like);
        if ((item.getIsLike()).equals("已点赞")){
            like_textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable2,null,null);
        }else {
            like_textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable1,null,null);
        }

        // The cover image goes into the player's own thumbnail view, not into a separate ImageView
        // of the row.
        PictureUtlis.loadImageViewHolder(mContext,item.getVideoImg(),R.mipmap.bg_spxq_shibaitu,videoView.thumbImageView);

        helper.addOnClickListener(R.id.item_video_video_share)
                .addOnClickListener(R.id.item_video_video_like)
                .addOnClickListener(R.id.item_video_video_comments)
                .addOnClickListener(R.id.item_video_video_reward)
                .addOnClickListener(R.id.item_video_video_picture);
    }
}
