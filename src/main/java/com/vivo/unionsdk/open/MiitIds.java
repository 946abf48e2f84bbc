package com.vivo.unionsdk.open;

import android.content.Context;

import com.vivo.unionsdk.config.DeviceIdInfoImpl;
import com.vivo.unionsdk.config.SharedPrefsReader;

/**
 * The device's advertising ids (OAID, VAID) as last kept in the SDK's preferences.
 */
public class MiitIds {
    public static IdInfo getDeviceAvalidIds(Context context) {
        if (context == null) {
            return null;
        }
        SharedPrefsReader prefs = new SharedPrefsReader(context);
        return new DeviceIdInfoImpl(prefs.getString("oaid", ""), prefs.getString("vaid", ""));
    }
}
