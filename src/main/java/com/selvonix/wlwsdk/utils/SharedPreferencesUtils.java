package com.selvonix.wlwsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file. init(Context, name) must run first (App does it with "pdh");
 * getInstance() before that throws IllegalStateException.
 */
public class SharedPreferencesUtils {

    private static SharedPreferencesUtils instance;
    private static String fileName;
    private final SharedPreferences sharedPreferences;

    private SharedPreferencesUtils(Context context, String name) {
        sharedPreferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context, String name) {
        fileName = name;
        instance = new SharedPreferencesUtils(context, name);
    }

    public static SharedPreferencesUtils getInstance() {
        if (instance == null) {
            throw new IllegalStateException("SharedPreferencesUtils.init(Context, String) has not been called");
        }
        return instance;
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    public static void setString(String key, String value) {
        getInstance().sharedPreferences.edit().putString(key, value).apply();
    }

    /** Writes into the same file as init; before init the file name falls back to "pdh". */
    public static void setString(Context context, String key, String value) {
        String name = fileName == null ? "pdh" : fileName;
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
