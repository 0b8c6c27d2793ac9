/*
 * Shows group members as rows with a circular avatar, falling back to a default round image, and
 * the member's nickname. The row's right-hand view is registered for the host's child-click
 * listener for per-member actions.
 */
package com.jaltara.yumingshi.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.chatsdk.db.entity.GroupUserInfoEntity;
import com.jaltara.yumingshi.R;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

public class SetGroupManageAdapter extends BaseQuickAdapter<GroupUserInfoEntity, BaseViewHolder> {

    public SetGroupManageAdapter(int layoutResId, @Nullable List<GroupUserInfoEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupUserInfoEntity item) {
        PictureUtlis.loadCircularImageViewHolder(mContext,item.getPortrait(),
                R.mipmap.ic_default_round,(ImageView) helper.getView(R.id.item_set_group_manage_head));
        helper.setText(R.id.item_set_group_manage_name,item.getNickName());
        // Child clicks report the adapter position, which indexes the same member list the adapter
        // holds.
        helper.addOnClickListener(R.id.item_set_group_manage_right);
    }
}
