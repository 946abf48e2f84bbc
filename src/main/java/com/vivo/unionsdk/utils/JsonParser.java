/*
 * Reads values from a JSONObject that may be null, giving -1 for numbers, false for booleans and
 * null for strings and objects when the object or the key is missing.
 */
package com.vivo.unionsdk.utils;

import org.json.JSONObject;

/**
 * Null-safe reads of JSON values: a missing key or object gives the default.
 */
public class JsonParser {
    public static int getInt(JSONObject json, String key) {
        return json == null ? -1 : json.optInt(key, -1);
    }

    public static long getLong(JSONObject json, String key) {
        return json == null ? -1L : json.optLong(key, -1L);
    }

    public static boolean getBoolean(JSONObject json, String key) {
        return json != null && json.optBoolean(key, false);
    }

    public static String getString(JSONObject json, String key) {
        // has is checked first so a missing key gives null instead of any fallback optString would
        // choose.
        return json == null || !json.has(key) ? null : json.optString(key, null);
    }

    public static JSONObject getJSONObject(JSONObject json, String key) {
        return json == null ? null : json.optJSONObject(key);
    }
}
