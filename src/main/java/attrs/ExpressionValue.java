/*
 * Holds a fixed attribute value and compares by that value, so two constants are equal when their
 * values are equal or both null.
 */
package attrs;

/**
 * A constant attribute value.
 */
public class ExpressionValue extends AttrSource {
    private final Object value;

    public ExpressionValue(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ExpressionValue)) {
            return false;
        }
        Object otherValue = ((ExpressionValue) other).value;
        return value == null ? otherValue == null : value.equals(otherValue);
    }

    @Override
    public int hashCode() {
        // Null hashes to 0, which matches equals treating two nulls as equal.
        return value == null ? 0 : value.hashCode();
    }
}
