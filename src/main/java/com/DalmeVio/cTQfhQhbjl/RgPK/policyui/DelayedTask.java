/*
 * Runnable whose native run body acts on the AdCardView given at construction, whenever a caller
 * runs or posts it.
 */
package com.DalmeVio.cTQfhQhbjl.RgPK.policyui;

import android.support.util._5IWMJ7;

public class DelayedTask implements Runnable {

    public final AdCardView page;

    static {
        _5IWMJ7.classesInit0(489);
    }

    public DelayedTask(AdCardView adCardView) {
        this.page = adCardView;
    }



    @Override
    public native void run();

}
