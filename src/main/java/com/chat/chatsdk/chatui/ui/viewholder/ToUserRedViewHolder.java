/*
 * Mirrors FromUserRedViewHolder's msgContent and adds an ImageView, sendFail, beside the base
 * fields.
 */
package com.chat.chatsdk.chatui.ui.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 处理List控件
 */
public class ToUserRedViewHolder extends ChatViewHolder {
    public TextView msgContent;
    public ImageView sendFail;
}
