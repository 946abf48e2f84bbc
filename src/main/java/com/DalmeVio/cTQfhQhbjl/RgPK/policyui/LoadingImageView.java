/*
 * Image view that keeps two drawables, a rotate animation and a spinning flag that starts false.
 * All three constructors lead into the three-argument one, and the native window attach and detach
 * overrides handle the view's window lifecycle.
 */
package com.DalmeVio.cTQfhQhbjl.RgPK.policyui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.util._5IWMJ7;
import android.util.AttributeSet;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.annotation.Nullable;

public class LoadingImageView extends ImageView {

    private Drawable topDrawable;

    private Drawable bottomDrawable;

    private RotateAnimation spinAnimation;

    private boolean spinning = false;

    static {
        _5IWMJ7.classesInit0(380);
    }

    public LoadingImageView(Context context) {
        this(context, null);
    }

    public LoadingImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Native setup runs only after ImageView has applied the attributes and default style, so
        // it works on a fully built view; the one- and two-argument constructors reach here with
        // null attrs and style 0.
        o0ooO0O(context);
    }

    private native void o0ooO0O(Context context);

    private native void O0OO0oo();

    public native boolean OOOooOO();

    public native void OO0Oo0();

    public native void oo0o0O0();

    private native void O0ooooO();

    @Override
    public native void onDetachedFromWindow();

    @Override
    public native void onAttachedToWindow();
}
