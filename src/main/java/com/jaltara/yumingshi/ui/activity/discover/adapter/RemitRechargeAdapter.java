/*
 * Lists coin recharge options. The option whose bean has isChoose set is drawn with the check mark
 * and the ff5655 background drawable; the others get the cccccc drawable and no check mark.
 * Selection lives only in the beans, so changing it means updating isChoose on the items and
 * rebinding them.
 */
package com.jaltara.yumingshi.ui.activity.discover.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.RemitCoinBean;

import java.util.List;

public class RemitRechargeAdapter extends BaseQuickAdapter<RemitCoinBean.ListBean, BaseViewHolder> {
    public RemitRechargeAdapter(@LayoutRes int layoutResId, @Nullable List<RemitCoinBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RemitCoinBean.ListBean item) {
        // Both branches set the mark and the background, so a recycled row never keeps the
        // previous option's highlight.
        if (item.isChoose()){
            helper.setGone(R.id.item_remit_recharge_choose,true);
            helper.setBackgroundRes(R.id.item_remit_recharge_bg,R.drawable.bg_radius2_line1_0_ff5655);
        }else {
            helper.setGone(R.id.item_remit_recharge_choose,false);
            helper.setBackgroundRes(R.id.item_remit_recharge_bg,R.drawable.bg_radius2_line1_0_cccccc);
        }

        helper.setText(R.id.item_remit_recharge_num,item.getCoinNum());
        // The price string is shown after the ￥ sign as given, with no formatting. For example,
        // price "6" reads ￥6.
        helper.setText(R.id.item_remit_recharge_price,"￥"+item.getPrice());
    }
}
