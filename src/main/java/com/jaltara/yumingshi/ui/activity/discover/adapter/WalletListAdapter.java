/*
 * Binds wallet transactions: the description, amount and time. An optional extra line shows the
 * nickname or, failing that, the group name through the wallet_money format string. The amount's
 * colour depends on whether its text contains a minus sign.
 */
package com.jaltara.yumingshi.ui.activity.discover.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.WalletListBean;

import java.util.List;

public class WalletListAdapter extends BaseQuickAdapter<WalletListBean.ListBean, BaseViewHolder> {
    public WalletListAdapter(int layoutResId, @Nullable List<WalletListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletListBean.ListBean item) {
        helper.setText(R.id.item_wallet_list_explain,item.getExplain());
        helper.setText(R.id.item_wallet_list_money,item.getMoney());
        helper.setText(R.id.item_wallet_list_time,item.getTime());
        // The nickname takes precedence over the group name, and with both empty the extra line is
        // hidden. The chosen name is the single argument given to String.format with the
        // wallet_money resource.
        if (!TextUtils.isEmpty(item.getNickname())){
            helper.setText(R.id.item_wallet_list_more,String.format(mContext.getResources().getString(R.string.wallet_money),item.getNickname()));
            helper.setGone(R.id.item_wallet_list_more,true);
        }else if (!TextUtils.isEmpty(item.getGroupName())){
            helper.setText(R.id.item_wallet_list_more,String.format(mContext.getResources().getString(R.string.wallet_money),item.getGroupName()));
            helper.setGone(R.id.item_wallet_list_more,true);
        }else {
            helper.setGone(R.id.item_wallet_list_more,false);
        }
        // Any "-" in the text, not only a leading one, selects cl_ff5655. For example, "-10.00"
        // takes that colour and "10.00" takes Color_3DB381.
        if (item.getMoney().contains("-")){
            helper.setTextColor(R.id.item_wallet_list_money,mContext.getResources().getColor(R.color.cl_ff5655));
        }else {
            helper.setTextColor(R.id.item_wallet_list_money,mContext.getResources().getColor(R.color.Color_3DB381));
        }
    }
}
