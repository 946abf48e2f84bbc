/*
 * Contract for loading an ad with a Context or an Activity, and for showing and closing it in an
 * Activity by unit.
 */
package app.ads.callback;

import android.app.Activity;
import android.content.Context;

public interface ActivityAdLoader {
    void loadWithContext(Context context, String unitId, String extra1, String extra2);
    void showInActivity(Activity activity, String unit, String value);
    void closeInActivity(Activity activity, String unit);
    void loadInActivity(Activity activity, String unit);
}
