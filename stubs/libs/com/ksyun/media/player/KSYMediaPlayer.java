// Stand-in for the KSYun player SDK (not served): no decoder here, so the player keeps the player states
// (idle, initialized, preparing, prepared, started, paused, stopped, released) and drives its listeners on the
// main thread: prepareAsync -> onPrepared, the first start -> onInfo(MEDIA_INFO_VIDEO_RENDERING_START).
package com.ksyun.media.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import java.io.IOException;

public class KSYMediaPlayer implements IMediaPlayer {
    private static final int IDLE = 0;
    private static final int INITIALIZED = 1;
    private static final int PREPARING = 2;
    private static final int PREPARED = 3;
    private static final int STARTED = 4;
    private static final int PAUSED = 5;
    private static final int STOPPED = 6;
    private static final int RELEASED = 7;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mState = IDLE;
    private String mDataSource;
    private SurfaceHolder mSurfaceHolder;
    private boolean mScreenOnWhilePlaying;
    private boolean mRenderingStarted;
    private int mVideoScalingMode;
    private OnPreparedListener mOnPreparedListener;
    /**
     * The completion and error listeners are stored but never called in this stub, unlike the SDK,
     * which reports the end of playback and playback errors through them.
     */
    private OnCompletionListener mOnCompletionListener;
    private OnErrorListener mOnErrorListener;
    private OnInfoListener mOnInfoListener;

    private KSYMediaPlayer(Context context) {
        mContext = context;
    }

    public static class Builder {
        private final Context mContext;

        public Builder(Context context) {
            mContext = context;
        }

        public KSYMediaPlayer build() {
            return new KSYMediaPlayer(mContext);
        }
    }

    public void setDataSource(String path) throws IOException {
        if (mState != IDLE) {
            throw new IllegalStateException("setDataSource called in state " + mState);
        }
        if (TextUtils.isEmpty(path)) {
            throw new IOException("empty data source");
        }
        mDataSource = path;
        mState = INITIALIZED;
    }

    public String getDataSource() {
        return mDataSource;
    }

    public void prepareAsync() {
        if (mState != INITIALIZED && mState != STOPPED) {
            throw new IllegalStateException("prepareAsync called in state " + mState);
        }
        mState = PREPARING;
        // Nothing is opened or read here: onPrepared is simply posted to the main thread, where
        // the SDK first connects to and probes the source.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mState == PREPARING) {
                    mState = PREPARED;
                    if (mOnPreparedListener != null) {
                        mOnPreparedListener.onPrepared(KSYMediaPlayer.this);
                    }
                }
            }
        });
    }

    public void start() {
        if (mState != PREPARED && mState != PAUSED && mState != STARTED) {
            return;
        }
        mState = STARTED;
        updateScreenOn();
        if (!mRenderingStarted) {
            mRenderingStarted = true;
            // The rendering-start info is posted on the first start without any frame being
            // decoded, so it fires even for a source that could never play.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mState == STARTED && mOnInfoListener != null) {
                        mOnInfoListener.onInfo(KSYMediaPlayer.this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
                    }
                }
            });
        }
    }

    public void pause() {
        if (mState == STARTED) {
            mState = PAUSED;
            updateScreenOn();
        }
    }

    public void stop() {
        if (mState >= PREPARING && mState <= STOPPED) {
            mState = STOPPED;
            mRenderingStarted = false;
            updateScreenOn();
        }
    }

    public void reset() {
        if (mState == RELEASED) {
            return;
        }
        mHandler.removeCallbacksAndMessages(null);
        mState = IDLE;
        mDataSource = null;
        mRenderingStarted = false;
        updateScreenOn();
    }

    public void release() {
        mHandler.removeCallbacksAndMessages(null);
        updateScreenOn();
        mState = RELEASED;
        mSurfaceHolder = null;
        mOnPreparedListener = null;
        mOnCompletionListener = null;
        mOnErrorListener = null;
        mOnInfoListener = null;
    }

    public boolean isPlaying() {
        return mState == STARTED;
    }

    public void setDisplay(SurfaceHolder sh) {
        mSurfaceHolder = sh;
        updateScreenOn();
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        mScreenOnWhilePlaying = screenOn;
        updateScreenOn();
    }

    private void updateScreenOn() {
        if (mSurfaceHolder != null) {
            mSurfaceHolder.setKeepScreenOn(mScreenOnWhilePlaying && mState == STARTED);
        }
    }

    /**
     * The mode is only stored; no view is scaled by it.
     */
    public void setVideoScalingMode(int mode) {
        mVideoScalingMode = mode;
    }

    /** No frame is ever decoded here, so there is nothing to capture. */
    public Bitmap getScreenShot() {
        return null;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
    }
}
