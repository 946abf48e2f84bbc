/*
 * A click listener that keeps only the Dialog passed to it, not the SdkManager argument, and hands
 * each click to a native onClick with the view.
 */
package com.ads.sdk.core;

import android.app.Dialog;
import android.support.util._5IWMJ7;
import android.view.View;

public class SdkManager$DialogClickListener implements View.OnClickListener {
    public final Dialog val$dialog;

    static {
        _5IWMJ7.classesInit0(308);
    }

    public SdkManager$DialogClickListener(SdkManager manager, Dialog dialog) {
        val$dialog = dialog;
    }

    @Override
    public native void onClick(View view);
}
