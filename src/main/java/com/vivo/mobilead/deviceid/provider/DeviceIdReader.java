package com.vivo.mobilead.deviceid.provider;

import android.content.Context;

import com.vivo.mobilead.provider.ProviderClient;

/**
 * Reads the ids from the identifier provider: 0 is the device's OAID, 1 the app's VAID (by package
 * name), 5 the provider's platform flag.
 */
public class DeviceIdReader {
    public static String readPlatform(Context context) {
        return new ProviderClient(context).queryValue(5, null);
    }

    public static String readOaid(Context context) {
        return new ProviderClient(context).queryValue(0, null);
    }

    public static String readVaid(Context context) {
        return new ProviderClient(context).queryValue(1, context.getPackageName());
    }
}
