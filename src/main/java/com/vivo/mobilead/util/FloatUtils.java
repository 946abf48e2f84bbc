/*
 * Floats count as equal when they differ by less than 1e-6.
 */
package com.vivo.mobilead.util;

public class FloatUtils {
    public static boolean isEqual(float a, float b) {
        return Math.abs(a - b) < 0.000001F;
    }
}
