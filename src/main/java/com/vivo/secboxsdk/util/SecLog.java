/*
 * Thin wrappers over android.util.Log that put a fixed prefix before every tag and return Log's
 * result. String.valueOf turns a null tag into the text "null" before concatenation.
 */
package com.vivo.secboxsdk.util;

import android.util.Log;

import app.codec.ByteXorDecoder;

public final class SecLog {
    private static String prefixTag(String tag) {
        return ByteXorDecoder.decode(new byte[]{}, 227).concat(String.valueOf(tag));
    }

    public static int info(String tag, String message) {
        return Log.i(prefixTag(tag), message);
    }

    public static int error(String tag, String message, Throwable throwable) {
        return Log.e(prefixTag(tag), message, throwable);
    }

    public static int errorMessage(String tag, String message) {
        return Log.e(prefixTag(tag), message);
    }
}
