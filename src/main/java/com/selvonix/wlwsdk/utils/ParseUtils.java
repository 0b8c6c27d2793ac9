/*
 * Wraps the JDK parsers so each call catches NumberFormatException and returns a fallback. The
 * one-argument int and double forms delegate to the two-argument forms with 0, while parseLong and
 * parseFloat take no default and always fall back to zero.
 */
package com.selvonix.wlwsdk.utils;

/**
 * Number parsing that never throws: null, empty or malformed text gives the default (0 unless
 * given). Surrounding spaces are ignored.
 */
public class ParseUtils {

    private ParseUtils() {
    }

    public static int parseInt(String s) {
        return parseInt(s, 0);
    }

    public static int parseInt(String s, int defaultValue) {
        // The null check is needed because s.trim() on null would throw NullPointerException,
        // which the catch below does not handle.
        if (s == null) return defaultValue;
        try {
            // "12.5" is malformed here and gives the default, and so does a value beyond the int
            // range.
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static long parseLong(String s) {
        if (s == null) return 0L;
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static float parseFloat(String s) {
        if (s == null) return 0f;
        try {
            return Float.parseFloat(s.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    public static double parseDouble(String s) {
        return parseDouble(s, 0d);
    }

    public static double parseDouble(String s, double defaultValue) {
        if (s == null) return defaultValue;
        try {
            // Double.parseDouble also accepts "NaN", "Infinity" and "1e3", so these come back as
            // NaN, infinity and 1000.0, not as the default.
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
