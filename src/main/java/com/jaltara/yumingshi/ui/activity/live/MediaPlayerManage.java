/*
 * Plays one video URL in a SurfaceView with a KSYMediaPlayer and reports the player's info and
 * error codes to a PlayerCallBack. The constructor builds the player and starts an async prepare.
 * It then starts a worker thread that probes the stream and, for a landscape video, shrinks the
 * view on the UI thread. Playback starts by itself in the prepared listener. The public set*
 * methods, onReload and getScreenShot all act on the shared ksyMediaPlayer field, which completion
 * and setRelease set to null.
 */
package com.jaltara.yumingshi.ui.activity.live;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaPlayer;
import com.ksyun.media.player.misc.KSYProbeMediaInfo;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.L;

import java.io.IOException;
import java.util.List;

public class MediaPlayerManage {

    private static final String TAG = "MediaPlayerManage";
    /**
     * Null after completion or setRelease. The guarded control methods then do nothing, and
     * onReload also needs a live player, so after that only a new instance plays again.
     */
    private  KSYMediaPlayer ksyMediaPlayer;
    private SurfaceView mVideoSurfaceView;
    private SurfaceHolder mSurfaceHolder;
    private Context mContext;
    private String mVideoUrl = "";
    /**
     * Must be non-null: the info and error listeners call it without a check.
     */
    private  PlayerCallBack playerCallBack;

