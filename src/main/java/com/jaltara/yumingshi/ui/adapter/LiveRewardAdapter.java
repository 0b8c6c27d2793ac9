/*
 * Binds reward entries to rows showing the giver's name and circular head image, the gift name and
 * image, and the gift count.
 */
package com.jaltara.yumingshi.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.LiveRewardBean;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

public class LiveRewardAdapter extends BaseQuickAdapter<LiveRewardBean, BaseViewHolder> {

    public LiveRewardAdapter(int layoutResId, @Nullable List<LiveRewardBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveRewardBean item) {
        helper.setText(R.id.item_live_reward_name, item.getName());
        helper.setText(R.id.item_live_reward_gift_name, item.getGiftName());
        // The count is formatted into the live_reward_gift_num string resource, so that resource's
        // placeholder must accept the value getGiftNum returns.
        helper.setText(R.id.item_live_reward_gift_num, String.format(mContext.getString(R.string
                .live_reward_gift_num), item.getGiftNum()));
        PictureUtlis.loadCircularImageViewHolder(mContext, item.getHeadImg(), (ImageView) helper.getView(R.id
                .item_live_reward_head));
        PictureUtlis.loadImageViewHolder(mContext, item.getGiftImg(), (ImageView) helper.getView(R.id
                .item_live_reward_gift));
    }
}
