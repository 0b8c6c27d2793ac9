package com.selvonix.wlwsdk.utils;

import android.content.Context;

/**
 * dp/px conversion with the context's current density, rounded to the nearest pixel.
 */
public class DisplayUtil {

    private DisplayUtil() {
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
