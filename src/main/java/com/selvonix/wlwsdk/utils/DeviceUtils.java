package com.selvonix.wlwsdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Device identity sent with logins.
 */
public class DeviceUtils {

    private static final String PREFS = "wlwsdk_device";
    private static final String KEY_UUID = "device_uuid";
    /** The ANDROID_ID that a batch of old devices shared; it identifies nothing. */
    private static final String BROKEN_ANDROID_ID = "9774d56d682e549c";

    private DeviceUtils() {
    }

    /**
     * A stable id for this install: a name-based UUID of ANDROID_ID, or, where that is missing or
     * known to be shared, a random UUID stored on first use.
     */
    @SuppressLint("HardwareIds")
    public static String buildDeviceUUID(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId) && !BROKEN_ANDROID_ID.equals(androidId)) {
            return UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8)).toString();
        }
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uuid = preferences.getString(KEY_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }
}
