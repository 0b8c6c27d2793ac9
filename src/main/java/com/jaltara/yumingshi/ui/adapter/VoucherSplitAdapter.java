/*
 * Draws each split amount as a selectable chip. The bean's choose flag alone decides the colour
 * and outline, so changing the selection means updating the beans and rebinding.
 */
package com.jaltara.yumingshi.ui.adapter;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.VoucherSplitBean;

import java.util.List;

/**
 * The amounts a voucher can be split into; the chosen one is outlined in the main colour.
 */
public class VoucherSplitAdapter extends BaseQuickAdapter<VoucherSplitBean, BaseViewHolder> {

    public VoucherSplitAdapter(int layoutResId, List<VoucherSplitBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoucherSplitBean item) {
        // Text colour and background are set in both branches, so a reused row never keeps the
        // previous row's chosen look.
        boolean chosen = item.isChoose();
        helper.setText(R.id.tv_money, "¥" + item.getMoney())
                .setTextColor(R.id.tv_money, ContextCompat.getColor(mContext, chosen ? R.color.colorMain : R.color.black3))
                .setBackgroundRes(R.id.tv_money, chosen ? R.drawable.bg_radius25_line1_0_01b65b : R.drawable.bg_radius2_line1_0_cccccc);
    }
}
