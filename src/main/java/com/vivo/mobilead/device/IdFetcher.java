package com.vivo.mobilead.device;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.mobilead.antifraud.deviceid.DeviceIdSourceFactory;

/**
 * Reads the device id through the source that matches the phone's maker, off the calling thread,
 * and hands it to the callback.
 */
public class IdFetcher {
    public static void fetch(final Context context, final IdCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String id = new DeviceIdSourceFactory(context).getDeviceId();
                if (TextUtils.isEmpty(id)) {
                    callback.onFailed(new IllegalStateException());
                } else {
                    callback.onSuccess(id);
                }
            }
        }).start();
    }
}
