/*
 * Lazy, thread-safe singleton that opens a private SharedPreferences store using the context held
 * by AdManager2.
 */
package com.vivo.mobilead.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.mobilead.manager.AdManager2;

import app.codec.ByteXorDecoder;

public class SharedPrefsManager {

    private volatile static SharedPrefsManager ins;
    /**
     * Stays null if AdManager2 has no context when the singleton is first built, and the
     * constructor never runs again.
     */
    private SharedPreferences prefs;
    private SharedPrefsManager() {
        if (AdManager2.getInstance().getContext() != null) {
            prefs = AdManager2.getInstance().getContext().getSharedPreferences(
                    ByteXorDecoder.decode(new byte[]{
                    },97), Context.MODE_PRIVATE);
        }
    }

    public static SharedPrefsManager getInstance() {
        // Double-checked locking; the volatile field makes the fully constructed instance visible
        // to other threads.
        if (ins == null) {
            synchronized (SharedPrefsManager.class) {
                if (ins == null) {
                    ins = new SharedPrefsManager();
                }
            }
        }
        return ins;
    }

    public void flush() {
    }
}
