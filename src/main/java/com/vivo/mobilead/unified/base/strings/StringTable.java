/*
 * Maps integer keys to strings produced by the two byte decoders, and turns an int into another
 * int by parsing a decoded prefix joined to its decimal digits. The string entries are filled on
 * the first lookup into one static sparse array, which both getters then read. The int helpers
 * keep no state and share nothing with the table.
 */
package com.vivo.mobilead.unified.base.strings;

import android.text.TextUtils;
import android.util.SparseArray;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class StringTable {
    private static SparseArray<String> cache = new SparseArray<>();

    /**
     * Puts the decoded prefix before the decimal form of iv and parses the whole text; if decoding
     * or parsing throws, for example on a non-numeric prefix or a value beyond int range, iv comes
     * back unchanged.
     */
    public static int decodeInt(int iv) {
        try {
            String  d = ByteXorDecoder.decode(new byte[]{}, 246);
            iv = Integer.parseInt(d + iv);
        } catch (Exception ignore) {
        }
        return iv;
    }

    /**
     * Same scheme as decodeInt, with a different decoder and key.
     */
    public static int decodeIntB(int iv) {
        try {
            final String d = ByteStringDecoder.decode(new byte[]{}, 12);
            iv = Integer.parseInt(d + iv);
        } catch (Exception ignore) {
        }
        return iv;
    }

    /**
     * Same scheme as decodeInt, with a different key.
     */
    public static int decodeIntC(int iv) {
        try {
            final String d = ByteStringDecoder.decode(new byte[]{}, 183);
            iv = Integer.parseInt(d + iv);
        } catch (Exception ignore) {
        }
        return iv;
    }

    /**
     * Same scheme as decodeInt, with a different key.
     */
    public static int decodeIntD(int iv) {
        try {
            final String d = ByteStringDecoder.decode(new byte[]{}, 15);
            iv = Integer.parseInt(d + iv);
        } catch (Exception ignore) {
        }
        return iv;
    }

    /**
     * Same scheme as decodeInt, with a different key.
     */
    public static int decodeIntF(int iv) {
        try {
            final String d = ByteXorDecoder.decode(new byte[]{}, 93);
            iv = Integer.parseInt(d + iv);
        } catch (Exception ignore) {
        }
        return iv;
    }

    /**
     * Fills the table on the first call. A missing key and an empty stored value both fall back to
     * the same decoded string.
     */
    public static String getString(int key) {
        if (cache.size() == 0) {
            initCache();
        }
        String result = cache.get(key);
        if (TextUtils.isEmpty(result)){
            result = ByteXorDecoder.decode(new byte[]{}, 247);
        }
        return result;
    }

    /**
     * Like getString, but a missing or empty entry returns the caller's def.
     */
    public static String getStringOrDefault(int key, String def) {
        if (cache.size() == 0) {
            initCache();
        }
        String result = cache.get(key);
        if (TextUtils.isEmpty(result)){
            return def;
        }
        return result;
    }

    /**
     * Fills keys 2, 4, 5 and 20001 to 20007 except 20004; any other key takes the fallback in the
     * getters.
     */
    private static void initCache() {
        cache.put(2, ByteXorDecoder.decode(new byte[]{}, 185));
        cache.put(4, ByteStringDecoder.decode(new byte[]{}, 171));
        cache.put(5, ByteStringDecoder.decode(new byte[]{}, 12));
        cache.put(20001, ByteStringDecoder.decode(new byte[]{}, 253));
        cache.put(20002, ByteStringDecoder.decode(new byte[]{}, 238));
        cache.put(20003, ByteXorDecoder.decode(new byte[]{}, 70));
        cache.put(20005, ByteStringDecoder.decode(new byte[]{}, 124));
        cache.put(20006, ByteXorDecoder.decode(new byte[]{}, 30));
        cache.put(20007, ByteStringDecoder.decode(new byte[]{}, 221));
    }

}
