/*
 * Binds each SubBean to one row layout that holds both a video player and a picture, and shows
 * exactly one of them according to the item's type. Video rows are set up in list mode with their
 * cover image and are told their data position. Picture rows load the thumbnail or, failing that,
 * the first goods image. Clicks are split: players report to the listener given at construction,
 * and pictures go to the adapter's item-child listener.
 */
package com.jaltara.yumingshi.ui.activity.shopping.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.DiscoverRecommendBean;
import com.jaltara.yumingshi.widget.ShopListVideoPlayer;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

/**
 * Horizontal product show: a "视频" item plays inline in its ShopListVideoPlayer (a tap on it goes to
 * the player's OnClickListener), any other item shows its picture, which goes to the item-child
 * listener when tapped.
 */
public class ShopVideoAdapter extends BaseQuickAdapter<DiscoverRecommendBean.SubBean, BaseViewHolder> {
    private final ShopListVideoPlayer.OnClickListener videoClickListener;

    public ShopVideoAdapter(List<DiscoverRecommendBean.SubBean> data, ShopListVideoPlayer.OnClickListener videoClickListener) {
        super(R.layout.item_shop_video, data);
        this.videoClickListener = videoClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscoverRecommendBean.SubBean item) {
        // Only the exact type 视频 counts as video; the title falls back to the nickname when it is
        // empty.
        boolean video = "视频".equals(item.getType());
        helper.setText(R.id.tv_title, TextUtils.isEmpty(item.getTitle()) ? item.getNickname() : item.getTitle())
                .setGone(R.id.jzvdStd, video)
                .setGone(R.id.iv_pic, !video);
        if (video) {
            ShopListVideoPlayer player = helper.getView(R.id.jzvdStd);
            if (!TextUtils.isEmpty(item.getVideoUrl())) {
                player.setUp(new JZDataSource(item.getVideoUrl()), Jzvd.SCREEN_WINDOW_LIST);
            } else {
                player.setUp(new JZDataSource(""), Jzvd.SCREEN_WINDOW_LIST);
            }
            // The position excludes header rows, so it indexes the data list: with one header,
            // layout position 3 becomes 2.
            player.setPosition(helper.getLayoutPosition() - getHeaderLayoutCount());
            player.setOnClickListener(videoClickListener);
            PictureUtlis.loadImageViewHolder(mContext, item.getSubVideoImgUrl(), R.mipmap.bg_spxq_shibaitu, player.thumbImageView);
        } else {
            String picture = item.getThumbnail();
            // Falls back to the first goods image only when there is no thumbnail and the image
            // list has entries.
            if (TextUtils.isEmpty(picture) && item.getGoodsImgList() != null && !item.getGoodsImgList().isEmpty()) {
                picture = item.getGoodsImgList().get(0).getImg();
            }
            PictureUtlis.loadImageViewHolder(mContext, picture, R.mipmap.bg_spxq_shibaitu, (ImageView) helper.getView(R.id.iv_pic));
            helper.addOnClickListener(R.id.iv_pic);
        }
    }
}
