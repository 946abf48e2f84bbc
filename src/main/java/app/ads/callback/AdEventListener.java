/*
 * Receives ad events in three forms: an int type with a listener, a Context with a string, or an
 * error flag with a code.
 */
package app.ads.callback;

import android.content.Context;

import app.ads.model.EventResultListener;

public interface AdEventListener {
    void onEventWithListener(int effectType, EventResultListener listener);
    void onEventContext(Context context, String stringValue);
    void onEvent(boolean isError, String code);
}
