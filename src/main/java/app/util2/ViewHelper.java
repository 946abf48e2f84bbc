/*
 * Static wrappers that forward view visibility, exposure and geometry queries to gdtadv. Each
 * wrapper passes a fixed pair of integers ahead of its arguments and returns the result typed as a
 * boolean, float or Pair.
 */
package app.util2;

import android.content.Context;
import android.util.Pair;
import android.view.View;

import yaq.gdtadv;

public class ViewHelper {
    public static boolean isViewClickable(Context context, View view, int x, boolean usePercentage) {
        return gdtadv.getZresult(419,1,context, view, x, usePercentage);
    }

    public static boolean isViewExposed(Context context, View view, int threshold, boolean checkParents) {
        return gdtadv.getZresult(420,1,context, view, threshold, checkParents);
    }

    public static Pair<Boolean, Integer> getViewRect(View view, int x1, int y1) {
        // The cast checks only that a Pair comes back. A wrong element type would surface only
        // when a caller reads first or second.
        return (Pair<Boolean, Integer>) gdtadv.getobjresult(416,1,view, x1, y1);
    }

    public static Pair<Boolean, Integer> getViewPosition(View view, int x1) {
        return (Pair<Boolean, Integer>) gdtadv.getobjresult(415,1,view, x1);
    }

    public static float getViewRatio(View view) {
        return gdtadv.getFresult(412,1,view);
    }

    public static boolean isViewShown(View view) {
        return gdtadv.getZresult(423,1,view);
    }

    public static boolean isViewVisible(Context context, View view,int threshold) {
        return gdtadv.getZresult(418,1,context, view,threshold);
    }
}
