package com.selvonix.wlwsdk.utils;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;

/**
 * Screen adaptation by density: after setDensity(app, 375, 667) one dp is 1/375 of the screen
 * width (the shorter side), in the application and in every activity created afterwards.
 */
public class Density {

    private static float appDensity;
    private static float appScaledDensity;
    private static float targetDensity;
    private static float targetScaledDensity;
    private static int targetDensityDpi;

    private Density() {
    }

    /**
     * @param designWidth  design width in dp, matched to the shorter screen side
     * @param designHeight design height in dp, matched to the longer side when that gives the
     *                     smaller scale (very wide screens), so a design screen always fits
     */
    public static void setDensity(final Application application, float designWidth, float designHeight) {
        final DisplayMetrics appMetrics = application.getResources().getDisplayMetrics();
        if (appDensity == 0) {
            appDensity = appMetrics.density;
            appScaledDensity = appMetrics.scaledDensity;
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    // A new font scale changes scaledDensity; keep the same ratio to density.
                    if (newConfig != null && newConfig.fontScale > 0) {
                        appScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                        targetScaledDensity = targetDensity * (appScaledDensity / appDensity);
                    }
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
        int shortSide = Math.min(appMetrics.widthPixels, appMetrics.heightPixels);
        int longSide = Math.max(appMetrics.widthPixels, appMetrics.heightPixels);
        float density = shortSide / designWidth;
        if (designHeight > 0 && longSide / designHeight < density) {
            density = longSide / designHeight;
        }
        targetDensity = density;
        targetScaledDensity = targetDensity * (appScaledDensity / appDensity);
        targetDensityDpi = (int) (160 * targetDensity);
        apply(appMetrics);
    }

    private static void apply(DisplayMetrics metrics) {
        if (targetDensity <= 0) {
            return;
        }
        metrics.density = targetDensity;
        metrics.scaledDensity = targetScaledDensity;
        metrics.densityDpi = targetDensityDpi;
    }
}
