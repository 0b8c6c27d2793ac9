/*
 * Adds a single ImageView, chatImage, to the inherited base references.
 */
package com.chat.chatsdk.chatui.ui.viewholder;

import android.widget.ImageView;

/**
 * 处理List控件
 */
public class FromUserImgViewHolder extends ChatViewHolder {
    public ImageView chatImage;
}
