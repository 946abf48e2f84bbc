package com.ads.nativebridge;

import app.sdk.SdkCore;

/**
 * Follows the app's Activities through a HostLifecycleObserver, as NativeAdManager does through
 * its ActivityLifecycleObserver.
 */
public class LifecycleHost {
    public LifecycleHost() {
        SdkCore.getInstance().getApplication().registerActivityLifecycleCallbacks(new HostLifecycleObserver(this));
    }
}
