/*
 * Adds a TextView, title, and an ImageView, pic, to the base fields.
 */
package com.chat.chatsdk.chatui.ui.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 处理List控件
 */
public class FromUserStudyViewHolder extends ChatViewHolder {
    public TextView title;
    public ImageView pic;
}
