/*
 * Holds the same portrait and name fields as FromUserCardViewHolder, plus an ImageView named
 * sendFail.
 */
package com.chat.chatsdk.chatui.ui.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

public class ToUserCardViewHolder extends ChatViewHolder {
    public TextView tvName;
    public ImageView ivPortrait;
    public ImageView sendFail;
}
