// Stand-in for PictureSelector 2.x (not served): request code and result extra.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int CHOOSE_REQUEST = 188;
    /** Intent extra holding an ArrayList of LocalMedia as the picker result. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private PictureConfig() {
    }
}
