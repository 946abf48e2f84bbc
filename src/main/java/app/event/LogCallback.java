package app.event;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The extra data of an event: named values.
 */
public class LogCallback {
    private final JSONObject data = new JSONObject();

    public LogCallback put(String key, Object value) {
        try {
            data.put(key, value);
        } catch (JSONException ignored) {
            // a null name or a non-finite number is not stored
        }
        return this;
    }

    public JSONObject toJson() {
        return data;
    }
}
