/*
 * Runnable holding an ExpressAdHolder and one View, so the native run() can act on that view
 * whenever the task is executed.
 */
package com.ads.nativebridge;

import android.support.util._5IWMJ7;
import android.view.View;

public class ViewRefreshTask implements Runnable {
    public final ExpressAdHolder adHolder;
    public final View refreshView;

    static {
        _5IWMJ7.classes3Init0(28);
    }

    public ViewRefreshTask(ExpressAdHolder adHolder, View refreshView) {
        this.adHolder = adHolder;
        this.refreshView = refreshView;
    }

    @Override
    public native void run();
}
