/*
 * Binds group members to cells showing a name and an avatar, where two placeholder entries act as
 * controls. An entry with no account and the nickname "添加" shows the add icon. One with no account
 * and "删除" shows a round delete icon. Real members show their round portrait, falling back to a
 * default image.
 */
package com.jaltara.yumingshi.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.chatsdk.db.entity.GroupUserInfoEntity;
import com.jaltara.yumingshi.R;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

public class GroupMember2Adapter extends BaseQuickAdapter<GroupUserInfoEntity, BaseViewHolder> {
    public GroupMember2Adapter(int layoutResId, @Nullable List<GroupUserInfoEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupUserInfoEntity item) {
        helper.setText(R.id.item_group_of_friends_name,item.getNickName());
        // The code requires both an empty account and the exact nickname, so a real member named
        // "添加" still shows their portrait.
        if (TextUtils.isEmpty(item.getAccount())&&"添加".equals(item.getNickName())){
            PictureUtlis.loadImageViewHolder(mContext,R.mipmap.ic_group_of_friends_add,helper.getView(R.id.item_group_of_friends_head));
        }else if (TextUtils.isEmpty(item.getAccount())&&"删除".equals(item.getNickName())){
            PictureUtlis.loadCircularImageViewHolder(mContext,R.mipmap.ic_group_of_friends_delete,helper.getView(R.id.item_group_of_friends_head));
        }else {
            PictureUtlis.loadCircularImageViewHolder(mContext, item.getPortrait(), R.mipmap.ic_default_round, helper.getView(R.id.item_group_of_friends_head));
        }
    }
}
