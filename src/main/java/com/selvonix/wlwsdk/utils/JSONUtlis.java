package com.selvonix.wlwsdk.utils;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Null-safe reads from org.json objects. A missing key, a JSON null or a null object gives the
 * default: "" for strings, 0 for numbers, false for booleans, null for objects and an empty array
 * for arrays. Values stored as JSON text are parsed when an object or array is asked for.
 */
public class JSONUtlis {

    private JSONUtlis() {
    }

    private static Object value(JSONObject jsonObject, String key) {
        if (jsonObject == null || key == null || jsonObject.isNull(key)) {
            return null;
        }
        return jsonObject.opt(key);
    }

    public static String getString(JSONObject jsonObject, String key) {
        return getString(jsonObject, key, "");
    }

    public static String getString(JSONObject jsonObject, String key, String defaultValue) {
        Object value = value(jsonObject, key);
        return value == null ? defaultValue : value.toString();
    }

    public static int getInt(JSONObject jsonObject, String key) {
        return getInt(jsonObject, key, 0);
    }

    /** Numbers and numeric strings are read; "12.7" gives 12. Anything else gives defaultValue. */
    public static int getInt(JSONObject jsonObject, String key, int defaultValue) {
        Object value = value(jsonObject, key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            String s = ((String) value).trim();
            try {
                return Integer.parseInt(s);
            } catch (NumberFormatException e) {
                try {
                    return (int) Double.parseDouble(s);
                } catch (NumberFormatException e2) {
                    return defaultValue;
                }
            }
        }
        return defaultValue;
    }

    public static boolean getBoolean(JSONObject jsonObject, String key) {
        return getBoolean(jsonObject, key, false);
    }

    /** Booleans and the strings "true"/"false" (any case) are read. */
    public static boolean getBoolean(JSONObject jsonObject, String key, boolean defaultValue) {
        Object value = value(jsonObject, key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            String s = ((String) value).trim();
            if ("true".equalsIgnoreCase(s)) return true;
            if ("false".equalsIgnoreCase(s)) return false;
        }
        return defaultValue;
    }

    /** The object under key, or null when it is missing or is not an object. */
    public static JSONObject getJSONObject(JSONObject jsonObject, String key) {
        Object value = value(jsonObject, key);
        if (value instanceof JSONObject) {
            return (JSONObject) value;
        }
        if (value instanceof String) {
            return getJSONObject((String) value);
        }
        return null;
    }

    /** Parses JSON text into an object, or null when the text is empty or not an object. */
    public static JSONObject getJSONObject(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    /** The array under key, or an empty array when it is missing or is not an array. */
    public static JSONArray getJSONArray(JSONObject jsonObject, String key) {
        Object value = value(jsonObject, key);
        if (value instanceof JSONArray) {
            return (JSONArray) value;
        }
        if (value instanceof String) {
            return getJSONArray((String) value);
        }
        return new JSONArray();
    }

    /** Parses JSON text into an array, or an empty array when the text is empty or not an array. */
    public static JSONArray getJSONArray(String json) {
        if (TextUtils.isEmpty(json)) {
            return new JSONArray();
        }
        try {
            return new JSONArray(json);
        } catch (JSONException e) {
            return new JSONArray();
        }
    }
}
