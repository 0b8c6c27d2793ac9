package com.jaltara.yumingshi.server.controller;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.text.TextUtils;
import android.widget.TextView;

import com.chat.chatsdk.chatui.keyboard.recorder.MediaManager;
import com.chat.chatsdk.chatui.keyboard.utils.Base64Utils;
import com.jaltara.yumingshi.R;

import java.io.File;

public class VoiceController
{
    // Content of the clip most recently started from any row.
    private static String playingContent;
    public void startPlay(TextView second, View tvContent, View tvVoiceAnim, int voiceLenght, String voiceSecond, String content) {
        second.setText(voiceSecond + "秒");
        ViewGroup.LayoutParams params0 = tvContent.getLayoutParams();
        params0.width = voiceLenght;
        tvContent.setLayoutParams(params0);
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clip is decoded from Base64 into a file on every click.
                File file = Base64Utils.base64ToFile(content);
                // A click on the playing clip stops it; a click on another clip stops the current
                // one and starts this one.
                if (MediaManager.getInstance().isPlaying() && TextUtils.equals(content, playingContent)) {
                    MediaManager.getInstance().stop();
                } else {
                    if (MediaManager.getInstance().isPlaying()) {
                        MediaManager.getInstance().stop();
                    }
                    playingContent = content;
                    MediaManager.getInstance().playSound(tvVoiceAnim, true, file.getAbsolutePath(), new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            tvVoiceAnim.setBackgroundResource(R.mipmap.voice_left);
                        }
                    }, new MediaManager.onInterruptAnimListener() {
                        @Override
                        public void interruptAnim() {

                        }
                    });
                }
            }
        });
        // The icon state follows the shared player, so this row shows the animation only while
        // its own clip is playing.
        if (MediaManager.getInstance().isPlaying() && TextUtils.equals(content, playingContent)) {
            tvVoiceAnim.setBackgroundResource(R.drawable.play_anim_left);
            AnimationDrawable animationDrawablePlay = (AnimationDrawable) tvVoiceAnim.getBackground();
            animationDrawablePlay.start();
        } else {
            tvVoiceAnim.setBackgroundResource(R.mipmap.voice_left);
        }
    }

    public void stopPlay() {
        if (MediaManager.getInstance().isPlaying()) {
            //结束播放
            MediaManager.getInstance().stop();
        }
    }

    /**
     * 根据语音时长计算条目的显示长度
     */
    public int setVoiceLenght(Context context, float bfqTime) {
        //获取每一个条目的显示的长度
        int displayDictance = 0;
        //获取屏幕的大小
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int maxlenght = (int) (metrics.widthPixels * 0.5f);
        //最短的显示长度
        int minLenght = (int) (metrics.widthPixels * 0.2f);

        // The width is the 20% minimum plus maxlenght/60 per second. On a 1080 px screen, a 10 s
        // clip gives 216 + 9 × 10 = 306, and a 60 s clip would give 756, so the result is capped at the 50% value.
        displayDictance = Math.min((int) (minLenght + (maxlenght / 60f) * bfqTime), maxlenght);
        return displayDictance;
    }
}
