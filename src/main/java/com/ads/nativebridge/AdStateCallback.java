/*
 * Adapts a NativeAdCallbackHandler to the VoidCallback interface; the native onDone reaches the
 * handler through the holder field set at construction.
 */
package com.ads.nativebridge;

import android.support.util._5IWMJ7;

import com.DalmeVio.cTQfhQhbjl.ads.VoidCallback;

public class AdStateCallback implements VoidCallback {

    public final NativeAdCallbackHandler holder;

    static {
        _5IWMJ7.classes3Init0(139);
    }

    public AdStateCallback(NativeAdCallbackHandler holder) {
        this.holder = holder;
    }

    @Override
    public native void onDone();
}
