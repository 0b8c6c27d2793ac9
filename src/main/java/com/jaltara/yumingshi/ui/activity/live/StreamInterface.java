/*
 * Lists the controls of a live push streamer: configuration and camera setters, local recording,
 * stream start and stop, and lifecycle hooks. StreamManager implements it on a KSYStreamer.
 */
package com.jaltara.yumingshi.ui.activity.live;

public interface StreamInterface {
    public void initConfig(StreamManager.BaseStreamConfig baseStreamConfig);
    public void setUrl(String url);
    public void setCameraFacing(int facing);
    public void switchCamera();
    public void setFrameRate(float fps);
    public void setVideoKBitrate(int kbps);
    public void setAudioKBitrate(int kbps);
    public void setTargetResolution(int resolution);
    public void setOrientation(int orientation);
    public void setEncodeMethod(int encodeMethod);
    public void setRecordUrl(String url);
    public void startRecord();
    public void stopRecord();
    public void startStream();
    public void stopStream();
    public void onResume();
    public void onPause();
    public void onDestroy();
}
