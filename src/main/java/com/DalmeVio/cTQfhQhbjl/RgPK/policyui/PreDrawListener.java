/*
 * Pre-draw listener that holds one AdPagerView; the native onPreDraw runs before each frame and
 * returns whether that frame may draw.
 */
package com.DalmeVio.cTQfhQhbjl.RgPK.policyui;

import android.support.util._5IWMJ7;
import android.view.ViewTreeObserver;

public class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final AdPagerView pagerView;

    static {
        _5IWMJ7.classesInit0(251);
    }

    public PreDrawListener(AdPagerView adPagerView) {
        this.pagerView = adPagerView;
    }

    @Override
    public native boolean onPreDraw();
}
