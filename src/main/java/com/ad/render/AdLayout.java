/*
 * FrameLayout subclass that ties a VideoNativeAd, an AdSession with an AdContainer, or an
 * AdCallback to a view. Everything after construction happens in native methods.
 */
package com.ad.render;

import android.content.Context;
import android.support.util._5IWMJ7;
import android.widget.FrameLayout;

import com.DalmeVio.cTQfhQhbjl.ads.AdContainer;
import com.DalmeVio.cTQfhQhbjl.ads.AdSession;

@Deprecated
public class AdLayout extends FrameLayout {
    private AdCallback callback;

    static {
        // Runs once at class initialisation, before the first AdLayout is built.
        _5IWMJ7.classesInit0(622);
    }

    @Deprecated
    public  AdLayout(Context context) {
        this(context, null);
    }

    public AdLayout(Context context, VideoNativeAd ad) {
        super(context);
    }

    @Deprecated
    public native void OO0Oo0(AdCallback adCallback);

    @Deprecated
    public native void OOOooOO(VideoNativeAd nativeAd, boolean loop, boolean isFreeNetWork);

    public native void o0ooO0O();

    public native void oo0o0O0(AdSession session, AdContainer container);
}
