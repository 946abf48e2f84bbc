package com.google.android.gms.common.internal;

/**
 * Argument and state checks.
 */
public final class O0OOo_2 {
    /** Returns the reference, or throws NullPointerException with the message. */
    public static <T> T ooOOo0o(T reference, Object message) {
        return Preconditions.checkNotNull(reference, message);
    }

    /** Returns the reference, or throws NullPointerException. */
    public static <T> T oo0O0O0(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    /** Returns the string, or throws IllegalArgumentException when it is null or empty. */
    public static String oo0o0O0(String string) {
        return Preconditions.checkNotEmpty(string);
    }

    /** Throws IllegalStateException with the message when the state is false. */
    public static void O0O0O0o(boolean state, Object message) {
        Preconditions.checkState(state, message);
    }

    /** Throws IllegalArgumentException with the message when the argument check is false. */
    public static void OOOooOO(boolean check, Object message) {
        Preconditions.checkArgument(check, message);
    }
}
