/*
 * Runnable bound to one IntroPage, so work for that page can be posted and then run later through
 * the native run.
 */
package com.DalmeVio.cTQfhQhbjl.RgPK.policyui;

import android.support.util._5IWMJ7;

public class IntroPageRunner implements Runnable {

    public final IntroPage page;

    static {
        _5IWMJ7.classesInit0(695);
    }

    public IntroPageRunner(IntroPage introPage) {
        this.page = introPage;
    }

    @Override
    public native void run();
}
