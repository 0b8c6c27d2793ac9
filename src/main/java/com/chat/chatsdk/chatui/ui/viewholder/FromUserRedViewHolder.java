/*
 * Same field shape as FromUserMsgViewHolder, yet a separate type of its own.
 */
package com.chat.chatsdk.chatui.ui.viewholder;

import android.widget.TextView;

/**
 * 处理List控件
 */
public class FromUserRedViewHolder extends ChatViewHolder {
    public TextView msgContent;
}
