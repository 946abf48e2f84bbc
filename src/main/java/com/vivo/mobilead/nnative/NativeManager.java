package com.vivo.mobilead.nnative;

import android.content.Context;

import java.util.HashMap;

/**
 * The SDK's native request signing: getParams encrypts a request's parameters in the SDK's
 * native library, which the project does not hold, so its body stays native.
 */
public class NativeManager {
    private static final NativeManager INSTANCE = new NativeManager();

    public static NativeManager getInstance() {
        return INSTANCE;
    }

    public native HashMap<String, String> getParams(Context context, HashMap<String, String> params, String url);
}
