/*
 * Pushes camera video and audio to a URL through a KSYStreamer previewed in a GLSurfaceView, and
 * can record the output to an MP4 file. The constructor runs initConfig, which creates the
 * streamer and applies each setting through the interface setters. The host then calls
 * startStream, the record methods and the lifecycle hooks. Streamer events return through
 * listeners: encoder errors step the encode method down, and most other errors stop the stream and
 * restart it three seconds later on the Handler. A counter notifies ReconnectListen once 57
 * seconds of retries have passed without a successful open.
 */
package com.jaltara.yumingshi.ui.activity.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.ksyun.media.streamer.kit.KSYStreamer;
import com.ksyun.media.streamer.util.device.DeviceInfo;
import com.ksyun.media.streamer.util.device.DeviceInfoTools;
import com.selvonix.wlwsdk.utils.L;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.widge.camera.FileUtils;

import java.io.File;

public class StreamManager  implements  StreamInterface{

    /**
     * Set once a software encoder error is seen. From then on a hardware encoder error goes
     * straight to the compatible software mode.
     */
    private  boolean    mSWEncoderUnsupported;
    /**
     * Stops startRecord from starting twice; reStreaming reads it to restart recording after an
     * encoder error.
     */
    private  volatile boolean   mRecording;
    /**
     * Only startStream, stopStream and setmStreaming change it, and error handling retries the
     * stream only while it is true.
     */
    private  boolean  mStreaming;

    private Context mContext;
    private Handler mMainHandler;
    private KSYStreamer mStreamer;
    private GLSurfaceView mGLSurfaceView;
    /**
     * Image pushed in place of camera frames while paused.
     */
    private String mBgImagePath = "assets://bg_live.png";
    /**
     * Default output file; setRecordUrl replaces it with a timestamped name in the same directory.
     */
    private String    mRecordUrl=Environment.getExternalStorageDirectory().getPath() + "/REC_test.mp4";




    public  StreamManager(Context context,BaseStreamConfig baseStreamConfig,GLSurfaceView glSurfaceView){
        this.mContext=context;
        this.mGLSurfaceView=glSurfaceView;
        // The Handler binds to the constructing thread's Looper, so this object must be built on a
        // thread that has one. Stream retries and delayed recording restarts run on that thread.
        mMainHandler=new Handler();
        initConfig(baseStreamConfig);

    }

    @Override
    public void initConfig(BaseStreamConfig cfg) {
        // A null config gets the defaults below, but mUrl stays null. setUrl therefore skips it,
        // and the push URL has to be set later.
        if (null == cfg) {
            cfg = new BaseStreamConfig();
            cfg.mCameraFacing = 1;//摄像头    CameraInfo.CAMERA_FACING_FRONT = 1;
            cfg.mFrameRate = 15.0f;//帧率
            cfg.mVideoKBitrate = 800;//码率
            cfg.mAudioKBitrate = 48;
            cfg.mTargetResolution = 0;// 分辨率
            cfg.mOrientation = 1;// 横竖屏    1 = 竖屏
            if (isHw264EncoderSupported()) {
                cfg.mEncodeMethod = 2;// 编码方式
            } else {
                cfg.mEncodeMethod = 3;
            }
        }
        // 创建推流器
        mStreamer = new KSYStreamer(mContext);

        // 设置推流地址
        setUrl(cfg.mUrl);

        // 设置目标分辨率
        setTargetResolution(cfg.mTargetResolution);

        // 设置编码方式
        setEncodeMethod(cfg.mEncodeMethod);

        // 设置采集帧率
        setFrameRate(cfg.mFrameRate);

        // 设置目标码率
        setVideoKBitrate(cfg.mVideoKBitrate);
        // 设置音频码率
        setAudioKBitrate(cfg.mAudioKBitrate);
        // 设置取景和推流方向
        setOrientation(cfg.mOrientation);

        // 设置前置或后置摄像头
        setCameraFacing(cfg.mCameraFacing);

        // 设置预览View，传入SurfaceView或GLSurfaceView
        mStreamer.setDisplayPreview(mGLSurfaceView);

        // 设置推流状态回调
        mStreamer.setOnInfoListener(mOnInfoListener);

        // 设置推流错误回调
        mStreamer.setOnErrorListener(mOnErrorListener);

        // 关闭后台推图片时重复视频帧
        mStreamer.setEnableRepeatLastFrame(false);
    }

