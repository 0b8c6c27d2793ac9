// Stand-in for PictureSelector 2.x (not served): media kinds the gallery can be opened for.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    /** MIME type pattern for a media kind. */
    public static String toMimePattern(int mimeType) {
        switch (mimeType) {
            case 1:
                return "image/*";
            case 2:
                return "video/*";
            default:
                return "*/*";
        }
    }
}
