package com.vivo.mobilead.deviceid.reader;

import android.content.Context;

import org.dranetix.com.vivo.identifier.DataBaseOperation;

/**
 * Reads the OAID from the phone maker's identifier provider.
 */
public class BrandIdReader {
    public static String readOaid(Context context) {
        return new DataBaseOperation(context).queryValue(0, null);
    }
}
