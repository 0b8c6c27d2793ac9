/*
 * Binds reward gift entries to rows showing the image, name, a formatted price and an outline
 * taken from each item's chosen flag. The gift container is registered for child clicks, so the
 * host handles selection, and rows must be rebound for the outline to move.
 */
package com.jaltara.yumingshi.ui.activity.chat.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.RewardGiftBean;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

/**
 * 描述：礼物
 */
public class GroupRewardAdapter extends BaseQuickAdapter<RewardGiftBean, BaseViewHolder> {
    public GroupRewardAdapter(@Nullable List<RewardGiftBean> data) {
        super(R.layout.item_reward_gift,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RewardGiftBean item) {
        ImageView imageView = helper.getView(R.id.iv_pic);
        // A transparent color is the placeholder while the image loads.
        PictureUtlis.loadImageCenterInside(mContext,item.getImage(),R.color.transparent,imageView);
        helper.setText(R.id.tv_author,item.getName())
                .setText(R.id.tv_money,String.format(mContext.getString(R.string.duohuibi2),item.getMoney()))
                .setBackgroundRes(R.id.cl_gift,item.isChoose()?R.drawable.bg_line1_01b65b: R.color.transparent)
                .addOnClickListener(R.id.cl_gift);
    }
}
