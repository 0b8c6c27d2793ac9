/*
 * Holds title and pic as FromUserStudyViewHolder does, plus an ImageView named sendFail.
 */
package com.chat.chatsdk.chatui.ui.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 处理List控件
 */
public class ToUserStudyViewHolder extends ChatViewHolder {
    public TextView title;
    public ImageView pic;
    public ImageView sendFail;
}
