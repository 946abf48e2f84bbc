/*
 * A ResultCallback whose only method, o0ooO0O, is native and receives a Response together with an
 * ErrorInfo.
 */
package com.ads.sdk.core;

import result.ResultCallback;

import android.support.util._5IWMJ7;

import result.ErrorInfo;
import result.Response;

public class PayCallbackImpl implements ResultCallback {
    static {
        _5IWMJ7.classesInit0(307);
    }

    public PayCallbackImpl(PaySdk sdk) {}

    @Override
    public native void o0ooO0O(Response response, ErrorInfo error);
}
