/*
 * Builds a DeviceInfo from the display size of the given Context.
 */
package com.vivo.mobilead.manager;

import android.content.Context;
import android.util.DisplayMetrics;

import com.vivo.ad.model.DeviceInfo;

public class DeviceInfoManager {
    private static final DeviceInfoManager INSTANCE = new DeviceInfoManager();

    public static DeviceInfoManager getInstance() {
        return INSTANCE;
    }

    public DeviceInfo getDeviceInfo(Context context) {
        // Width and height are in pixels, as this Context's display metrics give them; nothing is
        // cached between calls.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new DeviceInfo(metrics.widthPixels, metrics.heightPixels);
    }
}
