package binding;

import org.json.JSONObject;

/**
 * One section of the bound data, read under its key, with the component and config that it
 * selects.
 */
public class JsonBinding {
    public final String key;
    public String componentId;
    public JSONObject config;
    public JSONObject data;

    public JsonBinding(String key, String componentId, JSONObject config) {
        this.key = key;
        this.componentId = componentId;
        this.config = config;
    }

    /**
     * Takes this section's object out of new data; data without it keeps the section as it was.
     */
    public void update(JSONObject newData) {
        JSONObject section = newData.optJSONObject(key);
        if (section != null) {
            data = section;
        }
    }
}
