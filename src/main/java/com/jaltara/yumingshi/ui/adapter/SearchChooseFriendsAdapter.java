/*
 * Fills friend-picker rows with a circular avatar, a display name and a selection mark that tracks
 * each contact's chosen flag. The row layout's section title view is always hidden here.
 */
package com.jaltara.yumingshi.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.ChooseContactsBean;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

public class SearchChooseFriendsAdapter extends BaseQuickAdapter<ChooseContactsBean, BaseViewHolder> {

    public SearchChooseFriendsAdapter(int layoutResId, @Nullable List<ChooseContactsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseContactsBean item) {

        PictureUtlis.loadCircularImageViewHolder(mContext, item.getPortrait(), R.mipmap.ic_default_round,
                (ImageView) helper.getView(R.id.iv_portrait));
        helper.setGone(R.id.item_choose_friends_title, false);
        // A non-empty note name wins over the nickname; a null or empty note name falls back to
        // the nickname.
        helper.setText(R.id.tv_author, TextUtils.isEmpty(item.getNoteName()) ? item.getNickName() : item.getNoteName());
        // The mark is reloaded on every bind, so toggling the chosen flag and notifying the
        // adapter redraws it.
        if(item.isChoose()){
            PictureUtlis.loadImageViewHolder(mContext, R.mipmap.coupon_select,
                    (ImageView) helper.getView(R.id.iv_choose));
        }else{
            PictureUtlis.loadImageViewHolder(mContext, R.mipmap.coupon_normal,
                    (ImageView) helper.getView(R.id.iv_choose));
        }
    }
}
