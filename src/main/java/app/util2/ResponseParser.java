package app.util2;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Reads an ad server answer that names an app to check: its status and the app's package.
 */
public class ResponseParser {
    public static boolean isValidStatus(JSONObject jsonObject) {
        return jsonObject != null && jsonObject.optInt("status") == 0 && !TextUtils.isEmpty(extractString(jsonObject));
    }

    public static String extractString(JSONObject jsonObject) {
        return jsonObject.optString("packageName");
    }
}
