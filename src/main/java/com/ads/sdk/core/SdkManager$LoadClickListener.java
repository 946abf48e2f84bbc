/*
 * A click listener with no fields and no constructor arguments; onClick is native and receives
 * only the clicked view.
 */
package com.ads.sdk.core;

import android.support.util._5IWMJ7;
import android.view.View;

public class SdkManager$LoadClickListener implements View.OnClickListener {
    static {
        _5IWMJ7.classesInit0(94);
    }

    @Override
    public native void onClick(View view);
}
