/*
 * Mirrors FromUserMsgViewHolder's msgContent and adds sendFail; both types extend ChatViewHolder
 * directly.
 */
package com.chat.chatsdk.chatui.ui.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 处理List控件
 */
public class ToUserMsgViewHolder extends ChatViewHolder {
    public TextView msgContent;
    public ImageView sendFail;
}
