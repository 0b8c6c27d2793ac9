// Stand-in for the KSYun streamer SDK (not served): no camera or encoder here, so the streamer only records its
// settings and state (preview, streaming, recording, image capture); it reports no events.
package com.ksyun.media.streamer.kit;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class KSYStreamer {
    public interface OnInfoListener {
        void onInfo(int what, int msg1, int msg2);
    }

    public interface OnErrorListener {
        void onError(int what, int msg1, int msg2);
    }

    private final Context mContext;
    private GLSurfaceView mDisplayPreview;
    private String mUrl;
    private String mRecordUrl;
    private String mImagePath;
    private int mCameraFacing;
    private float mPreviewFps;
    private float mTargetFps;
    private int mInitVideoKBitrate;
    private int mMaxVideoKBitrate;
    private int mMinVideoKBitrate;
    private int mAudioKBitrate;
    private int mPreviewResolution;
    private int mTargetResolution;
    private int mRotateDegrees;
    private int mEncodeMethod;
    private int mVideoEncodeProfile;
    private boolean mEnableRepeatLastFrame;
    private boolean mUseDummyAudioCapture;
    private boolean mPreviewing;
    private boolean mStreaming;
    private boolean mRecording;
    private boolean mCapturingImage;
    private boolean mPaused;
    private boolean mReleased;
    /**
     * Both listeners are stored but never called in this stub, unlike the SDK, which reports
     * stream events and errors through them.
     */
    private OnInfoListener mOnInfoListener;
    private OnErrorListener mOnErrorListener;

    public KSYStreamer(Context context) {
        mContext = context;
    }

    public void setDisplayPreview(GLSurfaceView surfaceView) {
        mDisplayPreview = surfaceView;
    }

    public void setEnableRepeatLastFrame(boolean enable) {
        mEnableRepeatLastFrame = enable;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setCameraFacing(int facing) {
        mCameraFacing = facing;
    }

    /** Switches between the front (1) and back (0) camera. */
    public void switchCamera() {
        mCameraFacing = mCameraFacing == 1 ? 0 : 1;
    }

    public void setPreviewFps(float fps) {
        mPreviewFps = fps;
    }

    public void setTargetFps(float fps) {
        mTargetFps = fps;
    }

    public void setVideoKBitrate(int initVideoKBitrate, int maxVideoKBitrate, int minVideoKBitrate) {
        mInitVideoKBitrate = initVideoKBitrate;
        mMaxVideoKBitrate = maxVideoKBitrate;
        mMinVideoKBitrate = minVideoKBitrate;
    }

    public void setAudioKBitrate(int kbps) {
        mAudioKBitrate = kbps;
    }

    public void setPreviewResolution(int resolution) {
        mPreviewResolution = resolution;
    }

    public void setTargetResolution(int resolution) {
        mTargetResolution = resolution;
    }

    public void setRotateDegrees(int degrees) {
        mRotateDegrees = degrees;
    }

    public void setEncodeMethod(int method) {
        mEncodeMethod = method;
    }

    public int getVideoEncodeMethod() {
        return mEncodeMethod;
    }

    public void setVideoEncodeProfile(int profile) {
        mVideoEncodeProfile = profile;
    }

    public void startRecord(String recordUrl) {
        mRecordUrl = recordUrl;
        mRecording = true;
    }

    public void stopRecord() {
        mRecording = false;
    }

    public boolean isRecording() {
        return mRecording;
    }

    /** Starts streaming to the url set; returns false without one. */
    public boolean startStream() {
        if (mUrl == null || mReleased) {
            return false;
        }
        mStreaming = true;
        return true;
    }

    public boolean stopStream() {
        boolean wasStreaming = mStreaming;
        mStreaming = false;
        return wasStreaming;
    }

    public boolean isStreaming() {
        return mStreaming;
    }

    public void onResume() {
        mPaused = false;
    }

    public void onPause() {
        mPaused = true;
    }

    public void startCameraPreview() {
        mPreviewing = true;
    }

    public void stopCameraPreview() {
        mPreviewing = false;
    }

    /**
     * No image is ever written to imagePath in this stub.
     */
    public void startImageCapture(String imagePath) {
        mImagePath = imagePath;
        mCapturingImage = true;
    }

    public void stopImageCapture() {
        mCapturingImage = false;
    }

    public void setUseDummyAudioCapture(boolean enable) {
        mUseDummyAudioCapture = enable;
    }

    public void release() {
        mStreaming = false;
        mRecording = false;
        mPreviewing = false;
        mCapturingImage = false;
        mReleased = true;
        mOnInfoListener = null;
        mOnErrorListener = null;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }
}
