/*
 * Each getId makes a new ProviderClient and returns its queryValue(0, null) result unchanged, null
 * included. Going through IdSource.getId(long) adds a time limit and maps null to "".
 */
package com.vivo.mobilead.antifraud.deviceid;

import android.content.Context;

import com.vivo.mobilead.provider.ProviderClient;

/**
 * Reads the OAID through the identifier provider's client.
 */
public final class VendorSourceC extends IdSource {
    private final Context context;

    public VendorSourceC(Context context) {
        this.context = context;
    }

    @Override
    public final String getId() {
        return new ProviderClient(context).queryValue(0, null);
    }
}
