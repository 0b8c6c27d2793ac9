/*
 * Routes every log call through mLog, which swaps in the default tag when the tag is null, does
 * nothing while the static isDebug switch is false, and otherwise writes the message to
 * android.util.Log at the chosen level. A message longer than 3072 characters is split into
 * 3072-character pieces in order, and each piece is logged as its own entry with the same tag and
 * level.
 */
package com.selvonix.wlwsdk.utils;

import android.util.Log;

/**
 * 打印控制的工具类
 *
 */
public class L {
    /**
     * 私有化构造方法
     */
    private L() {
        // Throwing here instead of leaving the body empty also stops creation through reflection,
        // so the class is used only through its static methods.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    //默认的TAG
    private static final String TAG = "----qqgo-Log----";

    //代表开发者模式
    public static boolean isDebug = true;

    /**
     * Info
     * @param msg
     */
    public static void i(String msg) {
        mLog("i",TAG,msg);
    }

    /**
     * Debug
     * @param msg
     */
    public static void d(String msg) {
        mLog("d",TAG,msg);
    }

    /**
     * Error
     * @param msg
     */
    public static void e(String msg) {
        mLog("e",TAG,msg);
    }

    /**
     * verbose
     * @param msg
     */
    public static void v(String msg) {
        mLog("v",TAG,msg);
    }

    /**
     * Info
     * @param tag
     * @param msg
     */
    public static void i(String tag, String msg) {
        // tag is used as the log tag; null falls back to the default tag.
        mLog("i",tag,msg);
    }

    /**
     * Debug
     * @param tag
     * @param msg
     */
    public static void d(String tag, String msg) {
        mLog("d",tag,msg);
    }

    /**
     * Error
     * @param tag
     * @param msg
     */
    public static void e(String tag, String msg) {
        mLog("e",tag,msg);
    }

    /**
     * verbose
     * @param tag
     * @param msg
     */
    public static void v(String tag, String msg) {
        mLog("v",tag,msg);
    }

    /**
     * type must be one of "i", "d", "e" or "v"; any other string matches no case, so nothing is
     * logged. A null msg throws NullPointerException at the length check while isDebug is true.
     */
    private static void mLog(String type, String tag, String msg) {
        if(tag == null) {
            tag = TAG;
        }
        if (isDebug) {

            // A message of exactly 3072 characters still takes this single-call branch.
            if (msg.length() <= 3072) {

                switch (type) {

                    case "i":
                        Log.i(tag, msg);
                        break;
                    case "d":
                        Log.d(tag, msg);
                        break;
                    case "e":
                        Log.e(tag, msg);
                        break;
                    case "v":
                        Log.v(tag, msg);
                        break;
                }
            } else {
                // 切割成若干字符串进行打印
                while (msg.length() > 3072) {
                    // Example: for 7000 characters the loop logs characters 0 to 3071, then 3072
                    // to 6143, and leaves 856 characters for the call after the loop.
                    String logContent = msg.substring(0, 3072);
                    msg = msg.substring(3072);
                    switch (type) {
                        case "i":
                            Log.i(tag, logContent);
                            break;
                        case "d":
                            Log.d(tag, logContent);
                            break;
                        case "e":
                            Log.e(tag, logContent);
                            break;
                        case "v":
                            Log.v(tag, logContent);
                            break;
                    }
                }
                // 打印剩余的字符串
                switch (type) {
                    case "i":
                        Log.i(tag, msg);
                        break;
                    case "d":
                        Log.d(tag, msg);
                        break;
                    case "e":
                        Log.e(tag, msg);
                        break;
                    case "v":
                        Log.v(tag, msg);
                        break;
                }
            }
        }
    }

}
