/*
 * Another holder with only msgContent added, kept distinct from the other single-TextView types.
 */
package com.chat.chatsdk.chatui.ui.viewholder;

import android.widget.TextView;

/**
 * 处理List控件
 */
public class FromUserTipsViewHolder extends ChatViewHolder {
    public TextView msgContent;
}
