package com.vivo.mobilead.nnative;

import android.content.Context;
import android.view.View;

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

    // The click area a clicked view stands for: the code its Integer tag holds, 0 without one.
    public int getArea(View view) {
        Object tag = view.getTag();
        return tag instanceof Integer ? (Integer) tag : 0;
    }

    // Whether a click on the view goes on to the ad: the view takes clicks.
    public boolean handlerJump(View view) {
        return view.isClickable();
    }
}
