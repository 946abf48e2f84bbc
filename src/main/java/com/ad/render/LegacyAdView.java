/*
 * FrameLayout subclass that lays out a NativeAd or a VideoNativeAd for an AdSession, with the work
 * done in native methods. Every constructor chains into the four-argument one, which passes its
 * mode to FrameLayout as the default style attribute. It also holds a callback and a content
 * layout as fields.
 */
package com.ad.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util._5IWMJ7;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.DalmeVio.cTQfhQhbjl.ads.AdContainer;
import com.DalmeVio.cTQfhQhbjl.ads.AdSession;

import java.util.List;

@Deprecated
public class LegacyAdView extends FrameLayout {
    /**
     * Public and not final, so any caller can change these values, and a change affects all
     * instances.
     */
    public static int defaultStyle = 0;
    public static int defaultLayoutMode = 1;

    private AdContainerCallback listener;
    private FrameLayout contentLayout;

    static {
        // Runs once at class initialisation, before the first LegacyAdView exists.
        _5IWMJ7.classesInit0(472);
    }

    /**
     * Goes through the (Context, int, VideoNativeAd) overload, so it ends as super(context, null,
     * 0): no attributes and no default style.
     */
    public  LegacyAdView(@NonNull Context context){
        this(context, 0, null);
    }

    /**
     * Calls the four-argument constructor directly, with no attributes and no video ad.
     */
    public  LegacyAdView(@NonNull Context context, int mode) {
        this(context, null, mode,null);
    }

    public  LegacyAdView(@NonNull Context context, @Nullable int mode, VideoNativeAd videoAd) {
        this(context, null, mode, videoAd);
    }

    /**
     * mode becomes FrameLayout's defStyleAttr; with 0, no default style is looked up in the theme.
     */
    public  LegacyAdView(@NonNull Context context, @Nullable AttributeSet attrs, int mode, VideoNativeAd videoAd) {
        super(context, attrs,mode);
    }

    /**
     * Uses mode 0, so it matches the three-argument form called with an explicit 0.
     */
    public LegacyAdView(@NonNull Context context,VideoNativeAd videoAd) {
        this(context, 0, videoAd);
    }

    private native void O0ooooO(AdSession adSession);

    @Deprecated
    public native void O0OO0oo(AdContainerCallback callback);

    public native void OO0Oo0(NativeAd nativeAdInfo, AdSession adSession);

    public native ViewGroup OOOooOO();

    public native void o0ooO0O();

    public native void oOo0O0(AdSession adSession, AdContainer container);

    @Override
    public native void onAttachedToWindow();

    @Deprecated
    public native void oo0o0O0(NativeAd nativeAd, AdSession adSession, List<Bitmap> bitmapList);

    /**
     * Empty nested callback type that O0OO0oo takes and the listener field holds.
     */
    public interface AdContainerCallback {
    }
}
