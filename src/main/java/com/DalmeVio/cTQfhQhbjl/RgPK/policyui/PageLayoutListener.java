/*
 * Global-layout listener for an ImageAdView that carries a fixed region (x, y, width, height),
 * scale factors and a target size, plus last and pending sizes. Because one instance receives
 * every layout pass while it stays registered, those mutable sizes keep their values from one
 * native onGlobalLayout call to the next.
 */
package com.DalmeVio.cTQfhQhbjl.RgPK.policyui;

import android.support.util._5IWMJ7;
import android.view.ViewTreeObserver;

public class PageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final int targetWidth;
    public final int y;
    public final int targetHeight;
    public final int width;
    public final float scaleY;
    public final int height;

    public int lastWidth;
    public final float scaleX;
    public final int x;
    public int lastHeight;

    public final ImageAdView adView;

    public int pendingWidth;
    public int pendingHeight;

    static {
        _5IWMJ7.classesInit0(671);
    }

    public PageLayoutListener(ImageAdView adView, int x, int y, int width, int height, float scaleX, float scaleY, int targetWidth, int targetHeight) {
        this.adView = adView;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        // Both start at 0 before the first pass; pendingWidth and pendingHeight are 0 by int
        // default.
        this.lastWidth = 0;
        this.lastHeight = 0;
    }


    @Override
    public native void onGlobalLayout();
}
