package com.selvonix.wlwsdk.utils;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;

/**
 * Screen adaptation by density: after setDensity(app, 375, 667) one dp is 1/375 of the screen
 * width in portrait (1/667 of it in landscape), in the application and in every activity created
 * afterwards. Text keeps the user's font scale.
 */
public class Density {

    private static float sDesignWidth;
    private static float sDesignHeight;
    /** The system's own values, read once before the first change. */
    private static float sSystemDensity;
    private static float sSystemScaledDensity;

    private Density() {
    }

    /**
     * @param designWidth  design width in dp: the screen width in portrait
     * @param designHeight design height in dp: the screen width in landscape
     */
    public static void setDensity(final Application application, float designWidth, float designHeight) {
        sDesignWidth = designWidth;
        sDesignHeight = designHeight;
        final DisplayMetrics appMetrics = application.getResources().getDisplayMetrics();
        if (sSystemDensity == 0) {
            sSystemDensity = appMetrics.density;
            sSystemScaledDensity = appMetrics.scaledDensity;
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    // A new font scale changes the system's scaledDensity.
                    if (newConfig != null && newConfig.fontScale > 0) {
                        sSystemScaledDensity = newConfig.fontScale * sSystemDensity;
                    }
                    apply(application.getResources().getDisplayMetrics());
                }

                @Override
                public void onLowMemory() {
                }
            });
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    apply(activity.getResources().getDisplayMetrics());
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });
        }
        apply(appMetrics);
    }

    private static void apply(DisplayMetrics metrics) {
        boolean portrait = metrics.widthPixels <= metrics.heightPixels;
        float design = portrait ? sDesignWidth : sDesignHeight;
        if (design <= 0 || metrics.widthPixels <= 0) {
            return;
        }
        float density = metrics.widthPixels / design;
        metrics.density = density;
        metrics.scaledDensity = density * (sSystemScaledDensity / sSystemDensity);
        metrics.densityDpi = (int) (160 * density);
    }
}
