/*
 * Binds coupon records to rows, choosing the stamp and background from the record's state text.
 * Only in the exchange mode named by the constructor's type does it show a selection mark that
 * follows each record's chosen flag. Outside that mode the mark is hidden, so the chosen flag has
 * no visible effect.
 */
package com.jaltara.yumingshi.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.RewardCouponRecordBean;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

public class RewardCouponRecordAdapter extends BaseQuickAdapter<RewardCouponRecordBean, BaseViewHolder> {

    /**
     * Mode label: exactly "兑换红包" enables the selection mark, and any other value, null included,
     * hides it.
     */
    private String type;
    public RewardCouponRecordAdapter(int layoutResId, @Nullable List<RewardCouponRecordBean> data, String type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, RewardCouponRecordBean item) {
        helper.setText(R.id.item_reward_coupon_record_price, "￥"+item.getMoney());
        helper.setText(R.id.item_reward_coupon_record_convert, item.getType());
        helper.setText(R.id.item_reward_coupon_record_explain, item.getText());
        helper.setText(R.id.item_reward_coupon_record_time, "有效期\t\t" + item.getTime());
        // State must be non-null because equals is called on it. "正常" hides the stamp and uses the
        // normal background, "已使用" shows the used stamp, and any other state shows the exchanged
        // stamp; both stamped cases use the used background.
        if(item.getState().equals("正常")){
            helper.getView(R.id.item_reward_coupon_record_used).setVisibility(View.GONE);
            helper.getView(R.id.item_reward_coupon_record_bg).setBackgroundResource(R.mipmap.bg_coupon_mall);
        }else if(item.getState().equals("已使用")){
            helper.getView(R.id.item_reward_coupon_record_used).setVisibility(View.VISIBLE);
            PictureUtlis.loadImageViewHolder(mContext, R.mipmap.yishiyong,
                    (ImageView) helper.getView(R.id.item_reward_coupon_record_used));
            helper.getView(R.id.item_reward_coupon_record_bg).setBackgroundResource(R.mipmap.bg_coupon_used);
        }else{
            helper.getView(R.id.item_reward_coupon_record_used).setVisibility(View.VISIBLE);
            PictureUtlis.loadImageViewHolder(mContext, R.mipmap.yiduihuan,
                    (ImageView) helper.getView(R.id.item_reward_coupon_record_used));
            helper.getView(R.id.item_reward_coupon_record_bg).setBackgroundResource(R.mipmap.bg_coupon_used);
        }
        if ("兑换红包".equals(type)) {
            // The mark image is reloaded on every bind, so changing a record's chosen flag and
            // then notifying the adapter redraws the row with the matching mark.
            if(item.isChoose()){
                PictureUtlis.loadImageViewHolder(mContext, R.mipmap.coupon_select,
                        (ImageView) helper.getView(R.id.item_reward_coupon_record_select));
            }else{
                PictureUtlis.loadImageViewHolder(mContext, R.mipmap.coupon_normal,
                        (ImageView) helper.getView(R.id.item_reward_coupon_record_select));
            }
        }else{
            helper.getView(R.id.item_reward_coupon_record_select).setVisibility(View.GONE);
        }
    }
}
