package com.vivo.mobilead.util;

import android.graphics.Rect;
import android.view.View;

public class ViewIdUtils {

    // A view id that no other view of the app has.
    public static int generateViewId() {
        return View.generateViewId();
    }

    // Where the view is on the screen: left, top, right and bottom.
    public static int[] getViewBounds(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new int[]{location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight()};
    }

    // Whether at least the given percentage of the view's area is shown on the screen.
    public static boolean isVisible(View view, int percent) {
        if (view == null || !view.isShown() || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return false;
        }
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) {
            return false;
        }
        long shown = (long) rect.width() * rect.height();
        long total = (long) view.getWidth() * view.getHeight();
        return shown * 100 >= total * percent;
    }
}
