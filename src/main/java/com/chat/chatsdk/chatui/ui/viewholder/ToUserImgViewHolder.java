/*
 * Mirrors FromUserImgViewHolder's chatImage and adds an ImageView, sendFail.
 */
package com.chat.chatsdk.chatui.ui.viewholder;

import android.widget.ImageView;

/**
 * 处理List控件
 */
public class ToUserImgViewHolder extends ChatViewHolder {
    public ImageView chatImage;
    public ImageView sendFail;
}
