package attrs;

import org.json.JSONObject;

/**
 * An attribute bound to the data: "${a.b}" reads the field b of the object a. A text with
 * several parts, such as "${count} left", gives the text with each part filled in.
 */
public class ExpressionBinding extends AttrSource {
    private final String expression;

    public ExpressionBinding(String expression) {
        this.expression = expression;
    }

    /**
     * The expression that this binding evaluates.
     */
    public AttrSource getSource() {
        return this;
    }

    @Override
    public Object getValue() {
        return expression;
    }

    @Override
    public Object evaluate(JSONObject data) {
        int start = expression.indexOf("${");
        int end = expression.indexOf('}', start);
        if (start < 0 || end < 0) {
            return expression;
        }
        if (start == 0 && end == expression.length() - 1) {
            return lookup(data, expression.substring(2, end));
        }
        StringBuilder text = new StringBuilder();
        int from = 0;
        while (start >= 0 && end > start) {
            Object part = lookup(data, expression.substring(start + 2, end));
            if (part == null) {
                return null;
            }
            text.append(expression, from, start).append(part);
            from = end + 1;
            start = expression.indexOf("${", from);
            end = start < 0 ? -1 : expression.indexOf('}', start);
        }
        return text.append(expression.substring(from)).toString();
    }

    private static Object lookup(JSONObject data, String path) {
        Object current = data;
        for (String key : path.split("\\.")) {
            if (!(current instanceof JSONObject)) {
                return null;
            }
            current = ((JSONObject) current).opt(key);
        }
        return current;
    }
}
