package tracking;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * An event's extra data taken from a report config.
 */
public class LogCallback extends app.event.LogCallback {

    public LogCallback(JSONObject data) {
        Iterator<String> keys = data.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            put(key, data.opt(key));
        }
    }
}
