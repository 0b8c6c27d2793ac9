/*
 * Binds each TodaySaleBean into a sale-list row through BaseQuickAdapter's convert. The picture
 * comes from PictureUtlis and the title is built by CommonUtlis. Taps are wired only on the row's
 * content view, so the screen must listen for item-child clicks rather than item clicks.
 */
package com.jaltara.yumingshi.ui.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.TodaySaleBean;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

/**
 * Goods of the sale lists: picture, title, price, struck-through original price and sales. A tap
 * on the row goes to the item-child listener.
 */
public class TodaySaleAdapter extends BaseQuickAdapter<TodaySaleBean, BaseViewHolder> {

    public TodaySaleAdapter(int layoutResId, List<TodaySaleBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TodaySaleBean item) {
        PictureUtlis.loadImageViewHolder(mContext, item.getGoodsPic(), R.drawable.default_image, (ImageView) helper.getView(R.id.iv_pic));
        CommonUtlis.setImageTitle(mContext, item.getHomeOrAbroad(), item.getGoodsName(), (TextView) helper.getView(R.id.tv_title));
        TextView originalPrice = helper.getView(R.id.tv_original_price);
        // The flags are set on every bind because rows are reused. setFlags replaces all paint
        // flags, so anti-aliasing is added back alongside the strike-through.
        originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // setGone's flag means visible, so the original price shows only when it is non-empty. A
        // null sales count is shown as 0 rather than "null".
        helper.setText(R.id.tv_price, "¥" + item.getGoodsPrice())
                .setText(R.id.tv_original_price, "¥" + item.getOriginalPrice())
                .setGone(R.id.tv_original_price, item.getOriginalPrice() != null && !item.getOriginalPrice().isEmpty())
                .setText(R.id.tv_num, "已售" + (item.getSalesNum() == null ? "0" : item.getSalesNum()))
                .addOnClickListener(R.id.cl_content);
    }
}
