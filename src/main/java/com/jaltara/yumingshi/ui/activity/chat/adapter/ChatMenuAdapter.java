/*
 * Binds each menu string to the title view of item_chat_menu and registers that view as a child
 * click target, so taps reach BaseQuickAdapter's child-click listener with the item's position.
 */
package com.jaltara.yumingshi.ui.activity.chat.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;

import java.util.List;

public class ChatMenuAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ChatMenuAdapter(@Nullable List<String> data) {
        super(R.layout.item_chat_menu,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_title, item).addOnClickListener(R.id.tv_title);

    }
}
