/*
 * Fills one row of a withdrawal-record list from a record's time, account, withdrawal method and
 * amount, using a bill row layout and data supplied by the host.
 */
package com.jaltara.yumingshi.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.OilWithdrawRecordBean;

import java.util.List;

public class OilWithdrawAdapter extends BaseQuickAdapter<OilWithdrawRecordBean.ListBean, BaseViewHolder> {

    public OilWithdrawAdapter(int layoutResId, @Nullable List<OilWithdrawRecordBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OilWithdrawRecordBean.ListBean item) {
        helper.setText(R.id.item_my_bill_time, item.getTime());
        helper.setText(R.id.item_my_bill_name, item.getWithdrawAccount());
        helper.setText(R.id.item_my_bill_account, item.getWithdrawWay());
        // The amount gets a leading minus sign, so a money value of 50 reads "-50", marking it as
        // money paid out; the colour below is set on every bind.
        helper.setText(R.id.item_my_bill_price,"-" + item.getWithdrawMoney());
        helper.setTextColor(R.id.item_my_bill_price,mContext.getResources().getColor(R.color.Color_10B5FF));
        // these records have no details: the row layout's 详情 is MyBillAdapter's
        helper.setGone(R.id.item_my_bill_btn, false);
    }
}
