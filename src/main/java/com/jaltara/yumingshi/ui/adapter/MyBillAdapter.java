/*
 * Binds bill records to rows whose layout depends on the type given at construction. "提现" rows
 * show the transfer account, a negated amount and a coloured status tag, while other rows show the
 * product name and the stored amount coloured by its sign. Each row's button opens
 * BillDetailsActivity with the record id and this type when the record allows details, and shows a
 * toast otherwise.
 */
package com.jaltara.yumingshi.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.NewMyBillBean;
import com.jaltara.yumingshi.ui.activity.my.bill.BillDetailsActivity;
import com.jaltara.yumingshi.ui.activity.my.bill.MyBillActivity;
import com.selvonix.wlwsdk.utils.MToast;

import java.util.List;

public class MyBillAdapter extends BaseQuickAdapter<NewMyBillBean.ListBean, BaseViewHolder> {

    /**
     * Set once per adapter, so every row takes the same branch; it is also passed on to the
     * details screen.
     */
    private String type;
    /**
     * Context supplied by the caller, used for colours, drawables and starting the details
     * activity.
     */
    private Context mContext;

    public MyBillAdapter(int layoutResId, @Nullable List<NewMyBillBean.ListBean> data, Context context, String type) {
        super(layoutResId, data);
        this.mContext = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, final NewMyBillBean.ListBean item) {

        final View item_my_bill_btn = helper.getView(R.id.item_my_bill_btn);

        final TextView item_my_bill_price = helper.getView(R.id.item_my_bill_price);

        helper.setText(R.id.item_my_bill_time, item.get录入时间());

        if (type.equals("提现")) {

            helper.setText(R.id.item_my_bill_name, item.get转账账号());

            helper.setText(R.id.item_my_bill_account, "(" + item.get账户() + ")");

            // The amount always gets a "-" prefix, so "50.00" shows as "-50.00".
            item_my_bill_price.setText("-" + item.get交易金额());

            item_my_bill_price.setTextColor(mContext.getResources().getColor(R.color.Color_10B5FF));

            TextView item_my_bill_state = helper.getView(R.id.item_my_bill_state);

            item_my_bill_state.setText(item.get状态());

            // "处理中" and "失败" each get their own text colour and outline, and any other status gets
            // the cl_999999 pair; every branch sets both, so a recycled row loses the previous
            // row's colours.
            if (item.get状态().equals("处理中")) {
                item_my_bill_state.setTextColor(mContext.getResources().getColor(R.color.Color_FF7F29));
                item_my_bill_state.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_line1_0_ff7f29));
            } else if (item.get状态().equals("失败")) {
                item_my_bill_state.setTextColor(mContext.getResources().getColor(R.color.Color_FF5655));
                item_my_bill_state.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_line1_0_ff5655));
            } else {
                item_my_bill_state.setTextColor(mContext.getResources().getColor(R.color.cl_999999));
                item_my_bill_state.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_line1_0_999999));
            }

        } else {

            helper.setText(R.id.item_my_bill_name, item.get商品名());

            helper.setText(R.id.item_my_bill_account, "(" + item.get交易账户() + ")");

            // Amounts containing "+" use cl_ff5655 and all others Color_10B5FF; the text is shown
            // as stored either way.
            if (item.get交易金额().contains("+")) {
                item_my_bill_price.setText(item.get交易金额());
                item_my_bill_price.setTextColor(mContext.getResources().getColor(R.color.cl_ff5655));
            } else {
                item_my_bill_price.setText(item.get交易金额());
                item_my_bill_price.setTextColor(mContext.getResources().getColor(R.color.Color_10B5FF));
            }

        }

        // A new listener per bind captures this row's item.
        item_my_bill_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (item.isShowdetail()) {

                    // Clears the static flag on MyBillActivity before the details screen opens, so
                    // that activity reads false until something sets it again.
                    MyBillActivity.isFlag = false;

                    Intent intent = new Intent(mContext, BillDetailsActivity.class);

                    intent.putExtra("id", item.getId());

                    intent.putExtra("type", type);

                    mContext.startActivity(intent);

                } else {
                    MToast.showToast("该记录暂无详情");
                }

            }
        });

    }
}
