/*
 * Converts between dp and pixels with the display density, rounding by adding 0.5 before
 * truncating, and reads the configured orientation.
 */
package com.vivo.mobilead.util;

import android.content.Context;

public class DensityUtils {
    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }

    public static int dip2px(Context context, float dip) {
        // For example, 10 dp at density 2.75 gives 27.5 + 0.5, which truncates to 28.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
