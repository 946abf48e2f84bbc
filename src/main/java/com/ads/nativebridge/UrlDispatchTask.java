/*
 * Runnable carrying a RewardAdListener and one url string, so that native code can handle that url
 * when the task runs.
 */
package com.ads.nativebridge;

import android.support.util._5IWMJ7;

public class UrlDispatchTask implements Runnable {
    public final RewardAdListener dispatcher;
    public final String url;

    static {
        _5IWMJ7.classes3Init0(157);
    }

    public UrlDispatchTask(RewardAdListener dispatcher, String url) {
        this.dispatcher = dispatcher;
        this.url = url;
    }

    @Override
    public native void run();
}
