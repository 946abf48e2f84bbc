/*
 * Stand-in for the ad SDK maker's JSON helper library, which no registry serves: reads a
 * field of a JSONObject by name, with the type's empty value when it is missing.
 */
package com.vivo.ic.jsonparser;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonParserUtil {
    public static int getInt(String name, JSONObject json) {
        return json == null ? 0 : json.optInt(name);
    }

    public static int getInt(String name, JSONObject json, int defaultValue) {
        return json == null ? defaultValue : json.optInt(name, defaultValue);
    }

    public static long getLong(String name, JSONObject json) {
        return json == null ? 0L : json.optLong(name);
    }

    public static String getString(String name, JSONObject json) {
        return json == null ? "" : json.optString(name);
    }

    public static JSONObject getObject(String name, JSONObject json) {
        return json == null ? null : json.optJSONObject(name);
    }

    public static JSONArray getJSONArray(String name, JSONObject json) {
        return json == null ? null : json.optJSONArray(name);
    }
}
