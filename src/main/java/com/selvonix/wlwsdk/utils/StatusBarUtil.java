/*
 * transparencyBar lets content draw under a transparent status bar, while setColor paints a solid,
 * optionally darkened colour and picks dark or light icons from it. Both write straight to the
 * activity's window. setColor clears the layout-fullscreen flag that transparencyBar sets, so
 * calling it afterwards moves content back below the bar.
 */
package com.selvonix.wlwsdk.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colouring.
 */
public class StatusBarUtil {

    private StatusBarUtil() {
    }

    /** Makes the status bar fully transparent, with the content laid out beneath it. */
    public static void transparencyBar(Activity activity) {
        Window window = activity.getWindow();
        // setStatusBarColor takes effect only with the translucent flag cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Colours the status bar, darkened by statusBarAlpha (0 keeps the colour, 255 is black), with
     * dark icons when the resulting colour is light.
     */
    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int barColor = darken(color, statusBarAlpha);
        window.setStatusBarColor(barColor);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (isLight(barColor)) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    private static int darken(int color, int alpha) {
        if (alpha <= 0) {
            // Zero or negative alpha keeps the RGB but forces the colour opaque.
            return color | 0xFF000000;
        }
        // For example, colour (200, 100, 50) with alpha 128 gives keep ≈ 0.498 and then (100, 50,
        // 25); alpha above 255 is clamped and gives black.
        float keep = 1 - Math.min(alpha, 255) / 255f;
        int r = (int) (Color.red(color) * keep + 0.5f);
        int g = (int) (Color.green(color) * keep + 0.5f);
        int b = (int) (Color.blue(color) * keep + 0.5f);
        return Color.rgb(r, g, b);
    }

    private static boolean isLight(int color) {
        // This is a weighted sum of the channels: white scores 255 and is light, so it gets dark
        // icons, while pure red scores about 76 and keeps light icons.
        double luminance = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
        return luminance > 186;
    }
}
