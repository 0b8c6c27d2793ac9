/*
 * Base holder for four public view references that every holder subclass inherits; each field
 * stays null until a caller assigns it.
 */
package com.chat.chatsdk.chatui.ui.viewholder;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 处理List控件
 */
public class ChatViewHolder {
    public TextView chatTime;
    public TextView chatName;
    public ImageView headIcon;
    public RelativeLayout chatContent;
}
