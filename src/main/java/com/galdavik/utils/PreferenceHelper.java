/*
 * Reads and writes typed values in the app's SharedPreferences, opening the file on every call by
 * a name returned from a decoder, with mode 0 (MODE_PRIVATE). get and put switch on the runtime
 * type of the given value to pick the matching getter or putter. Every write goes through
 * ApplyCompat, which prefers the asynchronous apply and falls back to a blocking commit.
 */
package com.galdavik.utils;

import android.content.Context;
import android.content.SharedPreferences;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class PreferenceHelper {

    public static class ApplyCompat {
        /**
         * Looked up once when ApplyCompat is loaded; null makes every apply fall through to
         * commit.
         */
        private static final Method sApplyMethod = findApplyMethod();

        private ApplyCompat() { }

        private static Method findApplyMethod() {
            try {
                // Only a missing method is caught here, and the result is cached in sApplyMethod.
                return SharedPreferences.Editor.class.getMethod(ByteStringDecoder.decode(new byte[]{}, 130));
            } catch (NoSuchMethodException unused) {
                return null;
            }
        }

        // Calls Editor.apply() reflectively and falls back to commit() when it is not found or fails.
        public static void apply(SharedPreferences.Editor editor) {

            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalAccessException | InvocationTargetException unused) {
            }
            // Reached when no method was cached or the reflective call threw; commit writes
            // synchronously, so the edit is still saved.
            editor.commit();
        }
    }

    public static final String FILE_NAME = null;

    public static void clear(Context context) {
        SharedPreferences.Editor edit = context.getSharedPreferences(ByteStringDecoder.decode(new byte[]{}, 75), 0).edit();
        // clear empties the whole file, not only the keys written by put.
        edit.clear();
        ApplyCompat.apply(edit);
    }

    public static boolean contains(Context context, String str) {
        return context.getSharedPreferences(ByteXorDecoder.decode(new byte[]{}, 185), 0).contains(str);
    }

    public static Object get(Context context, String str, Object obj) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(ByteStringDecoder.decode(new byte[]{}, 236), 0);
        // The default's runtime type picks the getter and the result's type, e.g. get(ctx, k, 0L)
        // returns a Long, and the default comes back when the key is absent.
        if (obj instanceof String) {
            return sharedPreferences.getString(str, (String) obj);
        }
        if (obj instanceof Integer) {
            return Integer.valueOf(sharedPreferences.getInt(str, ((Integer) obj).intValue()));
        }
        if (obj instanceof Boolean) {
            return Boolean.valueOf(sharedPreferences.getBoolean(str, ((Boolean) obj).booleanValue()));
        }
        if (obj instanceof Float) {
            return Float.valueOf(sharedPreferences.getFloat(str, ((Float) obj).floatValue()));
        }
        if (obj instanceof Long) {
            return Long.valueOf(sharedPreferences.getLong(str, ((Long) obj).longValue()));
        }
        // A null default or any other type, such as Double, yields null without reading the file.
        return null;
    }

    public static Map<String, ?> getAll(Context context) {
        return context.getSharedPreferences(ByteXorDecoder.decode(new byte[]{}, 84), 0).getAll();
    }

    public static void put(Context context, String str, Object obj) {
        SharedPreferences.Editor edit = context.getSharedPreferences(ByteXorDecoder.decode(new byte[]{}, 45), 0).edit();
        // Mirrors get's type switch, so a value stored here reads back with a default of the same
        // type.
        if (obj instanceof String) {
            edit.putString(str, (String) obj);
        } else if (obj instanceof Integer) {
            edit.putInt(str, ((Integer) obj).intValue());
        } else if (obj instanceof Boolean) {
            edit.putBoolean(str, ((Boolean) obj).booleanValue());
        } else if (obj instanceof Float) {
            edit.putFloat(str, ((Float) obj).floatValue());
        } else if (obj instanceof Long) {
            edit.putLong(str, ((Long) obj).longValue());
        } else if (obj != null) {
            // Any other non-null object is stored as its toString text, so it reads back only as a
            // String.
            edit.putString(str, obj.toString());
        }
        // A null value stages nothing, yet the empty edit is still applied.
        ApplyCompat.apply(edit);
    }

    public static void remove(Context context, String str) {
        SharedPreferences.Editor edit = context.getSharedPreferences(ByteXorDecoder.decode(new byte[]{}, 152), 0).edit();
        edit.remove(str);
        ApplyCompat.apply(edit);
    }
}
