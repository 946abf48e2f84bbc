package com.google.android.gms.common.api;

import androidx.collection.ArrayMap;

/**
 * One or more APIs were not available; holds the connection result of each API key.
 */
public class OO0Oo0_2 extends Exception {
    public final ArrayMap results;

    public OO0Oo0_2(ArrayMap results) {
        super(String.valueOf(results));
        this.results = results;
    }
}
