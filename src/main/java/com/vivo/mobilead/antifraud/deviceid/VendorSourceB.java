/*
 * Each getId builds a new DataBaseOperation on the stored context and returns its queryValue(0,
 * null) result unchanged, null included. IdSource.getId(long) runs this on a worker thread with a
 * time limit and turns null into "".
 */
package com.vivo.mobilead.antifraud.deviceid;

import android.content.Context;

import org.dranetix.com.vivo.identifier.DataBaseOperation;

/**
 * Reads the OAID from the phone maker's identifier provider.
 */
public final class VendorSourceB extends IdSource {
    private final Context context;

    public VendorSourceB(Context context) {
        this.context = context;
    }

    @Override
    public final String getId() {
        return new DataBaseOperation(context).queryValue(0, null);
    }
}
