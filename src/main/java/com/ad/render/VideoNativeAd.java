/*
 * NativeAd subclass for video ads. It replaces the title, description, button text and media view
 * getters with its own native ones, and adds native setters and accessors for its data. The
 * constructor forwards the session to NativeAd, which stores it in mADParam.
 */
package com.ad.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util._5IWMJ7;
import android.view.View;

import com.DalmeVio.cTQfhQhbjl.ads.AdSession;

import java.util.List;

public class VideoNativeAd extends  NativeAd{
    static {
        // NativeAd initialises first, so both static blocks run before the first VideoNativeAd
        // exists.
        _5IWMJ7.classesInit0(50);
    }

    public VideoNativeAd(Context context, AdSession adSession){
        super(context,adSession);
    }

    public native void O0O0O0o(String url);

    public native void O0OO0oo(String id);

    public native void O0ooooO(Object data);

    public native VideoAdListener OO0Oo0();

    public native void OOO0O0OO(String title);

    public native void OOOOO0O0(List<String> imageList);

    public native Object OOOooOO();

    @Override
    public native String getButtonText();

    @Override
    public native String getDesc();

    @Override
    public native View getMediaView();

    @Override
    public native String getTitle();

    public native AdSession o0ooO0O();

    /**
     * Takes the same type as the inherited mRegisterViewListener field.
     */
    public native void oO0o0O0(NativeAdRegistrar adRegistrar);

    public native void oOo0O0(String desc);

    public native void oo0O0O0(View view);

    public native void oo0o0O0(Bitmap logoBitmap);

    public native void oo0o0OO(String buttonText);

    /**
     * Takes the same type as the inherited mRegisterListener field.
     */
    public native void ooOOo0o(AdRegistrar adRegistrar);
}
