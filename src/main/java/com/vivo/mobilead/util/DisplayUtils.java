/*
 * Screen size comes from the system Resources, so it needs no Context. Orientation comes from the
 * given context, and position and size come from the given view.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;

public class DisplayUtils {
    public static int getScreenWidth() {
        // These are system-wide display metrics and do not depend on any activity's configuration.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static String getScreenSize() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // This gives text such as "1080x2400".
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static int[] getLocationOnScreen(View view) {
        int[] location = new int[2];
        // The view fills the array with its left and top in screen coordinates.
        view.getLocationOnScreen(location);
        return location;
    }

    public static int[] getSize(View view) {
        // Before layout, both values are 0.
        return new int[]{view.getWidth(), view.getHeight()};
    }
}
