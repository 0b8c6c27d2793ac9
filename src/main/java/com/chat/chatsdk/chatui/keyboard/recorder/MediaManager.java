package com.chat.chatsdk.chatui.keyboard.recorder;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

import com.chat.chatsdk.R;

/**
 * Plays one voice clip at a time. The clip's row animates while it plays; starting another clip
 * or calling stop ends the current one and tells its owner through onInterruptAnimListener.
 */
public class MediaManager {
    private static final String TAG = "MediaManager";
    private static MediaManager instance;

    private MediaPlayer mediaPlayer;
    private boolean playing;
    private View animView;
    private boolean animFrom;
    private onInterruptAnimListener interruptListener;

    private MediaManager() {
    }

    public static synchronized MediaManager getInstance() {
        if (instance == null) {
            instance = new MediaManager();
        }
        return instance;
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Plays the file at path. animView (may be null) shows the left or right play animation until
     * the clip ends, then its still icon again. A clip that cannot be played ends at once as
     * interrupted.
     */
    public void playSound(View animView, boolean isFrom, String path,
                          final MediaPlayer.OnCompletionListener completionListener,
                          onInterruptAnimListener interruptListener) {
        stop();
        this.animView = animView;
        this.animFrom = isFrom;
        this.interruptListener = interruptListener;
        startAnim();
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    playing = false;
                    stopAnim();
                    MediaManager.this.interruptListener = null;
                    release();
                    if (completionListener != null) {
                        completionListener.onCompletion(mp);
                    }
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    stop();
                    return true;
                }
            });
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.start();
            playing = true;
        } catch (Exception e) {
            Log.e(TAG, "playSound: " + e);
            stop();
        }
    }

    /**
     * Stops the clip that is playing, if any; its animation stops and its interrupt listener is
     * called.
     */
    public void stop() {
        boolean wasActive = playing || mediaPlayer != null;
        playing = false;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
            release();
        }
        stopAnim();
        onInterruptAnimListener listener = interruptListener;
        interruptListener = null;
        if (wasActive && listener != null) {
            listener.interruptAnim();
        }
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void startAnim() {
        if (animView == null) {
            return;
        }
        animView.setBackgroundResource(animFrom ? R.drawable.play_anim_left : R.drawable.play_anim_right);
        Drawable background = animView.getBackground();
        if (background instanceof AnimationDrawable) {
            ((AnimationDrawable) background).start();
        }
    }

    private void stopAnim() {
        if (animView == null) {
            return;
        }
        Drawable background = animView.getBackground();
        if (background instanceof AnimationDrawable) {
            ((AnimationDrawable) background).stop();
        }
        animView.setBackgroundResource(animFrom ? R.mipmap.voice_left : R.mipmap.voice_right);
        animView = null;
    }

    /**
     * Told when a clip is cut short, so its owner can clear its playing mark.
     */
    public interface onInterruptAnimListener {
        void interruptAnim();
    }
}
