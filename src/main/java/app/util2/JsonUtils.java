/*
 * Converts org.json trees into plain Java collections. toMap and toList call each other, so nested
 * objects become HashMaps and nested arrays become ArrayLists at every depth, while other values
 * are kept unchanged.
 */
package app.util2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("WeakerAccess")
public class JsonUtils {
    public static Map<String, Object> toMap(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        Map<String, Object> map = new HashMap<String, Object>();
        Iterator<String> keys = jo.keys();
        while (keys != null && keys.hasNext()) {
            String key = keys.next();
            Object value = jo.opt(key);
            // opt gives null only when no value exists; JSONObject.NULL is a non-null sentinel and
            // is stored as-is.
            if (value == null) {
                continue;
            }
            if (value instanceof JSONObject) {
                // Recursion depth follows the nesting depth of the JSON.
                value = toMap((JSONObject) value);
            } else if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            }
            map.put(key, value);
        }
        return map;
    }

    public static List<Object> toList(JSONArray array) {
        if (array == null) {
            return null;
        }
        int length = array.length();
        List<Object> list = new ArrayList<Object>();
        for (int i = 0; i < length; i++) {
            Object value = array.opt(i);
            // Skipped null entries shift later values down, so list indices can differ from the
            // array's indices.
            if (value == null) {
                continue;
            } else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            } else if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            }

            list.add(value);
        }
        return list;
    }

    public static boolean isJsonEmpty(JSONObject object) {
        // Treats both null and an object with no keys as empty.
        return object == null || object.length() <= 0;
    }
}
