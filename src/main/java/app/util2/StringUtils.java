/*
 * Stateless string helpers for zero-width spacing, joining, URL-safe Base64 decoding, float
 * parsing with a fallback, and prefix matching.
 */
package app.util2;

import android.text.TextUtils;
import android.util.Base64;

import app.constants.CharsetConstants;

public class StringUtils {
    public static String insertZeroWidth(String in) {
        // Null and empty input both return an empty string rather than null.
        if (TextUtils.isEmpty(in)) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        char[] chars = in.toCharArray();
        for (char c : chars) {
            out.append(c);
            // Adds U+200B after every char, including the last, so "ab" becomes a, U+200B, b,
            // U+200B, four chars in total.
            out.append('\u200B');
        }
        return out.toString();
    }

    public static String joinWith(String delimiters, String[] keys) {
        StringBuffer result = new StringBuffer();
        // Null keys return an empty string.
        if (keys != null) {
            for (int i = 0; i < keys.length; i++) {
                // A null delimiter concatenates the keys directly; null keys are appended as
                // "null". For example, "," with {a, b} gives "a,b".
                if (delimiters != null) {
                    if (i != 0) {
                        result.append(delimiters);
                    }
                }
                result.append(keys[i]);
            }
        }
        return result.toString();
    }

    public static String base64Decode(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        // Uses the URL-safe alphabet (- and _) with no line wrapping; malformed input makes
        // Base64.decode throw IllegalArgumentException, which is not caught here.
        byte[] decode = Base64.decode(str.getBytes(CharsetConstants.utf8), Base64.NO_WRAP | Base64.URL_SAFE);
        return new String(decode, CharsetConstants.utf8);
    }

    public static float parseFloatOr(String str, float defaultValue) {
        try {
            // Null throws NullPointerException and bad text throws NumberFormatException, and both
            // return defaultValue: "1.5" gives 1.5, while "abc" gives the default.
            return Float.parseFloat(str);
        } catch (Throwable th) {
            return defaultValue;
        }
    }

    public static boolean startsWithAny(String host, String[] paths) {
        if (TextUtils.isEmpty(host) || paths == null) {
            return false;
        }
        for (String path : paths) {
            // Empty prefixes are skipped because every string starts with "", which would always
            // match.
            if (TextUtils.isEmpty(path)) {
                continue;
            }
            if (host.startsWith(path)) {
                return true;
            }
        }
        return false;
    }
}
