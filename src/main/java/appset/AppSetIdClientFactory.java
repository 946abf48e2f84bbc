package appset;

import android.content.Context;

import com.google.android.gms.internal.appset.zzr;

/**
 * A factory class to get a client for retrieving the app set ID.
 */

public final class AppSetIdClientFactory {
    /**
     * Gets a new AppSetIdClient to use to get the app set ID.
     */
    public static AppSetIdClient create(Context context) {
        // Each call builds a new client; no instance is cached or shared.
        return new zzr(context);
    }
}
