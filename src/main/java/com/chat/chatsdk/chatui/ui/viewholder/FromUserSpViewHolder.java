/*
 * Adds two TextViews and an ImageView to the inherited base fields and holds no behavior.
 */
package com.chat.chatsdk.chatui.ui.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 处理List控件
 */
public class FromUserSpViewHolder extends ChatViewHolder {
    public TextView chatSpTitle;
    public TextView chatSpMoney;
    public ImageView chatSpIcon;
}
