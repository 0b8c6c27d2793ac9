/*
 * Renders a list of goods, each with a selected or unselected mark, a name, a price and a picture.
 * The adapter never changes an item's choose flag itself; the owner must update the bean and
 * refresh the list for the mark to change.
 */
package com.jaltara.yumingshi.ui.activity.discover.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.ChooseGoodsBean;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

public class ChooseGoodsAdapter  extends BaseQuickAdapter<ChooseGoodsBean,BaseViewHolder> {
    public ChooseGoodsAdapter(@LayoutRes int layoutResId, @Nullable List<ChooseGoodsBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, ChooseGoodsBean item) {
        // Both branches load an icon, so a recycled row never keeps the previous item's mark.
        if(item.isChoose()){
            PictureUtlis.loadImageViewHolder(mContext,R.mipmap.coupon_select, (ImageView) helper.getView(R.id.item_choose_goods_select));
        }else{
            PictureUtlis.loadImageViewHolder(mContext,R.mipmap.coupon_normal, (ImageView) helper.getView(R.id.item_choose_goods_select));
        }
        helper.setText(R.id.item_choose_goods_name,item.getGoodsName());
        // The price text is the yuan sign followed by whatever getGoodsprice returns, with no
        // number formatting.
        helper.setText(R.id.item_choose_goods_price,"￥"+item.getGoodsprice());
        PictureUtlis.loadImageViewHolder(mContext,item.getGoodsImg(),R.mipmap.bg_spxq_shibaitu, (ImageView) helper.getView(R.id.item_choose_goods_img));

    }
}
