/*
 * Receives impression notifications with a Context, with or without a string.
 */
package app.ads.callback;

import android.content.Context;

public interface ImpressionListener {
    void onImpression(Context context, String s);
    void onImpressionContext(Context context);
}
