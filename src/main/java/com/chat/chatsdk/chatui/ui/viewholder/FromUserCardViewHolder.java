/*
 * Adds an ImageView and a TextView to the four inherited base references, with no logic.
 */
package com.chat.chatsdk.chatui.ui.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 处理List控件
 */
public class FromUserCardViewHolder extends ChatViewHolder {
    public ImageView ivPortrait;
    public TextView tvName;
}
