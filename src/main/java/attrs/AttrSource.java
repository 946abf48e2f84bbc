/*
 * Base of the attribute values: a subclass supplies getValue, and the getters convert that raw
 * value to an int, a float, a text or a Dimension. Dimension stores an amount together with
 * whether it is absolute or relative to the parent's width or height, and resolve turns it into
 * pixels.
 */
package attrs;

import android.graphics.Color;

import org.json.JSONObject;

/**
 * An attribute's value as a node receives it: a constant, or an expression that is evaluated
 * against the bound JSON data.
 */
public abstract class AttrSource {

    public abstract Object getValue();

    /**
     * The value for this data; a constant ignores the data.
     */
    public Object evaluate(JSONObject data) {
        // A subclass that reads the data overrides this; the base ignores the data.
        return getValue();
    }

    /**
     * A number, a "#RRGGBB"/"#AARRGGBB" colour or a numeric text; anything else is 0.
     */
    public int getInt() {
        Object value = getValue();
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        if (value instanceof String) {
            String text = ((String) value).trim();
            try {
                if (text.startsWith("#")) {
                    // Color.parseColor throws IllegalArgumentException on a bad colour, and
                    // parseDouble's NumberFormatException is a subclass of it, so the one catch
                    // covers both; "12.9" gives 12 because the cast truncates.
                    return Color.parseColor(text);
                }
                return (int) Double.parseDouble(text);
            } catch (IllegalArgumentException e) {
                return 0;
            }
        }
        return 0;
    }

    public float getFloat() {
        Object value = getValue();
        if (value instanceof Number) {
            return ((Number) value).floatValue();
        }
        if (value instanceof String) {
            try {
                // Booleans give 0f here, unlike getInt, which maps true to 1.
                return Float.parseFloat(((String) value).trim());
            } catch (NumberFormatException e) {
                return 0f;
            }
        }
        return 0f;
    }

    public Dimension getDimension() {
        return Dimension.of(getValue());
    }

    @Override
    public String toString() {
        Object value = getValue();
        return value == null ? "" : value.toString();
    }

    /**
     * A length in pixels, or a percentage of the parent's width ("50%" or "50%w") or height
     * ("50%h").
     */
    public static final class Dimension {
        private final float amount;
        /**
         * 0 means absolute pixels, 1 a percentage of the parent's width, 2 a percentage of its
         * height.
         */
        private final int base;

        private Dimension(float amount, int base) {
            this.amount = amount;
            this.base = base;
        }

        public static Dimension of(Object value) {
            if (value instanceof Number) {
                return new Dimension(((Number) value).floatValue(), 0);
            }
            String text = value == null ? "" : value.toString().trim();
            int base = 0;
            if (text.endsWith("%w") || text.endsWith("%h")) {
                base = text.endsWith("%w") ? 1 : 2;
                text = text.substring(0, text.length() - 2);
            } else if (text.endsWith("%")) {
                base = 1;
                text = text.substring(0, text.length() - 1);
            }
            try {
                return new Dimension(Float.parseFloat(text), base);
            } catch (NumberFormatException e) {
                // An unparsable amount, including the empty text that null becomes, gives an
                // absolute zero; "abc%" loses its percentage base as well.
                return new Dimension(0f, 0);
            }
        }

        public int resolve(int parentMaxW, int parentMaxH) {
            switch (base) {
                case 1:
                    // Example: 50% with a parent width of 300 gives round(150.0) = 150; 33.3%h
                    // with a height of 100 gives 33.
                    return Math.round(amount * parentMaxW / 100f);
                case 2:
                    return Math.round(amount * parentMaxH / 100f);
                default:
                    return Math.round(amount);
            }
        }
    }
}
