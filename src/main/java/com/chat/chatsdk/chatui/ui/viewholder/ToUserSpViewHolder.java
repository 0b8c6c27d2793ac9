/*
 * Mirrors all three FromUserSpViewHolder fields and adds sendFail, yet extends ChatViewHolder
 * rather than that class.
 */
package com.chat.chatsdk.chatui.ui.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 处理List控件
 */
public class ToUserSpViewHolder extends ChatViewHolder {
    public TextView chatSpTitle;
    public TextView chatSpMoney;
    public ImageView chatSpIcon;
    public ImageView sendFail;
}
