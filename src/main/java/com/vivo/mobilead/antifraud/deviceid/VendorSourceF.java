package com.vivo.mobilead.antifraud.deviceid;

import android.content.Context;

/**
 * Reads the OAID through the device-id SDK (MSA), like VendorSourceD.
 */
public final class VendorSourceF extends VendorSourceD {

    public VendorSourceF(Context context) {
        super(context);
    }
}
