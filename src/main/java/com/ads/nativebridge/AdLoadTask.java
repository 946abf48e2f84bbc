/*
 * Pairs a NativeAdManager with one AdSession so that the native run() can be handed to a thread or
 * handler and later act on that manager for that session.
 */
package com.ads.nativebridge;

import android.support.util._5IWMJ7;

import com.DalmeVio.cTQfhQhbjl.ads.AdSession;

public class AdLoadTask implements Runnable {
    public final NativeAdManager managerHost;
    public final AdSession adParams;

    static {
        _5IWMJ7.classes3Init0(100);
    }

    public AdLoadTask(NativeAdManager managerHost, AdSession adParams) {
        this.managerHost = managerHost;
        this.adParams = adParams;
    }

    @Override
    public native void run();
}
