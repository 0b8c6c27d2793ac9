/*
 * Binds each held or already-sold position to a row of item_current_hold, choosing the price
 * label, the buttons and the colours from the status string returned by isSellde. When that string
 * equals "持仓中", the row shows the current price and the buy and sell buttons. Any other value
 * shows the sell price and a single button carrying the status text itself. Clicks on the two
 * action buttons and on the row container are registered here and delivered through the adapter's
 * child click listener.
 */
package com.jaltara.yumingshi.ui.activity.virtualstock.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.virtualstock.bean.CurrentHoldBean;

import java.util.List;

public class CurrentHoldAdapter extends BaseQuickAdapter<CurrentHoldBean, BaseViewHolder> {
    public CurrentHoldAdapter(@Nullable List<CurrentHoldBean> data) {
        super(R.layout.item_current_hold, data);
    }

    /**
     * Only the presence of a dash decides the profit display: "12.5" is shown as "+12.5" in
     * colorMain, while "-3.2" keeps its sign and turns colorMainGreen.
     */
    @Override
    protected void convert(BaseViewHolder helper, CurrentHoldBean item) {
        helper.setText(R.id.tv_name,item.getName())
                .setText(R.id.tv_code,"("+item.getCode()+")")
                .setText(R.id.tv_now_price,("持仓中".equals(item.isSellde()))?item.getNowPrice():item.getSellPrice())
                .setText(R.id.tv1,("持仓中".equals(item.isSellde()))?"现价":"卖出价")
                .setText(R.id.tv_buy_price,item.getBuyPrice())
                .setText(R.id.tv_buy_num,item.getBuyNum())
                .setText(R.id.tv_profit_and_loss,item.getProfitLoss().contains("-")?item.getProfitLoss():"+"+item.getProfitLoss())
                .setTextColor(R.id.tv_profit_and_loss,item.getProfitLoss().contains("-")?
                        mContext.getResources().getColor(R.color.colorMainGreen):
                        mContext.getResources().getColor(R.color.colorMain))
                .setVisible(R.id.btn_buy,"持仓中".equals(item.isSellde()))
                .setVisible(R.id.btn_sell,"持仓中".equals(item.isSellde()))
                .setVisible(R.id.btn_selled,!"持仓中".equals(item.isSellde()))
                .setText(R.id.btn_selled,item.isSellde())
                .setBackgroundRes(R.id.btn_sell,item.isState()?R.drawable.bg_radius6_line1_0_ff5655:R.drawable.bg_radius4_b3b3b3)
                .setTextColor(R.id.btn_sell,item.isState()?mContext.getResources().getColor(R.color.colorMain):mContext.getResources().getColor(R.color.white))
                .addOnClickListener(R.id.btn_buy)
                .addOnClickListener(R.id.btn_sell)
                .addOnClickListener(R.id.cl_content);

        // isState gates the sell button twice, setting its drawable and text colour above and here
        // whether it accepts taps, so its look and its clickability stay in step.
        helper.getView(R.id.btn_sell).setEnabled(item.isState());
    }
}
