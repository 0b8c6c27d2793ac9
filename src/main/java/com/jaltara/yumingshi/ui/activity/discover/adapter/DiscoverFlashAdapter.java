/*
 * Renders flash content cards with a nickname, a view count, a round head image, an optional
 * title, a background image and an envelope marker. The background prefers the thumbnail and falls
 * back to the first goods image. Each optional view is set in both branches, so recycled rows do
 * not keep a previous item's state.
 */
package com.jaltara.yumingshi.ui.activity.discover.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.DiscoverOtherBean;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

public class DiscoverFlashAdapter extends BaseQuickAdapter<DiscoverOtherBean.SubBean,BaseViewHolder> {
    public DiscoverFlashAdapter(int layoutResId, @Nullable List<DiscoverOtherBean.SubBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscoverOtherBean.SubBean item) {
        helper.setText(R.id.item_home_goods_name,item.getNickname());
        // Appending an empty string turns the count into text before it is shown.
        helper.setText(R.id.item_home_goods_num,item.getLookNum()+"");
        PictureUtlis.loadCircularImageViewHolder(mContext,item.getHeadImg(),R.mipmap.ic_head, (ImageView) helper.getView(R.id.item_home_goods_head));
        // An empty title, null or "", hides the title view; otherwise the view is shown again and
        // filled.
        if (TextUtils.isEmpty(item.getTitle())) {
            helper.setGone(R.id.item_home_goods_title,false);
        }else {
            helper.setGone(R.id.item_home_goods_title,true);
            helper.setText(R.id.item_home_goods_title,item.getTitle());
        }
        // An empty thumbnail, null or "", falls back to the first entry of the goods image list.
        if(TextUtils.isEmpty(item.getThumbnail())){
            PictureUtlis.loadImageViewHolder(mContext,item.getGoodsImgList().get(0).getImg(),R.mipmap.bg_spxq_shibaitu, (ImageView) helper.getView(R.id.item_home_goods_bg));
        }else{
            PictureUtlis.loadImageViewHolder(mContext,item.getThumbnail(),R.mipmap.bg_spxq_shibaitu, (ImageView) helper.getView(R.id.item_home_goods_bg));
        }
        // Only a value of 1 shows the envelope marker, with its icon loaded first; any other value
        // hides it.
        if(item.getIsEnvelope()==1){
            PictureUtlis.loadImageViewHolder(mContext,R.mipmap.ic_envelope, (ImageView) helper.getView(R.id.item_home_goods_envelope));
            helper.setGone(R.id.item_home_goods_envelope,true);
        }else{
            helper.setGone(R.id.item_home_goods_envelope,false);
        }
    }
}
