/*
 * Answers device-identity questions by matching Build.MANUFACTURER, Build.BRAND or Build.DISPLAY
 * against decoded constant strings, or by testing whether a named system property has a non-empty
 * value. The property reads all go through getSystemProperty, which looks up a class and method by
 * reflection, so its failures turn into an empty string rather than an exception. Every method is
 * static and stateless; callers may call them in any order.
 */
package com.vivo.mobilead.device;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public final class DeviceChecker {
    // Reads a system property via reflection; returns "" when unavailable
    public static String getSystemProperty(String s, String s1) {
        // s is the property key and s1 is passed along as the second argument, the fallback value
        // for the reflected getter.
        String s2;
        try {
            // Both the class name and the method name are decoded at run time, and the method is
            // looked up with two String parameters.
            Class<?> aClass = Class.forName(ByteStringDecoder.decode(new byte[]{}, 247));
            Method method = aClass.getMethod(ByteXorDecoder.decode(new byte[]{}, 185), new Class[]{String.class, String.class});
            // The Class object is passed as the receiver, which reflection ignores when the method
            // is static.
            s2 = (String) method.invoke((Object) aClass, new Object[]{s, s1});
        } catch (Throwable th) {
            // Any Throwable from lookup or invocation is logged through DebugLogger, which stays
            // silent unless its flag is on.
            DebugLogger.log(ByteStringDecoder.decode(new byte[]{}, 138) + th);
            s2 = null;
        }
        // Mapping null to "" lets callers test the result with TextUtils.isEmpty without a null
        // check.
        return s2 == null ? "" : s2;
    }

    /**
     * True when either the manufacturer or the brand equals its constant, ignoring case; the two
     * checks are independent.
     */
    public static boolean isDeviceFamilyA() {
        if (Build.MANUFACTURER.equalsIgnoreCase(ByteXorDecoder.decode(new byte[]{}, 140)) || Build.BRAND.equalsIgnoreCase(ByteStringDecoder.decode(new byte[]{}, 15))) {
            return true;
        }
        return false;
    }

    public static boolean isDeviceFamilyB() {
        if (Build.MANUFACTURER.equalsIgnoreCase(ByteStringDecoder.decode(new byte[]{}, 69)) || Build.BRAND.equalsIgnoreCase(ByteStringDecoder.decode(new byte[]{}, 90))) {
            return true;
        }
        return false;
    }

    public static boolean hasSystemPropertyC() {
        // An empty string is the fallback, so a missing property and a failed reflective call both
        // make this return false.
        return !TextUtils.isEmpty(getSystemProperty(ByteXorDecoder.decode(new byte[]{}, 240), ""));
    }

    public static boolean isDeviceFamilyD() {
        if (Build.MANUFACTURER.equalsIgnoreCase(ByteXorDecoder.decode(new byte[]{}, 163)) || Build.BRAND.equalsIgnoreCase(ByteXorDecoder.decode(new byte[]{}, 33)) || Build.BRAND.equalsIgnoreCase(ByteXorDecoder.decode(new byte[]{}, 19))) {
            return true;
        }
        return false;
    }

    public static boolean isDeviceFamilyE() {
        if (Build.MANUFACTURER.equalsIgnoreCase(ByteStringDecoder.decode(new byte[]{}, 71)) || Build.BRAND.equalsIgnoreCase(ByteStringDecoder.decode(new byte[]{}, 122)) || Build.BRAND.equalsIgnoreCase(ByteStringDecoder.decode(new byte[]{}, 107))) {
            return true;
        }
        return false;
    }

    public static boolean isDeviceFamilyF() {
        // Besides manufacturer and brand, this upper-cases the build display string and looks for
        // a substring, so a match anywhere in that string counts.
        if (Build.MANUFACTURER.equalsIgnoreCase(ByteStringDecoder.decode(new byte[]{}, 175)) || Build.BRAND.equalsIgnoreCase(ByteXorDecoder.decode(new byte[]{}, 18)) || Build.DISPLAY.toUpperCase().contains(ByteXorDecoder.decode(new byte[]{}, 15))) {
            return true;
        }
        return false;
    }

    public static boolean hasSystemPropertyG() {
        return !TextUtils.isEmpty(getSystemProperty(ByteStringDecoder.decode(new byte[]{}, 187), ""));
    }

    public static boolean isDeviceFamilyH() {
        if (Build.MANUFACTURER.equalsIgnoreCase(ByteStringDecoder.decode(new byte[]{}, 182)) || Build.BRAND.equalsIgnoreCase(ByteXorDecoder.decode(new byte[]{}, 9))) {
            return true;
        }
        return false;
    }

    public static boolean isDeviceFamilyI() {
        if (Build.MANUFACTURER.equalsIgnoreCase(ByteStringDecoder.decode(new byte[]{}, 41)) || Build.BRAND.equalsIgnoreCase(ByteXorDecoder.decode(new byte[]{}, 218))) {
            return true;
        }
        return false;
    }

    public static boolean isDeviceFamilyJ() {
        if (Build.MANUFACTURER.equalsIgnoreCase(ByteStringDecoder.decode(new byte[]{}, 243)) || Build.BRAND.equalsIgnoreCase(ByteXorDecoder.decode(new byte[]{}, 99))) {
            return true;
        }
        return false;
    }

    public static boolean isDeviceFamilyK() {
        // The first three checks are cheap Build comparisons; the reflective property read runs
        // only if all of them fail, because || short-circuits.
        if (Build.MANUFACTURER.equalsIgnoreCase(ByteStringDecoder.decode(new byte[]{}, 78)) || Build.BRAND.equalsIgnoreCase(ByteXorDecoder.decode(new byte[]{}, 247)) || Build.BRAND.equalsIgnoreCase(ByteXorDecoder.decode(new byte[]{}, 155)) || !TextUtils.isEmpty(getSystemProperty(ByteXorDecoder.decode(new byte[]{}, 84), ""))) {
            return true;
        }
        return false;
    }

    public static boolean isDeviceFamilyL() {
        if (Build.MANUFACTURER.equalsIgnoreCase(ByteStringDecoder.decode(new byte[]{}, 18)) || Build.BRAND.equalsIgnoreCase(ByteStringDecoder.decode(new byte[]{}, 126))) {
            return true;
        }
        return false;
    }

    public static boolean isDeviceFamilyM() {
        String str = Build.MANUFACTURER;
        // TextUtils.isEmpty guards both null and "" before toLowerCase is called.
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // A contains match or a prefix match on the lower-cased manufacturer is enough, so the
        // rule is looser than the equality checks in the other methods.
        if (str.toLowerCase().contains(ByteXorDecoder.decode(new byte[]{}, 210)) || str.toLowerCase().startsWith(ByteXorDecoder.decode(new byte[]{}, 137))) {
            return true;
        }
        return false;
    }

    public static boolean isDeviceFamilyN() {
        if (Build.MANUFACTURER.equalsIgnoreCase(ByteXorDecoder.decode(new byte[]{}, 51)) || Build.BRAND.equalsIgnoreCase(ByteXorDecoder.decode(new byte[]{}, 29)) || Build.BRAND.equalsIgnoreCase(ByteXorDecoder.decode(new byte[]{}, 254))) {
            return true;
        }
        return false;
    }
}
