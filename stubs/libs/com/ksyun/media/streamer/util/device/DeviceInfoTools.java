// Stand-in for the KSYun streamer SDK (not served): looks up the device's H.264 encoder in MediaCodecList.
package com.ksyun.media.streamer.util.device;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

public class DeviceInfoTools {
    private static final DeviceInfoTools INSTANCE = new DeviceInfoTools();
    private DeviceInfo mDeviceInfo;

    private DeviceInfoTools() {
    }

    public static DeviceInfoTools getInstance() {
        return INSTANCE;
    }

    public synchronized DeviceInfo getDeviceInfo() {
        if (mDeviceInfo == null) {
            DeviceInfo info = new DeviceInfo();
            info.encode_h264 = hasAvcEncoder() ? 1 : 0;
            mDeviceInfo = info;
        }
        return mDeviceInfo;
    }

    private static boolean hasAvcEncoder() {
        for (MediaCodecInfo codec : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (!codec.isEncoder()) {
                continue;
            }
            for (String type : codec.getSupportedTypes()) {
                if ("video/avc".equalsIgnoreCase(type)) {
                    return true;
                }
            }
        }
        return false;
    }
}
