package com.DalmeVio.cTQfhQhbjl.RgPK.policyui;

import android.support.util._5IWMJ7;
import android.view.ViewTreeObserver;

/**
 * 位置布局
 */
public class PositionLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ImageAdView adView;

    /**
     * Start and end corners, start and end sizes and the target ImageAdView are fixed at
     * construction, while the last-seen values change between layout passes.
     */
    public final int startLeft, startTop, endLeft, endTop;

    /**
     * The start size is held as floats while the end size is held as ints, so any step between
     * them mixes the two types.
     */
    public final float startWidth, startHeight;

    /**
     * lastWidth and lastHeight are set to 0 explicitly, and lastLeft and lastTop get Java's
     * default of 0, so all four last-seen values start at zero before the first layout pass.
     */
    public int lastWidth = 0;

    public int lastHeight = 0;

    public final int endWidth, endHeight;

    public int lastLeft;

    public int lastTop;

    static {
        _5IWMJ7.classesInit0(749);
    }

    public PositionLayoutListener(ImageAdView adImageView, int startLeft, int startTop,
                                  int endLeft, int endTop,
                                  float startWidth, float startHeight,
                                  int endWidth, int endHeight) {
        this.adView = adImageView;
        this.startLeft = startLeft;
        this.startTop = startTop;
        this.endLeft = endLeft;
        this.endTop = endTop;
        this.startWidth = startWidth;
        this.startHeight = startHeight;
        this.endWidth = endWidth;
        this.endHeight = endHeight;
    }

    /**
     * Called on every global layout pass of the observed tree, not just the first one, so it keeps
     * firing until it is removed from the observer.
     */
    @Override
    public native void onGlobalLayout();
}
