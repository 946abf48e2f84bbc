/*
 * Opens one private SharedPreferences file on first use and caches it for the process.
 * Double-checked locking on a volatile field ensures concurrent first callers open it only once.
 */
package com.vivo.ad.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.mobilead.unified.base.annotation.NonNull;

import app.codec.ByteXorDecoder;

class PrefsProvider {

    private static volatile SharedPreferences preferences = null;

    @NonNull
    public static SharedPreferences getPreferences(Context context) {
        if (preferences == null) {
            synchronized (PrefsProvider.class) {
                if (preferences == null) {
                    preferences = context.getSharedPreferences(ByteXorDecoder.decode(new byte[0], 183), Context.MODE_PRIVATE);
                }
            }
        }
        return preferences;
    }
}
