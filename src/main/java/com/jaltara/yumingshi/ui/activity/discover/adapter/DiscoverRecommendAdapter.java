/*
 * Binds discover-recommend entries into one of two row layouts chosen by each entry's view type:
 * type 1 fills a goods card and type 2 a video card. Both branches set the nickname, view count
 * and circular avatar, then show or collapse the title and the envelope badge. They differ in
 * where the background picture comes from: type 1 uses the thumbnail or the first goods image, and
 * type 2 uses the video cover URL.
 */
package com.jaltara.yumingshi.ui.activity.discover.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.DiscoverRecommendBean;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

public class DiscoverRecommendAdapter extends BaseMultiItemQuickAdapter<DiscoverRecommendBean.SubBean, BaseViewHolder> {

    /**
     * Registers a layout for each view type. The library reads each entry's type from the bean
     * itself, and only types 1 and 2 have a layout here.
     */
    public DiscoverRecommendAdapter(List<DiscoverRecommendBean.SubBean> data) {
        super(data);
        addItemType(1, R.layout.item_home_goods);
        addItemType(2, R.layout.item_home_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscoverRecommendBean.SubBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                //主数据
                helper.setText(R.id.item_home_goods_name, item.getNickname());
                // Concatenating with an empty string turns the count into text. Passing the int
                // itself would make setText look it up as a string resource id.
                helper.setText(R.id.item_home_goods_num, item.getLookNum() + "");
                PictureUtlis.loadCircularImageViewHolder(mContext, item.getHeadImg(), R.mipmap.bg_spxq_shibaitu, (ImageView) helper.getView(R.id.item_home_goods_head));
                // setGone with true shows the view and with false collapses it, so an empty or
                // null title takes no space in the card.
                if (TextUtils.isEmpty(item.getTitle())) {
                    helper.setGone(R.id.item_home_goods_title, false);
                } else {
                    helper.setGone(R.id.item_home_goods_title, true);
                    helper.setText(R.id.item_home_goods_title, item.getTitle());
                }
                // Without a thumbnail, the first goods image stands in. A null or empty image list
                // throws inside the try, and the catch then loads the placeholder image instead.
                if (TextUtils.isEmpty(item.getThumbnail())) {
                    try {
                        PictureUtlis.loadImageViewHolder(mContext, item.getGoodsImgList().get(0).getImg(), R.mipmap.bg_spxq_shibaitu, (ImageView) helper.getView(R.id.item_home_goods_bg));
                    } catch (Exception e) {
                        PictureUtlis.loadImageViewHolder(mContext, R.mipmap.bg_spxq_shibaitu, (ImageView) helper.getView(R.id.item_home_goods_bg));
                    }
                } else {
                    PictureUtlis.loadImageViewHolder(mContext, item.getThumbnail(), R.mipmap.bg_spxq_shibaitu, (ImageView) helper.getView(R.id.item_home_goods_bg));
                }
                // Only an envelope flag of exactly 1 shows the badge. Any other value collapses
                // it, which also hides a badge left on a holder recycled from a flagged row.
                if (item.getIsEnvelope() == 1) {
                    PictureUtlis.loadImageViewHolder(mContext, R.mipmap.ic_envelope, (ImageView) helper.getView(R.id.item_home_goods_envelope));
                    helper.setGone(R.id.item_home_goods_envelope, true);
                } else {
                    helper.setGone(R.id.item_home_goods_envelope, false);
                }
                break;
            // Video cards always take the cover from getSubVideoImgUrl and ignore the thumbnail
            // and goods images.
            case 2:
                helper.setText(R.id.item_home_video_name, item.getNickname());
                helper.setText(R.id.item_home_video_num, item.getLookNum() + "");
                PictureUtlis.loadCircularImageViewHolder(mContext, item.getHeadImg(), R.mipmap.bg_spxq_shibaitu, (ImageView) helper.getView(R.id.item_home_video_head));
                PictureUtlis.loadImageViewHolder(mContext, item.getSubVideoImgUrl(), R.mipmap.bg_spxq_shibaitu, (ImageView) helper.getView(R.id.item_home_video_bg));
                if (TextUtils.isEmpty(item.getTitle())) {
                    helper.setGone(R.id.item_home_video_title, false);
                } else {
                    helper.setGone(R.id.item_home_video_title, true);
                    helper.setText(R.id.item_home_video_title, item.getTitle());
                }
                if (item.getIsEnvelope() == 1) {
                    PictureUtlis.loadImageViewHolder(mContext, R.mipmap.ic_envelope, (ImageView) helper.getView(R.id.item_home_video_envelope));
                    helper.setGone(R.id.item_home_video_envelope, true);
                } else {
                    helper.setGone(R.id.item_home_video_envelope, false);
                }
                break;
        }
    }
}
