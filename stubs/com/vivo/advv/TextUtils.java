package com.vivo.advv;

/**
 * Stand-in for the template engine's (com.vivo.advv, a VirtualView renderer no registry serves) text helper.
 */
public class TextUtils {
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        return android.text.TextUtils.equals(a, b);
    }
}
