// Stand-in for the KSYun streamer SDK (not served): what the device's codecs support.
package com.ksyun.media.streamer.util.device;

public class DeviceInfo {
    /** 1 when the device has a hardware H.264 encoder. */
    public int encode_h264;
}
