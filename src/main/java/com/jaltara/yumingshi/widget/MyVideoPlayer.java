package com.jaltara.yumingshi.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JzvdStd;

/**
 * Player of the video feeds: a tap pauses or resumes it (resetPlayView), and leaving a page pauses
 * it (stopPlayView).
 */
public class MyVideoPlayer extends JzvdStd {
    public MyVideoPlayer(Context context) {
        super(context);
    }

    public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Pauses a playing video, resumes a paused one and starts one that has not played yet.
     */
    public void resetPlayView() {
        switch (currentState) {
            case CURRENT_STATE_PLAYING:
                JZMediaManager.pause();
                onStatePause();
                break;
            case CURRENT_STATE_PAUSE:
                JZMediaManager.start();
                onStatePlaying();
                break;
            case CURRENT_STATE_NORMAL:
            case CURRENT_STATE_AUTO_COMPLETE:
            case CURRENT_STATE_ERROR:
                startVideo();
                break;
            default:
                break;
        }
    }

    /**
     * Pauses the video if it is playing.
     */
    public void stopPlayView() {
        if (currentState == CURRENT_STATE_PLAYING) {
            JZMediaManager.pause();
            onStatePause();
        }
    }
}
