/*
 * AdContentView subclass built from a Context and a VideoNativeAd that overrides six base hooks:
 * two return a String and a boolean, one takes a View and one takes a Bitmap. All six are native.
 * Its view and image references sit in private fields that no Java method here reads or writes, so
 * only those hooks can reach them.
 */
package com.DalmeVio.cTQfhQhbjl.RgPK.policyui;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util._5IWMJ7;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ad.render.VideoNativeAd;
import com.ad.sdk.render.view.AdContentView;
import com.media.AdImage;

public class ImagePage extends AdContentView {

    private static final String TAG = null;

    private int pageIndex;

    private ImageView imageView;

    private AdImage image;

    private View contentView;

    private ImageView coverImage;

    static {
        _5IWMJ7.classesInit0(132);
    }

    /**
     * Passes both arguments straight to AdContentView and sets no field, so pageIndex stays 0 and
     * the view and image fields stay null until a hook assigns them.
     */
    public ImagePage(@NonNull Context context, VideoNativeAd data) {
        super(context, data);
    }



    @Override
    public native void o0ooO0O();

    @Override
    public native String oo0o0O0();

    @Override
    public native void oo0o0OO();

    @Override
    public native void oO0o0O0(View view);
    @Override
    public native void ooOOo0o(Bitmap bitmap);

    @Override
    public native boolean O0O0O0o();

}
