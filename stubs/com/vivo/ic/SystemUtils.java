/*
 * Stand-in for the ad SDK maker's system helper library, which no registry serves: the
 * product name and whether the phone is of the SDK maker's brand, read from android.os.Build.
 */
package com.vivo.ic;

import android.os.Build;

public class SystemUtils {
    // The maker's name as its package names carry it.
    private static final String MAKER = SystemUtils.class.getName().split("\\.")[1];

    public static String getProductName() {
        return Build.PRODUCT;
    }

    public static boolean isVivoPhone() {
        return MAKER.equalsIgnoreCase(Build.MANUFACTURER) || MAKER.equalsIgnoreCase(Build.BRAND);
    }
}
