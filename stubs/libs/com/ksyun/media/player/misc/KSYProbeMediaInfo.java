// Stand-in for the KSYun player SDK (not served): reads the video size and type of a media source through the
// platform's MediaMetadataRetriever.
package com.ksyun.media.player.misc;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KSYProbeMediaInfo {
    private final List<KSYProbeMediaData> mVideoStreams = new ArrayList<>();

    public KSYProbeMediaInfo() {
    }

    /** Probes url; returns whether a video stream was found. The timeout is not used. */
    public boolean probeMediaInfo(String url, int timeout, Map<String, String> headers, boolean fastMode) {
        mVideoStreams.clear();
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                retriever.setDataSource(url, headers != null ? headers : new HashMap<String, String>());
            } else {
                retriever.setDataSource(url);
            }
            int width = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            if (width > 0 && height > 0) {
                String type = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
                mVideoStreams.add(new KSYProbeMediaData(width, height, type == null ? "unknown" : type));
            }
        } catch (RuntimeException e) {
            // source not readable
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
                // nothing to free
            }
        }
        return !mVideoStreams.isEmpty();
    }

    private static int parse(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public List<KSYProbeMediaData> getVideoStreams() {
        return mVideoStreams;
    }

    public static class KSYProbeMediaData {
        private final int mWidth;
        private final int mHeight;
        private final String mCodecType;

        KSYProbeMediaData(int width, int height, String codecType) {
            mWidth = width;
            mHeight = height;
            mCodecType = codecType;
        }

        public int getVideoWidth() {
            return mWidth;
        }

        public int getVideoHeight() {
            return mHeight;
        }

        public String getVideoCodecType() {
            return mCodecType;
        }
    }
}
