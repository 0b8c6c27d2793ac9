/*
 * Adds one TextView, msgContent, to the inherited base references; fields only.
 */
package com.chat.chatsdk.chatui.ui.viewholder;

import android.widget.TextView;

/**
 * 处理List控件
 */
public class FromUserInfoViewHolder extends ChatViewHolder {
    public TextView msgContent;
}
