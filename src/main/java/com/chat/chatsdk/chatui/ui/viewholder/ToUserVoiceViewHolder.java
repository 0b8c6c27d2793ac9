/*
 * Holds three of the four FromUserVoiceViewHolder fields, lacking chatNoRead, plus an ImageView
 * named sendFail.
 */
package com.chat.chatsdk.chatui.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 处理List控件
 */
public class ToUserVoiceViewHolder extends ChatViewHolder {
    public TextView chatRecoderTime;
    public ImageView sendFail;
    public View chatLenght;
    public View chatAnim;
}
