package com.vivo.mobilead.antifraud.deviceid;

import android.content.Context;

/**
 * Reads the OAID through the device-id SDK (MSA), like VendorSourceD.
 */
public final class VendorSourceG extends VendorSourceD {

    public VendorSourceG(Context context) {
        super(context);
    }
}
