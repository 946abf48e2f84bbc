/*
 * Pre-draw listener bound to one AdPagerView. Per ViewTreeObserver, returning true from the native
 * onPreDraw lets the pending draw go ahead, while false cancels that draw pass.
 */
package com.DalmeVio.cTQfhQhbjl.RgPK.policyui;

import android.support.util._5IWMJ7;
import android.view.ViewTreeObserver;

public class PreDrawListener2 implements ViewTreeObserver.OnPreDrawListener {

    public final AdPagerView page;

    static {
        _5IWMJ7.classesInit0(369);
    }

    public PreDrawListener2(AdPagerView adPagerView) {
        this.page = adPagerView;
    }



    @Override
    public native boolean onPreDraw();

}
