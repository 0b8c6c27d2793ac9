/*
 * Adds two fields typed as plain View, chatLenght and chatAnim, plus a TextView and an ImageView.
 */
package com.chat.chatsdk.chatui.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 处理List控件
 */
public class FromUserVoiceViewHolder extends ChatViewHolder {
    /**
     * Typed as View rather than a widget subclass, so any view can be stored here.
     */
    public View chatLenght;
    public TextView chatRecoderTime;
    public ImageView chatNoRead;
    public View chatAnim;
}
