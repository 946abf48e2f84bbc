/*
 * FrameLayout subclass whose behaviour is in native methods, with Java providing only the fields
 * and the constructor. It holds an ad info, a content view and an event listener. Its methods take
 * a layout id, a VideoNativeAd with a width and height, or a listener, and one of them returns a
 * NativeAdInfo.
 */
package com.ad.render;

import android.content.Context;
import android.support.util._5IWMJ7;
import android.view.View;
import android.widget.FrameLayout;

@Deprecated
public class AdFrameView extends FrameLayout {

    private NativeAdInfo adInfo;
    private View contentView;
    private AdEventListener eventListener;

    static {
        // Runs once when the class is initialised, so it always runs before any instance exists or
        // any native method here can be called.
        _5IWMJ7.classesInit0(254);
    }

    /**
     * Passes a null AttributeSet, so no XML attributes apply; with only this constructor the view
     * cannot be inflated from XML, which needs a (Context, AttributeSet) one.
     */
    public AdFrameView(Context context) {
        super(context, null);
    }

    public native void O0OO0oo(int layoutId);

    public native void OO0Oo0(VideoNativeAd nativeAd, int width, int height);

    public native NativeAdInfo OOOooOO();

    public native void o0ooO0O();

    @Override
    public native void onAttachedToWindow();

    @Deprecated
    public native void oo0o0O0(AdEventListener listener);
}
