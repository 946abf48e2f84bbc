/*
 * Keeps the caller's map itself, not a copy; only the reference is final.
 */
package ad.json.model;

import java.util.HashMap;

public class StringMapWrapper {
    public StringMapWrapper(HashMap<String, String> params) {
        this.values = params;
    }

    public final HashMap<String, String> values;
}