    @Override
    public void setUrl(String url) {
        // Null or empty URLs are skipped, keeping whatever URL the streamer already holds.
        if (!TextUtils.isEmpty(url)) {
            mStreamer.setUrl(url);
        }
    }

    @Override
    public void setCameraFacing(int facing) {
        mStreamer.setCameraFacing(facing);
    }

    @Override
    public void switchCamera() {
        mStreamer.switchCamera();
    }
    @Override
    public void setFrameRate(float fps) {
        // Zero or negative fps falls back to 15, for both preview and target.
        mStreamer.setPreviewFps(fps > 0 ? fps : 15);
        mStreamer.setTargetFps(fps > 0 ? fps : 15);
    }
    /**
     * 设定码率
     *
     * @param kbps 传入0或负数时使用默认码率800
     */
    @Override
    public void setVideoKBitrate(int kbps) {
        kbps = kbps <= 0 ? 800 : kbps;
        // Three values derived from kbps are passed in order, using integer division: 800 gives
        // 600, 800 and 200, and 10 gives 7, 10 and 2.
        mStreamer.setVideoKBitrate(kbps * 3 / 4, kbps, kbps / 4);
    }

    @Override
    public void setAudioKBitrate(int kbps) {
        // Zero or negative falls back to 48.
        kbps = kbps <= 0 ? 48 : kbps;
        mStreamer.setAudioKBitrate(kbps);
    }

    @Override
    public void setTargetResolution(int resolution) {
        // The same value goes to preview and output.
        mStreamer.setPreviewResolution(resolution);
        mStreamer.setTargetResolution(resolution);
    }
    /**
     * mContext must be an Activity or the cast throws. Values other than 0 and 1 change nothing.
     */
    @Override
    public void setOrientation(int orientation) {
        // 0 横屏，1 竖屏
        if (orientation == 0) {
            ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mStreamer.setRotateDegrees(90);
        } else if (orientation == 1) {
            ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mStreamer.setRotateDegrees(0);
        }
    }

    @Override
    public void setEncodeMethod(int encodeMethod) {
        // Any value other than 0 is passed through unchanged.
        int codecMethod = encodeMethod;
        // 0 表示自动选择：支持硬编码用硬编码(2)，否则软编码(3)
        if (encodeMethod == 0) {
            if (isHw264EncoderSupported()) {
                codecMethod = 2;
            } else {
                codecMethod = 3;
            }
        }
        mStreamer.setEncodeMethod(codecMethod);
        // Profile 1 is set only for the hardware encoder; other methods keep the streamer's own
        // profile.
        if (codecMethod == 2) {
            mStreamer.setVideoEncodeProfile(1);
        }
    }

    @Override
    public void setRecordUrl(String recordUrl) {
        // The name joins the external storage path, "REC_", the argument and
        // FileUtils.getTimeString(). It takes effect at the next startRecord.
        this.mRecordUrl = Environment.getExternalStorageDirectory().getPath()+"/REC_"+recordUrl+ FileUtils.getTimeString()+".mp4";
    }

    @Override
    public void startRecord() {
        if (mRecording) {
            return;
        }
        mStreamer.startRecord(mRecordUrl);
        mRecording = true;
    }

    @Override
    public void stopRecord() {
        mStreamer.stopRecord();
        mRecording = false;
        File f = new File(mRecordUrl);
        // The media scanner broadcast makes the finished file visible to media apps.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(f));
        mContext.sendBroadcast(intent);
    }

    @Override
    public void startStream() {
        mStreaming = true;
        mStreamer.startStream();

    }

