// Stand-in for Banner 1.4.x (not served): style and gravity values.
package com.youth.banner;

public final class BannerConfig {
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;
    public static final int NUM_INDICATOR = 2;
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
    public static final int TIME = 2000;

    private BannerConfig() {
    }
}
