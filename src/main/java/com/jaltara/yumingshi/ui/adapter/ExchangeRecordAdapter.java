/*
 * Renders coupon rows with price, threshold text, type, explanation and validity. It picks the
 * background and overlays from the coupon's state and can show a single-selection check mark. The
 * selection is kept in num as an adapter position and changed through setNum, which redraws every
 * row. The type passed to the constructor decides whether the check mark appears at all. Taps on
 * the split control go to the BaseQuickAdapter item-child click listener.
 */
package com.jaltara.yumingshi.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.ExchangeRecordBean;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

public class ExchangeRecordAdapter extends BaseQuickAdapter<ExchangeRecordBean, BaseViewHolder>{
    /**
     * Holds the adapter position of the checked row, or -1 for none. It is compared with
     * helper.getAdapterPosition(), so it tracks a position rather than an item.
     */
    private int num;
    private int type;//优惠券类型，为0时不显示选择框
    /**
     * Every row is refreshed because both the old and the new checked rows must be rebound.
     */
    public void setNum(int num){
        this.num=num;
        notifyDataSetChanged();
    }

    public ExchangeRecordAdapter(int layoutResId, @Nullable List<ExchangeRecordBean> data,int type) {
        super(layoutResId, data);
        this.type=type;
        // -1 matches no adapter position, so no row starts checked.
        num=-1;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExchangeRecordBean item) {
        helper.setText(R.id.item_exchange_record_price,"￥"+item.getMoney());
        helper.setText(R.id.item_exchange_record_reach_price,item.getDesc());
        helper.setText(R.id.item_exchange_record_convert,item.getType());
        helper.setText(R.id.item_exchange_record_explain,item.getText());
        helper.setText(R.id.item_exchange_record_time,"有效期\t\t"+item.getTime());

        // Registers the split view for child clicks; the caller's item-child click listener
        // decides what a split does.
        helper.addOnClickListener(R.id.item_exchange_record_split);
        // The split control shows only when getSplit() is exactly "true" and the state is not
        // "已使用". getState() is dereferenced directly, so a null state throws here.
        if ("true".equals(item.getSplit()) && !item.getState().equals("已使用")){
            helper.setGone(R.id.item_exchange_record_split,true);
        }else {
            helper.setGone(R.id.item_exchange_record_split,false);
        }


        // There are three cases by state. "正常" hides both overlays and picks the background by
        // coupon type ("异业券" or other). "已使用" shows the used stamp. Any other state shows the
        // item's hint text over the used background.
        if (item.getState().equals("正常")) {
            helper.getView(R.id.item_exchange_record_used).setVisibility(View.GONE);
            helper.getView(R.id.item_exchange_record_hint).setVisibility(View.GONE);
            if (item.getType().equals("异业券")){
                helper.getView(R.id.item_exchange_record_bg).setBackgroundResource(R.mipmap.bg_coupon_merchant);
            }else {
                helper.getView(R.id.item_exchange_record_bg).setBackgroundResource(R.mipmap.bg_coupon_mall);
            }

        } else if (item.getState().equals("已使用")) {
            helper.getView(R.id.item_exchange_record_used).setVisibility(View.VISIBLE);
            helper.getView(R.id.item_exchange_record_hint).setVisibility(View.GONE);
            helper.getView(R.id.item_exchange_record_bg).setBackgroundResource(R.mipmap.bg_coupon_used);

        }else {
            helper.getView(R.id.item_exchange_record_used).setVisibility(View.GONE);
            helper.getView(R.id.item_exchange_record_bg).setBackgroundResource(R.mipmap.bg_coupon_used);
            helper.getView(R.id.item_exchange_record_hint).setVisibility(View.VISIBLE);
            helper.setText(R.id.item_exchange_record_hint,item.getHint());

        }
        // When type is 0 the check mark is hidden. Otherwise only the row at position num shows
        // the selected image, so after setNum(2) only the third row is checked.
        if (type!=0){
            if (num==helper.getAdapterPosition()){
                PictureUtlis.loadImageViewHolder(mContext, R.mipmap.checked_03_select, (ImageView) helper.getView(R.id.item_exchange_record_select));
            }else {
                PictureUtlis.loadImageViewHolder(mContext, R.mipmap.checked_03_unselect, (ImageView) helper.getView(R.id.item_exchange_record_select));
            }
        }else {
            helper.getView(R.id.item_exchange_record_select).setVisibility(View.GONE);
        }

    }
}
