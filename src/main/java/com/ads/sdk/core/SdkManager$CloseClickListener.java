/*
 * A click listener that captures one SdkManager in a final field; onClick is native, so each click
 * goes to native code along with its view.
 */
package com.ads.sdk.core;

import android.support.util._5IWMJ7;
import android.view.View;

public class SdkManager$CloseClickListener implements View.OnClickListener {
    public final SdkManager val$manager;

    static {
        _5IWMJ7.classesInit0(178);
    }

    public SdkManager$CloseClickListener(SdkManager manager) {
        val$manager = manager;
    }

    @Override
    public native void onClick(View view);
}
