/*
 * Lists the goods attached to a video. Each row shows the name, the price after a ￥ sign and a
 * product image loaded through PictureUtlis.
 */
package com.jaltara.yumingshi.ui.activity.discover.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.VideoBean;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

public class VideoGoodsAdapter extends BaseQuickAdapter<VideoBean.Goods, BaseViewHolder> {
    public VideoGoodsAdapter(@LayoutRes int layoutResId, @Nullable List<VideoBean.Goods> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoBean.Goods item) {
        helper.setText(R.id.item_video_goods_name,item.getGoodsName());
        // The price string is used as given. For example, "19.9" shows ￥19.9.
        helper.setText(R.id.item_video_goods_price,"￥"+item.getGoodsprice());
        PictureUtlis.loadImageViewHolder(mContext,item.getGoodsImg(),R.mipmap.bg_spxq_shibaitu,(ImageView) helper.getView(R.id.item_video_goods_img));
    }
}
