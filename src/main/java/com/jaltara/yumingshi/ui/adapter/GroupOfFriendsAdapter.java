/*
 * Binds chosen-contact entries to a head image and a nickname, where entries with no friend id and
 * the nickname "添加" or "删除" act as add and remove buttons with fixed icons.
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

public class GroupOfFriendsAdapter extends BaseQuickAdapter<ChooseContactsBean, BaseViewHolder> {

    public GroupOfFriendsAdapter(int layoutResId, @Nullable List<ChooseContactsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseContactsBean item) {
        helper.setText(R.id.item_group_of_friends_name, item.getNickName());
        // Placeholder entries need both an empty friend id and the exact nickname, so a real
        // contact named "添加" still gets its portrait because it has a friend id. Only the add icon
        // is loaded without circular cropping.
        if (TextUtils.isEmpty(item.getFriendId()) && "添加".equals(item.getNickName())) {
            PictureUtlis.loadImageViewHolder(mContext, R.mipmap.ic_group_of_friends_add,
                    (ImageView) helper.getView(R.id.item_group_of_friends_head));
        } else if (TextUtils.isEmpty(item.getFriendId()) && "删除".equals(item.getNickName())) {
            PictureUtlis.loadCircularImageViewHolder(mContext, R.mipmap.ic_group_of_friends_delete,
                    (ImageView) helper.getView(R.id.item_group_of_friends_head));
        } else {
            PictureUtlis.loadCircularImageViewHolder(mContext, item.getPortrait(), R.mipmap.ic_default_round,
                    (ImageView) helper.getView(R.id.item_group_of_friends_head));
        }
    }
}
