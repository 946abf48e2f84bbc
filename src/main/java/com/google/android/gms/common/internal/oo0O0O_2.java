package com.google.android.gms.common.internal;

/**
 * equals, hashCode and toString helpers.
 */
public final class oo0O0O_2 {
    /** Null-safe equality. */
    public static boolean o0ooO0O(Object a, Object b) {
        return Objects.equal(a, b);
    }

    /** A hash of the values. */
    public static int OOOooOO(Object... values) {
        return Objects.hashCode(values);
    }

    /** A builder of "Name{key=value, ...}" for the instance. */
    public static OO0Oo0_3 OO0Oo0(Object instance) {
        return new OO0Oo0_3(Objects.toStringHelper(instance));
    }

    public static final class OO0Oo0_3 {
        public final Objects.ToStringHelper helper;

        public OO0Oo0_3(Objects.ToStringHelper helper) {
            this.helper = helper;
        }

        /** Adds a name and value. */
        public OO0Oo0_3 o0ooO0O(String name, Object value) {
            helper.add(name, value);
            return this;
        }

        @Override
        public String toString() {
            return helper.toString();
        }
    }
}
