/*
 * Binds each gift in a live reward dialog to a row showing its name, its price after the account
 * label from MemoryVariableUtlis, its image and a border. The selection lives in each bean's
 * isChoose flag, so callers change that flag and refresh the adapter to move the highlight.
 */
package com.jaltara.yumingshi.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.DialogLiveRewardBean;
import com.selvonix.wlwsdk.utils.MemoryVariableUtlis;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

public class DialogLiveRewardAdapter extends BaseQuickAdapter<DialogLiveRewardBean.ListBean, BaseViewHolder> {

    public DialogLiveRewardAdapter(int layoutResId, @Nullable List<DialogLiveRewardBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DialogLiveRewardBean.ListBean item) {
        helper.setText(R.id.item_dialog_live_reward_name,item.getGiftName());
        // The price text is accountName + ":" + price, so a label "coins" and a price 10 give
        // "coins:10"; accountName is read at bind time, so a later change shows only after a
        // rebind.
        helper.setText(R.id.item_dialog_live_reward_coin, MemoryVariableUtlis.accountName+":"+item.getGiftPrice());

        PictureUtlis.loadImageViewHolderNoPlaceholder(mContext, item.getGiftImg(), R.mipmap.bg_spxq_shibaitu, helper.getView(R.id.item_dialog_live_reward_img));

        // Both branches set a drawable because a recycled row would otherwise keep the previous
        // item's border.
        if (item.isChoose()){
            PictureUtlis.loadImageViewHolder(mContext, R.drawable.bg_radius2_line1_0_ff5655,helper.getView(R.id.item_dialog_live_reward));
        }else {
            PictureUtlis.loadImageViewHolder(mContext, R.drawable.bg_transparent,helper.getView(R.id.item_dialog_live_reward));
        }
    }
}