    @Override
    public void stopStream() {
        mStreaming = false;
        mStreamer.stopStream();
    }

    @Override
    public void onResume() {
        // Undoes onPause: camera frames replace the background image, and real audio replaces the
        // dummy source.
        mStreamer.onResume();
        mStreamer.stopImageCapture();
        mStreamer.startCameraPreview();
        mStreamer.setUseDummyAudioCapture(false);
    }
    @Override
    public void onPause() {
        // While paused the stream keeps running, pushing the image at mBgImagePath with dummy
        // audio instead of camera input.
        mStreamer.onPause();
        mStreamer.stopCameraPreview();
        mStreamer.startImageCapture(mBgImagePath);
        mStreamer.setUseDummyAudioCapture(true);
    }

    @Override
    public void onDestroy() {
        // Removing all pending callbacks drops queued stream and record restarts. Nulling the
        // handler makes reStreaming skip new ones, and both happen before the streamer is
        // released.
        if (null != mMainHandler) {
            mMainHandler.removeCallbacksAndMessages(null);
            mMainHandler = null;
        }

        mStreamer.release();
    }
    /**
     * 判断是否硬编码设置支持
     */
    private boolean isHw264EncoderSupported() {
        boolean isSupported;
        try {
            DeviceInfoTools mDeviceInfoTools = DeviceInfoTools.getInstance();
            DeviceInfo mDeviceInfo = mDeviceInfoTools.getDeviceInfo();
            // True only when device info reports encode_h264 as 1. Missing info or any exception
            // gives false, which selects software encoding.
            if (null != mDeviceInfo) {
                isSupported = 1 == mDeviceInfo.encode_h264;
            } else {
                isSupported = false;
            }
        } catch (Exception e) {
            isSupported = false;
            ThrowableExtension.printStackTrace(e);
        }
        return isSupported;
    }

    private void handleEncodeError() {
        // Steps down one level per error. A hardware error goes to software, or to compatible mode
        // once software has failed. A software error marks software unsupported and goes to
        // compatible mode, and an error in compatible mode changes nothing. Example: hardware
        // fails and then software fails, so the method ends at 1, and any later hardware error
        // jumps straight to 1.
        int codecId = mStreamer.getVideoEncodeMethod();
        // 2 硬编码，3 软编码，1 软编码兼容模式
        if (codecId == 2) {
            if (mSWEncoderUnsupported) {
                mStreamer.setEncodeMethod(1);
                L.e("Got HW encoder error, switch to SOFTWARE_COMPAT mode");
            } else {
                mStreamer.setEncodeMethod(3);
                L.e("Got HW encoder error, switch to SOFTWARE mode");
            }
        } else if (codecId == 3) {
            mSWEncoderUnsupported = true;
            mStreamer.setEncodeMethod(1);
            L.e("Got SW encoder error, switch to SOFTWARE_COMPAT mode");
        }
    }
    protected void onStreamerInfo(int what, int msg1, int msg2) {
        L.i("OnInfo: " + what + " msg1: " + msg1 + " msg2: " + msg2);
        switch (what) {
            case 0:
                // A successful open resets the retry counter, so the 57-second notice counts only
                // retries since the last good connection.
                time=0;
                L.i("KSY_STREAMER_OPEN_STREAM_SUCCESS");
                break;

            // 已经连接摄像头
            case 1000:
                L.i("KSY_STREAMER_CAMERA_INIT_DONE");
                break;

            case 1002:
                L.i("KSY_STREAMER_CAMERA_FACING_CHANGED");
                break;

            case 2000:
                L.i("The set preview view size changed to: " + msg1 + "x"
                        + msg2);
                break;

            case 3001:
                L.i("KSY_STREAMER_FRAME_SEND_SLOW " + msg1 + "ms");
                MToast.showToast("网络不佳");
                break;

            case 3002:
                // msg1 is divided by 1000 for the log, so 1200000 prints as 1200.
                L.i("BW raise to " + msg1 / 1000 + "kbps");
                break;

            case 3003:
                L.i("BW drop to " + msg1 / 1000 + "kpbs");
                break;

            default:
                break;
        }
    }
    private KSYStreamer.OnInfoListener mOnInfoListener = new KSYStreamer.OnInfoListener() {
        @Override
        public void onInfo(int what, int msg1, int msg2) {
            onStreamerInfo(what, msg1, msg2);
        }
    };
    private void onStreamerError(int what, int msg1, int msg2) {
        L.e("streaming error: what=" + what + " msg1=" + msg1 + " msg2=" + msg2);
        // The -2007, -2006, -2002 and -2001 cases only stop the camera preview, and -2005 and
        // -2003 are ignored, so none of these reconnect.
        switch (what) {
            case -2007:
            case -2006:
            case -2002:
            case -2001:
                // 停止摄像头预览
                mStreamer.stopCameraPreview();
                break;
            case -2005:
            case -2003:
                break;
            case -1004:
            case -1003:
                handleEncodeError();
                // 切换编码方式后继续重连推流
            default:
                // 其他错误可直接重连推流
                reStreaming(what);
                break;
        }
    }

