/*
 * Runnable whose native run body acts on the PolicyCard given at construction, whenever it is run
 * or posted.
 */
package com.DalmeVio.cTQfhQhbjl.RgPK.policyui;

import android.support.util._5IWMJ7;

public class RefreshTask2 implements Runnable {

    public final PolicyCard page;

    static {
        _5IWMJ7.classesInit0(833);
    }

    public RefreshTask2(PolicyCard policyCard) {
        this.page = policyCard;
    }



    @Override
    public native void run();

}
