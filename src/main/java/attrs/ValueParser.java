package attrs;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Turns a raw value into an attribute value: a text that holds a JSON array becomes the array.
 */
public final class ValueParser {

    private ValueParser() {
    }

    public static ExpressionValue parse(Object raw) {
        if (raw instanceof String) {
            String text = ((String) raw).trim();
            if (text.startsWith("[")) {
                try {
                    return new ExpressionValue(new JSONArray(text));
                } catch (JSONException e) {
                    return new ExpressionValue(raw);
                }
            }
        }
        return new ExpressionValue(raw);
    }
}