    private KSYStreamer.OnErrorListener mOnErrorListener = new KSYStreamer.OnErrorListener() {
        @Override
        public void onError(int what, int msg1, int msg2) {
            onStreamerError(what, msg1, msg2);
        }
    };
    private void  reStreaming(int what) {
        // The -4004 to -4000 cases only end recording and never restart the stream.
        switch (what) {
            case -4004:
            case -4003:
            case -4002:
            case -4001:
            case -4000:
                stopRecord();
                break;
            default:
                switch (what) {
                    // 编码出错时重新开始录制
                    case -1004:
                    case -1003:
                        // Recording stops and restarts 100 ms later, so it resumes under the newly
                        // chosen encode method. Without a handler, as after onDestroy, nothing
                        // happens.
                        if (mRecording) {
                            if (null != mMainHandler) {
                                stopRecord();
                                mMainHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        startRecord();
                                    }
                                }, 100);
                            }
                        }
                        break;
                    default:
                        break;
                }
                // 每3秒重连一次，累计到57秒时通知回调
                if (mStreaming) {
                    // stopStream clears mStreaming and the delayed startStream sets it again, so
                    // each error yields one retry 3 seconds later. time gains 3 per retry and is
                    // compared with exactly 57. The 19th retry since the last successful open
                    // therefore notifies the listener once, and later retries at 60, 63 and so on
                    // do not.
                    if (null != mMainHandler) {
                        stopStream();
                        mMainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startStream();
                                time=time+3;
                                if (time==57){
                                    if (reconnectListen!=null){
                                        reconnectListen.onError();
                                    }
                                }
                            }
                        }, 3000);
                    }
                }
                break;
        }
    }

    public  boolean ismStreaming() {
        return mStreaming;
    }
    /**
     * Changes only the flag, not the streamer, and so decides whether later errors trigger a
     * restart.
     */
    public void setmStreaming(boolean mStreaming) {
        this.mStreaming = mStreaming;
    }

    /**
     * Seconds of retry delay, 3 per retry; reset to 0 when the stream opens.
     */
    int time;
    /**
     * May stay null; reStreaming checks before calling it.
     */
    ReconnectListen reconnectListen;

    public void setReconnectListen(ReconnectListen reconnectListen) {
        this.reconnectListen = reconnectListen;
    }

    interface  ReconnectListen{

      void   onError();

    }

    /**
     * Public fields default to null and 0. With all zeros, initConfig gets 15 fps, 800 and 48
     * kbps, an automatic encoder choice, landscape (orientation 0) and no URL.
     */
    public static class BaseStreamConfig {
        public String mUrl;
        public int mCameraFacing;
        public float mFrameRate;
        public int mVideoKBitrate;
        public int mAudioKBitrate;
        public int mOrientation;
        public int mTargetResolution;
        public int mEncodeMethod;
    }


}
