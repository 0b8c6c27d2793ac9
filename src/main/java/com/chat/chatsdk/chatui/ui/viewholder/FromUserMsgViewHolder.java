/*
 * Adds one TextView, msgContent, beside the inherited base fields; no methods.
 */
package com.chat.chatsdk.chatui.ui.viewholder;

import android.widget.TextView;

/**
 * 处理List控件
 */
public class FromUserMsgViewHolder extends ChatViewHolder {
    public TextView msgContent;
}
