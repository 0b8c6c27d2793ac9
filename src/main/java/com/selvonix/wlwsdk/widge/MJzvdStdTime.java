package com.selvonix.wlwsdk.widge;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * Video player that watches the free trial of paid videos. After setTryToSee(isFree, isTrySee,
 * listener), onTimeOut is reported when a paid video plays past TRY_TIME_MS (with a trial,
 * isTrySee) or as soon as it starts (without one). The listener decides what follows (a buyer
 * keeps watching, others are asked to buy), so playback is not stopped here. It is reported once
 * per start of playback. Free videos are never reported.
 * onStatePlaying is reported each time playback starts.
 */
public class MJzvdStdTime extends JzvdStd {

    /** Length of the free trial of a paid video. */
    public static final long TRY_TIME_MS = 60 * 1000;

    private boolean isFree = true;
    private boolean isTrySee;
    private OnTimeOutListen onTimeOutListen;
    private boolean timeOutReported;

    public MJzvdStdTime(Context context) {
        super(context);
    }

    public MJzvdStdTime(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTryToSee(boolean isFree, boolean isTrySee, OnTimeOutListen onTimeOutListen) {
        this.isFree = isFree;
        this.isTrySee = isTrySee;
        this.onTimeOutListen = onTimeOutListen;
        this.timeOutReported = false;
    }

    private long allowedMs() {
        if (isFree) {
            return Long.MAX_VALUE;
        }
        return isTrySee ? TRY_TIME_MS : 0;
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        if (onTimeOutListen != null) {
            onTimeOutListen.onStatePlaying();
        }
        timeOutReported = false;
        checkTime(getCurrentPositionWhenPlaying());
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
        checkTime(position);
    }

    private void checkTime(long position) {
        if (position < allowedMs()) {
            timeOutReported = false;
        } else if (currentState == CURRENT_STATE_PLAYING && !timeOutReported) {
            timeOutReported = true;
            if (onTimeOutListen != null) {
                onTimeOutListen.onTimeOut();
            }
        }
    }

    public interface OnTimeOutListen {
        /** Playback started. */
        void onStatePlaying();

        /** A paid video reached the end of its trial. */
        void onTimeOut();
    }
}
