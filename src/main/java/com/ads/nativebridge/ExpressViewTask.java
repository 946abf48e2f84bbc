/*
 * Runnable that captures an ExpressAdHolder, an express ad view and a host View. This lets the
 * native run() act on those views when the task is executed later.
 */
package com.ads.nativebridge;

import android.support.util._5IWMJ7;
import android.view.View;

import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

public class ExpressViewTask implements Runnable {
    public final VivoNativeExpressView expressView;
    public final ExpressAdHolder adHolder;
    public final View hostView;

    static {
        _5IWMJ7.classes3Init0(137);
    }

    public ExpressViewTask(ExpressAdHolder adHolder, VivoNativeExpressView expressView, View hostView) {
        this.adHolder = adHolder;
        this.expressView = expressView;
        this.hostView = hostView;
    }

    @Override
    public native void run();
}