    public MediaPlayerManage(Context context, SurfaceView surfaceView, String videoUrl,PlayerCallBack playerCallBack) {
        this.mContext = context;
        this.mVideoSurfaceView  = surfaceView;
        this.mVideoUrl = videoUrl;
        this.playerCallBack=playerCallBack;
        init();
        // The probe reads the stream over the network, so it runs off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                setPlayerSise();
            }
        }).start();
    }
    /**
     * Listeners are attached before setDataSource and prepareAsync, so the prepared or error
     * callback of this prepare reaches them. An IOException is only printed, which leaves a player
     * with no source whose display is still bound.
     */
    private void  init(){
        ksyMediaPlayer =new KSYMediaPlayer.Builder(mContext.getApplicationContext()).build();
        ksyMediaPlayer.setOnInfoListener(mOnInfoListener);
        ksyMediaPlayer.setOnCompletionListener(mOnCompletionListener);
        ksyMediaPlayer.setOnPreparedListener(mOnPreparedListener);
        ksyMediaPlayer.setOnErrorListener(mOnErrorListener);
        try {
            ksyMediaPlayer.setDataSource(mVideoUrl);
            ksyMediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Binding the current holder now covers a surface that already exists. The added callback
        // rebinds the display whenever the surface is created again.
        mSurfaceHolder = mVideoSurfaceView.getHolder();
        ksyMediaPlayer.setDisplay(mSurfaceHolder);
        mSurfaceHolder.addCallback(mSurfaceCallback);

    }
    public interface  PlayerCallBack{
        void OnInfoListener(int what);
         void   mOnErrorListener(int what);
    }

    /**
     * Every info code is logged and passed on to the callback; 50001 only adds the reload log
     * line.
     */
    public IMediaPlayer.OnInfoListener mOnInfoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            // 重新加载成功
            if (what == 50001) {
                L.e(TAG, "Succeed to reload video.");
            }
            L.e(TAG, "onInfo: " + what);
            playerCallBack.OnInfoListener(what);
            return false;
        }
    };
    private IMediaPlayer.OnCompletionListener mOnCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer iMediaPlayer) {
            // Stop, release and null end this instance for good, because onReload checks for a
            // live player and will not rebuild it.
            if (ksyMediaPlayer != null) {
                ksyMediaPlayer.stop();
                ksyMediaPlayer.release();
                ksyMediaPlayer = null;
            }
        }
    };

    private final SurfaceHolder.Callback mSurfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (ksyMediaPlayer != null) {
                ksyMediaPlayer.setDisplay(holder);
                ksyMediaPlayer.setScreenOnWhilePlaying(true);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Detaching before the surface goes away keeps the player from drawing into a dead
            // surface; surfaceCreated attaches the new one.
            if (ksyMediaPlayer != null) {
                ksyMediaPlayer.setDisplay(null);
            }
        }
    };

    private IMediaPlayer.OnPreparedListener mOnPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            // Playback begins as soon as the async prepare from init finishes. The null check
            // skips a player that was released in the meantime.
            if (ksyMediaPlayer != null) {
                ksyMediaPlayer.setVideoScalingMode(1);
                ksyMediaPlayer.start();
            }
        }
    };

    private IMediaPlayer.OnErrorListener mOnErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            // Reset runs before logging and the callback, so the player has no source afterwards.
            // Playing again needs onReload, which releases it and runs init with the same URL.
            ksyMediaPlayer.reset();
            switch (what) {
                case -10004:
                    L.e(TAG, "OnErrorListener, Error CONNECT_SERVER_FAILED:" + what + ",extra:" + extra);
                    break;
                case -1004:
                    L.e(TAG, "OnErrorListener, Error IO:" + what + ",extra:" + extra);
                    break;
                case 1:
                    L.e(TAG, "OnErrorListener, Error Unknown:" + what + ",extra:" + extra);
                    break;
                default:
                    L.e(TAG, "OnErrorListener, Error:" + what + ",extra:" + extra);
            }
            playerCallBack.mOnErrorListener(what);
            return false;
        }
    };

    private void setPlayerSise() {
        KSYProbeMediaInfo ksyProbeMediaInfo = new KSYProbeMediaInfo();
        // Probing runs on a worker thread started by the constructor, beside the player's own
        // preparing. Only video streams wider than tall change the layout, on the view's thread.
        ksyProbeMediaInfo.probeMediaInfo(mVideoUrl, 10, null, false);
        List<KSYProbeMediaInfo.KSYProbeMediaData> listBitrateStreams = ksyProbeMediaInfo.getVideoStreams();

        for (KSYProbeMediaInfo.KSYProbeMediaData ksyProbeMediaData : listBitrateStreams) {
            // print media info
            L.e(TAG, "Video codec type:" + ksyProbeMediaData.getVideoCodecType().toString()
                    + ",width:" + ksyProbeMediaData.getVideoWidth()
                    + ", height:" + ksyProbeMediaData.getVideoHeight());

            // Only streams wider than tall change the layout: a 1280x720 stream does, a 720x1280
            // one does not. For a 1920-pixel window the view gets 960 pixels, pinned to the
            // parent's top.
            if (ksyProbeMediaData.getVideoWidth() > ksyProbeMediaData.getVideoHeight()) {

                mVideoSurfaceView.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The cast needs a RelativeLayout parent. Any exception, including a
                            // failed cast, is swallowed and the layout stays as it was.
                            RelativeLayout.LayoutParams paramsLayout  = (RelativeLayout.LayoutParams) mVideoSurfaceView.getLayoutParams();
                            // 获取屏幕尺寸
                            paramsLayout.height = CommonUtlis.getWindowHeight(mContext) / 2;
                            //设置顶端位置为0
                            paramsLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            mVideoSurfaceView.setLayoutParams(paramsLayout);
                        } catch (Exception e) {
                        }
                    }
                });

            }
        }
    }


    public void setStart() {
        if (ksyMediaPlayer != null) {
            ksyMediaPlayer.start();
        }
    }

    public void setStop() {
        if (ksyMediaPlayer != null) {
            ksyMediaPlayer.stop();
        }
    }

    public void setPause() {
        if (ksyMediaPlayer != null) {
            ksyMediaPlayer.pause();
        }
    }

    /**
     * The field is nulled even when it was already null, which turns every later guarded call into
     * a no-op.
     */
    public void setRelease() {
        if (ksyMediaPlayer != null) {
            ksyMediaPlayer.release();
        }
        ksyMediaPlayer = null;
    }
    //断开重连
    public  void  onReload(){
        // Runs only on a live player: it is released, and init builds a new one with the stored
        // URL and surface, starting again from prepareAsync.
        if(ksyMediaPlayer!=null){
           setRelease();
           init();
        }
    }

    /**
     * There is no null check here, so it may only be called while the player exists, before
     * completion or setRelease.
     */
    public Bitmap getScreenShot(){
        return ksyMediaPlayer.getScreenShot();
    }
}
