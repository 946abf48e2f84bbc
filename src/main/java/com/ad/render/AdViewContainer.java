/*
 * FrameLayout subclass that binds one of three things to a view, all through native methods: a
 * NativeAd with an icon Bitmap, an AdSession with an AdContainer, or an AdLayoutCallback.
 * Construction only sets up the FrameLayout itself.
 */
package com.ad.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util._5IWMJ7;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.DalmeVio.cTQfhQhbjl.ads.AdContainer;
import com.DalmeVio.cTQfhQhbjl.ads.AdSession;

@Deprecated
public class AdViewContainer extends FrameLayout {
    static {
        // Runs once at class initialisation, before any constructor or native method of this class
        // is used.
        _5IWMJ7.classesInit0(202);
    }

    @Deprecated
    public AdViewContainer(@NonNull Context context) {
        this(context, null);
    }

    public AdViewContainer(@NonNull Context context, VideoNativeAd ad) {
        super(context);
    }

    @Deprecated
    public native void OO0Oo0(AdLayoutCallback callback);

    @Deprecated
    public native void OOOooOO(NativeAd nativeAd, Bitmap icon);

    public native void o0ooO0O();

    public native void oo0o0O0(AdSession session, AdContainer container);

    /**
     * Empty nested callback type, used in the shown code only as the parameter of OO0Oo0.
     */
    @Deprecated
    public interface AdLayoutCallback {
    }
}
