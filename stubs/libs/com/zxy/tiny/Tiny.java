// Stand-in for Tiny (not served): the file compression options; the compression itself runs in the project's
// ImageCompress.
package com.zxy.tiny;

public final class Tiny {
    private Tiny() {
    }

    public static class FileCompressOptions {
        /** Largest size of the compressed file in KB; 0 for no limit. */
        public float size;

        public FileCompressOptions() {
        }
    }
}
