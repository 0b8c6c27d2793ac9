// Stand-in for PictureSelector 2.x (not served): one picked media file.
package com.luck.picture.lib.entity;

import java.io.Serializable;

/**
 * Keeps only paths; the library's class also keeps mime type and duration.
 */
public class LocalMedia implements Serializable {
    private String path;
    private String compressPath;
    private String cutPath;

    public LocalMedia() {
    }

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }
}
