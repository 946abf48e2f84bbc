/*
 * Click listener that holds one AdPagerView; the native onClick receives each click on the view it
 * is registered with.
 */
package com.DalmeVio.cTQfhQhbjl.RgPK.policyui;

import android.support.util._5IWMJ7;
import android.view.View;

public class PagerClickListener implements View.OnClickListener {
    public final AdPagerView pagerView;

    static {
        _5IWMJ7.classesInit0(702);
    }

    public PagerClickListener(AdPagerView adPagerView) {
        this.pagerView = adPagerView;
    }

    @Override
    public native void onClick(android.view.View view);
}
